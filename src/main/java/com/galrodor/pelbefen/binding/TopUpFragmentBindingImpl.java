/*
 * Connects the top-up screen's views to a TopUpViewModel through Android data binding. The view
 * model and four of its observable fields are registered as local fields 0 to 4. A change to any
 * of them only sets a bit in dirtyFlags and requests a rebind. executeBindings later takes the
 * bits, rereads the affected fields and updates only the matching views. Text typed into
 * passwordInput flows back through amountInverseListener into the view model's amount field. Taps
 * on bankCardArrow and topUpButton reach onItemClick through two IndexedClickListener instances,
 * which call clearAmount and topUp.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.TopUpViewModel;
import com.galrodor.pelbefen.biz.account.model.BankCardModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;

public class TopUpFragmentBindingImpl extends TopUpBinding
        implements IndexedClickListener.Callback
{

	/**
	 * The layout has no included layouts, so mapBindings receives none.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Holds views found by their android:id rather than by a binding tag. The static block fills
	 * it with each view's slot in the mapBindings array.
	 */
	@Nullable
	private static final SparseIntArray viewsWithIds;
	@NonNull
	private final LinearLayout bankCardContainer;
	@NonNull
	private final ImageView bankCardArrow;
	@NonNull
	private final TextView limitText;
	/**
	 * Created once in the constructor with index 1. It is attached to bankCardArrow the first time
	 * executeBindings runs with bit 0x20.
	 */
	@Nullable
	private final View.OnClickListener cardClickListener;
	/**
	 * Created with index 2 and attached to topUpButton during the same full rebind as
	 * cardClickListener.
	 */
	@Nullable
	private final View.OnClickListener topUpClickListener;
	// writes the text of the amount input back into the view model
	private InverseBindingListener amountInverseListener = new InverseBindingListener()
	{
		@Override
		public void onChange()
		{
			String s = TextViewBindingAdapter.getTextString(passwordInput);
			TopUpViewModel topupviewmodel = viewModel;
			// With no view model, or with a null amount field, the typed text is not stored
			// anywhere.
			if (topupviewmodel != null)
			{
				ObservableField<String> amount = topupviewmodel.amount;
				if (amount != null)
					amount.set(s);
			}
		}
	};
	/**
	 * Bits: 0x1 bankCard, 0x2 hasBankCard, 0x4 amount, 0x8 loading2, 0x10 the view model, 0x20 a
	 * full rebind. Every read and write of this field happens inside synchronized (this).
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final SmartRefreshLayout refreshLayout;

	public TopUpFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// mapBindings collects the layout's 14 views into an array indexed by binding slot, and
		// the private constructor picks them out by index.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
	}

	private TopUpFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object objects[])
	{
		// The 5 is the number of local observables tracked, matching localFieldId 0 to 4 in
		// onFieldChange.
		super(bindingComponent, root, 5, (EditText)objects[6], (ImageView)objects[2], (ImageView)objects[11], (ImageView)objects[10], (TextView)objects[3], (TextView)objects[4], (TextView)objects[12], (TextView)objects[5], (TextView)objects[9], (TextView)objects[13]);
		// Clears the tag that mapBindings used to locate each bound view.
		passwordInput.setTag(null);
		closeIcon.setTag(null);
		refreshLayout = (SmartRefreshLayout)objects[0];
		refreshLayout.setTag(null);
		bankCardContainer = (LinearLayout)objects[1];
		bankCardContainer.setTag(null);
		bankCardArrow = (ImageView)objects[7];
		bankCardArrow.setTag(null);
		limitText = (TextView)objects[8];
		limitText.setTag(null);
		bankNameText.setTag(null);
		cardNoText.setTag(null);
		acctNoText.setTag(null);
		topUpButton.setTag(null);
		setRootTag(root);
		// Indexes 1 and 2 must match the cases in onItemClick, which route the tap to clearAmount
		// or topUp.
		cardClickListener = new IndexedClickListener(this, 1);
		topUpClickListener = new IndexedClickListener(this, 2);
		// Runs last so that every view field is assigned before the first rebind is requested.
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Replaces the bits rather than OR-ing them. 0x20 alone passes every mask in
			// executeBindings (0x31, 0x32, 0x34, 0x38, 0x30), so one pass refreshes all views and
			// attaches the listeners.
			dirtyFlags = 32L;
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
		// 12 is the only variable accepted, the same id setViewModel passes to
		// notifyPropertyChanged. Any other id returns false and sets nothing.
		if (12 == variableId)
			setViewModel((TopUpViewModel)variable);
		else
			variableSet = false;
		return variableSet;
	}


	@Override
	public void setViewModel(@Nullable TopUpViewModel viewModel)
	{
		// Watches the view model as local field 4, so a change notification from it reaches
		// onChangeViewModel. Passing a new object replaces the previous registration.
		updateRegistration(4, viewModel);
		this.viewModel = viewModel;
		synchronized (this)
		{
			// Every card, amount, loading and refresh-listener mask includes 0x10, so a new view
			// model rereads all of its fields.
			dirtyFlags |= 16L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		boolean hOtf;
		// localFieldId is the slot given to updateRegistration in executeBindings or setViewModel.
		switch (localFieldId)
		{
		default:
			hOtf = false;
			break;

		case 0: // '\0'
			hOtf = onChangeBankCard((ObservableField)object, fieldId);
			break;

		case 1: // '\001'
			hOtf = onChangeFlagObservable((ObservableField)object, fieldId);
			break;

		case 2: // '\002'
			hOtf = onChangeTextObservable((ObservableField)object, fieldId);
			break;

		case 3: // '\003'
			hOtf = onChangeRawObservable((ObservableField)object, fieldId);
			break;

		case 4: // '\004'
			hOtf = onChangeViewModel((TopUpViewModel)object, fieldId);
			break;
		}
		return hOtf;
	}

	private boolean onChangeBankCard(ObservableField<BankCardModel.BankCard> observable, int bankCard)
	{
		boolean hOtf = false;
		// ObservableField.set notifies with fieldId 0. Any other id is ignored and returns false,
		// so no rebind is scheduled.
		if ( bankCard == 0)
		{
			synchronized (this)
			{
				dirtyFlags = dirtyFlags | 1L;
			}
			hOtf = true;
		}
		return hOtf;
	}

	private boolean onChangeFlagObservable(ObservableField<Boolean> observable, int flagObservable)
	{
		boolean hOtf = false;
		if (flagObservable == 0)
		{
			synchronized (this)
			{
				// Marks only the 0x32 group, so just the bank card container's visibility is
				// rebound.
				dirtyFlags = dirtyFlags | 2L;
			}
			hOtf = true;
		}
		return hOtf;
	}


	private boolean onChangeTextObservable(ObservableField<String> observable, int textObservable)
	{
		boolean hOtf = false;
		if (textObservable == 0)
		{
			synchronized (this)
			{
				// Marks the 0x34 group, which rewrites the passwordInput text.
				dirtyFlags = dirtyFlags | 4L;
			}
			hOtf = true;
		}
		return hOtf;
	}

	private boolean onChangeRawObservable(ObservableField observable, int rawObservable)
	{
		boolean hOtf = false;
		if  (rawObservable == 0)
		{
			synchronized (this)
			{
				// Marks the 0x38 group, which updates the refresh layout's refreshing state.
				dirtyFlags = dirtyFlags | 8L;
			}
			hOtf = true;
		}
		return hOtf;


	}

	private boolean onChangeViewModel(TopUpViewModel topUpViewModel, int changeTopUpViewModel)
	{
		boolean hOtf  = false;
		if (changeTopUpViewModel == 0)
		{
			synchronized (this)
			{
				// Same effect as setViewModel's flag: a change notification on the view model
				// rebinds everything that depends on it.
				dirtyFlags = dirtyFlags | 16L;
			}
			hOtf = true;
		}
		return hOtf;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		// The bits are copied and cleared under the lock. A change that arrives during binding
		// sets fresh bits and schedules another pass instead of being lost.
		synchronized (this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		String acctNoShort = null;
		String limitString = null;
		int acctNoVisibility = 0;
		ObservableField<BankCardModel.BankCard> bankCard = null;
		String cardNoString = null;
		String acctNoString = null;
		String bankName = null;
		Drawable bankCardIcon = null;
		String dailyLimit = null;
		ObservableField<Boolean> loading = null;
		TopUpViewModel topupviewmodel = viewModel;
		String amount;
		int containerVisibility;
		int cardNoVisibility;
		// When none of the six bits is set, nothing is read. The defaults in the else branches are
		// never written to views, because each write below checks the same mask.
		if ((0x3fL & dirtyFlags) != 0L)
		{
			if ((0x31L & dirtyFlags) != 0L)
			{
				if (topupviewmodel != null)
					bankCard = topupviewmodel.bankCard;
				// Registration is redone on every pass, so a replaced bankCard field is watched
				// and the old one dropped.
				updateRegistration(0, bankCard);
				BankCardModel.BankCard card;
				if (bankCard != null)
					card = bankCard.get();
				else
					card = null;
				String singleLimit;
				String monthlyLimit;
				String cardNoShort;
				if (card != null)
				{
					acctNoShort = card.getAcctNoShort();
					singleLimit = card.getSingleLimit();
					cardNoShort = card.getCardNoShort();
					monthlyLimit = card.getMonthlyLimit();
					bankName = card.getBankName();
					bankCardIcon = card.getBankIcon();
					dailyLimit = card.getSailyLimit();
				}
				else
				{
					// With no card, every card-derived value stays null, which hides both number
					// texts below.
					monthlyLimit = null;
					cardNoShort = null;
					singleLimit = null;
				}
				boolean flag5;
				// Example: acctNoShort "1234" gives visibility 0 (VISIBLE); null gives 8 (GONE).
				if (acctNoShort == null)
					flag5 = true;
				else
					flag5 = false;
				// Formatted even when the card is null; the format argument is then null.
				acctNoString = acctNoText.getResources().getString(R.string.depository_account, acctNoShort);
				boolean flag6;
				if (cardNoShort == null)
					flag6 = true;
				else
					flag6 = false;
				cardNoString = cardNoText.getResources().getString(R.string.cash_card, cardNoShort);
				// The single, daily and monthly limits are filled into one string resource in that
				// order.
				limitString = limitText.getResources().getString(R.string.limit, singleLimit, dailyLimit, monthlyLimit);
				if ((0x31L & dirtyFlags) != 0L)
				{
					long l;
					if (flag5)
						l = 128L;
					else
						l = 64L;
					dirtyFlags = dirtyFlags | l;
				}
				if ((0x31L & dirtyFlags) != 0L)
				{
					long l1;
					if (flag6)
						l1 = 512L;
					else
						l1 = 256L;
					dirtyFlags = dirtyFlags | l1;
				}
				acctNoVisibility = flag5 ? 8 : 0;
				cardNoVisibility = flag6 ? 8 : 0;
			}
			else
			{
				cardNoVisibility = 0;
			}
			if ((0x32L & dirtyFlags) != 0L)
			{
				ObservableField<Boolean> hasBankCard;
				if (topupviewmodel != null)
					hasBankCard = topupviewmodel.hasBankCard;
				else
					hasBankCard = null;
				updateRegistration(1, hasBankCard);
				// safeUnbox turns a null Boolean into false. A missing field or value therefore
				// hides the container (8) and true shows it (0).
				boolean flag7 = ViewDataBinding.safeUnbox(hasBankCard != null ? hasBankCard.get() : null);
				if ((0x32L & dirtyFlags) != 0L)
				{
					long l2;
					if (flag7)
						l2 = 0x800L;
					else
						l2 = 0x400L;
					dirtyFlags = dirtyFlags | l2;
				}
				containerVisibility = flag7 ? 0 : 8;
			}
			else
			{
				containerVisibility = 0;
			}
			if ((0x34L & dirtyFlags) != 0L)
			{
				ObservableField<String> amountField;
				if (topupviewmodel != null)
					amountField = topupviewmodel.amount;
				else
					amountField = null;
				// The amount text is read only when bit 0x4, 0x10 or 0x20 is set; otherwise
				// passwordInput is left untouched.
				updateRegistration(2, amountField);
				if (amountField != null)
					amount = amountField.get();
				else
					amount = null;
			}
			else
			{
				amount = null;
			}
			if ((0x38L & dirtyFlags) != 0L)
			{
				if (topupviewmodel != null)
					loading = topupviewmodel.loading2;
				else
					loading = null;
				updateRegistration(3, loading);
				if (loading != null)
					loading.get();
			}
		}
		else
		{
			containerVisibility = 0;
			amount = null;
			cardNoVisibility = 0;
		}
		// Example: amount.set("50") sets 0x4. Only this block passes its mask, so only
		// passwordInput's text is rewritten.
		if ((0x34L & dirtyFlags) != 0L)
			TextViewBindingAdapter.setText(passwordInput, amount);
		// bit 0x20 is only set by invalidateAll, so listeners are attached once
		if ((0x20L & dirtyFlags) != 0L)
		{
			TextViewBindingAdapter.setTextWatcher(passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, amountInverseListener);
			bankCardArrow.setOnClickListener(cardClickListener);
			topUpButton.setOnClickListener(topUpClickListener);
		}
		if ((0x31L & dirtyFlags) != 0L)
		{
			// The bank card's icon is shown in the closeIcon view.
			android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(closeIcon, bankCardIcon);
			TextViewBindingAdapter.setText(limitText, limitString);
			TextViewBindingAdapter.setText(bankNameText, bankName);
			TextViewBindingAdapter.setText(cardNoText, cardNoString);
			cardNoText.setVisibility(cardNoVisibility);
			TextViewBindingAdapter.setText(acctNoText, acctNoString);
			acctNoText.setVisibility(acctNoVisibility);
		}
		// 0x30 excludes every field bit, so the refresh listener is rebound only for a new view
		// model or a full rebind.
		if ((0x30L & dirtyFlags) != 0L)
			RefreshBindingAdapters.setOnRefreshListener(refreshLayout, topupviewmodel);
		// loading here is the ObservableField itself, and RefreshBindingAdapters.unboxBoolean
		// reads it.
		if ((0x38L & dirtyFlags) != 0L)
			RefreshBindingAdapters.setRefreshing(refreshLayout, RefreshBindingAdapters.unboxBoolean(loading));
		if ((0x32L & dirtyFlags) != 0L)
			bankCardContainer.setVisibility(containerVisibility);
	}

	@Override
	public final void onItemClick(int position, View view)
	{
		// position is the index given to IndexedClickListener. A tap while no view model is set
		// does nothing.
		switch (position)
		{
		case 1: // '\001'
			{
				TopUpViewModel topupviewmodel = viewModel;
				if (topupviewmodel != null)
					topupviewmodel.clearAmount();
				break;
			}

		case 2: // '\002'
			{
				TopUpViewModel topupviewmodel = viewModel;
				if (topupviewmodel != null)
					topupviewmodel.topUp();
				break;
			}

		default:
			break;
		}
	}

	static
	{
		// Slots 10 to 13 match the array indexes passed to the superclass constructor for the last
		// four views.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.iv_middle, 10);
		viewsWithIds.put(R.id.iv_bank_right_img, 11);
		viewsWithIds.put(R.id.tv_bank_right_name, 12);
		viewsWithIds.put(R.id.tv_tip, 13);
	}
}
