/*
 * String helpers for stripping spaces, compact UUIDs and decimal formatting.
 */
package com.galrodor.pelbefen.util;

import android.support.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.UUID;

public class StringUtils {

    public static String removeSpaces(@Nullable String str) {
        // Removes ASCII spaces only, not tabs or other whitespace; null passes through.
        return str == null ? null : str.replace(" ", "");
    }

    // 生成的uuid格式如：1BE1CD13341F4FD2ABB7CD9139268D5B
    public static String generateUuid() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        uuid = uuid.toUpperCase();
        return uuid;
    }

    @Deprecated
    public static String trimTrailingZeros(double d) {
        // %f always gives six decimals and the loop walks back over trailing zeros: 1.5 gives
        // "1.500000", stops on '5' and keeps it, giving "1.5"; 2.0 walks back to '.' and drops it,
        // giving "2".
        String strFormat = String.format(Locale.CHINA, "%f", d);
        int index = strFormat.length() - 1;
        while (index >= 0 && strFormat.charAt(index) != '.') {
            char tail = strFormat.charAt(index);
            if (tail != '0') {
                index++;
                break;
            }
            index--;
        }
        return strFormat.substring(0, index);
    }

    @Deprecated
    public static String formatTwoDecimals(double money) {
        // Up to two decimals without trailing zeros, using DecimalFormat's default half-even
        // rounding and the default locale's symbols.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(money);
    }

    public static String formatWithPattern(double money, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(money);
    }
}
