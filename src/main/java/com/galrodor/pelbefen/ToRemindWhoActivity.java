/*
 * Screen for choosing friends to remind about a post, titled "提醒谁看". It uses a type-5 adapter, so
 * a tap toggles a friend between visible types 1 and 2. Confirm returns the type-2 friends under
 * "chosen_hint_users".
 */
package com.galrodor.pelbefen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrodor.databeans.FriendBean;
import com.galrodor.databeans.VisibilityUser;
import com.galrodor.pelbefen.util.LogUtil;

import java.util.ArrayList;

public class ToRemindWhoActivity extends ToBaseWhoActivity {

	@Override
	protected void initView() {
		super.initView();
		titleText.setText("提醒谁看");
	}

	@Override
	protected void initData() {
		super.initData();

		// Called after super.initData, which has already sent the friend-list request.
		createFriendAdapter(5);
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
			// 提醒
			selectedUsers = new ArrayList<VisibilityUser>();
			if (friends != null) {
				for (FriendBean friend : friends) {
					// Only friends marked 2, the type that list type 5 toggles on, are returned.
					if (friend.getVisibleType() == 2) {
						VisibilityUser visibilityUser = new VisibilityUser();
						visibilityUser.setUserId(friend.getUserId());
						visibilityUser.setVisibleType(friend.getVisibleType());
						selectedUsers.add(visibilityUser);

					}
				}
				// The starting intent is reused as the result. When friends is null, confirm does
				// nothing and the screen stays open.
				Intent intent = getIntent();
				intent.putExtra("chosen_hint_users",
						selectedUsers);
				setResult(Activity.RESULT_OK, intent);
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
