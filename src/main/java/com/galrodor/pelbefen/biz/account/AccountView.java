/*
 * Public view contract whose only added ability is closing the screen.
 */
package com.galrodor.pelbefen.biz.account;

import com.galrodor.pelbefen.mvvm.MvvmView;

public interface AccountView extends MvvmView {
    void finish();
}
