/*
 * Fills each item_old_message row with the message text and the ready-made "how long ago" string
 * that the message itself supplies.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.databeans.MyMessages;
import com.galrodor.pelbefen.R;

import java.util.List;

/**
 * Rows of my messages: the text and how long ago it came.
 */
public class MessageAdapter extends BaseListAdapter<MyMessages> {

	public MessageAdapter(Context context, List<MyMessages> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_old_message, parent, false);
		}
		// Reads the base list directly rather than through getItem, so position must be inside
		// items.
		MyMessages message = items.get(position);
		((TextView) convertView.findViewById(R.id.item_old_message_content)).setText(message.getMsgContent());
		((TextView) convertView.findViewById(R.id.item_old_message_time)).setText(message.getMsgCreatedDistanceTime());
		return convertView;
	}
}
