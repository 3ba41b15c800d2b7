/*
 * Navigation actions that HomeFragment implements for opening products, notices and media report
 * lists.
 */
package com.galrodor.pelbefen.biz.main;

import com.galrodor.pelbefen.mvvm.MvvmView;

public interface HomeNavigator extends MvvmView {
    void openProductDetail(int productType, String id);

    void openNoticeOrUrl(String clickUrl, String noticeNo);

    void openNoticeDetail(String clickUrl, String noticeNo);

    void openNoticeList();

    void openMediaReportList();
}
