/*
 * Holds telemetry settings read from ta_config.ini in the data folder, through one shared instance
 * created when the class is initialised. The constructor builds the path and calls loadData, which
 * opens the file as an IniFile and copies each SETTINGS key into a field via
 * loadPrivateABTAttributes. When no file exists on disk, loadData creates one. saveSettings writes
 * the enable-telemetry flag back, saves the file and records its modification time, so
 * IniFile.isChanged can later spot outside edits. The initial field values act as defaults for
 * keys the file lacks.
 */
package com.dralevel.ta.application.configuration;

import java.io.File;

/**
 * The class contains telemetry configurations stored in ta_config.ini.
 * 
 *
 */
public final class CommonConfigurations extends AbstractConfiguration
{
    protected static final String DEFAULT_TRACKING_ID = "UA-XXXXXXXXX-X";
    
    private final static CommonConfigurations instance = new CommonConfigurations();
    
    private boolean enableTelemetry = true;
    private String telemetryLogPath = "";
    private String numOfConnTele = "";
    /**
     * The value "3" is kept when the file has no "telemetry scheduler time" key.
     */
    private String schedulerTime = "3";

    private String waitingInteractTime = "";
    private String trackIdTele = DEFAULT_TRACKING_ID;

    public static CommonConfigurations getInstance()
    {
        return instance;
    }
    
    private CommonConfigurations()
    {
        String configPath = BaseConfig.getDataFolder() + File.separator + "ta_config.ini";
        loadData(configPath);

    }
    
    /**
     * Load config file
     * @param fileConfig 
     */
    public void loadData(String fileConfig)
    {
        // With a null path, abtIniFile stays unset, so every base-class getter returns its default
        // and every setter does nothing.
        if (fileConfig != null)
        {
            File ciniFile = new File(fileConfig);
            abtIniFile = new IniFile(ciniFile);
            loadPrivateABTAttributes();

            // This check runs after loading, so a missing file is first filled from field defaults
            // and then created on disk by saveSettings.
            if (!abtIniFile.isIniFileExist())
            {
                this.saveSettings();
            }
        }

    }

    @Override
    protected void loadPrivateABTAttributes()
    {
        if (abtIniFile == null) 
        {
            return;
        }
        
        // Each field's current value is passed as the default, so a key absent from the file keeps
        // what the field already holds. A key present with an empty value yields "" rather than
        // the default.
        enableTelemetry = getABTValue("SETTINGS", "enable telemetry", enableTelemetry);
        trackIdTele = getABTValue("SETTINGS", "telemetry ga track id", trackIdTele);
        telemetryLogPath = getABTValue("SETTINGS", "telemetry log path", telemetryLogPath);
        numOfConnTele = getABTValue("SETTINGS", "telemetry number connections", numOfConnTele);
        schedulerTime = getABTValue("SETTINGS", "telemetry scheduler time", schedulerTime);

        waitingInteractTime = getABTValue("SETTINGS", "telemetry waiting interact time", waitingInteractTime);
    }

    @Override
    protected void writePrivateABTAttributes()
    {
        if (abtIniFile == null)
        {
            return;
        }

        // Stages the flag in memory without saving; saveSettings performs the save.
        setABTValue("SETTINGS", "enable telemetry", enableTelemetry);
    }

    /**
     * Save values for model back to ini file.
     */
    public void saveSettings()
    {
        if(abtIniFile == null)
        {
            return;
        }
        
        this.writePrivateABTAttributes();

        abtIniFile.save();
        // The time is recorded after the save, so the write just made does not count as an outside
        // change.
        abtIniFile.setLastModifiedDate();
    }
    
    public boolean isEnableTelemetry()
    {
        return enableTelemetry;
    }

    public void setEnableTelemetry(boolean enableTelemetry)
    {
        this.enableTelemetry = enableTelemetry;
    }

    public String getTelemetryLogPath()
    {
        return telemetryLogPath;
    }

    public void setTelemetryLogPath(String telemetryLogPath)
    {
        this.telemetryLogPath = telemetryLogPath;
    }

    public String getNumOfConnTele()
    {
        return numOfConnTele;
    }

    public void setNumOfConnTele(String numOfConnTele)
    {
        this.numOfConnTele = numOfConnTele;
    }
    
    public String getTrackIdTele()
    {
        return trackIdTele;
    }

    public void setTrackIdTele(String trackIdTele)
    {
        this.trackIdTele = trackIdTele;
    }

    public String getSchedulerTime()
    {
        return schedulerTime;
    }

    public void setSchedulerTime(String schedulerTime)
    {
        this.schedulerTime = schedulerTime;
    }
    
    public String getWaitingInteractTime()
    {
        return waitingInteractTime;
    }

    public void setWaitingInteractTime(String waitingInteractTime)
    {
        this.waitingInteractTime = waitingInteractTime;
    }
}
