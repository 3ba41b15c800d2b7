/*
 * Sends three broadcasts straight to PushReceiver and checks its static payload log and the
 * receipt list that PushManager keeps in feedback. Receipts are counted from the size before the
 * broadcasts, because feedback can already hold entries from earlier work in the same process.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.pelbefen.receiver.PushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** O: a pass-through push message is logged and its receipt sent; one without payload only gets the receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushReceiverTest {

    @Test
    public void payloadIsLoggedAndReceiptSent() {
        Context app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().initialize(app);
        int receipts = PushManager.getInstance().feedback.size();
        // payloadLog is static and outlives a single test, so it is cleared before the broadcasts.
        PushReceiver.payloadLog.setLength(0);

        app.sendBroadcast(push(10001).putExtra("payload", "满标通知".getBytes()).putExtra("taskid", "t1").putExtra("messageid", "m1"));
        app.sendBroadcast(push(10001).putExtra("taskid", "t2").putExtra("messageid", "m2"));
        // Between them, the three broadcasts must add exactly two receipts, one for each 10001
        // message; this 10002 message with a client id adds neither a receipt nor a log line.
        app.sendBroadcast(push(10002).putExtra("clientid", "cid-1"));
        // Broadcasts are delivered on the main looper, so idle runs all three before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("满标通知\n", PushReceiver.payloadLog.toString());
        assertEquals(receipts + 2, PushManager.getInstance().feedback.size());
        // Receipt format is taskid|messageid|90001; index receipts + 1 is the second new one, from
        // the broadcast that has no payload.
        assertEquals("t2|m2|90001", PushManager.getInstance().feedback.get(receipts + 1));
    }

    private static Intent push(int action) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), PushReceiver.class.getName()).putExtra("action", action);
    }
}
