/*
 * Coupon screen built on BaseViewPagerActivity: it titles the shared tab header, wires its back
 * button to finish, and registers three CouponListFragment tabs.
 */
package com.galrodor.pelbefen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrodor.fragment.CouponListFragment;
import com.galrodor.pelbefen.adapter.TabPagerItems;

public class NewCouponsActivity extends BaseViewPagerActivity {
	@Override
	protected void initLayout() {
		View headView = tabStripView.getHeadView();
		TextView titleView = (TextView) headView
				.findViewById(R.id.common_tv_title_in_head_layout);
		titleView.setText(R.string.coupons);

		View backView = headView.findViewById(R.id.common_head_tv_left);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initFragments(TabPagerItems pagerItems) {
		// Each tab's cur_coupon_type is one less than its string argument; for example, the 已使用(0)
		// tab pairs "2" with type 1.
		pagerItems.add("未使用(0)", "1", CouponListFragment.class,
				createTabBundle(0));
		pagerItems.add("已使用(0)", "2", CouponListFragment.class,
				createTabBundle(1));
		pagerItems.add("已过期(0)", "3", CouponListFragment.class,
				createTabBundle(2));
	}

	private Bundle createTabBundle(int couponType) {
		Bundle bundle = new Bundle();
		bundle.putInt("cur_coupon_type", couponType);
		return bundle;
	}
}
