package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 账户操作记录列表
 */
public class AccountOptRecordListBean extends BaseData implements
        ListEntity<AccountOPTRecord> {
	private int RecordCount;
	
	@JsonProperty("result")
    private List<AccountOPTRecord> allRecords = new ArrayList<AccountOPTRecord>();
    private PageVO pageVO;

    @Override
	public List<AccountOPTRecord> getList() {
		return getAllRecords();
	}
    
    
	/**
	 * @return the recordCount
	 */
	public int getRecordCount() {
		return RecordCount;
	}

	/**
	 * @param recordCount the recordCount to set
	 */
	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}

	/**
	 * @return the allRecords
	 */
	public List<AccountOPTRecord> getAllRecords() {
		return allRecords;
	}

	/**
	 * @param allRecords the allRecords to set
	 */
	public void setAllProjects(List<AccountOPTRecord> allRecords) {
		this.allRecords = allRecords;
	}

	/**
	 * @return the pageVO
	 */
	public PageVO getPageVO() {
		return pageVO;
	}

	/**
	 * @param pageVO the pageVO to set
	 */
	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}

	/**
     * 服务器端记录总数
     */
    public int getTotalCountInServer() {
        return pageVO != null? pageVO.getTotalRows() : 0;
    }

}
