/*
 * Declares a result as a generic Entity with baseline handling, its test module, start and end
 * times, a result folder, and sub-results that can be listed or fetched by child run id.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.model.ResponseStatus;

import java.io.File;
import java.util.Date;
import java.util.List;

public interface ResultEntity extends Entity {

    /**
     * Constant separator shared by every implementation, so code that writes baseline info and
     * code that reads it must use this same value.
     */
    public static final String BL_INFO_DELIMETER = "%%%_@@@_$$$_@@@_%%%";

    @Override
    String getFieldValue(Field aField);

    boolean isBaseline();

    boolean isContainUnverifiedPictureChecks();

    boolean isBaselineOf(String tms, String runIDs);

    String setBaseline(boolean isBaseline);

    TestModule getTestModule();

    List<ResponseStatus> setAsBaseline();

    String getNameWithVariation();

    boolean allSubResultBaselined();

    boolean isResultOfTestModule();

    boolean hasSubRuns();

    List<ResultEntity> getAllSubResultEntities();

    Date getStartTime();

    Date getEndTime();

    File getResultFolder();

    ResultEntity getSubResultWithId(String childRunId);
}
