/*
 * Checks that the invite screen, opened with a FriendBean under the intent_key_invent_friend
 * extra, sends its prefilled message by SMS only when the contact has a mobile number. Both runs
 * click the invite button, confirm the alert with its positive button and idle the main looper.
 * Only then is the shadow SmsManager inspected, so the click's posted work has run first.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.galrodor.databeans.FriendBean;
import com.galrodor.pelbefen.InventFriends;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** Inviting a contact sends the prefilled text by SMS (a contact without a number sends nothing). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InviteTest {

    @Test
    public void invitesBySms() {
        Backend.server().addUser("13911160005", "pass1234", 1);
        OldScreens.login("13911160005", "pass1234");
        // The shadow records the last text sent through the default SmsManager, which lets the
        // first case assert that nothing was sent.
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

        InventFriends noNumber = Robolectric.buildActivity(InventFriends.class,
                new Intent().putExtra("intent_key_invent_friend", new FriendBean())).setup().get();
        click(noNumber, R.id.activity_invitefriends_invent_message);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's button handler runs on the main looper; idling lets it finish before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // A bare FriendBean has no mobile number, so no SMS parameters are recorded.
        assertNull(sms.getLastSentTextMessageParams());

        FriendBean contact = new FriendBean();
        // The number carries dashes, and the assertion below expects them stripped:
        // "139-1116-9999" becomes "13911169999".
        contact.setFriendMobile("139-1116-9999");
        InventFriends invite = Robolectric.buildActivity(InventFriends.class,
                new Intent().putExtra("intent_key_invent_friend", contact)).setup().get();
        click(invite, R.id.activity_invitefriends_invent_message);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
        assertEquals("13911169999", sent.getDestinationAddress());
        // Only the opening of the prefilled text is checked, not the whole message.
        assertTrue(sent.getText().startsWith("我是"));
    }
}
