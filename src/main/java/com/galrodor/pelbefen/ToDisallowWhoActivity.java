/*
 * Screen for choosing friends who may not see a post, titled "不给谁看". It uses a type-6 adapter, so
 * a tap toggles a friend between visible types 1 and 3. Confirm returns the type-3 friends to the
 * caller.
 */
package com.galrodor.pelbefen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrodor.databeans.FriendBean;
import com.galrodor.databeans.VisibilityUser;
import com.galrodor.pelbefen.util.LogUtil;

import java.util.ArrayList;

public class ToDisallowWhoActivity extends ToBaseWhoActivity {




	@Override
	protected void initView() {
		super.initView();
		titleText.setText("不给谁看");
	}

	@Override
	protected void initData() {
		super.initData();
		// Called after super.initData, which has already sent the friend-list request.
		createFriendAdapter(6);
		if (adapter4 != null) {
			LogUtil.debug(className, "adpter非null");
			listView.setAdapter(adapter4);
		}

	}

	@Override
	protected void setListeners() {

		super.setListeners();
	}

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.common_head_tv_left:
                finish();
                break;

            case R.id.common_tv_more_functions:
                // 隐藏
                selectedUsers = new ArrayList<VisibilityUser>();
                if (friends != null) {
                    for (FriendBean friend : friends) {
                        // Only friends marked 3, the type that list type 6 toggles on, are
                        // returned as users to avoid.
                        if (friend.getVisibleType() == 3) {
                            VisibilityUser visibilityUser = new VisibilityUser();
                            visibilityUser.setUserId(friend.getUserId());
                            visibilityUser
                                    .setVisibleType(friend.getVisibleType());
                            selectedUsers
                                    .add(visibilityUser);

                        }
                    }
                    // The starting intent is reused as the result, so its other extras go back to
                    // the caller too.
                    Intent intent = getIntent();
                    intent.putExtra("chosen_avoid_users", selectedUsers);
                    setResult(Activity.RESULT_OK, intent);
                    // When the friend list never loaded (friends is null), confirm does nothing
                    // and the screen stays open.
                    finish();
                }

                break;

            case R.id.activity_newfriends_filter_edit:
                Intent intent2 = new Intent(this, SearchFriendsActivity.class);
                startActivity(intent2);
                break;

            default:
                break;
        }
    }
}
