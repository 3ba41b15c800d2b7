package com.galrodor.databeans;

/**
 * 我的消息: one message of the user, told apart by its id.
 */
public class MyMessages extends NetMessage {
	private static final long serialVersionUID = 1L;
	private String msgId;

	public MyMessages() {
		this.dataType = DATA_CATORY_MESSAGE;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}
