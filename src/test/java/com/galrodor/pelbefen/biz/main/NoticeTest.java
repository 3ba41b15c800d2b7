/*
 * Checks the notices list and its detail page, and the media reports list, each against the stub
 * backend's seeded rows. Each test builds a list activity, waits for a minimum number of rows,
 * clicks one row, and reads the intent that the click started from the application's shadow. The
 * notice detail is then built from that same intent, so it loads whatever notice the row chose.
 */
package com.galrodor.pelbefen.biz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrodor.pelbefen.CommonWebViewActivity;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Lists;
import com.galrodor.pelbefen.testing.Screens;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** The notices list and detail, and the media reports. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NoticeTest {

    /**
     * The backend is obtained once for the class; these tests use no session.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.server();
    }

    /** The notices (type 2) are listed newest first; a row opens the notice with its title and text. */
    @Test
    public void noticeListOpensDetail() {
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        // The list is the first RecyclerView under the decor view, and the test waits for its rows
        // to arrive from the backend before it checks the newest-first order.
        RecyclerView rows = Lists.awaitRows("notices", Screens.find(list.getWindow().getDecorView(), RecyclerView.class, v -> true), 5);
        assertTrue(Lists.text(rows, 0), Lists.text(rows, 0).contains("关于平台系统升级维护的公告"));

        Lists.click(rows, 0);
        // The intent is read from the application's shadow, where the started intent is expected
        // to be found after the row click.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no detail opened", intent);
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());

        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_page_title);
        Backend.await("notice title", () -> "关于平台系统升级维护的公告".equals(title.getText().toString()));
        BridgeWebView bridge = Screens.find(detail.getWindow().getDecorView(), BridgeWebView.class, v -> true);
        // The bridge view hands out its WebView, and Shadow.extract returns Robolectric's record
        // of what that WebView was asked to load.
        ShadowWebView page = Shadow.extract((WebView) bridge.getView());
        // The notice text arrives as HTML data passed to loadDataWithBaseURL, not as a URL, so the
        // base URL and the data are checked separately.
        ShadowWebView.LoadDataWithBaseURL html = page.getLastLoadDataWithBaseURL();
        assertNotNull("no notice text loaded", html);
        // The base URL has to be the API base so that relative links inside the notice resolve
        // against the backend.
        assertEquals(Constants.ApiUrls.BASE_URL, html.baseUrl);
        assertTrue(html.data, html.data.contains("系统升级"));
    }

    /** The media reports (type 3) are listed; one with a link opens the link, one without opens the notice. */
    @Test
    public void mediaReportOpensLinkOrNotice() {
        MediaReportListActivity list = Robolectric.buildActivity(MediaReportListActivity.class).setup().get();
        RecyclerView rows = Lists.awaitRows("media reports", Screens.find(list.getWindow().getDecorView(), RecyclerView.class, v -> true), 3);
        assertTrue(Lists.text(rows, 0), Lists.text(rows, 0).contains("平台获评年度金融科技创新企业"));

        // Row 0 carries a link, so it opens the generic web view with a page under h5/notice/.
        Lists.click(rows, 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no web page opened", web);
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("com.galrodor.pelbefen.url");
        assertTrue(url, url.startsWith(Backend.server().baseUrl() + "h5/notice/"));

        assertTrue(Lists.text(rows, 2), Lists.text(rows, 2).contains("平台完成银行资金存管上线"));
        // Row 2 carries no link, so it opens the native notice detail, which receives the notice
        // number as an extra.
        Lists.click(rows, 2);
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no notice opened", notice);
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertNotNull(notice.getStringExtra("com.galrodor.pelbefen.notice_no"));
    }

}
