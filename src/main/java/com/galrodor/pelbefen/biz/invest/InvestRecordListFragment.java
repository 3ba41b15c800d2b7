/*
 * Invest record list with two filter tabs that share one sliding layer. Tapping a tab stores its
 * index in viewModel.selectedIndex and opens the layer, or closes the layer when the same tab is
 * tapped while it is open; any close resets the index to -1. A bus event of type 13 closes the
 * layer and refreshes both tab labels from the view model, and a callback on viewModel.loading
 * fills in the no-data text once loading ends. The bus registration and the loading callback are
 * added in onActivityCreated and removed in onDestroy.
 */
package com.galrodor.pelbefen.biz.invest;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.FragmentInvestRecordListBinding;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.ui.widget.slidinglayer.SlidingLayer;
import com.galrodor.pelbefen.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 投资单列表页
 */
public class InvestRecordListFragment extends BaseFragment<InvestRecordListViewModel> implements View.OnClickListener {

    public static InvestRecordListFragment newInstance() {
        return new InvestRecordListFragment();
    }

    private FragmentInvestRecordListBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription is paired with the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
        // noDataCallback is a field initialized at construction, so it already exists here even
        // though it is declared lower in the class.
        viewModel.loading.addOnPropertyChangedCallback(noDataCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        viewModel.loading.removeOnPropertyChangedCallback(noDataCallback);
    }

    @Override
    public View createContentView() {
        // binding is kept because onEvent and noDataCallback use it later.
        binding = FragmentInvestRecordListBinding.inflate(LayoutInflater.from(getContext()));
        binding.setViewModel(viewModel);

        // The layer gets its own field because onClick, collapseSlidingLayer and onEvent all read
        // it.
        slidingLayer = binding.slidingLayer;
        setupSlidingLayer(slidingLayer);
        binding.topSelectTwo.llProject.setOnClickListener(this);
        binding.topSelectTwo.llStatusTwo.setOnClickListener(this);

        return binding.getRoot();
    }

    private SlidingLayer slidingLayer;

    private void setupSlidingLayer(SlidingLayer slidingLayer) {
        if (null != slidingLayer) {
            // Passes -3 to setStickTo unchanged and removes the shadow by using zero size and no
            // drawable.
            slidingLayer.setStickTo(-3);
            slidingLayer.setShadowSize(0);
            slidingLayer.setShadowDrawable(null);
            // The listener resets the selected tab whenever the layer closes.
            slidingLayer.setOnInteractListener(new SlidingLayerListener());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_project:
                // The same tab tapped while the layer is open closes it; anything else selects tab
                // 0 and opens the layer. The null check on selectedIndex avoids unboxing a null
                // Integer in the == 0 comparison.
                if (slidingLayer.isOpened() && viewModel.selectedIndex.get() != null
                    && viewModel.selectedIndex.get() == 0) {
                    slidingLayer.closeLayer(true);
                } else {
                    viewModel.selectedIndex.set(0);
                    slidingLayer.openLayer(true);
                }
                break;

            case R.id.ll_status:
                // Mirror of the project tab, using index 1.
                if (slidingLayer.isOpened() && viewModel.selectedIndex.get() != null
                    && viewModel.selectedIndex.get() == 1) {
                    slidingLayer.closeLayer(true);
                } else {
                    viewModel.selectedIndex.set(1);
                    slidingLayer.openLayer(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true only when it actually closed an open layer and false when there was nothing to
     * close; slidingLayer must already be set by createContentView.
     */
    boolean collapseSlidingLayer() {
        boolean needCollapse = true;
        if (slidingLayer.isOpened()) {
            slidingLayer.closeLayer(true);
        } else {
            needCollapse = false;
        }
        return needCollapse;
    }

    @Subscribe
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            case 13:
                // The null check covers events that arrive before createContentView has set the
                // layer.
                if (null != slidingLayer && slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                }
                // Labels are read back from the view model, so the tabs show the current product
                // type and status names.
                binding.topSelectTwo.tvCategoryOne.setText(viewModel.getProductTypeName());
                binding.topSelectTwo.tvCategoryTwo.setText(viewModel.getStatusName());
                break;

            default:
                break;
        }
    }

    /**
     * Listens only to viewModel.loading; the cast holds because that field is its one registered
     * source.
     */
    Observable.OnPropertyChangedCallback noDataCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ObservableField<Boolean> bool = (ObservableField<Boolean>) sender;
            // Acts only when the new value is false, meaning loading has ended; a null or true
            // value is ignored.
            if (null != bool.get() && !bool.get()) {
                // Uses the view model's current status title, so the text matches the filter in
                // effect when loading ended.
                binding.noDataText.setText(ResourceUtils.getString(R.string.invest_record_no_data_text,
                    viewModel.getStatusTitle()));
            }
        }
    };

    private class SlidingLayerListener implements SlidingLayer.OnInteractListener {

        @Override
        public void onOpen() {

        }

        @Override
        public void onShowPreview() {

        }

        @Override
        public void onClose() {
            // -1 means no tab is selected, whatever caused the layer to close.
            viewModel.selectedIndex.set(-1);
        }

        @Override
        public void onOpened() {

        }

        @Override
        public void onPreviewShowed() {

        }

        @Override
        public void onClosed() {

        }
    }

}
