/*
 * Fills the inherited friend search screen with the device's phone contacts. initView binds the
 * parent's fields to this layout's views. initData then sets up the adapter and the filter
 * watcher, reads the contacts on the calling thread, passes them to the parent's processFriends,
 * and only after that hides the loading view.
 */
package com.galrodor.pelbefen;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.galrodor.databeans.FriendBean;
import com.galrodor.pelbefen.adapter.BaseListAdapter;
import com.galrodor.widget.ClearEditText;
import com.galrodor.widget.SideBar;
import com.galrodor.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录: the phone's contacts, by the pinyin of their names, each with an invitation (SMS) to join;
 * typing filters them by number.
 */
public class PhoneContactActivity extends SearchBaseActivity {

	/**
	 * initData below uses loadingView, filterEdit and listView, so they must be set here first.
	 */
	@Override
	void initView() {
		setContentView(R.layout.activity_newfriends);
		View head = findViewById(R.id.activity_newfriends_headlayout);
		((TextView) head.findViewById(R.id.common_tv_title_in_head_layout)).setText(R.string.mail_list);
		head.findViewById(R.id.common_head_tv_left).setOnClickListener(this);
		loadingView = findViewById(R.id.rl_contact_loading);
		filterEdit = (ClearEditText) findViewById(R.id.activity_newfriends_filter_edit);
		listView = (XListView) findViewById(R.id.activity_searchfriends_data_listview);
		sideBar = (SideBar) findViewById(R.id.activity_newfriends_sidrbar);
	}

	@Override
	protected void initData() {
		super.initData();
		createFriendAdapter(2);
		listView.setAdapter(adapter4);
		filterEdit.addTextChangedListener(filterWatcher);
		// The contacts are read before the loading view is hidden, so it stays visible until
		// processFriends returns.
		processFriends(readContacts());
		loadingView.setVisibility(View.GONE);
		stopLoading();
	}

	/**
	 * Phone.CONTENT_URI has one row per phone number, so a contact with two numbers yields two
	 * entries. Each entry is marked as coming from the mail list, with no relation yet.
	 */
	private List<FriendBean> readContacts() {
		List<FriendBean> contacts = new ArrayList<FriendBean>();
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
					null, null, null);
			// The null check covers a provider that returns no cursor; the list then stays empty.
			while (cursor != null && cursor.moveToNext()) {
				FriendBean contact = new FriendBean();
				// Column indexes 0 and 1 follow the order of the projection: the name first, then
				// the number.
				contact.setNickName(cursor.getString(0));
				contact.setFriendMobile(cursor.getString(1));
				contact.setFriendSrc(FriendBean.FRIEND_SRC_MAILLIST);
				contact.setFriendType(FriendBean.FRIEND_TYPE_NO_RELATION);
				contacts.add(contact);
			}
		} catch (SecurityException e) {
			// no permission to read the contacts: the list stays empty
		} finally {
			// The cursor is closed on every path, including when the permission is refused.
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_head_tv_left) {
			finish();
		}
	}

	@Override
	protected BaseListAdapter<FriendBean> createAdapter() {
		return null;
	}
}
