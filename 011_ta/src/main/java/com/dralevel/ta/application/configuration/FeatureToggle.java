package com.dralevel.ta.application.configuration;

import java.io.File;

/**
 * Singleton for getting config controls the displayable features.<br>
 *
 */
public class FeatureToggle
{

  /**
   * Static, and set at most once. The file is read only in the first constructor call and never
   * reloaded.
   */
  private static IniFile iniFile = null;
  private static boolean supportRemoteSession = false;

  private static class FeatureToggleHolder
  {

    private static final FeatureToggle INSTANCE = new FeatureToggle();
  }

  public static FeatureToggle getInstance()
  {
    return FeatureToggleHolder.INSTANCE;
  }

  private FeatureToggle()
  {
    if (iniFile == null)
    {
      iniFile = new IniFile(new File(BaseConfig.getInstallDir() + File.separator + "config",
          "ta.config.ini"));
    }
    loadFeatures();
  }

  private void loadFeatures()
  {
    // A missing file leaves remote session support off. A present file without the key also gives
    // false.
    if (iniFile.isIniFileExist())
    {
      supportRemoteSession = iniFile.getValue("all", "support remote session", false);
    }
  }

  /**
   * Whether remote session features are enabled.
   * 
   * @return: 'true' if enabled, 'false' otherwise
   */
  public boolean isSupportRemoteSession()
  {
    return supportRemoteSession;
  }

}
