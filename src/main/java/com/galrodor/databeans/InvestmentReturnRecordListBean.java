/*
 * Wraps one page of repayment records from a JSON response. The "result" array is bound to the
 * list and the paging block to pageVO, while getList exposes that same list through ListEntity.
 */
package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class InvestmentReturnRecordListBean extends BaseData implements ListEntity<InvestmentOrFundRaisingReturnRecord>{
	@JsonProperty("result")
	private List<InvestmentOrFundRaisingReturnRecord> allRecords=new ArrayList<>();
	private PageVO pageVO;
  

    @Override
    public List<InvestmentOrFundRaisingReturnRecord> getList() {
        return getAllRecords();
    }
    
	public List<InvestmentOrFundRaisingReturnRecord> getAllRecords() {
		return allRecords;
	}
	public void setAllRecords(List<InvestmentOrFundRaisingReturnRecord> allRecords) {
		this.allRecords = allRecords;
	}
	public PageVO getPageVO() {
		return pageVO;
	}
	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}
	
	 public int getTotalDataCount() {
        // Returns 0 when the response carried no paging block.
        return pageVO == null ? 0 : pageVO.getTotalRows();
    }
}
