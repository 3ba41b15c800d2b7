/*
 * Fills a notice row. setNotice stores the notice, marks bit 0x1 and requests a rebind, and
 * executeBindings then writes the notice's title and publish date into two text views.
 * invalidateAll marks 0x2, so the first pass runs even before a notice is set, and both bits share
 * the 0x3 mask. No observable is registered, so edits inside a notice reach the row only through
 * another setNotice or invalidateAll.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galrodor.pelbefen.biz.main.model.NoticeModel;

public class NoticeItemBindingImpl extends NoticeItemBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView textTitle;
    @NonNull
    private final android.widget.TextView textPublishDate;

    public NoticeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: the root LinearLayout in slot 0, the title in slot 1
        // and the date in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoticeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[1];
        this.textTitle.setTag(null);
        this.textPublishDate = (android.widget.TextView) bindings[2];
        this.textPublishDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, replacing the all-ones starting value. The
                // constructor calls this so the row binds once.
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
        // 6 is the data-binding id of notice; any other id is refused with false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setNotice during binding sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String noticePublishDate = null;
        java.lang.String noticeNoticeTitle = null;
        com.galrodor.pelbefen.biz.main.model.NoticeModel.Notice notice = this.notice;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null notice both strings stay null, and both text views are cleared.
                if (notice != null) {
                    // read notice.publishDate
                    noticePublishDate = notice.getPublishDate();
                    // read notice.noticeTitle
                    noticeNoticeTitle = notice.getNoticeTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textPublishDate, noticePublishDate);
            TextViewBindingAdapter.setText(this.textTitle, noticeNoticeTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
