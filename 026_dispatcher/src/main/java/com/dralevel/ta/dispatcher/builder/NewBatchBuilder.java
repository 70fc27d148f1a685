/*
 * Parses one 'ta execute' batch line with dash options into a DataInfo, and rewrites such a line
 * to target one test module. build keeps the text from the first dash onward, maps the options,
 * and fills the suite flag, test name, repository and credentials. update edits the command text
 * that build stored.
 */
package com.dralevel.ta.dispatcher.builder;

import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;
import com.velravex.TestModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewBatchBuilder implements BatchBuilder {

  @Override
  public DataInfo build(String data) throws Exception {
    DataInfo dataInfo = new DataInfo();
    dataInfo.setCommand(data);
    List<String> listArguments = new ArrayList<>();
    listArguments = DispatcherUtilities.parseArgumentsTACmd(splitStringArgument(data));

    Map<String, String> mapArgs = DispatcherUtilities.mapValueArgument(listArguments);
    if (DispatcherUtilities.checkIsTestSuites(mapArgs.get("-t"))) {
      dataInfo.setTestSuite(true);
    }

    // -rs is split at its first colon, so 'srv:6000' gives host 'srv' and port 6000; with no
    // colon, port 53400 is used. A non-numeric port makes parseInt throw out of build.
    if (mapArgs.get("-rs") != null) {
      String valTestServer = mapArgs.get("-rs");
      int index = valTestServer.indexOf(":");
      if (index > -1) {
        String host = valTestServer.substring(0, index);
        String port = valTestServer.substring(index + 1, valTestServer.length());
        dataInfo.setRepoHost(host);
        dataInfo.setRepoPort(Integer.parseInt(port));
      } else {
        dataInfo.setRepoHost(valTestServer);
        dataInfo.setRepoPort(53400);
      }
    }

    if (mapArgs.containsKey("-t") && mapArgs.get("-t") != null) {
      String testModulePath = mapArgs.get("-t");
      // A suite keeps the whole -t path as its name; a single module keeps only the part after the
      // last slash.
      if (dataInfo.isTestSuite()) {
        dataInfo.setTestName(testModulePath);
      } else {
        String moduleName = DispatcherUtilities.getAfterLastSlash(testModulePath);
        dataInfo.setTestName(moduleName);
      }
    }
    dataInfo.setUsername(mapArgs.get("-u"));
    dataInfo.setPassword(mapArgs.get("-p"));
    dataInfo.setRepoName(mapArgs.get("-rep"));
    dataInfo.setProjectName(mapArgs.get("-prj"));
    return dataInfo;
  }


  @Override
  public DataInfo update(DataInfo data, TestModule testModule) throws Exception {
    String fullTestPath = testModule.getLocation();
    String testName = testModule.getName();
    String valAllArgument = data.getCommand();
    String dataNeedUpdate = valAllArgument;
    String searchKey = "Tests";
    String subTestValue = fullTestPath;
    // For suites the location is cut after the first 'Tests', so 'X/Tests/A/B' becomes '/A/B';
    // otherwise the full location is used.
    if (data.isTestSuite()) {
      int indexCharacter = fullTestPath.indexOf(searchKey);
      if (indexCharacter > -1) {
        subTestValue = fullTestPath.substring(indexCharacter + searchKey.length(), fullTestPath.length());
      }
    }
    String valTestModule = DispatcherUtilities.getValueByKeyword("-t", valAllArgument);
    // String.replace changes every occurrence of the old -t value in the command, not only the
    // option itself.
    dataNeedUpdate = dataNeedUpdate.replace(valTestModule, subTestValue);
    String subTest = DispatcherUtilities.getValueByKeyword("-tcs", valAllArgument);
    // -tcs is removed only when written as a space, -tcs, a space and a double-quoted value.
    dataNeedUpdate = dataNeedUpdate.replace(" -tcs " + "\"" + subTest + "\"", "");
    DataInfo dataInfo = new DataInfo();
    dataInfo.setCommand(dataNeedUpdate);
    dataInfo.setTestName(testName);
    return dataInfo;
  }

  /**
   * Returns the text from the first dash after 'ta execute', or an empty string when the phrase or
   * a dash is missing.
   */
  public String splitStringArgument(String data) {
    String valAllArgument = "";
    String[] arrArgument = data.split("ta execute");
    if (arrArgument.length > 1) {
      String value = arrArgument[1];
      int indexCharacter = value.indexOf("-");
      if (indexCharacter > -1) {
        valAllArgument = value.substring(indexCharacter);
      }
    }

    return valAllArgument;
  }

}
