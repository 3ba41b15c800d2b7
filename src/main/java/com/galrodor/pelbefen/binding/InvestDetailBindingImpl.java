/*
 * Keeps the invest detail screen in step with an InvestDetailViewModel. setViewModel and the
 * onFieldChange handlers only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes those bits, reads the view model's observable fields, re-registers listeners on them, and
 * writes text, visibility, enabled state and list data onto the views. Text typed into the amount
 * field flows back through amountInverseListener into viewModel.investAmount, and the two click
 * listeners reach onItemClick, which calls loadCoupons or onInvestClick. Every read and write of
 * mDirtyFlags happens inside synchronized (this), so bits set during a pass wait for the next one.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestDetailViewModel;
import com.galrodor.pelbefen.biz.invest.model.BorrowerInformationDisclosureModel;
import com.galrodor.pelbefen.biz.invest.model.InvestDetailModel;
import com.galrodor.pelbefen.biz.invest.model.InvestmentRecordModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;
import com.galrodor.pelbefen.util.StringUtils;

    /**
     * Binds an InvestDetailViewModel to the invest detail screen. Bits 0x1–0x400 of mDirtyFlags
     * record what changed, and executeBindings() turns them into view updates. Bits from 0x800 upward are only
     * ever set on the local copy inside executeBindings(), where they choose which branch values to compute.
     */
    public class InvestDetailBindingImpl extends InvestDetailBinding implements IndexedClickListener.Callback {

    	/**
    	 * No included layouts, so mapBindings gets null for them.
    	 */
    	@Nullable
    	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    	/**
    	 * Views that have an id but no binding expression, mapped to the slots 27–31 of the
    	 * bindings array; the constructor hands 27–31 to the superclass as the dividers and the
    	 * two labels.
    	 */
    	@Nullable
    	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    	static {
    		sViewsWithIds.put(R.id.tv_annual_earnings, 27);
    		sViewsWithIds.put(R.id.divider1, 28);
    		sViewsWithIds.put(R.id.divider2, 29);
    		sViewsWithIds.put(R.id.divider_horizontal, 30);
    		sViewsWithIds.put(R.id.tv_guarantee_type, 31);
    	}
    	// views
    	@NonNull
    	private final RelativeLayout rootLayout;
    	/**
    	 * Receives the refresh listener and the refreshing state in executeBindings.
    	 */
    	@NonNull
    	private final SmartRefreshLayout refreshLayout;
    	@NonNull
    	private final TextView tvRestAmount;
    	@NonNull
    	private final TextView tvCouponAllowDesc;
    	@NonNull
    	private final TextView tvAssureType;
    	@NonNull
    	private final TextView tvRepaymentWay;
    	@NonNull
    	private final TextView tvItemDesc;
    	@NonNull
    	private final TextView tvLoanDesc;
    	@NonNull
    	private final TextView tvBorrowerInfo;
    	@NonNull
    	private final TextView tvAssetsInfo;
    	@NonNull
    	private final TextView tvCreditInfo;
    	@NonNull
    	private final ScrollView scrollView;
    	@NonNull
    	private final LinearLayout layoutInvestInfo;
    	@NonNull
    	private final TextView tvInvestAll;
    	@NonNull
    	private final TextView tvAccountBalance;
    	/**
    	 * Two-way field: executeBindings writes viewModel.investAmount into it, and
    	 * amountInverseListener copies its text back.
    	 */
    	@NonNull
    	private final EditText etInvestAmount;
    	@NonNull
    	private final TextView tvInvestSubmit;
    	@NonNull
    	private final View viewDivider;
    	@NonNull
    	private final TextView tvItemStatus;
    	// listeners
    	@Nullable
    	private final android.view.View.OnClickListener increaseClickListener;
    	@Nullable
    	private final android.view.View.OnClickListener investClickListener;
    	// writes the edited amount back into the view model
    	private android.databinding.InverseBindingListener amountInverseListener = new android.databinding.InverseBindingListener() {
    		@Override
    		public void onChange() {
    			// Inverse of viewModel.investAmount.get()
    			java.lang.String localIinvestAmount = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInvestAmount);
                // mViewModel is read when the text changes, not when the listener was built, so a
                // later setViewModel needs no new listener; with no view model the typed text is
                // dropped.
                InvestDetailViewModel localViewModel = mViewModel;
                if (localViewModel != null) {
                    android.databinding.ObservableField<java.lang.String> viewModelInvestAmount = localViewModel.investAmount;
                    if (viewModelInvestAmount != null) {
                        // The set fires slot 5, which sets 0x20, so the next pass writes the same
                        // string back into etInvestAmount; TextViewBindingAdapter.setText leaves
                        // the view alone when the text is unchanged, so this round trip does not
                        // repeat.
                        viewModelInvestAmount.set(localIinvestAmount);
                    }
                }
    		}
    	};
    	/**
    	 * Every bit starts set. The constructor's call to invalidateAll() replaces this with 0x400 before any
    	 * pass runs.
    	 */
    	private long mDirtyFlags = -1L;

    	public InvestDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    		// 32 is the size of the bindings array, one slot for each index 0–31 used below and in
    		// sViewsWithIds.
    		this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    	}
    	private InvestDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    		// 10 matches the ten field slots 0–9 dispatched in onFieldChange.
    		super(bindingComponent, root, 10
    			, (android.view.View) bindings[28]
    			, (android.view.View) bindings[29]
    			, (android.view.View) bindings[30]
    			, (android.widget.ProgressBar) bindings[9]
    			, (android.support.v7.widget.RecyclerView) bindings[20]
    			, (android.widget.TextView) bindings[27]
    			, (com.galrodor.pelbefen.ui.widget.NumberFontTextView) bindings[5]
    			, (com.galrodor.pelbefen.ui.widget.NumberFontTextView) bindings[7]
    			, (android.widget.TextView) bindings[31]
    			, (android.widget.TextView) bindings[6]
    			, (android.widget.TextView) bindings[11]
    			, (android.widget.TextView) bindings[3]
    			, (android.widget.TextView) bindings[8]
    			);
    		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    		// Each bound view's tag is cleared after lookup, so the tags the layout used to find
    		// the views are not left on them.
    		this.rootLayout.setTag(null);
    		this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1];
    		this.refreshLayout.setTag(null);
    		this.tvRestAmount = (android.widget.TextView) bindings[10];
    		this.tvRestAmount.setTag(null);
    		this.tvCouponAllowDesc = (android.widget.TextView) bindings[12];
    		this.tvCouponAllowDesc.setTag(null);
    		this.tvAssureType = (android.widget.TextView) bindings[13];
    		this.tvAssureType.setTag(null);
    		this.tvRepaymentWay = (android.widget.TextView) bindings[14];
    		this.tvRepaymentWay.setTag(null);
    		this.tvItemDesc = (android.widget.TextView) bindings[15];
    		this.tvItemDesc.setTag(null);
    		this.tvLoanDesc = (android.widget.TextView) bindings[16];
    		this.tvLoanDesc.setTag(null);
    		this.tvBorrowerInfo = (android.widget.TextView) bindings[17];
    		this.tvBorrowerInfo.setTag(null);
    		this.tvAssetsInfo = (android.widget.TextView) bindings[18];
    		this.tvAssetsInfo.setTag(null);
    		this.tvCreditInfo = (android.widget.TextView) bindings[19];
    		this.tvCreditInfo.setTag(null);
    		this.scrollView = (android.widget.ScrollView) bindings[2];
    		this.scrollView.setTag(null);
    		this.layoutInvestInfo = (android.widget.LinearLayout) bindings[21];
    		this.layoutInvestInfo.setTag(null);
    		this.tvInvestAll = (android.widget.TextView) bindings[22];
    		this.tvInvestAll.setTag(null);
    		this.tvAccountBalance = (android.widget.TextView) bindings[23];
    		this.tvAccountBalance.setTag(null);
    		this.etInvestAmount = (android.widget.EditText) bindings[24];
    		this.etInvestAmount.setTag(null);
    		this.tvInvestSubmit = (android.widget.TextView) bindings[25];
    		this.tvInvestSubmit.setTag(null);
    		this.viewDivider = (android.view.View) bindings[26];
    		this.viewDivider.setTag(null);
    		this.tvItemStatus = (android.widget.TextView) bindings[4];
    		this.tvItemStatus.setTag(null);
    		this.progressBar.setTag(null);
    		this.recyclerView.setTag(null);
    		this.amountText.setTag(null);
    		this.profitText.setTag(null);
    		this.dateText.setTag(null);
    		this.periodText.setTag(null);
    		this.rateText.setTag(null);
    		this.tagText.setTag(null);
    		// Attaches this binding to the root view so the binding can later be looked up from
    		// that view.
    		setRootTag(root);
    		// listeners
    		increaseClickListener = new IndexedClickListener(this, 1);
    		investClickListener = new IndexedClickListener(this, 2);
    		// Queues the first full pass; without it no value reaches the views until some field
    		// changes.
    		invalidateAll();
    	}
    	/**
    	 * Assigns rather than ORs 0x400. That bit is in every mask executeBindings() tests, so one pass
    	 * recomputes everything and any older bits add nothing.
    	 */
    	@Override
    	public void invalidateAll() {
    		synchronized (this) {
    			mDirtyFlags = 0x400L;
    		}
    		requestRebind();
    	}

    	@Override
    	public boolean hasPendingBindings() {
    		synchronized (this) {
    			// True from construction until the first executeBindings, because invalidateAll
    			// leaves 0x400 set.
    			return mDirtyFlags != 0;
    		}
    	}

    	@Override
    	public boolean setVariable(int variableId, @Nullable Object variable) {
    		boolean variableSet = true;
    		// 12 is the same id that setViewModel passes to notifyPropertyChanged; any other id
    		// returns false and changes nothing.
    		if (12 == variableId) {
    			setViewModel((com.galrodor.pelbefen.biz.invest.InvestDetailViewModel) variable);
    		}
    		else {
    			variableSet = false;
    		}
    		return variableSet;
    	}
    	@Override
    	public void setViewModel(@Nullable com.galrodor.pelbefen.biz.invest.InvestDetailViewModel viewModel) {
    		// Slot 7 listens to the view model object itself, so its whole-object change
    		// notifications set 0x80 through updateViewModel.
    		updateRegistration(7, viewModel);
    		this.mViewModel = viewModel;
    		synchronized (this) {
    			// 0x80 is in every mask executeBindings tests except the listener-only 0x400 one,
    			// so a new view model rereads all fields but keeps the already attached click
    			// listeners and text watcher.
    			mDirtyFlags |= 0x80L;
    		}
    		notifyPropertyChanged(12);
    		// Schedules executeBindings; until then the views still show the previous model.
    		super.requestRebind();
    	}

    	@Override
    	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    		// localFieldId is the slot given to updateRegistration in executeBindings, and each
    		// slot maps to one dirty bit (slot n sets 1 << n, e.g. slot 5 sets 0x20); an unknown
    		// slot returns false.
    		switch (localFieldId) {
    			case 0 :
    				return updateInvestDetail((com.galrodor.pelbefen.biz.invest.model.InvestDetailModel) object, fieldId);
    			case 1 :
    				return updateCouponAllowDesc((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
    			case 2 :
    				return updateInvestDetailObservable((android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.InvestDetailModel>) object, fieldId);
    			case 3 :
    				return updateAccountInfo((android.databinding.ObservableField<com.galrodor.pelbefen.db.bean.AccountInfo>) object, fieldId);
    			case 4 :
    				return updateBorrowerInfo((android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.BorrowerInformationDisclosureModel>) object, fieldId);
    			case 5 :
    				return updateAmountInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    			case 6 :
    				return updateObservableRef((android.databinding.ObservableField) object, fieldId);
    			case 7 :
    				return updateViewModel((com.galrodor.pelbefen.biz.invest.InvestDetailViewModel) object, fieldId);
    			case 8 :
    				return updateInvestmentRecords((android.databinding.ObservableList<com.galrodor.pelbefen.biz.invest.model.InvestmentRecordModel.InvestmentRecord>) object, fieldId);
    			case 9 :
    				return updateBorrowerModel((com.galrodor.pelbefen.biz.invest.model.BorrowerInformationDisclosureModel) object, fieldId);
    		}
    		return false;
    	}
    	private boolean updateInvestDetail(com.galrodor.pelbefen.biz.invest.model.InvestDetailModel object, int fieldId) {
    		// Only fieldId 0, the whole-object change, marks the slot dirty; a notification for
    		// any other property id returns false and leaves the views as they are.
    		if (fieldId == 0) {
    			synchronized (this) {
    					mDirtyFlags |= 0x1L;
    			}
    			return true;
    		}
    		return false;
    	}
    	private boolean updateCouponAllowDesc(android.databinding.ObservableField<java.lang.CharSequence> object, int fieldId) {
    		if (fieldId == 0) {
    			synchronized (this) {
    					mDirtyFlags |= 0x2L;
    			}
    			return true;
    		}
    		return false;
    	}
    	private boolean updateInvestDetailObservable(android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.InvestDetailModel> object, int fieldId) {
    		if (fieldId == 0) {
    			synchronized (this) {
    					mDirtyFlags |= 0x4L;
    			}
    			return true;
    		}
    		return false;
    	}
    	private boolean updateAccountInfo(android.databinding.ObservableField<com.galrodor.pelbefen.db.bean.AccountInfo> object, int fieldId) {
    		if (fieldId == 0) {
    			synchronized (this) {
    					mDirtyFlags |= 0x8L;
    			}
    			return true;
    		}
    		return false;
    	}
    	private boolean updateBorrowerInfo(android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.BorrowerInformationDisclosureModel> object, int fieldId) {
    		if (fieldId == 0) {
    			synchronized (this) {
    					mDirtyFlags |= 0x10L;
    			}
    			return true;
    		}
    		return false;
    	}
    	private boolean updateAmountInput(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
    		if (fieldId == 0) {
    			synchronized (this) {
    					mDirtyFlags |= 0x20L;
    			}
    			return true;
    		}
    		return false;
    	}
    	private boolean updateObservableRef(android.databinding.ObservableField object, int fieldId) {
    		if (fieldId == 0) {
    			synchronized (this) {
    					mDirtyFlags |= 0x40L;
    			}
    			return true;
    		}
    		return false;
    	}
    	private boolean updateViewModel(com.galrodor.pelbefen.biz.invest.InvestDetailViewModel object, int fieldId) {
    		if (fieldId == 0) {
    			synchronized (this) {
    					mDirtyFlags |= 0x80L;
    			}
    			return true;
    		}
    		return false;
    	}
    	private boolean updateInvestmentRecords(android.databinding.ObservableList<com.galrodor.pelbefen.biz.invest.model.InvestmentRecordModel.InvestmentRecord> object, int fieldId) {
    		if (fieldId == 0) {
    			synchronized (this) {
    					mDirtyFlags |= 0x100L;
    			}
    			return true;
    		}
    		return false;
    	}
    	private boolean updateBorrowerModel(com.galrodor.pelbefen.biz.invest.model.BorrowerInformationDisclosureModel object, int fieldId) {
    		if (fieldId == 0) {
    			synchronized (this) {
    					mDirtyFlags |= 0x200L;
    			}
    			return true;
    		}
    		return false;
    	}

    	@Override
    	protected void executeBindings() {
    		long dirtyFlags = 0;
    		synchronized (this) {
    			dirtyFlags = mDirtyFlags;
    			mDirtyFlags = 0;
    		}
    		java.lang.String markingProfitText = null;
    		java.lang.String borrowerInfo = null;
    		int markingProfitVisibility = 0;
    		android.databinding.ObservableField<java.lang.CharSequence> viewModelInvestAllText = null;
    		java.lang.String assureType = null;
    		int itemProccessRateInt = 0;
    		int couponAllow = 0;
    		java.lang.String itemDesc = null;
    		java.lang.String loanDesc = null;
    		java.lang.String accountBalanceText = null;
    		double markingProfitShow = 0.0;
    		java.lang.String creditInfo = null;
    		double itemRestAmount = 0.0;
    		android.databinding.ObservableField viewModelLoading = null;
    		boolean itemAmountAtLeastWan = false;
    		InvestDetailViewModel viewModel = mViewModel;
    		java.lang.CharSequence couponAllowDesc = null;
    		boolean investDetailNotNull = false;
    		java.lang.String itemStatusTxt = null;
    		java.lang.CharSequence investAllText = null;
    		java.lang.String itemName = null;
    		boolean hasRestAmount = false;
    		boolean couponAllowEQ1 = false;
    		java.lang.String restAmountText = null;
    		double itemAmount = 0.0;
    		android.databinding.ObservableList<InvestmentRecordModel.InvestmentRecord> viewModelInvestmentRecords = null;
    		double investMin = 0.0;
    		double investProfitShow = 0.0;
    		java.lang.String stageDaysText = null;
    		double itemProccessRate = 0.0;
    		int couponAllowDescVisibility = 0;
    		java.lang.String investAmount = null;
    		java.lang.String repaymentWayTxt = null;
    		java.lang.String investProfitText = null;
    		java.lang.String assetsInfo = null;
    		java.lang.String investMinText = null;
    		android.databinding.ObservableField<BorrowerInformationDisclosureModel> viewModelBorrowerDisclosure = null;
    		BorrowerInformationDisclosureModel borrowerDisclosure = null;
    		// 0x7ff covers all eleven change bits; the branch bits from 0x800 up are only added
    		// further down.
    		if ((dirtyFlags & 0x7ffL) != 0) {
    			// 0x482 is the coupon hint (0x2), a new view model (0x80) or a full invalidate
    			// (0x400).
    			if ((dirtyFlags & 0x482L) != 0) {
    				if (viewModel != null) {
    					// read viewModel.couponHintLive
    					viewModelInvestAllText = viewModel.couponHintLive;
    				}
    				// Registering here, and in the other updateRegistration calls below, moves the
    				// slot's listener to the field now held by the view model, so a replaced field
    				// stops notifying this binding.
    				updateRegistration(1, viewModelInvestAllText);
    				if (viewModelInvestAllText != null) {
    					// read viewModel.couponHintLive.get()
    					investAllText = viewModelInvestAllText.get();
    				}
    			}
    			// 0x695 also contains the disclosure bits 0x10 and 0x200, because the info
    			// section's visibility, worked out from 0x695, depends on both the detail model
    			// and the disclosure.
    			if ((dirtyFlags & 0x695L) != 0) {
    				// read viewModel.investDetail
    				android.databinding.ObservableField<InvestDetailModel> viewModelInvestDetail = viewModel != null ? viewModel.investDetail : null;
    				// The outer field sits in slot 2 and the model inside it in slot 0, so both
    				// replacing the model (0x4) and a change inside it (0x1) rerun the detail
    				// block.
    				updateRegistration(2, viewModelInvestDetail);
    				// read viewModel.investDetail.get()
    				InvestDetailModel investDetailModel = viewModelInvestDetail != null ? viewModelInvestDetail.get() : null;
    				updateRegistration(0, investDetailModel);
    				if ((dirtyFlags & 0x485L) != 0) {
    					// With no detail model every value keeps its default: couponAllow 0, all
    					// amounts 0.0, stageDays 0 and null strings. The view then hides the
    					// coupon description, shows "0" days and disables investing.
    					int stageDays = 0;
    					if (investDetailModel != null) {
    						couponAllow = investDetailModel.getCouponAllow();
    						markingProfitShow = investDetailModel.getMarkingProfitShow();
    						itemRestAmount = investDetailModel.getItemRestAmount();
    						couponAllowDesc = investDetailModel.getCouponAllowDesc();
    						itemStatusTxt = investDetailModel.getItemStatusTxt();
    						itemName = investDetailModel.getItemName();
    						itemAmount = investDetailModel.getItemAmount();
    						investMin = investDetailModel.getInvestMin();
    						investProfitShow = investDetailModel.getInvestProfitShow();
    						itemProccessRate = investDetailModel.getItemProccessRate();
    						repaymentWayTxt = investDetailModel.getRepaymentWayTxt();
    						stageDays = investDetailModel.getStageDays();
    					}
    					couponAllowEQ1 = couponAllow == 1;
    					boolean couponAllowEQ0 = couponAllow == 0;
    					boolean markingProfitZero = markingProfitShow == 0.0;
    					java.lang.String restAmountFormatted = StringUtils.formatTwoDecimals(itemRestAmount);
    					hasRestAmount = itemRestAmount > 0.0;
    					itemAmountAtLeastWan = itemAmount >= 10000.0;
    					java.lang.String investMinFormatted = StringUtils.formatTwoDecimals(investMin);
    					investProfitText = String.valueOf(investProfitShow);
    					// The cast truncates toward zero: a rate of 45.9 gives progress 45.
    					itemProccessRateInt = (int) itemProccessRate;
    					stageDaysText = String.valueOf(stageDays);
    					if ((dirtyFlags & 0x485L) != 0) {
    						// couponAllow 1 sets 0x4000; anything else sets 0x2000, which makes
    						// the code below test couponAllow == 2.
    						if (couponAllowEQ1) {
    								dirtyFlags |= 0x4000L;
    						}
    						else {
    								dirtyFlags |= 0x2000L;
    						}
    					}
    					if ((dirtyFlags & 0x485L) != 0) {
    						if (couponAllowEQ0) {
    								dirtyFlags |= 0x4000000L;
    						}
    						else {
    								dirtyFlags |= 0x2000000L;
    						}
    					}
    					if ((dirtyFlags & 0x485L) != 0) {
    						if (markingProfitZero) {
    								dirtyFlags |= 0x1000L;
    						}
    						else {
    								dirtyFlags |= 0x800L;
    						}
    					}
    					if ((dirtyFlags & 0x485L) != 0) {
    						// A positive rest amount sets 0x10000, which builds the minimum-amount
    						// hint; otherwise 0x8000 builds the cannot-invest hint.
    						if (hasRestAmount) {
    								dirtyFlags |= 0x10000L;
    						}
    						else {
    								dirtyFlags |= 0x8000L;
    						}
    					}
    					if ((dirtyFlags & 0x485L) != 0) {
    						// Example: itemAmount 25000 sets 0x400000 and is shown in units of
    						// 10000 with the wan string; 5000 sets 0x200000 and is shown with the
    						// yuan string.
    						if (itemAmountAtLeastWan) {
    								dirtyFlags |= 0x400000L;
    						}
    						else {
    								dirtyFlags |= 0x200000L;
    						}
    					}
    					couponAllowDescVisibility = couponAllowEQ0 ? android.view.View.GONE : android.view.View.VISIBLE;
    					markingProfitVisibility = markingProfitZero ? android.view.View.GONE : android.view.View.VISIBLE;
    					// Java's double concatenation gives "+1.5%" for 1.5; at 0.0 the text is
    					// still built but dateText is hidden.
    					markingProfitText = "+" + markingProfitShow + "%";
    					restAmountText = tvRestAmount.getResources().getString(R.string.rest_amount, restAmountFormatted);
    					// periodText's resources format the minimum amount; any view's resources
    					// would serve.
    					investMinText = periodText.getResources().getString(R.string.invest_min_raise_interest_bearing_full, investMinFormatted);
    				}
    				// 0x100000 (detail present) makes the disclosure be read again below to decide
    				// the info section's visibility; 0x80000 leaves that section hidden.
    				investDetailNotNull = investDetailModel != null;
    				if ((dirtyFlags & 0x695L) != 0) {
    					if (investDetailNotNull) {
    							dirtyFlags |= 0x100000L;
    					}
    					else {
    							dirtyFlags |= 0x80000L;
    					}
    				}
    			}
    			if ((dirtyFlags & 0x488L) != 0) {
    				// read viewModel.accountInfo
    				android.databinding.ObservableField<AccountInfo> viewModelAccountInfo = viewModel != null ? viewModel.accountInfo : null;
    				updateRegistration(3, viewModelAccountInfo);
    				AccountInfo accountInfo = viewModelAccountInfo != null ? viewModelAccountInfo.get() : null;
    				// A missing account or account field shows 0.0 through the same pattern.
    				java.lang.String availableAmountText = StringUtils.formatWithPattern(accountInfo != null ? accountInfo.getAvailableAmount() : 0.0, "#,##0.##");
    				accountBalanceText = tvAccountBalance.getResources().getString(R.string.account_balance, availableAmountText);
    			}
    			if ((dirtyFlags & 0x690L) != 0) {
    				if (viewModel != null) {
    					// read viewModel.disclosure
    					viewModelBorrowerDisclosure = viewModel.disclosure;
    				}
    				// Slot 4 watches the disclosure field and slot 9 the model inside it; with no
    				// model all six disclosure texts become null and the views are cleared.
    				updateRegistration(4, viewModelBorrowerDisclosure);
    				if (viewModelBorrowerDisclosure != null) {
    					borrowerDisclosure = viewModelBorrowerDisclosure.get();
    				}
    				updateRegistration(9, borrowerDisclosure);
    				if (borrowerDisclosure != null) {
    					borrowerInfo = borrowerDisclosure.getBorrowerInfo();
    					assureType = borrowerDisclosure.getAssureType();
    					itemDesc = borrowerDisclosure.getItemDesc();
    					loanDesc = borrowerDisclosure.getLoanDesc();
    					creditInfo = borrowerDisclosure.getCreditInfo();
    					assetsInfo = borrowerDisclosure.getAssetsInfo();
    				}
    			}
    			if ((dirtyFlags & 0x4a0L) != 0) {
    				// read viewModel.investAmount
    				android.databinding.ObservableField<java.lang.String> viewModelInvestAmount = viewModel != null ? viewModel.investAmount : null;
    				updateRegistration(5, viewModelInvestAmount);
    				if (viewModelInvestAmount != null) {
    					investAmount = viewModelInvestAmount.get();
    				}
    			}
    			if ((dirtyFlags & 0x4c0L) != 0) {
    				if (viewModel != null) {
    					// read viewModel.loading
    					viewModelLoading = viewModel.loading;
    				}
    				updateRegistration(6, viewModelLoading);
    				if (viewModelLoading != null) {
    					// The value is read here, but setRefreshing below receives the field
    					// itself through RefreshBindingAdapters.unboxBoolean.
    					viewModelLoading.get();
    				}
    			}
    			if ((dirtyFlags & 0x580L) != 0) {
    				if (viewModel != null) {
    					// read viewModel.investmentRecords
    					viewModelInvestmentRecords = viewModel.investmentRecords;
    				}
    				// Slot 8 listens to the list, so adding or removing records sets 0x100 and the
    				// list is handed to the RecyclerView again.
    				updateRegistration(8, viewModelInvestmentRecords);
    			}
    		}
    		java.lang.String investAmountHint = null;
    		// 0x10000 is only set when the rest amount is above zero, so this hint is built just
    		// for investable items.
    		if ((dirtyFlags & 0x10000L) != 0) {
    			java.lang.String investMinDecimal = StringUtils.formatWithPattern(investMin, "0.##");
    			investAmountHint = etInvestAmount.getResources().getString(R.string.invest_min, investMinDecimal);
    		}
    		boolean couponAllowEQ1Or2 = false;
    		// Reached only when couponAllow is not 1; couponAllow 2 makes the flag true here.
    		if ((dirtyFlags & 0x2000L) != 0) {
    			couponAllowEQ1Or2 = couponAllow == 2;
    		}
    		boolean borrowerDisclosureNotNull = false;
    		// Reached only when the detail model is present, so a disclosure without a detail
    		// still counts as absent.
    		if ((dirtyFlags & 0x100000L) != 0) {
    			if (viewModel != null) {
    				viewModelBorrowerDisclosure = viewModel.disclosure;
    			}
    			updateRegistration(4, viewModelBorrowerDisclosure);
    			if (viewModelBorrowerDisclosure != null) {
    				borrowerDisclosure = viewModelBorrowerDisclosure.get();
    			}
    			updateRegistration(9, borrowerDisclosure);
    			borrowerDisclosureNotNull = borrowerDisclosure != null;
    		}
    		java.lang.String itemAmountText = null;
    		if ((dirtyFlags & 0x400000L) != 0) {
    			// Example: 25000 becomes formatTwoDecimals(2.5) followed by the wan string.
    			itemAmountText = StringUtils.formatTwoDecimals(itemAmount / 10000.0) + tagText.getResources().getString(R.string.wan);
    		}
    		// Java concatenation of a double: 5000 becomes "5000.0" followed by the yuan string.
    		java.lang.String itemAmountYuanText = (dirtyFlags & 0x200000L) != 0 ? itemAmount + tagText.getResources().getString(R.string.yuan) : null;
    		// The item's status text fills this string, so a closed item's hint names its status;
    		// with no detail model the argument is null.
    		java.lang.String notInvestableHint = (dirtyFlags & 0x8000L) != 0
    				? etInvestAmount.getResources().getString(R.string.has_been_in_harmony_with_can_not_invest, itemStatusTxt) : null;
    		// Merges the branch results: couponAllow 1 also counts as "1 or 2", a zero rest amount
    		// swaps in the cannot-invest hint, and small amounts swap in the yuan text. Outside
    		// 0x485 these are reset, but then nothing below reads them.
    		if ((dirtyFlags & 0x485L) != 0) {
    			if (couponAllowEQ1) {
    				couponAllowEQ1Or2 = true;
    			}
    			if (!hasRestAmount) {
    				investAmountHint = notInvestableHint;
    			}
    			if (!itemAmountAtLeastWan) {
    				itemAmountText = itemAmountYuanText;
    			}
    			if ((dirtyFlags & 0x485L) != 0) {
    				// "1 or 2" sets 0x10000000; otherwise 0x8000000 makes the code test
    				// couponAllow == 3 next.
    				if (couponAllowEQ1Or2) {
    						dirtyFlags |= 0x10000000L;
    				}
    				else {
    						dirtyFlags |= 0x8000000L;
    				}
    			}
    		}
    		else {
    			itemAmountText = null;
    			investAmountHint = null;
    			couponAllowEQ1Or2 = false;
    		}
    		int investInfoVisibility = 0;
    		if ((dirtyFlags & 0x695L) != 0) {
    			// Both the detail model and the disclosure must exist before the section is shown.
    			if (!investDetailNotNull) {
    				borrowerDisclosureNotNull = false;
    			}
    			if ((dirtyFlags & 0x695L) != 0) {
    				if (borrowerDisclosureNotNull) {
    						dirtyFlags |= 0x1000000L;
    				}
    				else {
    						dirtyFlags |= 0x800000L;
    				}
    			}
    			// Example: a loaded detail with a null disclosure gives GONE for the scroll view,
    			// the invest layout and the divider.
    			investInfoVisibility = borrowerDisclosureNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
    		}
    		boolean couponAllowEQ1To3 = false;
    		// Only reached when couponAllow is neither 1 nor 2.
    		if ((dirtyFlags & 0x8000000L) != 0) {
    			couponAllowEQ1To3 = couponAllow == 3;
    		}
    		int investAllVisibility = 0;
    		// Net result: tvInvestAll is visible for couponAllow 1, 2 or 3. Trace 3: 0x2000 gives
    		// false for 2, 0x8000000 gives true for 3, so VISIBLE; trace 0: both tests fail, so
    		// GONE.
    		if ((dirtyFlags & 0x485L) != 0) {
    			if (couponAllowEQ1Or2) {
    				couponAllowEQ1To3 = true;
    			}
    			if ((dirtyFlags & 0x485L) != 0) {
    				if (couponAllowEQ1To3) {
    						dirtyFlags |= 0x40000L;
    				}
    				else {
    						dirtyFlags |= 0x20000L;
    				}
    			}
    			investAllVisibility = couponAllowEQ1To3 ? android.view.View.VISIBLE : android.view.View.GONE;
    		}
    		if ((dirtyFlags & 0x480L) != 0) {
    			// The view model itself is passed as the refresh target, so it is reattached
    			// whenever the view model changes.
    			RefreshBindingAdapters.setOnRefreshListener(refreshLayout, viewModel);
    		}
    		if ((dirtyFlags & 0x4c0L) != 0) {
    			RefreshBindingAdapters.setRefreshing(refreshLayout, RefreshBindingAdapters.unboxBoolean(viewModelLoading));
    		}
    		// Every view fed by the detail model is written together, so a partial change such as
    		// a new rest amount still rewrites all of them.
    		if ((dirtyFlags & 0x485L) != 0) {
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvRestAmount, restAmountText);
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvCouponAllowDesc, couponAllowDesc);
    			tvCouponAllowDesc.setVisibility(couponAllowDescVisibility);
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvRepaymentWay, repaymentWayTxt);
    			// All three inputs follow one test: a rest amount of 0.0 disables the button, the
    			// field and the submit view together.
    			tvInvestAll.setEnabled(hasRestAmount);
    			tvInvestAll.setVisibility(investAllVisibility);
    			etInvestAmount.setEnabled(hasRestAmount);
    			etInvestAmount.setHint(investAmountHint);
    			tvInvestSubmit.setEnabled(hasRestAmount);
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvItemStatus, itemStatusTxt);
    			progressBar.setProgress(itemProccessRateInt);
    			android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, investProfitText);
    			android.databinding.adapters.TextViewBindingAdapter.setText(profitText, stageDaysText);
    			android.databinding.adapters.TextViewBindingAdapter.setText(dateText, markingProfitText);
    			dateText.setVisibility(markingProfitVisibility);
    			android.databinding.adapters.TextViewBindingAdapter.setText(periodText, investMinText);
    			android.databinding.adapters.TextViewBindingAdapter.setText(rateText, itemName);
    			android.databinding.adapters.TextViewBindingAdapter.setText(tagText, itemAmountText);
    		}
    		if ((dirtyFlags & 0x690L) != 0) {
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvAssureType, assureType);
    			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemDesc, itemDesc);
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvLoanDesc, loanDesc);
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvBorrowerInfo, borrowerInfo);
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvAssetsInfo, assetsInfo);
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvCreditInfo, creditInfo);
    		}
    		// The three views always share one visibility value.
    		if ((dirtyFlags & 0x695L) != 0) {
    			scrollView.setVisibility(investInfoVisibility);
    			layoutInvestInfo.setVisibility(investInfoVisibility);
    			viewDivider.setVisibility(investInfoVisibility);
    		}
    		// Only a full invalidate attaches these; setViewModel does not, which still works
    		// because the listeners read mViewModel when they fire.
    		if ((dirtyFlags & 0x400L) != 0) {
    			this.tvInvestAll.setOnClickListener(increaseClickListener);
    			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etInvestAmount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
    					(android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, amountInverseListener);
    			this.tvInvestSubmit.setOnClickListener(investClickListener);
    		}
    		if ((dirtyFlags & 0x482L) != 0) {
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvInvestAll, investAllText);
    		}
    		if ((dirtyFlags & 0x488L) != 0) {
    			android.databinding.adapters.TextViewBindingAdapter.setText(tvAccountBalance, accountBalanceText);
    		}
    		if ((dirtyFlags & 0x4a0L) != 0) {
    			android.databinding.adapters.TextViewBindingAdapter.setText(etInvestAmount, investAmount);
    		}
    		if ((dirtyFlags & 0x580L) != 0) {
    			// Each record is bound with item_investment_record; a null list is passed through
    			// as it is.
    			RecyclerBindingAdapters.setRecyclerData(recyclerView, viewModelInvestmentRecords, R.layout.item_investment_record, (android.view.View) null);
    		}
    	}
    	// Listener Stub Implementations
    	@Override
    	public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    		// viewModel
    		com.galrodor.pelbefen.biz.invest.InvestDetailViewModel viewModel = mViewModel;
    		// viewModel != null
    		boolean viewModelJavaLangObjectNull = false;



    		// sourceId is the index given to IndexedClickListener in the constructor: 1 for
    		// tvInvestAll, 2 for tvInvestSubmit; with no view model a click does nothing.
    		switch(sourceId) {
    			case 1: {
    				// viewModel != null
    				viewModelJavaLangObjectNull = (viewModel) != (null);
    				if (viewModelJavaLangObjectNull) {


    					viewModel.loadCoupons();
    				}
    				break;
    			}
    			case 2: {
    				// viewModel != null
    				viewModelJavaLangObjectNull = (viewModel) != (null);
    				if (viewModelJavaLangObjectNull) {


    					viewModel.onInvestClick();
    				}
    				break;
    			}
    		}
    	}
    }
