package com.galrodor.fragment;

import android.content.Intent;

import com.galrodor.app.ApiRequests;
import com.galrodor.databeans.InvestmentOrFundRaisingRecord;
import com.galrodor.net.ResponseListener;
import com.galrodor.pelbefen.FundRaisingDetail;

import org.json.JSONObject;

/**
 * 筹款记录: all my borrowing requests, 20 a page; a row opens its detail. The subclasses show one
 * product status each.
 */
public class AllFundRaisingFragment extends InvestmentRecordsFragment {

	/** The product status the server filters on. */
	@Override
	protected String getProductStatus() {
		return "All";
	}

	@Override
	protected void load(int pageIndex, int pageSize, ResponseListener<JSONObject> listener) {
		ApiRequests.getFundRaisingRecords(getProductStatus(), pageIndex, pageSize, listener);
	}

	@Override
	protected Intent detail(InvestmentOrFundRaisingRecord record) {
		return new Intent(getActivity(), FundRaisingDetail.class).putExtra("cur_project", record.getProductCode());
	}
}
