/*
 * Renders an investment record into the item_invest_record views using dirty flags. setInvest or
 * invalidateAll sets bits under a lock and requests a rebind. executeBindings then takes and
 * clears the bits and reads the record once. It derives the amount strings, the three amount
 * colors, a profit title and a time text from itemStatus, and writes everything in one block. Bit
 * 0x1 means the record changed and 0x2 means a full refresh. Higher bits exist only on the local
 * copy and steer which status comparisons and string formats are evaluated.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordModel;

public class ItemInvestRecordBindingImpl extends ItemInvestRecordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These four ids place the title layout, the two dividers and the amount label at indices 8 to
    // 11 of the mapped array.
    sViewsWithIds.put(R.id.ll_title, 8);
    sViewsWithIds.put(R.id.divider, 9);
    sViewsWithIds.put(R.id.tv_invest_amount, 10);
    sViewsWithIds.put(R.id.divider2, 11);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * The item-name text at index 1.
   */
  @NonNull
  private final TextView mboundView1;

  /**
   * Taken from index 6 and receives the profit title.
   */
  @NonNull
  private final TextView mboundView3;

  /**
   * Taken from index 7 and receives the redeem-time text.
   */
  @NonNull
  private final TextView mboundView4;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemInvestRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps 12 views: the root, seven bound text views and four views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ItemInvestRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index order: statusText 2, investAmountText 3, notReceivedPrincipalText 4,
    // notReceivedProfitText 5, titleLayout 8, divider 9, investAmountLabel 10 and divider2 11.
    super(bindingComponent, root, 0 ,(View) bindings[9] ,(View) bindings[11] ,(TextView) bindings[2] ,(LinearLayout) bindings[8] ,(TextView) bindings[10] ,(TextView) bindings[3] ,(TextView) bindings[5] ,(TextView) bindings[4] );
    // Only views located by binding tags have their tag cleared; the four id-only views keep
    // theirs.
    this.statusText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (TextView) bindings[6];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[7];
    this.mboundView4.setTag(null);
    this.investAmountText.setTag(null);
    this.notReceivedProfitText.setTag(null);
    this.notReceivedPrincipalText.setTag(null);
    setRootTag(root);
    // Ensures the first pass fills every view even without a record.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ors, because 0x2 alone forces a full refresh.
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
    // Accepts only variable id 6; any other id returns false, and a value of the wrong type makes
    // the cast throw.
    if (6 == variableId) {
      setInvest((InvestRecordModel.Invest) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInvest(@Nullable InvestRecordModel.Invest Invest) {
    this.mInvest = Invest;
    synchronized(this) {
      // Ored in so that a pending full refresh is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock lets a setInvest that arrives mid-pass schedule a new
      // pass.
      mDirtyFlags = 0;
    }
    java.lang.String investEndFormated = null;
    java.lang.String titleItemName = null;
    double investAmount = 0.0;
    int itemStatusDescColor = 0;
    com.galrodor.pelbefen.biz.invest.model.InvestRecordModel.Invest invest = mInvest;
    int itemStatus = 0;
    double notReceivedPrincipal = 0.0;
    double notReceivedProfit = 0.0;
    java.lang.String profitTitle = null;
    boolean itemStatusIs32 = false;
    boolean itemStatusIs1 = false;
    boolean itemStatusIs2 = false;
    boolean itemStatusIs4 = false;
    java.lang.String redeemTimeText = null;
    java.lang.String canNotRedeemTimeText = null;
    java.lang.String investTimeFormated = null;
    java.lang.String investAmountString = null;
    java.lang.String notReceivedPrincipalString = null;
    java.lang.String notReceivedProfitString = null;
    java.lang.String itemStatusDesc = null;
    int investAmountTextColor = 0;
    int notReceivedProfitTextColor = 0;
    int notReceivedPrincipalTextColor = 0;


    if ((dirtyFlags & 0x3L) != 0) {



          // A null record leaves the amounts at 0.0 and the status at 0. String.valueOf then gives
          // "0.0", just as 1500 gives "1500.0", with no grouping or rounding.
          if (invest != null) {
            // read invest.investAmount
            investAmount = invest.getInvestAmount();
            // read invest.itemStatusDescColor
            itemStatusDescColor = invest.getItemStatusDescColor();
            // read invest.itemStatusDesc
            itemStatusDesc = invest.getItemStatusDesc();
            // read invest.itemName
            titleItemName = invest.getItemName();
            // read invest.itemStatus
            itemStatus = invest.getItemStatus();
            // read invest.notReceivedPrincipal
            notReceivedPrincipal = invest.getNotReceivedPrincipal();
            // read invest.notReceivedProfit
            notReceivedProfit = invest.getNotReceivedProfit();
          }


        // read String.valueOf(investAmount)
        investAmountString = String.valueOf(investAmount);
        // read itemStatus == 32
        itemStatusIs32 = itemStatus == 32;
        // read itemStatus == 1
        itemStatusIs1 = itemStatus == 1;
        // read String.valueOf(notReceivedPrincipal)
        notReceivedPrincipalString = String.valueOf(notReceivedPrincipal);
        // read String.valueOf(notReceivedProfit)
        notReceivedProfitString = String.valueOf(notReceivedProfit);

        // Status 32 sets 0x200 for the redeem_time text. Every other status sets 0x100 for
        // can_not_redeem_time.
        if((dirtyFlags & 0x3L) != 0) {
          if(itemStatusIs32) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          // Status 1 sets 0x8000, so the check for status 2 is skipped. Any other status sets
          // 0x4000 and 0x40, so both the status 2 and status 4 checks run.
          if(itemStatusIs1) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x8000L;
          }
          else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x4000L;
          }
        }
      }

      // read itemStatus == 2, only needed when itemStatus != 1
      if ((dirtyFlags & 0x4000L) != 0) {
            // Stays false when the status is 1, which is harmless because the status 1 test
            // already makes the profit title the expected one.
            itemStatusIs2 = itemStatus == 2;
      }

      // Exactly one of 0x100 or 0x200 is set on every dirty pass, so the invest time is always
      // read. It is null when the record is null.
      if ((dirtyFlags & 0x300L) != 0) {
            // read invest != null ? invest.investTimeFormated : null
            investTimeFormated = (invest != null) ? (invest.getInvestTimeFormated()) : null;
            // Only status 32 formats the redeem_time string.
            if ((dirtyFlags & 0x200L) != 0) {
                // read mboundView4.Resources.getString(R.string.redeem_time, investTimeFormated)
                redeemTimeText = mboundView4.getResources().getString(R.string.redeem_time, investTimeFormated);
            }
      }
      // Any status other than 32 formats can_not_redeem_time from the start time read above and
      // this end time. The order of the two blocks matters because this one depends on
      // investTimeFormated.
      if ((dirtyFlags & 0x100L) != 0) {
            // read invest != null ? invest.investEndFormated : null
            investEndFormated = (invest != null) ? (invest.getInvestEndFormated()) : null;

            // read mboundView4.Resources.getString(R.string.can_not_redeem_time, investTimeFormated, investEndFormated)
            canNotRedeemTimeText = mboundView4.getResources().getString(R.string.can_not_redeem_time, investTimeFormated, investEndFormated);
      }

      // read itemStatus == 4, only needed when itemStatus != 1
      if ((dirtyFlags & 0x40L) != 0) {
            // Stays false when the status is 1; status 1 already makes the amounts highlighted on
            // its own.
            itemStatusIs4 = itemStatus == 4;
      }

      if ((dirtyFlags & 0x3L) != 0) {
        // amounts are highlighted for status 1 or 4
        boolean amountsHighlighted = itemStatusIs1 || itemStatusIs4;
        // status 32 shows the redeem time, any other status the period it cannot be redeemed in
        if (!itemStatusIs32) {
            // After this line redeemTimeText holds the single time text to show, whichever branch
            // produced it.
            redeemTimeText = canNotRedeemTimeText;
        }
        // status 1 or 2 shows the expected profit title
        boolean profitExpected = itemStatusIs1 || itemStatusIs2;

        if((dirtyFlags & 0x3L) != 0) {
            // Example: status 4 gives highlighted amounts and the wait_profit title. Status 2
            // gives the second color with expect_profit. Status 32 gives the second color,
            // wait_profit and the redeem_time text.
            if(amountsHighlighted) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x1000L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(profitExpected) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
          }
        }

      // read amountsHighlighted ? @color/C_44_44_44 : @color/C_88_88_88
      notReceivedProfitTextColor = amountsHighlighted ? (getColorFromResource(notReceivedProfitText, R.color.C_44_44_44)) : (getColorFromResource(notReceivedProfitText, R.color.C_88_88_88));
      // read amountsHighlighted ? @color/C_44_44_44 : @color/C_88_88_88
      investAmountTextColor = amountsHighlighted ? (getColorFromResource(investAmountText, R.color.C_44_44_44)) : (getColorFromResource(investAmountText, R.color.C_88_88_88));
      // read amountsHighlighted ? @color/C_44_44_44 : @color/C_88_88_88
      notReceivedPrincipalTextColor = amountsHighlighted ? (getColorFromResource(notReceivedPrincipalText, R.color.C_44_44_44)) : (getColorFromResource(notReceivedPrincipalText, R.color.C_88_88_88));
      // read profitExpected ? mboundView3.Resources.getString(R.string.expect_profit) : mboundView3.Resources.getString(R.string.wait_profit)
      profitTitle = (profitExpected) ? (mboundView3.getResources().getString(R.string.expect_profit)) : (mboundView3.getResources().getString(R.string.wait_profit));
    }





    // Every view is written together, under the same mask that guarded the derivations.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.statusText, itemStatusDesc);
      // The status color is applied exactly as the record supplies it, with no resource lookup,
      // unlike the amount colors.
      this.statusText.setTextColor(itemStatusDescColor);
      TextViewBindingAdapter.setText(this.mboundView1, titleItemName);
      TextViewBindingAdapter.setText(this.mboundView3, profitTitle);
      TextViewBindingAdapter.setText(this.mboundView4, redeemTimeText);
      // The three amount texts show the raw String.valueOf form of each double.
      TextViewBindingAdapter.setText(this.investAmountText, investAmountString);
      this.investAmountText.setTextColor(investAmountTextColor);
      TextViewBindingAdapter.setText(this.notReceivedProfitText, notReceivedProfitString);
      this.notReceivedProfitText.setTextColor(notReceivedProfitTextColor);
      TextViewBindingAdapter.setText(this.notReceivedPrincipalText, notReceivedPrincipalString);
      this.notReceivedPrincipalText.setTextColor(notReceivedPrincipalTextColor);
    }
  }
}
