/*
 * Keeps the application context and resources in static fields for code that has no Context of its
 * own. On creation it also sets up the shared image loader with one fixed configuration.
 */
package com.galrodor.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class BaseApplication extends Application {
    /**
     * Set in onCreate, so both static getters return null until the application has been created.
     */
    protected static Context appContext;

    /**
     * 应用资源
     */
    protected static Resources appResources;

    //ImageLoader的配置
    private ImageLoaderConfiguration imageLoaderConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        appResources = getResources();
        initImageLoader();
    }

    public static Resources getAppResources() {
        return appResources;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Builds the configuration only once and then reuses it. The loader runs 3 threads at priority
     * 3 (normal 5 minus 2) and serves the newest request first. Disk files are named by MD5, with
     * at most 200 of them kept.
     */
    private void initImageLoader() {
        if (imageLoaderConfig == null) {
            imageLoaderConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCacheFileCount(200).threadPoolSize(3).build();
        }
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(imageLoaderConfig);
    }
}
