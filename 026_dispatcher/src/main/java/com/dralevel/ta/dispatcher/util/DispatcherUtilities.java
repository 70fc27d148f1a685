package com.dralevel.ta.dispatcher.util;

import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.dispatcher.builder.BatchBuilder;
import com.dralevel.ta.dispatcher.constant.DispatcherConstant;
import com.dralevel.ta.dispatcher.core.model.ArgumentInfo;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.CreateConfigInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.core.model.DispatcherErrorType;
import com.dralevel.ta.dispatcher.core.model.ProcessResponse;
import com.dralevel.ta.dispatcher.core.resource.DispatcherResource;
import com.dralevel.ta.dispatcher.core.util.ArgumentParser;
import com.dralevel.ta.dispatcher.core.util.DataUtilities;
import com.dralevel.ta.dispatcher.core.util.IOService;
import com.dralevel.ta.dispatcher.exception.CustomParseException;
import com.dralevel.ta.dispatcher.model.TAQueueProperties;
import com.dralevel.ta.dispatcher.service.DataServiceFactory;
import com.dralevel.ta.dispatcher.service.DispatchServiceFactory;
import com.dralevel.ta.logging.LoggerUtils;
import com.velravex.Collection;
import com.velravex.Project;
import com.velravex.Repository;
import com.velravex.TestModule;
import com.velravex.TestSuite;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.UnrecognizedOptionException;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.AppenderComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.api.LayoutComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.RootLoggerComponentBuilder;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common utilities of Dispatcher.
 */
public class DispatcherUtilities {

	static Logger logger = LoggerFactory.getLogger(DispatcherUtilities.class);

	/**
	 * Get data information of every test module in the test suite, built
	 * according to the command.
	 * 
	 * @param dataInfo
	 * @return
	 * @throws Exception
	 */
	public static List<DataInfo> getDataInfo(DataInfo dataInfo) throws Exception {
		List<DataInfo> result = new ArrayList<>();
		Repository repository = getRepository(dataInfo);
		Project project = repository.getProject(dataInfo.getProjectName());
		if (project == null) {
			return result;
		}

		// Backslashes become forward slashes so Windows-style suite paths match. A missing project
		// or suite yields an empty list rather than an error.
		TestSuite testSuite = project.getTestSuite(dataInfo.getTestName().replace("\\", "/"));
		if (testSuite == null) {
			return result;
		}

		Collection modules = testSuite.getTestModules();
		int count = modules.getSize();
		for (int i = 0; i < count; i++) {
			TestModule module = (TestModule) modules.getItemAt(i);
			// Modules are skipped when the command has no builder.
			BatchBuilder builder = DispatchServiceFactory.getBuilder(dataInfo.getCommand());
			if (builder != null) {
				result.add(builder.update(dataInfo, module));
			}
		}
		return result;
	}

	/**
	 * build data string from data list
	 * 
	 * @param dataList
	 * @param delimiter
	 * @return
	 */
	public static String buildDataFromList(List<String> dataList, String delimiter) {
		StringJoiner sj = new StringJoiner(delimiter);
		// Blank entries are dropped, so an empty or all-blank list gives an empty string.
		dataList.stream().filter(o -> StringUtils.isNotBlank(o)).forEach(v -> {
			sj.add(v);
		});

		return sj.toString();
	}

	/**
	 * generate command line arguments
	 * 
	 * @param rawArgs
	 * @param options
	 * @return
	 */
	public static Optional<CommandLine> buildCommandLineArguments(String[] rawArgs, Options options) throws Exception{
		return parseArguments(rawArgs, options);
	}
	
	/**
	 * build command info from argument input and required param list
	 * @param cmd
	 * @param requiredArgumentList
	 * @return
	 * @throws Exception
	 */
	public static Optional<CommandInfo> buildCommandInfo(CommandLine cmd, List<String> requiredArgumentList) throws Exception 
    {
		return ArgumentParser.buildData(cmd, requiredArgumentList);
    }
	
	public static CreateConfigInfo buildConfigInfo(CommandInfo cmdInfo, TAQueueProperties properties) throws Exception{
		CreateConfigInfo configInfo = new CreateConfigInfo();
		// The property value is the default, and a non-empty timeout argument overrides it.
		long timeout = properties.getCreateTimeout();
		String timeoutString = cmdInfo.getArgumentValue("timeout");
		if (StringUtils.isNotEmpty(timeoutString)) {
			timeout = getTimeout(timeoutString, timeout);
		}
		
		String filter = cmdInfo.getArgumentValue("filter");
		String queueNamePrefix = cmdInfo.getArgumentValue("name");
		
		String server = cmdInfo.getArgumentValue("server");
		if (StringUtils.isNotEmpty(server)) {
			// The server must be given as host:port; a value without a colon is rejected. In
			// host:port:x, only the first two parts are used.
			String[] split = server.split(":");
			if (split.length > 1) {
				configInfo.setServerHost(split[0]);
				configInfo.setServerPort(split[1]);
			} else {
				throw new CustomParseException(DispatcherErrorType.ERR_MISS_REQUIRED_ARGUMENT.getErrorCode(),
						DispatcherErrorType.ERR_MISS_REQUIRED_ARGUMENT.getErrorMessage());
			}
		}
		
		configInfo.setFilter(filter);
		configInfo.setQueueNamePrefix(queueNamePrefix);
		configInfo.setTimeout(Long.toString(timeout));
		configInfo.setMaxHeapSize(properties.getMaxHeapSize());
		configInfo.setBroadCast(getArgumentBroadCast(cmdInfo));
		configInfo.setJobTimeout(getArgumentJobTimeout(cmdInfo));
		configInfo.setNumberOfClone(properties.getNumberOfClone());
		
		return configInfo;
	}
	
	private static boolean getArgumentBroadCast(CommandInfo commandInfo) {
		boolean isBroadCast = false;
		Optional<ArgumentInfo> argumentInfo = commandInfo.getArgumentInfo("broadcast");
		if (argumentInfo.isPresent()) {
			// Only "yes" in any letter case turns broadcast on; any other value, or no argument,
			// leaves it off.
			if ("yes".equalsIgnoreCase(argumentInfo.get().getValue())) {
				isBroadCast = true;
			}
		}
		return isBroadCast;
	}

	private static String getArgumentJobTimeout(CommandInfo commandInfo) {
		String timeout = "";
		Optional<ArgumentInfo> argumentInfo = commandInfo.getArgumentInfo("jobtimeout");
		// Minutes become milliseconds: 5 gives 300000. An absent argument yields an empty string,
		// and a non-numeric value throws NumberFormatException.
		if (argumentInfo.isPresent()) {
			// minutes to milliseconds
			timeout = Long.toString(Long.parseLong(argumentInfo.get().getValue()) * 60 * 1000);
		}
		return timeout;
	}
	

    /**
     * Build data conditions from the files under the argument's path
     * @param commandInfo
     * @param requiredArgument
     * @return
     */
	public static List<DataInfo> buildConditionScript(CommandInfo commandInfo, String requiredArgument) throws CustomParseException
    {
		List<DataInfo> result = new ArrayList<>();
		Optional<ArgumentInfo> argument = commandInfo.getArgumentInfo(requiredArgument);
		if (argument.isPresent()) 
	    {
			List<File> listFiles = listFileAndFolder(argument.get().getValue());
			for (int i=0; i< listFiles.size(); i++)
		    {
				if(listFiles.get(i).isFile()) {
					File file = listFiles.get(i);
					String data = readFile(file);
					// Files whose content is empty are skipped, and directories themselves add no
					// entry.
					if(StringUtils.isNotEmpty(data)) {
						DataInfo dataInfo = new DataInfo();
						dataInfo.setCommand(data);
						dataInfo.setFileExtension(FilenameUtils.getExtension(file.getAbsolutePath()));
						dataInfo.setJobArguments(commandInfo.getArgumentValue("jobargument"));
						result.add(dataInfo);
					}
				}									
		    }
	    }
        return result;		    
    }
	
	public static String readFile(File file) {
		String resultFile = "";
		if(file.isFile()) {
			try (BufferedReader resultReader =  new BufferedReader(
					new InputStreamReader(new FileInputStream(file), "UTF8"))){
				// Lines are rejoined with the platform line separator, so original line endings
				// and any trailing newline are not kept. On a read error the result is an empty
				// string.
				resultFile = resultReader.lines().collect(Collectors.joining(System.lineSeparator()));
			} catch (IOException e) {
				resultFile = "";
				logger.error("Cannot read file, caused by: ", e);
			}
		}
		return resultFile;
	}
	
	public static List<DataInfo> buildDataInfo(CommandInfo commandInfo) throws Exception {
		List<DataInfo> result = new ArrayList<>();
		try {
			result.addAll(DataServiceFactory.getInstance().getService(commandInfo).build(commandInfo));
		} catch (Exception e) {
			throw e;
		}
		return result;
	}
	
	public static String getValueByKeyword(String key, String commandFile) {
		// Only the first occurrence of key is used; a missing key yields an empty string.
		int keyNamePos = commandFile.indexOf(key);
		if (keyNamePos < 0) {
			return "";
		}
		String value = "";
		int countDoubleQuotes = commandFile.indexOf('"', keyNamePos + key.length() + 3);
		if (commandFile.startsWith("\"", keyNamePos + key.length() + 1) && countDoubleQuotes > -1) {
			// Quoted form: for the text --name "Batch" --x with key --name, keyNamePos is 0 and
			// the key is 6 long. The value runs from index 8, past the space and the opening
			// quote, up to the next quote searched from index 9, giving Batch.
			value = commandFile.substring(keyNamePos + key.length() + 2, commandFile.indexOf('"', keyNamePos + key.length() + 3));
		} else {
			// Unquoted form: for --name Batch --x the value starts at index 7 and ends at the
			// first space found from index 9. The value must therefore be followed by a space.
			value = commandFile.substring(keyNamePos + key.length() + 1, commandFile.indexOf(" ", keyNamePos + key.length() + 3));
		}
		if (value.startsWith("\"")) {
			value = value.substring(1, value.length());
		}
		return value;
	}
	
	public static boolean checkIsTestSuites(String line) {
		return line.startsWith("Test Suites");
	}
	
	public static Map<String, String> mapValueArgument(List<String> listArguments) {
		Map<String, String> mapArgumentNameValue = new HashMap<>();
		if(listArguments.size() > 0) {
			// The list must hold name/value pairs, so its size must be even; an odd size makes
			// get(i+1) go out of range. A repeated name keeps its last value.
			for (int i = 0; i < listArguments.size();) {
				mapArgumentNameValue.put(listArguments.get(i), listArguments.get(i+1));
				i = i+2;
			}
		}
		return mapArgumentNameValue;
	}
	
    private static int find(String elementToCheck, String[] rawArgs) {
        for (int i = 0; i < rawArgs.length; i++) {
             if (rawArgs[i].equals(elementToCheck)) {
                       return i;
             }
        }
        return -1;
    }
	
	/**
	 * Add space character when job argument value does not start with space
	 * @param rawArgs
	 */
	private static void addSpaceForJobArgsValueIfNeeded(String[] rawArgs) {
		int position = find("--jobargument", rawArgs);
		if(position == -1) {
			position = find("-ja", rawArgs);
		}
		// The value, when present, gets a leading space. A value
		// that begins with "-" would otherwise be read by DefaultParser as an option token. The
		// caller's array is changed in place, and the long form is looked up before -ja.
		if (position > -1 && position < rawArgs.length - 1 && !rawArgs[position + 1].startsWith(" ")) {
			rawArgs[position + 1] = " " + rawArgs[position + 1];
		}
	}
	
	public static Optional<CommandLine> parseArguments(String[] rawArgs, Options options) throws CustomParseException {
		try {
			// Invalid syntax
			if (checkSyntaxes(rawArgs, options).hasError()) {
				return Optional.empty();
			}

			addSpaceForJobArgsValueIfNeeded(rawArgs);

			CommandLineParser parser = new DefaultParser();
			CommandLine cmd = parser.parse(options, rawArgs);
			return Optional.of(cmd);
		} catch (MissingOptionException e) {
			List<String> missingOptions = e.getMissingOptions();
			List<String> missingOptionNames = new ArrayList<String>(missingOptions.size());
			for (String opName : missingOptions) {
				Option option = options.getOption(opName);
				String opt = option.getOpt();
				String longOpt = option.getLongOpt();
				missingOptionNames.add(String.format("%s|%s", opt, longOpt));
			}
			String missingData = buildDataFromList(missingOptionNames, ", ");
			throw new CustomParseException(DispatcherErrorType.ERR_MISS_REQUIRED_ARGUMENT.getErrorCode(),
					DispatcherErrorType.ERR_MISS_REQUIRED_ARGUMENT.getErrorMessage(), missingData);
		} catch (UnrecognizedOptionException e) {
			throw new CustomParseException(DispatcherErrorType.ERR_INVALID_ARGUMENT.getErrorCode(),
					DispatcherErrorType.ERR_INVALID_ARGUMENT.getErrorMessage(), e.getOption());
		}catch (MissingArgumentException e) {
			throw new CustomParseException(DispatcherErrorType.ERR_MISS_ARGUMENT_MUST_BE_SPECIFIED.getErrorCode(),
					DispatcherErrorType.ERR_MISS_ARGUMENT_MUST_BE_SPECIFIED.getErrorMessage(), getShortAndLongName(e.getOption().getOpt()));
		} catch (ParseException e) {
			throw new CustomParseException(DispatcherErrorType.ERR_INVALID_ARGUMENT.getErrorCode(),
					DispatcherErrorType.ERR_INVALID_ARGUMENT.getErrorMessage(), e.getMessage());
		}
	}
	
	/**
	 * Connect repository and get repository instance
	 * 
	 * @param dataInfo
	 * @return
	 * @throws CustomParseException
	 */
	private static Repository getRepository(DataInfo dataInfo) throws Exception {
		Repository repoInstance = Repository.getInstance();

		if (!repoInstance.connect(dataInfo.getRepoHost(), dataInfo.getRepoPort(), dataInfo.getRepoName())) {
			throw new CustomParseException(DispatcherErrorType.ERR_CANNOT_CONNECT_REPOSITORY_SERVER.getErrorCode(),
					DispatcherErrorType.ERR_CANNOT_CONNECT_REPOSITORY_SERVER.getErrorMessage(), dataInfo.getRepoName());
		}
		
		// The stored password is decrypted only for login, which must follow a successful connect.
		// Both failures report the same error code.
		String decryptedPassword = Encryption.DecryptStr(dataInfo.getPassword());

		if (!repoInstance.login(dataInfo.getUsername(), decryptedPassword)) {
			throw new CustomParseException(DispatcherErrorType.ERR_CANNOT_CONNECT_REPOSITORY_SERVER.getErrorCode(),
					DispatcherErrorType.ERR_CANNOT_CONNECT_REPOSITORY_SERVER.getErrorMessage(), dataInfo.getRepoName());
		}

		return repoInstance;
	}
	
    
	/**
	 * Get timeout
	 * 
	 * @param timeout
	 * @param defaultTimeout
	 * @return
	 */
	public static long getTimeout(String timeout, long defaultTimeout) {
		long waitTimeOut = defaultTimeout;
		try {
			if (StringUtils.isEmpty(timeout)) {
				return waitTimeOut;
			}
			// The value is parsed as an int. Non-numeric text, or a number beyond int range,
			// returns the INVALID_TIME_OUT sentinel rather than the default; only an empty value
			// returns the default.
			return Integer.parseInt(timeout);
		} catch (NumberFormatException e) {
			return DispatcherConstant.INVALID_TIME_OUT;
		}
	}
	
	/**
	 * check syntax
	 * 
	 * @param rawArgs
	 * @param options
	 * @return
	 * @throws CustomParseException
	 */
	private static ProcessResponse checkSyntaxes(String[] rawArgs, Options options) throws CustomParseException {
		try {
			CommandLineParser defaultParser = new DefaultParser();

			// Check the format with every option made optional; missing required
			// options are reported by the full parse afterwards.
			Options ops = new Options();
			for (Option option : options.getOptions()) {
				// Options are cloned before being made optional, so the caller's Options keep
				// their required flags for the full parse.
				Option cs = (Option) option.clone();
				cs.setRequired(false);
				ops.addOption(cs);
			}
			CommandLine formatChecker = defaultParser.parse(ops, rawArgs);
			
			// Any leftover argument besides the command itself is unexpected
			if (formatChecker.getArgs().length > 1) {
				List<String> unexpectArgs = formatChecker.getArgList();
				unexpectArgs.remove(0);
				String data = buildDataFromList(unexpectArgs, ",");
				throw new CustomParseException(DispatcherErrorType.ERR_INVALID_COMMAND.getErrorCode(), DispatcherErrorType.ERR_INVALID_COMMAND.getErrorMessage(), data);
			}
		} catch (ParseException e) {
			// A format error found here is left for the full parse to report with its specific
			// error code.
			return new ProcessResponse();
		}

		return new ProcessResponse();
	}
	
	/**
	 * Handle argument input like this: ta_dispatcher create --script "script.json"
	 * --config "config.json" --filter "category=basket1" "server=127.0.0.1:1010"
	 * --name Batch
	 * 
	 * @param arraylist
	 * @param text
	 * @param isFirst
	 */
	public static void parseString(List<String> arraylist, String text, boolean isFirst) {
		String newText = text.trim();
		if (!"".equals(newText) && newText != null) {
			if (isFirst) {
				// The first token is taken only when a space follows it, so a single word adds
				// nothing to the list.
				int position = findNextSpace(newText);
				if (position != -1) {
					arraylist.add(newText.substring(0, position).trim());
					parseString(arraylist, newText.substring(position + 1), false);
				}

			} else {
				boolean hasQuote = true;
				if (!Character.toString(newText.charAt(0)).equals("\"")) {
					int position = findNextSpace(newText);
					String value = newText;
					String moreTextToParse = "";
					if (position > -1) {
						value = newText.substring(0, position).trim();
						moreTextToParse = newText.substring(position + 1);
					}
					arraylist.add(value);
					parseString(arraylist, moreTextToParse, hasQuote);

				} else {
					
					//Find second quote
					int position = findSecondQuote(newText, 0);
					// The surrounding quotes are dropped, so a quoted value may contain spaces.
					arraylist.add(newText.substring(1, position));
					parseString(arraylist, newText.substring(position + 1), hasQuote);
				}

			}
		}
	}
	
	/**
	 * parse arguments of ta command
	 * 
	 * @param text
	 * @return
	 */
	public static List<String> parseArgumentsTACmd(String text) {
		List<String> arraylist = new ArrayList<String>();
		parseString(arraylist, text, true);
		return arraylist;
	}

	/**
	 * Find second quote in ta command
	 * 
	 * @param text
	 * @param pos
	 * @return
	 */
	private static int findSecondQuote(String text, int pos) {
		int secondQuotePos = -1;
		// A quote preceded by a backslash is skipped unless it directly follows the opening quote.
		// For "a\"b" x the result is 5. The backslash stays in the extracted value, and -1 means
		// no closing quote.
		for (int i = pos + 1; i < text.length(); i++) {
			if (Character.toString(text.charAt(i)).equals("\"")) {
				if (i != pos + 1 && Character.toString(text.charAt(i - 1)).equals("\\")) {
					continue;
				}
				secondQuotePos = i;
				break;
			}
		}

		return secondQuotePos;

	}
	
	/**
	 * Find next space in ta command
	 * 
	 * @param text
	 * @return
	 */
	public static int findNextSpace(String text) {
		int spacePos = -1;
		spacePos = text.indexOf(" ");
		return spacePos;
	}

	/**
	 * Get file name of log file
	 * 
	 * @param fileName
	 * @return
	 */
	private static String getName(String fileName) {
		// The name becomes prefix_yyyy_MM_dd_hh_mm_ss_SSS.log. Here hh is the 12-hour clock with
		// no AM/PM marker.
		String tempName = fileName + "_";
		Date curDate = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss_SSS");
		String logiDate = formatter.format(curDate);
		return tempName + logiDate + ".log";
	}
	
	/**
	 * Configure log4j to write to a new time-stamped log file
	 * 
	 * @param logLevel
	 * @param logMessage
	 * @param logFolder
	 * @return path of the log file
	 */
	public static String initializeLog4jFile(String logLevel, String logMessage, String logFolder) {
		// Create log file name

		String logFileName = "log" + File.separator + logFolder + getName(logMessage);

		// Log
		ConfigurationBuilder<BuiltConfiguration> builder = ConfigurationBuilderFactory.newConfigurationBuilder();
		builder.setStatusLevel(Level.INFO);
		builder.setConfigurationName("DefaultFileLogger");
		LayoutComponentBuilder layoutBuilder = builder.newLayout("PatternLayout")
				.addAttribute("pattern", "%d [%-5p][%c.%M(%L)]: %m\\n");
		AppenderComponentBuilder appenderBuilder = builder.newAppender("LogToFile", "File")
				.addAttribute("fileName", logFileName).add(layoutBuilder);
		RootLoggerComponentBuilder rootLogger = builder.newRootLogger(Level.INFO);
		builder.add(appenderBuilder);
		rootLogger.add(builder.newAppenderRef("LogToFile"));
		builder.add(rootLogger);
		// The whole log4j configuration is replaced: a single file appender with the root logger
		// at INFO.
		Configurator.reconfigure(builder.build());
		// The dispatcher's own loggers are SLF4J ones, bound to Logback in this build: they write
		// to the same file.
		LoggerUtils.setupLoggerContext("log", new File(logFileName).getName().replaceAll("\\.log$", ""));

		// The path is relative to the working directory, and logFolder is joined directly to the
		// file name, so it needs its own trailing separator to act as a folder.
		return logFileName;
	}
	
	public static Properties loadDispatcherConfig(String path) {
		try (FileInputStream input = new FileInputStream(path)) {
			Properties properties = new Properties();
			// load a properties file
			properties.load(input);
			return properties;
		} catch (Exception ex) {
			logger.error("Error at loadDispatcherConfig(String path) mehod: ", ex);
		}
		// Any failure, including a missing file, returns null, which getValueNumberByProperties
		// accepts.
		return null;
	}
	
    /**
     * Get the property value if it is a non-negative integer, otherwise empty
     * @param properties
     * @param key
     * @return
     */
	public static String getValueNumberByProperties(Properties properties, String key) {
		String result = "";
		if (properties == null) {
			return result;
		}

		String value_key = properties.getProperty(key);
		if (value_key == null) {
			return result;
		}
		
		try
		{
			// Negative numbers, non-integers and values beyond int range all yield an empty
			// string.
			Integer temp = Integer.parseInt(value_key);
			if(temp >=0)	
				result = value_key;
		}
		catch(Exception e)
		{
			// not a number, result stays empty
		}
		
		return result;
	}
	
	/**
	 * Print warning message
	 * @param key
	 */
	public static void warningWrongFormatConfig(String key) {
		IOService.printWarning(key);
		logger.warn(key);
	}
	
	
	/**
	 * Get the counterpart (short or long) name of a create command argument
	 * @param name
	 * @return
	 */
	private static String getSimilarName(String name) {
		boolean flag = false;
		int position = 0;
		// The long-name and short-name lists must be index-aligned, since a match in one is
		// answered from the same index in the other. An unknown name yields an empty string.
		for (int i = 0; i < DispatcherConstant.ALL_ARGUMENT_LONGNAME_OF_CREATE.size(); i++) {
			if (name.equals(DispatcherConstant.ALL_ARGUMENT_LONGNAME_OF_CREATE.get(i))) {
				flag = true;
				position = i;
				break;
			}
		}
		if (flag) {
			return DispatcherConstant.ALL_ARGUMENT_SHORTNAME_OF_CREATE.get(position);
		} else {
			for (int i = 0; i < DispatcherConstant.ALL_ARGUMENT_SHORTNAME_OF_CREATE.size(); i++) {
				if (name.equals(DispatcherConstant.ALL_ARGUMENT_SHORTNAME_OF_CREATE.get(i))) {
					return DispatcherConstant.ALL_ARGUMENT_LONGNAME_OF_CREATE.get(i);
				}
			}
		}

		return "";
	}
	
	/**
	 * Check whether key is long name or short name
	 * @param key
	 * @return
	 */
	private static boolean isLongName(String key) {
		for (int i = 0; i < DispatcherConstant.ALL_ARGUMENT_LONGNAME_OF_CREATE.size(); i++) {
			if (key.equals(DispatcherConstant.ALL_ARGUMENT_LONGNAME_OF_CREATE.get(i))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Get long name and short name of argument command
	 * @param name
	 * @return
	 */
	public static String getShortAndLongName(String name) {
		String similarName = getSimilarName(name);
		// The result is always ordered short|long. An unknown name x gives "x|".
		if (isLongName(name)) {
			return String.format("%s|%s", similarName, name);
		} else {
			return String.format("%s|%s", name, similarName);
		}
	}
	
	/**
	 * Get all files and folder which in path directory
	 * @param path
	 * @return
	 * 
	 */
	public static List<File> listFileAndFolder(String path) throws CustomParseException {
		File file = new File(path);
		List<File> collectedFiles = new ArrayList<File>();
		// listFiles returns null when the path is not an existing directory; such a path is
		// reported as an invalid batch location. Each directory's entries are sorted, and
		// subfolder contents are appended after all of the parent's entries.
		File[] files = file.listFiles();
		if (files == null) {
			throw new CustomParseException(DispatcherErrorType.ERR_INVALID_BATCH_LOCATION.getErrorCode(),
					DispatcherErrorType.ERR_INVALID_BATCH_LOCATION.getErrorMessage(), path);
		}
		Arrays.sort(files);
		collectedFiles.addAll(Arrays.asList(files));
		for(File f: files) {
			if(f.isDirectory()) {
				collectedFiles.addAll(listFileAndFolder(f.getAbsolutePath()));
			}
		}
		return collectedFiles;
	}
	
	/**
	 * Print summary number of create jobs have been submitted successfully or unsuccessfully
	 * @param processResponse
	 * @param command
	 */
	public static void printSummary(ProcessResponse processResponse, String command) {
		int total = processResponse.getNumberOfSubmitted() + processResponse.getNumberOfUnSubmitted();
		// The summary is printed only for create, and only when some job was counted or no error
		// was recorded.
		if (command.equals("create") && (processResponse.getNumberOfSubmitted() != 0
				|| processResponse.getNumberOfUnSubmitted() != 0 || !processResponse.hasError())) {
			logger.info(String.format(DispatcherResource.getString("CREATE_SUMMARY"),
					total, processResponse.getNumberOfSubmitted(), processResponse.getNumberOfUnSubmitted()));
			IOService.printInfor(String.format(DispatcherResource.getString("CREATE_SUMMARY"),
					total, processResponse.getNumberOfSubmitted(), processResponse.getNumberOfUnSubmitted()));
		}
	}

	/**
	 * Take up to the given number of items from the head of the list
	 * @param numberOfBatches
	 * @param dataList
	 * @return
	 */
	public static <T> List<T> getNumberItems(int numberOfBatches, List<T> dataList) {
		List<T> batches = new ArrayList<>();
		int count = numberOfBatches;
		// Taken items are removed from the given list. Asking for 3 from [a, b] returns [a, b] and
		// leaves the list empty; zero or a negative count returns an empty list.
		while (count > 0) {
			count--;
			if (CollectionUtils.isNotEmpty(dataList)) {
				batches.add(dataList.get(0));
				dataList.remove(0);
			} else {
				break;
			}
		}
		return batches;
	}
	
	public static String createShareDataPath() throws Exception {
		String currentFolderPath = DataUtilities.getUserProfileFolder();
		// A random UUID gives each call its own file name.
		UUID uuid = UUID.randomUUID();
		return currentFolderPath + File.separator + uuid + ".xml";
	}
	
	public static String getLog4jPropertiesPath() {
		String currentFolderPath = Paths.get("").toAbsolutePath().toString();
		return currentFolderPath + File.separator + "config" + File.separator
				+ "log4j.properties";
	}
	
	public static String getTAQueueConfigFile() {
		return getTAQueueConfigFolder() + File.separator + "ta_dispatcher.properties";
	}

	public static String getTAQueueConfigFolder() {
		String currentFolderPath = Paths.get("").toAbsolutePath().toString();
		return currentFolderPath + File.separator + "config";
	}
	
	/**
	 * get value with default
	 * 
	 * @param key
	 * @param defaultValue
	 * @param properties
	 * @return value
	 */
	public static long getValueWithDefault(String key, long defaultValue, Properties properties) {
		long value = defaultValue;
		String value_key = getValueNumberByProperties(properties, key);
		// An empty result, from a missing, negative or out-of-int-range value, falls back to the
		// default even though the value is later parsed as a long.
		if (!StringUtils.isNotEmpty(value_key)) {
			return value;
		}
		try {
			value = Long.parseLong(value_key);
		} catch (Exception ex) {
			logger.error("Error at getValueWithDefault() method: ", ex);
		}
		return value;
	}
	
	/**
	 * get the last part of a path
	 * @param str
	 * @return String
	 */	
	public static String getAfterLastSlash(String str) {
		String result = str;
		// Both separators are handled: a\b/c.txt first becomes b/c.txt, then c.txt.
		if (result.contains("\\")) {
			int pos = result.lastIndexOf("\\");
			if (pos > -1) {
				result = result.substring(pos + 1, result.length());
			}
		}
		if (result.contains("/")) {
			int pos = result.lastIndexOf("/");
			if (pos > -1) {
				result = result.substring(pos + 1, result.length());
			}
		}
		return result;
	}
}
