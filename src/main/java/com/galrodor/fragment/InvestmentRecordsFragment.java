/*
 * onCreateView builds the list and calls onRefresh, and pulls call onRefresh or onLoadMore. Each
 * of these sets the shared pageIndex and sends one request through load. The single listener reads
 * pageIndex when the reply arrives: page 1 replaces the adapter's rows and later pages append. It
 * then stops both pull animations and shows either the list or the empty layout. Subclasses change
 * the status filter and can replace load and detail to page another request and open another
 * screen.
 */
package com.galrodor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.databeans.InvestmentOrFundRaisingRecord;
import com.galrodor.databeans.InvestmentRecordListBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.net.ResponseListener;
import com.galrodor.pelbefen.InvestmentDetail;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.adapter.InvestmentRecordAdapter;
import com.galrodor.util.JsonUtil;
import com.galrodor.widget.EmptyLayout;
import com.galrodor.widget.XListView;

import org.json.JSONObject;

import java.io.IOException;

import com.android.volley.VolleyError;

/**
 * The user's investments with one product status, 20 a page; a row opens its detail. Each
 * subclass names its status ("All", "0" raising, "1" repaying ...); AllFundRaisingFragment lists
 * the user's borrowing requests the same way.
 */
public abstract class InvestmentRecordsFragment extends Fragment implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener, View.OnClickListener {

	private static final int PAGE_SIZE = 20;

	private XListView listView;
	private EmptyLayout emptyLayout;
	private InvestmentRecordAdapter adapter;
	/**
	 * The page that is requested or was last loaded, counted from 1. onRefresh resets it and
	 * onLoadMore moves it on before loading.
	 */
	private int pageIndex = 1;

	/** The product status the server filters on. */
	protected abstract String getProductStatus();

	private final ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {
		@Override
		public void onSuccess(JSONObject response) {
			// Views are touched only while the fragment is attached; a later reply is dropped.
			if (getActivity() == null) {
				return;
			}
			ServerResult result = JsonUtil.toServerResult(response);
			InvestmentRecordListBean bean;
			try {
				// A failed result, or data that does not read, leaves bean null, so the current
				// rows stay as they are.
				bean = result.isOk ? JsonUtil.parseObject(result.data, InvestmentRecordListBean.class) : null;
			} catch (IOException e) {
				bean = null;
			}
			if (bean != null) {
				if (pageIndex == 1) {
					adapter.clear();
				}
				adapter.addItems(bean.getList());
				// Load-more stays on while fewer rows are shown than the server holds. With 45
				// rows in all, it is on after pages 1 and 2 (20 and 40 rows) and off after page 3
				// (45 rows).
				listView.setPullLoadEnable(adapter.getCount() < bean.getTotalDataCount());
			}
			listView.stopRefresh();
			listView.stopLoadMore();
			// An OK reply that leaves the list empty shows the no-data state; a failed result
			// shows the network error.
			showState(result.isOk ? EmptyLayout.NODATA : EmptyLayout.NETWORK_ERROR);
		}

		@Override
		public void onError(VolleyError error) {
			// Undoes onLoadMore's step so the next pull asks for the same page again: a failed
			// page 3 sets pageIndex back to 2. Page 1 stays as it is.
			if (pageIndex > 1) {
				pageIndex--;
			}
			if (getActivity() != null) {
				listView.stopRefresh();
				listView.stopLoadMore();
				showState(EmptyLayout.NETWORK_ERROR);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_investment_records, container, false);
		listView = (XListView) view.findViewById(R.id.lv_investment_records);
		emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_investment_records);
		adapter = new InvestmentRecordAdapter(getActivity(), null);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		emptyLayout.setOnLayoutClickListener(this);
		onRefresh();
		return view;
	}

	/** The list when it has rows, else the empty layout in the given state. */
	private void showState(int emptyState) {
		boolean empty = adapter.getCount() == 0;
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		// The empty layout is hidden whenever the adapter holds a row, so a failed later page
		// keeps the rows already loaded.
		emptyLayout.setErrorType(empty ? emptyState : EmptyLayout.HIDE_LAYOUT);
	}

	private void load() {
		load(pageIndex, PAGE_SIZE, listener);
	}

	/** Asks for one page of the records. */
	protected void load(int pageIndex, int pageSize, ResponseListener<JSONObject> listener) {
		// AllFundRaisingFragment overrides this to page borrowing requests instead; the paging and
		// the listener stay the same.
		ImageUrlBuilder.getInvestmentRecords(getProductStatus(), pageIndex, pageSize, listener);
	}

	/** The screen a row opens. */
	protected Intent detail(InvestmentOrFundRaisingRecord record) {
		// Sends the record's user trade id. AllFundRaisingFragment sends the product code to its
		// own detail screen instead.
		return new Intent(getActivity(), InvestmentDetail.class).putExtra("cur_project", record.getUserTradeId());
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		load();
	}

	@Override
	public void onClick(View v) {
		// A tap on the empty layout shows the loading state and reloads from page 1.
		emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// A position whose item is not a record, such as a null item, opens nothing.
		if (item instanceof InvestmentOrFundRaisingRecord) {
			startActivity(detail((InvestmentOrFundRaisingRecord) item));
		}
	}
}
