/*
 * Ad record with a content URL and a click URL; its splash and normal type codes are 10 and 11.
 */
package com.galrodor.databeans;

public class AdsData extends BaseData {
		
    public static final byte ADS_DATA_TYPE_4_SPLASH = DATA_CATORY_ADS + 9;
    public static final byte ADS_DATA_TYPE_4_NOMAL = DATA_CATORY_ADS +10;

    protected String adsDataUrl;
    protected String clickActionUrl;
}
