package com.dralevel.ta.dispatcher.service;

import com.dralevel.ta.dispatcher.constant.DispatcherConstant;
import com.dralevel.ta.dispatcher.core.Constant;
import com.dralevel.ta.dispatcher.core.resource.DispatcherResource;
import com.dralevel.ta.dispatcher.core.resource.VersionResource;
import com.dralevel.ta.dispatcher.core.util.IOService;

import java.io.PrintWriter;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

/**
 * HelpService is used to show helps
 * 
 */
public final class HelpService {

    /**
     * Only static helpers, so no instances.
     */
    private HelpService() {
    }

    /**
     * Show helps with option.
     * @param commandLine
     * @param messageHeader
     * @param messageFooter
     * @param options
     */
    public static void showHelp(String commandLine, String messageHeader, String messageFooter, Options options) {
     // create the formatter
        HelpFormatter hf = new HelpFormatter();
        // A null comparator keeps options in the order they were added instead of sorting them.
        hf.setOptionComparator(null);
        IOService.printInfor("");
        // show the help options
        hf.printHelp(commandLine, messageHeader, options, messageFooter, true);
    }

    /**
     * Show only one help.
     * @param commandLine
     * @param header
     * @param footer
     */
    public static void showHelpForMainShell(String commandLine, String header, String footer) {
        HelpFormatter hf = new HelpFormatter();
        int width = hf.getWidth();
        PrintWriter pw = new PrintWriter(System.out);
        
        Options helpOptions = getHelpOptions();
        Options commandOptions = getCommandOptions();
        // Help options are measured as they print, with the short prefix and a "-" long prefix.
        // Commands print with no prefix, so they are measured with none.
        int firstTabLength = countMaxLengthOption(helpOptions, DispatcherConstant.MINUS, hf.getOptPrefix());
        int secondTabLength = countMaxLengthOption(commandOptions, DispatcherConstant.EMPTY, DispatcherConstant.EMPTY);
        // One width for both blocks, so the descriptions of help options and commands start in the
        // same column.
        int maxLength = secondTabLength > firstTabLength ? secondTabLength : firstTabLength;
        hf.printUsage(pw, width, commandLine);
        hf.printWrapped(pw, width, header);
        // This must print before the prefix is cleared below, so the help options still show "-".
        hf.printOptions(pw, width, getHelpOptions(), hf.getLeftPadding(), maxLength);
        // set OptPrefix = "" because command option does not have the prefix "-"
        hf.setOptPrefix(DispatcherConstant.EMPTY);
        // With the options built in this class, the help width is 13 ("-ver,-version") and the
        // command width is 6 ("create"). So help uses 13 and commands use 13 - (6 - 13) + 1 = 21.
        hf.printOptions(pw, width, getCommandOptions(), hf.getLeftPadding(), maxLength - (secondTabLength - firstTabLength) + 1);
        hf.printWrapped(pw, width, footer);
        
        // Only flushed: closing it would close System.out for the messages that follow.
        pw.flush();
    }
    
    /**
     * Count the maximum length of the options.
     * 
     * @param options
     * @param longOptionPrefix
     * @param shortOptionPrefix
     * @return the max length of options
     */
    @SuppressWarnings("unchecked")
    public static int countMaxLengthOption(Options options, String longOptionPrefix, String shortOptionPrefix) {
        // getHelpOptions and getCommandOptions return null when a resource lookup fails, and that
        // counts as width 0.
        if (options == null) {
            return 0;
        }

        int maxLength = 0;
        for (Option opt : options.getOptions()) {
            StringBuffer buf = new StringBuffer();
            // Only options with a short name add width. A long name is counted only together with
            // a short one, as in "-?,-help".
            if (opt.getOpt() != null) {
                buf.append(shortOptionPrefix).append(opt.getOpt());
                if (opt.hasLongOpt()) {
                    buf.append(",").append(longOptionPrefix).append(opt.getLongOpt());
                }
            }
            maxLength = (buf.length() > maxLength) ? buf.length() : maxLength;
        }
        return maxLength;
    }

    /**
     * The list of help options.
     * @return list of help options
     */
    public static Options getHelpOptions() {

        // Any failure while building, such as a missing resource string, gives null instead of an
        // exception.
        try {

            Options options = new Options();

            // Create and add options to Options object.
            options.addOption(DispatcherConstant.QUESTION_MARK,
                              DispatcherConstant.HELP,
                              false,
                              DispatcherResource.getString("COMMON_HELP_DESC"));
            options.addOption(DispatcherConstant.SHORT_VERSION,
                              DispatcherConstant.VERSION,
                              false,
                              DispatcherResource.getString("VERSION_DESC"));
            return options;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The list of commands.
     * @return list the command
     */
    public static Options getCommandOptions() {

        try {

            Options options = new Options();
            // create option
            Option create = new Option(DispatcherConstant.CREATE_QUEUE, DispatcherResource.getString(DispatcherConstant.CREATE_QUEUE));
            create.setDescription(DispatcherResource.getString("CREATE"));

            // wait option
            Option wait = new Option(DispatcherConstant.WAIT_QUEUE, DispatcherResource.getString(DispatcherConstant.WAIT_QUEUE));
            wait.setDescription(DispatcherResource.getString("WAIT"));

            // cancel option
            Option cancel = new Option(DispatcherConstant.CANCEL_QUEUE, DispatcherResource.getString(DispatcherConstant.CANCEL_QUEUE));
            cancel.setDescription(DispatcherResource.getString("CANCEL"));

            // get option
            Option get = new Option(DispatcherConstant.GET_QUEUE, DispatcherResource.getString(DispatcherConstant.GET_QUEUE));
            get.setDescription(DispatcherResource.getString("GET"));

            // The order added is the order printed, because the formatter's comparator is set to
            // null.
            options.addOption(create);
            options.addOption(wait);
            options.addOption(cancel);
            options.addOption(get);

            return options;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Check whether the input argument is to show help command or not.
     * @param strArg
     * @return TRUE or FALSE
     */
    public static boolean checkShowHelp(String strArg) {

        if (DispatcherConstant.HELP_OPTION.equals(strArg) || DispatcherConstant.HYPHEN_QUESTION_MARK_OPTION.equals(strArg)) {
            return true;
        }

        return false;
    }

    /**
     * Show help with special array parameters.
     * @param args
     */
    public static void showHelp(String[] args) {
        // Main help is printed when there are no arguments or when the first one is a help flag.
        // Later arguments are not checked here.
        if (args.length != 0 && !checkShowHelp(args[0])) {
            return;
        }

        printHelp();
    }

    /**
     * Create help with options and print to console.
     */
    private static void printHelp() {

        showHelpForMainShell(DispatcherResource.getString("MSG_MAIN_USAGE"),
                             DispatcherResource.getString("MSG_MAIN_HELP_HEADER"),
                             "");
    }

    /**
     * Get the bundle name and description of the bundle to show info or help command.
     * @param bundleName
     * @param options
     */
    public static void showHelpByBundleName(String bundleName, Options options) {
        // A null name throws NullPointerException from the switch on a String, and an unknown name
        // prints nothing.
        switch (bundleName) {
        case DispatcherConstant.CREATE_QUEUE:
            showHelp(bundleName,
                     DispatcherResource.getString("MSG_HELP_HEADER_CREATE"),
                     DispatcherResource.getString("MSG_HELP_FOOTER"),
                     options);
            break;
        case DispatcherConstant.WAIT_QUEUE:
            showHelp(bundleName,
                     DispatcherResource.getString("MSG_HELP_HEADER_WAIT"),
                     DispatcherResource.getString("MSG_HELP_FOOTER"),
                     options);
            break;
        case DispatcherConstant.CANCEL_QUEUE:
            showHelp(bundleName,
                     DispatcherResource.getString("MSG_HELP_HEADER_CANCEL"),
                     DispatcherResource.getString("MSG_HELP_FOOTER"),
                     options);
            break;
        case DispatcherConstant.GET_QUEUE:
            showHelp(bundleName,
                     DispatcherResource.getString("MSG_HELP_HEADER_GET"),
                     DispatcherResource.getString("MSG_HELP_FOOTER"),
                     options);
            break;
        default:
            break;
        }
    }

    /**
     * Check whether the input argument is to show version command or not.
     * @param strArg
     * @return TRUE or FALSE
     */
    public static boolean checkShowVersion(String strArg) {
        if (Constant.ALL_ARGUMENT_LONGNAME_OF_VERSION.contains(strArg)) {
            return true;
        }

        return false;
    }

    /**
     * Show version information.
     * @param argList
     */
    public static void showHelpVersion(String[] argList) {
        // Failures while loading or formatting the version strings are printed as a stack trace
        // and not rethrown.
        String strVersion;
        try {
            strVersion = String.format(DispatcherResource.getString("TA_DISPATCHER_VERSION"),
                                       VersionResource.getString("NUMBER_VERSION"));
            IOService.printInfor(strVersion);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
