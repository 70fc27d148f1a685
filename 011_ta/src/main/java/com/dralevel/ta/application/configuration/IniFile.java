/*
 * Keeps an ini file in memory as a sorted map of sections to sorted key/value maps and mirrors it
 * to disk as UTF-8. The constructor reads the file once through loadFile. Section and key names
 * are trimmed and lowercased on every read and write path, so lookups ignore case and surrounding
 * spaces. The typed getValue overloads parse the stored string and fall back to the caller's
 * default when the key is missing or cannot be parsed. writeValue changes the map and saves only
 * on request. setLastModifiedDate and isChanged together detect edits made to the file by another
 * process.
 */
package com.dralevel.ta.application.configuration;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class IniFile implements Serializable
{
    private static final long serialVersionUID = 1083673295440842236L;

    private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.application.configuration.IniFile");

    private static final String UTF8 = "UTF-8";

    protected File iniFile = null;
    /**
     * -1 means no time has been recorded yet; isChanged needs a positive value before it can
     * report a change.
     */
    private long lastModified = -1;
    /**
     * Both levels are TreeMaps, so save writes sections and keys in sorted order.
     */
    protected SortedMap<String, SortedMap<String, String>> values;

    public IniFile(File iniFile)
    {
        this.iniFile = iniFile;
        values = new TreeMap<String, SortedMap<String, String>>();
        loadFile();
    }

    /**
     * Call this method to set the last modified date of the ini file now 
     * (particularly just after loading/saving data from/to the file).
     * 
     * After setting the last modified date, it is possible to check 
     * whether the file has been changed by some other process.
     */
    public void setLastModifiedDate()
    {
        if ( isIniFileExist() )
        {
            lastModified = iniFile.lastModified();
        }
    }

    /**
     * Returns true if the file has been changed from outside the application 
     * after the last modified date was recorded.
     * 
     * Returns false if the ini file is not set or doesn't exist on disk,
     * if the last modified date has not been recorded yet (see setLastModifiedDate()),
     * or if the file's last modified date is unchanged.
     */
    public boolean isChanged()
    {
        boolean retVal = false;
        
        // All three conditions must hold: the file is on disk, a time has been recorded, and the
        // current time differs from it. Until setLastModifiedDate is first called, this yields
        // false.
        if ( isIniFileExist() && lastModified > 0 && iniFile.lastModified() != lastModified )
        {
            retVal = true;
        }
        
        return retVal;
    }

    public void loadFile()
    {
        // A missing file leaves the current map untouched, so values written before the file
        // exists are kept.
        if (!iniFile.exists())
        {
            return;
        }
        
        String currentSection = null;
        // The map is replaced rather than merged, so a reload drops entries that are no longer in
        // the file.
        values = new TreeMap<String, SortedMap<String, String>>();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(iniFile), UTF8)))
        {
            for (String line; (line = br.readLine()) != null;)
            {
                line = line.trim();
                // Lines of three characters or fewer are skipped
                if (line.length() > 3)
                {
                    if (line.charAt(0) == '['
                        && line.charAt(line.length() - 1) == ']')
                    {
                        currentSection = line.substring(1, line.length() - 1).trim().toLowerCase();
                        if (currentSection.length() < 1)
                        {
                            return;
                        }
                        values.put(currentSection, new TreeMap<String, String>());
                    }
                    else if (line.indexOf('=') > 0 && currentSection != null)
                    {
                        // The limit of 2 keeps any later '=' in the value, so "url=a=b" stores
                        // "a=b" under "url". Lines that come before any section header are not
                        // stored.
                        String[] val = line.split("=", 2);
                        if (val.length == 2)
                        {
                            values.get(currentSection).put(val[0].trim().toLowerCase(), val[1].trim());
                        }
                        else
                        {
                            values.get(currentSection).put(val[0].trim().toLowerCase(), "");
                        }
                    }
                    else
                    {
                        // Irregular line
                        logger.debug("irregular line: '{}' in ini file '{}'", line, iniFile);
                    }
                }
            }
        }
        catch (IOException e)
        {
            logger.error("[IniFile->loadFile()]", e);
        }
    }

    public String getValue(String section, String key, String defaultValue)
    {
        // The section name is normalised the same way loadFile and writeValue do it, so "Settings
        // " finds the stored "settings" section.
        Map<String, String> sectionMap = values.get(section.trim().toLowerCase());

        // Extra debug output is written only for this exact pair, which is compared before
        // normalisation and so case-sensitively.
        if ("SETTINGS".equals(section) && "agent port".equals(key))
        {
            logger.debug("Section Map [{}]", sectionMap);
            if (sectionMap != null)
            {
                logger.debug("Port [{}]", sectionMap.get(key.trim().toLowerCase()));
            }
            else
            {
                logger.debug("Default Port [{}]", defaultValue);
            }
        }

        if (sectionMap == null)
        {
            return defaultValue;
        }

        String rt = sectionMap.get(key.trim().toLowerCase());

        // A key present with an empty value returns "" rather than the default.
        return (rt != null ? rt : defaultValue);
    }

    public int getValue(String section, String key, int defaultValue)
    {
        int i = 0;
        int retValue = defaultValue;
        // Passing null as the default tells a missing key apart from a present one. An unparsable
        // value such as "abc" also ends in defaultValue; the double, float and long overloads
        // follow the same pattern.
        String s = getValue(section, key, null);

        if (s != null)
        {
            try
            {
                i = Integer.parseInt(s);
                retValue = i;
            }
            catch (Exception ex)
            {
                retValue = defaultValue;
            }
        }

        return retValue;
    }

    public double getValue(String section, String key, double defaultValue)
    {
        double d = 0;
        double retValue = defaultValue;
        String s = getValue(section, key, null);

        if (s != null)
        {
            try
            {
                d = Double.parseDouble(s);
                retValue = d;
            }
            catch (Exception ex)
            {
                retValue = defaultValue;
            }
        }

        return retValue;
    }

    public float getValue(String section, String key, float defaultValue)
    {
        float f = 0;
        float retValue = defaultValue;
        String s = getValue(section, key, null);

        if (s != null)
        {
            try
            {
                f = Float.parseFloat(s);
                retValue = f;
            }
            catch (Exception ex)
            {
                retValue = defaultValue;
            }
        }

        return retValue;
    }

    public long getValue(String section, String key, long defaultValue)
    {
        long l = 0;
        long retValue = defaultValue;
        String s = getValue(section, key, null);

        if (s != null)
        {
            try
            {
                l = Long.parseLong(s);
                retValue = l;
            }
            catch (Exception ex)
            {
                retValue = defaultValue;
            }
        }

        return retValue;
    }

    public boolean getValue(final String section, final String key, final boolean defaultValue)
    {
        boolean retValue = defaultValue;
        final String s = getValue(section, key, null);

        if (s != null)
        {
            // The test ignores case: "True", "YES" or "1" give true. Any other stored text,
            // including "" or "0", gives false, and only a missing key yields defaultValue.
            if ( s.trim().toLowerCase().equals("true") || s.trim().toLowerCase().equals("yes") || s.trim().toLowerCase().equals("1") )
            {
                retValue = true;
            }
            else 
            {
                retValue = false;
            }
        }

        return retValue;
    }


    public void writeValue(String section, String key, String value, boolean autosave)
    {
        String currentValue = getValue(section, key, null);

        // The update, and any save, is skipped when the stored string already equals the new one.
        // The comparison uses the untrimmed value, so "x " against a stored "x" is still
        // rewritten.
        if (currentValue != null && currentValue.equals(value))
        {
            return;
        }

        section = section.trim().toLowerCase();

        SortedMap<String, String> sectionMap = values.get(section);

        if (sectionMap == null)
        {
            sectionMap = new TreeMap<String, String>();
            values.put(section, sectionMap);
        }

        // Null is stored as an empty string, which later reads back as "" rather than as a getter
        // default.
        if (value == null)
        {
            value = "";
        }

        sectionMap.put(key.trim().toLowerCase(), value.trim());

        if (autosave)
        {
            save();
        }
    }

    /**
     * This overload always saves immediately.
     */
    public void writeValue(final String section, final String key, final String value)
    {
        writeValue(section, key, value, true);
    }

    public void writeValue(final String section, final String key, final int value, final boolean autosave)
    {
        writeValue(section, key, Integer.toString(value), autosave);
    }

    public void writeValue(final String section, final String key, final float value, final boolean autosave)
    {
        writeValue(section, key, Float.toString(value), autosave);
    }

    public void writeValue(final String section, final String key, final boolean value, final boolean autosave)
    {
        // Booleans are stored as "true" or "false", which the boolean getter reads back correctly.
        writeValue(section, key, (value ? "true" : "false"), autosave);
    }

    public void removeValue(final String section, final String key)
    {
        Map<String, String> sectionMap = values.get(section.trim().toLowerCase());

        if (sectionMap != null)
        {
            sectionMap.remove(key.trim().toLowerCase());
            // A save happens only when the section exists; removing from a missing section changes
            // nothing on disk.
            save();
        }
    }

    /**
     * Overwrites the whole file from the map, and is synchronised on this instance so two saves
     * cannot interleave their output. Sections are written in upper case but lowercased again by
     * loadFile, so names round-trip. Errors are logged, not thrown.
     */
    public synchronized void save()
    {
        try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(iniFile), Charset.forName(UTF8).newEncoder())))
        {
            for (final String section : values.keySet())
            {
                bw.write("[" + section.toUpperCase() + "]");
                bw.write("\n");
                for (final String key : values.get(section).keySet())
                {
                    bw.write(key + "=" + values.get(section).get(key));
                    bw.write("\n");
                }
                bw.flush();
            }
        }
        catch (Exception e)
        {
            logger.error("IniFile.save()", e);
        }
    }

    public Set<String> getKeySet(String section)
    {
        Map<String, String> sectionMap = values.get(section.trim().toLowerCase());

        if (sectionMap == null || sectionMap.size() == 0)
        {
            return new HashSet<String>();
        }

        // Returns the map's own key view, so removing from the returned set removes entries; an
        // empty or missing section gets a fresh empty set instead.
        return sectionMap.keySet();
    }

    public Set<String> getSectionSet()
    {
        return values.keySet();
    }

    public Map<String, String> getPairs(String section)
    {
        // Returns null when the section is absent.
        return values.get(section.trim().toLowerCase());
    }

    public void removeSection(final String section)
    {
        values.remove(section.trim().toLowerCase());
        // Saves even when the section did not exist.
        save();
    }

    public boolean isIniFileExist()
    {
        // Returns false both when no file was given and when the file is not on disk.
        return iniFile != null && iniFile.exists();
    }

}
