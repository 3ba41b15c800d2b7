/*
 * Empty marker type; BaseMVVMActivity checks for it before calling attachView.
 */
package com.galrodor.pelbefen.mvvm;

public interface MvvmView {
}
