/*
 * Declares the server endpoints as an annotated interface that ApiProxy turns into requests. Each
 * method's @Url gives the path, and each @JsonParam names the JSON field its argument is sent
 * under. Calling a method only builds an ApiClient typed to the response model; nothing is sent
 * until that object is executed. Primitive parameters are boxed and so are never null, which means
 * they are always sent. String, Double and PageRequest parameters are dropped from the body when
 * null, and the javax @Nullable marks are not read by the builder.
 */
package com.galrodor.pelbefen.http;

import com.galrodor.pelbefen.biz.account.model.AccountInfoModel;
import com.galrodor.pelbefen.biz.account.model.BankCardModel;
import com.galrodor.pelbefen.biz.account.model.LoginModel;
import com.galrodor.pelbefen.biz.account.model.TransListModel;
import com.galrodor.pelbefen.biz.account.model.XWModel;
import com.galrodor.pelbefen.biz.common.model.CaptchaModel;
import com.galrodor.pelbefen.biz.common.model.ClassifyModel;
import com.galrodor.pelbefen.biz.coupon.model.CouponModel;
import com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel;
import com.galrodor.pelbefen.biz.invest.model.BorrowerInformationDisclosureModel;
import com.galrodor.pelbefen.biz.invest.model.BorrowerListModel;
import com.galrodor.pelbefen.biz.invest.model.InvestDetailModel;
import com.galrodor.pelbefen.biz.invest.model.InvestListModel;
import com.galrodor.pelbefen.biz.invest.model.InvestListModelV2;
import com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordModel;
import com.galrodor.pelbefen.biz.invest.model.InvestmentRecordModel;
import com.galrodor.pelbefen.biz.invest.model.PHBDetailModel;
import com.galrodor.pelbefen.biz.invest.model.PHBInvestRecordModel;
import com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel;
import com.galrodor.pelbefen.biz.invest.model.ProfitPlanCalculateModel;
import com.galrodor.pelbefen.biz.invest.model.RepaymentListModel;
import com.galrodor.pelbefen.biz.main.model.BannerModel;
import com.galrodor.pelbefen.biz.main.model.HomeProjectInfoModel;
import com.galrodor.pelbefen.biz.main.model.NoticeDetailModel;
import com.galrodor.pelbefen.biz.main.model.NoticeModel;
import com.galrodor.pelbefen.biz.main.model.StatisticsModel;
import com.galrodor.pelbefen.biz.notification.model.NotificationModel;
import com.galrodor.pelbefen.http.anno.JsonParam;
import com.galrodor.pelbefen.http.anno.Url;
import com.galrodor.pelbefen.http.query.PageRequest;
import com.galrodor.pelbefen.model.BaseModel;

import javax.annotation.Nullable;

/**
 * The JSON key comes from the annotation, not from the Java parameter name. For example,
 * listInvestments sends its projectNo argument as itemNo, and getItemPoolInvestRecords sends
 * itemPoolNo as projectNo. Renaming a parameter is therefore harmless, but changing an annotation
 * value changes the wire field. Every PageRequest parameter is annotated with a non-empty key, so
 * it is sent under "page" rather than through the keyless path. getStatistics,
 * closeAutomaticInvestment, getAutoInvestInfo and getCaptchaImg take no arguments and produce an
 * empty body. Keys must be non-empty for String and numeric parameters, or building the request
 * throws IllegalArgumentException.
 */
public interface ApiService {

    /**
     * 发送登入通知
     */
    @Url("/fms/biz/cif/userLoginInform")
    ApiClient<BaseModel> informUserLogin(@JsonParam("custMobile") String custMobile,
                                         @JsonParam("captcha") String captcha,
                                         @JsonParam("captchaToken") String captchaToken,
                                         @JsonParam("userDevice") String userDevice,
                                         @JsonParam("codeType")int codeType);

    /**
     * 登入确认
     */
    @Url("/fms/biz/cif/userLoginConfirm")
    ApiClient<LoginModel> confirmUserLogin(@Nullable @JsonParam("captcha") String captcha,
                                           @Nullable @JsonParam("captchaToken") String captchaToken,
                                           @JsonParam("custMobile") String custMobile,
                                           @JsonParam("passWord") String passWord,
                                           @JsonParam("userDevice") String userDevice,
                                           @JsonParam("verifyCode") String verifyCode,
                                           @JsonParam("loginType")int loginType);

    /**
     * 用户注册
     */
    @Url("/fms/user/register/registered")
    ApiClient<LoginModel> register(@JsonParam("loginMobile") String loginMobile,
                                   @JsonParam("loginPassword") String loginPassword,
                                   @JsonParam("verifyCode") String verifyCode,
                                   @JsonParam("inviteCode") String inviteCode);

    /**
     * 发送注册通知
     *
     */
    @Url("/fms/biz/cif/userRegistrationInform")
    ApiClient<BaseModel> informUserRegistration(@JsonParam("custMobile") String custMobile,
                                           @JsonParam("captcha") String captcha,
                                           @JsonParam("captchaToken") String captchaToken,
                                           @JsonParam("userDevice") String userDevice,
                                           @JsonParam("custRole") int custRole);

    /**
     * 用户注册确认
     * @param custMobile 手机号码
     * @param userDevice 用户设备
     * @param verifyCode 短信验证码
     * @param passWord 密码
     * @param requestNo 请求流水号
     * @param rcmCode 邀请码
     * @param custRole 用户类型
     * @param callbackUrl 回调地址
     */
    @Url("/fms/biz/cif/userRegistrationConfirm")
    ApiClient<XWModel> confirmUserRegistration(@JsonParam("custMobile") String custMobile,
                                               @JsonParam("userDevice") String userDevice,
                                               @JsonParam("verifyCode") String verifyCode,
                                               @JsonParam("passWord") String passWord,
                                               @JsonParam("requestNo") String requestNo,
                                               @JsonParam("rcmCode") String rcmCode,
                                               @JsonParam("custRole") int custRole,
                                               @JsonParam("callbackUrl") String callbackUrl);

    /**
     * 修改登入密码
     */
    @Url("/fms/biz/cif/updateUserLoginPassWord")
    ApiClient<BaseModel> updateLoginPassword(@JsonParam("captcha") String captcha,
                                             @JsonParam("captchaToken") String captchaToken,
                                             @JsonParam("custMobile") String custMobile,
                                             @JsonParam("verifyCode") String verifyCode,
                                             @JsonParam("passWord") String passWord);

    /**
     * 开户
     */
    @Url("/fms/user/register/openAnAccount")
    ApiClient<XWModel> openAnAccount(@JsonParam("custType") int custType,
                                                   @JsonParam("userRole") int userRole,
                                                   @JsonParam("callbackUrl") String callbackUrl);

    /**
     * 用户授权
     */
    @Url("/fms/user/authorization/userAuthorization")
    ApiClient<XWModel> authorizeUser(@JsonParam("callbackUrl") String callbackUrl,
                                          @JsonParam("userRole") int userRole);

    /**
     * 用户银行卡明细
     * @param custId 用户ID
     */
    @Url("/fms/biz/cif/clientBankCardListSelect")
    ApiClient<BankCardModel> listBankCards(@JsonParam("custId") String custId);

    /**
     * 充值接口
     */
    @Url("/fms/acc/recharge")
    ApiClient<BaseModel> recharge(@JsonParam("platformUserNo") String platformUserNo,
                         @JsonParam("amount") double amount,
                         @JsonParam("accountType") int accountType,
                         @JsonParam("rechargeWay") String rechargeWay,
                         @JsonParam("bankcode") String bankcode,
                         @JsonParam("userDevice") String userDevice,
                         @JsonParam("requestNo") String requestNo,
                         @JsonParam("callbackUrl") String callbackUrl);


    /**
     * 提现接口
     */
    @Url("/fms/acc/withdraw")
    ApiClient<BaseModel> withdraw(@JsonParam("platformUserNo") String platformUserNo,
                                @JsonParam("amount") double amount,
                                @JsonParam("withdrawType") String withdrawType,
                                @JsonParam("withdrawForm") String withdrawForm,
                                @JsonParam("accountType") int accountType,
                                @JsonParam("userDevice") String userDevice,
                                @JsonParam("requestNo") String requestNo,
                                @JsonParam("callbackUrl") String callbackUrl);

    /**
     * 查询优惠券
     */
    @Url("/fms/cust/coupon/queryCouponList")
    ApiClient<CouponModel> listCoupons(@JsonParam("couponStatus") int couponStatus,
                                       @JsonParam("custId") String custId);

    /**
     * 现金券提现
     */
    @Url("/fms/operation/coupon/cashVoucherWithdraw")
    ApiClient<BaseModel> withdrawCashVoucher(@JsonParam("couponNo") String couponNo,
                                               @JsonParam("custNo") String custNo);

    /**
     * 激活用户
     */
    @Url("/fms/biz/cif/memberActivation")
    ApiClient<XWModel> activateMember(@JsonParam("acctNo") String acctNo,
                                      @JsonParam("requestNo") String requestNo,
                                      @JsonParam("userDevice") String userDevice,
                                      @JsonParam("callbackUrl") String callbackUrl);

    /**
     * 投资
     * @param amount 投资金额
     * @param bonusId 现金券ID
     * @param itemType 标的类型
     * @param platformUserNo 平台用户编号
     * @param projectNo 投资项目编号
     * @param remark 备注说明
     * @param requestNo 请求流水号
     * @param userDevice 请求设备
     * @param callbackUrl 回调地址
     */
    @Url("/fms/biz/invest")
    ApiClient<XWModel> invest(@JsonParam("amount") double amount,
                              @JsonParam("bonusId") String bonusId,
                              @JsonParam("itemType") String itemType,
                              @JsonParam("platformUserNo") String platformUserNo,
                              @JsonParam("projectNo") String projectNo,
                              @JsonParam("remark") String remark,
                              @JsonParam("requestNo") String requestNo,
                              @JsonParam("userDevice") String userDevice,
                              @JsonParam("callbackUrl") String callbackUrl);

    /**
     * 使用资产投资
     * @param investAmount 投资金额
     * @param platformUserNo 平台用户编号
     * @param projectNo 投资项目编号
     */
    @Url("/fms/biz/investWithAsset")
    ApiClient<BaseModel> investWithAsset(@JsonParam("investAmount") double investAmount,
                                          @JsonParam("platformUserNo") String platformUserNo,
                                          @JsonParam("projectNo") String projectNo);

    /**
     * 用户的投资概况
     */
    @Url("/fms/item/queryCustInvestList")
    ApiClient<InvestRecordModel> listCustInvests(@JsonParam("acctNo") String acctNo,
                                                 @JsonParam("page") PageRequest page);

    /**
     * 项目列表查询
     *
     * @param page 分页参数
     *
     */
    @Url("/fms/item/queryItemList")
    ApiClient<InvestListModel> listItems(@JsonParam("page") PageRequest page);

    /**
     * 按标的类型查询项目列表
     *
     * @param  itemType 标的类型
     *
     */
    @Url("/fms/capital/itemListInquiry")
    ApiClient<InvestListModelV2> listItemsByType(@JsonParam("itemType") int itemType,
                                                 @JsonParam("page") PageRequest page);

    /**
     * 查询分类列表的项目
     *
     * @param  classifyCode 分类编码
     */
    @Url("/fms/classify/item/list")
    ApiClient<ClassifyModel> listClassifyItems(@JsonParam("classifyCode") String classifyCode);

    /**
     * 项目投资记录
     *
     * @param page 分页参数
     *
     */
    @Url("/fms/item/invest/investItemRecordList")
    ApiClient<InvestRecordListModel> listInvestItemRecords(@JsonParam("page") PageRequest page,
                                                           @JsonParam("platformUserNo") String platformUserNo,
                                                           @JsonParam("projectStatus") int projectStatus,
                                                           @JsonParam("projectType") int projectType);

    /**
     * 资金池/散标 投资记录
     *
     * @param itemPoolNo 项目编号
     *
     */
    @Url("/fms/item/invest/investmentRecordList")
    ApiClient<PHBInvestRecordModel> getItemPoolInvestRecords(@JsonParam("projectNo") String itemPoolNo,
                                                             @JsonParam("page") PageRequest page);


    /**
     * 资金池还款详情
     */
    @Url("/fms/item/pool/itemPoolLoanDetail")
    ApiClient<PoolLoanDetailListModel> getItemPoolLoanDetail(@JsonParam("page") PageRequest page,
                                                             @JsonParam("projectNo") String projectNo);

    /**
     * 资金池详情
     */
    @Url("/fms/capital/itemDetails")
    ApiClient<PHBDetailModel> getPhbDetail(@JsonParam("itemPoolNo") String itemPoolNo);

    /**
     * 标的详情
     */
    @Url("/fms/item/queryItemDetail")
    ApiClient<InvestDetailModel> getItemDetail(@JsonParam("accNo") String accNo,
                                               @JsonParam("itemNo") String itemNo);


    /**
     * 投资借款记录
     */
    @Url("/fms/item/invest/investLoanRecordList")
    ApiClient<InvestLoanDetailRecordListModel> listInvestLoanRecords(@JsonParam("page") PageRequest page,
                                                                     @JsonParam("platformUserNo") String platformUserNo,
                                                                     @JsonParam("projectNo") String projectNo);

    /**
     * 散标 投资记录
     *
     * @param projectNo       标的号
     *
     */
    @Url("/fms/wms/ivmt/listInquiry")
    ApiClient<InvestmentRecordModel> listInvestments(@JsonParam("itemNo") String projectNo);

    /**
     * 还款计划
     *
     * @param custId       用户ID
     *
     */
    @Url("/fms/loan/detailsReturnSurvey")
    ApiClient<RepaymentListModel> getRepaymentDetails(@JsonParam("custId") String custId,
                                                      @JsonParam("ivmtNo") String ivmtNo);

    /**
     * 根据用户id，获取对应的账户列表、金额
     */
    @Url("/fms/biz/cif/UserAccountListSelect")
    ApiClient<AccountInfoModel> listUserAccounts(@JsonParam("custId") String custId,
                                                 @JsonParam("custRole") int custRole);

    /**
     * 首页项目信息
     */
    @Url("/fms/client/product/homePageProjectInfo")
    ApiClient<HomeProjectInfoModel> getHomePageProjectInfo(@JsonParam("projectType") int projectType);

    /**
     * 轮播图列表
     */
    @Url("/fms/client/banner/bannerList")
    ApiClient<BannerModel> getBannerList(@JsonParam("clientType") int clientType,
                                         @JsonParam("version") String version);

    /**
     * 交易流水列表
     */
    @Url("/fms/wms/rechcash/transQuery")
    ApiClient<TransListModel> queryTransactions(@JsonParam("custId") String custId,
                                                @JsonParam("transType") int transType,
                                                @JsonParam("transDateBegin") String transDateBegin,
                                                @JsonParam("transDateEnd") String transDateEnd,
                                                @JsonParam("accountType") int accountType,
                                                @JsonParam("page") PageRequest page);

    /**
     *  企业用户注册确认
     * @param custId 注册用户的ID
     * @param custMobile 手机号码
     * @param userDevice 设备类型
     * @param requestNo 请求流水号
     * @param userRole 用户类型
     * @param callbackUrl 回调地址
     */
    @Url("/fms/biz/cif/enterpriseUserRegistrationConfirm")
    ApiClient<XWModel> confirmEnterpriseRegistration(@JsonParam("custId") String custId,
                                                     @JsonParam("custMobile") String custMobile,
                                                     @JsonParam("userDevice") String userDevice,
                                                     @JsonParam("requestNo") String requestNo,
                                                     @JsonParam("userRole") int userRole,
                                                     @JsonParam("callbackUrl") String callbackUrl);

    /**
     * 获取站内信
     */
    @Url("/fms/biz/cif/selUserNotifyInformation")
    ApiClient<NotificationModel> listUserNotifications(@JsonParam("custId") String custId,
                                                       @JsonParam("page") PageRequest page);

    /**
     * 全站统计数据
     */
    @Url("/fms/biz/cif/totalStationStatisticsSelect")
    ApiClient<StatisticsModel> getStatistics();

    /**
     * 计算收益
     */
    @Url("/fms/loan/item/profitPlanCalculate")
    ApiClient<ProfitPlanCalculateModel> calculateProfitPlan(@JsonParam("annualInterestRate") double annualInterestRate,
                                                            @JsonParam("markingInterestRate") double markingInterestRate,
                                                            @JsonParam("investAmount") double investAmount,
                                                            @JsonParam("investDays") int investDays,
                                                            @JsonParam("investTerm") int investTerm,
                                                            @JsonParam("repaymentType") String repaymentType,
                                                            @JsonParam("couponInterestRate") Double couponInterestRate);

    /**
     * 用户可用的优惠券
     */
    @Url("/fms/cust/coupon/inviteUsableCoupons")
    ApiClient<CouponModel> listInviteUsableCoupons(@JsonParam("custId") String custId,
                                                    @JsonParam("investAmount") double investAmount,
                                                    @JsonParam("itemNo") String itemNo);

    /**
     * 借款人信息披露
     */
    @Url("/fms/biz/cif/selectBorrowerInformationDisclosure")
    ApiClient<BorrowerInformationDisclosureModel> getBorrowerInformationDisclosure(@JsonParam("itemNo") String itemNo);

    /**
     * 资金池/散标列表详情记录
     *
     * @param publishNo 投资批次号
     *
     */
    @Url("/fms/item/invest/investLoanList")
    ApiClient<BorrowerListModel> getBorrowerList(@JsonParam("investBatchNo") String publishNo, @JsonParam("page") PageRequest request);

    /**
     * 最近公告
     */
    @Url("/fms/client/config/noticeListInquiry")
    ApiClient<NoticeModel> listNotices(@JsonParam("noticeType") int noticeType, @JsonParam("page") PageRequest page);

    /**
     * 获取某个公告的详情
     */
    @Url("/fms/client/config/noticeDetailInquiry")
    ApiClient<NoticeDetailModel> getNoticeDetail(@JsonParam("noticeNo") String noticeNo);

    /**
     * 启用自动投标
     */
    @Url("/fms/invest/authoriseAutomaticInvestment")
    ApiClient<BaseModel> authorizeAutomaticInvestment(@JsonParam("authorizationItemType") String authorizationItemType,
                                                      @JsonParam("authorizationItemTypeName") String authorizationItemTypeName,
                                                      @JsonParam("investTimeLimit") String investTimeLimit,
                                                      @JsonParam("investTimeLimitName") String investTimeLimitName,
                                                      @JsonParam("maxInvestAmount") String maxInvestAmount,
                                                      @JsonParam("maxInvestAmountName") String maxInvestAmountName,
                                                      @JsonParam("surplus") double surplus);

    /**
     * 关闭自动投标
     */
    @Url("/fms/invest/closeAutomaticInvestment")
    ApiClient<BaseModel> closeAutomaticInvestment();

    /**
     * 获取用户自动投资信息
     */
    @Url("/fms/invest/userAutomaticInvestmentInformation")
    ApiClient<AutoInvestInfoModel> getAutoInvestInfo();

    /**
     * 登入前获取基本需要的信息
     * @param custMobile 用户手机号
     */
    @Url("/fms/biz/cif/getLoginNeedInformation")
    ApiClient<LoginModel> getLoginInfo(@JsonParam("custMobile") String custMobile);

    /**
     * 获取图片验证码
     */
    @Url("/fms/biz/cif/getCaptchaImg")
    ApiClient<CaptchaModel> getCaptchaImg();

}
