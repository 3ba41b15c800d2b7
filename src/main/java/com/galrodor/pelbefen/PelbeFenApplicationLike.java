package com.galrodor.pelbefen;

import android.app.Activity;

import com.galrodor.pelbefen.db.Dao;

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
     * Runs before any activity: opens the database.
     */
    public void onCreate() {
        Dao.Factory.init(application);
    }

    public static PelbeFenApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static PelbeFenApplication getRealApplication() {
        return applicationLike.application;
    }
}
