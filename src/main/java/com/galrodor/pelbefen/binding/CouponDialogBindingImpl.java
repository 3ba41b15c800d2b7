/*
 * Implements the coupon dialog binding by tracking pending work in a bit mask. setCallback sets
 * 0x1, setCoupons sets 0x2 and invalidateAll sets 0x4, and each then requests a rebind.
 * executeBindings takes and clears the mask under the instance lock. It then pushes the list into
 * couponList when 0x2 or 0x4 is set, and installs the click listener when 0x1 or 0x4 is set. No
 * observable fields are registered, so contents of the stored list are re-applied only when
 * setCoupons is called again.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.common.ItemClickListener;
import com.galrodor.pelbefen.common.ItemClickListener2;
import com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters;

import java.util.List;

public class CouponDialogBindingImpl extends CouponDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only iv_cancel is looked up by id. Its slot 2 in the bindings array becomes closeIcon in
        // the constructor.
        sViewsWithIds.put(R.id.iv_cancel, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    public CouponDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: 0 is the root layout, 1 the RecyclerView and 2 the
        // close icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CouponDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponList.setTag(null);
        // setRootTag records this binding on the root view so it can be found from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both masks in executeBindings (0x6 and 0x5), so the first pass applies
            // the list and the listener together.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids are the same values the setters pass to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type fails its cast with ClassCastException.
        if (7 == variableId) {
            setCallback((ItemClickListener) variable);
        } else if (2 == variableId) {
            setCoupons((List) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable ItemClickListener Callback) {
        this.callback = Callback;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a concurrent set is not lost between that read and clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setCoupons(@Nullable List Coupons) {
        this.coupons = Coupons;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Methods - Impl
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen in one locked step. A setter running after this point
            // marks a fresh bit and its own requestRebind brings another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener callback = this.callback;
        List coupons = this.coupons;

        // 0x6 is the coupons bit 0x2 plus the invalidate bit 0x4. After only setCallback the mask
        // is 0x1, and 0x1 & 0x6 is 0, so the adapter data is left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            // Each row uses R.layout.item_select_coupon; the list is passed as read, even when
            // null.
            RecyclerBindingAdapters.setRecyclerData(this.couponList, coupons, R.layout.item_select_coupon, (View) null);
        }
        // 0x5 is the callback bit 0x1 plus 0x4. The listener is installed on the first pass and
        // after each setCallback, with the second listener and the id array passed as null.
        if ((dirtyFlags & 0x5L) != 0) {

            RecyclerBindingAdapters
                    .setItemClickListeners(this.couponList, callback, (ItemClickListener2) null, (int[]) null);
        }
    }
}
