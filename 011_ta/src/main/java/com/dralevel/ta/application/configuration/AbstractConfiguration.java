package com.dralevel.ta.application.configuration;

/**
 * Base class for configurations backed by an ini file.
 *
 */
public abstract class AbstractConfiguration
{
    /**
     * Transient, so a serialized configuration comes back with this field null. Every getter then
     * returns its default and every setter does nothing until a file is assigned again.
     */
    protected transient IniFile abtIniFile;

    /**
     * Load configurations from ini file to model class
     */
    protected abstract void loadPrivateABTAttributes();

    /**
     * Write configurations into ini file
     */
    protected abstract void writePrivateABTAttributes();

    /**
     * Get value of the specified key
     *
     * @param section name of section
     * @param key name of key
     * @param defaultValue value if the specified key is not set
     * @return value if the specified key is set, defaultValue for the specified key otherwise
     */
    public boolean getABTValue(String section, String key, boolean defaultValue)
    {
        // Without a file the caller's default is returned unchanged, so a subclass field keeps its
        // initializer value.
        if (abtIniFile == null){
            return defaultValue;
        }
        else
            return abtIniFile.getValue(section, key, defaultValue);
    }

    /**
     * Get value of the specified key
     *
     * @param section name of section
     * @param key name of key
     * @param defaultValue value if the specified key is not set
     * @return value if the specified key is set, defaultValue for the specified key otherwise
     */
    public int getABTValue(String section, String key, int defaultValue)
    {
        if (abtIniFile == null){
            return defaultValue;
        }
        else
            return abtIniFile.getValue(section, key, defaultValue);
    }

    /**
     * Get value of the specified key
     *
     * @param section name of section
     * @param key name of key
     * @param defaultValue value if the specified key is not set
     * @return value if the specified key is set, defaultValue for the specified key otherwise
     */
    public double getABTValue(String section, String key, double defaultValue)
    {
        if (abtIniFile == null){
            return defaultValue;
        }
        else
            return abtIniFile.getValue(section, key, defaultValue);
    }

    /**
     * Get value of the specified key
     *
     * @param section name of section
     * @param key name of key
     * @param defaultValue value if the specified key is not set
     * @return value if the specified key is set, defaultValue for the specified key otherwise
     */
    public float getABTValue(String section, String key, float defaultValue)
    {
        if (abtIniFile == null){
            return defaultValue;
        }
        else
            return abtIniFile.getValue(section, key, defaultValue);
    }

    /**
     * Get value of the specified key
     *
     * @param section name of section
     * @param key name of key
     * @param defaultValue value if the specified key is not set
     * @return value if the specified key is set, defaultValue for the specified key otherwise
     */
    public String getABTValue(String section, String key, String defaultValue)
    {
        // With a file, a key that is missing from the file yields defaultValue. A key present with
        // an empty value yields "".
        if (abtIniFile == null){
            return defaultValue;
        }
        else
            return abtIniFile.getValue(section, key, defaultValue);
    }

    /**
     * Assign value for key without saving ini file.
     * 
     * @param section
     * @param key
     * @param value
     */
    public void setABTValue(String section, String key, String value) 
    {
        // Changes only the in-memory map; the file on disk keeps its old content until
        // IniFile.save runs.
        if (abtIniFile != null) {
            abtIniFile.writeValue(section, key, value, false);
        }
    }

    /**
     * Assign value for key without saving ini file.
     * 
     * @param section
     * @param key
     * @param value
     */
    public void setABTValue(String section, String key, float value) 
    {
        if (abtIniFile != null) {
            abtIniFile.writeValue(section, key, value, false);
        }
    }
    
    /**
     * Assign value for key without saving ini file.
     * 
     * @param section
     * @param key
     * @param value
     */
    public void setABTValue(String section, String key, int value) 
    {
        if (abtIniFile != null) {
            abtIniFile.writeValue(section, key, value, false);
        }
    }

    /**
     * Assign value for key without saving ini file.
     * 
     * @param section
     * @param key
     * @param value
     */
    public void setABTValue(String section, String key, boolean value) 
    {
        if (abtIniFile != null) {
            abtIniFile.writeValue(section, key, value, false);
        }
    }
    
    /**
     * Assign value for key and save ini file base on parameter.
     * 
     * @param section
     * @param key
     * @param value
     * @param save
     */
    public void setABTValue(String section, String key, String value, boolean save) 
    {
        // With save true, the whole file is rewritten from memory, including every earlier unsaved
        // change.
        if (abtIniFile != null) {
            abtIniFile.writeValue(section, key, value, save);
        }
    }
    
    /**
     * Assign value for key and save ini file.
     * 
     * @param section
     * @param key
     * @param value
     * @param save
     */
    public void setABTValue(String section, String key, int value, boolean save) 
    {
        if (abtIniFile != null) {
            abtIniFile.writeValue(section, key, value, save);
        }
    }
    
    /**
     * Assign value for key and save ini file.
     * 
     * @param section
     * @param key
     * @param value
     * @param save
     */
    public void setABTValue(String section, String key, boolean value, boolean save) 
    {
        if (abtIniFile != null) {
            abtIniFile.writeValue(section, key, value, save);
        }
    }

}
