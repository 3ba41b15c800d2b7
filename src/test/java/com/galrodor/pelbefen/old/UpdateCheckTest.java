/*
 * Checks the main screen's version check against the stub server. The RealTabHost shadows let the
 * main screen build real tabs. A reply with version 13 shows no dialog; after the server reports
 * 14 as forced, pause and resume run the check again, and a dialog that cannot be cancelled
 * appears, whose update button starts the download and closes the main screen.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galrodor.pelbefen.PelbefenActivity;
import com.galrodor.pelbefen.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** O: a version above 13 on the server asks to update (forced: no way around it); "更新" opens the download and leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class UpdateCheckTest {

    @Test
    public void newerVersionAsksToUpdate() {
        StubServer server = Backend.server();
        // Version 13 is treated as the app's own, so this reply is no news.
        server.setAppVersion(13, "", false);
        ActivityController<PelbefenActivity> controller = Robolectric.buildActivity(PelbefenActivity.class).setup();
        PelbefenActivity main = controller.get();
        // Nothing happens to wait for when no dialog shows, so the test waits one second of wall
        // clock for the reply to be handled.
        long second = System.currentTimeMillis() + 1000;
        Backend.await("the first check's reply", () -> System.currentTimeMillis() > second);
        assertEquals("the same version is no news", 0, ShadowDialog.getShownDialogs().size());

        // The "\\n" in the source is a backslash and an n; the dialog must show a real line break.
        server.setAppVersion(14, "修复问题\\n提升速度", true);
        // Resuming runs the check again.
        controller.pause().resume();
        Backend.await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // forced: this question cannot be put away
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复问题\n提升速度", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A forced update cannot be cancelled.
        assertFalse(shadowOf(dialog).isCancelable());

        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download URL is the server's base URL plus app/download/pelbefen.apk.
        assertEquals(server.baseUrl() + "app/download/pelbefen.apk", download.getData().toString());
        assertTrue(main.isFinishing());
    }
}
