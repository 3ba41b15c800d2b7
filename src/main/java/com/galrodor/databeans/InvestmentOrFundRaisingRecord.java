/*
 * Holds one investment or fund-raising record, mostly as plain fields with getters and setters,
 * and maps several of its codes to display values. The repayment type and the relation map to
 * fixed Chinese labels. Product status maps either to a string resource id or to localized text.
 * The amountUse text maps to small and large icon drawables by comparing it with localized purpose
 * names. The no-argument constructor sets the inherited dataType to 43 for every instance.
 */
package com.galrodor.databeans;

import com.galrodor.util.StringUtil;
import com.galrodor.pelbefen.R;

import java.util.List;

/**
 * 我的投资或者融资的记录
 */
public class InvestmentOrFundRaisingRecord extends BaseRecord {
	// 体验标
	public static final int PROJECT_TYPE_EXPERIENCE = 3;
	public static final int PROJECT_TYPE_WINMONEYBAO = 4;
	// 普通标
	public static final int PROJECT_TYPE_NORMAR = 6;
	// 月供贷
	public static final int PROJECT_TYPE_MONTHMONEYING = 7;
	// 个人标
	public static final int PROJECT_TYPE_VIP = 8;
	// 季度月供贷
	public static final int PROJECT_TYPE_QUARTERMONEYYING = 10;

	/**
	 * These status codes are held in productStatus, but the mapping methods do not cover the same
	 * ones. getRecordStateDescResID handles 0, 1, 2, 3 and 5. getProductStatusStr also handles -1
	 * and -3. Neither has a case for -2 or 4.
	 */
	public static final int PROJECT_STATE_RESERVATION = -1;
	public static final int PROJECT_STATE_COLLECTING = 0;
	public static final int PROJECT_STATE_REPAY = 1;
	public static final int PROJECT_STATE_FINISH = 2;
	public static final int PROJECT_STATE_CHECKING = 3;
	public static final int PROJECT_STATE_CANCEL = 5;
	// 待补件,赎回已转让
	public static final int PROJECT_STATE_WAIT_COMPLEMENT = -2;
	public static final int PROJECT_STATE_REDEMPTION = -3;

	/**
	 * Fields have package access, so code in com.galrodor.databeans can read and write them
	 * directly. Doing so skips the accessors, including the null handling in getUserName.
	 */
	String productTitle; // 标题
	int isCouponAvailable; // 是否使用现金券
	int productType; // 标的类型
	int isBonusAvailable; // 是否使用返现金
	double extraRate; // 提高利率
	Coupon userBonus; // 该标可使用的返现金
	/**
	 * This class never creates the list; it stays null until setReturnRecordList is called.
	 */
	List<InvestmentOrFundRaisingReturnRecord> returnRecordList;
	String returnDesc;// 还款描述
	int showScope;// 公开情况

	int alreadyAmount; // 已投资/融资
	int alreadyUserCount; // 已投资/融资人数
	String amountUse; // 融资金额的用途
	int amountUseType; // 融资金额的用途的类型
	int attachmentId; // 附加id
	int borrowDay; // 融资期限
	long createTime; // 项目创建时间
	String headimgUrl; // 融资头像
	double interestTrue; // 资金占用期间所产生的已赚利息
	double totalInterest; // 总利息，如果是待还款中显示预计总利息，已还款时显示实际获得利息
	int paymentTotal; // 还款总额
	long principalDatetime; // 截止日期，如果为待还款中显示到期还款，已还款时显示还本时间
	double proRate; // 利率
	int productId; // 标的id
	String productCode; // 标的编号
	int minAmount; // 起投金额
	double maxAmount; // 单笔投资上限
	int productStatus; // 标的状态
	int repaymentType;// 还款模式 1：按月付息到期还本 2：按月付息到期还本 3：一次性还本付息
								// 4：等额本息 5：等额本金
	int relation; // 与出借者关系 1 : 朋友 2 : 同事
	int returnPaymentTotal; // 已回款金额,即收益金额
	int totalAmount; // 项目总额度
	double tradeAmount; // 本笔交易金额
	long tradeCreateTime; // 本笔交易创建时间
	double tradeProfit; // 本笔交易还款
	double tradeWait; // 本笔交易预计收益
	double userAvailableAmount; // 可用余额
	int userId; // 本笔交易创建人ID
	String userName; // 用户名
	String userTradeId; // 交易 编号
	String tradeOrder; // 交易 编号

	/**
	 * Fixes the kind code at 43 for every record built this way, whereas IncomeRecord takes its
	 * kind from the caller.
	 */
	public InvestmentOrFundRaisingRecord() {
		dataType = 43;
	}

	/**
	 * @return the repaymentType
	 */
	public int getRepaymentType() {
		return repaymentType;
	}
	/**
	 * 获取还款方式
	 */
	public String getRepaymentTypeInfo(){
		// Codes 1 and 2, and any unknown code (including the default 0 of an unset field), all
		// give the label "按月付息到期还本". Only 3, 4 and 5 give other labels.
		switch (repaymentType) {
		case 1:
			return "按月付息到期还本";
		case 2:
			return "按月付息到期还本";
		case 3:
			return "一次性还本付息";
		case 4:
			return "等额本息";
		case 5:
			return "等额本金";
		default:
			return "按月付息到期还本";
		}
	}

	/**
	 * @param repaymentType
	 *            the repaymentType to set
	 */
	public void setRepaymentType(int repaymentType) {
		this.repaymentType = repaymentType;
	}

	public int getRecordStateDescResID() {
		// Starting from the checking resource means any status without a case, such as -1, -2, -3
		// or 4, shows as checking.
		int resID = R.string.recored_state_checking;
		// Switches on the productStatus field, whereas getProductStatusStr switches on its
		// argument.
		switch (productStatus) {
		case 0:
			resID = R.string.recored_state_collecting;
			break;
		case 1:
			resID = R.string.recored_state_repay;
			break;
		case 2:
			resID = R.string.recored_state_finish;
			break;
		case 3:
			resID = R.string.recored_state_checking;
			break;
		case 5:
			resID = R.string.recored_state_cancel;
			break;
		}
		return resID;
	}

	public String getReturnDesc() {
		return returnDesc;
	}

	public void setReturnDesc(String returnDesc) {
		this.returnDesc = returnDesc;
	}

	public int getShowScope() {
		return showScope;
	}

	public void setShowScope(int showScope) {
		this.showScope = showScope;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public int getIsCouponAvailable() {
		return isCouponAvailable;
	}

	public void setIsCouponAvailable(int isCouponAvailable) {
		this.isCouponAvailable = isCouponAvailable;
	}

	public int getIsBonusAvailable() {
		return isBonusAvailable;
	}

	public void setIsBonusAvailable(int isBonusAvailable) {
		this.isBonusAvailable = isBonusAvailable;
	}

	public double getExtraRate() {
		return extraRate;
	}

	public void setExtraRate(double extraRate) {
		this.extraRate = extraRate;
	}

	public Coupon getUserBonus() {
		return userBonus;
	}

	public void setUserBonus(Coupon userBonus) {
		this.userBonus = userBonus;
	}

	/**
	 * Returns the stored list itself, so the caller's changes to it show up in this record.
	 */
	public List<InvestmentOrFundRaisingReturnRecord> getReturnRecordList() {
		return returnRecordList;
	}

	public void setReturnRecordList(
			List<InvestmentOrFundRaisingReturnRecord> returnRecordList) {
		this.returnRecordList = returnRecordList;
	}

	public double getTotalInterest() {
		return totalInterest;
	}

	public void setTotalInterest(double totalInterest) {
		this.totalInterest = totalInterest;
	}

	public int getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(int minAmount) {
		this.minAmount = minAmount;
	}

	public double getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(double maxAmount) {
		this.maxAmount = maxAmount;
	}

	public int getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(int attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public int getRelation() {
		return relation;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public String getRelationWithMe() {
		// Any relation other than 1 or 2, including the default 0, is shown as "陌生人".
		String relationStr = "陌生人";
		switch (relation) {
		case 1:
			relationStr = "朋友";
			break;
		case 2:
			relationStr = "同事";
			break;
		}
		return relationStr;
	}

	public String getTradeOrder() {
		return tradeOrder;
	}

	public void setTradeOrder(String tradeOrder) {
		this.tradeOrder = tradeOrder;
	}

	public int getAlreadyAmount() {
		return alreadyAmount;
	}

	public void setAlreadyAmount(int alreadyAmount) {
		this.alreadyAmount = alreadyAmount;
	}

	public int getAlreadyUserCount() {
		return alreadyUserCount;
	}

	public void setAlreadyUserCount(int alreadyUserCount) {
		this.alreadyUserCount = alreadyUserCount;
	}

	public String getAmountUse() {
		return amountUse;
	}

	public void setAmountUse(String amountUse) {
		this.amountUse = amountUse;
	}

	public int getAmountUseType() {
		return amountUseType;
	}

	public void setAmountUseType(int amountUseType) {
		this.amountUseType = amountUseType;
	}

	public int getBorrowDay() {
		return borrowDay;
	}

	public void setBorrowDay(int borrowDay) {
		this.borrowDay = borrowDay;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getHeadimgUrl() {
		return headimgUrl;
	}

	public void setHeadimgUrl(String headimgUrl) {
		this.headimgUrl = headimgUrl;
	}

	public double getInterestTrue() {
		return interestTrue;
	}

	public void setInterestTrue(double interestTrue) {
		this.interestTrue = interestTrue;
	}

	public int getPaymentTotal() {
		return paymentTotal;
	}

	public void setPaymentTotal(int paymentTotal) {
		this.paymentTotal = paymentTotal;
	}

	public long getPrincipalDatetime() {
		return principalDatetime;
	}

	public void setPrincipalDatetime(long principalDatetime) {
		this.principalDatetime = principalDatetime;
	}

	public double getProRate() {
		return proRate;
	}

	public void setProRate(double proRate) {
		this.proRate = proRate;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(int productStatus) {
		this.productStatus = productStatus;
	}

	public int getReturnPaymentTotal() {
		return returnPaymentTotal;
	}

	public void setReturnPaymentTotal(int returnPaymentTotal) {
		this.returnPaymentTotal = returnPaymentTotal;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public double getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(double tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public long getTradeCreateTime() {
		return tradeCreateTime;
	}

	public void setTradeCreateTime(long tradeCreateTime) {
		this.tradeCreateTime = tradeCreateTime;
	}

	public double getTradeProfit() {
		return tradeProfit;
	}

	public void setTradeProfit(double tradeProfit) {
		this.tradeProfit = tradeProfit;
	}

	public double getTradeWait() {
		return tradeWait;
	}

	public void setTradeWait(double tradeWait) {
		this.tradeWait = tradeWait;
	}

	public double getUserAvailableAmount() {
		return userAvailableAmount;
	}

	public void setUserAvailableAmount(double userAvailableAmount) {
		this.userAvailableAmount = userAvailableAmount;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		// A null name is replaced by an empty string and stored, so later reads and toString see
		// "" too.
		if (userName == null) {
			userName = "";
		}
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserTradeId() {
		return userTradeId;
	}

	public void setUserTradeId(String userTradeId) {
		this.userTradeId = userTradeId;
	}

	/**
	 * @return a bit logo in the center of circle logo according to use type of
	 *         the money
	 */
	public int getMoneyUseTypeResID() {
		// Starts from the generic yiban icon and compares amountUse with each localized purpose
		// name from StringUtil.getString in turn, stopping at the first equal text. amountUse is
		// only ever the argument of equals, so a null value matches no purpose and keeps the
		// default. The match is exact, so text that differs in case, spacing or language also gets
		// the default.
		int resID = R.drawable.yiban;

		if (StringUtil.getString(R.string.manage_money).equals(amountUse)) {
			resID = R.drawable.licai;
		} else if (StringUtil.getString(R.string.medical).equals(amountUse)) {
			resID = R.drawable.yiliao;
		} else if (StringUtil.getString(R.string.house_building).equals(amountUse)) {
			resID = R.drawable.zhuangxiu;
		} else if (StringUtil.getString(R.string.money_for_baby).equals(amountUse)) {
			resID = R.drawable.xiaohai;
		} else if (StringUtil.getString(R.string.education).equals(amountUse)) {
			resID = R.drawable.jiaoyu;
		} else if (StringUtil.getString(R.string.marry).equals(amountUse)) {
			resID = R.drawable.jiezhi;
		} else if (StringUtil.getString(R.string.travel).equals(amountUse)) {
			resID = R.drawable.lvyou;
		} else if (StringUtil.getString(R.string.shopping).equals(amountUse)) {
			resID = R.drawable.wanggou;
		} else if (StringUtil.getString(R.string.buy_car).equals(amountUse)) {
			resID = R.drawable.qiche;
		} else if (StringUtil.getString(R.string.buy_house).equals(amountUse)) {
			resID = R.drawable.fangzi;
		}

		return resID;
	}

	
	/**
	 * @return a big logo according to use type of the money
	 */
	public int getMoneyUseTypeBigResID() {
		// Runs the same purpose-to-icon lookup as getMoneyUseTypeResID but returns the 32-suffixed
		// drawables. A purpose added to one method must be added to the other in the same order,
		// or the small and large icons will disagree.
		int resID = R.drawable.yiban_32_icon;

		if (StringUtil.getString(R.string.manage_money).equals(amountUse)) {
			resID = R.drawable.licai_32_icon;
		} else if (StringUtil.getString(R.string.medical).equals(amountUse)) {
			resID = R.drawable.yiliao_32_icon;
		} else if (StringUtil.getString(R.string.house_building).equals(amountUse)) {
			resID = R.drawable.zhuangxiu_32_icon;
		} else if (StringUtil.getString(R.string.money_for_baby).equals(amountUse)) {
			resID = R.drawable.xiaohai_32_icon;
		} else if (StringUtil.getString(R.string.education).equals(amountUse)) {
			resID = R.drawable.jiaoyu_32_icon;
		} else if (StringUtil.getString(R.string.marry).equals(amountUse)) {
			resID = R.drawable.jiezhi_32_icon;
		} else if (StringUtil.getString(R.string.travel).equals(amountUse)) {
			resID = R.drawable.lvyou_32_icon;
		} else if (StringUtil.getString(R.string.shopping).equals(amountUse)) {
			resID = R.drawable.wanggou_32_icon;
		} else if (StringUtil.getString(R.string.buy_car).equals(amountUse)) {
			resID = R.drawable.qiche_32_icon;
		} else if (StringUtil.getString(R.string.buy_house).equals(amountUse)) {
			resID = R.drawable.fangzi_32_icon;
		}

		return resID;
	}

	
	/**
	 * Uses the productStatus argument, not the field, so callers decide which status to describe.
	 * Unknown codes, including -2 and 4, fall to the default and show the cancel text, the same as
	 * 5. Each text is read through StringUtil.getString on every call.
	 */
	public String getProductStatusStr(int productStatus) {
		String result = "";

		switch (productStatus) {
		case 0:
			result = StringUtil.getString(R.string.investment_status_collecting);
			break;
		case 1:
			result = StringUtil.getString(R.string.investment_status_repay);
			break;
		case 2:
			result = StringUtil.getString(R.string.investment_status_finish);
			break;
		case 3:
			result = StringUtil.getString(R.string.investment_status_checking);
			break;
		case 5:
			result = StringUtil.getString(R.string.investment_status_cancel);
			break;
		case -1:
			result = StringUtil.getString(R.string.investment_status_reservation);
			break;
		case -3:
			result = StringUtil.getString(R.string.investment_status_redemption);
			break;
		default:
			result = StringUtil.getString(R.string.investment_status_cancel);
			break;
		}

		return result;
	}

	
	@Override
	public String toString() {
		// Lists most stored fields but not returnDesc, showScope or repaymentType. It reads
		// userName directly, so it prints null until getUserName has replaced it.
		return "InvestmentOrFundRaisingRecord [productTitle=" + productTitle
				+ ", isCouponAvailable=" + isCouponAvailable
				+ ", isBonusAvailable=" + isBonusAvailable + ", extraRate="
				+ extraRate + ", userBonus=" + userBonus
				+ ", returnRecordList=" + returnRecordList + ", alreadyAmount="
				+ alreadyAmount + ", alreadyUserCount=" + alreadyUserCount
			    + ", amountUse=" + amountUse + ", amountUseType="
				+ amountUseType + ", attachmentId=" + attachmentId
				+ ", borrowDay=" + borrowDay + ", createTime=" + createTime
				+ ", headimgUrl=" + headimgUrl + ", interestTrue="
				+ interestTrue + ", totalInterest=" + totalInterest
				+ ", paymentTotal=" + paymentTotal + ", principalDatetime="
				+ principalDatetime + ", proRate=" + proRate + ", productId="
				+ productId + ", productCode=" + productCode + ", minAmount="
				+ minAmount + ", maxAmount=" + maxAmount + ", productStatus="
				+ productStatus + ", relation=" + relation
				+ ", returnPaymentTotal=" + returnPaymentTotal
				+ ", totalAmount=" + totalAmount + ", tradeAmount="
				+ tradeAmount + ", tradeCreateTime=" + tradeCreateTime
				+ ", tradeProfit=" + tradeProfit + ", tradeWait=" + tradeWait
				+ ", userAvailableAmount=" + userAvailableAmount + ", userId="
				+ userId + ", userName=" + userName + ", userTradeId="
				+ userTradeId + ", tradeOrder=" + tradeOrder
				+ ", productType=" + productType + "]";
	}

}
