/*
 * Builds one DataInfo per regular file in the 'batch' location. Each item holds the file's whole
 * UTF-8 content as its command, the file name as its test name, the file extension, and the
 * 'jobargument' value shared by all items. Directories returned by listFileAndFolder are skipped.
 */
package com.dralevel.ta.dispatcher.builder;

import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NormalMode implements ExecuteModeBuilder {
  final Logger logger = LoggerFactory.getLogger(NormalMode.class);

  @Override
  public List<DataInfo> build(CommandInfo commandInfo) throws Exception {
    List<DataInfo> dataInfos = new ArrayList<>();
    final String path = commandInfo.getArgumentValue("batch");
    List<File> listFileOfFolder = DispatcherUtilities.listFileAndFolder(path);
    for (final File file : listFileOfFolder) {
      if (file.isFile()) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"))) {
          // Lines are joined with the platform line separator, so the command keeps its line
          // structure but not the file's original line endings.
          String learnCommand = reader.lines().collect(Collectors.joining(System.lineSeparator()));
          DataInfo dataInfo = new DataInfo();
          dataInfo.setCommand(learnCommand);
          dataInfo.setTestName(file.getName());
          dataInfo.setFileExtension(FilenameUtils.getExtension(file.getAbsolutePath()));
          dataInfo.setJobArguments(commandInfo.getArgumentValue("jobargument"));
          dataInfos.add(dataInfo);
        } catch (IOException ex) {
          logger.error("Cannot build CommandInfo, caused by: ", ex);
        }
      }
    }
    return dataInfos;
  }
}
