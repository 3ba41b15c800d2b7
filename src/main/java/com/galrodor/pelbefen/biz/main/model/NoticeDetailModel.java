/*
 * Plain data holder for a notice-detail reply, like the other BaseModel replies. Both fields stay
 * null until they are set, so anything reading them must allow for null.
 */
package com.galrodor.pelbefen.biz.main.model;

import com.galrodor.pelbefen.model.BaseModel;

/**
 * 公告详情: the title and the HTML content of one notice.
 */
public class NoticeDetailModel extends BaseModel {

    private String noticeTitle;
    private String noticeContent;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
