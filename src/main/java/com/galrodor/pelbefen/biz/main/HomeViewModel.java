/*
 * Runs the home screen. A refresh sends four requests at once: banners, the recommended project,
 * site statistics and platform notices. Each reply passes through Loader, which on success fills
 * the observable fields the layout binds to, then lowers a shared counter. The loading flag clears
 * once all four requests have finished, whether they succeeded or failed. Clicks are passed to the
 * navigator, which is held weakly, and are dropped when no navigator is available.
 */
package com.galrodor.pelbefen.biz.main;

import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.model.BannerModel;
import com.galrodor.pelbefen.biz.main.model.HomeProjectInfoModel;
import com.galrodor.pelbefen.biz.main.model.NoticeModel;
import com.galrodor.pelbefen.biz.main.model.StatisticsModel;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.http.query.PageRequest;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.StringUtils;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图、公告跑马灯、推荐产品和全站统计。A pull to refresh reloads all four.
 */
public class HomeViewModel extends BaseViewModel<HomeNavigator> implements OnRefreshListener,
        OnItemClickListener<TextView, CharSequence> {

    /**
     * 轮播图的客户端类型：Android
     */
    private static final int CLIENT_TYPE_ANDROID = 2;
    /**
     * 平台公告
     */
    private static final int NOTICE_TYPE_PLATFORM = 2;

    /**
     * Held weakly so the view model does not keep the view alive; getNavigator yields null before
     * attachView and after the view is collected.
     */
    private WeakReference<HomeNavigator> navigator;
    /**
     * Requests still outstanding in the current refresh: set to 4 by refresh and lowered by
     * onRequestFinished.
     */
    private int pendingRequests;
    /**
     * Notices from the last successful load, in the same order as the marquee titles in list, so a
     * marquee position indexes straight into it.
     */
    private final List<NoticeModel.Notice> notices = new ArrayList<>();

    /**
     * 推荐产品的名称
     */
    public final ObservableField<CharSequence> title = new ObservableField<>();
    /**
     * 推荐产品的年化利率
     */
    public final ObservableField<CharSequence> tagText = new ObservableField<>();
    /**
     * 推荐产品的起投金额
     */
    public final ObservableField<CharSequence> footerText = new ObservableField<>();
    /**
     * The whole recommended project, which onDetailClick reads its type and number from; it stays
     * null until the first successful load.
     */
    public final ObservableField<HomeProjectInfoModel> project = new ObservableField<>();
    /**
     * The same field as {@link #project}, for the layout changes HomeFragment makes.
     */
    public final ObservableField<HomeProjectInfoModel> projectInfo = project;
    /**
     * 全站统计：累计出借金额
     */
    public final ObservableField<CharSequence> balance = new ObservableField<>();
    /**
     * 全站统计：注册用户数
     */
    public final ObservableField<CharSequence> projectName = new ObservableField<>();
    /**
     * 最新公告
     */
    public final ObservableField<NoticeModel.Notice> notice = new ObservableField<>();
    /**
     * 跑马灯显示的公告标题
     */
    public final ObservableList<CharSequence> list = new ObservableArrayList<>();
    /**
     * Banners bound to the carousel; replaced only when a reply carries a non-null list.
     */
    public final ObservableList<BannerModel.Banner> bannerList = new ObservableArrayList<>();

    @Override
    public void initialize() {
        // Only shows the loading state. Within this class the requests start only from onRefresh.
        loading.set(true);
    }

    @Override
    public void attachView(HomeNavigator view) {
        navigator = new WeakReference<>(view);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    private void refresh() {
        loading.set(true);
        // Set before any request is enqueued, so each completion counts down from 4 however soon
        // it arrives. The 4 matches the four load calls below, so adding or removing a load must
        // change it.
        pendingRequests = 4;
        loadBanners();
        loadProject();
        loadStatistics();
        loadNotices();
    }

    /**
     * Synchronized so two completions cannot lose a decrement. With 4 pending, the fourth call
     * reaches 0 and clears loading. The <= check also keeps loading false if an extra completion
     * arrives.
     */
    private synchronized void onRequestFinished() {
        pendingRequests--;
        if (pendingRequests <= 0) {
            loading.set(false);
        }
    }

    /**
     * Hands a successful reply to onLoaded; success or not, the request counts as finished.
     */
    private abstract class Loader<T extends BaseModel> implements ResponseCallback<T> {

        abstract void onLoaded(T model);

        @Override
        public boolean onResponse(String s, ApiResponse<T> response) {
            // A missing model or one that reports no success skips onLoaded, so the fields keep
            // their previous values.
            T model = response.getModel();
            if (model != null && model.success()) {
                onLoaded(model);
            }
            // Counted on every reply, good or bad, so loading can always clear.
            onRequestFinished();
            return false;
        }

        @Override
        public boolean onError(Throwable error) {
            // Errors count as finished too; otherwise pendingRequests would never reach 0 and
            // loading would stay on.
            onRequestFinished();
            return false;
        }
    }

    private void loadBanners() {
        // Banners are asked for by Android client type and the installed version name, which is
        // empty if the lookup fails.
        ApiProxy.create(ApiService.class).getBannerList(CLIENT_TYPE_ANDROID, appVersion())
                .enqueue(BannerModel.class, new Loader<BannerModel>() {
                    @Override
                    void onLoaded(BannerModel model) {
                        // A null list leaves the current banners in place; an empty list clears
                        // them.
                        if (model.getBannerList() != null) {
                            bannerList.clear();
                            bannerList.addAll(model.getBannerList());
                        }
                    }
                });
    }

    private void loadProject() {
        ApiProxy.create(ApiService.class).getHomePageProjectInfo(0)
                .enqueue(HomeProjectInfoModel.class, new Loader<HomeProjectInfoModel>() {
                    @Override
                    void onLoaded(HomeProjectInfoModel model) {
                        // The three texts are set before project, so anything observing project
                        // already sees the matching texts.
                        title.set(model.getProjectName());
                        tagText.set(StringUtils.formatWithPattern(model.getAnnualInterestRate(), "0.00"));
                        footerText.set(ResourceUtils.getString(R.string.home_invest_min_amount,
                                StringUtils.formatWithPattern(model.getInvestMinAmount(), "0.##")));
                        project.set(model);
                    }
                });
    }

    private void loadStatistics() {
        ApiProxy.create(ApiService.class).getStatistics()
                .enqueue(StatisticsModel.class, new Loader<StatisticsModel>() {
                    @Override
                    void onLoaded(StatisticsModel model) {
                        // Statistics update balance and projectName only when the reply succeeds;
                        // a failure leaves the previous texts.
                        balance.set(ResourceUtils.getString(R.string.home_total_investment,
                                StringUtils.formatWithPattern(model.getTotalInvestment(), "#,##0.00")));
                        projectName.set(ResourceUtils.getString(R.string.home_users, model.getUsers()));
                    }
                });
    }

    private void loadNotices() {
        ApiProxy.create(ApiService.class).listNotices(NOTICE_TYPE_PLATFORM, new PageRequest())
                .enqueue(NoticeModel.class, new Loader<NoticeModel>() {
                    @Override
                    void onLoaded(NoticeModel model) {
                        // A null list keeps the old notices, titles and latest notice untouched.
                        if (model.getNoticeList() != null) {
                            notices.clear();
                            notices.addAll(model.getNoticeList());
                            // Titles are built in notice order, so marquee position i matches
                            // notices.get(i).
                            List<CharSequence> titles = new ArrayList<>();
                            for (NoticeModel.Notice item : notices) {
                                titles.add(item.getNoticeTitle());
                            }
                            list.clear();
                            list.addAll(titles);
                            // The first notice becomes the latest one; an empty list sets it to
                            // null, which makes onNoticeClick do nothing.
                            notice.set(notices.isEmpty() ? null : notices.get(0));
                        }
                    }
                });
    }

    private static String appVersion() {
        // Reads versionName of this app's own package through the context ActivityStack provides.
        Context context = ActivityStack.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty version is sent when the package cannot be found.
            return "";
        }
    }

    private HomeNavigator getNavigator() {
        return navigator == null ? null : navigator.get();
    }

    /**
     * 跑马灯中的公告被点击
     */
    @Override
    public void onItemClickListener(TextView view, CharSequence data, int position) {
        // Positions outside the current notices are ignored, for example when the list was
        // replaced after the marquee was drawn.
        if (getNavigator() != null && position >= 0 && position < notices.size()) {
            NoticeModel.Notice item = notices.get(position);
            // A marquee click goes through openNoticeOrUrl with the notice's link and number.
            getNavigator().openNoticeOrUrl(item.getLinkUrl(), item.getNoticeNo());
        }
    }

    /**
     * 推荐产品详情
     */
    public void onDetailClick() {
        // Before the project loads, model is null and the click does nothing.
        HomeProjectInfoModel model = project.get();
        if (getNavigator() != null && model != null) {
            getNavigator().openProductDetail(model.getProjectType(), model.getProjectNo());
        }
    }

    /**
     * 推荐产品的“立即出借”
     */
    public void onTitleTextClick() {
        // The title click opens the same detail screen as onDetailClick.
        onDetailClick();
    }

    public void onNoticeClick() {
        // The latest notice opens through openNoticeDetail, not the openNoticeOrUrl the marquee
        // uses.
        NoticeModel.Notice item = notice.get();
        if (getNavigator() != null && item != null) {
            getNavigator().openNoticeDetail(item.getLinkUrl(), item.getNoticeNo());
        }
    }

    public void onMoreClick() {
        if (getNavigator() != null) {
            getNavigator().openNoticeList();
        }
    }

    /**
     * 平台公告
     */
    public void onBanner1Click() {
        // The first banner opens the notice list, the same as onMoreClick.
        onMoreClick();
    }

    /**
     * 媒体报道
     */
    public void onBanner2Click() {
        if (getNavigator() != null) {
            getNavigator().openMediaReportList();
        }
    }

    /**
     * 邀请好友
     */
    public void onBanner3Click() {
        if (getNavigator() != null) {
            // Only the invite URL is passed; there is no notice number.
            getNavigator().openNoticeOrUrl(Constants.ApiUrls.INVITE_URL, null);
        }
    }
}
