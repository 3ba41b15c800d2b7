package com.galrodor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.galrodor.app.ApiRequests;
import com.galrodor.databeans.ServerResult;
import com.galrodor.net.ResponseListener;
import com.galrodor.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A section of a fundraising detail: a title and the rows the server lists for the project
 * (its loans, or its repayment plan), one line of text each.
 */
public abstract class BaseProjectFragment extends Fragment {

	protected Context context;
	protected String productCode;
	private LinearLayout rows;

	public BaseProjectFragment() {
	}

	public BaseProjectFragment(Context context, String productCode) {
		this.context = context;
		this.productCode = productCode;
		// Kept in the arguments as well, since a fragment restored by the system is made with the
		// empty constructor.
		Bundle arguments = new Bundle();
		arguments.putString("productCode", productCode);
		setArguments(arguments);
	}

	protected abstract String getTitle();

	/** Whether the rows are the repayment plan (else the loans). */
	protected abstract boolean isPlan();

	/** One row's text. */
	protected abstract String formatRow(JSONObject row);

	private final ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {
		@Override
		public void onSuccess(JSONObject response) {
			ServerResult result = JsonUtil.toServerResult(response);
			if (rows == null) {
				return;
			}
			try {
				JSONArray list = result.isOk && result.data != null ? new JSONArray(result.data) : new JSONArray();
				for (int i = 0; i < list.length(); i++) {
					addRow(formatRow(list.getJSONObject(i)));
				}
				if (list.length() == 0) {
					addRow(result.isOk ? "暂无记录" : result.msg);
				}
			} catch (JSONException e) {
				addRow("暂无记录");
			}
		}

		@Override
		public void onError(VolleyError error) {
			if (rows != null) {
				addRow("加载失败");
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rows = new LinearLayout(getActivity());
		rows.setOrientation(LinearLayout.VERTICAL);
		rows.setBackgroundColor(0xFFFFFFFF);
		addRow(getTitle()).setTextColor(0xFF999999);
		if (productCode == null && getArguments() != null) {
			productCode = getArguments().getString("productCode");
		}
		ApiRequests.getProjectRecordRows(productCode, isPlan(), listener);
		return rows;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A reply that comes after this finds no rows and is dropped.
		rows = null;
	}

	private TextView addRow(String text) {
		TextView row = new TextView(getActivity());
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		row.setPadding(pad, pad / 2, pad, pad / 2);
		row.setTextColor(0xFF333333);
		row.setText(text);
		rows.addView(row);
		return row;
	}
}
