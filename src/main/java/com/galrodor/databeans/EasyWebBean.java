/*
 * Carries the action URL, request parameters and signing flag for one request, with plain
 * accessors.
 */
package com.galrodor.databeans;

// 联调的数据 javabean
public class EasyWebBean {
    private String actionUrl;// 联调的action
    private String req;// 联调的加密的请求参数

    private boolean sign;// 联调请求是否需要签名操作

    /**
     * Both strings start as "" so a new bean never returns null until a setter passes null.
     */
    public EasyWebBean() {
        actionUrl = "";
        req = "";
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getReq() {
        return req;
    }

    public void setReq(String req) {
        this.req = req;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
