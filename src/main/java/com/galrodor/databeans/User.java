/*
 * Holds one user's profile, login data, verification flags and counters, and Jackson maps it from
 * JSON under renamed keys where field names differ. Work and address data are not stored here;
 * they are delegated to a UserExperience held in userExperience. Some accessors create that record
 * on first use through getUserExperience. Others only act when it already exists: the address
 * detail, contact id, company and company locale accessors return null or "" or drop the value
 * when it is missing. Account balances come from a separate UserAccountInfo, and
 * getTheUserWorkUnitAndRelation combines the inherited relationType with the company name into one
 * display label.
 */
package com.galrodor.databeans;

import com.galrodor.util.StringUtil;

import org.codehaus.jackson.annotate.JsonProperty;

public class User extends CommonUser {
	@JsonProperty("weixin")
	private boolean hasAddedWeixin;
	private int investCount;
	private int borrowCount;
	/**
	 * Source of getPersonalAcount; it may stay null, in which case that getter reports 0.
	 */
	private UserAccountInfo userAccountInfo;
	private String loginedAccount; // 登录用到的账号，可能是手机或邮箱
	private String loginPassword; // 登录用到的密码
	// 以下是用户可保护的资料
	private boolean isRealNameVerified; // 是否已实名认证
	private String userEmail; // email
	@JsonProperty("userEmailApprove")
	private boolean isEmailVerified; // 是否已验证email
	private boolean isUserIDVerified; // 是否已验证用户ID
	@JsonProperty("userMobile")
	private String telNo; // 电话号码
	private boolean isTelNoVerified; // 是否已验证手机号
	private String userAddress; // 居住地址
	private String workUnit; // 现工作单位
	private String workExperienceYears; // 工作年限
	private String workProfession; // 工作职位
	@JsonProperty("userEducation")
	private String educationBackground; // 学历
	private String educationSchool; // 毕业学校
	@JsonProperty("personal")
	private UserExperience userExperience;

	private String userCode;// String 用户邀请码

	@JsonProperty("question")
	private boolean isSettedQuestProtected;

	@JsonProperty("verify")
	private boolean isVerTifiedByYibao;

	private String changeAbleAmount;

	/** 计数类型 0:赠送积分；1:赠送红包；2:推荐返利 **/
	private int changeType;

	private int userId;

	/**
	 * Stores the given type code in the inherited dataType field; the no-argument constructor
	 * stores 30 instead.
	 */
	public User(byte dataType) {
		this.dataType = dataType;
	}

	public String getChangeAbleAmount() {
		return changeAbleAmount;
	}

	public void setChangeAbleAmount(String changeAbleAmount) {
		this.changeAbleAmount = changeAbleAmount;
	}

	public int getChangeType() {
		return changeType;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public User() {
		this.dataType = 30;
	}

	/**
	 * Checks the field directly instead of calling getUserExperience, so reading the address never
	 * creates an empty experience record; returns null when none is set.
	 */
	public UserAddressDetail getUserAddressDetail() {
		return userExperience == null ? null : getUserExperience().getUserAddressDetail();
	}

	/**
	 * Ignored while userExperience is null, so set or create the experience first (for example via
	 * setUserExperience or any delegating getter such as getJoinDate).
	 */
	public void setUserAddressDetail(UserAddressDetail userAddressDetail) {
		if (null != userExperience) {
			getUserExperience().setUserAddressDetail(userAddressDetail);
		}
	}

	/** 获取地址联系人信息的ID **/
	public String getContactId() {
		// Null when there is no experience record or it has no address detail; otherwise the
		// detail's contact id.
		return getUserAddressDetail() != null ? getUserAddressDetail().getContactId() : null;
	}

	public void setContactId(String id) {
		if (null != userExperience) {
			getUserAddressDetail().setContactId(id);
		}
	}

	/** 工作年限的开始时间 **/
	public String getJoinDate() {
		// Goes through getUserExperience, so this and the other delegating getters and setters
		// below create an empty UserExperience on first use instead of returning null.
		return getUserExperience().getJoinDate();
	}

	public void setJoinDate(String joinDate) {
		getUserExperience().setJoinDate(joinDate);
	}

	public int getPersonalId() {
		return getUserExperience().getPersonalId();
	}

	/** 获取 可用金额 **/
	public double getPersonalAcount() {
		// Returns 0 when no account info has been set, otherwise the account's availableAmount.
		return getUserAccountInfo() == null ? 0 : this.userAccountInfo.getAvailableAmount();
	}

	public void setPersonalId(int personalId) {
		getUserExperience().setPersonalId(personalId);
	}

	/** 职务级别 **/
	public String getPositionLevel() {
		return getUserExperience().getPositionLevel();
	}

	public void setPositionLevel(String positionLevel) {
		getUserExperience().setPositionLevel(positionLevel);
	}

	/** 岗位编码 **/
	public String getPositionCode() {
		return getUserExperience().getPositionCode();
	}

	public void setPositionCode(String positionCode) {
		getUserExperience().setPositionCode(positionCode);
	}

	/** 薪酬范围 **/
	public String getPayScope() {
		return getUserExperience().getPayScope();
	}

	public void setPayScope(String payScope) {
		getUserExperience().setPayScope(payScope);
	}

	public UserAccountInfo getUserAccountInfo() {
		return userAccountInfo;
	}

	public void setUserAccountInfo(UserAccountInfo userAccount) {
		this.userAccountInfo = userAccount;
	}

	public String getLoginedAccount() {
		return loginedAccount;
	}

	public void setLoginedAccount(String loginedAccount) {
		this.loginedAccount = loginedAccount;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	@Override
	public String getRealName() {
		return realName;
	}

	@Override
	public void setRealName(String realName) {
		this.realName = realName;
	}

	public boolean isRealNameVerified() {
		return isRealNameVerified;
	}

	public void setRealNameVerified(boolean isRealNameVerified) {
		this.isRealNameVerified = isRealNameVerified;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public boolean isEmailVerified() {
		return isEmailVerified;
	}

	public void setEmailVerified(boolean isEmailVerified) {
		this.isEmailVerified = isEmailVerified;
	}

	public boolean isUserIDVerified() {
		return isUserIDVerified;
	}

	public void setUserIDVerified(boolean isUserIDVerified) {
		this.isUserIDVerified = isUserIDVerified;
	}

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public boolean isTelNoVerified() {
		return isTelNoVerified;
	}

	public void setTelNoVerified(boolean isTelNoVerified) {
		this.isTelNoVerified = isTelNoVerified;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getWorkUnit() {
		// The result comes from the Company of the experience record, not from the workUnit field
		// that setWorkUnit fills; with no experience record it is "".
		Company local = getCompany();
		return local == null ? "" : local.getCompanyName();
	}

	public void setWorkUnit(String workUnit) {
		this.workUnit = workUnit;
	}

	public String getWorkExperienceYears() {
		return workExperienceYears;
	}

	public void setWorkExperienceYears(String workExperienceYears) {
		this.workExperienceYears = workExperienceYears;
	}

	public String getWorkProfession() {
		return workProfession;
	}

	public void setWorkProfession(String workProfession) {
		this.workProfession = workProfession;
	}

	public String getEducationBackground() {
		return educationBackground;
	}

	public void setEducationBackground(String educationBackground) {
		this.educationBackground = educationBackground;
	}

	public String getEducationSchool() {
		return educationSchool;
	}

	public void setEducationSchool(String educationSchool) {
		this.educationSchool = educationSchool;
	}

	/**
	 * Lazily creates and keeps an empty record, so callers never get null and later calls share
	 * the same instance.
	 */
	public UserExperience getUserExperience() {
		if (userExperience == null) {
			userExperience = new UserExperience();
		}
		return userExperience;
	}

	public void setUserExperience(UserExperience userExperience) {
		this.userExperience = userExperience;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public boolean isSettedQuestProtected() {
		return isSettedQuestProtected;
	}

	public void setSettedQuestProtected(boolean isSettedQuestProtected) {
		this.isSettedQuestProtected = isSettedQuestProtected;
	}

	public boolean isVerTifiedByYibao() {
		return isVerTifiedByYibao;
	}

	public void setVerTifiedByYibao(boolean verTifiedByYibao) {
		isVerTifiedByYibao = verTifiedByYibao;
	}

	public boolean isHasAddedWeixin() {
		return hasAddedWeixin;
	}

	public void setHasAddedWeixin(boolean hasAddedWeixin) {
		this.hasAddedWeixin = hasAddedWeixin;
	}

	public int getInvestCount() {
		return investCount;
	}

	public void setInvestCount(int investCount) {
		this.investCount = investCount;
	}

	public int getBorrowCount() {
		return borrowCount;
	}

	public void setBorrowCount(int borrowCount) {
		this.borrowCount = borrowCount;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getCompanyName() {
		// Reads through getUserExperience and UserExperience.getCompany, both of which create
		// empty objects when missing, so this works on a freshly built user.
		return getUserExperience().getCompanyName();
	}

	public void SetCompanyName(String companyName) {
		getUserExperience().setCompanyName(companyName);
	}

	public Company getCompany() {
		// Returns null only when no experience record exists; otherwise UserExperience.getCompany
		// supplies a Company, creating an empty one if needed.
		return userExperience != null && userExperience.getCompany() != null ? userExperience.getCompany() : null;
	}

	public String getCompanyLocal() {
		// Returns "" rather than null when no experience record exists; setCompanyLocal below
		// likewise ignores the value in that case.
		return userExperience != null ? userExperience.getCompanyLocale() : "";
	}

	public void setCompanyLocal(String companyLocal) {
		if (userExperience != null) {
			userExperience.setCompanyLocale(companyLocal);
		}
	}

	/**
	 * 获取担保人职务及关系
	 * 
	 * @param length 工作单位名称显示的最大长度
	 */
	public String getTheUserWorkUnitAndRelation(int length) {
		// The label starts empty, so a relationType other than 0, 1 or 2 yields only the work
		// unit.
		String relationShip = "";
		switch (relationType) {
		case 0:
			relationShip = "我的";
			break;
		case 1:
			relationShip = "朋友";
			break;
		case 2:
			relationShip = "同事";
			break;
		default:
			break;
		}
		// Company name from getWorkUnit; a longer name is cut to length characters plus "...", so
		// length must not be negative for substring.
		String workUnit = getWorkUnit();
		if (!StringUtil.isEmpty(workUnit)) {
			if (workUnit.length() > length) {
				workUnit = workUnit.substring(0, length) + "...";
			}
			// The separator is added only when both a relation label and a work unit exist; e.g.
			// relationType 1, company "ABCDEFG", length 5 gives "朋友 • ABCDE...", while an empty
			// company gives just "朋友".
			relationShip = StringUtil.isEmpty(relationShip) ? relationShip : relationShip + " • ";
		}

		return relationShip + workUnit;
	}

	/**
	 * 用户头像
	 */
	private int userAvatarID;

	/**
	 * 是否处于详情页
	 */
	private boolean isIndetailState;

	public int getUserAvatarID() {
		return userAvatarID;
	}

	public void setUserAvatarID(int userAvatarID) {
		this.userAvatarID = userAvatarID;
	}

	public boolean isIndetailState() {
		return isIndetailState;
	}

	public void setIndetailState(boolean isIndetailState) {
		this.isIndetailState = isIndetailState;
	}

}
