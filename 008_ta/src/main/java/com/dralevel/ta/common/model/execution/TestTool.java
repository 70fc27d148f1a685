/*
 * Declares what an external test tool entity offers: setup from a BaseConfig, with the option to
 * skip stored INI values, and named on/off options. It also reads and writes INI values and builds
 * a command line from the executable path, script and options.
 */
package com.dralevel.ta.common.model.execution;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;

import java.util.Collection;

public interface TestTool extends Entity {

    void initialize(BaseConfig abtInstance, boolean ignoreAbtIni);
    Collection<TestToolOption> getOptions();
    boolean getOption(String caption);
    void setOption(String caption, boolean value);
    String getIniValue(BaseConfig abtInstance, String caption, String defaultValue);
    void writeIniValue(BaseConfig abtInstance, String caption, String value, boolean applyRequiredBool);
    String generateCommandLine();
    void saveToLocalMachine(BaseConfig abtInstance);
    // getter
    String getExecPath();
    String getScript();
    String getCommandLine();
    String getAlternateDataPath();
    boolean hasAlternateDataPath();
    boolean isBuiltIn();

    // setter
    void setExecPath(String path);
    void setScript(String script);
    void setCommandLine(String path);
}
