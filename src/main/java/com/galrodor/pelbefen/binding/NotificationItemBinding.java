/*
 * Declares the typed binding for the item_notification layout. Its static helpers inflate that
 * layout or bind an existing view through DataBindingUtil, using the default component when none
 * is given, and return the result as this type. The bound notification lives in the protected
 * notification field, which getNotification reads and which only the abstract setNotification
 * writes. An implementation supplies setNotification and the view updates.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.notification.model.NotificationModel;

public abstract class NotificationItemBinding extends ViewDataBinding {
    @Nullable
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (NotificationItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_notification, null, false, bindingComponent);
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses root's layout parameters for the inflated row. The row is attached to root only
        // when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from item_notification. The layout id lets data binding
        // choose the matching implementation.
        return (NotificationItemBinding)bind(bindingComponent, view, R.layout.item_notification);
    }

    @Nullable
    public NotificationModel.Notification getNotification() {
        return this.notification;
    }

    public abstract void setNotification(@Nullable NotificationModel.Notification Notification);

    /**
     * localFieldCount is the number of observables the implementation tracks.
     * NotificationItemBindingImpl passes 0.
     */
    protected NotificationItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Bindable
    protected NotificationModel.Notification notification;
}
