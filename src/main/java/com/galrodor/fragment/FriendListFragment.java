/*
 * Each time the fragment shows, onResume asks for the friend list. The listener gives each friend
 * a sort letter, sorts them with FriendComparator and hands them to the adapter, then sets the
 * empty view's text and visibility. Back in the header closes the activity; the new-friends entry
 * and each row open their own screens.
 */
package com.galrodor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.galrodor.app.CubeUtil;
import com.galrodor.databeans.FriendBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.net.ResponseListener;
import com.galrodor.pelbefen.FriendDetail;
import com.galrodor.pelbefen.NewFriendsActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.adapter.FriendAdapter;
import com.galrodor.util.CharacterParser;
import com.galrodor.util.FriendComparator;
import com.galrodor.util.JsonUtil;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * 我的好友: my friends sorted by the pinyin of their nick names; "新朋友" opens the friend requests
 * and a row opens the friend's detail.
 */
public class FriendListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private FriendAdapter adapter;
	private TextView emptyView;

	private final ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {
		@Override
		public void onSuccess(JSONObject response) {
			// A reply that arrives after the fragment has left its activity is dropped, because
			// its views may be gone.
			if (getActivity() == null) {
				return;
			}
			ServerResult result = JsonUtil.toServerResult(response);
			List<FriendBean> friends = result.isOk ? JsonUtil.parseList(result.data, FriendBean.class) : null;
			// Rows are replaced only when the list reads. A failed result keeps the rows already
			// shown.
			if (friends != null) {
				CharacterParser parser = CharacterParser.getInstance();
				for (FriendBean friend : friends) {
					String pinyin = parser.convert(friend.getNickName());
					// The sort letter is the upper-cased first letter of the nick name's pinyin: a
					// pinyin starting with "z" gives "Z". An empty pinyin gives "#", and so does a
					// first character outside A to Z, such as a digit.
					String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
					friend.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
				}
				Collections.sort(friends, new FriendComparator());
				adapter.setItems(friends);
			}
			// A failed result shows the network message and an OK one the no-friends message.
			// Either shows only while the adapter is empty.
			emptyView.setText(result.isOk ? R.string.old_friends_no_friend : R.string.network_unable);
			emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onError(VolleyError error) {
			if (getActivity() != null) {
				emptyView.setText(R.string.network_unable);
				emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_old_friend_list, container, false);
		View head = view.findViewById(R.id.fragment_old_friend_list_head);
		((TextView) head.findViewById(R.id.common_tv_title_in_head_layout)).setText(R.string.old_friends_title);
		head.findViewById(R.id.common_head_tv_left).setOnClickListener(this);
		view.findViewById(R.id.fragment_old_friend_list_new).setOnClickListener(this);
		emptyView = (TextView) view.findViewById(R.id.fragment_old_friend_list_empty);
		ListView listView = (ListView) view.findViewById(R.id.fragment_old_friend_list_lv);
		adapter = new FriendAdapter(getActivity(), null, 4);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the list after the user returns from the new-friends
		// or detail screen.
		CubeUtil.requestFriendList(listener);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_head_tv_left) {
			// Back in the header finishes the host activity, not just this fragment.
			getActivity().finish();
		} else if (v.getId() == R.id.fragment_old_friend_list_new) {
			startActivity(new Intent(getActivity(), NewFriendsActivity.class));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FriendBean friend = adapter.getItemAt(position);
		// getItemAt can give null for a position without a friend; then nothing opens.
		if (friend != null) {
			Intent intent = new Intent(getActivity(), FriendDetail.class);
			intent.putExtra("friendBean", friend);
			startActivity(intent);
		}
	}
}
