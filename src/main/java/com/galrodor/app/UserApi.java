package com.galrodor.app;

import com.galrodor.databeans.PersonUpdataInfo;
import com.galrodor.databeans.UserAddressDetail;
import com.galrodor.net.ResponseListener;

import org.json.JSONObject;

/**
 * The user requests of the old API. The type numbers are the ones the screens switch on.
 */
public final class UserApi {

	private UserApi() {
	}

	/** 1000; the reply carries the session cookie. */
	public static void login(String account, String password, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1000, "user/login", listener, "mobile", account, "password", password);
	}

	/** 1003: the logged-in user (a User). */
	public static void getUserInfo(ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1003, "user/info", listener);
	}

	public static void getLoginedUserDetails(ResponseListener<JSONObject> listener) {
		getUserInfo(listener);
	}

	/**
	 * 1002: an SMS code to mobile, for registering (forRegister) or else for a new password;
	 * sendType 1 the first send, 2 a resend.
	 */
	public static void sendVerifyCode(String mobile, int sendType, boolean forRegister, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1002, "user/sendVerifyCode", listener, "mobile", mobile, "sendType", String.valueOf(sendType),
				"purpose", forRegister ? "register" : "login");
	}

	/** 1005: checks the SMS code sent to mobile for a new password. */
	public static void checkVerifyCode(String mobile, String verifyCode, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1005, "user/checkVerifyCode", listener, "mobile", mobile, "verifyCode", verifyCode);
	}

	/** 1006: sets a new password with the checked SMS code. */
	public static void resetPassword(String mobile, String newPassword, String verifyCode, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1006, "user/resetPassword", listener, "mobile", mobile, "password", newPassword, "verifyCode",
				verifyCode);
	}

	/** 1004: the logged-in user's new password, given the old one. */
	public static void changePassword(String oldPassword, String newPassword, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1004, "user/changePassword", listener, "oldPassword", oldPassword, "password", newPassword);
	}

	/** 1001; the reply carries the new user's session cookie. */
	public static void register(String mobile, String password, String verifyCode, String inviteCode, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1001, "user/register", listener, "mobile", mobile, "password", password, "verifyCode", verifyCode,
				"inviteCode", inviteCode);
	}

	/** 1018: the new user's register red packets (Coupon list). */
	public static void requestRegisterCoupon(ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1018, "coupon/registerCoupon", listener);
	}

	/** 1009: the account's figures (a UserAccountInfo). */
	public static void requestAccountInfo(ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1009, "account/info", listener);
	}

	/** 1008: the bank's web form of a top up of amount (an EasyPayResponse). */
	public static void requestRecharge(double amount, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1008, "account/recharge", listener, "amount", String.valueOf(amount));
	}

	/** 1021: the fee of a withdrawal, in yuan. */
	public static void requestWithdrawInfo(ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1021, "account/withdrawInfo", listener);
	}

	/** 1019: opens the depository (Fuyou) account with the user's name, ID card, bank card, its bank and area. */
	public static void openFuyouAccount(String name, String idCard, String bankCard, String areaCode, String bankCode,
			ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1019, "account/openFuyou", listener, "realName", name, "idCard", idCard, "bankCard", bankCard,
				"areaCode", areaCode, "bankCode", bankCode);
	}

	/** 1020: the bank's web form that moves amount into the depository account (an EasyPayResponse). */
	public static void transferIn(double amount, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1020, "account/transferIn", listener, "amount", String.valueOf(amount));
	}

	/**
	 * def (1011 education, 1012 nick name, 1013 work place, 1014 head image, 1015 work): saves the
	 * fields of the profile that info carries; the reply is the changed User.
	 */
	public static void updateUserInfo(int def, ResponseListener<JSONObject> listener, PersonUpdataInfo info) {
		ImageUrlBuilder.post(def, "user/update", listener, "nickName", info.getNickName(), "userEducation",
				info.getUserEducation(), "companyLocale", info.getCompanyLocale(), "headImgId",
				info.getHeadImgId() == 0 ? null : String.valueOf(info.getHeadImgId()), "companyName",
				info.getCompanyName(), "companyCode", info.getCompanyCode(), "positionCode", info.getPositionCode(),
				"positionLevel", info.getPositionLevel(), "payScope", info.getPayScope(), "joinDate",
				info.getJoinDateStr());
	}

	public static void updatePersonData(int def, ResponseListener<JSONObject> listener, PersonUpdataInfo info) {
		updateUserInfo(def, listener, info);
	}

	public static void updatePersonInfo(int def, ResponseListener<JSONObject> listener, PersonUpdataInfo info) {
		updateUserInfo(def, listener, info);
	}

	/** id: saves the contact address; the reply's data is the address's contact id. */
	public static void updateAddress(int id, ResponseListener<JSONObject> listener, UserAddressDetail address) {
		ImageUrlBuilder.post(id, "user/address", listener, "provinceName", address.getProvinceName(), "cityName",
				address.getCityName(), "countyName", address.getCountyName(), "address", address.getAddress(),
				"name", address.getName(), "phone", address.getPhone(), "contactId", address.getContactId());
	}

	// The project screens (part 5).

	/** 1003: the logged-in user (a User). */
	public static void requestUserInfo(ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1003, "user/info", listener);
	}

	/** 1023: moves the changeable amount of the old account into the depository account. */
	public static void transferChangeableAmount(String amount, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(1023, "account/transferChangeable", listener, "amount", amount);
	}
}
