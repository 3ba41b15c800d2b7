/*
 * Binds an InvestRecordDetailViewModel to the invest record detail layout. The constructor maps
 * the inflated views into fields. setViewModel and the observable callbacks set bits in
 * mDirtyFlags, and executeBindings then copies and clears those bits, rereads only the view-model
 * fields whose bits are set, and pushes the results into the views. Each observable the layout
 * reads has its own slot, 0-5, and dirty bit, 0x1-0x20: the repayment list, the completed and
 * total stage counts, the record, the refresh flag and the view model itself; 0x40 marks a full
 * rebind. A click on the detail layout goes through mCallback to onItemClick, which asks the view
 * model to show the contract.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordDetailViewModel;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.biz.invest.model.RepaymentListModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;
import com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;
import com.galrodor.pelbefen.util.StringUtils;

public class InvestRecordDetailBindingImpl extends InvestRecordDetailBinding implements IndexedClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These views carry an id but no binding expression. mapBindings stores them at indexes 17 and
   * 18, past slots 0-16, which hold the bound views cleared in the constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cl_top, 17);
    sViewsWithIds.put(R.id.tv_invest_amount, 18);
  }
  // views
  @NonNull
  private final TextView stageDaysText;

  @NonNull
  private final TextView stageTermText;

  @NonNull
  private final TextView repaymentWayText;

  @NonNull
  private final LinearLayout detailLayout;

  @NonNull
  private final TextView investTimeText;

  @NonNull
  private final TextView projectNameText;

  @NonNull
  private final TextView statusText;

  @NonNull
  private final SmartRefreshLayout refreshLayout;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback;
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x40, which
   * still reaches every group on the first pass.
   */
  private long mDirtyFlags = -1L;

  public InvestRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the size of the bindings array, one slot for each index from 0 to 18 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private InvestRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root_,
      Object[] bindings) {
    // 6 is the number of observed slots, matching the localFieldId cases 0-5 in onFieldChange.
    super(bindingComponent, root_, 6
        , (ConstraintLayout) bindings[17]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[10]
        , (RecyclerView) bindings[15]
        , (TextView) bindings[18]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (View) bindings[14]
        );
    // mapBindings has already found the views by their layout tags, so each bound view's tag is
    // cleared here; setRootTag then marks the root with this binding.
    this.projectImage.setTag(null);
    this.repaymentLayout.setTag(null);
    this.refreshLayout = (SmartRefreshLayout) bindings[0];
    this.refreshLayout.setTag(null);
    this.stageDaysText = (TextView) bindings[11];
    this.stageDaysText.setTag(null);
    this.stageTermText = (TextView) bindings[12];
    this.stageTermText.setTag(null);
    this.repaymentWayText = (TextView) bindings[13];
    this.repaymentWayText.setTag(null);
    this.detailLayout = (LinearLayout) bindings[16];
    this.detailLayout.setTag(null);
    this.investTimeText = (TextView) bindings[2];
    this.investTimeText.setTag(null);
    this.projectNameText = (TextView) bindings[4];
    this.projectNameText.setTag(null);
    this.statusText = (TextView) bindings[7];
    this.statusText.setTag(null);
    this.repaymentList.setTag(null);
    this.investAmountText.setTag(null);
    this.itemNoText.setTag(null);
    this.profitRateText.setTag(null);
    this.annualRateText.setTag(null);
    this.profitAmountText.setTag(null);
    this.divider.setTag(null);
    setRootTag(root_);
    // listeners
    mCallback = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. 0x40 is contained in every mask tested in executeBindings,
        // so it alone reruns every group, including the click-listener group that only 0x40
        // reaches.
        mDirtyFlags = 0x40l;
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
    // 12 is the same property id that setViewModel reports through notifyPropertyChanged; any
    // other id leaves nothing set and returns false.
    if (12 == variableId) {
        setViewModel((InvestRecordDetailViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable InvestRecordDetailViewModel Variable) {
    // Registering in slot 5 moves the observer onto the new view model, or drops it for null, so
    // that model's later whole-object changes reach onChangeViewModel.
    updateRegistration(5, Variable);
    this.viewModel = Variable;
    synchronized(this) {
        // 0x20 is inside every executeBindings mask except the click-listener one, so a new view
        // model rereads all of its fields.
        mDirtyFlags |= 0x20l;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that was given to updateRegistration. Returning true tells the base
    // class a rebind is needed; an unknown slot returns false and is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeRepaymentList((ObservableList<RepaymentListModel.Data>) object, fieldId);
      case 1 :
        return onChangeCurrentStage((ObservableField<Integer>) object, fieldId);
      case 2 :
        return onChangeInvestRecord((ObservableField<InvestRecordListModel.InvestRecord>) object, fieldId);
      case 3 :
        return onChangeFlag((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onChangeTotalStage((ObservableField<Integer>) object, fieldId);
      case 5 :
        return onChangeViewModel((InvestRecordDetailViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler below reacts only to fieldId 0, the id data binding reports for a
   * whole-observable change, and sets its slot's bit: 0x1 list, 0x2 completed count, 0x4 record,
   * 0x8 refresh flag, 0x10 repayment count, 0x20 view model.
   */
  private boolean onChangeRepaymentList(ObservableList<RepaymentListModel.Data> pRepaymentList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCurrentStage(ObservableField<Integer> currentStage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInvestRecord(ObservableField<InvestRecordListModel.InvestRecord> investRecord, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFlag(ObservableField<Boolean> flag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTotalStage(ObservableField<Integer> totalStage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(InvestRecordDetailViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20l;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed under the lock, so a change arriving while the views are
    // updated sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String projectName = null;
    int repaymentListVisibility = 0;
    boolean repaymentListIsEmpty = false;
    String investTime = null;
    String stageTerm = null;
    double markingInterestRate = 0.0;
    ObservableList<RepaymentListModel.Data> repaymentItems = null;
    double investAmount = 0.0;
    ObservableField<Integer> currentStage = null;
    Drawable itemImage = null;
    String projectStatusText = null;
    double annualInterestRate = 0.0;
    String repaymentWay = null;
    ObservableField<Boolean> refreshing = null;
    InvestRecordDetailViewModel viewModel = this.viewModel;
    String profitAmountStr;
    String stageDays;
    String annualRateStr;
    int markingRateVisibility;
    String investAmountStr;
    String markingRateStr;
    String itemNo;

    // 0x7f covers every observable bit plus 0x40; when none is set, all computed outputs fall back
    // to null or 0 in the else branch.
    if ((dirtyFlags & 0x7fl) != 0) {

        // 0x61 means the list (0x1), the view model (0x20) or a full rebind (0x40) changed.
        if ((dirtyFlags & 0x61l) != 0) {
            // read viewModel.repaymentList
            if (viewModel != null) {
                repaymentItems = viewModel.repaymentList;
            }
            // Slot 0 is re-registered on each pass, so the observer follows whatever list the view
            // model now holds; a null list detaches it.
            updateRegistration(0, repaymentItems);

            // read viewModel.repaymentList.empty
            if (repaymentItems != null) {
                // A null list or null view model leaves repaymentListIsEmpty false, so the
                // repayment layout, list and divider stay VISIBLE; only an empty list hides them
                // with GONE.
                repaymentListIsEmpty = repaymentItems.isEmpty();
            }
            if((dirtyFlags & 0x61l) != 0) {
                if(repaymentListIsEmpty) {
                        dirtyFlags |= 0x400l;
                }
                else {
                        dirtyFlags |= 0x200l;
                }
            }

            // read viewModel.repaymentList.empty ? View.GONE : View.VISIBLE
            repaymentListVisibility = repaymentListIsEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            repaymentItems = null;
        }
        // 0x72 means the completed count (0x2), the repayment count (0x10), the view model or a
        // full rebind changed; both counts feed one string.
        if ((dirtyFlags & 0x72l) != 0) {
            ObservableField<Integer> totalStage;
            // read viewModel.completedCount and viewModel.repaymentCount
            if (viewModel != null) {
                currentStage = viewModel.completedCount;
                totalStage = viewModel.repaymentCount;
            }
            else {
                totalStage = null;
            }
            updateRegistration(1, currentStage);
            updateRegistration(4, totalStage);

            // A missing field passes null into the format arguments; with completedCount 3 and
            // repaymentCount 12, stage_term receives 3 and 12.
            Integer currentStageGet = currentStage != null ? currentStage.get() : null;
            Integer totalStageGet = totalStage != null ? totalStage.get() : null;
            stageTerm = stageTermText.getResources().getString(R.string.stage_term, currentStageGet, totalStageGet);
        }
        // 0x64 means the record (0x4), the view model or a full rebind changed; every text derived
        // from the record is rebuilt together.
        if ((dirtyFlags & 0x64l) != 0) {
            ObservableField<InvestRecordListModel.InvestRecord> investRecordField;
            // read viewModel.record
            if (viewModel != null) {
                investRecordField = viewModel.record;
            }
            else {
                investRecordField = null;
            }
            updateRegistration(2, investRecordField);

            // read viewModel.record.get()
            InvestRecordListModel.InvestRecord investRecord;
            if (investRecordField != null) {
                investRecord = investRecordField.get();
            }
            else {
                investRecord = null;
            }
            double profitAmount;
            String projectNo;
            int projectTerm;
            if (investRecord != null) {
                projectName = investRecord.getProjectName();
                investTime = investRecord.getInvestTimeFormated();
                markingInterestRate = investRecord.getMarkingInterestRate();
                investAmount = investRecord.getInvestAmount();
                itemImage = investRecord.getItemImage();
                projectStatusText = investRecord.getProjectStatusText();
                annualInterestRate = investRecord.getAnnualInterestRate();
                repaymentWay = investRecord.getRepaymentWayText();
                profitAmount = investRecord.getProfitAmount();
                projectNo = investRecord.getProjectNo();
                projectTerm = investRecord.getProjectTerm();
            }
            else {
                // With no record, projectName, investTime, itemImage and both rates keep their
                // initial null and 0.0, so those texts and the image clear, and investAmountStr is
                // formatted from 0.0.
                projectTerm = 0;
                projectNo = null;
                profitAmount = 0.0;
                repaymentWay = null;
                projectStatusText = null;
            }

            String markingRateFormatted = StringUtils.formatWithPattern(markingInterestRate, "#,##0.0##");
            // read viewModel.record.get().markingInterestRate == 0
            boolean markingInterestRateIs0 = markingInterestRate == 0.0;
            investAmountStr = StringUtils.formatWithPattern(investAmount, "#,##0.00");
            String annualRateFormatted = StringUtils.formatWithPattern(annualInterestRate, "#,##0.0##");
            // Always two decimals with grouping, as for the invest amount: 12.5 becomes "12.50".
            profitAmountStr = StringUtils.formatWithPattern(profitAmount, "#,##0.00");
            // projectNo and projectTerm go into the item_no and stage_days string resources; a
            // missing record passes null and 0.
            itemNo = itemNoText.getResources().getString(R.string.item_no, projectNo);
            stageDays = stageDaysText.getResources().getString(R.string.stage_days, Integer.valueOf(projectTerm));
            if((dirtyFlags & 0x64l) != 0) {
                if(markingInterestRateIs0) {
                        dirtyFlags |= 0x100l;
                }
                else {
                        dirtyFlags |= 0x80l;
                }
            }

            // the extra rate is hidden when there is none
            markingRateVisibility = markingInterestRateIs0 ? View.GONE : View.VISIBLE;
            // The annual rate is shown as the formatted number followed by "%", and the marking
            // rate as "+", the number and "%", marking it as an addition.
            annualRateStr = annualRateFormatted + "%";
            markingRateStr = "+" + markingRateFormatted + "%";
        }
        else {
            investAmountStr = null;
            markingRateStr = null;
            itemNo = null;
            annualRateStr = null;
            profitAmountStr = null;
            stageDays = null;
            markingRateVisibility = 0;
        }
        // 0x68 means the refresh flag (0x8), the view model or a full rebind changed.
        if ((dirtyFlags & 0x68l) != 0) {
            // read viewModel.loading4
            if (viewModel != null) {
                refreshing = viewModel.loading4;
            }
            else {
                refreshing = null;
            }
            // Registering slot 3 makes any change to loading4 set 0x8, which reruns setRefreshing
            // below.
            updateRegistration(3, refreshing);
            if (refreshing != null) {
                refreshing.get();
            }
        }
    }
    else {
        investAmountStr = null;
        repaymentItems = null;
        markingRateStr = null;
        itemNo = null;
        annualRateStr = null;
        profitAmountStr = null;
        stageTerm = null;
        stageDays = null;
        repaymentListVisibility = 0;
        markingRateVisibility = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x64l) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.projectImage, itemImage);
        TextViewBindingAdapter.setText(this.stageDaysText, stageDays);
        TextViewBindingAdapter.setText(this.repaymentWayText, repaymentWay);
        TextViewBindingAdapter.setText(this.investTimeText, investTime);
        TextViewBindingAdapter.setText(this.projectNameText, projectName);
        TextViewBindingAdapter.setText(this.statusText, projectStatusText);
        TextViewBindingAdapter.setText(this.investAmountText, investAmountStr);
        TextViewBindingAdapter.setText(this.itemNoText, itemNo);
        TextViewBindingAdapter.setText(this.profitRateText, markingRateStr);
        this.profitRateText.setVisibility(markingRateVisibility);
        TextViewBindingAdapter.setText(this.annualRateText, annualRateStr);
        TextViewBindingAdapter.setText(this.profitAmountText, profitAmountStr);
    }
    if ((dirtyFlags & 0x61l) != 0) {
        this.repaymentLayout.setVisibility(repaymentListVisibility);
        this.repaymentList.setVisibility(repaymentListVisibility);
        // The list and the item_repayment row layout are handed to RecyclerBindingAdapters; this
        // also reruns on list changes, since slot 0 sets 0x1.
        RecyclerBindingAdapters.setItems(this.repaymentList, repaymentItems, R.layout.item_repayment, (View) null);
        this.divider.setVisibility(repaymentListVisibility);
    }
    if ((dirtyFlags & 0x60l) != 0) {
        // The refresh listener depends only on which view model is bound, so it is reset on 0x20
        // or 0x40 alone.
        RefreshBindingAdapters.setRefreshListener(this.refreshLayout, viewModel);
    }
    if ((dirtyFlags & 0x68l) != 0) {
        RefreshBindingAdapters.setRefreshing(this.refreshLayout, RefreshBindingAdapters.unboxBoolean(refreshing));
    }
    if ((dirtyFlags & 0x72l) != 0) {
        TextViewBindingAdapter.setText(this.stageTermText, stageTerm);
    }
    // mCallback never changes and reads this.viewModel at click time, so it is attached only on
    // full rebinds.
    if ((dirtyFlags & 0x40l) != 0) {
        this.detailLayout.setOnClickListener(mCallback);
    }
  }

  /**
   * position and view are ignored; with no view model bound, a click does nothing.
   */
  @Override
  public final void onItemClick(int position, View view) {
    InvestRecordDetailViewModel viewModel = this.viewModel;
    boolean viewModelNotNull = viewModel != null;
    if (viewModelNotNull) {
        viewModel.showContract();
    }
  }
}
