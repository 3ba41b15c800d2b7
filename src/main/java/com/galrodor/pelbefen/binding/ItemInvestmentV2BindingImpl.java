/*
 * Renders an Invest into a list row: name, term, interest, progress ring, a status text, a
 * marking-rate label, and two coupon tags whose visibility, colours and backgrounds depend on the
 * record. setInvest stores the record and flags bit 0x1, and invalidateAll flags 0x2.
 * executeBindings consumes both: it reads every field once, derives booleans from status, marking
 * rate, progress and coupon type, and turns them into colours and visibilities. It then writes
 * nine views in a single block.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.InvestListModelV2;
import com.galrodor.pelbefen.ui.widget.NumberFontTextView;
import com.galrodor.pelbefen.ui.widget.RingProgressView;

public class ItemInvestmentV2BindingImpl extends ItemInvestmentV2Binding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_year_income, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView canInvestView;
    @NonNull
    private final TextView profitRateView;
    @NonNull
    private final TextView statusDescView;
    @NonNull
    private final TextView couponTagView;
    // 初始化为 -1
    private long mDirtyFlags = -1L;

    public ItemInvestmentV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1 to 9 are the views bound in executeBindings, and slot 10 is
        // the id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemInvestmentV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor: slot 8 becomes the ring, 6 the term, 1
        // the name, 4 the interest, 2 the rate tag and 10 the year-income view.
        super(bindingComponent, root, 0, (RingProgressView) bindings[8], (TextView) bindings[6], (TextView) bindings[1], (NumberFontTextView) bindings[4], (TextView) bindings[2], (TextView) bindings[10]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.canInvestView = (TextView) bindings[3];
        this.canInvestView.setTag(null);
        this.profitRateView = (TextView) bindings[5];
        this.profitRateView.setTag(null);
        this.statusDescView = (TextView) bindings[7];
        this.statusDescView.setTag(null);
        this.couponTagView = (TextView) bindings[9];
        this.couponTagView.setTag(null);
        // Tags are cleared for every slot except 10.
        this.progressRing.setTag(null);
        this.termView.setTag(null);
        this.projectNameView.setTag(null);
        this.interestView.setTag(null);
        this.rateTagView.setTag(null);
        setRootTag(root);
        // databinding 使用
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 and any pending 0x1 with 0x2; both bits drive the same full
            // refresh.
            mDirtyFlags = 0x2L;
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
        // Only id 6 is accepted, cast unchecked to Invest; other ids return false.
        if (6 == variableId) {
            setInvest((InvestListModelV2.Invest) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInvest(@Nullable InvestListModelV2.Invest invest) {
        // data value 设置 主要动作
        this.invest = invest;
        synchronized (this) {
            // Flagged under the same lock executeBindings uses, so a setInvest that races a pass
            // schedules another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields registered, no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        InvestListModelV2.Invest constInvest;
        int canInvestTextColor = 0;
        int canInvestViewTintColor = 0;
        boolean isCanInvestStatus = false;
        // Snapshot and reset happen in one locked step; the flag bits set further down go only
        // into the local copy.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String termText = null;
        int couponTagViewTextColor = 0;
        boolean couponTypeIsFree = false;
        String projectName = null;
        boolean couponTypeIsCash = false;
        int profitRateViewVisible = 0;
        CharSequence showCanInvestAmount = null;
        boolean isMarkingZero = false;
        float showProgress = 0f;
        int rateTagTextColor = 0;
        int rateTagViewTintColor = 0;
        CharSequence interestDisplay = null;
        String projectStatusDesc = null;
        String profitRateText = null;
        boolean progressFull = false;
        int _projectStatus = 0;
        double _markingInterest = 0d;
        int _progressPercent = 0;
        String _projectTerm = null;
        int _couponType = 0;
        constInvest = this.invest;
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a record, every number stays 0 and every text null. Status then reads as not
            // 1, the marking rate as zero (label hidden), progress as 0, and coupon type as 0
            // (both tags hidden).
            if (constInvest != null) {
                showCanInvestAmount = constInvest.getCanInvestAmountDisplay();
                _projectStatus = constInvest.getProjectStatus();
                interestDisplay = constInvest.getInterestDisplay();
                showProgress = constInvest.getShowProgress();
                _markingInterest = constInvest.getMarkingInterestRate();
                projectName = constInvest.getProjectName();
                projectStatusDesc = constInvest.getProjectStatusDesc();
                _progressPercent = constInvest.getProgressPercentage();
                _projectTerm = constInvest.getProjectTerm();
                _couponType = constInvest.getCouponType();
            }
            // 通过status判断后设置不同的颜色
            isCanInvestStatus = (_projectStatus == 1);
            isMarkingZero = (_markingInterest == 0d);
            // Uses raw double-to-string, not StringUtils. For example, a rate of 1.5 yields +1.5,
            // which becomes +1.5% once the percent sign is added, and 2 yields +2.0%.
            String formatMarkingRate = "+" + _markingInterest;
            // Only exactly 100 counts as full progress, which picks the first colour resource for
            // the coupon tag text; 99 gets the second.
            progressFull = (_progressPercent == 100);
            // Term text is the term string followed by the day resource. With no record the term
            // is null, and Java concatenation puts the text null in front.
            termText = _projectTerm + this.termView.getResources().getString(R.string.day);
            couponTypeIsFree = (_couponType == 2);
            couponTypeIsCash = (_couponType == 1);
            if ((dirtyFlags & 0x3L) != 0) {
                if (isCanInvestStatus) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isMarkingZero) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (progressFull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (couponTypeIsFree) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (couponTypeIsCash) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }


            // Background tints and text colours for the two coupon tags are fixed ARGB ints,
            // chosen only by isCanInvestStatus.
            canInvestViewTintColor = isCanInvestStatus ? 0xFFFFF5F6 : 0xFFF4F4F4;
            canInvestTextColor = isCanInvestStatus ? 0xFFFF6877 : 0xFFCCCCCC;
            rateTagViewTintColor = isCanInvestStatus ? 0xFFFFF6F2 : 0xFFF4F4F4;
            rateTagTextColor = isCanInvestStatus ? 0xFFFF9C68 : 0xFFCCCCCC;
            // Exact zero test: only 0.0 hides the rate label.
            profitRateViewVisible = isMarkingZero ? View.GONE : View.VISIBLE;

            // 百分比
            profitRateText = formatMarkingRate + "%";

            // 业务状态颜色
            couponTagViewTextColor = progressFull ? getColorFromResource(this.couponTagView, R.color.C_99_99_99) : getColorFromResource(this.couponTagView, R.color.C_4A_90_E2);
        }


        boolean couponTypeIsThree = false;
        // Type 3 is checked only if bit 0x10 or 0x400 was set above. Since a type cannot be both 1
        // and 2, at least one of those bits is set whenever the first block ran, so this is
        // evaluated on every refresh.
        if ((dirtyFlags & 0x410L) != 0) {
            couponTypeIsThree = (_couponType == 3);
        }
        boolean couponTypeIsFreeOrThree = false;
        boolean couponTypeIsCashOrThree = false;
        int rateTagViewVisible = 0;
        int canInvestViewVisible = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Worked cases for the two tags: type 1 shows only canInvestView, type 2 only
            // rateTagView, type 3 both, and any other type hides both.
            couponTypeIsFreeOrThree = couponTypeIsThree;
            if (couponTypeIsFree) {
                couponTypeIsFreeOrThree = true;
            }
            couponTypeIsCashOrThree = couponTypeIsThree;
            if (couponTypeIsCash) {
                couponTypeIsCashOrThree = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (couponTypeIsFreeOrThree) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (couponTypeIsCashOrThree) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            rateTagViewVisible = couponTypeIsFreeOrThree ? View.VISIBLE : View.GONE;
            canInvestViewVisible = couponTypeIsCashOrThree ? View.VISIBLE : View.GONE;
        }
        // Every view write happens in this one block, so a pass with no flags changes no view;
        // colours become backgrounds through Converters.convertColorToDrawable.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.canInvestView, Converters.convertColorToDrawable(canInvestViewTintColor));
            this.canInvestView.setTextColor(canInvestTextColor);
            this.canInvestView.setVisibility(canInvestViewVisible);
            TextViewBindingAdapter.setText(this.profitRateView, profitRateText);
            this.profitRateView.setVisibility(profitRateViewVisible);
            TextViewBindingAdapter.setText(this.statusDescView, showCanInvestAmount);
            TextViewBindingAdapter.setText(this.couponTagView, projectStatusDesc);
            this.couponTagView.setTextColor(couponTagViewTextColor);
            // The ring gets the record's showProgress float directly; full progress only affects
            // the coupon tag colour.
            this.progressRing.setProgress(showProgress);
            TextViewBindingAdapter.setText(this.termView, termText);
            TextViewBindingAdapter.setText(this.projectNameView, projectName);
            TextViewBindingAdapter.setText(this.interestView, interestDisplay);
            ViewBindingAdapter.setBackground(this.rateTagView, Converters.convertColorToDrawable(rateTagViewTintColor));
            this.rateTagView.setTextColor(rateTagTextColor);
            this.rateTagView.setVisibility(rateTagViewVisible);
        }
    }
}
