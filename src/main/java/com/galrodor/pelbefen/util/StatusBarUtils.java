/*
 * Colors the status bar and switches its icons between dark and light on system builds that expose
 * different hooks. A static block looks up four optional hooks by reflection once, leaving each
 * null or 0 when absent, and the public methods pick a path by which were found and by SDK level.
 * setStatusBarColor prefers an Activity method taking the color itself, then the statusBarColor
 * window field plus an icon choice, then icons alone. Reflection failures are printed and
 * swallowed, so a missing hook never throws here.
 */
package com.galrodor.pelbefen.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;


import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {

    // WindowManager.LayoutParams.statusBarColor，不存在时为null
    private static Field statusBarColorField;

    // Activity.setStatusBarDarkIcon(int)，不存在时为null
    private static Method darkIconIntMethod;

    // Activity.setStatusBarDarkIcon(boolean)，不存在时为null
    private static Method darkIconBoolMethod;

    // M 修改前景为黑色的flag
    private static int lightStatusBarFlag = 0;

    static {
        try {
            darkIconIntMethod = Activity.class.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            darkIconBoolMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // Reads the constant's value; if absent it stays 0, which turns setViewDarkIcon into a
            // no-op.
            lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 亮度是否低于threshold
     */
    public static boolean isLighterThan(int color, int threshold) {
        return getBrightness(color) < threshold;
    }

    /**
     * 获取颜色亮度
     */
    public static int getBrightness(int color) {
        // Weighted brightness on a 0-255 scale: weights 38+75+15 sum to 128, so the shift by 7
        // divides by 128, and alpha is masked off. White gives 255; pure red 0xFF0000 gives
        // 9690>>7 = 75.
        return ((((0x00FF0000 & color) >> 16) * 38
                + ((0x0000FF00 & color) >> 8) * 75
                + (0x000000FF & color) * 15) >> 7);
    }

    public static void setStatusBarColor(Activity act, int color) {
        if (darkIconIntMethod != null) {
            try {
                // When this hook exists it alone receives the color and no other path runs.
                darkIconIntMethod.invoke(act, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // true when brightness is below 50, a very dark color such as 0x202020 (brightness
            // 32).
            boolean darkColor = isLighterThan(color, 50);
            if (statusBarColorField != null) {
                // force equals darkColor, so without the boolean hook the window route runs only
                // to turn dark icons on, not off.
                applyDarkIcon(act, darkColor, darkColor);
                setWindowStatusBarColor(act.getWindow(), color);
            } else {
                setDarkIcon(act, darkColor);
            }
        }
    }

    public static void setWindowStatusBarColor(Window window, int color) {
        try {
            applyStatusBarColorField(window, color);
            // From API 23 it also adds the light-status-bar flag, asking for dark icons whatever
            // color was passed.
            if (android.os.Build.VERSION.SDK_INT > 22) {
                View decorView = window.getDecorView();
                setViewDarkIcon(decorView, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 如果设备支持，设置为状态栏为黑色前景（白色背景）样式
     */
    public static void setDarkIcon(Activity activity, boolean dart) {
        applyDarkIcon(activity, dart, true);
    }


    /**
     * Set status or navigation bar icon dark or light.
     * It ONLY works on some Flyme os.
     *
     * @param params            Window layout params.
     * @param stateFlag,        WindowManager.LayoutParams.MEIZU_FLAG_DARK_STATUS_BAR_ICON
     *                          if it is for status bar,
     *                          WindowManager.LayoutParams.MEIZU_FLAG_DARK_NAVIGATION_BAR_ICON
     *                          if it is for navigation bar.
     * @param darkIcon          if set icons as dark color icons.
     */
    private static boolean setMeizuFlagBit(WindowManager.LayoutParams params, String stateFlag, boolean darkIcon) {
        try {
            Field stateFlags = params.getClass().getDeclaredField(stateFlag);
            stateFlags.setAccessible(true);
            // stateFlag names a static int mask on the params class; its bits are ORed into or
            // cleared from another int field on the same object.
            int flagValue = stateFlags.getInt(params);
            Field intFlag = params.getClass().getDeclaredField("meizuFlags");
            intFlag.setAccessible(true);
            int intFlagValue = intFlag.getInt(params);
            int newFlagValue;
            if (darkIcon) {
                newFlagValue = intFlagValue | flagValue;
            } else {
                newFlagValue = intFlagValue & ~flagValue;
            }
            // true only when the bits actually changed; any reflection failure lands in a catch
            // and yields false.
            if (newFlagValue != intFlagValue) {
                intFlag.setInt(params, newFlagValue);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void setViewDarkIcon(View view, boolean darkIcon) {
        int oldSystemUiFlags = view.getSystemUiVisibility();
        int newSystemUiFlags = oldSystemUiFlags;
        if (darkIcon) {
            newSystemUiFlags |= lightStatusBarFlag;
        } else {
            newSystemUiFlags &= ~lightStatusBarFlag;
        }
        // Skips the call when nothing changed, which is always so when lightStatusBarFlag is 0.
        if (newSystemUiFlags != oldSystemUiFlags) {
            view.setSystemUiVisibility(newSystemUiFlags);
        }
    }

    private static void applyStatusBarColorField(Window window, int color) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (statusBarColorField != null) {
            try {
                // Writes only on change; params from getAttributes must go back through
                // setAttributes for the window to use the value.
                if (statusBarColorField.getInt(params) != color) {
                    statusBarColorField.set(params, color);
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果设备支持，设置为状态栏为黑色前景（白色背景）样式
     */
    public static void setWindowDarkIcon(Window window, boolean darkIcon) {
        // Below API 23 the flag bit on the window params is the route; from 23 the system UI flag
        // is used.
        if (android.os.Build.VERSION.SDK_INT < 23) {// android 6.0之前
            WindowManager.LayoutParams params = window.getAttributes();
            setMeizuFlagBit(params, "MEIZU_FLAG_DARK_STATUS_BAR_ICON", darkIcon);
        } else {
            // android 6.0以上
            View decorView = window.getDecorView();
            if (decorView != null) {
                StatusBarUtils.setViewDarkIcon(decorView, darkIcon);
                // Also writes 0 into the statusBarColor field when it exists.
                StatusBarUtils.applyStatusBarColorField(window, 0);
            }
        }
    }

    private static void applyDarkIcon(Activity act, boolean darkIcon, boolean force) {
        if (darkIconBoolMethod != null) {
            try {
                darkIconBoolMethod.invoke(act, darkIcon);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (force) {
            Window window = act.getWindow();
            setWindowDarkIcon(window, darkIcon);
        }
    }
}
