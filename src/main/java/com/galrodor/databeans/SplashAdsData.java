/*
 * Splash-screen ad record that sets dataType to 10 when constructed.
 */
package com.galrodor.databeans;

/**
 * <p>启动页广告 数据实体类</p>
 */
public class SplashAdsData extends AdsData {
    public SplashAdsData() {
        dataType = 10;
    }
}
