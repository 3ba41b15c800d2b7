/*
 * Wraps one page of investment records parsed from a JSON response. The "result" array fills the
 * record list and pageVO carries the paging block, while getList hands the same list to generic
 * code through ListEntity.
 */
package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class InvestmentRecordListBean extends BaseData implements ListEntity<InvestmentOrFundRaisingRecord>{
	@JsonProperty("result")
	private List<InvestmentOrFundRaisingRecord> allRecords=new ArrayList<>();
	private PageVO pageVO;
	
    @Override
    public List<InvestmentOrFundRaisingRecord> getList() {
        return getAllRecords();
    }
    
	public List<InvestmentOrFundRaisingRecord> getAllRecords() {
		return allRecords;
	}
	public void setAllRecords(List<InvestmentOrFundRaisingRecord> allRecords) {
		this.allRecords = allRecords;
	}
	public PageVO getPageVO() {
		return pageVO;
	}
	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}
	
	 public int getTotalDataCount() {
        // Falls back to 0 when no paging block was set, so callers can read a total without a null
        // check.
        return pageVO == null ? 0 : pageVO.getTotalRows();
    }
}
