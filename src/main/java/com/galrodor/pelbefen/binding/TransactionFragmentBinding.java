/*
 * Declares the binding class for the fragment_transaction layout: it holds its header, sort
 * labels, two selection RecyclerViews, sliding menu and divider views, plus a bindable
 * TransactionViewModel. The static inflate and bind overloads hand the layout id to
 * DataBindingUtil and cast the result to this type. The subclass supplies setViewModel and the
 * view updates. Callers obtain an instance through inflate or bind, then set a view model.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.transaction.TransactionViewModel;
import com.galrodor.pelbefen.ui.widget.slidinglayer.SlidingLayer;

public abstract class TransactionFragmentBinding extends ViewDataBinding
{

	@NonNull
	public final LinearLayout llHead;
	@NonNull
	public final RelativeLayout timeLayout;
	@NonNull
	public final RelativeLayout typeLayout;
	@NonNull
	public final RecyclerView typeList;
	@NonNull
	public final RecyclerView timeList;
	@NonNull
	public final SlidingLayer slidingMenu;
	@NonNull
	public final TextView firstSortLabel;
	@NonNull
	public final TextView secondSortLabel;
	@NonNull
	public final View headDivider;
	@NonNull
	public final View splitView;
	@Bindable
	protected TransactionViewModel viewModel;

	/**
	 * Called by the subclass with views already cast from the mapBindings array. localFieldCount
	 * is the number of observables the subclass tracks; TransactionFragmentBindingImpl passes 8.
	 */
	protected TransactionFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout llHead, RelativeLayout timeLayout, RelativeLayout typeLayout, RecyclerView typeList, RecyclerView timeList, SlidingLayer slidingMenu, TextView firstSortLabel, TextView secondSortLabel, View headDivider, View splitView)
	{
		super(bindingComponent, root, localFieldCount);
		this.llHead = llHead;
		this.timeLayout = timeLayout;
		this.typeLayout = typeLayout;
		this.typeList = typeList;
		this.timeList = timeList;
		this.slidingMenu = slidingMenu;
		this.firstSortLabel = firstSortLabel;
		this.secondSortLabel = secondSortLabel;
		this.headDivider = headDivider;
		this.splitView = splitView;
	}

	/**
	 * Implementations store the model, register for its changes and request a rebind.
	 */
	public abstract void setViewModel(@Nullable TransactionViewModel transactionviewmodel);

	@Nullable
	public TransactionViewModel getViewModel()
	{
		// Returns whatever setViewModel last stored, which may be null.
		return viewModel;
	}

	@NonNull
	public static TransactionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Uses DataBindingUtil's default component in place of an explicit one.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TransactionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		// When attachToRoot is true, the inflated layout is added to root; root may be null only
		// when attachToRoot is false.
		return (TransactionFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_transaction, root, attachToRoot, bindingComponent);
	}

	@Nullable
	public static TransactionFragmentBinding inflate(@NonNull LayoutInflater inflater)
	{
		// Inflates with no parent, so the caller must add the returned root view itself.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TransactionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// Passes a null parent and attachToRoot false, so the view is created detached.
		return (TransactionFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_transaction, null, false, bindingComponent);
	}

	@NonNull
	public static TransactionFragmentBinding bind(@NonNull View view)
	{
		// view must be the root of an already inflated fragment_transaction layout.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TransactionFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// Binds to the existing view hierarchy instead of inflating a new one.
		return (TransactionFragmentBinding)bind(bindingComponent, view, R.layout.fragment_transaction);
	}
}
