/*
 * Carries a TAXMLStreamReader together with test case, action and naming strings and a warning
 * count as one argument object; each setter returns this, so values are filled in by chaining
 * calls such as new Parameters().setActionIndex(a).setActionName(n).
 */
package com.dralevel.ta.checkpicture.model;

import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import java.math.BigInteger;

public class Parameters
{
    /**
     * There is no constructor, so every field stays null until its setter runs; callers must set
     * whatever they later read.
     */
    private TAXMLStreamReader exiReader;
    private String testcaseIdNew;
    private String actionIndex;
    private String actionIndexNew;
    private String actionName;
    private String hierarchicalName;
    /**
     * Starts as null rather than BigInteger.ZERO, so calling add on it fails unless
     * setWarningCounter was called first.
     */
    private BigInteger warningCounter;

    public TAXMLStreamReader getExiReader()
    {
        return exiReader;
    }

    /**
     * Returns the same instance, not a copy, so a chain of setters builds up one object.
     */
    public Parameters setExiReader(TAXMLStreamReader exiReader)
    {
        this.exiReader = exiReader;
        return this;
    }

    public String getTestcaseIdNew()
    {
        return testcaseIdNew;
    }

    public Parameters setTestcaseIdNew(String testcaseIdNew)
    {
        this.testcaseIdNew = testcaseIdNew;
        return this;
    }

    public String getActionIndex()
    {
        return actionIndex;
    }

    public Parameters setActionIndex(String actionIndex)
    {
        this.actionIndex = actionIndex;
        return this;
    }

    public String getActionIndexNew()
    {
        return actionIndexNew;
    }

    public Parameters setActionIndexNew(String actionIndexNew)
    {
        this.actionIndexNew = actionIndexNew;
        return this;
    }

    public String getActionName()
    {
        return actionName;
    }

    public Parameters setActionName(String actionName)
    {
        this.actionName = actionName;
        return this;
    }

    public String getHierarchicalName()
    {
        return hierarchicalName;
    }

    public Parameters setHierarchicalName(String hierarchicalName)
    {
        this.hierarchicalName = hierarchicalName;
        return this;
    }

    public BigInteger getWarningCounter()
    {
        return warningCounter;
    }

    public Parameters setWarningCounter(BigInteger warningCounter)
    {
        this.warningCounter = warningCounter;
        return this;
    }

}
