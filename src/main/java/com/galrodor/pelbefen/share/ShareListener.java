/*
 * Receives each share outcome from ShareDialog.Builder, including failures of its own checks.
 */
package com.galrodor.pelbefen.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
