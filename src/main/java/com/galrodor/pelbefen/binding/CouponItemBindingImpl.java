/*
 * Binds one coupon to a row of views. setCoupon stores the coupon and marks it dirty, and
 * executeBindings later reads the coupon's fields and pushes a background, texts, a text size, a
 * text color and a selection icon to the six mapped views. A dirty mask, guarded by synchronizing
 * on this object, records what changed between passes. executeBindings takes a snapshot of the
 * mask, clears it, and adds branch bits to its local copy to decide which derived values to
 * compute. Because no fields are observed, new coupon data reaches the views through setCoupon or
 * invalidateAll.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.coupon.model.CouponModel;

/**
 * The layout, amount, name and expiry views are superclass fields; the icon and the validity text
 * are resolved and held here.
 */
public class CouponItemBindingImpl extends SelectCouponItemBinding {

    /**
     * With no included layouts and no id map, mapBindings finds all six views through their
     * binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ImageView redPacketIcon;
    @NonNull
    private final TextView validUntilText;

    // variables
    // invalidate flag to track if properties changes while updating UI
    private long mDirtyFlags = -1;

    public CouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view array has six slots: indexes 0 to 3 go to the superclass constructor, and 4 and
        // 5 to this class's validity text and icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (android.support.constraint.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);
        // Clears the marker tag on each view once mapBindings has located it.
        this.couponLayout.setTag(null);
        this.validUntilText = (android.widget.TextView) bindings[4];
        this.validUntilText.setTag(null);
        this.redPacketIcon = (android.widget.ImageView) bindings[5];
        this.redPacketIcon.setTag(null);
        this.amountText.setTag(null);
        this.nameText.setTag(null);
        this.expiryText.setTag(null);
        // Stores this binding on the root view, so a DataBindingUtil lookup on that root can
        // return it.
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x2 rather than OR-ing into it, which discards the -1 start
     * value. Bit 0x2 means a full refresh and bit 0x1 means the coupon changed; both fall inside
     * the 0x3 test in executeBindings, so either one recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            // A non-null value that is not a CouponModel.Coupon throws ClassCastException here.
            setCoupon((CouponModel.Coupon) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCoupon(@Nullable CouponModel.Coupon coupon) {
        this.coupon = coupon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a setCoupon arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field processing
        CouponModel.Coupon couponBean = coupon;
        // boolean processing
        boolean isSelect = false;
        boolean isPermanent = false;
        boolean invalidEndIsEmpty = false;
        boolean obtain = false;

        // double processing
        double amount = 0;

        // int processing
        int obtainType = 0;

        // String processing
        CharSequence amountSpan = null;
        String validUntilStr = null;
        String invalidEnd = null;
        String useRule = null;
        CharSequence couponTitle = null;

        // Drawable processing
        Drawable checkedBackground = null;
        Drawable selectBackground = null;

        // dimension processing
        float amountTextSize = 0.0f;

        // color processing
        int colorResId = 0;

        // Bits 0x1 or 0x2 trigger all coupon-derived work. With a null coupon the defaults stand:
        // isSelect is false, amount is 0 and invalidEnd is null. These pick the unchecked icon,
        // the sp_40 size, the permanent_valid text and the C_99_99_99 color.
        if ((dirtyFlags & 0x3L) != 0) {
            if (couponBean != null) {
                isSelect = couponBean.isChecked();
                selectBackground = couponBean.getBackground();
                invalidEnd = couponBean.getSDatInvalidEnd();
                useRule = couponBean.getMinCondition();
                amount = couponBean.getAmtCoupon();
                amountSpan = couponBean.getAmountSpan();
                couponTitle = couponBean.getTitle();
                obtainType = couponBean.getCodStatus();
            }
            // Bit 0x200 in the local mask marks a checked coupon, and the block further down uses
            // it to choose the checked icon; 0x100 marks the unchecked case.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isSelect) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // The amount threshold picks the amount text size. An amount of 50 gives true and
            // R.dimen.sp_40, while 100 or 150 gives false and R.dimen.sp_35.
            isPermanent = amount < 100.0;
            invalidEndIsEmpty = TextUtils.isEmpty(invalidEnd);
            // Only status code 1 gives expiryText the C_33_33_33 color; any other code, including
            // the default 0, gives C_99_99_99.
            obtain = (obtainType == 1);
            if ((dirtyFlags & 0x3L) != 0) {
                if (isPermanent) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (invalidEndIsEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (obtain) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            amountTextSize = isPermanent ? amountText.getResources().getDimension(R.dimen.sp_40)
                    : amountText.getResources().getDimension(R.dimen.sp_35);
            colorResId = obtain ? getColorFromResource(expiryText, R.color.C_33_33_33)
                    : getColorFromResource(expiryText, R.color.C_99_99_99);
        }
        // Bit 0x400 is set only for a non-empty end date, so valid_until is formatted only when
        // there is a date to insert into it.
        if ((dirtyFlags & 0x400L) != 0) {
            validUntilStr =
                    validUntilText.getResources().getString(R.string.valid_until, invalidEnd);
        }
        // Runs only for a checked coupon, which implies a non-null coupon. isPermanent is reused
        // for the type test; its earlier amount result has already been used for amountTextSize.
        // Type 3 picks ic_rate_coupon_checked, and any other type picks ic_red_packet_checked.
        if ((dirtyFlags & 0x200L) != 0) {
            isPermanent =
                    (((couponBean != null) ? (couponBean.getCodCouponType()) : (0)) == 3);
            if ((dirtyFlags & 0x200L) != 0) {
                if (isPermanent) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            checkedBackground = isPermanent ? getDrawableFromResource(redPacketIcon, R.drawable.ic_rate_coupon_checked)
                    : getDrawableFromResource(redPacketIcon, R.drawable.ic_red_packet_checked);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For an unchecked coupon, ic_coupon_unchecked replaces whatever icon was chosen
            // above. An empty or null end date shows permanent_valid in place of the formatted
            // date.
            checkedBackground = isSelect ? checkedBackground
                    : getDrawableFromResource(redPacketIcon, R.drawable.ic_coupon_unchecked);
            validUntilStr = invalidEndIsEmpty
                    ? validUntilText.getResources().getString(R.string.permanent_valid)
                    : validUntilStr;
        } else {
            validUntilStr = null;
        }

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All views are written in one batch, and only when the coupon or a full refresh is
            // dirty. selectBackground comes straight from the coupon, so a null coupon passes a
            // null background.
            ViewBindingAdapter.setBackground(couponLayout, selectBackground);
            TextViewBindingAdapter.setText(validUntilText, validUntilStr);
            ImageViewBindingAdapter.setImageDrawable(redPacketIcon, checkedBackground);
            TextViewBindingAdapter.setText(amountText, amountSpan);
            // getDimension returns pixels, and the adapter applies the value as a pixel size.
            TextViewBindingAdapter.setTextSize(amountText, amountTextSize);
            TextViewBindingAdapter.setText(nameText, useRule);
            TextViewBindingAdapter.setText(expiryText, couponTitle);
            // colorResId holds the resolved color returned by getColorFromResource, not a resource
            // id, so it goes straight to setTextColor.
            expiryText.setTextColor(colorResId);
        }
    }

}
