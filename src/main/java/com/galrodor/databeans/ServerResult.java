/*
 * Holds the outcome of one processed server request and turns the server's string error code into
 * a user-facing string resource id plus an app-side integer code. Request handling fills the
 * public fields, and responseCode carries the server's code. getErrorInfoResIdBaseCode compares
 * that code against the ERROR_ string constants and reports a match through the paired R.string id
 * and the CODE_ integer it stores in serverResponseCode. serverResponseCode only means something
 * after that method has run, since nothing else in the class assigns it.
 */
package com.galrodor.databeans;

import com.galrodor.pelbefen.R;

/**
 * <p>网络请求服务器响应处理后的结果类</p>
 */
public class ServerResult {
    /**
     * Success flag for the request. getErrorInfoResIdBaseCode does not read it, so the caller has
     * to check it before asking for an error message.
     */
    public boolean isOk;
    /**
     * Response payload kept as a raw string; nothing in this class parses it.
     */
    public String data;
    public String errorInfo; // 具体错误信息
    /**
     * Cookie string carried with the result. toString prints it in full, so logging a ServerResult
     * also logs this value.
     */
    public String cookie;
    /**
     * Compared by exact, case-sensitive string equality in getErrorInfoResIdBaseCode; null or any
     * unlisted value falls through to the unknown-error message.
     */
    public String responseCode;// API响应时返回的响应结果码
    /**
     * Raw response text, kept apart from data; the error mapping never consults it.
     */
    public String responseStr;
    /**
     * Message text from the response; the choice of error resource does not depend on it.
     */
    public String msg;
    /**
     * App-side integer codes written into serverResponseCode. The mapping method resets to 0 on
     * every call, so a result that matched no known server code cannot be told apart from
     * CODE_ERROR_UNKNOW.
     */
    public static final int CODE_ERROR_UNKNOW = 0;
    public static final int CODE_PROJECT_FINISHED = 1;// 该标的已结束
    public static final int CODE_ACCOUNT_OR_PW_ERROR = 2;// 账号或密码错误
    public static final int CODE_REGIESTED_ALREADY = 3;// 当前手机号码已注册
    public static final int CODE_REGISTED_FAIL = 4;// 注册失败
    public static final int CODE_PHONE_NON_REGIESTED = 5;// 当前手机不存在未注册
    public static final int CODE_NON_LOGINED = 6;// 未登录或者登录已失效
    public static final int CODE_PHONE_IN_BLACKLIST = 7;// 手机号在黑名单
    public static final int CODE_SERVICE_REQUEST_FAIL = 8;// 服务请求失败
    public static final int CODE_VERTIFY_CODE_ERROR = 9;// 验证码错误
    public static final int CODE_EASY_PAY_SERVICE_ERROR = 10;// 易支付服务错误
    public static final int CODE_EASY_PAY_IllEGAL_RESPONSE_DATA = 11;// 易支付返回非法数据
    public static final int CODE_USER_ACCOUNT_NOT_VERTIFIED = 12;/* 账户未经过认证 */
    public static final int CODE_USER_ACCOUNT_NO_ENOUGH_MONEY = 13;/* 账户余额不足 */
    public static final int CODE_USER_RECHARGE_MONEY_LESS_THAN_LOAN_OUT = 14;/* 账户中用于充值的钱不够 */
    public static final int CODE_USER_UPLOAD_PROJECT_PICS_FAIL = 15;/* 用户上传标的图片失败 */
    public static final int CODE_ERROR_NO_NET = 16;/* 网络无连接 */
    public static final int CODE_PUBLISH_PROJECT_FAIL = 17;/* 发布项目失败 */
    public static final int CODE_A_PROJECT_AREADY_IN_CHECKING = 18;/* 已经存在一个等待审核中的借款 */
    public static final int CODE_USER_UPLOADED_PROJECT_PICS_INFO_FAIL = 19;/* 用户上传项目图片信息失败 */
    public static final int CODE_THE_PHONE_NO_INVALID = 20;/* 手机号码无效 */
    public static final int CODE_TRADE_MONEY_BIGGER_THAN_MAX_INVEST = 21;/* 交易金额大于该借款的最大投标限额 */
    public static final int CODE_TRADE_MONEY_LESS_THAN_MIN_INVEST = 22;/* 交易金额小于该借款的最小投标限额 */
    public static final int CODE_LEFT_MONEY_LESS_THAN_MIN_LIMIT_AFTER_INVEST = 23;/* 投标后账户余额少于该借款最小投标限额 */
    public static final int CODE_OLD_PW_ERROR = 24;/* 旧密码错误 */
    /**
     * Set when responseCode equals ERROR_ACCOUT_NOT_NEED_VERTIFY_AGAIN.
     */
    public static final int CODE_ACCOUNT_NOT_NEED_VERTIFY_AGAIN = 25;
    public static final int CODE_API_RESPONSE_DATE_ILLEGAL = 26;/* 数据格式错误 */
    public static final int CODE_NO_CAN_USED_BANK_CARDS = 27;/* 没有可以使用的银行卡 */
    public static final int CODE_A_PROJECT_ALREADY_IN_COLLECTING = 28;/* 已经存在一个正在投标中的借款 */
    public static final int CODE_PROJECT_CAN_NOT_CANCEL_MANNULLY = 29;/* 当前的投标项目不能手动取消 */
    public static final int CODE_USER_ID_HAD_VERTIFIED = 30;/* 用户证件信息已校验过 */
    public static final int CODE_USER_ID_ERROR_OR_NOT_EXIST = 31;/* 用户证件信息错误或不存在 */
    public static final int CODE_LIMIT_UPLOAD_PICS_COUNT = 32;/* 上传的图片超过限定数量或者未上传任何图片 */
    public static final int CODE_INVEST_MONEY_MORE_THAN_LEFT = 33;/* 投资金额大于标的剩余可投资金额 */
    public static final int CODE_GET_VERTIFY_CODE_OUT_OF_LIMIT = 34;/* 获取验证码次数超出限制 */
    public static final int CODE_USER_ID_VERTIFIED_DUPLICATION = 35;/* 用户的证件已被验证 */
    public static final int CODE_NOT_AUTHORISE_AUTO_REPAY = 36;/* 用户未授权自动还款 */
    public static final int CODE_INVALID_PROJECT_ID = 37;/* 不存在的借款项目id */
    public static final int CODE_HAVA_A_PROJECT = 38;/* 已经存在一个项目 */
    public static final int CODE_MODIFY_PASSWORD = 39;/* 修改密码 */
    public static final int CODE_ERROR_IMG = 40;/* 请输入正确的验证码 */
    public static final int CODE_OPEN_FY_ACCOUNT=41;//开通方联账户
    public static final int CODE_ACOUNT_TRANSLATE=42;//划转账户
    public static final int CODE_MONEY_TRANSLATE=43;//余额划转
    /**
     * These negative values sit outside the 0 to 43 range the positive codes use, and
     * getErrorInfoResIdBaseCode never assigns either of them.
     */
    public static final int CODE_ERROR_NON_CONTACT_SERVER = -1;/* 连接失败 */
    public static final int CODE_DEF_NO_MEANING = -2;/* 默认值，无具体含义 */
    /**
     * Server-side error codes. Each is matched in full against responseCode, so a code with extra
     * whitespace or different letter case finds no branch and is reported as an unknown error.
     */
    public static final String ERROR_PROJECT_FINISHED = "shuabao.user.account.00010008";// 该标的已结束
    public static final String ERROR_ACCOUT_NOT_NEED_VERTIFY_AGAIN = "shuabao.user.account.00010018";// 账户不需要二次认证
    public static final String ERROR_ACCOUNT_OR_PW_ERROR = "hlpc.crane.sso.00010001";// 账号或密码错误
    /**
     * Unlike its dotted neighbours, this code is a bare numeric string. It is still compared as
     * text, so responseCode must be exactly this string to match.
     */
    public static final String ERROR_VERTIFY_IMG_CODE_ERROR = "501";// 验证码不正确
    public static final String ERROR_ACCOUNT_PHONE_REGIESTED_ALREADY = "hlpc.crane.sso.00010002";// 当前手机号码已注册
    public static final String ERROR_REGISTED_FAIL = "hlpc.crane.sso.00010003";// 注册失败
    public static final String ERROR_PHONE_NON_REGIESTED = "hlpc.crane.sso.00010007";// 当前手机不存在未注册
    public static final String ERROR_NON_LOGINED = "hlpc.crane.security.00010002";// 未登录或者登录已失效
    public static final String ERROR_ACCOUNT_PHONE_IN_BLACKLIST = "hlpc.crane.sso.00010005";// 手机号在黑名单
    public static final String ERROR_SERVICE_REQUEST_FAIL = "shuabao.user.account.00010001";// 服务请求失败
    public static final String ERROR_VERTIFY_CODE_ERROR = "hlpc.crane.sso.00010006";// 验证码错误
    public static final String ERROR_EASY_PAY_SERVICE_ERROR = "hlpc.shuabao.consign.00010001"; // 易支付服务错误
    public static final String ERROR_EASY_PAY_IllEGAL_RESPONSE_DATA = "hlpc.shuabao.consign.00010002";// 易支付返回非法数据
    public static final String ERROR_USER_NOT_REAL_NAME_VERTIFIED = "shuabao.user.account.00010010";// 用户未进行实名认证
    public static final String ERROR_USER_ACCOUNT_NO_ENOUGH_MONEY = "shuabao.user.account.00010011";// 用户账户余额不足
    public static final String ERROR_A_PROJECT_AREADY_IN_CHECKING = "shuabao.creditor.00010005";// 已经存在一个等待审核中的借款
    public static final String ERROR_THE_PHONE_IS_INVALID = "hlpc.crane.sso.00010008";// 手机号码无效
    public static final String ERROR_INVEST_MONEY_MORE_THAN_MAX_LIMIT = "shuabao.user.account.00010012";// 投资金额高于最大可投额度
    public static final String ERROR_INVEST_MONEY_LESS_THAN_MIN_LIMIT = "shuabao.user.account.00010013";// 投资金额低于最小可投额度
    public static final String ERROR_LEFT_MONEY_LESS_THAN_MIN_LIMIT_AFTER_CUR_INVEST = "shuabao.user.account.00010014";// 此次提交的投资金额将导致账户余额低于项目的最小投标限额
    public static final String ERROR_SOURCE_OLD_PW_ERROR = "shuabao.user.account.00010017";// 用户输入的原始密码不正确
    public static final String ERROR_API_RESPONSE_DATA_ILLEGAL = "shuabao.user.account.00010019";// 数据格式错误
    public static final String ERROR_NO_CAN_USED_BANK_CARDS = "shuabao.user.account.00010022";// 没有可以使用的银行卡
    public static final String ERROR_A_PROJECT_AREADY_IN_COLLECTING = "shuabao.creditor.00010002";// 已经存在一个正在投标中的借款
    public static final String ERROR_PROJECT_CAN_NOT_CANCEL_MANUALLY = "shuabao.creditor.00010004";// 当前的投标项目不能手动取消
    public static final String ERROR_USER_ID_HAD_VERTIFIED = "hlpc.shuabao.consign.00011102";// 用户证件信息已校验过
    public static final String ERROR_USER_ID_ERROR_OR_NOT_EXIST = "hlpc.shuabao.consign.00011101";// 用户证件信息错误或不存在
    public static final String ERROR_MORE_THAN_UPLOAD_PIC_COUNT = "shuabao.creditor.00010006";// 上传的图片超过限定数量或者未上传任何图片
    public static final String ERROR_INVEST_MONEY_MORE_THAN_LEFT = "shuabao.user.account.00010009";// 投资金额大于标的剩余可投资金额
    public static final String ERROR_GET_VERTIFY_CODE_OUT_OF_LIMIT = "hlpc.crane.message.00010007";// 获取验证码次数超出限制
    public static final String ERROR_USER_ID_VERTIFIED_DUPLICATION = "shuabao.user.account.00010025";// 用户的证件信息已绑定过
    public static final String ERROR_NOT_AUTHORISE_AUTO_REPAY = "hlpc.shuabao.consign.00013106";// 用户未授权自动还款
    public static final String ERROR_INVALID_PROJECT_ID = "shuabao.creditor.00010003";/* 不存在的借款项目id */
    public static final String ERROR_HAVA_A_PROJECT = "hlpc.shuabao.consign.0001";/* 已经存在一个项目 */

    /**
     * Includes only isOk, data, errorInfo, cookie and responseCode; responseStr, msg and
     * serverResponseCode are left out of the output.
     */
    @Override
    public String toString() {
        return "ServerResult [isOk=" + isOk + ", data=" + data + ", errorInfo=" + errorInfo + ", cookie=" + cookie + ", responseCode=" + responseCode + "]";
    }

    /**
     * Starts at 0 and is written only by getErrorInfoResIdBaseCode, which resets it on every call,
     * so read it after that call. Calling the method again recomputes the same value, because the
     * result depends only on responseCode.
     */
    public int serverResponseCode = 0;

    /**
     * <p>根据 responseCode 得到对应错误信息的字符串资源id，同时设置 serverResponseCode</p>
     *
     * @return 错误信息的字符串资源id
     */
    public int getErrorInfoResIdBaseCode() {
        int resId = R.string.invalid_project_id; /* 出现错误的时候，一定给一个明确的错误信息 */
        // Reset before matching so a code from an earlier call cannot survive when responseCode
        // now matches nothing. Branches that set no code leave this at 0.
        serverResponseCode = 0;
        // The first matching branch wins. Every ERROR_ constant is a distinct string, so at most
        // one branch can match, and the order only affects how many comparisons run. Calling
        // equals on the constant keeps a null responseCode from throwing. For example, a
        // responseCode equal to ERROR_ACCOUNT_OR_PW_ERROR fails this test and the next one, then
        // matches the third branch, returning R.string.account_or_pw_error with serverResponseCode
        // set to 2.
        if (ERROR_VERTIFY_IMG_CODE_ERROR.equals(responseCode)) {
            resId = R.string.error_img_code_error;
            serverResponseCode = CODE_ERROR_IMG;
        } else if (ERROR_PROJECT_FINISHED.equals(responseCode)) {/* 项目已经结束 */
            resId = R.string.can_not_inverst_due_to_finished;
            serverResponseCode = CODE_PROJECT_FINISHED;
        } else if (ERROR_ACCOUNT_OR_PW_ERROR.equals(responseCode)) {/* 账号密码错误 */
            resId = R.string.account_or_pw_error;
            serverResponseCode = CODE_ACCOUNT_OR_PW_ERROR;
        } else if (ERROR_ACCOUNT_PHONE_REGIESTED_ALREADY.equals(responseCode)) {/* 该手机号码已经注册 */
            resId = R.string.cur_phone_has_regiested;
            serverResponseCode = CODE_REGIESTED_ALREADY;
        } else if (ERROR_REGISTED_FAIL.equals(responseCode)) {/* 注册失败 */
            resId = R.string.regieste_fail;
            serverResponseCode = CODE_REGISTED_FAIL;
        } else if (ERROR_PHONE_NON_REGIESTED.equals(responseCode)) {/* 手机号没有注册 */
            resId = R.string.cur_phone_not_regiested;
            serverResponseCode = CODE_PHONE_NON_REGIESTED;
        } else if (ERROR_NON_LOGINED.equals(responseCode)) {/* 未登录或登录已失效 */
            resId = R.string.not_login_or_login_state_invalid;
            serverResponseCode = CODE_NON_LOGINED;
        } else if (ERROR_ACCOUNT_PHONE_IN_BLACKLIST.equals(responseCode)) {/* 手机号在黑名单 */
            resId = R.string.account_phone_in_blacklist;
            serverResponseCode = CODE_PHONE_IN_BLACKLIST;
        } else if (ERROR_SERVICE_REQUEST_FAIL.equals(responseCode)) {/* 服务请求失败 */
            resId = R.string.request_server_fail;
            serverResponseCode = CODE_SERVICE_REQUEST_FAIL;
        } else if (ERROR_VERTIFY_CODE_ERROR.equals(responseCode)) {/* 验证码错误 */
            resId = R.string.vertify_code_error_try_again;
            serverResponseCode = CODE_VERTIFY_CODE_ERROR;
        } else if (ERROR_USER_NOT_REAL_NAME_VERTIFIED.equals(responseCode)) {/* 用户未进行实名认证 */
            resId = R.string.user_account_not_vertified;
            serverResponseCode = CODE_USER_ACCOUNT_NOT_VERTIFIED;
        } else if (ERROR_USER_ACCOUNT_NO_ENOUGH_MONEY.equals(responseCode)) {/* 用户账户余额不足 */
            resId = R.string.user_account_no_enough_money;
            serverResponseCode = CODE_USER_ACCOUNT_NO_ENOUGH_MONEY;
        } else if (ERROR_A_PROJECT_AREADY_IN_CHECKING.equals(responseCode)) {/* 已经存在一个等待审核中的借款 */
            resId = R.string.a_project_already_in_checking;
            serverResponseCode = CODE_A_PROJECT_AREADY_IN_CHECKING;
        } else if (ERROR_THE_PHONE_IS_INVALID.equals(responseCode)) {/* 手机号码无效 */
            resId = R.string.the_phone_is_invalid;
            serverResponseCode = CODE_THE_PHONE_NO_INVALID;
        } else if (ERROR_INVEST_MONEY_MORE_THAN_MAX_LIMIT.equals(responseCode)) {/* 投资金额大于该借款的最大投标限额 */
            resId = R.string.invest_money_more_than_max_limit;
            serverResponseCode = CODE_TRADE_MONEY_BIGGER_THAN_MAX_INVEST;
        } else if (ERROR_INVEST_MONEY_LESS_THAN_MIN_LIMIT.equals(responseCode)) {/* 投资金额小于该借款最小投标限额 */
            resId = R.string.invest_money_less_than_min_limit;
            serverResponseCode = CODE_TRADE_MONEY_LESS_THAN_MIN_INVEST;
        } else if (ERROR_LEFT_MONEY_LESS_THAN_MIN_LIMIT_AFTER_CUR_INVEST.equals(responseCode)) {/* 投标后账户余额少于该借款最小投标限额 */
            resId = R.string.left_money_less_than_min_limit;
            serverResponseCode = CODE_LEFT_MONEY_LESS_THAN_MIN_LIMIT_AFTER_INVEST;
        } else if (ERROR_SOURCE_OLD_PW_ERROR.equals(responseCode)) {/* 旧密码错误 */
            resId = R.string.inputed_old_pw_error;
            serverResponseCode = CODE_OLD_PW_ERROR;
        } else if (ERROR_ACCOUT_NOT_NEED_VERTIFY_AGAIN.equals(responseCode)) {/* 账户已经认证过了 */
            resId = R.string.account_not_need_vertify_again;
            serverResponseCode = CODE_ACCOUNT_NOT_NEED_VERTIFY_AGAIN;
        } else if (ERROR_API_RESPONSE_DATA_ILLEGAL.equals(responseCode)) {/* 服务器返回数据格式不标准 */
            resId = R.string.api_response_data_illegal;
            serverResponseCode = CODE_API_RESPONSE_DATE_ILLEGAL;
        } else if (ERROR_NO_CAN_USED_BANK_CARDS.equals(responseCode)) {/* 没有可以使用的银行卡 */
            resId = R.string.no_can_used_bank_card;
            serverResponseCode = CODE_NO_CAN_USED_BANK_CARDS;
        } else if (ERROR_A_PROJECT_AREADY_IN_COLLECTING.equals(responseCode)) {/* 已经存在一个正在投标中的借款 */
            resId = R.string.a_project_already_in_collecting;
            serverResponseCode = CODE_A_PROJECT_ALREADY_IN_COLLECTING;
        } else if (ERROR_PROJECT_CAN_NOT_CANCEL_MANUALLY.equals(responseCode)) {/* 当前的投标项目不能手动取消 */
            resId = R.string.can_not_cancel_cur_project;
            serverResponseCode = CODE_PROJECT_CAN_NOT_CANCEL_MANNULLY;
        } else if (ERROR_USER_ID_HAD_VERTIFIED.equals(responseCode)) {/* 用户证件信息已验证过 */
            resId = R.string.user_id_had_vertified;
            serverResponseCode = CODE_USER_ID_HAD_VERTIFIED;
        } else if (ERROR_USER_ID_ERROR_OR_NOT_EXIST.equals(responseCode)) {/* 用户证件信息错误或不存在 */
            resId = R.string.user_id_error_or_not_exist;
            serverResponseCode = CODE_USER_ID_ERROR_OR_NOT_EXIST;
        } else if (ERROR_MORE_THAN_UPLOAD_PIC_COUNT.equals(responseCode)) {/* 超出上传图片限制 */
            resId = R.string.more_than_limit_upload_pic_count;
            serverResponseCode = CODE_LIMIT_UPLOAD_PICS_COUNT;
        } else if (ERROR_INVEST_MONEY_MORE_THAN_LEFT.equals(responseCode)) {/* 投资金额大于标的剩余可投资金额 */
            resId = R.string.invest_money_more_than_left;
            serverResponseCode = CODE_INVEST_MONEY_MORE_THAN_LEFT;
        } else if (ERROR_GET_VERTIFY_CODE_OUT_OF_LIMIT.equals(responseCode)) {
            resId = R.string.get_vertify_code_out_of_limit;
            serverResponseCode = CODE_GET_VERTIFY_CODE_OUT_OF_LIMIT;
        } else if (ERROR_USER_ID_VERTIFIED_DUPLICATION.equals(responseCode)) {
            resId = R.string.user_id_vertified_duplication;
            serverResponseCode = CODE_USER_ID_VERTIFIED_DUPLICATION;
        } else if (ERROR_NOT_AUTHORISE_AUTO_REPAY.equals(responseCode)) {
            resId = R.string.not_authorise_auto_repay;
            serverResponseCode = CODE_NOT_AUTHORISE_AUTO_REPAY;
        } else if (ERROR_INVALID_PROJECT_ID.equals(responseCode)) {
            serverResponseCode = CODE_INVALID_PROJECT_ID;
        } else if (ERROR_HAVA_A_PROJECT.equals(responseCode)) {
            resId = R.string.hava_a_project;
            serverResponseCode = CODE_HAVA_A_PROJECT;
        } else if (ERROR_EASY_PAY_SERVICE_ERROR.equals(responseCode)) {/* 易支付服务错误 */
            resId = R.string.unknow_error;
        } else {/* 易支付返回非法数据及其他未知错误 */
            resId = R.string.unknow_error;
        }
        // Every path either assigns resId or keeps the default, so a message id comes back for any
        // responseCode, null included.
        return resId;
    }
}
