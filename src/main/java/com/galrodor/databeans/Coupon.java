/*
 * Holds one coupon or bonus as read from JSON; @JsonIgnoreProperties makes unknown server keys be
 * skipped instead of failing deserialization. Its status and type constants are meant to be
 * compared against bonusStatus and bonusType. Each date is kept twice, as a string and as a long,
 * and the class sets each copy independently.
 */
package com.galrodor.databeans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 红包
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Coupon extends BaseData {
    /**
     * Codes for bonusStatus, from 0 to 3.
     */
    public static final int COUPON_STATUS_LOCKED = 0;//锁定
    public static final int COUPON_STATUS_VALID = 1;//有效
    public static final int COUPON_STATUS_HAVE_USED = 2;//已使用
    public static final int COUPON_STATUS_INVALID = 3;//失效
    /**
     * Codes for bonusType, from 1 to 6. Codes 1 to 3 overlap with the status codes, so a value is
     * meaningful only against its own field.
     */
    public static final int COUPON_TYPE_BONUS_GIFT = 1;//返利红包
    public static final int COUPON_TYPE_EXPERIENCE_MONEY = 2;//体验金
    public static final int COUPON_TYPE_FRIEND_GIFT = 3;//好友赠送
    public static final int COUPON_TYPE_CASH_BONUS = 4;//现金红包
    public static final int COUPON_TYPE_INVESTMENT_ADD_INTEREST = 5;//投资加息
    public static final int COUPON_TYPE_EXPERENCE_CARD = 6;//体验卡
    /**
     * 红包类型
     */
    private int bonusType;
    /**
     * 红包id
     */
    private int bonusId;
    /**
     * 红包金额
     */
    private double bonusAmount;
    /**
     * 红包发放日期
     */
    private String bonusPutDate;
    /**
     * 红包到期日
     */
    private String bonusExpiraDate;

    private String bonusReason;// 红包发放原因

    /**
     * 红包状态
     */
    private int bonusStatus;

    /**
     * Long counterparts of the string dates; nothing here keeps a long in step with its string.
     */
    private long bonusPutDateLong;

    private long bonusExpiraDateLong;

    /**
     * Has no string counterpart, unlike the put and expiry dates.
     */
    private long bonusUseDateLong;// 使用日期

    public String getBonusReason() {
        return bonusReason;
    }

    public void setBonusReason(String bonusReason) {
        this.bonusReason = bonusReason;
    }

    public long getBonusUseDateLong() {
        return bonusUseDateLong;
    }

    public void setBonusUseDateLong(long bonusUseDateLong) {
        this.bonusUseDateLong = bonusUseDateLong;
    }

    public long getBonusExpiraDateLong() {
        return bonusExpiraDateLong;
    }

    public void setBonusExpiraDateLong(long bonusExpiraDateLong) {
        this.bonusExpiraDateLong = bonusExpiraDateLong;
    }

    public long getBonusPutDateLong() {
        return bonusPutDateLong;
    }

    public void setBonusPutDateLong(long bonusPutDateLong) {
        this.bonusPutDateLong = bonusPutDateLong;
    }

    public int getBonusId() {
        return bonusId;
    }

    public void setBonusId(int bonusId) {
        this.bonusId = bonusId;
    }

    public double getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public String getBonusPutDate() {
        return bonusPutDate;
    }

    public void setBonusPutDate(String bonusPutDate) {
        this.bonusPutDate = bonusPutDate;
    }

    public String getBonusExpiraDate() {
        return bonusExpiraDate;
    }

    public void setBonusExpiraDate(String bonusExpiraDate) {
        this.bonusExpiraDate = bonusExpiraDate;
    }

    public int getBonusType() {
        return bonusType;
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }

    public int getBonusStatus() {
        return bonusStatus;
    }

    public void setBonusStatus(int bonusStatus) {
        this.bonusStatus = bonusStatus;
    }
}
