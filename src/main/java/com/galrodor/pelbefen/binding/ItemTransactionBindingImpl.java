/*
 * Fills one transaction row, with counterparty, time and signed amount, from a
 * TransListModel.Trans held in the trans field. setTrans stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads the item's getters, picks a plus or minus sign
 * from its type code, and writes all three texts and the amount colour. No observable fields are
 * tracked, so the row only refreshes when setTrans or invalidateAll is called.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.biz.account.model.TransListModel;

public class ItemTransactionBindingImpl extends ItemTransactionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new trans and bit 0x2 marks a full refresh; bits 0x4 to 0x80 are set only in
     * the local copy during executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final TextView objectView;
    @NonNull
    private final TextView timeView;
    @NonNull
    private final TextView amountView;

    public ItemTransactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root and three text views, all found through their binding tags,
        // since no id map is supplied.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots: the trans item is read once per rebind and is not watched for
        // changes.
        super(bindingComponent, root, 0);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.objectView = (TextView) bindings[1];
        this.objectView.setTag(null);
        this.timeView = (TextView) bindings[2];
        this.timeView.setTag(null);
        this.amountView = (TextView) bindings[3];
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is needed because every view block tests the mask 0x3, which includes it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the only one accepted; any other id returns false.
        if (6 == variableId) {
            setTrans((TransListModel.Trans) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTrans(@Nullable TransListModel.Trans trans) {
        this.trans = trans;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TransListModel.Trans trans = this.trans;
        String time = null;
        int isTypeOneOrThree = 0;
        int isTypeOne = 0;
        int oneOrThree = 0;
        String obj = null;
        int amountColor = 0;
        int typeCode = 0;
        String amount = null;
        // With a null trans every getter is skipped, so typeCode stays 0, amountColor stays 0 and
        // the texts receive null.
        if ((0x3L & dirtyFlags) != 0L) {
            if (trans != null) {
                time = trans.getTime();
                obj = trans.getObj();
                amountColor = trans.getAmountColor();
                typeCode = trans.getTypeCode();
                amount = trans.getAmount();
            }
            // Checks type 1 first; the 0x80 or 0x40 bit set after this records which branch ran.
            if (typeCode == 1) {
                isTypeOne = 1;
            } else {
                isTypeOne = 0;
            }
            if ((0x3L & dirtyFlags) != 0L) {
                if (isTypeOne != 0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // Bit 0x40 is set only when the type is not 1, and in that case type 3 is tested here.
        if ((0x40L & dirtyFlags) != 0L) {
            if (typeCode == 3) {
                isTypeOneOrThree = 1;
            } else {
                isTypeOneOrThree = 0;
            }
        }
        // After this block, oneOrThree is 1 for type 1 or 3 and 0 otherwise; bit 0x4 is set only
        // in the 0 case.
        if ((0x3L & dirtyFlags) != 0L) {
            if (isTypeOne != 0) {
                isTypeOneOrThree = 1;
            }
            if ((0x3L & dirtyFlags) != 0L) {
                if (isTypeOneOrThree != 0) {
                    dirtyFlags |= 0x8L;
                    oneOrThree = isTypeOneOrThree;
                } else {
                    dirtyFlags |= 0x4L;
                    oneOrThree = isTypeOneOrThree;
                }
            } else {
                oneOrThree = isTypeOneOrThree;
            }
        }
        int showPlus;
        // Type 4 is tested only when the type was neither 1 nor 3, so showPlus already covers type
        // 4 before the next block adds types 1 and 3.
        if ((0x4L & dirtyFlags) != 0L) {
            if (typeCode == 4) {
                showPlus = 1;
            } else {
                showPlus = 0;
            }
        } else {
            showPlus = 0;
        }
        String signedAmount;
        // Worked cases: type 3 sets 0x40, then oneOrThree 1, so showPlus becomes 1 and an amount
        // of 12.50 shows as +12.50; type 2 sets 0x40 and 0x4, and type 4 fails, so it shows
        // -12.50. A null trans gives a minus sign followed by null.
        if ((0x3L & dirtyFlags) != 0L) {
            if (oneOrThree != 0) {
                showPlus = 1;
            }
            if ((0x3L & dirtyFlags) != 0L) {
                if (showPlus != 0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // type codes 1, 3 and 4 get a plus sign, all others a minus sign
            signedAmount = (showPlus != 0 ? "+" : "-") + amount;
        } else {
            signedAmount = null;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.objectView, obj);
            TextViewBindingAdapter.setText(this.timeView, time);
            TextViewBindingAdapter.setText(this.amountView, signedAmount);
            // The colour comes from the item as given, so a null trans sets colour 0.
            this.amountView.setTextColor(amountColor);
        }
    }
}
