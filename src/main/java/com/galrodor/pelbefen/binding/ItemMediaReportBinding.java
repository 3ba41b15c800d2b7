/*
 * Declares the binding for a media-report row: a divider, a container, an info layout and three
 * texts (title, time, source) as public final views, plus the Notice they display. A subclass
 * implements setNotice. The static inflate and bind overloads all pass R.layout.item_media_report
 * to DataBindingUtil, default the component if none is given, and cast the result.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.model.NoticeModel;

public abstract class ItemMediaReportBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout mediaContainer;
    @NonNull
    public final LinearLayout reportInfoLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView sourceView;
    /**
     * The Notice last passed to setNotice and exposed by getNotice; null until set.
     */
    @Bindable
    protected NoticeModel.Notice notice;

    /**
     * Each view argument lands in the field at the same position, so callers must keep this order:
     * divider, container, info layout, title, time, source.
     */
    protected ItemMediaReportBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     View divider, RelativeLayout mediaContainer, LinearLayout reportInfoLayout, TextView titleView, TextView timeView, TextView sourceView) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.mediaContainer = mediaContainer;
        this.reportInfoLayout = reportInfoLayout;
        this.titleView = titleView;
        this.timeView = timeView;
        this.sourceView = sourceView;
    }

    public abstract void setNotice(@Nullable NoticeModel.Notice notice);

    @Nullable
    public NoticeModel.Notice getNotice() {
        return notice;
    }

    @NonNull
    public static ItemMediaReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root serves only for layout parameters unless
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMediaReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMediaReportBinding) DataBindingUtil.inflate(inflater, R.layout.item_media_report, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemMediaReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMediaReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment; the caller places the root view.
        return (ItemMediaReportBinding) DataBindingUtil.inflate(inflater, R.layout.item_media_report, null, false, bindingComponent);
    }

    @NonNull
    public static ItemMediaReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMediaReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding for an existing view inflated from item_media_report.
        return (ItemMediaReportBinding) bind(bindingComponent, view, R.layout.item_media_report);
    }
}
