/*
 * Base activity that pairs one content fragment with one view model and keeps the view model
 * across activity recreation. onCreate first finds or adds the fragment in fl_content, then takes
 * the view model from a retained ViewModelFragment or creates one and stores it there, then binds
 * it to the fragment. For a BaseViewModel it also hooks errorVisible to an error display and
 * titleText to the title view, and onDestroy removes those hooks so the kept view model stops
 * referring to the finished activity.
 */
package com.galrodor.pelbefen.mvvm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrodor.pelbefen.BaseActivity;
import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;

public abstract class BaseMVVMActivity<VM extends IViewModel, V extends BaseFragment<VM>> extends BaseActivity {
    protected static final String VIEW_MODEL_TAG = "FRAGMENT_TAG_VIEW_MODEL";
    protected V fragment;
    public VM viewModel;
    private ErrorVisibilityCallback loadingCallback;
    private TextChangeCallback titleCallback;

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The fragment and the view model must both exist before bind is called on the next line.
        fragment = findOrCreateFragment();
        viewModel = findOrCreateViewModel();
        fragment.bind(viewModel);
        // 隐藏父类Header
        setHeaderVisibility(View.GONE);
    }

    /**
     * 由于本类默认使用fl_content布局作为内容的容器，所以子类不需要设置内容布局
     */
    @Override
    @Nullable
    protected final View createContentView() {
        return null;
    }

    @NonNull
    private V findOrCreateFragment() {
        // After recreation the fragment manager has already restored the fragment in fl_content,
        // so a new one is added only when none is found.
        V result = (V) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (result == null) {
            result = createFragment();
            // commit() is asynchronous, so the new fragment is not yet attached when bind runs
            // right after in onCreate.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, result).commit();
        }
        return result;
    }

    @NonNull
    private VM findOrCreateViewModel() {
        VM result;
        ViewModelFragment<VM> retainedFragment = (ViewModelFragment<VM>) getSupportFragmentManager().findFragmentByTag(VIEW_MODEL_TAG);
        // A retained fragment that holds no view model is treated the same as a missing one.
        if (retainedFragment != null && retainedFragment.getViewModel() != null) {
            // 如果已经保留了ViewModel则不会再新建
            result = retainedFragment.getViewModel();
        } else {
            result = createViewModel();
            getSupportFragmentManager().beginTransaction().add(ViewModelFragment.newInstance(result), VIEW_MODEL_TAG).commit();
        }
        // attachView and both callbacks run for every activity instance, new or kept view model.
        if (this instanceof MvvmView) {
            result.attachView((MvvmView) this);
        }
        // 这里为当前View设置错误结果提示回调
        if (result instanceof BaseViewModel) {
            BaseViewModel baseViewModel = (BaseViewModel) result;
            loadingCallback = new ErrorVisibilityCallback(uiHelper, baseViewModel);
            // This anonymous class captures the activity, which is why onDestroy must remove it
            // from the view model that outlives the activity.
            titleCallback = new TextChangeCallback() {
                @Override
                public void onTextChanged(@Nullable String text) {
                    titleView.setText(text);
                }
            };
            baseViewModel.errorVisible.addOnPropertyChangedCallback(loadingCallback);
            baseViewModel.titleText.addOnPropertyChangedCallback(titleCallback);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Both callbacks are created together in findOrCreateViewModel, so a non-null
        // titleCallback also means loadingCallback is registered and must be removed.
        super.onDestroy();
        // Each activity instance registers its own callbacks on the view model and removes them
        // here.
        if (viewModel != null && viewModel instanceof BaseViewModel && titleCallback != null) {
            ((BaseViewModel) viewModel).titleText.removeOnPropertyChangedCallback(titleCallback);
            titleCallback = null;
            ((BaseViewModel) viewModel).errorVisible.removeOnPropertyChangedCallback(loadingCallback);
            loadingCallback = null;
        }
    }

    /**
     * 创建当前ViewModel的具体实现
     *
     * @return VM 具体的ViewModel
     */
    @NonNull
    protected abstract VM createViewModel();

    /**
     * 创建当前需要显示的具体Fragment
     *
     * @return V
     */
    @NonNull
    protected abstract V createFragment();
}
