/*
 * Shared base for the screens that pick which friends see a post or are reminded of it. It reads
 * the earlier choices from the intent, asks the server for the friend list and marks each friend
 * with the visible type that was chosen before. Tapping a row toggles that friend's visible type,
 * following a rule set by the adapter's list type. Subclasses create the adapter with list type 5
 * or 6 and turn the marks back into a result on confirm.
 */
package com.galrodor.pelbefen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galrodor.app.CubeUtil;
import com.galrodor.databeans.FriendBean;
import com.galrodor.databeans.VisibilityUser;
import com.galrodor.pelbefen.adapter.BaseListAdapter;
import com.galrodor.widget.ClearEditText;
import com.galrodor.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToBaseWhoActivity extends SearchBaseActivity {

    protected TextView titleText;
    protected TextView confirmButton;
    protected TextView backButton;
    protected TextView errorText;


    /**
     * Read from the intent with a default of 0 and not used further in this class.
     */
    protected byte friendUserType;

    /**
     * Earlier choices passed in by the caller. applyVisibility copies their visible types onto
     * matching friends.
     */
    protected ArrayList<VisibilityUser> avoidUsers;
    protected ArrayList<VisibilityUser> hintUsers;
    protected ArrayList<VisibilityUser> selectedUsers;

    protected List<FriendBean> cachedFriends = new ArrayList<FriendBean>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_remind_who);
        View headView = findViewById(R.id.activity_remind_headlayout);
        loadingView = findViewById(R.id.activity_remind_rl_contact_loading);
        errorText = (TextView) findViewById(R.id.activity_remind_moment_error);
        titleText = (TextView) headView.findViewById(R.id.common_tv_title_in_head_layout);
        backButton = (TextView) headView.findViewById(R.id.common_head_tv_left);
        confirmButton = (TextView) headView.findViewById(R.id.common_tv_more_functions);

        confirmButton.setText(R.string.confirm);

        backButton.setBackgroundResource(0);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setBackgroundResource(0);
        backButton.setBackgroundResource(0);
        backButton.setText(R.string.cancel);

        filterEdit = (ClearEditText) findViewById(R.id.activity_remind_filter_edit);
        filterEdit.setFocusable(false);
        listView = (XListView) findViewById(R.id.activity_remind_data_listview);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();

        // The caller may leave out either list. applyVisibility skips a null list.
        avoidUsers = (ArrayList<VisibilityUser>) getIntent().getSerializableExtra("chosen_avoid_users");
        hintUsers = (ArrayList<VisibilityUser>) getIntent().getSerializableExtra("chosen_hint_users");
        friendUserType = getIntent().getByteExtra("choose_friend_user_type", (byte) 0);
        // This request goes out during super.initData, before the subclass's initData creates the
        // adapter that the reply will fill.
        loadData();


    }

    @Override
    protected void setListeners() {

        super.setListeners();
        // Replaces the detail-opening listener set by the base, so a tap toggles the selection
        // instead.
        listView.setOnItemClickListener(visibilityClickListener);
        filterEdit.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        request.action = 9;
        CubeUtil.requestFriendList(request);
    }

    @Override
    protected void showList(List<FriendBean> friends) {

        // Works on the friends field set by processFriends. The parameter is not read.
        adapter4.clear();

		// The earlier choices must be applied before sorting and display, so the rows first appear
		// with their saved marks.
		applyVisibility(avoidUsers, hintUsers);
        Collections.sort(this.friends, comparator);
        adapter4.setItems(this.friends);

    }

    protected void applyVisibility(ArrayList<VisibilityUser> avoidUsers,
                                   ArrayList<VisibilityUser> hintUsers){
        if (avoidUsers != null) {
            for (int i = 0; i < avoidUsers.size(); i++) {
                VisibilityUser visibilityUser = avoidUsers.get(i);
                String userId = visibilityUser.getUserId();
                for (int j = 0; j < friends.size(); j++) {
                    FriendBean friend = friends.get(j);
                    if (userId.equals(friend.getUserId())) {
                        friend.setVisibleType((byte) visibilityUser.getVisibleType());
                        friends.remove(j);
                        friends.add(j, friend);
                    }

                }
            }
        }
        // 将选中的设为选中状态
        if (hintUsers != null) {
            for (int i = 0; i < hintUsers.size(); i++) {
                VisibilityUser visibilityUser = hintUsers.get(i);
                String userId = visibilityUser.getUserId();
                for (int j = 0; j < friends.size(); j++) {
                    FriendBean friend = friends.get(j);
                    if (userId.equals(friend.getUserId())) {
                        friend.setVisibleType((byte) visibilityUser.getVisibleType());
                        // Removing and re-adding the same object at the same index keeps the order
                        // unchanged.
                        friends.remove(j);
                        friends.add(j, friend);
                    }
                }
            }
        }
    }





    protected AdapterView.OnItemClickListener visibilityClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long arg3) {

            // List position 1 maps to friends index 0, matching the base listener's offset.
            if ((friends != null) && (friends.size() > 0)
                    && (friends.size() > position - 1)) {
                int index = position - 1;
                FriendBean friend = friends.get(index);
                if (friend != null) {
                    byte visibleType = friend.getVisibleType();
                    // List type 5 (remind) toggles between types 1 and 2 and leaves 3 as it is.
                    // List type 6 (disallow) toggles between 1 and 3 and leaves 2 as it is. For
                    // example, on a type 6 list, a friend with type 1 becomes 3, and a second tap
                    // makes it 1 again.
                    if (adapter4.getListType() == 5) {

                        if (visibleType == 1)
                            friend.setVisibleType((byte) 2);
                        else if (visibleType == 2)
                            friend.setVisibleType((byte) 1);
                        else if (visibleType == 3)
                            friend.setVisibleType((byte) 3);
                    } else if (adapter4.getListType() == 6) {

                        if (visibleType == 1)
                            friend.setVisibleType((byte) 3);
                        else if (visibleType == 2)
                            friend.setVisibleType((byte) 2);
                        else if (visibleType == 3)
                            friend.setVisibleType((byte) 1);
                    }

                    friends.remove(index);
                    friends.add(index, friend);

                    // Sets the whole list again so the adapter redraws the changed mark.
                    adapter4.setItems(friends);
                }
            }
        }
    };

    @Override
    protected void onLoadFinished(boolean success, String tips) {

        super.onLoadFinished(success, tips);
        // The loading view is hidden either way. Only a failure, which includes an empty friend
        // list, shows the error text.
        if (success) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initCallback() {

    }

    @Override
    protected BaseListAdapter<FriendBean> createAdapter() {
        return null;
    }

}
