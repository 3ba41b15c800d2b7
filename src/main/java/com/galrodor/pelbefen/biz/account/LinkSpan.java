/*
 * Clickable text span: a tap passes the stored string to UiHelper.dialNumber, and the text is
 * drawn in one fixed color.
 */
package com.galrodor.pelbefen.biz.account;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galrodor.pelbefen.ui.UiHelper;

public class LinkSpan extends ClickableSpan {

    private String url;

    LinkSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        UiHelper.dialNumber(url);
    }

    /**
     * Skips super, so ClickableSpan's default underline and link color are not applied; only the
     * paint color is set.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF4A90E2);
    }
}
