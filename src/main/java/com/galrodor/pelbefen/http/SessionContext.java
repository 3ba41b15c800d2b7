/*
 * Holds per-request context fields as a plain mutable bean. Some fields start with fixed defaults
 * from their initializers and the rest start null. Each field is read and written only through its
 * own getter and setter, with no validation, formatting or derived values.
 */
package com.galrodor.pelbefen.http;

/**
 * A new instance can be used at once for the defaulted fields. The date, user, reference and
 * reason fields stay null until they are set.
 */
public class SessionContext {
    /**
     * 交易主体
     */
    private int entityCode = 1;

    /**
     * 渠道类型
     */
    private String channel = "Android";

    /**
     * 交易码
     */
    private String serviceCode = "Pelbefen_swift_0001";

    /**
     * 入账日期
     */
    private String postingDateText;

    /**
     * 起息日期
     */
    private String valueDateText;

    /**
     * 客户端交易时间
     */
    private String localDateTimeText;

    /**
     * 交易部门
     */
    private String transactionBranch = "V3.5.1";

    /**
     * 用户编号
     */
    private String userId;

    /**
     * 密码
     */
    private String password;

    /**
     * 授权用户
     */
    private String superUserId = "sysadmin";

    /**
     * 授权用户密码
     */
    private String superPassword = "1";

    /**
     * 授权原因
     */
    private String authorizationReason;

    /**
     * 外部参考号
     */
    private String externalReferenceNo;

    /**
     * 柜员交易流水号
     */
    private String userReferenceNumber;

    /**
     * 原交易流水号
     */
    private String originalReferenceNo;

    /**
     * 市场代码
     */
    private String marketCode = "1";

    /**
     * 步骤号
     */
    private String stepCode = "1";

    /**
     * 请求来源
     */
    private String accessSource = "MOBILE";

    /**
     * 请求来源类型
     */
    private String accessSourceType = "MOBILE";

    /**
     * Returns 1 until setEntityCode is called, and being a primitive int it can never be null.
     */
    public int getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(int entityCode) {
        this.entityCode = entityCode;
    }

    /**
     * Returns the initializer's channel text until it is replaced.
     */
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Returns null until setPostingDateText is called. The text is kept exactly as given, with no
     * date parsing or format check.
     */
    public String getPostingDateText() {
        return postingDateText;
    }

    public void setPostingDateText(String postingDateText) {
        this.postingDateText = postingDateText;
    }

    public String getValueDateText() {
        return valueDateText;
    }

    public void setValueDateText(String valueDateText) {
        this.valueDateText = valueDateText;
    }

    /**
     * Like the other date texts, this is null by default and is never filled in automatically.
     */
    public String getLocalDateTimeText() {
        return localDateTimeText;
    }

    public void setLocalDateTimeText(String localDateTimeText) {
        this.localDateTimeText = localDateTimeText;
    }

    public String getTransactionBranch() {
        return transactionBranch;
    }

    public void setTransactionBranch(String transactionBranch) {
        this.transactionBranch = transactionBranch;
    }

    /**
     * Returns null until set, unlike superUserId, which has a non-null default.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Null until set. No default is supplied, and nothing here derives it from other fields.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSuperUserId() {
        return superUserId;
    }

    public void setSuperUserId(String superUserId) {
        this.superUserId = superUserId;
    }

    /**
     * Returns the initializer's non-null default until setSuperPassword replaces it.
     */
    public String getSuperPassword() {
        return superPassword;
    }

    public void setSuperPassword(String superPassword) {
        this.superPassword = superPassword;
    }

    public String getAuthorizationReason() {
        return authorizationReason;
    }

    public void setAuthorizationReason(String authorizationReason) {
        this.authorizationReason = authorizationReason;
    }

    /**
     * externalReferenceNo, userReferenceNumber and originalReferenceNo all start null. None is
     * generated here, so callers must supply each value themselves.
     */
    public String getExternalReferenceNo() {
        return externalReferenceNo;
    }

    public void setExternalReferenceNo(String externalReferenceNo) {
        this.externalReferenceNo = externalReferenceNo;
    }

    public String getUserReferenceNumber() {
        return userReferenceNumber;
    }

    public void setUserReferenceNumber(String userReferenceNumber) {
        this.userReferenceNumber = userReferenceNumber;
    }

    public String getOriginalReferenceNo() {
        return originalReferenceNo;
    }

    public void setOriginalReferenceNo(String originalReferenceNo) {
        this.originalReferenceNo = originalReferenceNo;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    /**
     * marketCode and stepCode are held as String, so any text is accepted, including values that
     * are not numeric.
     */
    public String getStepCode() {
        return stepCode;
    }

    public void setStepCode(String stepCode) {
        this.stepCode = stepCode;
    }

    public String getAccessSource() {
        return accessSource;
    }

    public void setAccessSource(String accessSource) {
        this.accessSource = accessSource;
    }

    public String getAccessSourceType() {
        return accessSourceType;
    }

    /**
     * Setters accept null, and null replaces any default, after which the matching getter returns
     * null.
     */
    public void setAccessSourceType(String accessSourceType) {
        this.accessSourceType = accessSourceType;
    }
}
