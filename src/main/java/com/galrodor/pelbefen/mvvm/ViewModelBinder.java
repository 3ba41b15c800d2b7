/*
 * Contract for a view that receives its view model through bind.
 */
package com.galrodor.pelbefen.mvvm;

public interface ViewModelBinder<VM extends IViewModel> {

  void bind(VM viewModel);
}
