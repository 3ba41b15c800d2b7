package com.galrodor.pelbefen;

import android.app.Activity;
import android.view.View;

import com.galrodor.pelbefen.db.Dao;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what lives as long as the application: the application itself for the context helpers,
 * and the open activities (util/ActivityStack).
 */
public class PelbeFenApplicationLike {

    private static PelbeFenApplicationLike applicationLike;

    public final List<Activity> activities = new ArrayList<>();

    private final PelbeFenApplication application;

    PelbeFenApplicationLike(PelbeFenApplication application) {
        this.application = application;
        applicationLike = this;
    }

    /**
     * Runs before any activity: opens the database, and gives each refresh layout a plain header
     * and footer (the refresh layout version the app was written for made them itself; without
     * them a refresh or load-more never reaches the layout's listener).
     */
    public void onCreate() {
        Dao.Factory.init(application);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new View(context)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new View(context)));
    }

    public static PelbeFenApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static PelbeFenApplication getRealApplication() {
        return applicationLike.application;
    }
}
