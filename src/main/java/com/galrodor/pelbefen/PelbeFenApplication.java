package com.galrodor.pelbefen;

import android.app.Application;
import android.content.Context;

/**
 * The application named in the manifest; its work is done by PelbeFenApplicationLike.
 */
public class PelbeFenApplication extends Application {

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
