/*
 * Converts between Date values and strings, mostly in the compact yyyyMMddHHmmss form, and turns
 * durations in milliseconds or minutes into Chinese display text. Most parsing goes through
 * parseFull and parseWithPattern, and most formatting through formatWithPattern, which builds a
 * new SimpleDateFormat in the CHINA locale on every call. formatRelative instead uses a per-thread
 * formatter from FORMAT_CACHE to compare calendar days. Several methods print and swallow parse
 * errors and return a fallback string rather than throwing.
 */
package com.syretec.workman.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期处理工具
 * 
 */
public class DateFormatter {
	public final static String FORMAT_FULL = "yyyyMMddHHmmss";

	public final static String FORMAT_DATE = "yyyyMMdd";

	public final static String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";

	public final static String FORMAT_TIME = "HH:mm";

	public final static String FORMAT_DASHED = "yyyy---MM---dd---";

	private final static String SEPARATOR = "---";

	/**
	 * Gives each thread its own SimpleDateFormat, because one SimpleDateFormat shared across
	 * threads is not safe for concurrent use.
	 */
	private static final ThreadLocal<SimpleDateFormat> FORMAT_CACHE = new DateFormatFactory();

	/**
	 * An empty or null input returns the current time instead of failing, so every caller of
	 * parseFull sees "now" for an empty string.
	 */
	public static Date parseWithPattern(String format, String dateStr)
			throws ParseException {
		if (TextUtils.isEmpty(dateStr)) {
			return new Date();
		} else {
			SimpleDateFormat simple = new SimpleDateFormat(format, Locale.CHINA);
			return simple.parse(dateStr);
		}
	}

	/**
	 * Returns "" for an empty input before parsing; otherwise the input must be yyyyMMddHHmmss or
	 * a ParseException is thrown.
	 */
	public static String formatParsed(String format, String full)
			throws ParseException {
		if (TextUtils.isEmpty(full))
			return "";

		Date date = parseFull(full);
		return formatWithPattern(format, date);
	}

	public static Date parseFull(String dateStr) throws ParseException {
		return parseWithPattern(FORMAT_FULL, dateStr);
	}

	public static String formatWithPattern(String format, Date date) {
		SimpleDateFormat simple = new SimpleDateFormat(format, Locale.CHINA);
		return simple.format(date);
	}

	public static String formatMillis(String format, long millis) {
		Date date = new Date(millis);
		return formatWithPattern(format, date);
	}

	public static String formatMinute(Date date) {
		return formatWithPattern(FORMAT_MINUTE, date);
	}

	/**
	 * On a parse failure the input string comes back unchanged; an empty input parses as now and
	 * returns the current minute.
	 */
	public static String formatToMinute(String date) {
		try {
			Date d = parseFull(date);
			return formatMinute(d);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return date;
	}

	public static String formatNow(String format) {
		Date date = new Date();
		return formatWithPattern(format, date);
	}

	public static Calendar toCalendar(String dateStr) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseFull(dateStr));
		return calendar;
	}

	/**
	 * 格式化时间：今天HH:mm，昨天HH:mm，yyyy-MM-dd HH:mm
	 * 
	 * @throws ParseException
	 */
	public static String formatRelativeDay(String dateStr)
			throws ParseException {
		// Both dates are reduced to year, month and day fields so that the comparison ignores the
		// time of day.
		Date date = parseFull(dateStr);
		Calendar cale = null;

		// 获取当前要显示时间的年、月、日
		cale = Calendar.getInstance();
		cale.setTime(date);
		int year = cale.get(Calendar.YEAR);
		int month = cale.get(Calendar.MONTH);
		int day = cale.get(Calendar.DATE);

		Date currentDate = new Date();
		// 当前时间
		cale = Calendar.getInstance();
		cale.setTime(currentDate);
		int currentYear = cale.get(Calendar.YEAR);
		int currentMonth = cale.get(Calendar.MONTH);
		// The current day's fields are read before the calendar is moved back one day; moving it
		// first would make today's check compare against yesterday.
		int currentDay = cale.get(Calendar.DATE);
		// 昨天的年、月、日
		cale.add(Calendar.DATE, -1);
		// 今天：直接返回时分
		if (year == currentYear && month == currentMonth
				&& day == currentDay) {
			SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm",
					Locale.CHINA);
			return "今天" + timeSdf.format(date);
		} else if (year == cale.get(Calendar.YEAR) && month == cale.get(Calendar.MONTH)
				&& day == cale.get(Calendar.DATE)) {
			SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm",
					Locale.CHINA);
			return "昨天" + timeSdf.format(date);
		} else
			return formatMinute(parseFull(dateStr));
	}

	/**
	 * 将yyyyMMddHHmmss日期格式转化为相对信息： 多少时间前、1天前 返回结果不包含时分
	 * 
	 * @param dateStr
	 *            时间格式yyyyMMddHHmmss
	 */
	public static String formatRelative(String dateStr) {
		String result = null;
		Date date = null;

		// A bad string returns the input itself instead of a relative text.
		try {
			date = parseFull(dateStr);
			if (date == null) {
				return "Unknown";
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return dateStr;
		}

		// 计算日期相差的天数
		Calendar now = Calendar.getInstance();
		String today = FORMAT_CACHE.get().format(now.getTime());
		String dateDay = FORMAT_CACHE.get().format(date);
		// Both strings come from the same per-thread formatter, so equal strings mean both dates
		// fall in the same formatted period.
		if (today.equals(dateDay)) {
			// For example, a date 30 seconds ago gives 0 hours, so the minute count becomes max(0,
			// 1) and the text is "1分钟前"; 2.5 hours ago gives "2小时前".
			int hourCount = (int) ((now.getTimeInMillis() - date.getTime()) / (3600 * 1000));
			if (hourCount == 0)
				result = Math.max(
						(now.getTimeInMillis() - date.getTime()) / (60 * 1000),
						1) + "分钟前";
			else
				result = hourCount + "小时前";
		} else {
			// Local time zone offsets are added before dividing by 86400000, so inc changes at
			// local midnight.
			long ndate = (date.getTime() + now.getTimeZone().getOffset(date.getTime())) / (1000 * 3600 * 24); // 天数
			long ninc = (now.getTimeInMillis() + now.getTimeZone().getOffset(now.getTimeInMillis())) / (1000 * 3600 * 24); // 天数
			// inc counts local midnights between the date and now: 1 gives "昨天", 2 gives "前天 ", 3
			// to 14 give "3天前" to "14天前", and 15 or more, or a date on a later day, falls back to
			// the formatted date.
			int inc = (int) (ninc - ndate);
			if (inc == 0) {
				// to day, return hour
				int hourCount = (int) ((now.getTimeInMillis() - date.getTime()) / (3600 * 1000));
				if (hourCount == 0)
					result = Math.max(
							(now.getTimeInMillis() - date.getTime())
									/ (60 * 1000), 1)
							+ "分钟前";
				else
					result = hourCount + "小时前";
			} else if (inc == 1) {
				result = "昨天";
			} else if (inc == 2) {
				result = "前天 ";
			} else if (inc > 2 && inc < 15) {
				result = inc + "天前";
			} else {
				// 按照日期返回
				result = FORMAT_CACHE.get().format(date);
			}
		}

		return result;
	}

	/**
	 * Returns the first and last day of the calendar's month as yyyyMMdd; clones keep the caller's
	 * calendar unchanged, and getActualMaximum handles month lengths, so a 30-day month ends on
	 * day 30.
	 */
	public static String[] getMonthRange(Calendar calendar) {
		String[] strs = new String[2];
		Calendar cal_begin = (Calendar) calendar.clone();
		cal_begin.set(Calendar.DATE, cal_begin.getActualMinimum(Calendar.DATE));
		Calendar cal_end = (Calendar) calendar.clone();
		cal_end.set(Calendar.DATE, cal_end.getActualMaximum(Calendar.DATE));
		SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		strs[0] = sd.format(cal_begin.getTime());
		strs[1] = sd.format(cal_end.getTime());
		return strs;
	}

	/**
	 * 
	 * @param millis
	 *            毫秒
	 * @return xx:xx:xx
	 */
	public static String formatHms(long millis) {
		// For example, 3725000 ms gives h=1, m=2 and s=5, so the result is "01:02:05"; hours are
		// not capped at 24, so 100 hours give "100:00:00".
		String output = null;
		long h, m, s;
		try {
			h = millis / (60 * 60 * 1000);
			m = (millis - 60 * 60 * 1000 * h) / (60 * 1000);
			s = (millis - 60 * 60 * 1000 * h - m * 60 * 1000) / 1000;

			String hs = String.format(h < 10 ? "0%d" : "%d", h);
			String ms = String.format(m < 10 ? "0%d" : "%d", m);
			String ss = String.format(s < 10 ? "0%d" : "%d", s);

			output = String.format("%s:%s:%s", hs, ms, ss);
		} catch (Exception e) {
			output = null;
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * 
	 * @param millis
	 *            毫秒
	 * @return xx天 xx:xx:xx
	 */
	public static String formatDhms(long millis) {
		// For example, 90061000 ms gives d=1, h=1, m=1 and s=1, so the result is "01天 01:01:01".
		String output = null;
		long d, h, m, s;
		try {
			d = (millis) / (24 * 60 * 60 * 1000);
			h = (millis - 24 * 60 * 60 * 1000 * d) / (60 * 60 * 1000);
			m = (millis - 24 * 60 * 60 * 1000 * d - h * 60 * 60 * 1000) / (60 * 1000);
			s = (millis - 24 * 60 * 60 * 1000 * d - h * 60 * 60 * 1000 - m
					* 60 * 1000) / 1000;

			String ds = String.format(d < 10 ? "0%d" : "%d", d);
			String hs = String.format(h < 10 ? "0%d" : "%d", h);
			String ms = String.format(m < 10 ? "0%d" : "%d", m);
			String ss = String.format(s < 10 ? "0%d" : "%d", s);

			output = String.format("%s天 %s:%s:%s", ds, hs, ms, ss);
		} catch (Exception e) {
			output = null;
			e.printStackTrace();
		}
		return output;
	}

	public static String formatDays(long millis) {
		// Only the day count reaches the output, so 90061000 ms gives "01天" and anything under one
		// day gives "00天".
		String output = null;
		long d, h, m, s;
		try {
			d = (millis) / (24 * 60 * 60 * 1000);
			h = (millis - 24 * 60 * 60 * 1000 * d) / (60 * 60 * 1000);
			m = (millis - 24 * 60 * 60 * 1000 * d - h * 60 * 60 * 1000) / (60 * 1000);
			s = (millis - 24 * 60 * 60 * 1000 * d - h * 60 * 60 * 1000 - m
					* 60 * 1000)
					/ 1000;

			String ds = String.format(d < 10 ? "0%d" : "%d", d);

			output = String.format("%s天", ds);
		} catch (Exception e) {
			output = null;
			e.printStackTrace();
		}
		return output;
	}

	public static Boolean isSameSecond(Date date1, Date date2) {
		// Both dates are formatted to whole seconds, so dates that differ only in milliseconds
		// count as equal.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		if (format.format(date1).equals(format.format(date2)))
			return true;
		else
			return false;
	}

	/***
	 * 计算时间是以多少分钟为单位
	 * 
	 * @param start
	 *            格式yyyyMMddHHmmss
	 * @param end
	 *            格式yyyyMMddHHmmss
	 */
	public static String formatDurationBetween(String start, String end) {
		// The minute difference is truncated toward zero; a parse failure gives "0分".
		String result = null;
		try {
			Date startdate = DateFormatter.parseFull(start);
			Date enddate = DateFormatter.parseFull(end);
			long minute = (enddate.getTime() - startdate.getTime()) / (60 * 1000);

			result = formatMinutes(minute);

		} catch (ParseException e) {
			e.printStackTrace();
			result = "0分";
		}
		return result;
	}

	/***
	 * 通过计算分钟数，输出成天时分的格式
	 */
	public static String formatMinutes(long minute) {
		// A negative count is returned as "0分钟" without being split.
		String result = "0分钟";

		if (minute >= 0) {
			int day = 0;
			int hour = 0;

			StringBuffer duration = new StringBuffer();
			// For example, 1505 minutes gives day=1, hour=25-24=1 and minute=1505-60-1440=5, so
			// the result is "1天1时5分钟"; zero parts are left out, so 60 gives "1时".
			day = (int) (minute / (24 * 60));
			hour = (int) (minute / 60 - day * 24);
			minute = minute - hour * 60 - day * 24 * 60;

			if (day > 0) {
				duration.append(day + "天");
			}
			if (hour > 0) {
				duration.append(hour + "时");
			}
			if (minute > 0) {
				duration.append(minute + "分钟");
			}

			// Reached when every part is zero, for example for 0 minutes.
			if (TextUtils.isEmpty(duration.toString()))
				duration.append("0分钟");

			result = duration.toString();
		}

		return result;
	}

	/***
	 * 星期名称，与当天相同时返回今天
	 */
	public static String weekdayName(int day, int nowDay) {
		// day and nowDay are Calendar.DAY_OF_WEEK values; a match gives "今天", and so does any
		// value outside SUNDAY to SATURDAY.
		if (day == nowDay)
			return "今天";
		switch (day) {
		case Calendar.SUNDAY:
			return "周日";
		case Calendar.MONDAY:
			return "周一";
		case Calendar.TUESDAY:
			return "周二";
		case Calendar.WEDNESDAY:
			return "周三";
		case Calendar.THURSDAY:
			return "周四";
		case Calendar.FRIDAY:
			return "周五";
		case Calendar.SATURDAY:
			return "周六";
		default:
			return "今天";
		}
	}

}
