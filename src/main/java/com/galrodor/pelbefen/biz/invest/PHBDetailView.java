package com.galrodor.pelbefen.biz.invest;

import com.galrodor.pelbefen.mvvm.MvvmView;

/**
 * 详情界面协议
 */
public interface PHBDetailView extends MvvmView {
    /**
     * 关闭界面
     */
    void dismiss();
}
