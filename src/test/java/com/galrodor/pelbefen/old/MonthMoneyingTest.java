/*
 * Opens each of three CommonWebViewActivity subclasses with an action_url extra that points at a
 * stub page. Through the PostRecordingWebView shadow, it checks that each screen's web view last
 * loaded exactly that URL.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galrodor.pelbefen.CommonWebViewActivity;
import com.galrodor.pelbefen.MonthMoneyingActivity;
import com.galrodor.pelbefen.MonthMoneyingDetail;
import com.galrodor.pelbefen.WebViewDetail;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.Gateway.PostRecordingWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The old web pages open the stub's page they are given. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PostRecordingWebView.class)
public class MonthMoneyingTest {

    @Test
    public void pagesOpenFromTheStub() {
        // Built once, so all three screens are checked against the same page.
        String url = Backend.server().baseUrl() + "h5/agreement/loan";
        for (Class<? extends CommonWebViewActivity> screen : List.of(MonthMoneyingActivity.class, MonthMoneyingDetail.class,
                WebViewDetail.class)) {
            // form_title is passed as each screen expects, but only the loaded URL is asserted.
            Intent intent = new Intent().putExtra("action_url", url).putExtra("form_title", "月月赚");
            CommonWebViewActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Compares the last URL the screen's web view loaded with the one passed in.
            assertEquals(url, Gateway.page(activity).getLastLoadedUrl());
        }
    }
}
