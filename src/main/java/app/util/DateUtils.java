/*
 * Date helpers for display and wire formats, built on shared static SimpleDateFormat instances.
 * They produce Chinese weekday labels, format and parse ISO-8601 in UTC, and build a relative-time
 * label. That label picks "just now", minutes ago, today, yesterday, weekday or full date from the
 * gap to now. Parsing falls back to the current instant on empty or malformed input rather than
 * throwing.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public abstract class DateUtils {

	/**
	 * Private HH:mm formatter used by the relative-time labels; clockFormat has the same pattern
	 * but is public.
	 */
	private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
	public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");
	public static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	public static SimpleDateFormat clockFormat = new SimpleDateFormat("HH:mm");
	public static SimpleDateFormat secondsDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	public static SimpleDateFormat isoUtcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	static {
		// Pins the shared ISO formatter to UTC so the literal Z suffix matches the instant
		// written.
		isoUtcFormat.setTimeZone(TimeZone.getTimeZone("utc"));
	}

	public static String getWeekdayLabel(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Each label ends with a space so getRelativeTime can append the time directly.
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
		default: return "";
		case Calendar.MONDAY: return "星期一 ";
		case Calendar.TUESDAY: return "星期二 ";
		case Calendar.WEDNESDAY: return "星期三 ";
		case Calendar.THURSDAY: return "星期四 ";
		case Calendar.FRIDAY: return "星期五 ";
		case Calendar.SATURDAY: return "星期六 ";
		case Calendar.SUNDAY: return "星期日 ";
		}
	}

	public static String formatNowIso() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = isoUtcFormat;
		return sdf.format(cal.getTime());
	}

	public static long currentTimeMillis() {
		return Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();
	}

	public static Date parseIsoDate(String str) {
		String s = str;
		// Empty input returns the current instant rather than an error.
		if (s.equals("")) return new Date();
		try {
			SimpleDateFormat sdf = isoUtcFormat;
			// The quoted 'Z' is a literal, not a zone, so the time is read as UTC.
			sdf.setTimeZone(TimeZone.getTimeZone("utc"));
			return isoUtcFormat.parse(s);
		} catch (ParseException e) {
			return new Date();
		}
	}

	public static String formatParsedIso(String str, SimpleDateFormat format) {
		Date date = parseIsoDate(str);
		return format.format(date);
	}

	public static String formatIso(Date date) {
		return isoUtcFormat.format(date);
	}

	public static String formatWith(Date date, SimpleDateFormat format) {
		return format.format(date);
	}

	public static String getRelativeTime(long nowMs, Date past) {
		// Whole seconds, truncated. A gap of 125,000 ms gives 125 s, under 3600, so min = 2 and
		// the result is the 2-minutes-ago label.
		int span = (int) ((nowMs - past.getTime()) / 1000);
		if (span < 3600) {
			int min = span / 60;
			// A gap under 60 s gives min 0 and the just-now label.
			if (min == 0) return "剛剛";
			else return min + "分鐘前";
		}
		Date nowDate = new Date(nowMs);
		// midnight at the start of the current day
		long todayStart = nowMs - 1000 * (
			  3600 * nowDate.getHours()
			+ 60 * nowDate.getMinutes()
			+ nowDate.getSeconds());
		long ms = past.getTime();
		// Example: now 10:30, past 08:00 the same day. The span is 9000 s, over an hour, and ms is
		// at or after todayStart, so the label is today plus 08:00.
		if (ms >= todayStart) return "今天 " + formatWith(past, hourMinuteFormat);
		// Yesterday covers the full 24 hours before todayStart.
		if (ms >= todayStart - 24L*3600*1000) return "昨天 " + formatWith(past, hourMinuteFormat);
		// Up to six days (518,400 s) shows the weekday label and time; anything older shows
		// year/month/day and time.
		if (span <= 6 * 86400) return getWeekdayLabel(past) + formatWith(past, hourMinuteFormat);
		else return formatWith(past, dateTimeFormat);
	}

	public static String getRelativeTimeFromNow(Date past) {
		long now = currentTimeMillis();
		return getRelativeTime(now, past);
	}

	public static String getWeekdayChar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
		default: return "";
		case Calendar.MONDAY: return "一";
		case Calendar.TUESDAY: return "二";
		case Calendar.WEDNESDAY: return "三";
		case Calendar.THURSDAY: return "四";
		case Calendar.FRIDAY: return "五";
		case Calendar.SATURDAY: return "六";
		case Calendar.SUNDAY: return "日";
		}
	}

	public static String formatUtc(Date date) {
		// Null gives an empty string instead of throwing.
		if (date == null) return "";
		SimpleDateFormat sdf = isoUtcFormat;
		sdf.setTimeZone(TimeZone.getTimeZone("utc"));
		return sdf.format(date);
	}

	public static String formatCalendarIso(Calendar cal) {
		SimpleDateFormat sdf = isoUtcFormat;
		return sdf.format(cal.getTime());
	}

	/**
	 * Mutates the given calendar in place, zeroing the time fields to midnight in its time zone,
	 * and returns the same object.
	 */
	public static Calendar truncateToDay(Calendar cal) {
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		return cal;
	}

	public static String formatYmd(Date date) {
		return slashDateFormat.format(date);
	}
}
