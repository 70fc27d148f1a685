package com.dralevel.ta.core.utils;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Static date and time helpers. A new SimpleDateFormat is created on each call because instances
 * of that class must not be shared across threads.
 */
public final class DateUtils {
    private static final Logger LOG = LoggerUtils.getLogger(DateUtils.class);

    public static final String ET_DATETIME_FORMAT = "EEE MMM dd HH:mm:ss z yyyy";
    public static final String DATETIME_FORMAT_FIELD_QC = "E MMM dd HH:mm:ss Z yyyy";
    public static final String QC_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_US = "MMM d, yyyy";

    public static final String DATETIME_FORMAT_UTC = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String ARGUMENT_DEFAULT_DATE_FORMAT = "mm/dd/yyyy";
    public static final String DATETIME_FORMAT_TA_MILISECOND = "yyyy-MM-dd HH:mm:ss.SSS";

    public static final String DATETIME_TRAVELING_FORMAT = "MM/dd/yyyy HH:mm:ss.SSS";
    public static final String DATE_TRAVELING_FORMAT = "MM/dd/yyyy";
    /**
     * The trailing Z is a numeric offset such as +0700, the form produced by getCurrentUTC.
     */
    public static final String DATETIME_TRAVELING_FORMAT_UTC = "MM/dd/yyyy HH:mm:ss.SSSZ";
    public static final String DATETIME_FORMAT_2 = "yyyy-MM-dd HH:mm:ss";
    public static final String DATETIME_FORMAT_3 = "yyyy-MM-dd HH-mm-ss";
    public static final String DATETIME_FORMAT_11 = "yyyy-MM-dd HH:mm:ss.S";
    public static final String DATETIME_FORMAT_16 = "yyyy-MM-dd HH:mm:ss.SS";
    public static final String DATETIME_FORMAT_13 = "MM/dd/yyyy HH:mm:ss.S";
    public static final String DATETIME_FORMAT_14 = "MM/dd/yyyy HH:mm:ss.SS";
    public static final String DATETIME_FORMAT_15 = "MM-dd-yyyy";
    public static final String DATETIME_FORMAT_5 = "yyyy-MMM-dd HH-mm-ss";
    public static final String DATETIME_FORMAT_6 = "MM/dd/yyyy HH:mm:ss";
    public static final String DATETIME_FORMAT_7 = "MM/dd/yyyy";
    public static final String DATETIME_FORMAT_8 = "yyyy-MM-dd";
    public static final String DATETIME_FORMAT_9 = "yyyy-MM-dd-HH-mm-ss-SSS";
    /**
     * kk is the 1-24 hour, so midnight prints as 24.
     */
    public static final String DATETIME_FORMAT_10 = "MM/dd/yyyy kk:mm:ss";
    public static final String DATETIME_FORMAT_12 = "yyyy-MM-dd hh.mm.ss.SSS";
    /**
     * Offset zero, used for all the ...Z methods.
     */
    public static final ZoneId zoneZ = ZoneId.of("Z");
    public static final String DATETIME_FOLDER_EXPORT_RESULT_FORMAT = "MM_dd_yyyy_HH_mm_ss";
    public static final String TODAY_FOLDER_EXPORT_RESULT_FORMAT = "MM_dd_yyyy";

    /**
     * Get distance between two dates in second.
     *
     * @param startDate
     * @param endDate
     * @return Seconds between two specified dates, rounded up.
     */
    public static long distance(Date startDate, Date endDate) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(startDate);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(endDate);

        long t1 = cal1.getTimeInMillis();
        long t2 = cal2.getTimeInMillis();

        // Java division truncates toward zero, and a positive remainder adds one second. So 1500
        // ms gives 2 and 2000 ms gives 2. For a negative span the remainder is negative, so -1500
        // ms gives -1.
        return ((t2 - t1) / 1000) + (((t2 - t1) % 1000 > 0) ? 1 : 0);
    }

    /**
     * Get {@code SimpleDateFormat} of the given pattern.
     * @return
     */
    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    public static DateTimeFormatter getDateTimeFormatter(String pattern) {
        return DateTimeFormatter.ofPattern(pattern);
    }

    /**
     * Method to get date-time information from a time server.
     *
     * @return Calendar with the date and time parsed from the server, shifted by the local GMT offset
     */
    public static final GregorianCalendar getAtomicTime(final String automictimeServer) throws IOException {

        BufferedReader in = null;
        try {
            final URL url = new URL(automictimeServer);
            final URLConnection conn = url.openConnection();
            // Connect and read each give up after 5000 ms with an IOException. The finally block
            // closes the reader on every path.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String atomicTime;
            while ((atomicTime = in.readLine()).indexOf("*") <= -1) ;

            final String[] fields = atomicTime.split(" ");

            final GregorianCalendar calendar = new GregorianCalendar();

            // parse Date
            final String[] date = fields[1].split("-");

            // The two-digit year is taken as 20xx, so "24" becomes 2024.
            calendar.set(Calendar.YEAR, 2000 + Integer.parseInt(date[0]));
            calendar.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[2]));

            // parse time
            final int gmt = getGMT();
            final String[] time = fields[2].split(":");
            // The hour can go past 23. GregorianCalendar is lenient by default and rolls it into
            // the next day, so 22 + 3 = 25 becomes 01:00 on the following day. MILLISECOND is
            // never set and keeps its value from the current time.
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]) + gmt);
            calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            calendar.set(Calendar.SECOND, Integer.parseInt(time[2]));
            return calendar;
        } catch (IOException e) {
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Method to get current GMT, by following Daylight Saving Time
     *
     * @return current GMT
     */
    public static int getGMT() {
        final TimeZone tz = TimeZone.getDefault();
        // The zone's DST savings are always added to the raw offset. Integer division then drops
        // any part hour toward zero, so a raw +5:30 with no DST gives 5.
        final int gmt = (tz.getRawOffset() + tz.getDSTSavings()) / (3600 * 1000);
        return gmt;
    }

    /**
     * Format the date time from TA to QC.
     *
     * @param dateTA
     * @return
     */
    public static String convertDateTAtoQC(String dateTA, String etDateFormat) {
        String returnDate = "";
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        SimpleDateFormat formatter = new SimpleDateFormat(etDateFormat);
        try {
            // The TA millisecond form is tried first, then MM/dd/yyyy. When neither parses, the
            // result is an empty string.
            date = (Date) sdf.parseObject(dateTA);
        } catch (ParseException e) {
            sdf = new SimpleDateFormat("MM/dd/yyyy");
            try {
                date = (Date) sdf.parseObject(dateTA);
            } catch (ParseException e1) {
                LOG.error(String.format("convertDateTAtoQC(%s, %s)", dateTA, etDateFormat), e);
            }
        }
        if (date != null) {
            returnDate = formatter.format(date);
        }
        return returnDate;
    }

    /**
     * Gets date's year.
     *
     * @param zonedDateTime
     * @return
     */
    public static String getYear(ZonedDateTime zonedDateTime) {
        return CoreUtils.toString(zonedDateTime.getYear());
    }

    /**
     * Gets the short month name with default locale.
     *
     * @param zonedDateTime
     * @return
     */
    public static String getShortMonthName(ZonedDateTime zonedDateTime) {
        // The month name follows the JVM default locale.
        return getDateTimeFormatter("MMM").format(zonedDateTime);
    }

    /**
     * Gets short month name with default locale.
     *
     * @param date
     * @return
     */
    public static String getShortMonthName(Date date) {
        return new SimpleDateFormat("MMM").format(date);
    }

    /**
     * Gets date's month.
     *
     * @param date
     * @return
     */
    public static String getMonth(Object date) {
        return new SimpleDateFormat("MM").format(date);
    }

    public static String getDay(Object date) {
        return new SimpleDateFormat("dd").format(date);
    }

    /**
     * Gets date's year.
     *
     * @param date
     * @return
     */
    public static String getYear(Date date) {
        return new SimpleDateFormat("yyyy").format(date);
    }

    public static String getYear(Object date) {
        return new SimpleDateFormat("yyyy").format(date);
    }

    /**
     * Gets date formatted information
     *
     * @param revision
     * @return
     */
    public static String getDateInformation(long revision) {
        try {
            // In SimpleDateFormat, "SS" prints milliseconds with at least two digits: 5 ms shows
            // as "05" and 123 ms as "123".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SS");
            return formatter.format(new Date(revision)) + " (" + revision + ")";
        } catch (Exception e) {
            LOG.error(String.format("getDateInformation(%d)", revision), e);
            return "";
        }
    }

    /**
     * Converts Timestamp datetime value into long value.
     *
     * @param timestamp
     * @return
     */
    public static long convertTimestampZToLong(Timestamp timestamp) {
        // A result of 0 means either the epoch or a failure, because any exception is logged and
        // swallowed.
        long value = 0;
        try {
            LocalDateTime localDateTime = timestamp.toLocalDateTime();
            // The Timestamp's wall-clock fields are read as UTC, whatever the JVM default zone.
            // This is the inverse of toTimestampZ: "1970-01-01 00:00:00.0" gives 0.
            OffsetDateTime offsetDateTime = OffsetDateTime.of(localDateTime, ZoneOffset.UTC);
            value = offsetDateTime.toInstant().toEpochMilli();
        } catch (Exception ex) {
            LOG.error(String.format("convertTimestampZToLong(%s)", timestamp), ex);
        }
        return value;
    }

    /**
     * Converts Timestamp string into long value.
     *
     * @param timestamp
     * @return
     */
    public static long convertTimestampZToLong(String timestamp) {
        long value = 0;
        try {
            timestamp = correctFormatForJavaDB(timestamp);
            Timestamp datetime = Timestamp.valueOf(timestamp);
            value = convertTimestampZToLong(datetime);
        } catch (Exception ex) {
            LOG.error(String.format("convertTimestampZToLong(%s)", timestamp), ex);
        }
        return value;
    }

    private static String correctFormatForJavaDB(String timestamp) {
        // Only strings with no '-' are rewritten. They are read as MM/dd/yyyy and emitted at
        // midnight as "yyyy-MM-dd HH:mm:ss", a shape Timestamp.valueOf accepts. "06/15/2017"
        // becomes "2017-06-15 00:00:00".
        if (StringUtils.isNotBlank(timestamp) && timestamp.indexOf("-") == -1) {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = dateFormat.parse(timestamp);
            } catch (ParseException ex) {
                LOG.error(String.format("correctFormatForJavaDB(%s)", timestamp), ex);
                // The unparsed text is returned as is, and the caller's Timestamp.valueOf then
                // fails and yields 0.
                return timestamp;
            }
            return newDateFormat.format(date);
        } else {
            return timestamp;
        }
    }

    /**
     * Converts long value into Timestamp UTC datetime value.
     *
     * @param milliseconds
     * @return
     */
    public static String convertLongToTimestampZ(long milliseconds) {
        Instant instant = convertLongToInstant(milliseconds);
        // 0 gives "1970-01-01 00:00:00.000".
        return instant.atOffset(ZoneOffset.UTC).format(getDateTimeFormatter(DATETIME_FORMAT_TA_MILISECOND));
    }

    /**
     * Converts long to zoned date time with zone specifies.
     *
     * @param milliseconds
     * @param zoneId
     * @return
     */
    public static ZonedDateTime convertLongToZonedDateTime(long milliseconds, ZoneId zoneId) {
        Instant instant = convertLongToInstant(milliseconds);
        return instant.atZone(zoneId);
    }

    /**
     * Converts long to zoned date time with zone is current on.
     *
     * @param milliseconds
     * @return
     */
    public static ZonedDateTime convertLongToZonedDateTime(long milliseconds) {
        return convertLongToZonedDateTime(milliseconds, ZoneId.systemDefault());
    }

    /**
     * Converts long to Instant.
     *
     * @param milliseconds
     * @return
     */
    public static Instant convertLongToInstant(long milliseconds) {
        return Instant.ofEpochMilli(milliseconds);
    }

    /**
     * Converts long value to Date with zone Z.
     *
     * @param milliseconds
     * @return
     */
    public static Date convertLongToDateZ(long milliseconds) {
        // A Date holds only an instant, so the zone has no effect: this equals new
        // Date(milliseconds).
        Instant instant = convertLongToZonedDateTime(milliseconds, zoneZ).toInstant();
        return Date.from(instant);
    }

    /**
     * Converts current datetime value to long value.
     *
     * @return
     */
    public static long nowZToLong() {
        String now = nowZ();
        // The current time is formatted and then parsed back as UTC, so the result is truncated to
        // whole milliseconds.
        LocalDateTime localDateTime = LocalDateTime.parse(now, getDateTimeFormatter(DATETIME_FORMAT_TA_MILISECOND));
        Instant instant = localDateTime.toInstant(ZoneOffset.UTC);
        return instant.toEpochMilli();
    }

    /**
     * Returns current time with default timezone and format of DATETIME_FORMAT_TA_MILISECOND
     *
     * @return
     */
    public static String now() {
        return now(ZoneId.systemDefault(), DATETIME_FORMAT_TA_MILISECOND);
    }

    public static String now(String format) {
        return now(ZoneId.systemDefault(), format);
    }

    /**
     * Returns current time with Z zone and format of DATETIME_FORMAT_TA_MILISECOND
     *
     * @return
     */
    public static String nowZ() {
        return now(zoneZ, DATETIME_FORMAT_TA_MILISECOND);
    }

    /**
     * Returns current time with Z zone
     *
     * @param format
     * @return
     */
    public static String nowZ(String format) {
        return now(zoneZ, format);
    }

    /**
     * Returns current time with zone and format.
     *
     * @param zoneId
     * @param format
     * @return
     */
    public static String now(ZoneId zoneId, String format) {
        DateTimeFormatter formatter = null;
        try {
            // An invalid pattern falls back to the TA millisecond pattern. The zone is needed
            // because an Instant has no date fields of its own.
            formatter = getDateTimeFormatter(format).withZone(zoneId);
        } catch (Exception e) {
            formatter = getDateTimeFormatter(DATETIME_FORMAT_TA_MILISECOND).withZone(zoneId);
        }
        return formatter.format(Instant.now());
    }

    /**
     * Checks if input datetime value is that format 'yyyy-MM-dd HH:mm:ss.SSS' or not.
     *
     * @param datetime
     * @return TRUE is that format whereas FALSE is not.
     */
    public static boolean isTAFormat(String datetime) {
        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DATETIME_FORMAT_TA_MILISECOND);
            // A false result also writes an error log entry.
            LocalDateTime.parse(datetime, formatter);
            return true;
        } catch (Exception e) {
            LOG.error(String.format("isTAFormat(%s)", datetime), e);
            return false;
        }
    }

    /**
     * Checks if input datetime value is that format 'yyyy-MM-dd HH:mm:ss' or not.
     *
     * @param datetime
     * @return TRUE is that format whereas FALSE is not.
     */
    public static boolean isOldTAFormat(String datetime) {
        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DATETIME_FORMAT_2);
            LocalDateTime.parse(datetime, formatter);
            return true;
        } catch (Exception e) {
            LOG.error(String.format("isOldTAFormat(%s)", datetime), e);
            return false;
        }
    }

    /**
     * Converts from long to string format with specifies format and default zone ID
     *
     * @param datelong
     * @param formatPattern
     * @return
     */
    public static String toStringFormat(long datelong, String formatPattern) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(formatPattern);
        return formatter.format(convertLongToZonedDateTime(datelong));
    }

    /**
     * Converts from long to string format with specifies format and zone ID
     *
     * @param datelong
     * @param formatPattern
     * @return
     */
    public static String toStringFormat(long datelong, String formatPattern, ZoneId zoneId) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(formatPattern);
        return formatter.format(convertLongToZonedDateTime(datelong, zoneId));
    }

    /**
     * Converts from long to string with format and 'Z' zone
     *
     * @param datelong
     * @param formatPattern
     * @return
     */
    public static String toStringFormatZ(long datelong, String formatPattern) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(formatPattern);
        return formatter.format(convertLongToZonedDateTime(datelong, zoneZ));
    }

    /**
     * Converts from long value to Timetamp UTC format.
     *
     * @param revision
     * @return
     */
    public static Timestamp toTimestampZ(long revision) {
        // The UTC wall-clock time is copied into the Timestamp, so 0 gives "1970-01-01 00:00:00.0"
        // in any JVM zone.
        LocalDateTime local = convertLongToZonedDateTime(revision, zoneZ).toLocalDateTime();
        return Timestamp.valueOf(local);
    }

    /**
     * Converts string value to long with format patten.
     *
     * @param dateStringUTC a datetime format string
     * @param formatPatten
     * @return
     */
    public static long toLong(String dateStringUTC, String formatPatten) {
        DateTimeFormatter formatter = getDateTimeFormatter(formatPatten);
        // ZonedDateTime.parse needs a zone or offset in the text, so the pattern must contain a
        // zone field or this throws.
        ZonedDateTime zDateTime = ZonedDateTime.parse(dateStringUTC, formatter);
        return toLong(zDateTime);
    }

    /**
     * Converts ZonedDateTime to long
     * @param zDateTime
     * @return
     */
    public static long toLong(ZonedDateTime zDateTime){
        return zDateTime.toLocalDateTime().
                atZone(zDateTime.getZone()).
                toInstant().
                toEpochMilli();
    }
    /**
     * Converts string value to long value with format pattern and specifies zone ID.
     * @param dateString
     * @param formatPattern
     * @return
     */
    public static long toLong(String dateString, String formatPattern, ZoneId zoneId){
        // The override zone supplies the zone when the text has none.
        DateTimeFormatter formatter = getDateTimeFormatter(formatPattern).withZone(zoneId);
        ZonedDateTime zDateTime = ZonedDateTime.parse(dateString, formatter);
        return toLong(zDateTime);
    }

    /**
     * Gets current zone UTC offset with text is something like +0700
     *
     * @return
     */
    public static String getCurrentUTC() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("Z");
        return ZonedDateTime.now().format(formatter);
    }

    /**
     * Converts string datetime value to ZonedDateTime.
     *
     * @param dateString datetime value in string
     * @param formatPattern format of dateString
     * @return a ZonedDateTime value if succeed, else, null
     */
    public static ZonedDateTime toZonedDateTime(String dateString, String formatPattern) {
        try {
            DateTimeFormatter formatter = getDateTimeFormatter(formatPattern);
            return ZonedDateTime.parse(dateString, formatter);
        } catch (Exception e) {
            LOG.error(String.format("toZonedDateTime(%s, %s)", dateString, formatPattern), e);
            return null;
        }
    }

    /**
     * Converts string datetime value to LocalDateTime.
     * @param dateString
     * @param formatPattern
     * @return a LocalDateTime value if succeed, else, null
     */
    public static LocalDateTime toLocalDateTime(String dateString, String formatPattern) {
        try {
            DateTimeFormatter formatter = getDateTimeFormatter(formatPattern);
            return LocalDateTime.parse(dateString, formatter);
        } catch (Exception e) {
            LOG.error(String.format("toLocalDateTime(%s, %s)", dateString, formatPattern), e);
            return null;
        }
    }

    /**
     * Converts string datetime value to LocalDate.
     * @param dateString
     * @param formatPattern
     * @return a LocalDate value if succeed, else, null
     */
    public static LocalDate toLocalDate(String dateString, String formatPattern) {
        try {
            DateTimeFormatter formatter = getDateTimeFormatter(formatPattern);
            return LocalDate.parse(dateString, formatter);
        } catch (Exception e) {
            LOG.error(String.format("toLocalDate(%s, %s)", dateString, formatPattern), e);
            return null;
        }
    }

    public static String toStringFormatZ(ZonedDateTime zoneDateTime, String formatPattern) {
        return toStringFormatZ(toLong(zoneDateTime), formatPattern);
    }

    public static String reformatTimeTravelingUTC(String dateStr) {
        if (StringUtils.isBlank(dateStr)) {
            return dateStr;
        }
        // '-' is turned into '/' before splitting. The value must hold at least two separators, or
        // split[1] is out of range. "9-2-2016" becomes "09/02/2016".
        dateStr = dateStr.replaceAll("-", "/").trim();
        String[] split = dateStr.split("/");
        //month
        if (split[0].length() == 1) {
            split[0] = "0" + split[0];
        }
        // day
        if (split[1].length() == 1) {
            split[1] = "0" + split[1];
        }
        dateStr = StringUtils.join(split, "/");

        // The padded length decides the completion: 10 characters, a date only, gets "
        // 00:00:00.000", and 19 characters gets ".000".
        if (dateStr.length() == DATE_TRAVELING_FORMAT.length()) {
            dateStr = dateStr + " 00:00:00.000";
        } else if (dateStr.length() == DATETIME_FORMAT_6.length()) {
            dateStr = dateStr + ".000";
        }

        // This appends the offset in effect now, such as "+0700", and not the offset on the parsed
        // date. That matches the trailing Z of DATETIME_TRAVELING_FORMAT_UTC.
        dateStr = dateStr + getCurrentUTC();
        return dateStr;
    }

    /**
     * @param pattern The pattern describing the date and time format
     * @param date    Date/time object to format
     * @return Formatted date string
     */
    public static String formatDate(Date date, String pattern) {
        return getDateFormat(pattern).format(date);
    }

    /**
     * Method return string date time. A null date is replaced by the current date.
     *
     * @param date - Date object want to get string format
     * @return String datetime in format: 2013-07-07T19:34:15
     */
    public static String formatDateTimeUTC(Date date) {
        if (date == null)
            return formatDateTimeUTC(new Date());

        DateFormat m_ISO8601Local = new SimpleDateFormat(DATETIME_FORMAT_UTC);
        return m_ISO8601Local.format(date);
    }

    /**
     * Find and return first date in the set of input formats for given string and pattern applied
     * If nothing found return null
     *
     * @param dateStr date string
     * @param format  array of format pattern to find
     * @return Date or null
     */
    public static Date convertToDate(String dateStr, String... format) {
        for (int i = 0; i < format.length; i++) {
            // A pattern is tried only when its length equals the input's length. This depends on
            // fixed-width patterns: "yyyy-MM-dd HH:mm:ss.S" (21 characters) matches a value with
            // exactly one fraction digit. The first pattern that parses wins.
            if (dateStr.length() == format[i].length()) {
                Date date = convertStringToDate(dateStr, format[i]);
                if (date != null) {
                    return date;
                }
            }
        }
        return null;
    }

    /**
     * This method will convert by following date pattern
     * If 'format' is NULL then DATETIME_FORMAT_2 will be applied
     *
     * @param dateStr - The date string to be parsed
     * @param format  - the date format to use
     * @return - Return the parsed date, or null if parsing fails
     */
    public static Date convertStringToDate(String dateStr, String format) {
        SimpleDateFormat mySimpleDateFormat;
        if (format == null) {
            mySimpleDateFormat = getDateFormat(DATETIME_FORMAT_2);
        } else {
            mySimpleDateFormat = getDateFormat(format);
        }
        try {
            return mySimpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            LOG.error(String.format("convertStringToDate(%s, %s)", dateStr, format), e);
        }
        return null;
    }

    /**
     * Convert from date format 'yyyy-MM-dd HH:mm:ss' or 'yyyy-MM-dd HH:mm:ss.SSS'
     * to format 'MM/dd/yyyy HH:mm:ss.SSS' is time traveling format.
     * Any other value is returned unchanged; a blank value gives an empty string.
     *
     * @param value - time traveling value
     * @return re-format value
     */
    public static String reformatDate(String value) {
        if (StringUtils.isBlank(value)) {
            return "";
        }
        // Only '-' values of length 23 or 19 are reformatted. Every other value comes back
        // unchanged.
        if (value.contains("-")) {
            Date date = null;
            if (value.length() == DATETIME_FORMAT_TA_MILISECOND.length()) {
                date = convertStringToDate(value, DATETIME_FORMAT_TA_MILISECOND);
            } else if (value.length() == DATETIME_FORMAT_2.length()) {
                date = convertStringToDate(value, DATETIME_FORMAT_2);
            }
            if (date != null) {
                // re-format
                return convertDateToString(date, DATETIME_TRAVELING_FORMAT);
            }
            return value;
        } else {
            return value;
        }
    }

    public static String reformatDate(long revision) {
        Date date = new Date(revision);
        return convertDateToString(date, DATETIME_TRAVELING_FORMAT);
    }

    /**
     * Converts date to string with given date format
     *
     * @param date   - The date to be formatted into a date string
     * @param format - How the date should be formatted
     * @return The formatted date string
     * TODO Should be DateUtils.formatDate(Date date, String pattern) instead
     */
    public static String convertDateToString(Date date, String format) {
        SimpleDateFormat mySimpleDateFormat = getDateFormat(format);
        return mySimpleDateFormat.format(date);
    }

    /**
     * Convert date to %04d-%02d with first 4 digits is year and 2 digits is week index of that year
     *
     * @param date          - date need to format
     * @param days          - minimum number days of week first week start
     * @param dayOfWeekFrom dayOfWeek index which week start from
     * @return year and week index as yyyy-ww
     */
    public static String weekDate(Date date, int days, int dayOfWeekFrom) {
        int year, month, week;

        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.setMinimalDaysInFirstWeek(days);
        cal.setFirstDayOfWeek(dayOfWeekFrom);

        week = cal.get(Calendar.WEEK_OF_YEAR);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;

        // WEEK_OF_YEAR follows the week-based year, but YEAR is the calendar year. A late-December
        // date in week 1 is credited to the next year: with ISO settings, Monday 2018-12-31 gives
        // "2019-01".
        if (month == 12 && week == 1) {
            year++;
        }
        // An early-January date in week 52 or 53 belongs to the previous year: Friday 2021-01-01
        // gives "2020-53" with ISO settings.
        if (month == 1 && week >= 52) {
            year--;
        }
        return String.format("%04d-%02d", year, week);
    }

    /**
     * Format date to iso week date.
     *
     * @param date
     * @return
     */
    public static String isoWeekDate(Date date) {
        // A minimum of four days in the first week and weeks starting on Monday are the ISO 8601
        // week rules.
        return weekDate(date, 4, Calendar.MONDAY);
    }

    /**
     * Method to validate if input date/timestamp value is valid time traveling format
     * The time traveling format might be follow
     * MM/dd/yyyy HH:mm:ss
     * MM/dd/yyyy HH:mm:ss.S
     * MM/dd/yyyy HH:mm:ss.SS
     * MM/dd/yyyy HH:mm:ss.SSS
     * MM/dd/yyyy
     *
     * @param value - date/timestamp value need check
     * @return Date object if value is in valid time traveling format, otherwise returns null object
     */
    public static Date convertToTimeTravelingDate(String value) {
        String[] format = new String[]{
                DATETIME_FORMAT_6,
                DATETIME_FORMAT_13,
                DATETIME_FORMAT_14,
                DATETIME_TRAVELING_FORMAT,
                DATE_TRAVELING_FORMAT
        };
        // Every candidate pattern has a different length, so at most one is tried and the break
        // only ends the loop early. A null value throws here.
        for (int i = 0; i < format.length; i++) {
            if (value.length() == format[i].length()) {
                // try to convert date/time to Date object
                SimpleDateFormat mySimpleDateFormat = getDateFormat(format[i]);
                Date date = convertStringToDate(value, format[i]);
                if (date != null) {
                    // formatting the parsed date back must give the input value again
                    String stringValue = mySimpleDateFormat.format(date);
                    if (stringValue.equals(value)) {
                        return date;
                    } else {
                        // input value is incorrect format, e.g 9/2/2016
                        break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Method to convert from time traveling (revision format mm/dd/yyyy hh:mm:ss.mmm)
     * to long value with default local time zone
     *
     * @param revisionStr
     * @return
     */
    public static long convertTimeTravelingToLong(String revisionStr) {
        Date date = convertToTimeTravelingDate(revisionStr);
        if (date != null) {
            // The Date was parsed in the default zone, so reading it back in that zone gives the
            // same instant as date.getTime().
            ZonedDateTime zDateTime = date.toInstant().atZone(ZoneId.systemDefault());
            return toLong(zDateTime);
        }
        return 0;
    }

    /**
     * Creates a date object from a date string and we must know the pattern of that dateString
     *
     * @param dateString       the date string, e.g 06/15/2017 for example
     * @param formatDateString pattern to parse dateString, e.g MM/dd/yyyy for "06/15/2017" dateString
     * @return
     */
    public static Date parseToDate(String dateString, String formatDateString) {
        // On failure the current date is returned, so a bad input looks like a valid date.
        Date result = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatDateString);
            result = sdf.parse(dateString);
        } catch (Exception ex) {
            LOG.error(String.format("parseToDate(%s, %s)", dateString, formatDateString), ex);
        }
        return result;
    }

    /**
     * Gets current date time in a specific format, e.g yyyy-MM-dd for simple date format or
     * dddd, dd MMMM yyyy for a date-time format
     *
     * @param format
     * @return
     */
    public static String getCurrentTime(final String format) {
        final Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    /**
     * Gets current date in UTC with a specific pattern, e.g yyyy-MM-dd
     *
     * @param format
     * @return
     */
    public static String getCurrentTimeUTC(String format) {
        // This formats a LocalDate, so a pattern with time fields such as HH throws.
        LocalDate date = LocalDate.now(ZoneId.of("Z"));
        return DateTimeFormatter.ofPattern(format).format(date);
    }

    /**
     * Converts date object to calendar object.
     *
     * @param date
     * @return
     */
    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Gets an hour from an input date. Note the hour is 24.
     *
     * @param date
     * @return
     */
    public static int getHour(Date date) {
        Calendar calendar = getCalendar(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Gets a minute of an input date.
     *
     * @param date
     * @return
     */
    public static int getMinute(Date date) {
        Calendar calendar = getCalendar(date);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * The number of Months between two dates.
     *
     * @param earlierDate
     * @param laterDate
     * @return
     */
    public static int monthsDiff(Date earlierDate, Date laterDate) {
        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(earlierDate);
        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(laterDate);

        int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
        // Only calendar-month boundaries count, and the day of month is ignored. Jan 31 to Feb 1
        // is 1, Jan 1 to Jan 31 is 0, and the result is negative when the dates are swapped.
        int diffMonth = diffYear * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
        return diffMonth;
    }

    /**
     * Convert date string into long
     */
    public static long convertDateToLong(String date) {
        long value = 0;
        try {
            // The traveling format is tried before the TA format. A value matching neither leaves
            // 0.
            if (isValidDate(date, "MM/dd/yyyy HH:mm:ss.SSS")) {
                SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS");
                Date d = f.parse(date);
                value = d.getTime();
            } else if (isValidDate(date, "yyyy-MM-dd HH:mm:ss.SSS")) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                Date d = f.parse(date);
                value = d.getTime();
            }
        } catch (Exception ex) {
            LOG.error(String.format("convertDateToLong(%s)", date), ex);
        }
        return value;
    }

    public static boolean isValidDate(String date, String format) {
        if (date == null) {
            return false;
        }
        //Set the date validate format
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            // parse(String) succeeds when a leading part of the text parses, so trailing
            // characters do not make this false.
            dateFormat.parse(date.trim());
            return true;
        } catch (ParseException pe) {
            return false;
        }
    }

    /**
     * Converts a date / time string and format to a specific format to a long value (milliseconds).
     *
     * @param sDateTime       A date / time string
     * @param sDateTimeFormat The date / time format to use
     * @return Returns a long value (milliseconds), or the current time if parsing fails
     */
    public static long dateTimeToLong(String sDateTime, String sDateTimeFormat) {
        DateFormat formatter = new SimpleDateFormat(sDateTimeFormat);

        try {
            Date date = formatter.parse(sDateTime);
            return date.getTime();
        } catch (ParseException e) {
            LOG.error(String.format("dateTimeToLong(%s, %s)", sDateTime, sDateTimeFormat), e);
            // A parse failure returns the current time and not an error value.
            return System.currentTimeMillis();
        }
    }

    /**
     * Convert old revision format to MM/dd/yyyy HH:mm:ss.SSS format
     *
     * @param oldRevision
     * @return
     */
    public static String convertFromOldRevision(String oldRevision) {
        if (StringUtils.isBlank(oldRevision)) {
            return "";
        }
        // get old revision
        Date date = convertToDate(oldRevision, DATETIME_FORMAT_2, DATETIME_FORMAT_TA_MILISECOND, DATETIME_FORMAT_16, DATETIME_FORMAT_11);
        if (date != null) {
            return oldRevision = convertDateToString(date, DATETIME_TRAVELING_FORMAT);
        }
        return oldRevision;
    }

    /**
     * The dateFormat must be validated before create SimpleDateFormat object, otherwise error maybe occur when convert
     * value to Date().
     * @param dateFormat
     * @return
     */
    public static boolean isDateFormatValid(String dateFormat) {
        char[] arrDateFormat = dateFormat.toCharArray();
        for (int i = 0; i < arrDateFormat.length; i++) {
            char ch = arrDateFormat[i];
            // Only d, m and y in either case and the separators / - . , and space are accepted.
            // Any other letter, such as H or s, fails at once.
            if (!(ch == 'D' || ch == 'd') && !(ch == 'M' || ch == 'm') && !(ch == 'Y' || ch == 'y') &&
                    !(ch == '/' || ch == '-' || ch == '.' || ch == ',' || ch == ' ')) {
                return false;
            } else {
                //If a separator is followed by another separator - Return false
                if (ch == '/' || ch == '-' || ch == '.' || ch == ',' || ch == ' ') {
                    // Two separators in a row are rejected, and so is a separator in the last
                    // position.
                    if (i < arrDateFormat.length - 1) {
                        char nextChar = arrDateFormat[i + 1];
                        if (nextChar == '/' || nextChar == '-' || nextChar == '.' || nextChar == ',' || nextChar == ' ') {
                            return false;
                        }
                    } else if (i == arrDateFormat.length - 1 || i == 0) { //If a separator is at the last position - Return false
                        if (ch == '/' || ch == '-' || ch == '.' || ch == ',' || ch == ' ') {
                            return false;
                        }
                    }
                }
            }
        }

        //Check for year
        int numY = (countCharacters('y', dateFormat) + countCharacters('Y', dateFormat));
        // The y's, counted in both cases, must number exactly 4 or exactly 2 and sit in one
        // contiguous lowercase run. "yyyy" passes, "YYyy" fails.
        if ((numY == 4 && (dateFormat.indexOf("yyyy") != -1)) || (numY == 2 && (dateFormat.indexOf("yy") != -1))) {
            //OK
        } else {
            return false;
        }
        //Check for month
        int numM = (countCharacters('m', dateFormat) + countCharacters('M', dateFormat));
        // A lowercase 'm' is treated as month, not minute. It is upper-cased below before
        // SimpleDateFormat checks the pattern.
        if ((numM == 4 && ((dateFormat.indexOf("mmmm") != -1) || dateFormat.indexOf("Mmmm") != -1 || dateFormat.indexOf("MMMM") != -1)) ||
                (numM == 3 && ((dateFormat.indexOf("mmm") != -1) || dateFormat.indexOf("Mmm") != -1 || dateFormat.indexOf("MMM") != -1)) ||
                (numM == 2 && (dateFormat.indexOf("mm") != -1)) ||
                (numM == 1 && (dateFormat.indexOf("m") != -1))) {
            //OK
        } else {
            return false;
        }
        //Check for day of month
        int numD = (countCharacters('d', dateFormat) + countCharacters('D', dateFormat));
        if ((numD == 4 && ((dateFormat.indexOf("dddd") != -1) || (dateFormat.indexOf("Dddd") != -1) || (dateFormat.indexOf("DDDD") != -1))) ||
                (numD == 3 && ((dateFormat.indexOf("ddd") != -1) || (dateFormat.indexOf("Ddd") != -1) || (dateFormat.indexOf("DDD") != -1))) ||
                (numD == 2 && (dateFormat.indexOf("dd") != -1)) ||
                (numD == 1 && (dateFormat.indexOf("d") != -1))) {
            //OK
        } else {
            return false;
        }
        // SimpleDateFormat reads 'D' as day of year, 'm' as minute and 'Y' as week year, so they
        // are normalised to d, M and y before the final check. A null dateFormat throws at
        // toCharArray.
        dateFormat = dateFormat.replaceAll("D", "d");
        dateFormat = dateFormat.replaceAll("m", "M");
        dateFormat = dateFormat.replaceAll("Y", "y");
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
            return true;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    public static String convertDateFormat(String dateFormat) {
        int numD = (countCharacters('d', dateFormat) + countCharacters('D', dateFormat));
        // With more than two d's in total, every d or D becomes E, the day-name letter, including
        // any shorter run. "dddd mm/yyyy" becomes "EEEE MM/yyyy".
        if (numD > 2) {
            dateFormat = dateFormat.replaceAll("d", "E");
            dateFormat = dateFormat.replaceAll("D", "E");
        }
        dateFormat = dateFormat.replaceAll("m", "M");
        return dateFormat;
    }

    /**
     * @param ch - character to count
     * @param str  - string to search within
     * @return number of occurrence in string
     */
    public static int countCharacters(char ch, String str) {
        if (str == null) {
            return 0;
        }
        int counter = 0;
        for (int i = 0; i < str.length(); i++) {
            if (ch == str.charAt(i)) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Format execute duration
     *
     * @param msec milliseconds
     * @return
     */
    public static String formatDuration(long msec) {
        // Hours are not wrapped at 24, and leftover milliseconds are dropped. 90061000 ms gives
        // "25:01:01".
        long hours = msec / (1000 * 60 * 60);
        msec -= hours * (1000 * 60 * 60);
        long mins = msec / (1000 * 60);
        msec -= mins * (1000 * 60);
        long sec = msec / 1000;
        msec -= sec * 1000;

        return String.format("%02d:%02d:%02d", hours, mins, sec);
    }

    /**
     * Changes the date/time format of a given string to another one.
     *
     * @param strToConvert The given string which needs changing from one date/time format to another one.
     * @param oldFormat    The current date/time format of the given string.
     * @param newFormat    The new date/time format to which the given string will change.
     * @return {@link String} The string with the new date/time format.
     */
    public static String convertTimeFormat(String strToConvert, SimpleDateFormat oldFormat, SimpleDateFormat newFormat) {
        String newString = "";
        if (StringUtils.isNotBlank(strToConvert)) {
            try {
                // An empty string is returned for blank input and for any parse or format failure.
                newString = newFormat.format(oldFormat.parse(strToConvert));
            } catch (Exception e) {
                LOG.error(String.format("convertTimeFormat(%s, %s, %s)", strToConvert, oldFormat, newFormat), e);
            }
        }
        return newString;
    }
}
