/*
 * Three checks of developer screens. serverSwitch picks the local server on DevSettingActivity,
 * checks ImageUrlBuilder's base URL, format string and label, then puts both statics back.
 * realNameRangeOpensHttpsCheck opens the range screen with extra a set to 3: picking all only
 * moves the mark, while picking visible starts TestHttpsActivity for a result with request code
 * 100. httpsCheckShowsWhatComesBack points the https check at the stub through a system property
 * and waits for the stub's page text.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.pelbefen.ChooseShowRealNameAreaActivity;
import com.galrodor.pelbefen.DevSettingActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.TestHttpsActivity;
import com.galrodor.pelbefen.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** The server switch, the real-name range (which opens the https check) and the https check's fetch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DevToolsTest {

    private final StubServer server = Backend.server();

    @Test
    public void serverSwitch() {
        // ImageUrlBuilder's fields are static and outlive the test, so they are saved here and
        // restored in finally even when an assertion fails.
        String before = ImageUrlBuilder.serverUrl;
        try {
            DevSettingActivity screen = Robolectric.buildActivity(DevSettingActivity.class).setup().get();
            click(screen, R.id.local_dev);
            assertEquals("http://local.server.example:8080/app/", ImageUrlBuilder.serverUrl);
            assertEquals("http://local.server.example:8080/app/user/login", String.format(ImageUrlBuilder.urlFormat, "user/login"));
            assertEquals("TJJ_SVR:http://local.server.example:8080/app/", ((TextView) screen.findViewById(R.id.dev_text)).getText().toString());
            click(screen, R.id.dev_switch);
            assertTrue(screen.isFinishing());
        } finally {
            ImageUrlBuilder.serverUrl = before;
            // urlFormat is rebuilt as the base followed by %s, the same shape the format check
            // above relies on.
            ImageUrlBuilder.urlFormat = before + "%s";
        }
    }

    @Test
    public void realNameRangeOpensHttpsCheck() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseShowRealNameAreaActivity.class).putExtra("a", 3);
        ChooseShowRealNameAreaActivity screen = Robolectric.buildActivity(ChooseShowRealNameAreaActivity.class, intent).setup().get();
        // The screen opens with the invisible row marked for this extra.
        assertEquals(View.VISIBLE, mark(screen, R.id.rl_choose_invisible));

        click(screen, R.id.rl_choose_all);
        assertEquals(View.VISIBLE, mark(screen, R.id.rl_choose_all));
        assertEquals(View.INVISIBLE, mark(screen, R.id.rl_choose_invisible));
        // Choosing all starts nothing; only the visible choice leads to another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.rl_choose_visible);
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TestHttpsActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(100, next.requestCode);
    }

    @Test
    public void httpsCheckShowsWhatComesBack() {
        // Set before the screen is built, so the fetch the screen makes goes to the stub.
        System.setProperty("pelbefen.httpsTestUrl", server.baseUrl());
        TestHttpsActivity screen = Robolectric.buildActivity(TestHttpsActivity.class).setup().get();
        TextView result = screen.findViewById(R.id.test_https_result);
        Backend.await("fetch", () -> result.getText().toString().contains("Pelbefen stub server"));
    }

    private static int mark(ChooseShowRealNameAreaActivity screen, int row) {
        // The mark is the row's first child, and its visibility shows whether the row is chosen.
        return ((RelativeLayout) screen.findViewById(row)).getChildAt(0).getVisibility();
    }
}
