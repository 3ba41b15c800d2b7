/*
 * Fills a notification row: the message id and the content go into two text views, and viewStatus
 * is shown only while msgStatus is 0. setNotification stores the notification and marks bit 0x1,
 * and invalidateAll marks 0x2. executeBindings refreshes all three views whenever either bit is
 * set. Nothing inside the notification is observed, so changed fields show only after another
 * setNotification or invalidateAll.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galrodor.pelbefen.biz.notification.model.NotificationModel;

public class NotificationItemBindingImpl extends NotificationItemBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView viewStatus;
    @NonNull
    private final android.widget.TextView textMsgContent;
    @NonNull
    private final android.widget.TextView textMsgId;

    public NotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: the root in slot 0, the status in slot 1, the content in slot 2 and the id
        // in slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.viewStatus = (android.widget.TextView) bindings[1];
        this.viewStatus.setTag(null);
        this.textMsgContent = (android.widget.TextView) bindings[2];
        this.textMsgContent.setTag(null);
        this.textMsgId = (android.widget.TextView) bindings[3];
        this.textMsgId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, replacing the all-ones starting value. The
                // constructor calls this so the row binds once even with no notification.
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
        // Id 6 is the notification variable here; any other id returns false.
        if (6 == variableId) {
            setNotification((NotificationModel.Notification) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotification(@Nullable NotificationModel.Notification Notification) {
        this.notification = Notification;
        synchronized(this) {
            // Bit 0x1 together with the rebind request makes the next executeBindings pass read
            // the new notification.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setNotification during binding sets a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int notificationMsgStatusVisibility = 0;
        java.lang.String notificationMsgId = null;
        com.galrodor.pelbefen.biz.notification.model.NotificationModel.Notification notification = this.notification;
        int notificationMsgStatus = 0;
        boolean notificationMsgStatus0 = false;
        java.lang.String notificationMsgContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null notification leaves msgStatus at 0, so viewStatus becomes visible while
                // both texts are cleared.
                if (notification != null) {
                    // read notification.msgId
                    notificationMsgId = notification.getMsgId();
                    // read notification.msgStatus
                    notificationMsgStatus = notification.getMsgStatus();
                    // read notification.msgContent
                    notificationMsgContent = notification.getMsgContent();
                }


                // read notification.msgStatus == 0
                notificationMsgStatus0 = (notificationMsgStatus) == (0);
            if ((dirtyFlags & 0x3L) != 0) {

                    // 0x8 and 0x4 record, on the local copy only, which side of the status test
                    // was taken; they never reach mDirtyFlags.
                    if(notificationMsgStatus0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }

                // read notification.msgStatus == 0 ? View.VISIBLE : View.GONE
                notificationMsgStatusVisibility = ((notificationMsgStatus0) ? (View.VISIBLE) : (View.GONE));
        }
        // Worked case: msgStatus 0 gives VISIBLE. msgStatus 1, or any other non-zero value, gives
        // GONE, which also removes the status view from the row's layout.
        if ((dirtyFlags & 0x3L) != 0) {

            this.viewStatus.setVisibility(notificationMsgStatusVisibility);
            TextViewBindingAdapter.setText(this.textMsgContent, notificationMsgContent);
            TextViewBindingAdapter.setText(this.textMsgId, notificationMsgId);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
