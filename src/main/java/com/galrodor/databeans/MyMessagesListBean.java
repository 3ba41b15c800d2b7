/*
 * Holds one page of the user's messages. The JSON "result" array fills the message list and pageVO
 * carries paging, with getList forwarding to the same list for generic ListEntity callers.
 */
package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class MyMessagesListBean extends BaseData implements ListEntity<MyMessages> {
    @JsonProperty("result")
	private List<MyMessages> allMsgList=new ArrayList<>();
	private PageVO pageVO;


	public List<MyMessages> getAllMsgList() {
		return allMsgList;
	}

	public void setAllMsgList(List<MyMessages> allMsgList) {
		this.allMsgList = allMsgList;
	}

    @Override
    public List<MyMessages> getList() {
        return getAllMsgList();
    }

    public PageVO getPageVO() {
		return pageVO;
	}

	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}

    public int getTotalCountInServer() {
        // Returns 0 when the response had no paging block.
        return pageVO != null ? pageVO.getTotalRows() : 0;
    }
	
}
