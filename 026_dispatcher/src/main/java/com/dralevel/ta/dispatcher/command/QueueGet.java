/*
 * Implements the dispatcher's "get" command, which reports connection statistics from a JPPF queue
 * server over JMX. `execute` loads the dispatcher config, parses and pre-validates the arguments,
 * and sets up a per-label log file. It then resolves the timeout, opens a JMX connection to
 * host:port and hands off to `doCommand`. `doCommand` enforces the connection deadline and, for
 * the empty or "Connections" label, calls `getConnectionsInformation`. That method reads node and
 * client snapshots and prints them either as JSON or as aligned text, to both the log and the
 * console.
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
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.Collection;
import java.util.Optional;
import java.util.Properties;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.lang.StringUtils;
import org.jppf.management.JMXDriverConnectionWrapper;
import org.jppf.management.JPPFManagementInfo;
import org.jppf.utils.stats.JPPFSnapshot;
import org.jppf.utils.stats.JPPFStatistics;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueueGet implements DispatcherCommand {

  /**
   * Built once per instance and shared by argument parsing in `execute` and by `showHelp`, so both
   * always see the same option set.
   */
  private Options getProbeOptions;

  /**
   * System Logger
   */
  private static final Logger logger = LoggerFactory.getLogger(QueueGet.class);

  /**
   * Static and reloaded on every `execute` call; `preValidation` reads it, so it must be loaded
   * before validation runs.
   */
  private static Properties dispatcherConfig;

  /**
   * Static, assigned by every constructor call, and supplies the default get timeout in minutes
   * used when no `--timeout` argument is given.
   */
  private static TAQueueProperties taQueueProperties;

  public QueueGet() {
    this.getProbeOptions = this.buildOptions();
    // Init Properties from configuration file
    taQueueProperties = new TAQueueProperties(DispatcherUtilities.getTAQueueConfigFile());
  }

  /**
   * Only `--server` is mandatory; `--json`, `--label`, `--timeout` and `--detail` are optional and
   * each takes a value. All descriptions come from the resource bundle.
   */
  private Options buildOptions() {
    final Options options = new Options();

    options.addOption(new Option("?", "help", false,
        DispatcherResource.getString("COMMON_HELP_DESC")));

    Option optServer = new Option("s", "server", true,
        DispatcherResource.getString("WAIT_BQS_SERVER_DESC"));
    optServer.setRequired(true);
    optServer.setArgName(DispatcherResource.getString("COMMON_SERVER_ARG_NAME"));
    options.addOption(optServer);

    Option optJson = new Option("js", "json", true, DispatcherResource.getString("COMMON_JSON_DESC"));
    optJson.setRequired(false);
    optJson.setArgName(DispatcherResource.getString("COMMON_JSON_ARG_NAME"));
    options.addOption(optJson);

    Option optLabel = new Option("lb", "label", true,
        DispatcherResource.getString("GET_ARG_LABEL_DESC"));
    optLabel.setRequired(false);
    optLabel.setArgName(DispatcherResource.getString("GET_LABEL_ARG_NAME"));
    options.addOption(optLabel);

    Option optTimeout = new Option("t", "timeout", true,
        DispatcherResource.getString("GET_TIMEOUT_DESC"));
    optTimeout.setRequired(false);
    optTimeout.setArgName(DispatcherResource.getString("COMMON_TIMEOUT_ARG_NAME"));
    options.addOption(optTimeout);

    Option optDetail = new Option("d", "detail", true,
        DispatcherResource.getString("GET_DETAIL_DESC"));
    optDetail.setRequired(false);
    optDetail.setArgName(DispatcherResource.getString("COMMON_DETAIL_ARG_NAME"));
    options.addOption(optDetail);

    return options;
  }

  @Override
  public void showHelp() {
    // Help text is resolved under the "get" bundle name using the same options the parser uses.
    HelpService.showHelpByBundleName("get", this.getProbeOptions);
  }

  @Override
  public ProcessResponse execute(String[] args) {
    ProcessResponse response = null;

    // Get configuration properties from configuration file
    dispatcherConfig = DispatcherUtilities.loadDispatcherConfig(DispatcherUtilities.getTAQueueConfigFile());

    try {
      // Parse the args to get the command line
      Optional<CommandLine> optCmd = DispatcherUtilities.buildCommandLineArguments(args, this.getProbeOptions);

      // Get the parameters values

      Optional<CommandInfo> optInfo = DispatcherUtilities.buildCommandInfo(optCmd.get(),
          DispatcherConstant.ARGUMENTS_OF_GET_COMMAND);

      // Any validation error is returned as-is, before the log file is set up or a connection is
      // attempted.
      response = preValidation(optCmd, optInfo);
      if (response.hasError()) {
        return response;
      }

      String label = optInfo.get().getArgumentValue("label");

      String server = optInfo.get().getArgumentValue("server");

      String json = optInfo.get().getArgumentValue("json");

      String detail = optInfo.get().getArgumentValue("detail");

      // Init log file name
      String logName = label;
      // The log file is named from the label with a "Get_" prefix, so this must run before the
      // version banner below is logged.
      DispatcherUtilities.initializeLog4jFile(DispatcherUtilities.getLog4jPropertiesPath(), logName, "Get_");

      logger.info("----------------------------------------------------------------------");
      logger.info(String.format(DispatcherResource.getString("TA_DISPATCHER_VERSION"), VersionResource.getString("NUMBER_VERSION")));
      logger.info("----------------------------------------------------------------------");

      // Init getTimeout with default value
      long getTimeout = this.taQueueProperties.getGetTimeout();

      // Process the timeout argument
      String timeoutValue = optInfo.get().getArgumentValue("timeout");
      // An empty or missing timeout keeps the configured default; otherwise the helper parses it,
      // with the default passed in as a fallback.
      if (StringUtils.isNotEmpty(timeoutValue)) {
        getTimeout = DispatcherUtilities.getTimeout(timeoutValue, getTimeout);
      }

      // The server is expected as host:port, e.g. "host1:11198" gives host "host1" and port 11198.
      // A value without a colon or with a non-numeric port throws here and is reported through the
      // generic exception branch.
      String[] tmp = server.split(":");

      // Initialize JMX connection to the TA Queue Server
      JMXDriverConnectionWrapper jmxConn = new JMXDriverConnectionWrapper(tmp[0], Integer.parseInt(tmp[1]));

      // Process get command
      response = doCommand(jmxConn, getTimeout, label, server, json, detail);
    } catch (CustomParseException e) {
      // Argument-parsing failures are flagged as syntax errors, which distinguishes them from
      // runtime failures in the branch below.
      response = new ProcessResponse(false, e.getErrorCode(), e.getErrorMessage());
      response.setExitCode(DispatcherExitCode.FAILED);
      response.setErrorSyntax(true);
    } catch (Exception e) {
      // Any other failure, including connection or port-parsing errors, becomes
      // `ERR_EXCEPTION_OCCURRED` with the exception message substituted in.
      response = new ProcessResponse(false,
          DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorCode(),
          String.format(DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorMessage(), e.getMessage()));
      response.setExitCode(DispatcherExitCode.FAILED);
      logger.error("Cannot execute the 'cancel' command, caused by: ", e);
    }

    return response;
  }

  /**
   * Connects with a bounded wait, fails if the deadline has passed, and otherwise dispatches on
   * the label. Unrecognised labels return the default response with no output.
   */
  private ProcessResponse doCommand(JMXDriverConnectionWrapper jmxConn, long getTimeout, String label, String server,
      String json, String detail) {
    ProcessResponse response = new ProcessResponse();

    // Calculate timeout in milliseconds
    long timeout = System.currentTimeMillis() + (getTimeout * 60 * 1000);

    logger.info(String.format(DispatcherResource.getString("ATTEMPTING_TO_CONNECT"), server));
    IOService.printInfor(String.format(DispatcherResource.getString("ATTEMPTING_TO_CONNECT"), server));

    // Try to check state of Server
    jmxConn.connectAndWait(getTimeout * 60 * 1000);

    // Check timeout
    long currentTime = System.currentTimeMillis();
    // If the wait consumed the whole window (e.g. started at T, timeout 5 minutes, now ≥
    // T+300000), the connection is treated as failed with `ERR_TIMEOUT_EXCEED` instead of querying
    // statistics.
    if (currentTime >= timeout) {
      // Create new Response
      ProcessResponse newResponse = new ProcessResponse(false,
          DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorCode(),
          String.format(DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorMessage()));
      newResponse.setExitCode(DispatcherExitCode.FAILED);
      return newResponse;
    }

    // An empty label is treated the same as "Connections" (case-insensitive).
    if ("".equalsIgnoreCase(label) || "Connections".equalsIgnoreCase(label)) {
      response = getConnectionsInformation(jmxConn, json, detail);
    }
    return response;
  }

  /**
   * Reads the "nodes", "idle.nodes" and "clients" snapshots from one statistics call, so all
   * figures come from the same fetch. Any exception yields a failed response instead of
   * propagating.
   */
  private ProcessResponse getConnectionsInformation(JMXDriverConnectionWrapper jmxConn, String json, String detail) {
    ProcessResponse response = new ProcessResponse();
    try {
      JPPFStatistics stats = jmxConn.statistics();

      JPPFSnapshot snapshot = stats.getSnapshot("nodes");

      // Snapshot values are narrowed to int for display.
      int nodeNumber = (int) snapshot.getLatest();
      int maxNodeNumber = (int) snapshot.getMax();

      snapshot = stats.getSnapshot("idle.nodes");

      int idleNodeNumber = (int) snapshot.getLatest();
      // Busy count is derived, not read: 10 nodes with 4 idle gives 6 busy.
      int busyNodeNumber = nodeNumber - idleNodeNumber;

      snapshot = stats.getSnapshot("clients");
      int clientNumber = (int) snapshot.getLatest();
      int maxClientNumber = (int) snapshot.getMax();

      Collection<JPPFManagementInfo> collections = null;
      // Per-node idle details are fetched only when `--detail` is "Idle nodes" (case-insensitive);
      // otherwise `collections` stays null and no detail is printed.
      if ("Idle nodes".equalsIgnoreCase(detail)) {
        collections = jmxConn.idleNodesInformation();
      }

      // Only "yes" (case-insensitive) selects JSON; any other value, including null, selects the
      // text layout.
      if ("yes".equalsIgnoreCase(json)) {
        JSONObject data = new JSONObject();
        data.put("Number of nodes", nodeNumber);
        data.put("Max number of nodes", maxNodeNumber);
        data.put("Busy nodes", busyNodeNumber);
        data.put("Number of clients", clientNumber);
        data.put("Max number of clients", maxClientNumber);

        // In JSON the idle figure appears only with details, as an object holding the entry count
        // and a host/ip array; without details no idle count is emitted.
        if (collections != null) {
          JSONArray arr = new JSONArray();
          for (JPPFManagementInfo jppfManagementInfo : collections) {
            JSONObject newObj = new JSONObject();
            newObj.put("host", jppfManagementInfo.getHost());
            newObj.put("ip", jppfManagementInfo.getIpAddress());
            arr.add(newObj);
          }

          JSONObject idleNode = new JSONObject();
          idleNode.put("count", collections.size());
          idleNode.put("detail", arr);

          data.put("Idle nodes", idleNode);

        }

        logger.info(data.toString());
        IOService.printJSON(data.toString());
      } else {
        // Each text line pads the label to 30 characters and left-aligns the number in 4, so the
        // values line up in a column.
        logger.info(String.format("%-30s%-4d", "Number of nodes", nodeNumber));
        IOService.printInfor(String.format("%-30s%-4d", "Number of nodes", nodeNumber));
        logger.info(String.format("%-30s%-4d", "Max number of nodes", maxNodeNumber));
        IOService.printInfor(String.format("%-30s%-4d", "Max number of nodes", maxNodeNumber));
        logger.info(String.format("%-30s%-4d", "Idle nodes", idleNodeNumber));
        IOService.printInfor(String.format("%-30s%-4d", "Idle nodes", idleNodeNumber));

        if (collections != null) {

          int index = 0;
          for (JPPFManagementInfo jppfManagementInfo : collections) {
            logger.info(String.format("%-15s%-10s%-30s", "", "Host", jppfManagementInfo.getHost()));
            IOService.printInfor(String.format("%-15s%-10s%-30s", "", "Host", jppfManagementInfo.getHost()));
            logger.info(String.format("%-15s%-10s%-30s", "", "IP", jppfManagementInfo.getIpAddress()));
            IOService.printInfor(String.format("%-15s%-10s%-30s", "", "IP", jppfManagementInfo.getIpAddress()));

            // Separators go only between entries: with 3 idle nodes, one is printed after the
            // first and one after the second, none after the last.
            if (index < collections.size() - 1) {
              logger.info(String.format("%-15s%-30s", "", "------------------------------"));
              IOService.printInfor(String.format("%-15s%-30s", "", "------------------------------"));
            }
            index++;
          }

        }

        logger.info(String.format("%-30s%-4d", "Busy nodes", busyNodeNumber));
        IOService.printInfor(String.format("%-30s%-4d", "Busy nodes", busyNodeNumber));
        logger.info(String.format("%-30s%-4d", "Number of clients", clientNumber));
        IOService.printInfor(String.format("%-30s%-4d", "Number of clients", clientNumber));
        logger.info(String.format("%-30s%-4d", "Max number of clients", maxClientNumber));
        IOService.printInfor(String.format("%-30s%-4d", "Max number of clients", maxClientNumber));
      }

    } catch (Exception e) {
      // Replaces the default response so the caller sees a failed exit code along with the
      // exception message.
      response = new ProcessResponse(false,
          DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorCode(),
          String.format(DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorMessage(), e.getMessage()));
      response.setExitCode(DispatcherExitCode.FAILED);
      logger.error("Cannot cancel jobs, caused by: ", e);
    }

    return response;
  }

  /**
   * Pre-validate data before doing the get action. If the result
   * of this method call is error response, the execution should be closed
   * immediately
   * 
   * @param optCmd
   * @param optInfo
   * @return ProcessResponse
   */
  private ProcessResponse preValidation(Optional<CommandLine> optCmd, Optional<CommandInfo> optInfo) {
    // Delegates to the shared validator using the config loaded in `execute`; the result is
    // returned whether or not it holds an error.
    ProcessResponse response = Validation.preValidateData(dispatcherConfig, optInfo.get(), optCmd.get());
    if (response.hasError()) {
      return response;
    }

    return response;
  }
}
