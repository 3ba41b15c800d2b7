/*
 * Reply model that carries a single page address; url stays null until it is set.
 */
package com.galrodor.pelbefen.biz.account.model;

import com.galrodor.pelbefen.model.BaseModel;

/**
 * 存管网关的返回：要打开的页面地址
 */
public class XWModel extends BaseModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
