/*
 * Ad data variant whose constructor sets the inherited type code to 11.
 */
package com.galrodor.databeans;

public class NomalAdsData extends AdsData {

    public NomalAdsData() {
        dataType = 11;
    }
}
