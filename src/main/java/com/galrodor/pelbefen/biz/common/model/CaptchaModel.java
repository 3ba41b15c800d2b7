/*
 * Carries a captcha image string and the token that goes with it, as two plain fields with getters
 * and setters and no logic.
 */
package com.galrodor.pelbefen.biz.common.model;

import com.galrodor.pelbefen.model.BaseModel;

public class CaptchaModel extends BaseModel {
    private String captchaImg;
    private String captchaToken;

    public String getCaptchaImg() {
        return captchaImg;
    }

    public void setCaptchaImg(String captchaImg) {
        this.captchaImg = captchaImg;
    }

    public String getCaptchaToken() {
        return captchaToken;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }
}
