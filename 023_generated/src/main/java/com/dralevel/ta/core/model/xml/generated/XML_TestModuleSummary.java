package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "abort", "picStats", "objectives", "knownBugSummary",
        "initialSummary", "testCaseSummary", "finalSummary", "subResultSummary" })
@XmlRootElement(name = "TMSum")
public class XML_TestModuleSummary extends BaseXML {

    // propOrder writes Abort, PicStats, Objs, KBSum, ISum, TCSum, FSum, then SubRsltSum. These are
    // field names, so a rename must be mirrored in propOrder or JAXB context creation fails.
    @XmlElement(name = "Abort", required = true)
    protected XML_Abort abort;
    // Abort and PicStats are marked required, but nothing checks this on unmarshal unless a schema
    // is set, so both may be null.
    @XmlElement(name = "PicStats", required = true)
    protected XML_PicCheckStats picStats;
    // Every section from Objs onward is optional. A null one is simply not written, and an absent
    // one reads back as null, so callers must check each before use.
    @XmlElement(name = "Objs")
    protected XML_Objectives objectives;
    @XmlElement(name = "KBSum")
    protected XML_KnownBugSummary knownBugSummary;
    @XmlElement(name = "ISum")
    protected XML_InitialSummary initialSummary;
    // This nests a full TCSum, with its own stats and result list, inside the module summary.
    @XmlElement(name = "TCSum")
    protected XML_TestCaseSummary testCaseSummary;
    @XmlElement(name = "FSum")
    protected XML_FinalSummary finalSummary;
    @XmlElement(name = "SubRsltSum")
    protected XML_SubResultSummary subResultSummary;
    // dur and stTime are Long so that absence stays null instead of 0. A null value is omitted on
    // marshal.
    @XmlAttribute(name = "dur")
    protected Long duration;
    // entID and outcm are marked required, and loc and rsltId are optional. None are enforced on
    // unmarshal, so any may be null.
    @XmlAttribute(name = "entID", required = true)
    protected String entityID;
    @XmlAttribute(name = "loc")
    protected String location;
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;
    @XmlAttribute(name = "rsltId")
    protected String resultId;
    @XmlAttribute(name = "stTime")
    protected Long startTime;

    /**
     * Gets the value of the abort property.
     * 
     * @return possible object is {@link XML_Abort }
     * 
     */
    public XML_Abort getAbort() {
        return abort;
    }

    /**
     * Sets the value of the abort property.
     * 
     * @param value
     *            allowed object is {@link XML_Abort }
     * 
     */
    public void setAbort(XML_Abort value) {
        this.abort = value;
    }

    /**
     * Gets the value of the picStats property.
     * 
     * @return possible object is {@link XML_PicCheckStats }
     * 
     */
    public XML_PicCheckStats getPicStats() {
        return picStats;
    }

    /**
     * Sets the value of the picStats property.
     * 
     * @param value
     *            allowed object is {@link XML_PicCheckStats }
     * 
     */
    public void setPicStats(XML_PicCheckStats value) {
        this.picStats = value;
    }

    /**
     * Gets the value of the objectives property.
     * 
     * @return possible object is {@link XML_Objectives }
     * 
     */
    public XML_Objectives getObjectives() {
        return objectives;
    }

    /**
     * Sets the value of the objectives property.
     * 
     * @param value
     *            allowed object is {@link XML_Objectives }
     * 
     */
    public void setObjectives(XML_Objectives value) {
        this.objectives = value;
    }

    /**
     * Gets the value of the knownBugSummary property.
     * 
     * @return possible object is {@link XML_KnownBugSummary }
     * 
     */
    public XML_KnownBugSummary getKnownBugSummary() {
        return knownBugSummary;
    }

    /**
     * Sets the value of the knownBugSummary property.
     * 
     * @param value
     *            allowed object is {@link XML_KnownBugSummary }
     * 
     */
    public void setKnownBugSummary(XML_KnownBugSummary value) {
        this.knownBugSummary = value;
    }

    /**
     * Gets the value of the initialSummary property.
     * 
     * @return possible object is {@link XML_InitialSummary }
     * 
     */
    public XML_InitialSummary getInitialSummary() {
        return initialSummary;
    }

    /**
     * Sets the value of the initialSummary property.
     * 
     * @param value
     *            allowed object is {@link XML_InitialSummary }
     * 
     */
    public void setInitialSummary(XML_InitialSummary value) {
        this.initialSummary = value;
    }

    /**
     * Gets the value of the testCaseSummary property.
     * 
     * @return possible object is {@link XML_TestCaseSummary }
     * 
     */
    public XML_TestCaseSummary getTestCaseSummary() {
        return testCaseSummary;
    }

    /**
     * Sets the value of the testCaseSummary property.
     * 
     * @param value
     *            allowed object is {@link XML_TestCaseSummary }
     * 
     */
    public void setTestCaseSummary(XML_TestCaseSummary value) {
        this.testCaseSummary = value;
    }

    /**
     * Gets the value of the finalSummary property.
     * 
     * @return possible object is {@link XML_FinalSummary }
     * 
     */
    public XML_FinalSummary getFinalSummary() {
        return finalSummary;
    }

    /**
     * Sets the value of the finalSummary property.
     * 
     * @param value
     *            allowed object is {@link XML_FinalSummary }
     * 
     */
    public void setFinalSummary(XML_FinalSummary value) {
        this.finalSummary = value;
    }

    /**
     * Gets the value of the subResultSummary property.
     * 
     * @return possible object is {@link XML_SubResultSummary }
     * 
     */
    public XML_SubResultSummary getSubResultSummary() {
        return subResultSummary;
    }

    /**
     * Sets the value of the subResultSummary property.
     * 
     * @param value
     *            allowed object is {@link XML_SubResultSummary }
     * 
     */
    public void setSubResultSummary(XML_SubResultSummary value) {
        this.subResultSummary = value;
    }

    /**
     * Gets the value of the duration property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setDuration(Long value) {
        this.duration = value;
    }

    /**
     * Gets the value of the entityID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEntityID() {
        return entityID;
    }

    /**
     * Sets the value of the entityID property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEntityID(String value) {
        this.entityID = value;
    }

    /**
     * Gets the value of the location property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the value of the location property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLocation(String value) {
        this.location = value;
    }

    /**
     * Gets the value of the outcome property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOutcome() {
        return outcome;
    }

    /**
     * Sets the value of the outcome property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOutcome(String value) {
        this.outcome = value;
    }

    /**
     * Gets the value of the resultId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getResultId() {
        return resultId;
    }

    /**
     * Sets the value of the resultId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setResultId(String value) {
        this.resultId = value;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setStartTime(Long value) {
        this.startTime = value;
    }

}
