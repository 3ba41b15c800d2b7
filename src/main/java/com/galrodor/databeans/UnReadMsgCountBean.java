/*
 * Holds the unread-message count for the my-messages module, together with a row index.
 */
package com.galrodor.databeans;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p>我的消息模块 未阅读消息数的 数据bean</p>
 */
public class UnReadMsgCountBean {
    /**
     * Binds the JSON key unreadMsgCount explicitly. rowIdx has no annotation, so Jackson binds it
     * through its getter and setter names.
     */
    @JsonProperty("unreadMsgCount")
    private int unreadMsgCount;
    private int rowIdx;

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public int getRowIdx() {
        return rowIdx;
    }

    public void setRowIdx(int rowIdx) {
        this.rowIdx = rowIdx;
    }
}
