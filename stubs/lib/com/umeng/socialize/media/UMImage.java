/*
 * Stand-in for com.umeng.socialize.media.UMImage of the Umeng Share SDK, which no registry
 * serves: an image to share, by URL or by drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String imageUrl;
    private final int imageRes;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.imageRes = 0;
    }

    public UMImage(Context context, int imageRes) {
        this.imageUrl = null;
        this.imageRes = imageRes;
    }
}
