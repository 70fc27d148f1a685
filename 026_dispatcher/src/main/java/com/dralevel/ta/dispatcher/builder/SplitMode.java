/*
 * Reads each line of each regular file in the 'batch' location and builds a DataInfo for every
 * line the factory matches to a BatchBuilder. Lines with no matching builder produce no item.
 * Every parsed item is then expanded through the CommandBuilder that the factory picks for it.
 */
package com.dralevel.ta.dispatcher.builder;

import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.service.DispatchServiceFactory;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplitMode implements ExecuteModeBuilder {
  final Logger logger = LoggerFactory.getLogger(NormalMode.class);

  @Override
  public List<DataInfo> build(CommandInfo commandInfo) throws Exception {
    List<DataInfo> dataInfos = new ArrayList<>();
    List<String> dirtyCommands = new ArrayList<>();
    final String path = commandInfo.getArgumentValue("batch");
    List<File> listFileOfFolder = DispatcherUtilities.listFileAndFolder(path);
    for (final File file : listFileOfFolder) {
      if (file.isFile()) {
        // An IOException skips the rest of that file but keeps the items built from its earlier
        // lines; any other exception from build is not caught here and ends the whole build.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"))) {
          String command;
          while ((command = in.readLine()) != null) {
            BatchBuilder batchBuilder = DispatchServiceFactory.getBuilder(command);

            if (batchBuilder == null) {
              dirtyCommands.add(command);
              continue;
            }
            dataInfos.add(batchBuilder.build(command));
          }
        } catch (IOException ex) {
          logger.error("Cannot build CommandInfo, caused by: ", ex);
        }
      }
    }

    return this.splitTestSuite(dataInfos);
  }

  /**
   * One item may become several, depending on the chosen CommandBuilder, so the result can be
   * longer than its input.
   */
  private List<DataInfo> splitTestSuite(List<DataInfo> dataInfos) throws Exception {
    List<DataInfo> result = new ArrayList<>();
    for (DataInfo dataInfo : dataInfos) {
      CommandBuilder commandBuilder = DispatchServiceFactory.getCommandBuilder(dataInfo);
      result.addAll(commandBuilder.builder(dataInfo));
    }

    return result;
  }
}
