/*
 * Walks a friend request between two stub users through five old screens. A searches B's number,
 * takes the one result and sends the request from FriendConfirm; a press with the note still empty
 * keeps that screen open. B logs in, finds A as a request to accept in the new friends list and
 * accepts from FriendDetail. B then picks A on the remind screen, whose result must carry A's user
 * id. Each screen is built with the bean from the step before, and each network step is awaited on
 * a row count or on the screen finishing.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static com.galrodor.pelbefen.testing.OldScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.galrodor.databeans.FriendBean;
import com.galrodor.databeans.VisibilityUser;
import com.galrodor.pelbefen.FriendConfirm;
import com.galrodor.pelbefen.FriendDetail;
import com.galrodor.pelbefen.NewFriendsActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.SearchFriendsActivity;
import com.galrodor.pelbefen.ToRemindWhoActivity;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** A finds B and asks (an empty note first), B accepts from the new friends and picks A to remind. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FriendsTest {

    @Test
    public void searchAskAcceptAndPick() {
        Backend.server().addUser("13911160003", "pass1234", 1);
        Backend.server().addUser("13911160004", "pass1234", 1);
        OldScreens.login("13911160003", "pass1234");

        SearchFriendsActivity search = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        TextView filter = search.findViewById(R.id.activity_searchfriends_filter_edit);
        filter.setText("13911160004");
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.activity_searchfriends_data_listview);
        Backend.await("search result", () -> rows(list) == 1);
        // The adapter counts the list's header, so position 1 is the first result.
        FriendBean b = (FriendBean) list.getAdapter().getItem(1);
        assertEquals(FriendBean.FRIEND_TYPE_HAVE_REGISTERED, b.getFriendType());

        FriendConfirm confirm = Robolectric.buildActivity(FriendConfirm.class,
                new Intent().putExtra("friendBean", b)).setup().get();
        click(confirm, R.id.common_tv_more_functions);
        // With no note typed, the send press must leave the screen open.
        assertTrue(!confirm.isFinishing());
        type(confirm, R.id.activity_friend_confirm_edit, "我是A");
        click(confirm, R.id.common_tv_more_functions);
        Backend.await("request sent", confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // Logging in as B replaces A in the app, so the screens that follow act for B.
        OldScreens.login("13911160004", "pass1234");
        NewFriendsActivity news = Robolectric.buildActivity(NewFriendsActivity.class).setup().get();
        ListView newList = news.findViewById(R.id.activity_searchfriends_data_listview);
        Backend.await("new friends", () -> rows(newList) == 1);
        FriendBean a = (FriendBean) newList.getAdapter().getItem(1);
        assertEquals(FriendBean.FRIEND_TYPE_ACCEPT_ADD, a.getFriendType());

        FriendDetail detail = Robolectric.buildActivity(FriendDetail.class, new Intent().putExtra("friendBean", a)).setup().get();
        click(detail, R.id.tv_btn_login);
        Backend.await("accepted", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        ToRemindWhoActivity remind = Robolectric.buildActivity(ToRemindWhoActivity.class).setup().get();
        ListView friends = remind.findViewById(R.id.activity_remind_data_listview);
        Backend.await("my friends", () -> rows(friends) == 1);
        // Position and id 1 select the first friend past the header.
        friends.performItemClick(null, 1, 1);
        click(remind, R.id.common_tv_more_functions);
        // The result intent is read right after the click with no await, so the remind screen sets
        // it during the click itself.
        ArrayList<?> chosen = (ArrayList<?>) shadowOf(remind).getResultIntent().getSerializableExtra("chosen_hint_users");
        assertEquals(a.getUserId(), ((VisibilityUser) chosen.get(0)).getUserId());
    }

    private static int rows(ListView list) {
        // The count is 0 until an adapter is set, so the awaits can poll from the start; header
        // and footer views are subtracted so only data rows count.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
