/*
 * Binds coupons to rows and tracks which row's pick button is selected. checkedPosition names the
 * row to select. While binding, the button of that row is stored as checkedButton, and the stored
 * reference is dropped when its recycled view moves to another row. Amount text, description and
 * colour are chosen by bonus type; expired or used coupons lose the colour.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galrodor.databeans.Coupon;
import com.galrodor.pelbefen.R;
import com.galrodor.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of red packets and coupons: amount, kind, condition and validity. When checkable, each row
 * has a pick button and the row at the checked position shows it selected.
 */
public class CouponAdapter extends BaseListAdapter<Coupon> {
	private int checkedPosition;
	private Button checkedButton;
	/**
	 * Defaults to true: pick buttons show unless setCheckable(false) is called.
	 */
	private boolean checkable = true;

	public CouponAdapter(Context context, List<Coupon> coupons, int checkedPosition) {
		super(context, coupons);
		this.checkedPosition = checkedPosition;
	}

	public Button getCheckedButton() {
		return checkedButton;
	}

	public void setCheckedButton(Button button) {
		checkedButton = button;
	}

	/**
	 * Only stores the position; rows show it after the next redraw.
	 */
	public void setCheckedPosition(int position) {
		checkedPosition = position;
	}

	/** The coupon lists show no pick button. */
	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_old_coupon, parent, false);
		Coupon coupon = getItem(position);
		TextView amountText = (TextView) view.findViewById(R.id.item_old_coupon_amount);
		TextView typeText = (TextView) view.findViewById(R.id.item_old_coupon_type);
		TextView conditionText = (TextView) view.findViewById(R.id.item_old_coupon_condition);
		TextView validityText = (TextView) view.findViewById(R.id.item_old_coupon_validity);
		Button checkButton = (Button) view.findViewById(R.id.iv_check_redpacked);

		double amount = coupon.getBonusAmount();
		// One hundred times the amount, rounded: a bonus of 5.0 gives "500". It fills the
		// condition text of every type except add-interest.
		String minInvest = String.valueOf(Math.round(100.0 * amount));
		int color = R.color.pink_4_cash_bonus;
		switch (coupon.getBonusType()) {
		case Coupon.COUPON_TYPE_INVESTMENT_ADD_INTEREST:
			color = R.color.light_gree_4_coupon;
			// The add-interest amount is printed as given, followed by %: 0.05 shows "0.05%",
			// while the description shows it times 100 with two decimals, as "5.00".
			amountText.setText(amount + "%");
			typeText.setText(R.string.investment_add_interest);
			conditionText.setText(StringUtil.formatString(R.string.investment_add_interest_description, new Object[] { new DecimalFormat("##0.00").format(100.0 * amount) }));
			break;
		case Coupon.COUPON_TYPE_CASH_BONUS:
		// Experience cards fall through and are drawn exactly like cash bonuses.
		case Coupon.COUPON_TYPE_EXPERENCE_CARD:
			// Cash amounts keep two decimals: 8.5 shows "￥8.50".
			amountText.setText("￥" + new DecimalFormat("##0.00").format(amount));
			typeText.setText(R.string.cash_bonus);
			conditionText.setText(StringUtil.formatString(R.string.cash_bonus_decription, new Object[] { minInvest }));
			break;
		case Coupon.COUPON_TYPE_EXPERIENCE_MONEY:
			color = R.color.light_blue_4_coupon;
			// The cast truncates: 88.9 shows "￥88".
			amountText.setText("￥" + (int) amount);
			typeText.setText(R.string.experience_money);
			conditionText.setText(StringUtil.formatString(R.string.experience_money_description, new Object[] { minInvest }));
			break;
		default:
			// Any other bonus type is drawn as a gift bonus.
			amountText.setText("￥" + (int) amount);
			typeText.setText(R.string.gift_bonus);
			conditionText.setText(StringUtil.formatString(R.string.gift_bonus_decription, new Object[] { minInvest }));
			break;
		}
		boolean valid = coupon.getBonusStatus() == Coupon.COUPON_STATUS_VALID;
		// Only coupons with a valid status keep their type colour; all others use the hint colour.
		amountText.setTextColor(context.getResources().getColor(valid ? color : R.color.text_color_4_common_hint));
		// An expiry of 0 or below shows the long-term text instead of an end date.
		String expire = coupon.getBonusExpiraDateLong() > 0
				? StringUtil.formatDate(coupon.getBonusExpiraDateLong(), "yyyy.MM.dd") : "长期有效";
		validityText.setText(StringUtil.getString(R.string.valid_period) + "："
				+ StringUtil.formatDate(coupon.getBonusPutDateLong(), "yyyy.MM.dd") + " - " + expire);

		checkButton.setVisibility(checkable ? View.VISIBLE : View.GONE);
		// Selection is set both ways because views are recycled and may carry the state of another
		// row.
		checkButton.setSelected(position == checkedPosition);
		if (position == checkedPosition) {
			checkedButton = checkButton;
		} else if (checkedButton == checkButton) {
			checkedButton = null;
		}
		return view;
	}
}
