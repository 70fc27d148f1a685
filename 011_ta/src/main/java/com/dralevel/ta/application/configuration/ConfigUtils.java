package com.dralevel.ta.application.configuration;

import com.dralevel.ta.language.LanguageManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 *
 * This class is used to provide some functions/methods that can be useful in different classes.
 * 
 */
public final class ConfigUtils
{
    private ConfigUtils()
    {
        // Do not support a constructing method
    }

    public static List<Integer> parseDuplicateHitReductionHour(final String time)
    {
        // value must not be null, because the pattern matcher rejects null. Anything the pattern
        // refuses maps to 23:00.
        if (!isValidDuplicateHitReductionHour(time))
        {
            // Return "23:00" from list
            return Arrays.asList(23, 0);
        }

        String[] hours = time.split(":");
        if (hours == null || hours.length <= 0)
        {
            return Arrays.asList(23, 0);
        }
        else
        {
            if (hours.length == 1)
            {
                return Arrays.asList(Integer.valueOf(hours[0]), 0);
            }
            else
            {
                // A seconds part accepted by the pattern is dropped, e.g. "7:30:15" gives [7, 30].
                // A bare hour gets minute 0, e.g. "7" gives [7, 0].
                return Arrays.asList(Integer.valueOf(hours[0]), Integer.valueOf(hours[1]));
            }
        }
    }
    
    public static IniFile getWSConfigurationPath()
    {
        // Every call builds a new IniFile and reads abt.ini again. Unsaved edits on one instance
        // are invisible to others.
        final File iniFile = new File(BaseConfig.getWSDataFolderPath(), "abt.ini");
        return new IniFile(iniFile);
    }

    /**
     * Get valid duplicate hit reduction hour.
     * 
     * @param value
     *        Duplicate hit reduction hour.
     * @return Defined value
     */
    public static String getValidDuplicateHitReductionHour(final String value)
    {
        if (!isValidDuplicateHitReductionHour(value))
        {
            // Return "23:00" to define value
            return "23:00";
        }

        String[] hours = value.split(":");
        if (hours == null || hours.length <= 0)
        {
            return "23:00";
        }
        else
        {
            if (hours.length == 1)
            {
                return new StringJoiner(":").add(hours[0]).add("0").toString();
            }
            else
            {
                // Seconds are dropped here too: "07:05:30" becomes "07:05".
                return new StringJoiner(":").add(hours[0]).add(hours[1]).toString();
            }
        }
    }

    /**
     * Check value of duplicate hit reduction hour is valid.
     * 
     * @param value
     *        Value of duplicate hit reduction hour.
     * @return
     *         true if the value is valid, if not return false.
     */
    public static boolean isValidDuplicateHitReductionHour(final String value)
    {
        // Hours 0-23 with optional leading zero, then up to two optional ":MM" parts of 00-59. A
        // single-digit minute such as "7:5" is refused.
        final Pattern pattern = Pattern.compile("^([0-1]?[0-9]|[2][0-3])(:[0-5][0-9])?(:[0-5][0-9])?$");
        return pattern.matcher(value).matches();
    }
    
    /**
     * Get valid duplicate hit reduction week days
     * 
     * @param value
     * @return Defined value
     */
    public static String getValidDuplicateHitReductionWeekdays(final String value)
    {
        if (!isValidDuplicateHitReductionWeekdays(value))
        {
            return "1"; //Return "1" to define value
        }
        String[] days = value.split(",");
        // More than seven entries is refused even when they repeat, e.g. "1,2,3,4,5,6,7,1" gives
        // "1".
        if (days == null || days.length <= 0 || days.length > 7)
        {
            return "1";
        }

        // Check if the value of days is outside the range 1-7 then set value 1.
        try
        {
            for (int i = 0; i < days.length; i++)
            {
                // The pattern lets only digits 1-7 through, so the parse can fail only on an empty
                // string, which the pattern accepts. That empty string comes back as "1".
                Integer day = Integer.parseInt(days[i]);
                if (day < 1 || day > 7)
                {
                    return "1";
                }
            }
        }
        catch (NumberFormatException e)
        {
            return "1";
        }

        // Remove same value
        StringJoiner joinerString = new StringJoiner(",");
        // Keeps the first occurrence of each day in its original order, e.g. "3,1,3" becomes
        // "3,1". Blanked slots are skipped.
        for (int i = 0; i < days.length; i++)
        {
            String day = days[i];
            if (StringUtils.isNotBlank(day))
            {
                joinerString.add(day);
                for (int j = i; j < days.length; j++)
                {
                    if (StringUtils.equals(day, days[j]))
                    {
                        days[j] = "";
                    }
                }
            }
        }

        return joinerString.toString();
    }
    
    /**
     * Check value of duplicate hit reduction weekdays is valid.
     * 
     * @param value
     *        Value of duplicate hit reduction weekdays.
     * @return
     *         true if the value is valid, if not return false.
     */
    public static boolean isValidDuplicateHitReductionWeekdays(final String value)
    {
        // Accepts an empty string and a trailing comma. "1,2," splits to ["1","2"], since split
        // drops trailing empty strings.
        final Pattern pattern = Pattern.compile("^([1-7],)*([1-7],)*([1-7],)*([1-7])*$");
        return pattern.matcher(value).matches();
    }
    
    /**
     * Get font name depending on locale
     * 
     * @return
     */
    public static String getEditorFontByLocalize()
    {
        // Exact match on Locale.JAPAN, so a locale of language "ja" with no or another country
        // gets the default font.
        return LanguageManager.getInstance().getLocaleSelection().equals(Locale.JAPAN)
            ? "Microsoft YaHei"
            : "Segoe UI";
    }
    
    /**
     * Get font name for the results depending on locale
     *
     * @return
     */
    public static String getResultFontByLocalize()
    {
        return LanguageManager.getInstance().getLocaleSelection().equals(Locale.JAPAN)
            ? "Microsoft YaHei"
            : "Tahoma";
    }
    
    /**
     * Get font size depending on style
     * 
     * @param value
     * @return 
     */
    public static int getFontSize(final String value)
    {
        
        int fontSize = BaseConfig.getNormalFontSize();
        // value must not be null. Only "Large" in any letter case selects the large size; every
        // other string gives the normal size.
        if(value.equalsIgnoreCase(StyleFont.LARGE.getDescription()))
        {
            fontSize = BaseConfig.getLargeFontSize();
        }
        
        return fontSize;
    }
    
}
