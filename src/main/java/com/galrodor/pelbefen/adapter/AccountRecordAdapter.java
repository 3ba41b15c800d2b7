/*
 * Draws one fund record per row, reusing the recycled row view when one is given.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.databeans.AccountOPTRecord;
import com.galrodor.pelbefen.R;
import com.galrodor.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of the fund records: type, what it concerns, date and the amount (money out with a minus).
 */
public class AccountRecordAdapter extends BaseListAdapter<AccountOPTRecord> {

	private final String[] typeNames = StringUtil.getStringArray(R.array.account_detail_type_arr);
	/**
	 * Groups thousands and always keeps two decimals: 1234.5 gives "1,234.50" and 0.5 gives
	 * "0.50".
	 */
	private final DecimalFormat format = new DecimalFormat("###,##0.00");

	public AccountRecordAdapter(Context context, List<AccountOPTRecord> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_account_record, parent, false);
		AccountOPTRecord record = getItem(position);
		// An unparsable type becomes 0. Like any value outside 1..length-1, it shows no type name,
		// so entry 0 of the array is never displayed.
		int type = StringUtil.parseInt(record.getType(), 0);
		((TextView) view.findViewById(R.id.tv_record_type)).setText(type > 0 && type < typeNames.length ? typeNames[type] : "");
		((TextView) view.findViewById(R.id.tv_record_other)).setText(record.getOther());
		((TextView) view.findViewById(R.id.tv_record_date)).setText(StringUtil.formatDate(record.getDate(), "yyyy/MM/dd HH:mm"));
		// Types 2, 3, 7 and 8 are money out: type 3 with amount 1234.5 shows "-1,234.50" in the
		// out colour, while every other type gets "+" and the in colour.
		boolean out = type == 2 || type == 3 || type == 7 || type == 8;
		TextView amount = (TextView) view.findViewById(R.id.tv_record_amount);
		amount.setText((out ? "-" : "+") + format.format(record.getAmount()));
		amount.setTextColor(context.getResources().getColor(out ? R.color.old_amount_out : R.color.old_amount_in));
		return view;
	}
}
