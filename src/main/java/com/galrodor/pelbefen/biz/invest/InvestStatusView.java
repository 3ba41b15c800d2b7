package com.galrodor.pelbefen.biz.invest;

import com.galrodor.pelbefen.mvvm.MvvmView;

/**
 * 投资结果界面
 */
public interface InvestStatusView extends MvvmView {
    /**
     * 展示标题
     */
    void showTitle(String title);

    /**
     * 展示子标题
     */
    void showSubtitle(String subtitle);

    /**
     * 展示提示
     */
    void showHint(String hint);

    /**
     * 隐藏载入中
     */
    void hideLoading();

}
