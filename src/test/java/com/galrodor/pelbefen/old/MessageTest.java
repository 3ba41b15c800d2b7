/*
 * Logs in a new user whose depository account is opened on the stub, then opens the message list.
 * It waits until at least two data rows have loaded and checks that the first one is the
 * account-opening notice.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.galrodor.databeans.MyMessages;
import com.galrodor.pelbefen.MessageActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** My messages, newest first, as the stub holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageTest {

    @Test
    public void listsMyMessages() {
        StubServer server = Backend.server();
        server.addUser("13911160002", "pass1234", 1);
        // Opening the account is expected to give this user the notice checked below.
        server.openAccount("13911160002", false);
        OldScreens.login("13911160002", "pass1234");

        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.activity_data_listview);
        // Data rows exclude headers and footers; the wait ends at two or more.
        Backend.await("messages", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        // Header views come first in the adapter, so the newest message sits at index
        // getHeaderViewsCount().
        MyMessages newest = (MyMessages) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertTrue(newest.getMsgContent().startsWith("恭喜您，存管账户开通成功"));
    }
}
