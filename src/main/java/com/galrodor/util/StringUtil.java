package com.galrodor.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import com.galrodor.databeans.UserAddressDetail;
import com.galrodor.pelbefen.util.NumberUtils;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.StringUtils;
import com.galrodor.pelbefen.util.ValidationUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Text helpers of the older screens: resources (through the app's ResourceUtils), checks, numbers
 * and dates.
 */
public final class StringUtil {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	private StringUtil() {
	}

	public static boolean isEmpty(CharSequence text) {
		return TextUtils.isEmpty(text);
	}

	public static String getString(int resId) {
		return ResourceUtils.getString(resId);
	}

	public static String getString(int resId, Object... args) {
		return ResourceUtils.getString(resId, args);
	}

	public static String getResString(int resId) {
		return ResourceUtils.getString(resId);
	}

	public static String formatString(int resId, Object[] args) {
		return ResourceUtils.getString(resId, args);
	}

	public static String formatResString(int resId, Object... args) {
		return ResourceUtils.getString(resId, args);
	}

	public static String format(int resId, Object[] args) {
		return ResourceUtils.getString(resId, args);
	}

	public static String[] getStringArray(int resId) {
		return ResourceUtils.getStringArray(resId);
	}

	public static int getColor(int resId) {
		return ResourceUtils.getColor(resId);
	}

	/** A mainland mobile number: 11 digits starting with 13 to 19. */
	public static boolean isMobile(String text) {
		return text != null && MOBILE.matcher(text).matches();
	}

	public static boolean isMobileNumber(String text) {
		return isMobile(text);
	}

	public static boolean isPhoneNumber(String text) {
		return isMobile(text);
	}

	/** A bank's number as the depository account form takes it: its code (4 digits) or a card number (up to 19). */
	public static boolean isValidBankNo(String text) {
		return text != null && text.matches("\\d{4,19}");
	}

	public static boolean isIdCard(String text) {
		return ValidationUtils.isValidIdCard(text);
	}

	public static String formatDate(long time, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/** How long ago a time was, in the largest whole unit. */
	public static String getTimeDistance(long time) {
		long minutes = (System.currentTimeMillis() - time) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 60 * 24) {
			return minutes / 60 + "小时前";
		} else if (minutes < 60 * 24 * 30) {
			return minutes / (60 * 24) + "天前";
		}
		return formatDate(time, "yyyy-MM-dd");
	}

	public static int parseInt(String text) {
		return parseInt(text, 0);
	}

	public static int parseInt(String text, int defaultValue) {
		return NumberUtils.parseIntOrDefault(text == null ? null : text.trim(), defaultValue);
	}

	public static int toInt(String text) {
		return parseInt(text, 0);
	}

	public static double parseDouble(String text, double defaultValue) {
		return NumberUtils.parseDoubleOrDefault(text, defaultValue);
	}

	/** The number with the given count of decimals, rounded half up. */
	public static String formatDecimal(double value, int scale) {
		return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}

	public static String formatDouble(double value, int scale) {
		return formatDecimal(value, scale);
	}

	/** Two decimals, with thousands separators. */
	public static String formatAmount(double value) {
		return StringUtils.formatWithPattern(value, "#,##0.00");
	}

	/**
	 * An amount given as text: grouped with thousands separators when group is set, always with
	 * two decimals when decimals is set (else without trailing zeros). Text that is no number comes
	 * back as it is.
	 */
	public static String formatAmount(String amount, boolean group, boolean decimals) {
		double value = parseDouble(amount, Double.NaN);
		if (Double.isNaN(value)) {
			return amount;
		}
		String pattern = (group ? "#,##0" : "0") + (decimals ? ".00" : ".##");
		return StringUtils.formatWithPattern(value, pattern);
	}

	public static String formatMoney(String amount, boolean group, boolean decimals) {
		return formatAmount(amount, group, decimals);
	}

	public static int round(float value) {
		return Math.round(value);
	}

	public static int roundToInt(float value) {
		return Math.round(value);
	}

	public static float spToPx(Resources resources, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
	}

	/** A phone number as digits only, without spaces, dashes or the +86 prefix: "+86 139-0000-0011" gives 13900000011. */
	public static String formatMobile(String mobile) {
		if (mobile == null) {
			return null;
		}
		String digits = mobile.replaceAll("[^0-9]", "");
		return digits.startsWith("86") && digits.length() == 13 ? digits.substring(2) : digits;
	}

	/** 四川省 成都市: the province and city of an address. */
	public static String formatArea(UserAddressDetail address) {
		StringBuilder sb = new StringBuilder();
		if (!isEmpty(address.getProvinceName())) {
			sb.append(address.getProvinceName());
		}
		if (!isEmpty(address.getCityName())) {
			sb.append(sb.length() > 0 ? " " : "").append(address.getCityName());
		}
		return sb.toString();
	}

	/** The area and then the street address. */
	public static String formatAddress(UserAddressDetail address) {
		String area = formatArea(address);
		String street = address.getAddress() == null ? "" : address.getAddress();
		return area.length() > 0 && street.length() > 0 ? area + " " + street : area + street;
	}

	/** A new image file path in the app's picture folder, named by the time and the given suffix. */
	public static String buildImagePath(Context context, String suffix) {
		return new File(FileUtil2.getStorageDir(context, "galrodor/pictures"),
				System.currentTimeMillis() + "_" + suffix + ".jpg").getAbsolutePath();
	}

	/** An amount typed by the user: 0 nothing typed, 1 no positive number, 2 more than two decimals, 3 good. */
	public static int checkAmount(String text) {
		if (isEmpty(text)) {
			return 0;
		}
		if (!text.matches("\\d+(\\.\\d*)?") || parseDouble(text, 0) <= 0) {
			return 1;
		}
		int dot = text.indexOf('.');
		return dot >= 0 && text.length() - dot - 1 > 2 ? 2 : 3;
	}

	// The project screens (part 5).

	public static String buildPicPath(Context context, String suffix) {
		return buildImagePath(context, suffix);
	}

	/** An amount given as text, with the given count of decimals; "0" for no number. */
	public static String formatDecimal(String value, int scale) {
		return formatDecimal(parseDouble(value, 0), scale);
	}
}
