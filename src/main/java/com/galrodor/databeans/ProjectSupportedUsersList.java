/*
 * Holds one page of records of users who supported a project, bound from the JSON "result" array,
 * plus paging info. getList and getResult return the same list.
 */
package com.galrodor.databeans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 项目已支持
 *
 */
public class ProjectSupportedUsersList extends BaseData implements ListEntity<UsersSupportRecord> {
    @JsonProperty("result")
    List<UsersSupportRecord> userSupportRecords;
	PageVO pageVO;

    @Override
    public  List<UsersSupportRecord> getList(){
        return userSupportRecords;
    }

    public PageVO getPageVO() {
        return pageVO;
    }

    public void setPageVO(PageVO pageVO) {
        this.pageVO = pageVO;
    }


    public List<UsersSupportRecord> getResult() {
        return userSupportRecords;
	}

    public void setResult(List<UsersSupportRecord> userSupportRecords) {
        this.userSupportRecords = userSupportRecords;
    }
    
    /**
     * Both paging getters read the PageVO fields directly and return 0 when no paging block was
     * set.
     */
    public int getLastDataID(){
        return pageVO == null ? 0 : pageVO.lastID;
    }
    
    public int getTotalDataCount(){
        return pageVO == null ? 0 : pageVO.totalRows;
    }
}
