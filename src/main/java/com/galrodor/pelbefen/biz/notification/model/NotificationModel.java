/*
 * Holds one page of notifications as Jackson maps it: the page request plus a list of entries,
 * each with an id, an integer status and text content.
 */
package com.galrodor.pelbefen.biz.notification.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.http.query.PageRequest;
import com.galrodor.pelbefen.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class NotificationModel extends BaseModel {
  private PageRequest page;
  /**
   * Jackson reads and writes this list under the JSON key "dataList", not under the field name.
   */
  @JsonProperty("dataList") private List<Notification> notifications;

  public PageRequest getPage() {
    return page;
  }

  public void setPage(PageRequest page) {
    this.page = page;
  }

  public List<Notification> getNotifications() {
    return notifications;
  }

  public void setNotifications(List<Notification> notifications) {
    this.notifications = notifications;
  }

  /**
   * Implements Serializable, so each entry can be written with Java serialization on its own.
   */
  public static class Notification implements Serializable {
    private String msgId;
    /**
     * A primitive int, so when the JSON has no status the field stays at 0.
     */
    private int msgStatus;
    private String msgContent;

    public String getMsgId() {
      return msgId;
    }

    public void setMsgId(String msgId) {
      this.msgId = msgId;
    }

    public int getMsgStatus() {
      return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
      this.msgStatus = msgStatus;
    }

    public String getMsgContent() {
      return msgContent;
    }

    public void setMsgContent(String msgContent) {
      this.msgContent = msgContent;
    }
  }
}
