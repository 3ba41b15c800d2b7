/*
 * Builds one row per investment record in item_account_record, filling four text views from the
 * record: the product title, the status text with the rate, the trade date as yyyy/MM/dd and the
 * trade amount. The list and the inflater come from BaseListAdapter.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.databeans.InvestmentOrFundRaisingRecord;
import com.galrodor.pelbefen.R;
import com.galrodor.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of the investment records: the project, its status, the amount invested, rate and date.
 */
public class InvestmentRecordAdapter extends BaseListAdapter<InvestmentOrFundRaisingRecord> {

	/**
	 * Groups digits by three and always shows two decimals, so 1234.5 shows as "1,234.50" and 0 as
	 * "0.00". One instance serves every row.
	 */
	private final DecimalFormat format = new DecimalFormat("###,##0.00");

	public InvestmentRecordAdapter(Context context, List<InvestmentOrFundRaisingRecord> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; all four texts are rewritten below, so none of its
		// old values stay.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_account_record, parent, false);
		// The status text comes from passing the record's own status code to getProductStatusStr.
		// Two spaces and the rate with "%" follow it.
		InvestmentOrFundRaisingRecord record = getItem(position);
		((TextView) view.findViewById(R.id.tv_record_type)).setText(record.getProductTitle());
		((TextView) view.findViewById(R.id.tv_record_other)).setText(record.getProductStatusStr(record.getProductStatus())
				+ "  " + record.getProRate() + "%");
		((TextView) view.findViewById(R.id.tv_record_date)).setText(StringUtil.formatDate(record.getTradeCreateTime(), "yyyy/MM/dd"));
		((TextView) view.findViewById(R.id.tv_record_amount)).setText(format.format(record.getTradeAmount()));
		return view;
	}
}
