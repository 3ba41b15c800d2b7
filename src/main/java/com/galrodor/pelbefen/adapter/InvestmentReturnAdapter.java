/*
 * Builds one repayment row per record in the same item_account_record layout. The type, the
 * status, the date and a signed amount are each derived from fields of the record. clearData and
 * addData only pass through to the base list, so callers can refill the rows page by page.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.databeans.InvestmentOrFundRaisingReturnRecord;
import com.galrodor.pelbefen.R;
import com.galrodor.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of an investment's repayments: date, amount and whether it is paid. Mode 1 shows what the
 * investor receives.
 */
public class InvestmentReturnAdapter extends BaseListAdapter<InvestmentOrFundRaisingReturnRecord> {

	/**
	 * Only the sign of the amount depends on it: 1 prefixes "+", and any other value prefixes "-".
	 */
	private final int mode;
	/**
	 * Gives two decimals with grouping, so 1500 becomes "1,500.00".
	 */
	private final DecimalFormat format = new DecimalFormat("###,##0.00");

	public InvestmentReturnAdapter(Context context, List<InvestmentOrFundRaisingReturnRecord> items, int mode) {
		super(context, items);
		this.mode = mode;
	}

	public void clearData() {
		clear();
	}

	public void addData(List<InvestmentOrFundRaisingReturnRecord> list) {
		addItems(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_account_record, parent, false);
		// A return type of 2 shows principal and any other value shows interest. A status of 1
		// shows paid and anything else shows waiting. A return time of 0 leaves the date blank
		// rather than formatting it. For example, mode 1 with an amount of 200 shows "+200.00",
		// while mode 0 shows "-200.00".
		InvestmentOrFundRaisingReturnRecord record = getItem(position);
		((TextView) view.findViewById(R.id.tv_record_type)).setText(record.getReturnType() == 2
				? R.string.return_type_principal : R.string.return_type_interest);
		((TextView) view.findViewById(R.id.tv_record_other)).setText(record.getReturnStatus() == 1
				? R.string.return_status_paid : R.string.return_status_waiting);
		((TextView) view.findViewById(R.id.tv_record_date)).setText(record.getReturnTime() == 0 ? ""
				: StringUtil.formatDate(record.getReturnTime(), "yyyy/MM/dd"));
		((TextView) view.findViewById(R.id.tv_record_amount)).setText((mode == 1 ? "+" : "-") + format.format(record.getReturnAmountTrue()));
		return view;
	}
}
