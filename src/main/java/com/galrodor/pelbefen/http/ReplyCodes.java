/*
 * Reply codes compared with transactionStatus.getReplyCode(); ApiClient treats
 * REPLY_CODE_LOGIN_EXPIRED as a lost login.
 */
package com.galrodor.pelbefen.http;

/**
 * api json reply Code
 */
public final class ReplyCodes {
    /**
     * 登录过期
     */
    public static final String REPLY_CODE_LOGIN_EXPIRED = "100002";

    public static final String REPLY_CODE_23001 = "23001";

    public static final String REPLY_CODE_23004 = "23004";


}
