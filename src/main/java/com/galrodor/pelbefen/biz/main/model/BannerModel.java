/*
 * Response model that carries a list of banners. Jackson reads the JSON dataList array into
 * bannerList. Each Banner holds an image, a bannerType, a link URL, native parameters and a native
 * type, all as plain fields with getters and setters.
 */
package com.galrodor.pelbefen.biz.main.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播条
 */
public class BannerModel extends BaseModel {

    /**
     * The annotation binds the JSON key dataList to this field. Without it, Jackson would expect a
     * key named bannerList.
     */
    @JsonProperty("dataList")
    private List<Banner> bannerList;


    /**
     * Marked Serializable, so a banner and its five fields can be written with Java serialization.
     */
    public static class Banner implements Serializable{
        /**
         * These are the two named values of bannerType. Nothing in this class checks bannerType
         * against them, and an int field that is never set stays 0, which matches neither.
         */
        public static final int TYPE_H5 = 1;
        public static final int TYPE_NATIVE = 2;

        private String bannerImage;
        private int bannerType;
        private String linkUrl;
        private String nativeParams;
        private int nativeType;

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public int getBannerType() {
            return bannerType;
        }

        public void setBannerType(int bannerType) {
            this.bannerType = bannerType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getNativeParams() {
            return nativeParams;
        }

        public void setNativeParams(String nativeParams) {
            this.nativeParams = nativeParams;
        }

        public int getNativeType() {
            return nativeType;
        }

        public void setNativeType(int nativeType) {
            this.nativeType = nativeType;
        }
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }
}
