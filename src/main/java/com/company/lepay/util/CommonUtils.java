/*
 * Static helpers for the app's text handling: date and time parsing and formatting with fixed
 * patterns, relative "time ago" labels, checks on phone numbers, usernames, passwords and
 * six-character codes, and number formatting for amounts and large counts. Each formatter is
 * created inside its call, so no SimpleDateFormat or NumberFormat is shared between threads. The
 * only shared state is the sequence counter. The parsing helpers catch failures and return
 * fallback values, namely 0, "-.-" or the unchanged input, instead of throwing.
 */
package com.company.lepay.util;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class CommonUtils {

	/**
	 * Starts at 1 and is incremented atomically, so concurrent callers of nextSequence get
	 * distinct values within one process.
	 */
	private static final AtomicInteger counter = new AtomicInteger(1);

	/**
	 * Parses in the default time zone. Text that does not fully fit "yyyy-MM-dd HH:mm:ss", such as
	 * a date with no time part, is caught and gives 0.
	 */
	public static long parseDateTime(String timeString) {
		long time = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = formatter.parse(timeString);
			time = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static String formatDateTime(long timeInMillis) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(new Date(timeInMillis));
	}

	public static String formatYearMonth(long timeInMillis) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		return formatter.format(new Date(timeInMillis));
	}

	public static String formatDate(long timeInMillis) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(new Date(timeInMillis));
	}

	public static String formatWeekDate(long timeInMillis) {
		SimpleDateFormat formatter = new SimpleDateFormat("EEEE MM-dd", Locale.CHINA);
		return formatter.format(new Date(timeInMillis));
	}

	public static String formatTime(long timeInMillis) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(new Date(timeInMillis));
	}

	/**
	 * Takes epoch seconds, not milliseconds, and multiplies by 1000 before delegating to
	 * formatTimeAgo.
	 */
	public static String formatRelativeSeconds(long timeInSeconds) throws ParseException {
		Date created_at = new Date();
		created_at.setTime(timeInSeconds * 1000);
		return formatTimeAgo(created_at);
	}

	/**
	 * Picks the largest unit that the elapsed time strictly exceeds and divides by it, truncating
	 * the result. For example, 90 minutes is 5,400,000 ms, which is over one hour but under one
	 * day, so it gives 1 hour. Up to exactly 60 seconds, or a future time with negative elapsed,
	 * falls through to the "just now" label.
	 */
	public static String formatTimeAgo(Date srcDate) {

		long elapsed = System.currentTimeMillis() - srcDate.getTime();

		// determine the most appropriate time unit (a year counts as 12 months of 31 days)
		if (elapsed > 1000L * 60 * 60 * 24 * 31 * 12) {
			return (elapsed/(1000L * 60 * 60 * 24 * 31 * 12)) + "年前";
		} else if (elapsed > 1000L * 60 * 60 * 24 * 31) {
			return (elapsed/(1000L * 60 * 60 * 24 * 31)) + "个月前";
		} else if (elapsed > 1000L * 60 * 60 * 24 * 7) {
			return (elapsed/(1000L * 60 * 60 * 24 * 7)) + "周前";
		} else if (elapsed > 1000L * 60 * 60 * 24) {
			return (elapsed/(1000L * 60 * 60 * 24)) + "天前";
		} else if (elapsed > 1000L * 60 * 60) {
			return (elapsed/(1000L * 60 * 60)) + "小时前";
		} else if (elapsed > 1000L * 60) {
			return (elapsed/(1000L * 60)) + "分钟前";
		} else {
			return "刚刚";
		}
	}

	/**
	 * Accepts exactly 11 digits that start with 1 and have 3, 4, 5, 7 or 8 as the second digit.
	 * matches() checks the whole string, so spaces or a country prefix fail.
	 */
	public static boolean isPhoneNumber(String text) {
		boolean result = false;
		if (TextUtils.isEmpty(text)) return result;
		String regExpression = "[1][34578]\\d{9}";
		Pattern pattern = Pattern.compile(regExpression);
		result = pattern.matcher(text).matches();
		return result;
	}

	/**
	 * Keeps the first three and last four digits, so 13800000000 becomes 138****0000. Anything
	 * that fails isPhoneNumber, including null, becomes "-".
	 */
	public static String maskPhoneNumber(String text) {
		if (isPhoneNumber(text)) {
			return text.substring(0, 3) + "****" + text.substring(7, text.length());
		}
		else {
			return "-";
		}
	}

	public static boolean isValidUsername(String text) {
		if (TextUtils.isEmpty(text)) return false;
		// Allows 6 to 25 ASCII letters or digits and nothing else.
		return text.matches("^[a-zA-Z0-9]{6,25}$");
	}

	public static boolean isValidPassword(String text) {
		if (TextUtils.isEmpty(text)) return false;
		// Allows 6 to 12 characters of any kind, but the three lookaheads reject strings made only
		// of digits, only of letters, or only of other symbols. For example, "abc123" passes,
		// while "123456" and "abcdef" fail.
		return text.matches("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,12}$");
	}

	public static boolean isSixCharString(String text) {
		if (TextUtils.isEmpty(text)) return false;
		return (text.length() == 6);
	}

	public static boolean isSixCharCode(String code) {
		return !TextUtils.isEmpty(code) && code.length() == 6;
	}

	public static boolean isSixCharPin(String pin) {
		return !TextUtils.isEmpty(pin) && pin.length() == 6;
	}

	public static int nextSequence() {
		return counter.getAndIncrement();
	}

	public static boolean isNotEmpty(String text) {
		return !TextUtils.isEmpty(text);
	}

	/**
	 * Groups digits and shows exactly two decimals, so "1234.5" becomes "1,234.50". A null or
	 * non-numeric string is caught and gives "-.-".
	 */
	public static String formatDecimal(String amount_text) {
		String result = "-.-";
		Double amount = 0.0;
		try {
			amount = Double.parseDouble(amount_text);
			NumberFormat formatter = NumberFormat.getNumberInstance(Locale.CHINA);
			formatter.setMinimumFractionDigits(2);
			formatter.setMaximumFractionDigits(2);
			formatter.setMinimumIntegerDigits(1);
			result = formatter.format(amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Follows the same rules as formatDecimal but adds the locale's currency symbol.
	 */
	public static String formatCurrency(String amount_text) {
		String result = "-.-";
		Double amount = 0.0;
		try {
			amount = Double.parseDouble(amount_text);

			NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.CHINA);
			formatter.setMinimumFractionDigits(2);
			formatter.setMaximumFractionDigits(2);
			formatter.setMinimumIntegerDigits(1);
			result = formatter.format(amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String formatAmount(String amountInText) {
		return formatDecimal(amountInText);
	}

	/**
	 * Returns the text before the first "/index.php", so "a/b/index.php?x=1" gives "a/b". Empty
	 * input, no match, or a match at position 0 all give "".
	 */
	public static String getBaseUrl(String uri) {
		if (!TextUtils.isEmpty(uri)) {
			int index = uri.indexOf("/index.php");
			if (index > 0) {
				return uri.substring(0, index);
			}
		}
		return "";
	}

	/**
	 * Counts below 10000 come back as plain integers. Larger counts are divided by 10000 and given
	 * the 万 suffix. With precision 1, "12345" gives "1.2万", while a null precision prints the raw
	 * double as "1.2345万". Text that is not an integer is returned unchanged.
	 */
	public static String formatWanCount(String countInText, Integer precision) {
		String text = countInText;
		int count;
		try {
			count = Integer.parseInt(countInText);
		} catch (Exception e) {
			e.printStackTrace();
			return text;
		}
		if (count < 10000) {
			text = count + "";
		}
		else {
			double wanCount = count / 10000.0;
			if (precision != null) {
				String format = "%." + precision + "f";
				text = String.format(format, wanCount) + "万";
			}
			else {
				text = (wanCount + "万");
			}
		}
		return text;
	}

}
