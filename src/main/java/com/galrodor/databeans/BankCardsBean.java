package com.galrodor.databeans;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 *  银行卡bean
 */
public class BankCardsBean extends BaseData{
    
    @JsonProperty("bankName")
    private String bankName;//银行名称
    
    @JsonProperty("bankCard")
    private String bankCardNumber;//卡号
    
    private String verifiedDate;//认证日期
    private String bankOrder;//渠道编号
    private int bankStatus;
    
	/**
	 * @return the bankName
	 */
	public String getBankName() {
		return bankName;
	}
	/**
	 * @param bankName the bankName to set
	 */
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	/**
	 * @return the bankCardNumber
	 */
	public String getBankCardNumber() {
		return bankCardNumber;
	}
	/**
	 * @param bankCardNumber the bankCardNumber to set
	 */
	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}
	/**
	 * @return the verifiedDate
	 */
	public String getVerifiedDate() {
		return verifiedDate;
	}
	/**
	 * @param verifiedDate the verifiedDate to set
	 */
	public void setVerifiedDate(String verifiedDate) {
		this.verifiedDate = verifiedDate;
	}
	/**
	 * @return the bankOrder
	 */
	public String getBankOrder() {
		return bankOrder;
	}
	/**
	 * @param bankOrder the bankOrder to set
	 */
	public void setBankOrder(String bankOrder) {
		this.bankOrder = bankOrder;
	}
	/**
	 * @return the bankStatus
	 */
	public int getBankStatus() {
		return bankStatus;
	}
	/**
	 * @param bankStatus the bankStatus to set
	 */
	public void setBankStatus(int bankStatus) {
		this.bankStatus = bankStatus;
	}
}
