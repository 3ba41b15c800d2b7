/*
 * Binds a notice to the views of the item-media-report layout, filling two text views from the
 * notice's title and publish date. setNotice stores the notice and sets bit 0x1, and invalidateAll
 * sets 0x2. executeBindings reads the notice and writes both texts whenever either bit is set.
 * Nothing inside the notice is observed, so later changes to its fields appear only after another
 * setNotice or invalidateAll.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.model.NoticeModel;

public class MoneyingNoticeBinding extends ItemMediaReportBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_money_ing_icon, 3);
        sViewsWithIds.put(R.id.ll_new_title, 4);
        sViewsWithIds.put(R.id.tv_moneying_source, 5);
    }

    public MoneyingNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MoneyingNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The six views are passed in the base class's parameter order,
        // which is not slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mediaContainer.setTag(null);
        this.titleView.setTag(null);
        this.sourceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, replacing the all-ones starting value. The
                // constructor calls this so the item binds once even before a notice is set.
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
        // Only id 6, the notice, is accepted; any other id returns false.
        if (6 == variableId) {
            setNotice((NoticeModel.Notice) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotice(@Nullable NoticeModel.Notice Notice) {
        this.notice = Notice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change callback ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleNotice = null;
        com.galrodor.pelbefen.biz.main.model.NoticeModel.Notice notice = this.notice;
        java.lang.String sourceNotice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null notice both strings stay null, and both text views are cleared.
                if (notice != null) {
                    // read notice.noticeTitle
                    titleNotice = notice.getNoticeTitle();
                    // read notice.publishDate
                    sourceNotice = notice.getPublishDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, sourceNotice);
            TextViewBindingAdapter.setText(this.sourceView, titleNotice);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
