/*
 * Parses one batch line in the slash-option style, whose options follow 'TACommandline.jar', into
 * a DataInfo. It also rewrites such a line so that its /mod value points at one test module. build
 * reads /mod, /uid, /pwd, /dbname, /rshost, /rsport and /proname from the mapped options, and
 * update swaps the /mod value in the command text that build stored.
 */
package com.dralevel.ta.dispatcher.builder;

import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;
import com.velravex.TestModule;

import java.util.List;
import java.util.Map;

public class OldBatchBuilder implements BatchBuilder {
  @Override
  public DataInfo build(String data) throws Exception {
    DataInfo dataInfo = new DataInfo();
    dataInfo.setCommand(data);

    List<String> listArguments = DispatcherUtilities.parseArgumentsTACmd(splitStringArgument(data));
    Map<String, String> mapArgs = DispatcherUtilities.mapValueArgument(listArguments);
    if (DispatcherUtilities.checkIsTestSuites(mapArgs.get("/mod"))) {
      dataInfo.setTestSuite(true);
    }

    if (mapArgs.get("/mod") != null) {
      String testModulePath = mapArgs.get("/mod");
      String moduleName = "";
      // A suite keeps its /mod value up to the first tab; a single module keeps the part after the
      // last slash.
      if (dataInfo.isTestSuite()) {
        moduleName = getFullTestPath(testModulePath);
      } else {
        moduleName = DispatcherUtilities.getAfterLastSlash(testModulePath);
      }
      dataInfo.setTestName(moduleName);
    }
    dataInfo.setUsername(mapArgs.get("/uid"));
    dataInfo.setPassword(mapArgs.get("/pwd"));
    dataInfo.setRepoName(mapArgs.get("/dbname"));
    dataInfo.setRepoHost(mapArgs.get("/rshost"));
    // A non-numeric /rsport value makes parseInt throw NumberFormatException out of build.
    dataInfo.setRepoPort(Integer.parseInt(mapArgs.get("/rsport")));
    dataInfo.setProjectName(mapArgs.get("/proname"));
    return dataInfo;
  }

  private String getFullTestPath(String module) {
    String subString = module;
    int indexCharacter = subString.indexOf("\t");
    if (indexCharacter > -1) {
      subString = module.substring(0, indexCharacter);
    }
    return subString;
  }

  private String splitStringArgument(String data) {
    String valAllArgument = "";
    // The jar name is matched case-insensitively. Without it the whole line is returned; with it,
    // the result is the text from the first slash after the jar name, or empty when there is no
    // slash.
    int indexCharacter = data.toLowerCase().indexOf("tacommandline.jar");
    if (indexCharacter == -1) {
      return data;
    }
    String afterJar = data.substring(indexCharacter + "TACommandline.jar".length());
    indexCharacter = afterJar.indexOf("/");
    if (indexCharacter > -1) {
      valAllArgument = afterJar.substring(indexCharacter);
    }

    return valAllArgument;
  }

  @Override
  public DataInfo update(DataInfo data, TestModule testModule) throws Exception {
    String fullTestPath = testModule.getLocation();
    String testName = testModule.getName();
    // Unlike the dash-option format, the location is cut after 'Tests' for single modules too, not
    // only for suites.
    int index = fullTestPath.indexOf("Tests");
    if (index > -1) {
      fullTestPath = fullTestPath.substring(index + "Tests".length(), fullTestPath.length());
    }
    String valAllArgument = data.getCommand();
    String valTestModule = DispatcherUtilities.getValueByKeyword("/mod", valAllArgument);
    String dataNeedUpdate = valAllArgument.replace(valTestModule, fullTestPath);

    DataInfo dataInfo = new DataInfo();
    dataInfo.setCommand(dataNeedUpdate);
    dataInfo.setTestName(testName);
    return dataInfo;
  }


}
