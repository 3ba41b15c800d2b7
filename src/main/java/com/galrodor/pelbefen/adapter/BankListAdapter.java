/*
 * Binds each bank to a single TextView row: the name as its text and the logo resource as its left
 * compound drawable.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.databeans.BankInfoBean;
import com.galrodor.pelbefen.R;

import java.util.List;

/**
 * Rows of the bank list: the bank's logo and name.
 */
public class BankListAdapter extends BaseListAdapter<BankInfoBean> {

	public BankListAdapter(Context context, List<BankInfoBean> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item layout's root must be a TextView, or this cast fails.
		TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.item_bank, parent, false));
		BankInfoBean bank = getItem(position);
		view.setText(bank.getBankName());
		// The zeros leave the top, right and bottom without a drawable; the logo is drawn at its
		// intrinsic size.
		view.setCompoundDrawablesWithIntrinsicBounds(bank.getBankImgId(), 0, 0, 0);
		return view;
	}
}
