/*
 * Reads the packer channel string of an APK with com.mcxiaoke.packer.a.a_2.a, either from a given
 * file or from the installed app's own APK at ApplicationInfo.sourceDir.
 */
package com.mcxiaoke.packer.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;

/**
 * Packer渠道读取
 */
public final class b_2 {
    private static final String a = "PackerNg";
    private static final String b = "";
    private static String c;

    /**
     * Any exception, including the IOException from b, yields the constant b instead.
     */
    public static String a(final Context context) {
        String channel = b;
        try {
            channel = b(context);
        } catch (Exception e) {
        }
        return channel;
    }

    public static String a(final File file) {
        String channel = b;
        try {
            channel = com.mcxiaoke.packer.a.a_2.a(file);
        } catch (Exception e) {
        }
        return channel;
    }

    /**
     * Synchronized, so concurrent reads of the app's APK run one at a time; failures are thrown to
     * the caller.
     */
    public synchronized static String b(final Context context)
            throws IOException {
        final ApplicationInfo appInfo = context.getApplicationInfo();
        final File apkFile = new File(appInfo.sourceDir);
        return com.mcxiaoke.packer.a.a_2.a(apkFile);
    }
}
