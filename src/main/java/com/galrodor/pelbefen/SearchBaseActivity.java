/*
 * Base for the friend-list screens. It loads friends from the server, gives each a sort letter,
 * sorts them and shows them in a FriendAdapter with a letter side bar. It also opens friend
 * details and sends relation-change requests. onCreate runs the steps in a fixed order:
 * showDefaultLoading, initView, initData, setListeners. initView is abstract, and each subclass
 * sets the content view and assigns the shared view fields there. Server replies come back through
 * handleResult. That method and onActivityResult both use selectedPosition, and handleResult also
 * uses requestType, both recorded when the user acts on a row, to update that row's status in the
 * adapter.
 */
package com.galrodor.pelbefen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.galrodor.app.CubeUtil;
import com.galrodor.databeans.FriendBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.util.CharacterParser;
import com.galrodor.util.FriendComparator;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.adapter.BaseListAdapter;
import com.galrodor.pelbefen.adapter.FriendAdapter;
import com.galrodor.pelbefen.listener.ItemActionListener;
import com.galrodor.widget.ClearEditText;
import com.galrodor.widget.SideBar;
import com.galrodor.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SearchBaseActivity extends BaseListActivity<FriendBean>
		implements ItemActionListener {

	/**
	 * Created lazily by createFriendAdapter. Almost every method here dereferences it, so a
	 * subclass must call createFriendAdapter before any list data or click arrives.
	 */
	protected FriendAdapter adapter4;
	/**
	 * Adapter index of the row last clicked or acted on. handleResult and onActivityResult update
	 * this row's status when a reply or result arrives later.
	 */
	protected int selectedPosition;
	/**
	 * Action type from the last onItemAction. handleResult reads it for transaction 16 to choose
	 * the new item status.
	 */
	protected int requestType;
	/**
	 * Current friend list, set by processFriends. The keyword filter and the sort work from it.
	 */
	protected List<FriendBean> friends;
	protected CharacterParser characterParser;
	protected FriendComparator comparator;
	protected ClearEditText filterEdit;
	protected SideBar sideBar;
	protected View loadingView;
	protected XListView listView;

	protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {

			// List position 1 maps to the adapter's item index 0. Position 0 and positions past the
			// end are ignored.
			if ((adapter4 == null) || (adapter4.getCount() == 0)
					|| (adapter4.getCount() <= (position - 1)) || (position < 1)) {
				return;
			}
			int index = position - 1;
			FriendBean friend = adapter4.getItemAt(index);
			if (friend != null) {
				LogUtil.debug("onItemClick", "点击到 第 " + index + "数据");
				LogUtil.debug("onItemClick", " " + "数据" + "   = " + friend.toString());
				selectedPosition = index;

				LogUtil.debug(className, " " + "数据" + "的nick" + "   = "
						+ friend.getNickName());

				// Types 1, 2, 3, 4 and 6 just show the details. Type 5 waits for a result under
				// request code 4, and RESULT_OK there sets the row's status to 4. Any other type
				// does nothing.
				switch (friend.getFriendType()) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 6:
					Intent intent = new Intent(context,
							FriendDetail.class);
					intent.putExtra("friendBean", friend);
					startActivity(intent);
					break;

				case 5:
					Intent intent2 = new Intent(context,
							FriendDetail.class);
					intent2.putExtra("friendBean", friend);
					startActivityForResult(intent2, 4);
					break;
				}

			}
		}
	};

	@Override
	protected void initCallback() {

	}

	TextWatcher filterWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// 当editText内容发生变化时见着字符串
			filterByKeyword(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	SideBar.OnTouchingLetterChangedListener letterListener = new SideBar.OnTouchingLetterChangedListener() {

		@Override
		public void onTouchingLetterChanged(String s) {

			// 该字母首次出现的位置
			int position = adapter4.getPositionForSection(s.charAt(0));
			if (position != -1) {
				listView.setSelection(position);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		showDefaultLoading();
		// initView must come before initData and setListeners, because both of them use the view
		// fields that initView assigns.
		initView();
		initData();
		setListeners();
	}

	abstract void initView();

	protected void setListeners() {

		if (listView != null) {
			listView.setOnItemClickListener(itemClickListener);
		}
		if (sideBar != null) {
			sideBar.setOnTouchingLetterChangedListener(letterListener);
		}
	}

	protected void initData() {

		characterParser = CharacterParser.getInstance();
		comparator = new FriendComparator();
		showDefaultLoading();
		// Pull-to-refresh and load-more are turned off, because the list is filled only from
		// server replies.
		if (listView != null) {
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
		}
	}

	public void loadData() {

	}

	/**
	 * Millisecond timestamps for the stages of a friend-list load. Their differences are printed
	 * to stderr as "time_x_y" lines.
	 */
	public long startTime;
	public long requestTime;;
	public long sendTime;
	public long responseTime;;
	public long saveTime;;
	public long sortTime;

	@Override
	protected void handleResult(int transactionId, ServerResult result) {

		// Only successful results are handled here. super.handleResult still runs for every
		// result.
		if (result.isOk) {
			switch (transactionId) {
			case 9:
				if (result.data != null) {
					responseTime = System.currentTimeMillis();
					System.err.println("time_3_4_net = " + (responseTime- sendTime));
					List<FriendBean> friends = JsonUtil.parseList(result.data,
							FriendBean.class);
					processFriends(friends);
				}
				// Success means the adapter holds at least one row after processing. An empty
				// list, or data that was null, reports failure.
				onLoadFinished(adapter4.getCount() != 0, result.errorInfo);
				break;

			case 16:

				// requestType 1 marks the row with status 6. Type 3 marks it with status 4 and
				// clears the dialog. Type 4 from onItemAction changes nothing here.
				switch (requestType) {
				case 1:
					adapter4.setItemStatus(selectedPosition, 6);
					break;

				case 3:
					adapter4.setItemStatus(selectedPosition, 4);
					dialogHelper.clear();
					break;

				default:
					break;
				}
				break;

			default:
				break;

			}
		}

		super.handleResult(transactionId, result);
	}

	protected void processFriends(List<FriendBean> friendBeans) {

		if (friendBeans == null) {
			return;
		}
		if (friendBeans != null) {
			// List types other than 3 get sort letters assigned first, and list type 4 also drops
			// hidden friends at that step. The result is stored in friends before showList runs.
			if (adapter4.getListType() != 3) {
				friends = assignSortLetters(friendBeans);
			} else {
				friends = filterVisibleFriends(friendBeans);
				LogUtil.debug(className, "sourceDateList.size()=" + friends.size());
			}
			saveTime = System.currentTimeMillis();
			System.err.println("time_4_5_save_DB = " + (saveTime - responseTime));
			showList(friends);
		}
	}

	protected List<FriendBean> filterVisibleFriends(
			List<FriendBean> friendBeans) {

		return null;
	}

	/**
	 * Creates the adapter once and registers this activity for row actions. Later calls return the
	 * same adapter and ignore the listType passed in.
	 */
	protected BaseListAdapter<FriendBean> createFriendAdapter(int listType) {

		if (adapter4 == null) {
			LogUtil.debug(className, "创建Adapter!");
			adapter4 = new FriendAdapter(this, null, listType);
			adapter4.setItemActionListener(this);
		}
		return adapter4;
	}

	@Override
	protected void showList(List<FriendBean> friends) {

		// Sorts the friends field in place rather than the parameter. processFriends passes that
		// same list, so the two match on that path.
		Collections.sort(this.friends, comparator);
		sortTime = System.currentTimeMillis();
		System.err.println("time_5_6_sort = " + (sortTime- saveTime));
		System.err.println("time_1_6=" + (sortTime- startTime));
		adapter4.setItems(this.friends);
	}

	@SuppressLint("DefaultLocale")
	protected List<FriendBean> assignSortLetters(List<FriendBean> sourceDateList) {

		for (int i = 0; i < sourceDateList.size(); i++) {

			String str = null;
			FriendBean sortModel = sourceDateList.get(i);
			FriendBean friend = sortModel;

			// List type 3 sorts by real name, all other types by nickname.
			if (adapter4.getListType() == 3)
				str = friend.getRealName();
			else
				str = friend.getNickName();

			// 汉字转换成拼音
			if ((!TextUtils.isEmpty(str)) && characterParser != null) {

				String pinyin = characterParser.convert(str);
				String sortString = "#";
				// The first character of the converted name is upper-cased and kept only if it is
				// an ASCII letter. For example, "zhang" gives "Z" and "3abc" gives "#".
				if (pinyin.trim() != null)
					sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
			} else {
				sortModel.setSortLetters("#");
			}

		}

		return excludeHiddenFriends(sourceDateList);
	}

	protected List<FriendBean> excludeHiddenFriends(
			List<FriendBean> sourceDateList) {

		// List type 4 builds a new list without friends whose friendType is 3. Every other list
		// type gets the same list instance back, unchanged.
		List<FriendBean> filterDateList = new ArrayList<FriendBean>();
		if (adapter4.getListType() == 4) {
			for (int i = 0; i < sourceDateList.size(); i++) {
				if (sourceDateList.get(i).getFriendType() == 3) {
					continue;
				} else {
					filterDateList.add(sourceDateList.get(i));
				}
			}
		} else {
			filterDateList = sourceDateList;
		}
		return filterDateList;
	}

	/**
	 * The method's type parameter is named FriendBean and hides the imported class, so the body
	 * spells out com.galrodor.databeans.FriendBean.
	 */
	protected <FriendBean> void filterByKeyword(String filterStr) {

		List<com.galrodor.databeans.FriendBean> filterDateList = new ArrayList<com.galrodor.databeans.FriendBean>();
		List<com.galrodor.databeans.FriendBean> sourceDateList = friends;
		String name = null;
		String mobile = null;
		if (sourceDateList != null) {
			// An empty keyword shows the whole friends list, and the sort below reorders that list
			// in place. When friends is null, an empty list is shown.
			if (TextUtils.isEmpty(filterStr)) {
				LogUtil.debug(className, "当前为null");
				filterDateList = sourceDateList;
			} else {
				filterDateList.clear();
				for (com.galrodor.databeans.FriendBean sortModel : sourceDateList) {
					name = sortModel.getRealName();
					mobile = sortModel.getFriendMobile();
					LogUtil.debug(className, "name = " + name
							+ ",mobile=" + mobile + ",filterStr="
							+ filterStr);
					if (TextUtils.isEmpty(mobile)) {
						continue;
					}
					// Matching is a plain substring test on the mobile number; the real name is
					// only logged. For example, "138" matches "13812345678". Friends without a
					// mobile never match.
					if (mobile.indexOf(filterStr.toString()) != -1) {
						filterDateList.add(sortModel);
					}
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, comparator);

		adapter4.setItems(filterDateList);
	}

	@Override
	protected boolean replaceFriend(List<FriendBean> oldFriends,
			FriendBean friend) {
		boolean isExited = false;
		if (friend == null) {
			return isExited;
		}
		int listSize = oldFriends.size();
		for (int i = 0; i < listSize; i++) {
			// Replaces the first friend with the same data ID at the same index and returns true.
			// A null friend, or no match, returns false and leaves the list unchanged.
			if (oldFriends.get(i).getDataID() == friend
					.getDataID()) {
				oldFriends.remove(i);
				oldFriends.add(i, friend);
				isExited = true;
				break;
			}
		}

		return isExited;
	}

	@Override
	public void onItemAction(byte type, Object obj) {
		Intent intent;
		// obj must be an Integer index into the adapter's items.
		selectedPosition = (Integer) obj;
		requestType = type;
		FriendBean friend = adapter4.getItemAt(selectedPosition);
		String userMark = null;
		// Type 1 opens the confirm screen under request code 2. Type 4 opens the invite screen
		// under code 0. Type 3 opens nothing. For these three, a relation-change request (action
		// 16) is then sent with the friend's ID. Any other type returns before any request.
		switch (type) {
		case 1:
			intent = new Intent(context, FriendConfirm.class);
			intent.putExtra("friendBean", friend);
			startActivityForResult(intent, 2);
			break;

		case 3:
			type = 3;
			break;

		case 4:
			intent = new Intent(context, InventFriends.class);
			intent.putExtra("intent_key_invent_friend", friend);
			startActivityForResult(intent, 0);
			break;

		default:
			return;
		}
		request.action = 16;
		userMark = "" + adapter4.getItemAt(selectedPosition).getFriendId();
		CubeUtil.requestChangeRelation(type, request, new String[] { userMark });
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void stopLoading() {
		super.stopLoading();
		// After the base stops loading, the loading helper is set to state -1.
		if (loadingHelper != null) {
			loadingHelper.setLoadingState(-1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only RESULT_OK changes anything. Code 0 (invite) sets status 0, code 2 (confirm) sets 6
		// and code 4 (detail) sets 4, each on selectedPosition.
		switch (resultCode) {
		case Activity.RESULT_OK:

			switch (requestCode) {
			case 0:
				adapter4.setItemStatus(selectedPosition, 0);
				break;

			case 2:
				adapter4.setItemStatus(selectedPosition, 6);
				break;

			case 4:
				adapter4.setItemStatus(selectedPosition, 4);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

}
