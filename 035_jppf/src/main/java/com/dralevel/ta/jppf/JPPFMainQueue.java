/*
 * Reads a shared data file named by the first argument, configures Log4j, then passes the
 * configuration and the command list to the JPPF dispatch service. The order matters: the log file
 * name comes from the data, and initial must run before dispatch. Any exception from that sequence
 * is logged and reported on the output stream with the execute-exception status.
 */
package com.dralevel.ta.jppf;

import com.dralevel.ta.dispatcher.core.ExecuteStatus;
import com.dralevel.ta.dispatcher.core.ISystemQueue;
import com.dralevel.ta.dispatcher.core.model.ConfigInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.core.model.SharedDataInfo;
import com.dralevel.ta.dispatcher.core.util.DataUtilities;
import com.dralevel.ta.dispatcher.core.util.IOService;
import com.dralevel.ta.jppf.service.impl.JPPFDispatchService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JPPFMainQueue {

  private static final Logger logger = LoggerFactory.getLogger(JPPFMainQueue.class);

  private static List<DataInfo> dataInfos;

  public static void main(String[] args) {
    try {
      String tmpFullPath = "";
      // With no argument an empty path is read.
      if (args.length > 0) {
        tmpFullPath = args[0];
      }
      SharedDataInfo sharedDataInfo = DataUtilities.read(tmpFullPath);
      dataInfos = sharedDataInfo.getDataInfos();
      ConfigInfo configInfo = sharedDataInfo.getConfigInfo();
      // Resolved against the working directory, so a process started in /work reads
      // /work/config/log4j.properties.
      String log4jFilePath =
          Paths.get("").toAbsolutePath().toString() + File.separator + "config" + File.separator +
              "log4j.properties";
      initializeLog4jFile(new Properties(), log4jFilePath, configInfo.getLogName());
      ISystemQueue queueService = new JPPFDispatchService();
      queueService.initial(configInfo);
      queueService.dispatch(dataInfos);
    } catch (Exception e) {
      logger.error("Caused exception by: ", e);
      IOService.pushErrorMsgToStream(e.getMessage());
      IOService.pushInfoToStream(ExecuteStatus.EXECUTE_EXCEPTION.getStatus());
    }
  }

  /**
   * Loads the base Log4j properties, points the JPPF appender at logName in append mode, and
   * applies them. On an I/O failure the error is reported and main carries on without this
   * configuration.
   */
  private static void initializeLog4jFile(Properties properties, String pathFile, String logName) {
    try {
      properties.load(new FileInputStream(pathFile));
      properties.setProperty("log4j.appender.JPPF.File", logName);
      properties.setProperty("log4j.appender.JPPF.Append", "true");
      PropertyConfigurator.configure(properties);
    } catch (IOException e) {
      logger.error("Can not initialize Log4J File. Caused by ", e);
      IOService
          .pushErrorMsgToStream("Can not initialize Log4J File. Caused by " + e.getMessage());
    }
  }
}
