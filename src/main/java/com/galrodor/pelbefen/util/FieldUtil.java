/*
 * Sets a named field of an object to null through reflection. A null target or an empty name does
 * nothing.
 */
package com.galrodor.pelbefen.util;

import android.text.TextUtils;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

public class FieldUtil {

    public static void clearField(@Nullable Object target, @Nullable String fieldName) {
        if (target == null || TextUtils.isEmpty(fieldName)) return;
        try {
            // getDeclaredField searches only the target's own class, so an inherited field raises
            // NoSuchFieldException and keeps its value.
            Field declaredField = target.getClass().getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(target, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
