/*
 * Gathers a picture check model with action index, new action index, action line, id, hierarchical
 * name and new test case id strings into one object; each setter returns this, so all fields can
 * be set in one chained expression.
 */
package com.dralevel.ta.checkpicture.model;

import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;

public class VerifyActionInfo
{
    /**
     * With no constructor every field, the picture model included, is null until its setter is
     * called, so readers must allow for unset values.
     */
    private CPPictureCheckModel picModel;
    private String actionIndexNew;
    private String actionLine;
    private String id;
    private String hierarchicalName;
    private String actionIndex;
    private String testcaseIdNew;

    public CPPictureCheckModel getPicModel()
    {
        return picModel;
    }

    /**
     * Stores the model reference itself, so later changes to that CPPictureCheckModel show through
     * getPicModel.
     */
    public VerifyActionInfo setPicModel(CPPictureCheckModel picModel)
    {
        this.picModel = picModel;
        return this;
    }

    public String getActionIndexNew()
    {
        return actionIndexNew;
    }

    public VerifyActionInfo setActionIndexNew(String actionIndexNew)
    {
        this.actionIndexNew = actionIndexNew;
        return this;
    }

    public String getActionLine()
    {
        return actionLine;
    }

    public VerifyActionInfo setActionLine(String actionLine)
    {
        this.actionLine = actionLine;
        return this;
    }

    public String getId()
    {
        return id;
    }

    public VerifyActionInfo setId(String id)
    {
        this.id = id;
        return this;
    }

    public String getHierarchicalName()
    {
        return hierarchicalName;
    }

    public VerifyActionInfo setHierarchicalName(String hierarchicalName)
    {
        this.hierarchicalName = hierarchicalName;
        return this;
    }

    public String getActionIndex()
    {
        return actionIndex;
    }

    public VerifyActionInfo setActionIndex(String actionIndex)
    {
        this.actionIndex = actionIndex;
        return this;
    }

    public String getTestcaseIdNew()
    {
        return testcaseIdNew;
    }

    public VerifyActionInfo setTestcaseIdNew(String testcaseIdNew)
    {
        this.testcaseIdNew = testcaseIdNew;
        return this;
    }

}
