/*
 * Searches friends from a text box. Pressing the keyboard's search action hides the keyboard,
 * shows the typed text in a toast and sends a search request as action 9. The reply goes through
 * the inherited handleResult and processFriends path and fills a type-2 friend adapter, and the
 * cancel button closes the screen.
 */
package com.galrodor.pelbefen;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.galrodor.app.CubeUtil;
import com.galrodor.databeans.FriendBean;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.adapter.BaseListAdapter;
import com.galrodor.widget.ClearEditText;
import com.galrodor.widget.XListView;

public class SearchFriendsActivity extends SearchBaseActivity {

	private View cancelButton;

	@Override
	protected void initView() {

		setContentView(R.layout.activity_searchfriends);
		filterEdit = (ClearEditText) findViewById(R.id.activity_searchfriends_filter_edit);
		cancelButton = findViewById(R.id.activity_searchfriends_cancel);
		listView = (XListView) findViewById(R.id.activity_searchfriends_data_listview);
		cancelButton.setOnClickListener(this);
		
	}

	@Override
	protected void initData() {

		super.initData();
		// The list uses adapter4 from createFriendAdapter; the createAdapter override below
		// returns null.
		createFriendAdapter(2);
		if (adapter4 != null) {
			LogUtil.debug(className, "adpter非null");
			listView.setAdapter(adapter4);
		}

		filterEdit
				.setOnEditorActionListener(editorListener);
	}

	TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event) {
			// Only the search action is handled and consumed. Other editor actions return false,
			// so the default handling still applies.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				/* 隐藏软键盘 */
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							0);
				}

				final Editable text = filterEdit.getText();
				if (text != null) {
					Toast.makeText(getApplicationContext(),
							filterEdit.getText(), Toast.LENGTH_SHORT).show();
					filterEdit.getText();
					searchFriends(text.toString());
				}

				return true;
			}
			return false;
		}
	};

	@Override
	protected void setListeners() {

		super.setListeners();
		if (listView != null)
			listView.setOnItemClickListener(itemClickListener);
	}

	protected void searchFriends(String filterStr) {

		showLoading("搜索中。。。");
		// Action 9 makes the reply go through the friend-list branch of handleResult.
		request.action = 9;
		CubeUtil.requestSearchFriends(request, filterStr);
	}

	@Override
	protected void onLoadFinished(boolean success, String tips) {

		super.onLoadFinished(success, tips);
	}

	@Override
	public void loadData() {

	}

	@Override
	protected BaseListAdapter<FriendBean> createAdapter() {

		return null;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.activity_searchfriends_cancel:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initCallback() {
		
	}
}
