/*
 * Checks bank card numbers with the Luhn checksum, 18-character ID numbers with a weighted mod-11
 * check character, and URL strings with a few shape tests. Each returns false rather than throwing
 * on null or malformed input.
 */
package com.galrodor.pelbefen.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 描述：校验工具类
 */

public class ValidationUtils {

    /**
     * 校验银行卡卡号
     *
     * @return True for pass, False for failure
     */
    public static boolean isValidBankCard(CharSequence charSequence) {
        String cardNum = charSequence == null ? "" : charSequence.toString();
        // Spaces are ignored, so "4111 1111 1111 1111" counts as 16 digits; only 15 to 19 digits
        // pass.
        if (cardNum.replace(" ", "").length() < 15 || cardNum.replace(" ", "").length() > 19) {
            return false;
        }
        cardNum = cardNum.replace(" ", "");
        StringBuilder stringBuilder = new StringBuilder(cardNum);
        stringBuilder = stringBuilder.reverse();
        char[] bit = stringBuilder.toString().trim().toCharArray();
        int sum = 0;
        int ji = 0;
        int ou = 0;
        for (int i = 0; i < bit.length; i++) {
            // Any non-digit fails the whole check.
            int intValue = NumberUtils.parseIntOrDefault(String.valueOf(bit[i]), -1);
            if (intValue == -1) {
                return false;
            }
            // On the reversed number, even indices add as is into ou and odd ones are doubled,
            // minus 9 when above 9, into ji: 7 gives 14-9=5. For 4111111111111111, ou is 8 and ji
            // is 14+8=22, sum 30, so it passes.
            if (i % 2 == 0) {
                ou = ou + intValue;
            } else {
                ji = ji + (intValue * 2 > 9 ? (intValue * 2 - 9) : (intValue * 2));
            }
        }
        sum = ji + ou;
        return sum % 10 == 0;
    }

    /**
     * 校验身份证号码，末位X可为大写或小写
     *
     * @return True for pass, False for failure
     */
    private static final char[] ID_NUM = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2',};
    /**
     * One weight per each of the first 17 digits; the weighted sum mod 11 indexes ID_NUM for the
     * expected 18th character, so remainder 2 expects 'X'.
     */
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final int ID_LEN = 17;

    public static boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() < ID_LEN + 1) {
            return false;
        }
        String id17 = idCard.substring(0, ID_LEN);
        if (!TextUtils.isDigitsOnly(id17)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < ID_LEN; i++) {
            sum += Integer.parseInt(id17.charAt(i) + "") * ID_WEIGHT[i];
        }
        // Comparing with exactly 18 characters makes longer input fail and accepts a lowercase x.
        return (id17 + ID_NUM[sum % ID_NUM.length]).equalsIgnoreCase(idCard);
    }

    /**
     * 校验url地址是否合法
     *
     * @return True for pass, False for failure
     */
    public static boolean isValidUrl(String urlString) {
        if (urlString == null) {
            return false;
        }
        if (urlString.indexOf(' ') >= 0 || urlString.indexOf('\n') >= 0) {
            return false;
        }
        String scheme = Uri.parse(urlString).getScheme();
        if (scheme != null) {
            int dot;
            // Fails when the first '.' is one of the last two characters.
            if ((dot = urlString.indexOf('.')) >= urlString.length() - 2) {
                return false;
            }
            int colon;
            if ((colon = urlString.indexOf(':')) >= 0 || dot >= 0) {
                if (colon >= 0) {
                    if (dot < 0 || dot > colon) {
                        for (int i = 0; i < colon; i++) {
                            char ch = urlString.charAt(i);
                            if ((ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z')) {
                                return false;
                            }
                        }
                    } else {
                        if (colon >= urlString.length() - 2) {
                            return false;
                        }
                        for (int i = colon + 1; i < colon + 3; i++) {
                            char ch = urlString.charAt(i);
                            if (ch < '0' || ch > '9') {
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
        }
        // Also reached when Uri.parse finds no scheme, as for a.com.
        return false;
    }
}
