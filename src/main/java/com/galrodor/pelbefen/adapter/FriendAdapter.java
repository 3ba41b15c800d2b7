/*
 * Binds friends to rows. A letter header is shown on the first row of each run of equal sort
 * letters. The name is the real name in list type 3 and the nickname otherwise, falling back to
 * the mobile number. List types 5 and 6 show only a check box. All other types show an action
 * chosen by friend type, and its click goes to the ItemActionListener with the action and the
 * row's position. getPositionForSection finds the first row of a letter for an index.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrodor.databeans.FriendBean;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.listener.ItemActionListener;

import java.util.List;

/**
 * Rows of friends with their sort-letter headers. The list type says what a row offers: 5 (remind
 * who) and 6 (hide from whom) show a check box for visible type 2 or 3; the other types show an
 * action button by friend type, which reports 1 (add), 3 (accept) or 4 (invite) with the row's
 * position.
 */
public class FriendAdapter extends BaseListAdapter<FriendBean> {

	public static final byte ACTION_ADD = 1;
	public static final byte ACTION_ACCEPT = 3;
	public static final byte ACTION_INVITE = 4;

	private final int listType;
	private ItemActionListener itemActionListener;

	public FriendAdapter(Context context, List<FriendBean> items, int listType) {
		super(context, items);
		this.listType = listType;
	}

	public int getListType() {
		return listType;
	}

	public void setItemActionListener(ItemActionListener listener) {
		this.itemActionListener = listener;
	}

	/** Gives the friend at position a new friend type and redraws. */
	public void setItemStatus(int position, int friendType) {
		// An out-of-range position is ignored, because getItemAt returns null.
		FriendBean friend = getItemAt(position);
		if (friend != null) {
			friend.setFriendType(friendType);
			notifyDataSetChanged();
		}
	}

	/** The first position whose sort letter is section, or -1. */
	public int getPositionForSection(int section) {
		// A linear scan comparing section as a char code: 'B' (66) matches the first friend whose
		// letters start with b or B; a lowercase section never matches.
		for (int i = 0; i < getCount(); i++) {
			String letters = items.get(i).getSortLetters();
			if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_old_friend, parent, false);
		}
		FriendBean friend = items.get(position);
		TextView letterView = (TextView) convertView.findViewById(R.id.item_old_friend_letter);
		TextView nameView = (TextView) convertView.findViewById(R.id.item_old_friend_name);
		TextView mobileView = (TextView) convertView.findViewById(R.id.item_old_friend_mobile);
		TextView actionView = (TextView) convertView.findViewById(R.id.item_old_friend_action);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_old_friend_check);

		String letters = friend.getSortLetters();
		String previous = position > 0 ? items.get(position - 1).getSortLetters() : null;
		// A header shows when the letters differ from the row above, so "A","A","B" get headers on
		// rows 0 and 2. The rows must be grouped by letter; null letters never show a header.
		if (letters != null && !letters.equals(previous)) {
			letterView.setVisibility(View.VISIBLE);
			letterView.setText(letters);
		} else {
			letterView.setVisibility(View.GONE);
		}
		String name = listType == 3 ? friend.getRealName() : friend.getNickName();
		// A null or empty name falls back to the mobile number.
		nameView.setText(name == null || name.length() == 0 ? friend.getFriendMobile() : name);
		mobileView.setText(friend.getFriendMobile());

		if (listType == 5 || listType == 6) {
			actionView.setVisibility(View.GONE);
			checkBox.setVisibility(View.VISIBLE);
			// List 5 checks friends with visible type 2, list 6 those with type 3. The early
			// return skips the action button entirely.
			checkBox.setChecked(friend.getVisibleType() == (listType == 5 ? 2 : 3));
			return convertView;
		}
		checkBox.setVisibility(View.GONE);
		actionView.setVisibility(View.VISIBLE);
		// Action 0 means the row's button only shows a status and cannot be clicked.
		byte action = 0;
		int text;
		switch (friend.getFriendType()) {
		case FriendBean.FRIEND_TYPE_HAVE_INVITED:
			text = R.string.have_invited;
			break;
		case FriendBean.FRIEND_TYPE_HAVE_REGISTERED:
		case FriendBean.FRIEND_TYPE_REFUSE:
			text = R.string.add;
			action = ACTION_ADD;
			break;
		case FriendBean.FRIEND_TYPE_SEND_ADD:
		case FriendBean.FRIEND_TYPE_WAIT_CONFRIM:
			text = R.string.wait_for_confrim;
			break;
		case FriendBean.FRIEND_TYPE_HAVE_ACCEPT:
			text = R.string.have_added;
			break;
		case FriendBean.FRIEND_TYPE_ACCEPT_ADD:
			text = R.string.accept;
			action = ACTION_ACCEPT;
			break;
		default:
			text = R.string.invite;
			action = ACTION_INVITE;
			break;
		}
		actionView.setText(text);
		if (action != 0) {
			// Copied into a final local so the anonymous listener can capture it; position is
			// captured the same way, so a click reports the position from this view's latest bind.
			final byte type = action;
			actionView.setBackgroundResource(R.drawable.selector_4_support_or_add_btn_yellow);
			actionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so one set after binding still gets the
					// clicks.
					if (itemActionListener != null) {
						itemActionListener.onItemAction(type, position);
					}
				}
			});
		} else {
			actionView.setBackgroundResource(R.drawable.rounded_graywhite_shape);
			// A recycled view may still carry an earlier row's listener, so it is cleared.
			// setOnClickListener makes the view clickable even for null, which is why
			// setClickable(false) must come after it.
			actionView.setOnClickListener(null);
			actionView.setClickable(false);
		}
		return convertView;
	}
}
