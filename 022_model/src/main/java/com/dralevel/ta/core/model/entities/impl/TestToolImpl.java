package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.model.execution.TestTool;
import com.dralevel.ta.common.model.execution.TestToolOption;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.OSUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of the {@link TestTool} interface.
 * 
 * 
 */
public class TestToolImpl extends EntityImpl implements TestTool {

    /** The Constant ROOT_OPTION. */
    public static final String ROOT_OPTION = "root";

    /** The options. */
    Map<String, TestToolOption> options = null;

    /** The exec path. */
    private String execPath;

    /** The main script. */
    private String script;

    /** The command line. */
    private String commandLine;

    /**
     * The Constructor.
     * 
     * @param es
     *            the es
     * @param id
     *            the id
     * @param name
     *            the name
     */
    public TestToolImpl(EntityServices es, String id, String name) {
        super(es, id, es.getTypes().tTestTool, es.getTypes().pServer, name);
    }

    /**
     * Initialize.
     * 
     * @param abtInstance
     *            the abt instance
     * @param ignoreAbtIni
     *            the ignore abt ini
     */
    @Override
    public void initialize(BaseConfig abtInstance, boolean ignoreAbtIni) {
        // Options are rebuilt on every call. getOptions, setOption and generateCommandLine need
        // this method to have run first, because options starts as null.
        Types types = server.getEntityService().getTypes();
        this.options = new HashMap<String, TestToolOption>();
        String optionString = getSetting(types.sOptions);
        if (optionString != null && optionString.trim().length() > 0) {
            // Options come from a comma-separated setting, and blank pieces are skipped. Keys are
            // lowercased, so lookups through needOption ignore case. A later option with the same
            // caption replaces the earlier one.
            String[] optionLines = optionString.trim().split(",");

            for (int i = 0; i < optionLines.length; i++) {
                if (optionLines[i].trim().length() > 0) {
                    TestToolOption option = new TestToolOption(this, optionLines[i], abtInstance, true);
                    if (option.isValid()) {
                        this.options.put(option.getCaption().toLowerCase(), option);
                    }
                    option.setAlternatePlaceHolder("run minimized", "{RUN_MINIMIZE}");
                    option.setAlternatePlaceHolder("no logging", "{NO_LOG}");
                }
            }
        }
        // Precedence is the ini value, then the entity setting, then a fixed script path for the
        // playback tool on non-Windows systems. When ignoreAbtIni is true, fields are not reset
        // first, so a value set earlier is kept unless it is null.
        if (!ignoreAbtIni) {
            execPath = getIniValue(abtInstance, "exec path", null);
        }
        if (execPath == null) {
            execPath = getSetting(types.sExecutablePath);
            if ((getName().equalsIgnoreCase("VELRAVEX AUTOMATION PLAYBACK")) && !OSUtils.isWindows()) {
                execPath = "{INSTALL_DIR}/binclient/taplayback.sh";
            }
        }
        if (!ignoreAbtIni) {
            script = getIniValue(abtInstance, "main script path", null);
        }
        if (script == null) {
            script = getSetting(types.sMainTestScript);
            if ((getName().equalsIgnoreCase("VELRAVEX AUTOMATION PLAYBACK")) && !OSUtils.isWindows()) {
                script = "{INSTALL_DIR}/binclient/taplayback.sh";
            }
        }
        // The command line must be built after script is assigned, since generateCommandLine
        // substitutes {SCRIPT} with getScript().
        if (!ignoreAbtIni) {
            commandLine = getIniValue(abtInstance, "command line", null);
        }
        if (commandLine == null) {
            commandLine = generateCommandLine();
        }
    }

    /**
     * Gets the options.
     * 
     * @return the options
     */
    @Override
    public Collection<TestToolOption> getOptions() {
        return this.options.values();
    }

    /**
     * Need option.
     * 
     * @param name
     *            the name
     * @return the test tool option
     */
    private TestToolOption needOption(String name) {
        TestToolOption option = options.get(name.toLowerCase());
        if (option == null) {
            return null;
        }
        return option;
    }

    /**
     * Gets the option.
     * 
     * @param optionName
     *            the option name
     * @return the option
     */
    @Override
    public boolean getOption(String optionName) {
        TestToolOption option = needOption(optionName);
        if (option == null) {
            return false;
        }
        return option.getBoolValue();
    }

    /**
     * Sets the option.
     * 
     * @param optionName
     *            the option name
     * @param value
     *            the value
     */
    @Override
    public void setOption(String optionName, boolean value) {
        TestToolOption option = needOption(optionName);
        if (option == null) {
            return;
        }
        option.setBoolValue(value);
    }

    /**
     * Read value.
     * 
     * @param abtInstance
     *            the abt instance
     * @param name
     *            the name
     * @param defaultValue
     *            the default value
     * @return the string
     */
    @Override
    public String getIniValue(BaseConfig abtInstance, String name, String defaultValue) {
        return abtInstance.getABTValue(getName(), name, defaultValue);
    }

    /**
     * Write ini value.
     * 
     * @param abtInstance
     *            the abt instance
     * @param name
     *            the name
     * @param value
     *            the value
     * @param immediate
     *            the immediate
     */
    @Override
    public void writeIniValue(BaseConfig abtInstance, String name, String value, boolean immediate) {
        abtInstance.setABTValue(getName(), name, value, immediate);
    }

    /**
     * Generate command line.
     * 
     * @return the string
     */
    @Override
    public String generateCommandLine() {
        // Returns null when there is no template. Non-string options are applied first. The script
        // is then substituted, and finally every double quote becomes a single quote, including
        // any in the script path. When a template exists, the script must not be null.
        Types types = server.getEntityService().getTypes();
        String template = getSetting(types.sCommandLine);
        if (template == null) {
            return null;
        }
        for (TestToolOption option : this.options.values()) {
            if (!option.isStringOption()) {
                template = option.apply(template);
            }
        }
        template = template.replace("{SCRIPT}", getScript());
        return template.replace("\"", "\'");
    }

    /**
     * Save to local machine.
     * 
     * @param abtInstance
     *            the abt instance
     */
    @Override
    public void saveToLocalMachine(BaseConfig abtInstance) {
        // Each write is deferred, and the settings are saved once at the end.
        writeIniValue(abtInstance, "exec path", execPath, false);
        writeIniValue(abtInstance, "main script path", script, false);
        writeIniValue(abtInstance, "command line", commandLine, false);
        for (TestToolOption option : this.options.values()) {
            if (!option.isStringOption()) {
                writeIniValue(abtInstance, option.getCaption(), option.getBoolValue() ? "on" : "off", false);
            }
        }
        abtInstance.saveSettings();
    }

    /**
     * Gets the exec path.
     * 
     * @return the exec path
     */
    @Override
    public String getExecPath() {
        return execPath;
    }

    /**
     * Sets the exec path.
     * 
     * @param execPath
     *            the new exec path
     */
    @Override
    public void setExecPath(String execPath) {
        this.execPath = execPath;
    }

    /**
     * Gets the main script.
     * 
     * @return the main script
     */
    @Override
    public String getScript() {
        return script;
    }

    /**
     * Sets the main script.
     * 
     * @param mainScript
     *            the new main script
     */
    @Override
    public void setScript(String mainScript) {
        script = mainScript;
    }

    /**
     * Gets the command line.
     * 
     * @return the command line
     */
    @Override
    public String getCommandLine() {
        return commandLine;
    }

    /**
     * Sets the command line.
     * 
     * @param commandLine
     *            the new command line
     */
    @Override
    public void setCommandLine(String commandLine) {
        this.commandLine = commandLine;
    }

    /**
     * Gets the alternate data path.
     * 
     * @return the alternate data path
     */
    @Override
    public String getAlternateDataPath() {
        // Returns null before initialize has run, when there is no "root" option, or when that
        // option has no string value.
        if (options == null) {
            return null;
        }
        TestToolOption root = options.get(ROOT_OPTION);
        if (root == null || root.getStringValue() == null) {
            return null;
        }
        return root.getStringValue();
    }

    /**
     * Checks for alternate data path.
     * 
     * @return true, if successful
     */
    @Override
    public boolean hasAlternateDataPath() {
        return getAlternateDataPath() != null;
    }

    /**
     * Checks if this test tool is built-in.
     * 
     * @return true, if is built-in.
     */
    @Override
    public boolean isBuiltIn() {
        // The names are matched exactly and with case, unlike the case-insensitive check in
        // initialize.
        String testToolName = getName();
        return ("VelraVex Automation Playback".equals(testToolName)
                || "VelraVex CSharp Harness".equals(testToolName)
                || "VelraVex Java Harness".equals(testToolName)
                || "VelraVex Python Harness".equals(testToolName));
    }
}
