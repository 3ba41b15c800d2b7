/*
 * Lets CouponChildViewModel ask its view to close the coupon screen.
 */
package com.galrodor.pelbefen.biz.coupon;

import com.galrodor.pelbefen.mvvm.MvvmView;

public interface CouponFragmentCallback extends MvvmView {
    void closePage();
}
