/*
 * onCreateView sets up a list whose adapter shows coupons without check boxes. Each onResume
 * requests the coupons of this fragment's type. The listener reads the reply with the bean class
 * that the type picks, fills the adapter and shows the empty view when no coupon is listed.
 * Subclasses can fix the type by overriding getCouponType.
 */
package com.galrodor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.galrodor.app.ApiRequests;
import com.galrodor.databeans.Coupon;
import com.galrodor.databeans.ExpiredCouponsListBean;
import com.galrodor.databeans.ListEntity;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.UsedCouponsListBean;
import com.galrodor.databeans.ValidCouponsListBean;
import com.galrodor.net.ResponseListener;
import com.galrodor.pelbefen.CouponDetail;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.adapter.CouponAdapter;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.ToastUtil;

import org.json.JSONObject;

import java.io.IOException;

/**
 * One list of my red packets and coupons: argument cur_coupon_type 0 unused, 1 used, 2 expired.
 * It loads each time it shows; a tap opens the coupon's detail.
 */
public class CouponListFragment extends Fragment implements AdapterView.OnItemClickListener {
	private CouponAdapter adapter;
	private TextView emptyView;

	protected int getCouponType() {
		// Without arguments, or when the key is missing, getInt yields 0, so the fragment lists
		// unused coupons.
		return getArguments() == null ? 0 : getArguments().getInt("cur_coupon_type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_old_coupon_list, container, false);
		ListView listView = (ListView) view.findViewById(R.id.old_coupon_list);
		emptyView = (TextView) view.findViewById(R.id.old_coupon_list_empty);
		adapter = new CouponAdapter(getActivity(), null, -1);
		adapter.setCheckable(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 状态：1 未使用，2 已使用，3 已过期
		ApiRequests.getCoupons(getCouponType() + 1, listener);
	}

	private final ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {
		@Override
		public void onSuccess(JSONObject response) {
			// A reply that arrives after the fragment has left its activity is dropped, because
			// its views may be gone.
			if (getActivity() == null) {
				return;
			}
			ServerResult result = JsonUtil.toServerResult(response);
			ListEntity<Coupon> entity = result.isOk ? parse(result.data) : null;
			// An OK result whose data does not read gives null. The current rows stay and no
			// message shows; only a failed result shows its msg.
			if (entity != null) {
				adapter.setItems(entity.getList());
			} else if (!result.isOk) {
				ToastUtil.show(result.msg);
			}
			// Runs after every successful reply, so the empty view follows the adapter's count
			// even when nothing new was loaded.
			emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onError(VolleyError error) {
			// After detach the error is ignored. Otherwise a message shows and the rows already
			// listed stay.
			if (getActivity() != null) {
				ToastUtil.show("网络异常,请稍后重试");
				emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}
		}
	};

	/** The coupons in data; null when there are none or they do not read. */
	private ListEntity<Coupon> parse(String data) {
		try {
			// The bean class follows the type: 1 is used, 2 is expired, and 0 or any other value
			// is read as unused coupons.
			switch (getCouponType()) {
			case 1:
				return JsonUtil.parseObject(data, UsedCouponsListBean.class);
			case 2:
				return JsonUtil.parseObject(data, ExpiredCouponsListBean.class);
			default:
				return JsonUtil.parseObject(data, ValidCouponsListBean.class);
			}
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), CouponDetail.class);
		// The tapped coupon is passed to the detail screen as the cur_coupon extra.
		intent.putExtra("cur_coupon", adapter.getItem(position));
		startActivity(intent);
	}
}
