/*
 * Binds one investment record onto the item_phb_invest_record views. It shows the investor, the
 * item count through the invest_num string, the total amount after the U+FFE5 sign, the invest
 * time and up to two loaner lines. setInvestRecord or invalidateAll sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits under the lock, derives
 * every text from the current record and writes them in one pass. Extra bits added to a local copy
 * of the flags decide which loaner lines are built, so the list is indexed only when it holds
 * enough entries.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.PHBInvestRecordModel;
import com.galrodor.pelbefen.util.StringUtils;

import java.util.List;

public class PhbInvestRecordBindingImpl extends PhbInvestRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final TextView loanerAmountText;
    @NonNull
    private final TextView loanerNameText;
    @NonNull
    private final TextView investTimeText;
    @NonNull
    private final TextView investNumText;
    /**
     * Only 0x1 (record set) and 0x2 (invalidate all) are ever stored here; the initial -1 lasts
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    public PhbInvestRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns 7 views by index: 0 the root layout, 1 investorText,
        // 2 amountText, then 3 to 6 the loaner amount, loaner name, time and count texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PhbInvestRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, since the record is held as a plain object.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Each view's tag is cleared once the view is held in a field, so later lookups go through
        // the fields.
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.loanerAmountText = (TextView) bindings[3];
        this.loanerAmountText.setTag(null);
        this.loanerNameText = (TextView) bindings[4];
        this.loanerNameText.setTag(null);
        this.investTimeText = (TextView) bindings[5];
        this.investTimeText.setTag(null);
        this.investNumText = (TextView) bindings[6];
        this.investNumText.setTag(null);
        investorText.setTag(null);
        amountText.setTag(null);
        // Stores this binding on the root view so that binding the same view again finds this
        // instance.
        setRootTag(root);
        // Schedules a first full bind even before any record is set, so the views show
        // empty-record values until one arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than ORed in, because 0x2 on its own already makes
                // executeBindings rebuild every view.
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
        // Only variable id 6 is handled, the same id that setInvestRecord announces; any other id
        // returns false so the caller knows nothing was applied. Passing an object of another type
        // with id 6 makes the cast throw ClassCastException.
        if (6 == variableId) {
            setInvestRecord((PHBInvestRecordModel.InvestRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvestRecord(@Nullable PHBInvestRecordModel.InvestRecord InvestRecord) {
        this.investRecord = InvestRecord;
        synchronized(this) {
            // The bit is ORed in so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that property 6 changed, then schedules executeBindings instead of
        // running it now.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a set that arrives while
        // views are being written adds fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean singleLoaner = false;
        PHBInvestRecordModel.InvestRecord investRecord = this.investRecord;
        String investRecordInvestor = null;
        String investNumString = null;
        int investRecordInvestItemNum = 0;
        String investAmountString = null;
        double investRecordInvestAmount = 0;
        int loanerAmountVisibility = 0;
        List<PHBInvestRecordModel.InvestRecord.Loaner> investRecordLoanerList = null;
        String investRecordInvestTime = null;
        boolean loanerListNull;

        // 0x3 means the record was set or everything was invalidated, and either way all values
        // are derived again. A null record leaves the defaults: null texts, count 0, amount 0 and
        // no loaner list.
        if ((dirtyFlags & 0x3L) != 0) {

                if (investRecord != null) {
                    investRecordInvestor = investRecord.getInvestor();
                    investRecordInvestItemNum = investRecord.getInvestItemNum();
                    investRecordInvestAmount = investRecord.getInvestAmount();
                    investRecordLoanerList = investRecord.getLoanerList();
                    investRecordInvestTime = investRecord.getInvestTime();
                }

                // The count is supplied as the format argument of invest_num, read from the text
                // view's resources.
                investNumString = investNumText.getResources().getString(R.string.invest_num, Integer.valueOf(investRecordInvestItemNum));
                String investAmountFormatted = StringUtils.formatWithPattern(investRecordInvestAmount, "0.##");

                // 0x80 marks a null list and 0x40 a non-null one; the 0x40 bit is read below to
                // decide whether isEmpty may be called.
                loanerListNull = investRecordLoanerList == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(loanerListNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // Example: a list of 3 gives loanerCount 3 and singleLoaner false, so the first
                // loaner line stays visible; a list of 1 gives singleLoaner true and hides it.
                int loanerCount = investRecordLoanerList != null ? investRecordLoanerList.size() : 0;
                investAmountString = "\uffe5" + investAmountFormatted;
                singleLoaner = loanerCount == 1;
            if((dirtyFlags & 0x4L) != 0) {
                if(singleLoaner) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(singleLoaner) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // the first loaner's line is hidden when there is only one loaner
                loanerAmountVisibility = singleLoaner ? View.GONE : View.VISIBLE;
        }
        else {
                // Without 0x3 the views are not written at the end, so these values only keep the
                // later checks defined.
                investRecordInvestTime = null;
                loanerListNull = false;
                investRecordLoanerList = null;
        }

        boolean loanerListEmpty;
        // isEmpty runs only on a non-null list, which the 0x40 bit records.
        if ((dirtyFlags & 0x40L) != 0 && investRecordLoanerList != null) {
                loanerListEmpty = investRecordLoanerList.isEmpty();
        }
        else {
                loanerListEmpty = false;
        }
        // A null list counts as empty. An empty list sets 0x8 and 0x20. A non-empty list sets 0x4
        // and 0x10, the two bits that let the loaner lines below index the list.
        if ((dirtyFlags & 0x3L) != 0) {
                if (loanerListNull) {
                        loanerListEmpty = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(loanerListEmpty) {
                        dirtyFlags |= 0x8L | 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L;
                }
            }
        }
        else {
                loanerListEmpty = false;
        }

        String firstLoanerText;
        // Built only for a non-empty list, so get(0) has an element. The text is the holder name,
        // a space, U+FFE5 and the item amount formatted with 0.##.
        if ((dirtyFlags & 0x10L) != 0) {
                PHBInvestRecordModel.InvestRecord.Loaner firstLoaner;
                if (investRecordLoanerList != null) {
                        firstLoaner = investRecordLoanerList.get(0);
                }
                else {
                        firstLoaner = null;
                }
                String firstHolderName;
                double firstItemAmount;
                if (firstLoaner != null) {
                        firstHolderName = firstLoaner.getHolderName();
                        firstItemAmount = firstLoaner.getItemAmount();
                }
                else {
                        firstItemAmount = 0;
                        firstHolderName = null;
                }
                String firstHolderPrefix = firstHolderName + " \uffe5";
                firstLoanerText = firstHolderPrefix + StringUtils.formatWithPattern(firstItemAmount, "0.##");
        }
        else {
                firstLoanerText = null;
        }

        String otherLoanerText;
        // Built only for a non-empty list. Index 1 is taken only when the list does not hold
        // exactly one loaner, and such a list then holds at least two.
        if ((dirtyFlags & 0x4L) != 0) {
                // with a single loaner this line shows it, otherwise the second one
                int loanerIndex = singleLoaner ? 0 : 1;
                PHBInvestRecordModel.InvestRecord.Loaner otherLoaner;
                if (investRecordLoanerList != null) {
                        otherLoaner = investRecordLoanerList.get(loanerIndex);
                }
                else {
                        otherLoaner = null;
                }
                double otherItemAmount;
                String otherHolderName;
                if (otherLoaner != null) {
                        otherItemAmount = otherLoaner.getItemAmount();
                        otherHolderName = otherLoaner.getHolderName();
                }
                else {
                        otherHolderName = null;
                        otherItemAmount = 0;
                }
                String otherAmountFormatted = StringUtils.formatWithPattern(otherItemAmount, "0.##");
                String otherHolderPrefix = otherHolderName + " \uffe5";
                otherLoanerText = otherHolderPrefix + otherAmountFormatted;
        }
        else {
                otherLoanerText = null;
        }

        String loanerAmountString;
        String loanerNameString;
        if ((dirtyFlags & 0x3L) != 0) {
                // An empty or null list puts empty strings on both loaner lines, since neither
                // loaner text was built. Example: loaners A and B put A's text on loanerAmountText
                // and B's on loanerNameText. A single loaner C hides loanerAmountText and shows C
                // on loanerNameText.
                loanerAmountString = loanerListEmpty ? "" : firstLoanerText;
                loanerNameString = loanerListEmpty ? "" : otherLoanerText;
        }
        else {
                loanerAmountString = null;
                loanerNameString = null;
        }

        // Views change only after a set or invalidation. The first loaner line's visibility is
        // written with its text, so a row that switches between one and several loaners is shown
        // or hidden each time.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.loanerAmountText, loanerAmountString);
            this.loanerAmountText.setVisibility(loanerAmountVisibility);
            TextViewBindingAdapter.setText(this.loanerNameText, loanerNameString);
            TextViewBindingAdapter.setText(this.investTimeText, investRecordInvestTime);
            TextViewBindingAdapter.setText(this.investNumText, investNumString);
            TextViewBindingAdapter.setText(this.investorText, investRecordInvestor);
            TextViewBindingAdapter.setText(this.amountText, investAmountString);
        }
    }

}
