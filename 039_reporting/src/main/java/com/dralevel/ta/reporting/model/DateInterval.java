package com.dralevel.ta.reporting.model;

import com.dralevel.ta.core.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds a date interval built from a keyword or from "<date> to <date>". A null from or to means
 * that side has no bound.
 */
public class DateInterval {
	// support some reserve keywords
	final static String TODAY = "today", YESTERDAY = "yesterday",
			THIS_WEEK = "this week", LAST_WEEK = "last week",
			THIS_MONTH = "this month", LAST_MONTH = "last month",
			LAST_3_MONTHS = "last 3 months", BEFORE = "before",
			AFTER = "after", DATE_SPLIT = "to";

	public static final String DELIMETER = "_";

	// list reserve key words
	static List<String> keywordSupports = new ArrayList<String>();
	static {
		keywordSupports.add(TODAY);
		keywordSupports.add(YESTERDAY);
		keywordSupports.add(THIS_WEEK);
		keywordSupports.add(LAST_WEEK);
		keywordSupports.add(THIS_MONTH);
		keywordSupports.add(LAST_MONTH);
		keywordSupports.add(LAST_3_MONTHS);
		keywordSupports.add(BEFORE);
		keywordSupports.add(AFTER);

	}

	public Date getFrom() {
		return from;
	}

	public Date getTo() {
		return to;
	}

	Date from;
	Date to;
	String strExp = "";
	boolean isValid = true;

	/**
	 * An empty interval is invalid, unlike the field default.
	 */
	public DateInterval() {
		from = null;
		to = null;
		strExp = "";
		isValid = false;
	}

	public DateInterval(Date from, Date to, String expression, boolean isValid) {
		this.from = from;
		this.to = to;
		this.strExp = expression;// the key expression.
		this.isValid = isValid;
	}

	public DateInterval(String strExpression) {
		DateInterval interval = getInterval(strExpression);
		this.from = interval.from;
		this.to = interval.to;
		this.strExp = interval.strExp;
		this.isValid = interval.isValid;
	}

	/**
	 * Exact keywords are checked first, then the "before" and "after" prefixes. Anything else is
	 * treated as a range. A null expression throws.
	 */
	private DateInterval getInterval(String strExpression) {
		Date fromDate = null;
		Date toDate = null;
		boolean isValidInterval = true;
		if (strExpression.equals(TODAY)) {
			// From and to are the same instant with the current time of day. Matching later is by
			// calendar day, so the time has no effect.
			Calendar cal = Calendar.getInstance();
			fromDate = cal.getTime();
			toDate = cal.getTime();
		} else if (strExpression.equals(YESTERDAY)) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, -1);
			fromDate = cal.getTime();
			toDate = cal.getTime();
		} else if (strExpression.equals(THIS_WEEK)) {
			// first date of week will be 1 if Sunday is first day of week, or
			// will be
			// 2 if Monday is first day of week
			Calendar currentDate = Calendar.getInstance();
			int firstDayOfWeek = currentDate.getFirstDayOfWeek();
			Calendar startDate = Calendar.getInstance();
			startDate.setTime(currentDate.getTime());
			// For example, with Sunday first (1) and Wednesday today (4): (4+7-1)%7 = 3 days back.
			// The +7 keeps the value non-negative: with Monday first (2) and Sunday today (1),
			// (1+7-2)%7 = 6.
			int days = (startDate.get(Calendar.DAY_OF_WEEK) + 7 - firstDayOfWeek) % 7;
			startDate.add(Calendar.DATE, -days);

			Calendar endDate = Calendar.getInstance();
			endDate.setTime(startDate.getTime());
			endDate.add(Calendar.DATE, 6);

			fromDate = startDate.getTime();
			toDate = endDate.getTime();
		} else if (strExpression.equals(LAST_WEEK)) {
			Calendar cal = Calendar.getInstance();
			// Last week is this week with both ends shifted back 7 days.
			DateInterval thisWeek = getInterval(THIS_WEEK);
			cal.setTime(thisWeek.from);
			cal.add(Calendar.DATE, -7);
			fromDate = cal.getTime();

			cal.setTime(thisWeek.to);
			cal.add(Calendar.DATE, -7);
			toDate = cal.getTime();
		} else if (strExpression.equals(THIS_MONTH)) {
			fromDate = getBeginDateOfMonth(0);
			toDate = getEndDateOfMonth(0);

		} else if (strExpression.equals(LAST_MONTH)) {
			fromDate = getBeginDateOfMonth(-1);
			toDate = getEndDateOfMonth(-1);
		} else if (strExpression.equals(LAST_3_MONTHS)) {
			// Runs from the start of the month three back to the end of last month. The current
			// month is excluded.
			fromDate = getBeginDateOfMonth(-3);
			toDate = getEndDateOfMonth(-1);
		} else if (strExpression.startsWith(BEFORE)) {
			// return all days before a specified date
			fromDate = null;
			// replace removes every "before" in the text, not only the prefix.
			String strDate = strExpression.replace(BEFORE, "").trim();
			toDate = parseStringToDate(strDate);
			if (toDate == null) {
				isValidInterval = false;
			}
		} else if (strExpression.startsWith(AFTER)) {
			// return all days after a specified date
			String strDate = strExpression.replace(AFTER, "").trim();
			fromDate = parseStringToDate(strDate);
			toDate = null;
			if (fromDate == null) {
				isValidInterval = false;
			}
		} else {
			// daterange search, for eg: "<date> to <date>"
			isValidInterval = false;// invalid in case arrValue.length not equals
									// 2
			String[] arrValue = strExpression.split(DATE_SPLIT);
			if (arrValue.length == 2) {
				fromDate = parseStringToDate(arrValue[0].trim());
				toDate = parseStringToDate(arrValue[1].trim());
				if (fromDate != null && toDate != null)
					isValidInterval = true;
			}
		}
		return new DateInterval(fromDate, toDate, strExpression,
				isValidInterval);
	}

	public boolean isValid() {
		return this.isValid;
	}

	// @return: the date of the begin of a specified (or current) month
	// if distance = 0, returns the begin of current month
	// if distance = -1, returns the begin of last month
	private Date getBeginDateOfMonth(int distance) {

		Calendar cal = Calendar.getInstance();
		if (distance != 0)
			cal.add(Calendar.MONTH, distance);
		// The month is added before the day is set, so a clamped day (Mar 31 minus 1 month gives
		// Feb 28/29) is then reset. The time of day is kept.
		cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
		return cal.getTime();
	}

	// @return: the date of the end of a specified (or current) month
	// if distance = 0, returns the end of current month
	// if distance = -1, returns the end of last month
	private Date getEndDateOfMonth(int distance) {

		Calendar cal = Calendar.getInstance();
		if (distance != 0)
			cal.add(Calendar.MONTH, distance);
		// The maximum is read after moving the month, so it is the target month's length, for
		// example 28 or 29 for February.
		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
		return cal.getTime();
	}

	/**
	 * @param str
	 * @return Date type, null if parse string to date unsuccessfully
	 */
	public Date parseStringToDate(String str) {
		SimpleDateFormat dateFormat;
		Date retDate = null;
		try {
			// 1. try parsing "str" to date with "yyyy-MM-dd" format
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// Commas are removed first. "yyyy-MM-dd" is tried before "MM/dd/yyyy", so "01/05/2020"
			// parses only on the second try.
			retDate = dateFormat.parse(str.replace(",", ""));
		} catch (ParseException e) {
			try {
				// 2. if fails with "yyyy-MM-dd" format, try parsing "str" to
				// date with "MM/dd/yyyy" format
				dateFormat = new SimpleDateFormat("MM/dd/yyyy");
				retDate = dateFormat.parse(str.replace(",", ""));
			} catch (ParseException e2) {
				// 3. return null, if fail parsing with the two formats
				retDate = null;
			}
		}

		return retDate;
	}

	public boolean isWithinDateRange(Date aDate) {
		return isWithinDateRange(aDate, this.from, this.to);
	}

	private boolean isWithinDateRange(Date dateToSearch, Date startdate,
			Date enddate) {
		Calendar calstart = Calendar.getInstance();
		// A null bound is not checked. A null dateToSearch is compared as the current date.
		if (startdate != null) {
			calstart.setTime(startdate);
			calstart.set(Calendar.HOUR, 0);
			calstart.set(Calendar.MINUTE, 0);
			calstart.set(Calendar.SECOND, 0);
		}

		Calendar calend = Calendar.getInstance();
		if (enddate != null) {
			calend.setTime(enddate);
			calend.set(Calendar.HOUR, 0);
			calend.set(Calendar.MINUTE, 0);
			calend.set(Calendar.SECOND, 0);
		}

		Calendar calsearch = Calendar.getInstance();
		if (dateToSearch != null) {
			calsearch.setTime(dateToSearch);
			calsearch.set(Calendar.HOUR, 0);
			calsearch.set(Calendar.MINUTE, 0);
			calsearch.set(Calendar.SECOND, 0);
		}

		// Both ends are inclusive and are compared by calendar day through isDateEqual.
		boolean isGreatOrEqualThenStartDate = true;
		if (startdate != null)
			isGreatOrEqualThenStartDate = isDateEqual(calstart.getTime(),
					calsearch.getTime())
					|| calstart.getTime().before(calsearch.getTime());

		boolean isLessOrEqualThenEndDate = true;

		if (enddate != null)
			isLessOrEqualThenEndDate = isDateEqual(calend.getTime(),
					calsearch.getTime()) || calend.getTime()
					.after(calsearch.getTime());

		if (isGreatOrEqualThenStartDate && isLessOrEqualThenEndDate)
			return true;

		return false;
	}

	/**
	 * Equal when year, month and day of month match in the default time zone. The time of day is
	 * ignored.
	 */
	public boolean isDateEqual(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();

		cal1.setTime(date1);
		cal2.setTime(date2);

		if (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
				&& cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE)
				&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
			return true;
		else
			return false;
	}

	// if keyword support
	public static boolean isSupportKeyword(String keyword) {
		// Prefix match, so "before 2020-01-01" is accepted. A null keyword throws.
		for (String str : keywordSupports) {
			if (keyword.startsWith(str))
				return true;
		}

		// Any text containing "to" is accepted without parsing. Acceptance here does not mean the
		// built interval is valid.
		if (keyword.contains("to"))
			return true;

		return false;
	}

	// Appends "_" followed by the current UTC to the keyword, so the query
	// can later be recognized as coming from a date interval.
	public static String addUTC(String keyword) {
		return keyword + DELIMETER + DateUtils.getCurrentUTC();
	}

}
