package com.galrodor.pelbefen.biz.invest;

import com.galrodor.pelbefen.mvvm.MvvmView;

/**
 * 消息提示界面接口
 */
public interface InvestMessageView extends MvvmView {
    /**
     * 显示消息
     */
    void showMessage(String message);
}
