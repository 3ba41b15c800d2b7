package com.galrodor.pelbefen.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/***************************************************************************************************
 *
 *                                       货币格式化工具
 *
 **************************************************************************************************/

public final class NumberUtils {

    /**
     * Null, empty or unparsable input all return "0"; the exception is swallowed and dataStr keeps
     * its initial value.
     */
    public static String formatNumber(String data, int decimalDigit) {
        String dataStr = "0";
        try {
            if (data == null) {
                return dataStr;
            } else if (data.length() < 1) {
                return dataStr;
            } else {
                dataStr = formatDecimal(Double.parseDouble(data), decimalDigit);
            }
        } catch (Exception e) {

        }
        return dataStr;
    }

    /**
     * Only the exact strings "0", "0.0" and "0.00" count as zero, so "0.000" is non-zero. Null or
     * empty returns false.
     */
    public static final boolean isNonZero(String amount) {
        return !TextUtils.isEmpty(amount) && !"0.00".equals(amount) && !"0.0".equals(amount)
                && !"0".equals(amount);
    }

    /**
     * 格式化，最多保留decimalDigit位小数，小数不足两位时补0.
     */
    public static String formatDecimal(double data, int decimalDigit) {
        // Groups thousands, keeps up to decimalDigit decimals, then pads to at least two: 1234.5
        // gives "1,234.50", 1234 gives "1,234.00". A decimalDigit of 0 still gets ".00" appended.
        NumberFormat nf = null;
        if (decimalDigit == 0) {
            nf = new DecimalFormat("###,###", DecimalFormatSymbols.getInstance(Locale.US));
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("###,###.");
            for (int i = 0; i < decimalDigit; i++) {
                sb.append("#");
            }
            nf = new DecimalFormat(sb.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        }
        String result = nf.format(data);
        if (result.indexOf(".") > 0) {
            String end = result.split("[.\\n]")[1];
            if (end.length() == 1) {
                result += "0";
            }
        }else
            result +=".00";
        return result;
    }

    /**
     * Parse double with default value(the given default) if the parse failed.
     *
     * @param value        Value which is prepared to parse.
     * @param defaultValue Default value if parse failed.
     * @return Parsed value on success or the default one if failed..
     */
    public static double parseDoubleOrDefault(String value, double defaultValue) {
        // A null value also returns defaultValue.
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Parse int with default value(the given default) if the parse failed.
     *
     * @param value        Value which is prepared to parse.
     * @param defaultValue Default value if parse failed.
     * @return Parsed value on success or the default one if failed..
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Whole values print without ".0": 5.0 gives "5", 5.5 gives "5.5".
     */
    public static String doubleToString(double d) {
        if (d % 1.0 == 0) {
            return new BigDecimal(d).toPlainString();
        }
        return String.valueOf(d);
    }
}
