/*
 * Declares the typed binding for the item_notice layout. Its static helpers either inflate that
 * layout or bind an already inflated view through DataBindingUtil, using the default component
 * when none is given, and return the result as this type. The bound notice lives in the protected
 * notice field, which getNotice reads and which only the abstract setNotice writes. An
 * implementation supplies setNotice together with the view updates.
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
import com.galrodor.pelbefen.biz.main.model.NoticeModel;

public abstract class NoticeItemBinding extends ViewDataBinding {
    @NonNull
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_notice, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (NoticeItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_notice, null, false, bindingComponent);
    }

    @NonNull
    public static NoticeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from item_notice. The layout id passed here lets data
        // binding choose the implementation that matches that layout.
        return (NoticeItemBinding)bind(bindingComponent, view, R.layout.item_notice);
    }

    @Nullable
    public NoticeModel.Notice getNotice() {
        return this.notice;
    }

    public abstract void setNotice(@Nullable NoticeModel.Notice Notice);

    /**
     * localFieldCount is the number of observables the implementation tracks.
     * NoticeItemBindingImpl passes 0.
     */
    protected NoticeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Bindable
    protected NoticeModel.Notice notice;
}
