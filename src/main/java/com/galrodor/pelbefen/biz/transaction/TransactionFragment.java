/*
 * Renders the transaction list with two filter headers, type and time, that share one sliding
 * layer holding the choice list. The view model's selectingMode says which list the layer shows. A
 * header click opens the layer in its own mode, or closes it if it is already open in that mode,
 * and closing resets the mode to -1. After a choice is picked, the view model posts bus event 14,
 * and this fragment then closes the layer and refreshes both header labels.
 */
package com.galrodor.pelbefen.biz.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.TransactionFragmentBinding;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.ui.widget.slidinglayer.SlidingLayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TransactionFragment extends BaseFragment<TransactionViewModel> implements View.OnClickListener {
  private TransactionFragmentBinding binding;
  private SlidingLayer slidingLayer;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Stays registered on the default EventBus until the matching unregister in onDestroy.
    EventBus.getDefault().register(this);
  }

  public static TransactionFragment newInstance() {
    return new TransactionFragment();
  }

  @Override public View createContentView() {
    binding = TransactionFragmentBinding.inflate(LayoutInflater.from(getContext()));
    binding.typeLayout.setOnClickListener(this);
    binding.timeLayout.setOnClickListener(this);
    binding.setViewModel(viewModel);

    slidingLayer = binding.slidingMenu;
    setupSlidingLayer(slidingLayer);

    return binding.getRoot();
  }

  private void setupSlidingLayer(SlidingLayer slidingLayer) {
    if (slidingLayer != null) {
      slidingLayer.setStickTo(-3);
      slidingLayer.setShadowSize(0);
      slidingLayer.setShadowDrawable(null);
      // The listener resets selectingMode as soon as the layer starts to close.
      slidingLayer.setOnInteractListener(new SlidingListener());
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_type:
        // The null check comes before the comparison with 0 because unboxing a null Integer would
        // throw.
        if (slidingLayer.isOpened() && viewModel.selectingMode.get() != null && viewModel.selectingMode.get() == 0) {
          slidingLayer.closeLayer(true);
        } else {
          viewModel.selectingMode.set(0);
          slidingLayer.openLayer(true);
        }
        break;
      case R.id.ll_time:
        // Same toggle as the type header but for mode 1, so clicking the other header while open
        // switches the list instead of closing.
        if (slidingLayer.isOpened() && viewModel.selectingMode.get() != null && viewModel.selectingMode.get() == 1) {
          slidingLayer.closeLayer(true);
        } else {
          viewModel.selectingMode.set(1);
          slidingLayer.openLayer(true);
        }
        break;
    }
  }

  private class SlidingListener implements SlidingLayer.OnInteractListener {

    @Override public void onOpen() {

    }

    @Override public void onShowPreview() {

    }

    /**
     * Clears the mode on any close, so the next header click opens the layer afresh.
     */
    @Override public void onClose() {
      viewModel.selectingMode.set(-1);
    }

    @Override public void onOpened() {

    }

    @Override public void onPreviewShowed() {

    }

    @Override public void onClosed() {

    }
  }

  @Subscribe
  public void onEvent(BusEvent event) {
    switch (event.getType()) {
      case 14: // 关闭筛选菜单
        if (slidingLayer != null && slidingLayer.isOpened()) {
          slidingLayer.closeLayer(true);
        }
        // The view model sets typeIndex or timeIndex before posting, so both labels read the new
        // selection.
        binding.secondSortLabel.setText(viewModel.getSelectedTypeName());
        binding.firstSortLabel.setText(viewModel.getSelectedTimeName());
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Used by TransactionActivity's back handling; returns true only when it closed an open layer.
   * slidingLayer is assigned in createContentView, so this must run after that.
   */
  boolean closeSlidingLayer() {
    if (slidingLayer.isOpened()) {
      slidingLayer.closeLayer(true);
      return true;
    } else {
      return false;
    }
  }
}
