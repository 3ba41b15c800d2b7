/*
 * View callback that shows one tip, given only its title.
 */
package com.galrodor.pelbefen.biz.main;

import com.galrodor.pelbefen.mvvm.MvvmView;

public interface MainTipView extends MvvmView {
    void showTip(String title);
}
