/*
 * Declares the binding contract for the item_sliding_select_status layout. It holds a root
 * LinearLayout, four option layouts and five dividers passed in by a subclass constructor, a
 * bindable view model field, and static factories that inflate or bind that layout through
 * DataBindingUtil. Subclasses supply setViewModel. The overloads without a component argument pass
 * DataBindingUtil's default component.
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

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel;

public abstract class SlidingSelectStatusBinding extends ViewDataBinding {

	@NonNull
	public final View dividerBottom;
	@NonNull
	public final RelativeLayout firstOptionLayout;
	@NonNull
	public final View dividerFourth;
	@NonNull
	public final RelativeLayout fourthOptionLayout;
	@NonNull
	public final View dividerSecond;
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final RelativeLayout secondOptionLayout;
	@NonNull
	public final View dividerThird;
	@NonNull
	public final View dividerTop;
	@NonNull
	public final RelativeLayout thirdOptionLayout;

	/**
	 * Written by the subclass's setViewModel; getViewModel returns it as is, which is null until a
	 * model is set.
	 */
	@Bindable
	protected InvestRecordListViewModel viewModel;

	/**
	 * Views arrive already resolved by the subclass; localFieldCount is forwarded to
	 * ViewDataBinding. The divider parameters run dividerTop, dividerSecond, dividerThird,
	 * dividerFourth, dividerBottom.
	 */
	protected SlidingSelectStatusBinding(DataBindingComponent bindingComponent,
			View root, int localFieldCount,
			LinearLayout rootLayout, RelativeLayout firstOptionLayout,
			RelativeLayout secondOptionLayout, RelativeLayout thirdOptionLayout,
			RelativeLayout fourthOptionLayout, View dividerTop, View dividerSecond,
			View dividerThird, View dividerFourth, View dividerBottom) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.firstOptionLayout = firstOptionLayout;
		this.secondOptionLayout = secondOptionLayout;
		this.thirdOptionLayout = thirdOptionLayout;
		this.fourthOptionLayout = fourthOptionLayout;
		this.dividerTop = dividerTop;
		this.dividerSecond = dividerSecond;
		this.dividerThird = dividerThird;
		this.dividerFourth = dividerFourth;
		this.dividerBottom = dividerBottom;
	}

	public abstract void setViewModel(@Nullable InvestRecordListViewModel viewModel);

	@Nullable
	public InvestRecordListViewModel getViewModel() {
		return viewModel;
	}

	@Nullable
	public static SlidingSelectStatusBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SlidingSelectStatusBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}


	@NonNull
	public static SlidingSelectStatusBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.inflate(inflater, R.layout.item_sliding_select_status, null, false,
				bindingComponent);
	}

	@NonNull
	public static SlidingSelectStatusBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.inflate(inflater, R.layout.item_sliding_select_status, root, attachToRoot,
				bindingComponent);
	}

	@NonNull
	public static SlidingSelectStatusBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SlidingSelectStatusBinding bind(@NonNull View view,
			@Nullable DataBindingComponent bindingComponent) {
		return (SlidingSelectStatusBinding) bind(bindingComponent, view, R.layout.item_sliding_select_status);
	}

}
