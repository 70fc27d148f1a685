/*
 * Implements the wait command, which blocks until a named queue on a JPPF driver has no jobs left.
 * execute parses and validates the arguments, opens the log and settles the timeout. doCommand
 * then connects over JMX and polls getJobInformation on a fixed sleep. It counts a job as executed
 * when its name drops out of the list between two polls. Every failure is returned as a
 * ProcessResponse with a FAILED exit code rather than thrown, and the static fields are shared by
 * all instances.
 */
package com.dralevel.ta.dispatcher.command;

import com.dralevel.ta.dispatcher.constant.DispatcherConstant;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.DispatcherErrorType;
import com.dralevel.ta.dispatcher.core.model.DispatcherExitCode;
import com.dralevel.ta.dispatcher.core.model.ProcessResponse;
import com.dralevel.ta.dispatcher.core.resource.DispatcherResource;
import com.dralevel.ta.dispatcher.core.resource.VersionResource;
import com.dralevel.ta.dispatcher.core.util.IOService;
import com.dralevel.ta.dispatcher.exception.CustomParseException;
import com.dralevel.ta.dispatcher.model.TAQueueProperties;
import com.dralevel.ta.dispatcher.service.HelpService;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;
import com.dralevel.ta.dispatcher.util.Validation;
import org.json.simple.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.jppf.job.JobInformation;
import org.jppf.job.ScriptedJobSelector;
import org.jppf.management.JMXDriverConnectionWrapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueueWait implements DispatcherCommand {

    /**
     * Built by the field initializer before the constructor body runs, so help and parsing always
     * see the same option set.
     */
    private Options waitProbeOptions = buildOptions();
    private final static Logger logger = LoggerFactory.getLogger(QueueWait.class);
    /**
     * Static and overwritten by every execute call, so concurrent runs on different instances
     * would share the last value written.
     */
    private static String path;
    /**
     * Static, so constructing any QueueWait reloads the queue configuration for every instance.
     */
    private static TAQueueProperties taQueueProperties;

    public QueueWait() {
        // The configuration file is read on each construction; its wait timeout is the default
        // that execute starts from.
        taQueueProperties = new TAQueueProperties(DispatcherUtilities.getTAQueueConfigFile());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showHelp() {
        // Help text comes from the "wait" bundle and lists the same options that are used for
        // parsing.
        HelpService.showHelpByBundleName("wait", waitProbeOptions);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ProcessResponse execute(String[] args) {
        ProcessResponse prepResponse = null;
        // Get path for log file
        path = DispatcherUtilities.getLog4jPropertiesPath();
        try {
            //Get commandLine and commandInfo
            Optional<CommandLine> commandLine = DispatcherUtilities.buildCommandLineArguments(args, waitProbeOptions);
            // If either Optional is empty, get() throws NoSuchElementException, which falls to the
            // generic Exception handler below.
            Optional<CommandInfo> commandInfo = DispatcherUtilities.buildCommandInfo(commandLine.get(),
                    DispatcherConstant.ARGUMENTS_OF_WAIT_COMMAND);
            //Validate common data
            ProcessResponse response = Validation.preValidateData(
                    taQueueProperties.getConfigurationProperies(), commandInfo.get(), commandLine.get());
            // Common checks against the queue properties run first; their error response is
            // returned as is.
            if (response.hasError()) {
                return response;
            }
            //Validate data
            response = this.validateData(commandInfo.get(), commandLine.get());
            if (response.hasError()) {
                return response;
            }
            //Get value from command
            String name = commandInfo.get().getArgumentValue("name");
            String server = commandInfo.get().getArgumentValue("server");
            String json = commandInfo.get().getArgumentValue("json");
            // Initialize log file
            DispatcherUtilities.initializeLog4jFile(path, name, "Wait_");
            logger.info("----------------------------------------------------------------------");
            logger.info(String.format(DispatcherResource.getString("TA_DISPATCHER_VERSION"),
                    VersionResource.getString("NUMBER_VERSION")));
            logger.info("----------------------------------------------------------------------");
            //Get new timeout and server
            long finalTimeout = taQueueProperties.getWaitTimeout();
            String timeout = commandInfo.get().getArgumentValue("timeout");

            if (StringUtils.isNotEmpty(timeout)) {
                finalTimeout = DispatcherUtilities.getTimeout(timeout, finalTimeout);
            }
            // The server is "host:port", for example "node1:11198" becomes ["node1", "11198"]; a
            // missing port or a non-numeric port throws and ends in the generic catch.
            String[] serverSetting = server.split(":");
            //Do wait command
            logger.info(String.format(DispatcherResource.getString("WAITING_QUEUE"), name));
            IOService.printInfor(String.format(DispatcherResource.getString("WAITING_QUEUE"), name));
            // The wrapper is created unconnected here; doCommand does the connecting within the
            // timeout.
            return this.doCommand(new JMXDriverConnectionWrapper(serverSetting[0],
                    Integer.parseInt(serverSetting[1])), finalTimeout, name, server, json);

        } catch (CustomParseException ex) {
            // Only parse failures set the syntax-error flag, which sets them apart from runtime
            // errors.
            prepResponse = new ProcessResponse(false, ex.getErrorCode(), ex.getErrorMessage());
            prepResponse.setExitCode(DispatcherExitCode.FAILED);
            prepResponse.setErrorSyntax(true);
            return prepResponse;
        } catch (Exception ex) {
            prepResponse = new ProcessResponse(false,
                    DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorCode(),
                    String.format(DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorMessage(), ex.getMessage()));
            prepResponse.setExitCode(DispatcherExitCode.FAILED);
            logger.error("Cannot execute the 'wait' command, caused by: ", ex);

        }
        // Reached only through the generic catch, since the try block returns on every other path.
        return prepResponse;
    }

    /**
     * Validate the server and timeout arguments of the wait command
     *
     * @param commandInfo the command (with argument)
     * @param commandLine the command line
     * @return a response if error occurred
     */
    private ProcessResponse validateData(CommandInfo commandInfo,
                                         CommandLine commandLine) throws Exception {
        // Returned unchanged when the server and any timeout pass their checks.
        ProcessResponse response = new ProcessResponse();

        // Validate BQS connection
        String server = commandInfo.getArgumentValue("server");
        if (!Validation.isValidSocket(server)) {
            response = new ProcessResponse(false, DispatcherErrorType.ERR_CONNECTION.getErrorCode(),
                    String.format(DispatcherErrorType.ERR_CONNECTION.getErrorMessage(), server));
            response.setExitCode(DispatcherExitCode.FAILED);
            return response;
        }
        //Validate time out
        if (commandInfo.getArgumentInfo("timeout").isPresent()) {
            String timeoutString = commandInfo.getArgumentValue("timeout");
            if (!Validation.validateTimeout(timeoutString)) {
                response = new ProcessResponse(false, DispatcherErrorType.ERR_INVALID_TIMEOUT.getErrorCode(),
                        String.format(DispatcherErrorType.ERR_INVALID_TIMEOUT.getErrorMessage(), timeoutString, "timeout"));
                response.setExitCode(DispatcherExitCode.FAILED);
                return response;
            }
        }

        return response;
    }

    /**
     * The wait command will wait for jobs in specified queue end
     *
     * @param command  the connection to the BQS driver.
     * @param timeout  timeout in minutes for connecting and waiting.
     * @param name     queue name
     * @param server   the server info
     * @param jsonData "yes" to print the summary as JSON
     * @return ResponseMessage response message if error occur
     */
    private ProcessResponse doCommand(JMXDriverConnectionWrapper command,
                                      long timeout, String name, String server, String jsonData) {
        // This default is what is returned when polling ends because the queue has emptied.
        ProcessResponse response = new ProcessResponse();
        // Max time to wait total
        if (timeout == 0) {
            response = new ProcessResponse(false, DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorCode(),
                    String.format(DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorMessage()));
            response.setExitCode(DispatcherExitCode.FAILED);
            return response;
        }
        long startTime = System.currentTimeMillis();
        // The timeout is in minutes, so 5 gives a deadline 300000 ms after startTime.
        long endTime = startTime + (timeout * 60 * 1000);

        // Connect to the BQS server
        String connectMessge = String.format(DispatcherResource.getString("ATTEMPTING_TO_CONNECT"), server);
        logger.info(connectMessge);
        IOService.printInfor(connectMessge);

        // The connection may use the whole budget; if it does, the check below fails the command
        // before any polling.
        command.connectAndWait(timeout * 60 * 1000);

        if (System.currentTimeMillis() >= endTime) {
            response = new ProcessResponse(false, DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorCode(),
                    String.format(DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorMessage()));
            response.setExitCode(DispatcherExitCode.FAILED);
            return response;
        }

        //Get total job when do command
        int totalJob, totalJobExecuted = 0, totalJobNotExecute = 0;
        try {
            // The JavaScript predicate matches jobs named with the queue name plus an underscore,
            // so "build" matches "build_7" but not "builds_7".
            ScriptedJobSelector selector =
                    new ScriptedJobSelector("javascript",
                            String.format("jppfJob.getName().startsWith('%s_')", name));

            int retry = 1;
            endTime = startTime + (timeout * 60 * 1000);

            // The first snapshot sets the baseline names and count that later polls are compared
            // against.
            JobInformation[] collectJob = getJobInformation(command, selector);
            totalJob = collectJob.length;

            List<String> setBefore = new ArrayList<>();
            List<String> setAfter = new ArrayList<>();
            for (JobInformation jobTmp : collectJob) {
                setBefore.add(jobTmp.getJobName());
            }

            //Start wait
            logger.info(String.format(DispatcherResource.getString("NUMBER_OF_EXECUTE_JOBS"),
                    totalJob));
            IOService.printInfor(String.format(DispatcherResource.getString("NUMBER_OF_EXECUTE_JOBS"),
                    totalJob));

            String jobName = "";
            // The first poll always runs; later polls are checked against the time taken after each sleep
            while (retry != 0 && startTime <= endTime) {
                JobInformation[] jobList = getJobInformation(command, selector);
                totalJobNotExecute = jobList.length;

                // A lower count means jobs have left the queue; the names that vanished are
                // reported as executed, and the current list becomes the new baseline.
                if (totalJobNotExecute < totalJob) {
                    for (JobInformation job : jobList) {
                        setAfter.add(job.getJobName());
                    }

                    // subtract keeps the baseline names that are missing now; for example, before
                    // [a, b, c] and after [b, c] gives [a], so totalJobExecuted rises by one.
                    ArrayList<String> subOutput = (ArrayList<String>) CollectionUtils.subtract(setBefore, setAfter);

                    for (String status : subOutput) {
                        //Print infor about executed job
                        String jobExecuted = String.format(DispatcherResource.getString("JOB_EXECUTED_NAME"), status);
                        logger.info(jobExecuted);
                        IOService.printInfor(jobExecuted);
                        ++totalJobExecuted;
                    }
                    //Print infor about not executed job
                    if (totalJobNotExecute > 0) {
                        logger.info(String.format(DispatcherResource.getString("NUMBER_OF_EXECUTE_JOBS"),
                                totalJobNotExecute));
                        IOService.printInfor(String.format(DispatcherResource.getString("NUMBER_OF_EXECUTE_JOBS"),
                                totalJobNotExecute));
                    }
                    setBefore.clear();
                    for (String jobTmp : setAfter) {
                        setBefore.add(jobTmp);
                    }
                    // The new count and baseline are carried forward, so the next poll is compared
                    // with this one and not with the first.
                    totalJob = totalJobNotExecute;
                    setAfter.clear();
                }
                // A higher count means jobs were added; the baseline is replaced with the current
                // names and nothing is counted as executed on this poll.
                if (totalJobNotExecute > totalJob) {
                    totalJob = totalJobNotExecute;
                    setBefore.clear();
                    for (JobInformation job : jobList) {
                        setBefore.add(job.getJobName());
                    }
                    logger.info(String.format(DispatcherResource.getString("NUMBER_OF_EXECUTE_JOBS")
                            , totalJob));
                    IOService.printInfor(String.format(DispatcherResource.getString("NUMBER_OF_EXECUTE_JOBS")
                            , totalJob));
                }
                // retry stays 1 while any matching job remains, which keeps the loop going.
                retry = jobList.length > 0 ? 1 : 0;
                // startTime is refreshed after the sleep, so the loop condition compares the time
                // now against the fixed deadline.
                Thread.sleep(DispatcherConstant.SLEPT_LENGTH_DEFAULT);
                startTime = System.currentTimeMillis();
            }
            // A nonzero retry after the loop means the deadline passed with jobs still queued, so
            // the command is reported as timed out.
            if (retry != 0) {
                response = new ProcessResponse(false, DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorCode(),
                        DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorMessage());
                response.setExitCode(DispatcherExitCode.FAILED);
            }

            //Print summary
            logger.info(String.format(DispatcherResource.getString("WAIT_SUMMARY"), totalJobNotExecute + totalJobExecuted,
                    totalJobExecuted, totalJobNotExecute));
            // Only "yes", in any letter case, selects JSON output; any other value, or none,
            // prints the text summary.
            if ("yes".equalsIgnoreCase(jsonData)) {
                JSONObject obj = new JSONObject();
                obj.put("Total jobs", totalJobNotExecute + totalJobExecuted);
                obj.put("Executed", totalJobExecuted);
                obj.put("Not Execute", totalJobNotExecute);
                logger.info(obj.toString());
                IOService.printJSON(obj.toString());
            } else {
                IOService.printInfor(String.format(DispatcherResource.getString("WAIT_SUMMARY")
                        , totalJobNotExecute + totalJobExecuted, totalJobExecuted, totalJobNotExecute));
            }
        } catch (Exception ex) {
            // Catches failures from the job manager, from the selector and from an interrupted
            // sleep, and turns them into a failed response.
            response = new ProcessResponse(false, DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorCode(),
                    String.format(DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorMessage(), ex.getMessage()));
            response.setExitCode(DispatcherExitCode.FAILED);
            logger.error("Cannot execute the 'wait' command, caused by: ", ex);
        }
        return response;
    }

    /**
     * The jobs the selector matches. The driver answers null for a job that ended while it was
     * being looked up; such entries are left out.
     */
    private static JobInformation[] getJobInformation(JMXDriverConnectionWrapper command, ScriptedJobSelector selector)
            throws Exception {
        // The array from the job manager is filtered into a new array, so callers never see null
        // entries.
        return Arrays.stream(command.getJobManager().getJobInformation(selector)).filter(Objects::nonNull)
                .toArray(JobInformation[]::new);
    }

    /**
     * Build the command
     *
     * @return the Options of command
     */
    private Options buildOptions() {
        // Only name and server are required; timeout and json each take a value, and help takes
        // none.
        Options options = new Options();
        Option help = new Option("?", "help",
                false, DispatcherResource.getString("COMMON_HELP_DESC"));
        options.addOption(help);
        Option name = new Option("n", "name",
                true, DispatcherResource.getString("WAIT_QUEUE_NAME_DESC"));
        name.setRequired(true);
        name.setArgName(DispatcherResource.getString("COMMON_QUEUE_NAME_ARG_NAME"));
        options.addOption(name);

        Option server = new Option("s", "server",
                true, DispatcherResource.getString("WAIT_BQS_SERVER_DESC"));
        server.setRequired(true);
        server.setArgName(DispatcherResource.getString("COMMON_SERVER_ARG_NAME"));
        options.addOption(server);
        Option timeout = new Option("t", "timeout",
                true, DispatcherResource.getString("WAIT_TIMEOUT_DESC"));
        timeout.setRequired(false);
        timeout.setArgName(DispatcherResource.getString("COMMON_TIMEOUT_ARG_NAME"));
        options.addOption(timeout);
        Option json = new Option("js", "json",
                true, DispatcherResource.getString("COMMON_JSON_DESC"));
        json.setRequired(false);
        json.setArgName(DispatcherResource.getString("COMMON_JSON_ARG_NAME"));
        options.addOption(json);
        return options;
    }
}
