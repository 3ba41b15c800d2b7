/*
 * Implements TransactionFragmentBinding by pushing a TransactionViewModel's observable state into
 * the transaction screen. setViewModel and the eight registered observables only set dirty bits
 * and request a rebind. executeBindings then takes the bits, rereads the fields whose masks match,
 * and updates pull-to-refresh state, the three RecyclerViews and the sort headers. The view model
 * itself is passed to the adapters as the refresh and item-click listener, so list taps and
 * refresh gestures go back to it.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.TransListModel;
import com.galrodor.pelbefen.biz.transaction.TransactionViewModel;
import com.galrodor.pelbefen.common.ItemClickListener2;
import com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;
import com.galrodor.pelbefen.ui.widget.slidinglayer.SlidingLayer;

/**
 * Binds fragment_transaction to a TransactionViewModel. The dirtyFlags bits are: 0x1 loadingMore, 0x2
 * timeNames, 0x4 hasNoMoreData, 0x8 typeNames, 0x10 selectingMode, 0x20 items, 0x40 loading, 0x80
 * the view model, and 0x100 a full rebind. Every mask includes 0x180, so a new view model or
 * invalidateAll refreshes all dependent views.
 */
public class TransactionFragmentBindingImpl extends TransactionFragmentBinding
{

	/**
	 * The layout has no included layouts.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Views found by android:id, mapped to array slots 8 to 12 in the static block.
	 */
	@Nullable
	private static final SparseIntArray viewsWithIds;
	/**
	 * Read and written only inside synchronized (this).
	 */
	private long dirtyFlags;
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	private final SmartRefreshLayout refreshLayout;
	@NonNull
	private final RecyclerView transListView;

	public TransactionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// mapBindings collects the 13 layout views into an array that the private constructor
		// indexes into.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));

	}

	private TransactionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object ao[])
	{
		// 8 local observables are tracked, matching localFieldId 0 to 7 in onFieldChange.
		super(bindingComponent, root, 8, (LinearLayout)ao[8], (RelativeLayout)ao[10], (RelativeLayout)ao[9], (RecyclerView)ao[7], (RecyclerView)ao[6], (SlidingLayer)ao[12], (TextView)ao[2], (TextView)ao[1], (View)ao[5], (View)ao[11]);
		dirtyFlags = -1L;
		rootLayout = (RelativeLayout)ao[0];
		// Clears the tag mapBindings used to find this view.
		rootLayout.setTag(null);
		refreshLayout = (SmartRefreshLayout)ao[3];
		refreshLayout.setTag(null);
		transListView = (RecyclerView)ao[4];
		transListView.setTag(null);
		typeList.setTag(null);
		timeList.setTag(null);
		firstSortLabel.setTag(null);
		secondSortLabel.setTag(null);
		headDivider.setTag(null);
		setRootTag(root);
		// Called last, after every view field is set, so the first executeBindings can bind them
		// all.
		invalidateAll();

	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Replaces, rather than ORs, the -1 set in the constructor.
			dirtyFlags = 256L;
		}
		requestRebind();
	}


	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			// Stays true until executeBindings takes and clears the bits.
			return dirtyFlags == 0L ? false : true;
		}
	}


	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 12 is the only accepted id, the same one setViewModel reports to notifyPropertyChanged.
		// Any other id returns false.
		if (12 == variableId)
			setViewModel((TransactionViewModel)variable);
		else
			variableSet = false;
		return variableSet;

	}

	@Override
	public void setViewModel(@Nullable TransactionViewModel viewModel)
	{
		// Watches the view model as local field 7, so its change notifications reach
		// onChangeViewModel. A later call replaces that registration.
		updateRegistration(7, viewModel);
		this.viewModel = viewModel;
		synchronized (this)
		{
			dirtyFlags |= 128L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();

	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		boolean hOtf;
		// localFieldId is the slot each observable was given with updateRegistration in
		// executeBindings.
		switch (localFieldId)
		{
			case 0: // '\0'
				hOtf = onChangeHasMoreFlag((ObservableField)object, fieldId);
				break;
			case 1: // '\001'
				hOtf = onChangeSearchText((android.databinding.ObservableList)object, fieldId);
				break;
			case 2: // '\002'
				hOtf = onChangeRefreshingFlag((ObservableField)object, fieldId);
				break;
			case 3: // '\003'
				hOtf = onChangeSortText((android.databinding.ObservableList)object, fieldId);
				break;
			case 4: // '\004'
				hOtf = onChangeSortOrder((ObservableField)object, fieldId);
				break;
			case 5: // '\005'
				hOtf = onChangeTransList((android.databinding.ObservableList)object, fieldId);
				break;
			case 6: // '\006'
				hOtf = onChangeEmptyFlag((ObservableField)object, fieldId);
				break;
			case 7: // '\007'
				hOtf = onChangeViewModel((TransactionViewModel)object, fieldId);
				break;
			default:
				hOtf = false;
		}

		return hOtf;
	}

	private boolean onChangeHasMoreFlag(ObservableField<Boolean> observable, int hasMoreFlag)
	{
		boolean hOtf = false;
		// ObservableField.set notifies with fieldId 0. Other ids are ignored and return false, so
		// no rebind is scheduled.
		if (hasMoreFlag == 0)
		{
			synchronized (this)
			{
				dirtyFlags = dirtyFlags | 1L;
			}
			hOtf = true;
		}
		return hOtf;

	}

	private boolean onChangeSearchText(android.databinding.ObservableList<String> searchText, int searchTex )
	{
		boolean hOtf = false;
		// ObservableList changes reach here with fieldId 0 as well, so any insert, removal or
		// replacement in timeNames sets 0x2.
		if (searchTex == 0)
		{
			synchronized (this)
			{
				dirtyFlags = dirtyFlags | 2L;
			}
			hOtf = true;
		}
		return hOtf;
	}

	private boolean onChangeRefreshingFlag(ObservableField<Boolean> observable, int refreshingFlag)
	{
		boolean hOtf = false;
		if (refreshingFlag == 0)
		{
			synchronized (this)
			{
				dirtyFlags = dirtyFlags | 4L;
			}
			hOtf = true;
		}
		return hOtf;
	}

	private boolean onChangeSortText(android.databinding.ObservableList<String> searchText, int sortText)
	{
		boolean hOtf = false;
		if (sortText == 0)
		{
			synchronized (this)
			{
				// Any change to the typeNames list sets 0x8, which resets the timeList adapter
				// data.
				dirtyFlags = dirtyFlags | 8L;
			}
			hOtf = true;
		}
		return hOtf;
	}

	private boolean onChangeSortOrder(ObservableField<Integer> observable, int sortOrder)
	{
		boolean hOtf = false;
		if (sortOrder == 0)
		{
			synchronized (this)
			{
				// Marks the 0x190 group, which redraws visibilities, the divider and both sort
				// arrows.
				dirtyFlags = dirtyFlags | 16L;
			}
		    hOtf = true;
		}
		return hOtf;
	}

	private boolean onChangeTransList(android.databinding.ObservableList<TransListModel.Trans> transList, int sortText)
	{
		boolean hOtf = false;
		if (sortText == 0)
		{
			synchronized (this)
			{
				// Any change to the items list sets 0x20, so setRecyclerData runs again for
				// transListView.
				dirtyFlags = dirtyFlags | 32L;
			}
		      hOtf = true;
		}
		return hOtf;

	}

	private boolean onChangeEmptyFlag(ObservableField<Boolean> observable, int emptyFlag)
	{
       boolean hOtf = false;
		if (emptyFlag == 0)
		{
			synchronized (this)
			{
				// Marks the 0x1c0 group, so only the refreshing state is updated.
				dirtyFlags = dirtyFlags | 64L;
			}
			hOtf = true;
		}
		return hOtf;

	}

	private boolean onChangeViewModel(TransactionViewModel viewModel, int changeViewModel)
	{
		boolean hOtf = false;
		if (changeViewModel == 0)
		{
			synchronized (this)
			{
				// Has the same effect as setViewModel's bit: everything bound to the view model is
				// read again.
				dirtyFlags = dirtyFlags | 128L;
			}
			hOtf = true;
		}
		return hOtf;

	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized (this)
		{
			// The bits are copied and cleared under the lock. A change during binding sets new
			// bits and triggers another pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		int timeListVisibility = 0;
		Drawable secondSortDrawable = null;
		ObservableField<Boolean> hasMoreField = null;
		android.databinding.ObservableList<String> typeNames = null;
		boolean refreshing = false;
		android.databinding.ObservableList<TransListModel.Trans> transList = null;
		TransactionViewModel viewModel = this.viewModel;
		android.databinding.ObservableList<String> timeNames;
		int dividerVisibility;
		Drawable firstSortDrawable;
		boolean loading;
		boolean hasMore;
		int typeListVisibility;
		// The defaults in the else branches are never written to views, because every write below
		// checks the same mask that computes its value.
		if ((0x1ffL & dirtyFlags) != 0L)
		{
			if ((0x185L & dirtyFlags) != 0L)
			{
				// loadingMore and hasNoMoreData are read together because setLoadingMore takes both. A
				// change to either field rereads both.
				ObservableField<Boolean> refreshingField;
				if (viewModel != null)
				{
					hasMoreField = viewModel.loadingMore;
					refreshingField = viewModel.hasNoMoreData;
				}
				else
				{
					refreshingField = null;
				}
				// Both fields are registered on each pass, so a replaced field is watched and the
				// old one released.
				updateRegistration(0, hasMoreField);
				updateRegistration(2, refreshingField);
				Boolean hasMoreValue = hasMoreField != null ? hasMoreField.get() : null;
				Boolean refreshingValue = refreshingField != null ? refreshingField.get() : null;
				// safeUnbox maps a null Boolean to false, so a missing field counts as false.
				hasMore = ViewDataBinding.safeUnbox(hasMoreValue);
				refreshing = ViewDataBinding.safeUnbox(refreshingValue);
			}
			else
			{
				// refreshing keeps its initial false here; it is written only under mask 0x185.
				hasMore = false;
			}
			if ((0x182L & dirtyFlags) != 0L)
			{
				if (viewModel != null)
					timeNames = viewModel.timeNames;
				else
					timeNames = null;
				// The list object itself is passed on; its items are not read here.
				updateRegistration(1, timeNames);
			}
			else
			{
				timeNames = null;
			}
			if ((0x188L & dirtyFlags) != 0L)
			{
				if (viewModel != null)
					typeNames = viewModel.typeNames;
				else
					typeNames = null;
				updateRegistration(3, typeNames);
			}
			if ((0x190L & dirtyFlags) != 0L)
			{
				ObservableField<Integer> sortOrder;
				if (viewModel != null)
					sortOrder = viewModel.selectingMode;
				else
					sortOrder = null;
				updateRegistration(4, sortOrder);
				// safeUnbox turns a null Integer into 0, so an unset selectingMode behaves like
				// mode 0.
				int mode = ViewDataBinding.safeUnbox(sortOrder != null ? sortOrder.get() : null);
				boolean flag3;
				if (mode != -1)
					flag3 = true;
				else
					flag3 = false;
				boolean flag4;
				if (mode == 1)
					flag4 = true;
				else
					flag4 = false;
				boolean flag5;
				if (mode == 0)
					flag5 = true;
				else
					flag5 = false;
				if ((0x190L & dirtyFlags) != 0L)
				{
					if (flag3)
						dirtyFlags |= 0x10000L;
					else
						dirtyFlags |= 0x8000L;
				}
				if ((0x190L & dirtyFlags) != 0L)
				{
					if (flag4)
						dirtyFlags = 0x4000L | dirtyFlags | 0x40000L;
					else
						dirtyFlags = 0x2000L | dirtyFlags | 0x20000L;
				}
				if ((0x190L & dirtyFlags) != 0L)
				{
					if (flag5)
						dirtyFlags = 0x400L | dirtyFlags | 0x1000L;
					else
						dirtyFlags = 0x200L | dirtyFlags | 0x800L;
				}
				// Example: mode -1 hides the divider and both lists and points both arrows down.
				// Mode 1 shows typeList with the first arrow up. Mode 0 shows timeList with the
				// second arrow up. Any other value shows only the divider.
				dividerVisibility = flag3 ? 0 : 8;
				if (flag4)
					typeListVisibility = 0;
				else
					typeListVisibility = 8;
				if (flag4)
					firstSortDrawable = getDrawableFromResource(firstSortLabel, R.drawable.ic_triangle_up);
				else
					firstSortDrawable = getDrawableFromResource(firstSortLabel, R.drawable.ic_triangle_down);
				timeListVisibility = flag5 ? 0 : 8;
				secondSortDrawable = flag5 ? getDrawableFromResource(secondSortLabel, R.drawable.ic_triangle_up) : getDrawableFromResource(secondSortLabel, R.drawable.ic_triangle_down);
			}
			else
			{
				firstSortDrawable = null;
				dividerVisibility = 0;
				typeListVisibility = 0;
			}
			if ((0x1a0L & dirtyFlags) != 0L)
			{
				if (viewModel != null)
					transList = viewModel.items;
				else
					transList = null;
				// Registers the items list as local field 5 so its changes come back through
				// onChangeTransList.
				updateRegistration(5, transList);
			}
			if ((0x1c0L & dirtyFlags) != 0L)
			{
				ObservableField<Boolean> loadingField;
				if (viewModel != null)
					loadingField = viewModel.loading;
				else
					loadingField = null;
				updateRegistration(6, loadingField);
				// A null loading field or value leaves the refresh indicator off.
				loading = ViewDataBinding.safeUnbox(loadingField != null ? loadingField.get() : null);
			}
			else
			{
				loading = false;
			}
		}
		else
		{
			firstSortDrawable = null;
			dividerVisibility = 0;
			loading = false;
			hasMore = false;
			typeListVisibility = 0;
			refreshing = false;
			timeNames = null;
		}
		if ((0x180L & dirtyFlags) != 0L)
		{
			// The view model is the listener for refresh, load-more and item clicks. Under 0x180,
			// these are rebound only when the view model changes or on a full rebind.
			RefreshBindingAdapters.setOnRefreshLoadMoreListener(refreshLayout, viewModel);
			RecyclerBindingAdapters.setItemClickListeners(transListView, viewModel, (ItemClickListener2) null, (int[]) null);
			RecyclerBindingAdapters.setItemClickListeners(typeList, viewModel, (ItemClickListener2) null, (int[]) null);
			RecyclerBindingAdapters.setItemClickListeners(timeList, viewModel, (ItemClickListener2) null, (int[]) null);
		}
		if ((0x1c0L & dirtyFlags) != 0L)
			RefreshBindingAdapters.setRefreshing(refreshLayout, loading);
		// hasMore carries loadingMore and refreshing carries hasNoMoreData.
		if ((0x185L & dirtyFlags) != 0L)
			RefreshBindingAdapters.setLoadingMore(refreshLayout, hasMore, refreshing);
		// Rows for transListView are inflated from item_transaction.
		if ((0x1a0L & dirtyFlags) != 0L)
			RecyclerBindingAdapters.setRecyclerData(transListView, transList, R.layout.item_transaction, (View) null);
		if ((0x190L & dirtyFlags) != 0L)
		{
			// Visibilities and arrow drawables come from the selectingMode values computed above.
			typeList.setVisibility(typeListVisibility);
			timeList.setVisibility(timeListVisibility);
			TextViewBindingAdapter.setDrawableRight(firstSortLabel, firstSortDrawable);
			TextViewBindingAdapter.setDrawableRight(secondSortLabel, secondSortDrawable);
			headDivider.setVisibility(dividerVisibility);
		}
		if ((0x182L & dirtyFlags) != 0L)
			RecyclerBindingAdapters.setRecyclerData(typeList, timeNames, R.layout.item_transaction_select, (View) null);
		if ((0x188L & dirtyFlags) != 0L)
			RecyclerBindingAdapters.setRecyclerData(timeList, typeNames, R.layout.item_transaction_select, (View) null);
	}

	static
	{
		// Slots 8 to 12 match the array indexes the constructor passes to the superclass for these
		// views.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.ll_head, 8);
		viewsWithIds.put(R.id.ll_type, 9);
		viewsWithIds.put(R.id.ll_time, 10);
		viewsWithIds.put(R.id.view_split, 11);
		viewsWithIds.put(R.id.sliding_menu, 12);
	}
}
