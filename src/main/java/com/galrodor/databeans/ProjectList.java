/*
 * Holds one page of business projects. The JSON "result" array is bound to the project list, which
 * starts empty, and pageVO carries paging, with getList handing the same list to generic
 * ListEntity callers.
 */
package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 系列产品列表
 */
public class ProjectList extends BaseData implements ListEntity<BusinessProject>{
    @JsonProperty("result")
	private List<BusinessProject> allProjects = new ArrayList<>();
	private PageVO pageVO;

    @Override
    public List<BusinessProject> getList() {
        return getAllProjects();
    }
    
    public List<BusinessProject> getAllProjects() {
        return allProjects;
    }

    public void setAllProjects(List<BusinessProject> allProjects) {
        this.allProjects = allProjects;
    }

    public PageVO getPageVO() {
        return pageVO;
    }

    public void setPageVO(PageVO pageVO) {
        this.pageVO = pageVO;
    }
    
    public int getTotalDataCount() {
        // Returns 0 when no paging block is present.
        return pageVO == null ? 0 : pageVO.getTotalRows();
    }
	
}
