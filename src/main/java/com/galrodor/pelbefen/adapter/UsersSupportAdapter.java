/*
 * Fills each item_users_support row with the supporter's name, the amount formatted by
 * StringUtil.formatMoney with "元" appended, and the trade time. The time is the record's long
 * value turned into a Date and printed to the minute.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.databeans.UsersSupportRecord;
import com.galrodor.pelbefen.R;
import com.galrodor.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The supporters of a project: who, how much, when.
 */
public class UsersSupportAdapter extends BaseListAdapter<UsersSupportRecord> {

	/**
	 * One formatter is shared by all rows. Its fixed pattern and locale keep the time text the
	 * same whatever the device's locale is.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

	public UsersSupportAdapter(Context context, List<UsersSupportRecord> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_users_support, parent, false);
		}
		// The amount reaches formatMoney as a string by concatenating it with "". The time is
		// passed to new Date(long), which reads it as milliseconds since the epoch.
		UsersSupportRecord record = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_supporter_name)).setText(record.getSupporterName());
		((TextView) convertView.findViewById(R.id.tv_support_amount))
				.setText(StringUtil.formatMoney("" + record.getTradeAmount(), false, false) + "元");
		((TextView) convertView.findViewById(R.id.tv_support_time))
				.setText(dateFormat.format(new Date(record.getTradeCreateTimeLong())));
		return convertView;
	}
}
