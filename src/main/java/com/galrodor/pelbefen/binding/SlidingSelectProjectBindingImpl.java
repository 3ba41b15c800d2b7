/*
 * Keeps a three-option selector in step with the view model's productType. executeBindings reads
 * the type and gives the matching option a VISIBLE icon, C_33_33_33 text and sp_16 size; the
 * others get GONE, C_99_99_99 and sp_14. Clicks on the three option layouts write a new type back
 * through setProductType. Two observers feed the dirty mask: local field 0 watches the productType
 * field and local field 1 watches the view model. Each pass reads and clears the mask while
 * holding the lock on this object.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel;

public class SlidingSelectProjectBindingImpl extends SlidingSelectProjectBinding implements
		com.galrodor.pelbefen.listener.IndexedClickListener.Callback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Lets mapBindings locate the four divider views by id and store them at indexes 10 to 13.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	@NonNull
	private final TextView firstOptionText;
	@NonNull
	private final ImageView firstOptionIcon;
	@NonNull
	private final TextView secondOptionText;
	@NonNull
	private final ImageView secondOptionIcon;
	@NonNull
	private final TextView thirdOptionText;
	@NonNull
	private final ImageView thirdOptionIcon;

	/**
	 * Stays -1 until the constructor's invalidateAll. After that, 0x1 means productType changed,
	 * 0x2 means the view model or one of its properties changed, and 0x4 means a full refresh.
	 */
	private long mDirtyFlags = -1L;

	@Nullable
	private final android.view.View.OnClickListener mCallback1;
	@Nullable
	private final android.view.View.OnClickListener mCallback2;
	@Nullable
	private final android.view.View.OnClickListener mCallback3;

	static {
		sViewsWithIds.put(R.id.view_split_top, 10);
		sViewsWithIds.put(R.id.view_split, 11);
		sViewsWithIds.put(R.id.view_split0, 12);
		sViewsWithIds.put(R.id.view_split2, 13);
	}

	public SlidingSelectProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Fourteen slots: 0 is the root; 1, 4 and 7 are the option layouts, each followed by its
		// text and icon; 10 to 13 are the dividers.
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}

	private SlidingSelectProjectBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// localFieldCount 2 reserves the two observer slots used by updateRegistration. The
		// dividers are not passed in index order: dividerTop gets 11 (view_split), dividerMiddle
		// 12 (view_split0), dividerBottom 13 (view_split2) and dividerExtra 10 (view_split_top).
		super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[0],
				(android.widget.RelativeLayout) bindings[1], (android.widget.RelativeLayout) bindings[4],
				(android.widget.RelativeLayout) bindings[7], (android.view.View) bindings[11],
				(android.view.View) bindings[12], (android.view.View) bindings[13],
				(android.view.View) bindings[10]
		);
		this.rootLayout.setTag(null);
		this.firstOptionText = (android.widget.TextView) bindings[2];
		this.firstOptionText.setTag(null);
		this.firstOptionIcon = (android.widget.ImageView) bindings[3];
		this.firstOptionIcon.setTag(null);
		this.secondOptionText = (android.widget.TextView) bindings[5];
		this.secondOptionText.setTag(null);
		this.secondOptionIcon = (android.widget.ImageView) bindings[6];
		this.secondOptionIcon.setTag(null);
		this.thirdOptionText = (android.widget.TextView) bindings[8];
		this.thirdOptionText.setTag(null);
		this.thirdOptionIcon = (android.widget.ImageView) bindings[9];
		this.thirdOptionIcon.setTag(null);
		this.firstOptionLayout.setTag(null);
		this.secondOptionLayout.setTag(null);
		this.thirdOptionLayout.setTag(null);
		setRootTag(root);
		// Each listener is built with an id, and the ids 1, 2 and 3 are the cases onItemClick
		// switches on. The listeners are created once here and attached in executeBindings.
		this.mCallback2 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 2);
		this.mCallback3 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 3);
		this.mCallback1 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (12 == variableId) {
			setViewModel((InvestRecordListViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable InvestRecordListViewModel viewModel) {
		updateRegistration(1, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			// Slot 0 is registered in executeBindings on productType, and slot 1 is registered in
			// setViewModel on the model itself.
			return onChangeViewModelCount((ObservableField<Integer>) object,
					fieldId);
		case 1:
			return onChangeViewModel((InvestRecordListViewModel) object, fieldId);
		}
		return false;
	}

	/**
	 * This handler and onChangeViewModel both react only to fieldId 0; any other property id
	 * returns false and sets no bit.
	 */
	private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModel(InvestRecordListViewModel viewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and zeroing the mask under the lock means a productType change during this pass
		// raises a fresh bit and leads to another pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// field processing
		InvestRecordListViewModel viewModel = this.viewModel;
		ObservableField<Integer> viewModelProductType = null;
		// variables
		// declaration of variables(booleans)
		boolean isSelect1 = false;
		boolean isSelect2 = false;
		boolean isSelect3 = false;
		// declaration of variables(integers)
		int projectType = 0;
		int projectTypeOne = 0;
		int projectTypeThree = 0;
		int projectTypeTwo = 0;
		int firstOptionIconVisible = 0;
		int secondOptionIconVisible = 0;
		int thirdOptionIconVisible = 0;
		// declaration of variables(colors)
		int selectTextColor1 = 0;
		int selectTextColor2 = 0;
		int selectTextColor3 = 0;
		// declaration of variables(float)
		float selectTextSize1 = 0.0f;
		float selectTextSize2 = 0.0f;
		float selectTextSize3 = 0.0f;

		if ((dirtyFlags & 0x7L) != 0) {
			if (viewModel != null) {
				viewModelProductType = viewModel.productType;
			}
			// Registering again on each pass makes slot 0 follow whatever field the current model
			// holds; with a null model, the slot is unregistered.
			updateRegistration(0, viewModelProductType);
			// safeUnbox turns a missing field or a null value into 0, so both cases select the
			// first option.
			projectType = ViewDataBinding.safeUnbox((viewModelProductType != null) ?
					(viewModelProductType.get()) : (null));

			// The tests are chained, so at most one flag ends up true. For example, productType 1
			// makes isSelect1 false and isSelect2 true, and leaves isSelect3 false. A value
			// outside 0 to 2 leaves all three false, so no option is highlighted.
			isSelect1 = (projectType == 0);
			if (!isSelect1) {
				isSelect2 = (projectType == 1);
				if (!isSelect2) {
					isSelect3 = (projectType == 2);
				}
			}
			if ((dirtyFlags & 0x7L) != 0) {
				if (isSelect1) {
					dirtyFlags |= 0x40L;
					dirtyFlags |= 0x4000L;
					dirtyFlags |= 0x10000L;
				} else {
					dirtyFlags |= 0x20L;
					dirtyFlags |= 0x2000L;
					dirtyFlags |= 0x8000L;
				}
			}
			if ((dirtyFlags & 0x7L) != 0) {
				if (isSelect2) {
					dirtyFlags |= 0x10L;
					dirtyFlags |= 0x1000L;
					dirtyFlags |= 0x40000L;
				} else {
					dirtyFlags |= 0x8L;
					dirtyFlags |= 0x800L;
					dirtyFlags |= 0x20000L;
				}
			}
			if ((dirtyFlags & 0x7L) != 0) {
				if (isSelect3) {
					dirtyFlags |= 0x100L;
					dirtyFlags |= 0x400L;
					dirtyFlags |= 0x100000L;
				} else {
					dirtyFlags |= 0x80L;
					dirtyFlags |= 0x200L;
					dirtyFlags |= 0x80000L;
				}
			}
			projectTypeOne = isSelect1 ? android.view.View.VISIBLE : android.view.View.GONE;
			selectTextColor1 = isSelect1 ?
					getColorFromResource(firstOptionText, R.color.C_33_33_33)
					: getColorFromResource(firstOptionText, R.color.C_99_99_99);
			selectTextSize1 = isSelect1 ?
					firstOptionText.getResources().getDimension(R.dimen.sp_16)
					: firstOptionText.getResources().getDimension(R.dimen.sp_14);
			firstOptionIconVisible = projectTypeOne;
			// isSelect2 (type 1) drives the third option and isSelect3 (type 2) drives the second.
			// This matches the clicks, where the second layout writes 2 and the third writes 1.
			projectTypeThree = isSelect2 ? android.view.View.VISIBLE : android.view.View.GONE;
			selectTextColor3 = isSelect2 ?
					getColorFromResource(thirdOptionText, R.color.C_33_33_33)
					: getColorFromResource(thirdOptionText, R.color.C_99_99_99);
			selectTextSize3 = isSelect2 ?
					thirdOptionText.getResources().getDimension(R.dimen.sp_16)
					: thirdOptionText.getResources().getDimension(R.dimen.sp_14);
			thirdOptionIconVisible = projectTypeThree;
			projectTypeTwo = isSelect3 ? android.view.View.VISIBLE : android.view.View.GONE;
			selectTextColor2 = isSelect3 ?
					getColorFromResource(secondOptionText, R.color.C_33_33_33)
					: getColorFromResource(secondOptionText, R.color.C_99_99_99);
			selectTextSize2 = isSelect3 ?
					secondOptionText.getResources().getDimension(R.dimen.sp_16)
					: secondOptionText.getResources().getDimension(R.dimen.sp_14);
			secondOptionIconVisible = projectTypeTwo;
		}

		// batch finished
		if ((dirtyFlags & 0x7L) != 0) {
			// All nine view properties are written together whenever any of the three styling bits
			// is set.
			this.firstOptionText.setTextColor(selectTextColor1);
			// getDimension yields pixels, so the sp_16 and sp_14 values reach the view already
			// converted.
			TextViewBindingAdapter.setTextSize(this.firstOptionText, selectTextSize1);
			this.firstOptionIcon.setVisibility(firstOptionIconVisible);
			this.secondOptionText.setTextColor(selectTextColor2);
			TextViewBindingAdapter.setTextSize(this.secondOptionText, selectTextSize2);
			this.secondOptionIcon.setVisibility(secondOptionIconVisible);
			this.thirdOptionText.setTextColor(selectTextColor3);
			TextViewBindingAdapter.setTextSize(this.thirdOptionText, selectTextSize3);
			this.thirdOptionIcon.setVisibility(thirdOptionIconVisible);
		}
		// The listeners are final, so they are attached only on a full refresh, and passes
		// triggered by data changes skip them.
		if ((dirtyFlags & 0x4L) != 0) {
			this.firstOptionLayout.setOnClickListener(mCallback1);
			this.secondOptionLayout.setOnClickListener(mCallback2);
			this.thirdOptionLayout.setOnClickListener(mCallback3);
		}
	}

	// Listener Stub Implementations
	@Override
	public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		// viewModel
		InvestRecordListViewModel viewModel = this.viewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;

		// The view model is read into a local once, so the null check and the call use the same
		// reference, and a click with no model set does nothing. Source 1 writes type 0, source 2
		// writes 2 and source 3 writes 1.
		switch (sourceId) {
		case 1: {
			// viewModel != null
			viewModelJavaLangObjectNull = (viewModel == null) ? false : true;
			if (viewModelJavaLangObjectNull) {
				viewModel.setProductType(0);
			}
			break;
		}
		case 2: {
			// viewModel != null
			viewModelJavaLangObjectNull = (viewModel == null) ? false : true;
			if (viewModelJavaLangObjectNull) {
				viewModel.setProductType(2);
			}
			break;
		}
		case 3: {
			// viewModel != null
			viewModelJavaLangObjectNull = (viewModel != null) ? true : false;
			if (viewModelJavaLangObjectNull) {
				viewModel.setProductType(1);
			}
			break;
		}
		}
	}

}
