/*
 * Holds one fund record as plain fields, each with a getter and a setter. Nothing is checked,
 * converted or derived, so a field that is never set keeps its Java default: null for the strings,
 * 0 for status, date and showScope, and 0.0 for amount.
 */
package com.galrodor.databeans;

/**
 * One fund record of the account (资金记录): type is the index into account_detail_type_arr
 * ("1" 充值, "2" 提现 ...), date in milliseconds, dataId the investment it belongs to.
 */
public class AccountOPTRecord extends BaseData {

	private static final long serialVersionUID = 1L;

	/**
	 * type is a String such as "1", not a number, so code that uses it as an index into
	 * account_detail_type_arr has to parse it first.
	 */
	private String type;
	private String dataId;
	private int status;
	private String other;
	private String headimgUrl;
	private String attachmentId;
	private String userId;
	/**
	 * Kept as a long so that millisecond values beyond the int range fit.
	 */
	private long date;
	private String paymentMethod;
	private String productCode;
	private String tradeOrder;
	/**
	 * A double, so sums and comparisons of amounts are floating-point and not exact to the cent.
	 */
	private double amount;
	private int showScope;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getHeadimgUrl() {
		return headimgUrl;
	}

	public void setHeadimgUrl(String headimgUrl) {
		this.headimgUrl = headimgUrl;
	}

	public String getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getTradeOrder() {
		return tradeOrder;
	}

	public void setTradeOrder(String tradeOrder) {
		this.tradeOrder = tradeOrder;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getShowScope() {
		return showScope;
	}

	public void setShowScope(int showScope) {
		this.showScope = showScope;
	}
}
