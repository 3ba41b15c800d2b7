/*
 * Friend-recommendation screen built on SearchBaseActivity. initView inflates the layout and wires
 * the header, initData builds the friend adapter and starts loadData, and onDataLoaded replaces
 * the loading view with the list or an error message. The header's extra button opens
 * PhoneContactActivity, and tapping the filter box opens SearchFriendsActivity instead of
 * filtering in place.
 */
package com.galrodor.pelbefen;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrodor.databeans.FriendBean;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.adapter.BaseListAdapter;
import com.galrodor.widget.ClearEditText;
import com.galrodor.widget.XListView;

/**
 * 新朋友界面
 * 
 */
public class NewFriendsActivity extends SearchBaseActivity {

	private TextView headTitleView;

	private TextView headLeftView;

	private TextView moreView;
	
	private TextView errorView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_newfriends);

		View identification2HeadView = findViewById(R.id.activity_newfriends_headlayout);
		errorView =  (TextView) findViewById(R.id.activity_newFriend_error);
		loadingView = findViewById(R.id.rl_contact_loading);
		headTitleView = (TextView) identification2HeadView
				.findViewById(R.id.common_tv_title_in_head_layout);
		headLeftView = (TextView) identification2HeadView
				.findViewById(R.id.common_head_tv_left);
		moreView = (TextView) identification2HeadView
				.findViewById(R.id.common_tv_more_functions);
		/* 设置右边更多按钮 */
		moreView.setText(R.string.mail_list);
		moreView.setVisibility(View.VISIBLE);
		// Resource 0 clears the button's background, so only its text shows.
		moreView.setBackgroundResource(0);
		/* 设置左边返回按钮 */
		headLeftView.setVisibility(View.VISIBLE);

		headTitleView.setText(R.string.recommenedFriends);
		// The side index bar in the layout is hidden on this screen.
		findViewById(R.id.activity_newfriends_sidrbar).setVisibility(View.GONE);
		filterEdit = (ClearEditText) findViewById(R.id.activity_newfriends_filter_edit);
		// Not focusable, so a tap goes to the click listener set in initData rather than starting
		// text entry.
		filterEdit.setFocusable(false);
		listView = (XListView) findViewById(R.id.activity_searchfriends_data_listview);

		headLeftView.setOnClickListener(this);
		moreView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// Registered after super.initData so that a tap on the filter box is handled by onClick,
		// which opens the search screen.
		filterEdit.setOnClickListener(this);
		// createAdapter returns null in this class. The list is fed by adapter4, built by
		// createFriendAdapter(4), and is set only when that is non-null.
		createFriendAdapter(4);
		if (adapter4 != null) {
			LogUtil.debug(logTag, "adpter非null");
			listView.setAdapter(adapter4);
		}
		loadData();
	}

	@Override
	public void loadData() {

		// requestType has to be set before getFriendList is called, because the callback object is
		// shared and carries whatever type was set last.
		requestCallback.requestType = 9;

		com.galrodor.app.ImageUrlBuilder.getFriendList(requestCallback);
	}

	@Override
	protected void onDataLoaded(boolean success, String object) {
		super.onDataLoaded(success, object);
		if (success) {
			loadingView.setVisibility(View.GONE);
		} else {
			// On failure the loading view becomes INVISIBLE and keeps its space, while the list is
			// removed from layout and the error text is shown.
			loadingView.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			this.finish();
			break;
		case R.id.common_tv_more_functions:
			startActivity(new Intent(this, PhoneContactActivity.class));
			break;
		case R.id.activity_newfriends_filter_edit:
			startActivity(new Intent(this, SearchFriendsActivity.class));
			break;
		default:
			break;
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
