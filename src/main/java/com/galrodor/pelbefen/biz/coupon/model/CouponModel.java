/*
 * Holds the server's coupon list response and, for each coupon, its fields plus display helpers.
 * codStatus 1, 2 and 3 mark unused, used and expired coupons. codCouponType 3 marks an
 * interest-rate coupon, and type 2 gets its own wording in the title and the conditions.
 * getBackground, getAmountSpan, getTitle, getMinCondition and getButtonText derive drawables,
 * styled text and strings from these fields on every call, resolving resources through
 * ResourceUtils and keeping no cached results.
 */
package com.galrodor.pelbefen.biz.coupon.model;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.StringUtils;
import com.galrodor.pelbefen.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CouponModel extends BaseModel {

    /**
     * Null when the response omits it; CouponChildViewModel passes it to setItems unchanged.
     */
    private List<Coupon> couponList;

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public static class Coupon implements Serializable {

        private long codId;
        private String codCustNo;
        private String codCouponNo;
        private int codCouponType;
        private String codCouponTypeNote;
        /**
         * A percentage for type 3 and a currency amount otherwise, as getAmountSpan formats it.
         */
        private double amtCoupon;
        /**
         * In getMinCondition, -1 means there is no minimum investment amount.
         */
        private double amtMinInvest;
        /**
         * In getMinCondition, -1 means there is no minimum investment term in days.
         */
        private int codMinDays;
        private String sDatInvalidStart;
        private String sDatInvalidEnd;
        private long rewardSendId;
        private int codSource;
        private String codSourceNote;
        /**
         * 1 is unused, 2 used and 3 expired. It drives the background, the button text and which
         * coupons react to clicks.
         */
        private int codStatus;
        private long datCreated;
        private long datModified;
        private long useTime;
        private String useInvestNo;

        private boolean checked;

        public long getCodId() {
            return codId;
        }

        public void setCodId(long codId) {
            this.codId = codId;
        }

        public String getCodCustNo() {
            return codCustNo;
        }

        public void setCodCustNo(String codCustNo) {
            this.codCustNo = codCustNo;
        }

        public String getCodCouponNo() {
            return codCouponNo;
        }

        public void setCodCouponNo(String codCouponNo) {
            this.codCouponNo = codCouponNo;
        }

        public int getCodCouponType() {
            return codCouponType;
        }

        public void setCodCouponType(int codCouponType) {
            this.codCouponType = codCouponType;
        }

        public String getCodCouponTypeNote() {
            return codCouponTypeNote;
        }

        public void setCodCouponTypeNote(String codCouponTypeNote) {
            this.codCouponTypeNote = codCouponTypeNote;
        }

        public double getAmtCoupon() {
            return amtCoupon;
        }

        public void setAmtCoupon(double amtCoupon) {
            this.amtCoupon = amtCoupon;
        }

        public double getAmtMinInvest() {
            return amtMinInvest;
        }

        public void setAmtMinInvest(double amtMinInvest) {
            this.amtMinInvest = amtMinInvest;
        }

        public int getCodMinDays() {
            return codMinDays;
        }

        public void setCodMinDays(int codMinDays) {
            this.codMinDays = codMinDays;
        }

        public String getsDatInvalidStart() {
            return sDatInvalidStart;
        }

        public void setsDatInvalidStart(String sDatInvalidStart) {
            this.sDatInvalidStart = sDatInvalidStart;
        }

        public String getSDatInvalidEnd() {
            return sDatInvalidEnd;
        }

        public void setsDatInvalidEnd(String sDatInvalidEnd) {
            this.sDatInvalidEnd = sDatInvalidEnd;
        }

        public long getRewardSendId() {
            return rewardSendId;
        }

        public void setRewardSendId(long rewardSendId) {
            this.rewardSendId = rewardSendId;
        }

        public int getCodSource() {
            return codSource;
        }

        public void setCodSource(int codSource) {
            this.codSource = codSource;
        }

        public String getCodSourceNote() {
            return codSourceNote;
        }

        public void setCodSourceNote(String codSourceNote) {
            this.codSourceNote = codSourceNote;
        }

        public int getCodStatus() {
            return codStatus;
        }

        public void setCodStatus(int codStatus) {
            this.codStatus = codStatus;
        }

        public long getDatCreated() {
            return datCreated;
        }

        public void setDatCreated(long datCreated) {
            this.datCreated = datCreated;
        }

        public long getDatModified() {
            return datModified;
        }

        public void setDatModified(long datModified) {
            this.datModified = datModified;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public String getUseInvestNo() {
            return useInvestNo;
        }

        public void setUseInvestNo(String useInvestNo) {
            this.useInvestNo = useInvestNo;
        }

        /**
         * Returns null for any status other than 1 to 3. Rate coupons (type 3) get their own
         * unused and used backgrounds, while every expired coupon shares one background regardless
         * of type.
         */
        public Drawable getBackground() {

            if (this.codStatus == 1) {
                if (this.codCouponType == 3) {
                    return ResourceUtils.getDrawable(R.drawable.bg_rate_coupon_unused);
                } else {
                    return ResourceUtils.getDrawable(R.drawable.bg_red_packet_unused);
                }
            } else if (this.codStatus == 2) {
                if (this.codCouponType == 3) {
                    return ResourceUtils.getDrawable(R.drawable.bg_rate_coupon_used);
                } else {
                    return ResourceUtils.getDrawable(R.drawable.bg_red_packet_used);
                }
            } else if (this.codStatus == 3) {
                return ResourceUtils.getDrawable(R.drawable.bg_coupon_out_of_date);
            }
            return null;
        }

        /**
         * Shrinks the unit symbols to sp_15: the trailing % for rate coupons, or the leading ￥ and
         * the trailing point and decimals for the others. The digits keep the view's own size.
         */
        public CharSequence getAmountSpan() {

            CharSequence s;

            if (codCouponType == 3) {
                // 加息券
                String c = StringUtils.formatWithPattern(amtCoupon, "0.0#") + "%";
                SpannableStringBuilder builder = new SpannableStringBuilder(c);
                // If the value formats as 1.5, the text is 1.5% and only the % at index 3 is
                // resized.
                builder.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimensionPixels(R.dimen.sp_15), false), c.length() - 1, c.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                s = builder;

            } else {
                // 非加息券
                String c = "￥" + StringUtils.formatWithPattern(this.amtCoupon, "0.00");
                SpannableStringBuilder builder = new SpannableStringBuilder(c);
                builder.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimensionPixels(R.dimen.sp_15), false), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Relies on the 0.00 pattern ending the string with a point and two decimals.
                // Example: 12.5 gives ￥12.50 of length 6, so indexes 0–1 and 3–6 are resized and
                // "12" is not.
                builder.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimensionPixels(R.dimen.sp_15), false), c.length() - 3, c.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                s = builder;
            }
            return s;
        }

        public CharSequence getTitle() {
            CharSequence title;

            // Type 2 coupons and coupons without a source note show the type note alone. Example:
            // type note Bonus with source note Signup gives Bonus(Signup); '(' is at index 5, so
            // "(Signup)" is shown at sp_12. indexOf finds the first '(', so a '(' inside the type
            // note moves the start of the span there.
            if (codCouponType == 2 || TextUtils.isEmpty(codSourceNote)) {
                title = codCouponTypeNote;
            } else {
                String c = codCouponTypeNote + "(" + codSourceNote + ")";
                SpannableStringBuilder builder = new SpannableStringBuilder(c);
                int start = c.indexOf("(");
                builder.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimensionPixels(R.dimen.sp_12), false), start, c.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                title = builder;
            }
            return title;
        }

        /**
         * Traces: type 2 returns the unrestricted, directly cashable text. Both minimums at -1
         * give the unrestricted text. Amount -1 with 30 days gives the 30-day term only. Amount
         * 100 with days -1 gives the 100-yuan amount only. Amount 100 with 30 days states both
         * conditions.
         */
        public String getMinCondition() {
            if (codCouponType == 2) {
                return "不限标的、投资金额，可直接兑现";
            }
            if (amtMinInvest == -1 || codMinDays == -1) {
                if (amtMinInvest == -1) {
                    if (codMinDays == -1) {
                        return "不限标的、投资金额";
                    } else {
                        return "投资期限满" + codMinDays + "天";
                    }
                }
                return "投资满" + StringUtils.formatWithPattern(amtMinInvest, "0.##") + "元";
            }
            return "投资满" + StringUtils.formatWithPattern(amtMinInvest, "0.##") + "元，且投资期限满" + codMinDays + "天";
        }

        /**
         * Returns null for a status outside 1 to 3; unused coupons get the go-to-invest label.
         */
        public String getButtonText() {

            String b = null;
            switch (codStatus) {
                case 1:
                    b = ResourceUtils.getString(R.string.go_to_invest);
                    break;
                case 2:
                    b = ResourceUtils.getString(R.string.used);
                    break;
                case 3:
                    b = ResourceUtils.getString(R.string.expired);
                    break;
            }
            return b;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
