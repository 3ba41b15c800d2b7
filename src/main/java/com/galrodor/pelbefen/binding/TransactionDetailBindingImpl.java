/*
 * Fills the transaction detail screen from one TransListModel.Trans. setTrans stores the object
 * and marks bit 0x1, and invalidateAll marks 0x2. When either bit is set, executeBindings reads
 * every getter once and writes the texts and the amount color. No observables are registered, so
 * edits inside a Trans only appear after setTrans is called again or the binding is invalidated.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.TransListModel;

public class TransactionDetailBindingImpl extends TransactionDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 8–10 hold views that have ids but no expressions; they become the base class's
        // status, time and payWay fields. Slots 0–7 hold the views with binding tags.
        sViewsWithIds.put(R.id.tv_status, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_pay_way, 10);
    }
    /**
     * 0x1 means trans changed and 0x2 means full rebind. Bits 0x4–0x80 only record branches during
     * a pass, and of these only 0x40 and 0x10 are tested later.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final TextView tvObj;
    @NonNull
    private final TextView tvShortTime;
    @NonNull
    private final TextView tvAmount;
    @NonNull
    private final TextView tvStatusText;
    @NonNull
    private final TextView tvTimeText;
    @NonNull
    private final TextView tvPayWayText;
    @NonNull
    private final TextView tvNo;

    public TransactionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: tagged views at 0–7 and the id-only views from sViewsWithIds at 8–10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.tvObj = (TextView) bindings[1];
        this.tvObj.setTag(null);
        this.tvShortTime = (TextView) bindings[2];
        this.tvShortTime.setTag(null);
        this.tvAmount = (TextView) bindings[3];
        this.tvAmount.setTag(null);
        this.tvStatusText = (TextView) bindings[4];
        this.tvStatusText.setTag(null);
        this.tvTimeText = (TextView) bindings[5];
        this.tvTimeText.setTag(null);
        this.tvPayWayText = (TextView) bindings[6];
        this.tvPayWayText.setTag(null);
        this.tvNo = (TextView) bindings[7];
        this.tvNo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so one full pass rewrites every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 11 is this binding's variable id for trans, the same id setTrans passes to
            // notifyPropertyChanged. Other ids return false.
            if (11 == variableId) {
                setTrans((TransListModel.Trans) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTrans(@Nullable TransListModel.Trans Trans) {
        // Nothing is registered, so the binding does not observe later changes inside this object.
        this.mTrans = Trans;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setTrans during this pass sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String time = null;
        boolean tranTypeCode1Or3 = false;
        java.lang.String amount = null;
        java.lang.String no = null;
        int tranTypeCode = 0;
        com.galrodor.pelbefen.biz.account.model.TransListModel.Trans trans = mTrans;
        boolean tranTypeCode1 = false;
        java.lang.String payWay = null;
        int tvAmountAndroidColorAmountColor = 0;
        java.lang.String obj = null;
        boolean tranTypeCode1Or3Or4 = false;
        java.lang.String shortTime = null;
        java.lang.String status = null;
        boolean tranTypeCode3 = false;
        boolean tranTypeCode4 = false;
        java.lang.String item = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null trans, every text stays null, the color stays 0 and typeCode stays
                // 0, which matches none of the codes below.
                if (trans != null) {
                    // read trans.time
                    time = trans.getTime();
                    // read trans.amount
                    amount = trans.getAmount();
                    // read trans.no
                    no = trans.getNo();
                    // read trans.typeCode
                    tranTypeCode = trans.getTypeCode();
                    // read trans.payWay
                    payWay = trans.getPayWay();
                    // read trans.amountColor
                    tvAmountAndroidColorAmountColor = trans.getAmountColor();
                    // read trans.obj
                    obj = trans.getObj();
                    // read trans.shortTime
                    shortTime = trans.getShortTime();
                    // read trans.status
                    status = trans.getStatus();
                }

                // read trans.typeCode == 1
                tranTypeCode1 = (tranTypeCode) == (1);
            // The not-1 branch is recorded in 0x40, and only that bit allows the == 3 test. This
            // mirrors the short-circuit of the || chain.
            if((dirtyFlags & 0x3L) != 0) {
                if(tranTypeCode1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if((dirtyFlags & 0x40L) != 0) {

                // read trans.typeCode == 3
                tranTypeCode3 = (tranTypeCode) == (3);
        }

        // Example: typeCode 3 gives tranTypeCode1 false and sets 0x40, then tranTypeCode3 is true,
        // so tranTypeCode1Or3 is true, 0x20 is set and the == 4 test is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // read trans.typeCode == 1 || trans.typeCode == 3
            tranTypeCode1Or3 = ((tranTypeCode1) ? (true) : (tranTypeCode3));
            if((dirtyFlags & 0x3L) != 0) {
                if(tranTypeCode1Or3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Only reached when neither 1 nor 3 matched, in which case 0x10 was set.
        if((dirtyFlags & 0x10L) != 0) {

                // read trans.typeCode == 4
                tranTypeCode4 = (tranTypeCode) == (4);
        }

        // Example: with amount "12.00", typeCode 3 or 4 gives "+12.00", while typeCode 2 sets 0x4
        // and gives "-12.00".
        if ((dirtyFlags & 0x3L) != 0) {

                // read trans.typeCode == 1 || trans.typeCode == 3 || trans.typeCode == 4
            tranTypeCode1Or3Or4 = ((tranTypeCode1Or3) ? (true) : (tranTypeCode4));
            if((dirtyFlags & 0x3L) != 0) {
                if(tranTypeCode1Or3Or4) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // incoming types get a "+" sign, all others a "-"
                item = ((tranTypeCode1Or3Or4) ? ("+") : ("-")) + (amount);
        }
        // Every view is written together whenever trans changed or a full rebind is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvObj, obj);
            TextViewBindingAdapter.setText(this.tvShortTime, shortTime);
            TextViewBindingAdapter.setText(this.tvAmount, item);
            // setTextColor takes a packed ARGB color, not a resource id, so getAmountColor's
            // result is used as the color itself.
            this.tvAmount.setTextColor(tvAmountAndroidColorAmountColor);
            TextViewBindingAdapter.setText(this.tvStatusText, status);
            TextViewBindingAdapter.setText(this.tvTimeText, time);
            TextViewBindingAdapter.setText(this.tvPayWayText, payWay);
            TextViewBindingAdapter.setText(this.tvNo, no);
        }
    }
}
