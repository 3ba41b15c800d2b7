/*
 * Listens to a Boolean ObservableField, as BaseMVVMActivity does with errorVisible, and shows the
 * view model's errorMessage through the DialogHost when the value becomes true, calling
 * hideLoading when it becomes false or null.
 */
package com.galrodor.pelbefen.mvvm;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.galrodor.pelbefen.ui.DialogHost;

/**
 * 显示加载错误的监听回调
 *
 */
public class ErrorVisibilityCallback extends Observable.OnPropertyChangedCallback {

    private DialogHost navigator;
    private BaseViewModel viewModel;

    public ErrorVisibilityCallback(@NonNull DialogHost navigator,
                                   BaseViewModel viewModel) {
        this.navigator = navigator;
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (sender instanceof ObservableField) {
            Object raw = ((ObservableField) sender).get();
            boolean show;
            if (raw == null) {
                show = false;
            } else if (raw instanceof Boolean) {
                // 这里进行类型安全检测是避免泛型导致的类型安全问题
                show = (boolean) raw;
            } else {
                // A non-Boolean value here, or a sender that is not an ObservableField below, is a
                // wiring mistake and fails at once with IllegalArgumentException.
                throw new IllegalArgumentException("ObservableField泛型必须是Boolean，实际类型是：" + raw.getClass()
                        .getSimpleName());
            }
            if (show) {
                // errorMessage is read at notify time, so it must be set before the flag turns
                // true, as showError does.
                navigator.showMessage(viewModel.errorMessage);
            } else {
                navigator.hideLoading();
            }
        } else {
            throw new IllegalArgumentException("只有ObservableField类型可以添加该监听，实际类型是：" + sender.getClass()
                    .getSimpleName());
        }
    }
}
