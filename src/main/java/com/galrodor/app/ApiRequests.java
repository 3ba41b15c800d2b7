package com.galrodor.app;

import com.galrodor.databeans.BusinessProject;
import com.galrodor.databeans.SimpleProjectForUploadVertifyPics;
import com.galrodor.net.ResponseListener;
import com.galrodor.util.JsonUtil;

import org.json.JSONObject;

/**
 * The project, banner and coupon requests of the old API. The type numbers are the ones the
 * screens switch on.
 */
public final class ApiRequests {

	private ApiRequests() {
	}

	/** 2015: the banners (BannerBean list) of one place in the app, e.g. "APP_REG_BANNER". */
	public static void getBanners(ResponseListener<JSONObject> listener, String position) {
		ImageUrlBuilder.post(2015, "banner/list", listener, "position", position);
	}

	/** 2016: my coupons of one status (1 unused, 2 used, 3 expired) under validList/usedList/expiredList. */
	public static void getCoupons(int status, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2016, "coupon/list", listener, "status", String.valueOf(status));
	}

	// ------------------------------------------------------------------ projects (part 5)

	/** 2003: a project (BusinessProject) by its id. */
	public static void getProductDetails(int productId, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2003, "project/detail", listener, "productId", String.valueOf(productId));
	}

	/** 2012: a borrowing request still being checked (BusinessProject) by its id. */
	public static void getInPublishingProject(int projectId, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2012, "project/checking", listener, "productId", String.valueOf(projectId));
	}

	/** 2011: a page of a project's supporters (ProjectSupportedUsersList); lastId is the last row's id seen. */
	public static void getProductSupportUsers(int pageIndex, int pageSize, int lastId, int productId,
			ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2011, "project/supporters", listener, "productId", String.valueOf(productId),
				"pageIndex", String.valueOf(pageIndex), "pageSize", String.valueOf(pageSize), "lastId", String.valueOf(lastId));
	}

	/** 2002: what is known about a project's publisher (VertifyInfo). */
	public static void getVertifyInfo(String userId, String productId, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2002, "project/verifyInfo", listener, "userId", userId, "productId", productId);
	}

	/** 2009: a project's current figures (SimpleProjectInfo). */
	public static void getSimpleProjectInfo(String productId, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2009, "project/simple", listener, "productId", productId);
	}

	/** 2013: my coupons usable on the project (Coupon list). */
	public static void requestProjectCoupons(int productId, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2013, "project/coupons", listener, "productId", String.valueOf(productId));
	}

	/** 2000: lends amount to the project, with the coupon bonusId (0: none). */
	public static void bid(int productId, int amount, int bonusId, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2000, "project/bid", listener, "productId", String.valueOf(productId),
				"amount", String.valueOf(amount), "bonusId", String.valueOf(bonusId));
	}

	/** 2010: how many of my borrowing requests wait to be checked (a number). */
	public static void queryCheckingProjectCount(ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2010, "project/checkingCount", listener);
	}

	/** 2001: publishes a borrowing request; the reply is the stored project (BusinessProject). */
	public static void submitProject(BusinessProject project, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2001, "project/submit", listener, "project", JsonUtil.toJson(project));
	}

	/** 2014: one of my borrowing requests (InvestmentOrFundRaisingRecord) by its code. */
	public static void getProjectRecord(String productCode, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2014, "project/record", listener, "productCode", productCode);
	}

	/** 2017: a page of my borrowing requests of one status ("All" for every one), as InvestmentRecordListBean. */
	public static void getFundRaisingRecords(String productStatus, int pageIndex, int pageSize,
			ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2017, "project/myRecords", listener, "productStatus", productStatus,
				"pageIndex", String.valueOf(pageIndex), "pageSize", String.valueOf(pageSize));
	}

	/** 2018: the loans made to one of my projects, or its repayment plan (plan true), as rows of text. */
	public static void getProjectRecordRows(String productCode, boolean plan, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2018, plan ? "project/repayPlan" : "project/loans", listener, "productCode", productCode);
	}

	/** 2007: the pictures of a project (AttachmentVO list). */
	public static void queryProjectPictures(String productId, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2007, "project/pictures", listener, "productId", productId);
	}

	/** 2008: adds uploaded pictures to a project. */
	public static void updateProjectPictures(SimpleProjectForUploadVertifyPics project, ResponseListener<JSONObject> listener) {
		ImageUrlBuilder.post(2008, "project/addPictures", listener, "project", JsonUtil.toJson(project));
	}
}
