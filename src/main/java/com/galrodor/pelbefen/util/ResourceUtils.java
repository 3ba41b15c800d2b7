/*
 * Static helpers that fetch strings, colors, drawables, bitmaps, dimensions, arrays and integers
 * from app resources, each resolved afresh against the Context from ActivityStack.getContext().
 * Nothing is cached, so these work only while that call yields a usable context. The numbered
 * aliases forward to the plain methods.
 */
package com.galrodor.pelbefen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

public class ResourceUtils {

    /**
     * 获取String资源
     */
    public static String getString(int resId) {
        return ActivityStack.getContext().getString(resId);
    }

    /**
     * 获取String资源
     */
    public static String getString(int resId, Object... formatArgs) {
        // formatArgs fill the string's placeholders by String.format rules.
        return ActivityStack.getContext().getString(resId, formatArgs);
    }

    /**
     * 获取颜色
     */
    public static int getColor(int colorResId) {
        return ActivityStack.getContext().getResources().getColor(colorResId);
    }

    /**
     * 获取Drawable
     */
    public static Drawable getDrawable(int resId) {
        return ActivityStack.getContext().getResources().getDrawable(resId);
    }

    /**
     * Same as getString, getColor and getDrawable above, under the names some callers use.
     */
    public static String getString2(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getString3(int resId) {
        return getString(resId);
    }

    public static int getColor2(int colorResId) {
        return getColor(colorResId);
    }

    public static Drawable getDrawable2(int resId) {
        return getDrawable(resId);
    }

    /**
     * 获取Bitmap
     */
    public static Bitmap decodeBitmap(@DrawableRes int resId) {
        return BitmapFactory.decodeResource(ActivityStack.getContext().getResources(), resId);
    }

    /**
     * 获取尺寸值
     */
    public static int getDimensionPixels(int resId) {
        // Casts the float from getDimension, so the fraction is dropped: 10.6px becomes 10, where
        // getDimensionPixelSize gives 11.
        return (int) ActivityStack.getContext().getResources().getDimension(resId);
    }

    /**
     * 获取尺寸值
     */
    public static int getDimensionPixelSize(int resId) {
        // Rounds to the nearest pixel, and per the Android API a nonzero size that would round to
        // 0 becomes 1.
        return ActivityStack.getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * 获取尺寸值
     */
    public static int getDimensionPixelOffset(int resId) {
        // Truncates like getDimensionPixels, so 10.6px gives 10.
        return ActivityStack.getContext().getResources().getDimensionPixelOffset(resId);
    }

    /**
     * 获取String数组
     */
    public static String[] getStringArray(int resId) {
        return ActivityStack.getContext().getResources().getStringArray(resId);
    }

    /**
     * 获取整型值
     */
    public static int getInteger(int resId) {
        return ActivityStack.getContext().getResources().getInteger(resId);
    }

    /**
     * return 0 if icon not found
     * @param name icon resource name
     * @return resId
     */
    public static int getDrawableId(String name) {
        // Matches the name among drawables of this app's package at run time, so a misspelled name
        // shows up as 0 rather than as a build error.
        return ActivityStack.getContext().getResources().getIdentifier(name,
                "drawable", ActivityStack.getContext().getPackageName());
    }
}
