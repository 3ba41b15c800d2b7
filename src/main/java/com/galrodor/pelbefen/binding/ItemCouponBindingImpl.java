/*
 * Keeps the item_coupon views in step with a coupon through dirty flags. setCoupon or
 * invalidateAll sets bits under a lock and requests a rebind. executeBindings later takes and
 * clears those bits, reads the coupon once, derives texts, a text size, colors, drawables and a
 * visibility, and pushes all of them to the views in one block. Bit 0x1 means the coupon changed
 * and 0x2 means a full refresh. The higher bits are set only on the local copy during a pass and
 * record which side each condition took.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.coupon.model.CouponModel;

public class ItemCouponBindingImpl extends ItemCouponBinding {
  /**
   * Null because the layout's bound views are mapped without any included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every view this binding keeps comes from the bound-view tags, not from ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The root view at index 0 of the mapped array. It receives the coupon's background drawable.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * The validity text view at index 4. It has no public field, so only executeBindings writes it.
   */
  @NonNull
  private final TextView mboundView1;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a 7-slot array indexed by the tags the layout gives its
    // bound views. The private constructor then picks the views out by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index order differs from field order: amountText is 1, titleText 2, conditionText 3,
    // buttonText 5 and cutoffText 6. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0 ,(TextView) bindings[1] ,(TextView) bindings[6] ,(TextView) bindings[3] ,(TextView) bindings[5] ,(TextView) bindings[2] );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing each view's tag releases the slot the layout used to locate it. setRootTag then
    // stores this binding on the root, where the static bind looks for it.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[4];
    this.mboundView1.setTag(null);
    this.amountText.setTag(null);
    this.cutoffText.setTag(null);
    this.conditionText.setTag(null);
    this.buttonText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so that the first pass fills every view even if no coupon is ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ors, because 0x2 alone already forces every view to refresh.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until a pass clears the flags, and again after each setCoupon.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is the only variable id this binding accepts; any other id returns false. A value of
    // another type makes the cast throw ClassCastException.
    if (6 == variableId) {
      setCoupon((CouponModel.Coupon) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCoupon(@Nullable CouponModel.Coupon Coupon) {
    this.mCoupon = Coupon;
    synchronized(this) {
      // Ored in so that a pending full refresh (0x2) is kept.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 6 and then schedules the rebind, so the views update later
    // rather than inside this call.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so every field change is reported as not handled.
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
      // Copying and clearing under the same lock means a setCoupon that arrives during this pass
      // sets fresh bits and causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String buttonTextCoupon = null;
    double amtCoupon = 0.0;
    java.lang.CharSequence titleCoupon = null;
    java.lang.CharSequence amountSpan = null;
    com.galrodor.pelbefen.biz.coupon.model.CouponModel.Coupon coupon = mCoupon;
    int codCouponType = 0;
    android.graphics.drawable.Drawable background = null;
    float amountTextFloat = 0f;
    int cutoffTextVisibility = 0;
    java.lang.String validUntilText = null;
    java.lang.String sDatInvalidEnd = null;
    java.lang.String minCondition = null;
    boolean boolean_PermanentValid = false;
    int codStatus = 0;
    boolean codStatusIs1 = false;
    int titleTextColor = 0;
    android.graphics.drawable.Drawable buttonTextBackground = null;
    int buttonTextTextColor = 0;

    // Every derived value depends only on the coupon, so a single test of 0x3 guards all of them.
    if ((dirtyFlags & 0x3L) != 0) {



          // With a null coupon the locals keep their defaults: amount 0.0, type 0, status 0 and
          // null strings. That picks the sp_40 size, the non-status-1 styles, a hidden cut-off
          // text and the permanent_valid text.
          if (coupon != null) {
            // read coupon.buttonText
            buttonTextCoupon = coupon.getButtonText();
            // read coupon.amtCoupon
            amtCoupon = coupon.getAmtCoupon();
            // read coupon.title
            titleCoupon = coupon.getTitle();
            // read coupon.amountSpan
            amountSpan = coupon.getAmountSpan();
            // read coupon.codCouponType
            codCouponType = coupon.getCodCouponType();
            // read coupon.background
            background = coupon.getBackground();
            // read coupon.sDatInvalidEnd
            sDatInvalidEnd = coupon.getSDatInvalidEnd();
            // read coupon.minCondition
            minCondition = coupon.getMinCondition();
            // read coupon.codStatus
            codStatus = coupon.getCodStatus();
          }


        // read amtCoupon < 100
        boolean amtCouponBelow100 = amtCoupon < 100;

        // read TextUtils.isEmpty(coupon.sDatInvalidEnd)
        boolean_PermanentValid = android.text.TextUtils.isEmpty(sDatInvalidEnd);
        // read coupon.codStatus==1
        codStatusIs1 = (codStatus)==(1);

        // The local flags record which side of each condition was taken. Of these bits, only
        // 0x1000 (an end date is present) is tested further down.
        if((dirtyFlags & 0x3L) != 0) {
          // Example: an amount of 99.5 sets 0x8 and later gets the sp_40 dimension; 100 or more
          // sets 0x4 and gets sp_35.
          if(amtCouponBelow100) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          // Type 2 alone does not decide anything shown; the cut-off text needs type 2 and status
          // 1 together.
          if(codCouponType==2) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          // A null or empty end date counts as permanently valid (0x2000). Otherwise 0x1000 asks
          // for the formatted valid-until string.
          if(boolean_PermanentValid) {
                dirtyFlags |= 0x2000L;
          }
          else {
                dirtyFlags |= 0x1000L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          // Status 1 selects the first color and drawable for the title and the button. Every
          // other status, including 0 from a null coupon, selects the second ones.
          if(codStatusIs1) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x8000L;
          }
          else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x4000L;
          }
        }


            // read amtCoupon < 100 ? amountText.Resources.getDimension(R.dimen.sp_40) : amountText.Resources.getDimension(R.dimen.sp_35)
            amountTextFloat = (amtCouponBelow100) ? (amountText.getResources().getDimension(R.dimen.sp_40)) : (amountText.getResources().getDimension(R.dimen.sp_35));
            // read coupon.codStatus==1 ? @color/C_33_33_33 : @color/C_99_99_99
            titleTextColor = (codStatusIs1) ? (getColorFromResource(titleText, R.color.C_33_33_33)) : (getColorFromResource(titleText, R.color.C_99_99_99));
            // read coupon.codStatus==1 ? @drawable/shape_stroke_fc9153_corner_4 : @drawable/shape_stroke_999999_corner_4
            buttonTextBackground = (codStatusIs1) ? (getDrawableFromResource(buttonText, R.drawable.shape_stroke_fc9153_corner_4)) : (getDrawableFromResource(buttonText, R.drawable.shape_stroke_999999_corner_4));
            // read coupon.codStatus==1 ? @color/C_FC_91_53 : @color/C_99_99_99
            buttonTextTextColor = (codStatusIs1) ? (getColorFromResource(buttonText, R.color.C_FC_91_53)) : (getColorFromResource(buttonText, R.color.C_99_99_99));
      }

      // read mboundView1.Resources.getString(R.string.valid_until, sDatInvalidEnd), only needed when an end date is set
      if ((dirtyFlags & 0x1000L) != 0) {
            // Formats the end date into valid_until only when one exists, so the permanent case
            // skips this lookup.
            validUntilText = mboundView1.getResources().getString(R.string.valid_until, sDatInvalidEnd);
      }
      if((dirtyFlags & 0x3L) != 0) {
            // Example: type 2 with status 1 sets 0x800, while type 2 with status 3, or type 1 with
            // status 1, sets 0x400.
            if(codCouponType == 2 && codStatusIs1) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
          }
        }

        // the cut-off text is shown only for type 2 coupons with status 1
        if((dirtyFlags & 0x3L) != 0) {
            // Both conditions must hold. Any other combination uses GONE, which also removes the
            // view's space from the layout.
            if(codCouponType == 2 && codStatusIs1) {
                cutoffTextVisibility = View.VISIBLE;
            }
            else {
                cutoffTextVisibility = View.GONE;
            }
        }

        // Reuses the sDatInvalidEnd local to hold the final validity text. After this line it no
        // longer holds the raw date.
        if ((dirtyFlags & 0x3L) != 0) {
            // read TextUtils.isEmpty(coupon.sDatInvalidEnd) ? mboundView1.Resources.getString(R.string.permanent_valid) : validUntilText
            sDatInvalidEnd = (boolean_PermanentValid) ? (mboundView1.getResources().getString(R.string.permanent_valid)) :validUntilText;
      }




    // All views are written together under the same mask that guarded the derivations, so a pass
    // never leaves some views showing an older coupon.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setBackground(this.mboundView0, background);
      // Gets either the permanent_valid string or the valid-until text built above.
      TextViewBindingAdapter.setText(this.mboundView1, sDatInvalidEnd);
      TextViewBindingAdapter.setText(this.amountText, amountSpan);
      // getDimension returns pixels, and TextViewBindingAdapter.setTextSize applies the value in
      // pixel units.
      TextViewBindingAdapter.setTextSize(this.amountText, amountTextFloat);
      this.cutoffText.setVisibility(cutoffTextVisibility);
      TextViewBindingAdapter.setText(this.conditionText, minCondition);
      ViewBindingAdapter.setBackground(this.buttonText, buttonTextBackground);
      TextViewBindingAdapter.setText(this.buttonText, buttonTextCoupon);
      this.buttonText.setTextColor(buttonTextTextColor);
      TextViewBindingAdapter.setText(this.titleText, titleCoupon);
      this.titleText.setTextColor(titleTextColor);
    }
  }
}
