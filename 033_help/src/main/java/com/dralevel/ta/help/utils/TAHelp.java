package com.dralevel.ta.help.utils;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.application.configuration.IniFile;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton. The holder class creates the instance on the first instance() call, and the JVM makes
 * that initialization thread-safe.
 */
public class TAHelp {
	static class Holder {
		static TAHelp INSTANCE = new TAHelp();
	}

	private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.help.utils.TAHelp");
	/**
	 * Help context used when no user-defined command exists.
	 */
	protected static final String ACTION_TYPE = "action_tree_exp";
	protected static final String USER_DEFINED_HELP_INI = "user_defined_help.ini";
	// message to report when interpreting help entries file
	protected static final String INTERPRETING_HELP_ENTRIES_FILE = "interpreting help entries file";
	protected static final String QUOTE = "'";
	protected static final String OPENING_MAP_FILE = "opening map file '";
	protected static final String CANT_PARSE_LINE = "can't parse line '";
	protected static final String READING_FILE = "reading file '";
	protected static final String CLOSING_FILE = "closing file '";
	protected static final String JAR_FILE = "jar:file:";
	protected static final String _EXP = "_exp";

	// singleton, use instance()
	protected TAHelp() {

	}

	public static TAHelp instance() {
		return Holder.INSTANCE;
	}

	/**
	 * Show VelraVex API in browser
	 */
	public boolean showAPI() {
		try {
			CoreUtils.openURL(String.format("%s%s", BaseConfig.getOnlineHelp(), "TAUtilities"));
			return true;
		} catch (Exception e) {
			logger.error("error in showAPI() function", e);
			return false;
		}
	}

	/**
	 * Get Repo help path
	 */
	public String getRepoHelpPath() {
		// No separator is inserted, so this forms a path only if the install dir ends with one.
		return BaseConfig.getInstallDir() + "tahelp";
	}

	/**
	 * Get Local help path
	 */
	public String getLocalHelpPath() {
		String defaultLocalHelpPath = BaseConfig.getDataFolder() + "tahelp";

		try {
			IniFile abtIniFile = new IniFile(new File(BaseConfig.getWSDataFolderPath() + File.separator + "abt.ini"));
			// A "local help path" under SETTINGS in abt.ini overrides the default; if reading the
			// file fails, the default is used.
			return abtIniFile.getValue("SETTINGS", "local help path", defaultLocalHelpPath);
		} catch (Exception e) {
			logger.error("error in getLocalHelpPath() function", e);

			return defaultLocalHelpPath;
		}

	}

	/**
	 * Shows help for specified context (Java File Name)
	 * 
	 * @param context Java File Name
	 * @param isRepoHelp True: show repository help
	 */
	public boolean showHelp(String context, boolean isRepoHelp) {
		TAHelpTopics.instance().install(BaseConfig.getInstallDir());
		// look up the help topic for the context
		String topic = TAHelpTopics.instance().getTopic(context);

		try {
			// A missing topic becomes empty, so the URL points at the help root.
			if (StringUtils.isBlank(topic)) {
				topic = "";
			}

			if (!isRepoHelp) {
				// Get help online
				CoreUtils.openURL(String.format("%s%s%s", BaseConfig.getOnlineHelp(), topic,
						"?ver=" + getVersionHelp()));
				return true;
			}

			String localHelpFolder = getLocalHelpPath();
			String url = "";
			String command = "";
			if (OSUtils.isWindows()) {
				// The help executable receives the raw context, not the resolved topic, and "true"
				// as the repohelp value.
				command = String.format("%s%s%sVelraVexHelp.exe \"--help=%s\" \"--repohelp=%s\"",
						BaseConfig.getInstallDir(), "tahelp", File.separator, context, isRepoHelp);

				Runtime.getRuntime().exec(command, null);
				return true;
			} else {
				url = "file://" + localHelpFolder + File.separator + "webhelp/testarchitectclienthelp/index.html"
						+ topic;
				if (isRepoHelp) {
					url = "file://" + getRepoHelpPath() + File.separator + "webhelp/testarchitectrepohelp/index.html"
							+ topic;
				}
			}

			return FileUtil.browse(CoreUtils.encodeURL(url), BaseConfig.getInstallDir());

		} catch (Exception e) {
			logger.error("error in showHelp() function", e);
		}

		// Reached only after a logged exception, yet it still reports true.
		return true;
	}

	private String getVersionHelp() {
		// Used when build version info is absent; otherwise major 9, minor 1, update 3 gives
		// "9.1.3".
		String version = "9.0.0";
		if (BaseConfig.buildVersionInfo != null) {
			version = String.format("%s.%s.%s", BaseConfig.buildVersionInfo.getMajor(),
					BaseConfig.buildVersionInfo.getMinor(), BaseConfig.buildVersionInfo.getUpdate());
		}
		return version;
	}

	/**
	 * Shows help for specified context (Java File Name)
	 * 
	 * @param context Java File Name
	 */
	public boolean showHelp(String context) {
		return this.showHelp(context, false);
	}

	/**
	 * Extended help functions for user_defined_help.ini
	 * 
	 * @param context
	 */
	public void loadTAHelpExtended(String context) {
		// Falls back to online help for ACTION_TYPE when the ini has no command for this context.
		String topic = getCommand(context);

		if (topic == null || topic.isEmpty()) {
			this.showHelp(ACTION_TYPE);
			return;
		}

		// Strips every double and single quote from the command.
		topic = topic.replace("\"", "");
		topic = topic.replace(QUOTE, "");

		if (OSUtils.isWindows()) {
			// Removes each "start " occurrence, because the start verb is added again below when
			// needed.
			topic = topic.replace("start ", "").trim();
		}

		String[] command = null;
		if (OSUtils.isWindows()) {
			File f = new File(topic);

			if (f.exists()) {
				// An existing file is run directly through cmd; anything else, such as a URL, goes
				// through start.
				command = new String[] { "cmd", "/c", "\"" + topic + "\"" };
			} else {
				command = new String[] { "cmd", "/c", "start", topic };
			}

		} else if (OSUtils.isLinux()) {
			command = new String[] { "bash", "-c", topic };

		} else if (OSUtils.isMacOSX()) {
			command = new String[] { "bash", "-c", topic };

		}

		try {
			Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			logger.error("error in loadTAHelpExtended() function", e);
		}
	}

	// read a map from a file
	//
	// Parameters:
	// Map<String, String> map - reference to a Map object to be filled
	// from a file
	// File file - reference to a filename to import from
	//
	// Returns: true if success, false otherwise
	// if return value is false, the map object may contain partially
	// imported
	// results
	public boolean readMapFromFile(Map<String, String> map, File file) {
		BufferedReader inputStream = null;
		// open the file
		try {
			inputStream = new BufferedReader(new FileReader(file));
		} catch (Exception e) {
			logger.error(OPENING_MAP_FILE + file + QUOTE, e);
			return false;
		}
		try {
			String line;
			while ((line = inputStream.readLine()) != null) {
				// Lines of zero or one character are skipped. Each line must hold exactly one tab:
				// "a\tb\t" is accepted because split drops trailing empties, while "a\t" is
				// rejected. Keys and values are lowercased, and a later duplicate key overwrites
				// an earlier one.
				if (line.length() > 1) {
					String token[] = line.split("\t");

					if (token.length != 2) {
						logger.error(CANT_PARSE_LINE + line + QUOTE, INTERPRETING_HELP_ENTRIES_FILE);
						continue;
					}
					map.put(token[0].trim().toLowerCase(), token[1].trim().toLowerCase());
				}
			}

		} catch (IOException e) {
			logger.error(READING_FILE + file + QUOTE, e);
			return false;
		}
		try {
			inputStream.close();
		} catch (IOException e) {
			logger.error(CLOSING_FILE + file + QUOTE, e);
		}
		return true;
	}

	// read a map from a file from a jar file
	//
	// Parameters:
	// Map<String, String> map - reference to a Map object to be filled
	// from a file
	// URL jarURL
	// String subPath - in jar file
	//
	// Returns: true if success, false otherwise
	// if return value is false, the map object may contain partially
	// imported results
	public static boolean readMapFromURL(Map<String, String> map, URL jarURL, String subPath) {
		URL url = null;
		JarURLConnection jarConnection;
		try {
			// For example, path "/opt/help.jar" and subPath "map.txt" give
			// "jar:file:/opt/help.jar!/map.txt".
			url = new URL(JAR_FILE + jarURL.getPath() + "!/" + subPath);
		} catch (MalformedURLException e) {
			logger.error("opening '" + subPath + "'" + " in jar file '" + jarURL.getPath() + "'", e);
			return false;
		}

		BufferedReader inputStream = null;
		try {
			jarConnection = (JarURLConnection) url.openConnection();
			// Reads with the platform default charset.
			inputStream = new BufferedReader(new InputStreamReader(jarConnection.getInputStream()));

		} catch (Exception e) {
			logger.error(OPENING_MAP_FILE + url.getPath() + QUOTE, e);
			return false;
		}
		try {
			String line;
			while ((line = inputStream.readLine()) != null) {
				if (line.length() > 1) {
					String token[] = line.split("\t");

					if (token.length != 2) {
						logger.error(CANT_PARSE_LINE + line + QUOTE, INTERPRETING_HELP_ENTRIES_FILE);
						continue;
					}
					map.put(token[0].trim().toLowerCase(), token[1].trim().toLowerCase());
				}
			}

		} catch (IOException e) {
			logger.error(READING_FILE + url.getPath() + QUOTE, e);
			return false;
		}
		try {
			inputStream.close();
		} catch (IOException e) {
			logger.error(CLOSING_FILE + url.getPath() + QUOTE, e);
		}
		return true;
	}

	/**
	 * Looks the context up in user_defined_help.ini, trying an OS-suffixed key first. On Linux,
	 * "foo" tries "foo[linux]" and then "foo". Keys are lowercased but the context is not, so a
	 * context containing capitals never matches. Windows adds no suffix.
	 */
	public static String getCommand(String context) {
		String result = null;
		String defaultContext = "";
		Map<String, String> helpResource = new HashMap<String, String>();
		// get the default user help defined dir
		String helpDefinedFolder = BaseConfig.getBasicSettings().getDefaultUserHelpDefinedFolder();
		String content = FileUtil.readFileAsString(new File(helpDefinedFolder, USER_DEFINED_HELP_INI));

		// A CRLF file leaves "\r" on each line; trim removes it from keys and values. A line is
		// treated as a comment only when "#" is its first character.
		String[] lines = content.split("\n");
		for (String line : lines) {
			if (line != null && !line.isEmpty() && !line.startsWith("#") && line.contains("=")) {
				// split only at the first '=' so values may contain '=' or be empty
				String[] str = line.split("=", 2);
				// A later duplicate key overwrites an earlier one; values keep their case.
				helpResource.put(str[0].trim().toLowerCase(), str[1].trim());
			}
			
		}

		defaultContext = context;
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.contains("mac os")) {
			context = context.concat("[mac]");
		} else if (osName.contains("linux")) {
			context = context.concat("[linux]");
		}

		result = helpResource.get(context);
		if (result == null) {
			result = helpResource.get(defaultContext);
		}

		return result;
	}
}
