/*
 * View callback that shows an action's result as a title and message.
 */
package com.galrodor.pelbefen.biz.main;

import com.galrodor.pelbefen.mvvm.MvvmView;

public interface MainActionView extends MvvmView {
    void showActionResult(String title, String message);
}
