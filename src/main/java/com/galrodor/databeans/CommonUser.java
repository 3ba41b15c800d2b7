/*
 * Holds the profile fields shared by different kinds of user. JSON keys "isTrueName", "relation",
 * "headImg" and "trueName" map onto differently named fields. The byte constructor lets the caller
 * choose dataType, typically with one of the USER_DATA_TYPE constants. The avatar URL is derived
 * lazily from the head-image attachment and then cached in userFullAvatarUrl.
 */
package com.galrodor.databeans;

import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.util.StringUtil;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 这是公共的部分
 * 际人脉、借款放款人信息、 投资人信息
 */
public class CommonUser extends BaseData {
    /**
     * Values meant for the CommonUser(byte) constructor to set dataType.
     */
    public static final byte USER_DATA_TYPE_LOGINED = 30; // 已经登陆的用户信息
    public static final byte USER_DATA_TYPE_BORROW_MONEY = 31;// 放款人
    public static final byte USER_DATA_TYPE_RENT_MONEY = 32;// 借款人
    public static final byte USER_DATA_TYPE_SYSTEM = 33;// 系统
    protected int age;
    @JsonProperty("isTrueName")
    protected boolean isAllowShowTrueName;
    protected boolean isInWhite;//投放白名单

    protected String nickName;
    // 关系
    @JsonProperty("relation")
    protected int relationType;
    // user Attachment

    @JsonProperty("headImg")
    protected AttachmentVO userAttachment;

    /**
     * Starts as "" so getRealName returns empty text, not null, unless JSON or a setter supplies
     * null.
     */
    @JsonProperty("trueName")
    protected String realName = "";

    // user full real portrait url
    private String userFullAvatarUrl;

    public CommonUser() {
    }

    /**
     * 设置dataType
     *
     */
    public CommonUser(byte dataType) {
        this.dataType = dataType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * On first use, builds the full URL from the attachment's show URL through ImageUrlBuilder and
     * caches it. A missing attachment or empty URL yields null, and because null also means "not
     * cached", that case is recomputed on every call. Once a non-null URL is cached, replacing
     * userAttachment does not refresh it.
     */
    public String getUserAvatarUrl() {
        if (userFullAvatarUrl != null) {
            return userFullAvatarUrl;
        }
        String url = "";
        if (userAttachment != null) {
            url = userAttachment.getShowUrl();
        }
        userFullAvatarUrl = StringUtil.isEmpty(url) ? null : ImageUrlBuilder.getFullUrl(url);
        return userFullAvatarUrl;
    }

    /**
     * Overrides the cache directly; passing null makes the next getUserAvatarUrl recompute from
     * the attachment.
     */
    public void setUserAvatarUrl(String userFullAvatarUrl) {
        this.userFullAvatarUrl = userFullAvatarUrl;
    }

    public int getAttachmentID() {
        // Returns 0 when there is no attachment.
        return userAttachment == null ? 0 : userAttachment.getAttachmentId();
    }

    public void setAttachmentID(int attachmentID) {
        // Does nothing when no attachment exists; it never creates one and does not clear the
        // cached avatar URL.
        if (userAttachment != null) {
            userAttachment.setAttachmentId(attachmentID);
        }
    }

    public boolean isAllowShowTrueName() {
        return isAllowShowTrueName;
    }

    public void setAllowShowTrueName(boolean isAllowShowTrueName) {
        this.isAllowShowTrueName = isAllowShowTrueName;
    }

    public boolean isInWhite() {
        return isInWhite;
    }

    public void setInWhite(boolean isInWhite) {
        this.isInWhite = isInWhite;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public AttachmentVO getUserAttachment() {
        return userAttachment;
    }

    public void setUserAttachment(AttachmentVO userAttachment) {
        this.userAttachment = userAttachment;
    }

}
