package com.galrodor.pelbefen;

import android.content.Context;

import com.galrodor.app.CubeApp;

/**
 * The application named in the manifest; its work is done by PelbeFenApplicationLike, and that of
 * the older screens by CubeApp (their user cache and the log-in again of the last user).
 */
public class PelbeFenApplication extends CubeApp {

    private PelbeFenApplicationLike applicationLike;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        applicationLike = new PelbeFenApplicationLike(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }
}
