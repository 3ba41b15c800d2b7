/*
 * Lets the user pick one coupon from a list handed over in the starting intent, or decline all of
 * them, and returns that choice to the caller. initData reads the coupons, the preselected
 * position and the entered amount from the extras, then shows either the list or the empty tip. A
 * list tap accepts a coupon only if its bonus type is 5 or the scaled amount covers its bonus
 * amount; it then moves the check mark to that row. The confirm label and the no-coupon button
 * both write into the same starting intent and finish with RESULT_OK.
 */
package com.galrodor.pelbefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrodor.databeans.Coupon;
import com.galrodor.util.StringUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.pelbefen.adapter.BaseListAdapter;
import com.galrodor.pelbefen.adapter.CouponAdapter;

import java.util.ArrayList;

/**
 * Coupon picker screen; the adapter and the shared context come from BaseListActivity.
 */
public class CardVolume extends BaseListActivity<Coupon> implements OnItemClickListener {
	private TextView usableCountView;
	private ListView couponListView;
	private FrameLayout userCouponLayout;
	
    private TextView emptyTipView;
	private Button useButton;
	private Button checkedButton;
	private TextView confirmView;

	/**
	 *红包对象集合
	 */
	private ArrayList<Coupon> coupons;
	// selectedCoupon记录被选中的红包
	private Coupon selectedCoupon;

	/**
	 * 当前已选择的红包下标
	 */
	private int selectedIndex = -1;
	/**
	 * Amount read from "input_money" (default -1); onItemClick multiplies it by 0.01 before
	 * comparing it with a coupon's bonus amount.
	 */
	private int inputMoney;
	
	/**
	 * 选中的红包位置
	 */
	private int checkedPosition;
    /**
     * 优惠券适配器
     */
	private CouponAdapter couponAdapter;
	/**
	 * The starting intent, reused as the result intent so the caller gets back its own extras plus
	 * the choice.
	 */
	private Intent intent;
	
	/**
	 * initViews must run before initData, because initData changes the visibility of views that
	 * initViews looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		initViews();
		initData();
	}

	private void initData() 
	{
		intent = getIntent();
		if (intent != null) 
		{
			// If the extra is missing, coupons stays null and the empty-tip branch below runs.
			coupons = (ArrayList<Coupon>) intent.getSerializableExtra("red_packed");
			//网络返回的红包选中位置
			checkedPosition = selectedIndex = intent.getIntExtra("red_packed_positon", -1);
			//当前投资的金额
			inputMoney = intent.getIntExtra("input_money", -1);
		}
        //显示可用红包数量布局
		if (coupons != null && coupons.size() > 0) 
		{
			userCouponLayout.setVisibility(View.VISIBLE);
			usableCountView.setVisibility(View.VISIBLE);
			emptyTipView.setVisibility(View.GONE);
			// createAdapter builds the CouponAdapter once, passing selectedIndex so the adapter
			// knows the preselected row.
			couponListView.setAdapter(createAdapter());
            //可用红包的数量
			usableCountView.setText(StringUtil.getString(R.string.usable_coupons)+"("+coupons.size()+")");
			// With the default -1, selectedCoupon stays null, so confirm shows the not-selected
			// toast until a row is tapped.
			if (selectedIndex >= 0) 
			{
				selectedCoupon = coupons.get(selectedIndex);
			}
		} 
		//显示空数据页面
		else 
		{
			emptyTipView.setVisibility(View.VISIBLE);
			usableCountView.setVisibility(View.GONE);
			userCouponLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void initViews() 
	{
		setContentView(R.layout.acticity_cardvolume);
		
		TextView title = (TextView) findViewById(R.id.common_tv_title_in_head_layout);
		initTitleView(title, 0, 0);
		title.setText(getResources().getString(R.string.cardvolume_title));

		userCouponLayout = (FrameLayout) findViewById(R.id.fl_user_red_packed);
        //返回箭头
		TextView back = (TextView) findViewById(R.id.common_head_tv_left);
		back.setOnClickListener(this);
		//可用红包的数量
		usableCountView = (TextView) findViewById(R.id.tv_enable_redpacked);
		//红包列表
        couponListView = (ListView) findViewById(R.id.lv_red_packed);
        //没有红包时的提示
		emptyTipView = (TextView) findViewById(R.id.is_had_red_packed);
		//不使用优惠券
		useButton = (Button)findViewById(R.id.user_red_packed);
        //右侧确定按钮
		confirmView = (TextView) findViewById(R.id.right_confirm);
		confirmView.setVisibility(View.VISIBLE);
		confirmView.setOnClickListener(this);
		couponListView.setOnItemClickListener(this);
		useButton.setOnClickListener(this);
	}


	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_red_packed:
			selectedCoupon = null;
			if (intent != null) 
			{
				// -2 marks "no coupon used", which is distinct from the -1 default of the incoming
				// position.
				intent.putExtra("check_postion", -2);
			}
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case R.id.common_head_tv_left:
			finish();
			break;
		case R.id.right_confirm:
			// Confirm only returns when a coupon is selected, either preselected or tapped.
			if (selectedCoupon == null) 
			{
				ToastUtil.showText(StringUtil.getString(R.string.not_hava_card));
			} 
			else 
			{

				if (intent != null) 
				{
					
					intent.putExtra("check_postion_bean", selectedCoupon);
                    intent.putExtra("check_postion", checkedPosition);
				}
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initHeader() 
	{

	}

	@Override
	protected BaseListAdapter createAdapter() {
		if (adapter == null) 
		{
			adapter = new CouponAdapter(this, coupons, selectedIndex);
		}
		return adapter;
	}

	/**
	 * Accepts a tapped coupon and keeps at most one check button selected, clearing both the
	 * adapter's tracked button and the one last tapped here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
        if (coupons!=null)
        {
        	//获取红包实体类
			Coupon coupon = coupons.get(position);
        	//获取红包类型
			int bonusType = coupon.getBonusType();
			//投资金额大于红包使用金额
			if (bonusType == 5|| (inputMoney*0.01)>=coupon.getBonusAmount())
			{
				Button checkBt = (Button) view.findViewById(R.id.iv_check_redpacked);
				// The cast holds because createAdapter stores a CouponAdapter in adapter.
				couponAdapter = (CouponAdapter) adapter;
				Button lastCheckBt = couponAdapter.getCheckedButton();
				//上一个选中的item不为空，去使上一个选中的item为不选中状态，且把当前选中的item置空
				if (lastCheckBt != null) 
				{
					lastCheckBt.setSelected(false);
					couponAdapter.setCheckedButton(null);
				}
				//上次点击过的按钮不为空，取消其选中状态
				if (checkedButton != null) 
				{
					checkedButton.setSelected(false);
				}
				//更改选中状态
				checkBt.setSelected(true);
				//设置当前点击的position为选中
				couponAdapter.setCheckedPosition(position);
				
				checkedPosition = position;
				this.checkedButton = checkBt;
				selectedCoupon = coupons.get(position);
			}
           else
			{
				showMessage("亲您的投资金额不够使用该红包哦!");
			}
        }
	}
       
}
