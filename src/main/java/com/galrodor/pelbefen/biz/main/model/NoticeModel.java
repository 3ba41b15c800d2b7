/*
 * Response model for one page of notices. The page field holds the paging block, and the JSON
 * dataList array is mapped into noticeList. Each Notice carries a noticeNo, title, link URL,
 * integer type and subtype codes, and a publish date, all as plain fields with getters and
 * setters.
 */
package com.galrodor.pelbefen.biz.main.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.http.query.PageRequest;
import com.galrodor.pelbefen.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 通知公告列表
 */
public class NoticeModel extends BaseModel {

    /**
     * Uses PageRequest, the same type NotificationViewModel sends as its paging argument, to hold
     * the response's page block.
     */
    private PageRequest page;
    /**
     * The annotation ties the JSON key dataList to this field, so renaming the field does not
     * change which key is read.
     */
    @JsonProperty("dataList")
    private List<Notice> noticeList;


    public static class Notice implements Serializable {

        private String noticeNo;
        private String linkUrl;
        private int noticeSubType;
        private String noticeTitle;
        private int noticeType;
        /**
         * Stored as the string the server sends. No date parsing or validation happens here.
         */
        private String publishDate;

        public String getNoticeNo() {
            return noticeNo;
        }

        public void setNoticeNo(String noticeNo) {
            this.noticeNo = noticeNo;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getNoticeSubType() {
            return noticeSubType;
        }

        public void setNoticeSubType(int noticeSubType) {
            this.noticeSubType = noticeSubType;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }
    }

    public PageRequest getPage() {
        return page;
    }

    public void setPage(PageRequest page) {
        this.page = page;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }
}
