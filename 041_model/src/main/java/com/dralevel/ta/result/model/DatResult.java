/*
 * Declares the contract for a result backed by a result file plus a separate events file. On top
 * of Result, it adds loading at several depths (header, full file, comparison, reload), run
 * metadata, durations, screenshot handling and a render flag. Several methods here, such as
 * getWebLink, setTestModule, getTestModule and setResultFiles, have the same signatures as public
 * methods of AbstractResult, so a subclass of that class that implements this interface already
 * has them.
 */
package com.dralevel.ta.result.model;

import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultStats;
import com.dralevel.ta.common.model.entities.TestModule;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract interface DatResult extends Result {
  public abstract Object getChildResultTaskManager();

  public abstract Object getThumbnailService();

  public abstract Object getScreenshotService();

  public abstract File getResultEventsFile();

  public abstract void setEventFile(File resultEventFile);

  /**
   * Reload and both intake methods take the result file explicitly and report their outcome as a
   * boolean.
   */
  public abstract boolean reload(File resultFile);

  public abstract Map<String, EntityBook> getAllActions();

  public abstract boolean intakeForComparison();

  public abstract boolean intakeFile(File resultFile);

  public abstract boolean intakeFileHeader(File resultFile);

  public abstract String getComment();

  public abstract String getTestEnvironment();

  public abstract String getAUTVersion();

  public abstract String getAUTVariation();

  public abstract String getRunByUser();

  public abstract String getTimeTraveling();

  /**
   * The duration is exposed in milliseconds, in seconds and as text; how the three relate is up to
   * each implementation.
   */
  public abstract long getDurationMSec();

  public abstract long getDurationSec();

  public abstract String getDuration();

  public abstract int getEndNumber();

  public abstract int getRecCount();

  public abstract String getDeviceOS();

  public abstract String getDeviceName();

  public abstract boolean isFinished();

  public abstract String getNameWithVariation();

  public abstract void setBackupEndTime(Date endTime);

  public abstract String getMapResultFields_InfoString();

  public abstract void setMapResultFields_InfoString(String resultFieldsInfo);

  public abstract void setResultFields(Map<String, String> resultFields);

  public abstract long getTestCasesCount();

  public abstract String getInfoItem(String name);

  public abstract List<String> getInfoItemNames();

  public abstract boolean isHasObjectiveBlock();

  public abstract boolean isHasFinalBlock();

  public abstract boolean isSubRunAborted();

  public abstract int getScreenshotInteraction();

  public abstract boolean hasCapturedScreenshots();

  public abstract boolean isHaveScreenShot();

  public abstract void notifyDelete(String scrollCondition);

  public abstract void notifyDeleteScreenshot();

  public abstract void removeAllScreenshot();

  public abstract void setNeedToRender(boolean value);

  public abstract boolean isNeedToRender();

  public abstract String validateBuildNumber(String currentBuildNumber, String newBuildNumber);

  public abstract boolean intookDetailedResult();

  public abstract void setMainStatistics(ResultStats mainStatistics);

  public abstract Field getValidField(List<Field> fields, String caption);

  public abstract String getWebLink();

  /**
   * Same parameter types as AbstractResult.setResultFiles, whose base version keeps only the first
   * file.
   */
  public abstract void setResultFiles(File resultFile, File resultEventsFile);

  public abstract void setTestModule(TestModule module);

  public abstract TestModule getTestModule();

  public abstract boolean isResultOfTestModule();
}
