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
@XmlType(name = "", propOrder = { "tcStats", "checkStats", "ewStats", "picStats", "testCaseResults" })
@XmlRootElement(name = "TCSum")
public class XML_TestCaseSummary extends BaseXML {

    // propOrder fixes the child order TCStats, ChkStats, EWStats, PicStats, then TCRslts. It
    // refers to these field names, so a renamed field must be renamed there too.
    @XmlElement(name = "TCStats", required = true)
    protected XML_TCStats tcStats;
    @XmlElement(name = "ChkStats", required = true)
    protected XML_CheckStats checkStats;
    @XmlElement(name = "EWStats", required = true)
    protected XML_ErrWarnStats ewStats;
    @XmlElement(name = "PicStats", required = true)
    protected XML_PicCheckStats picStats;
    // The results sit inside one TCRslts wrapper element rather than directly under TCSum. If this
    // is null, the wrapper is omitted entirely.
    @XmlElement(name = "TCRslts", required = true)
    protected XML_TestCaseResults testCaseResults;
    // The only attribute here is optional, so it stays null when tcSelected is absent.
    @XmlAttribute(name = "tcSelected")
    protected String selectedTestCase;

    /**
     * Gets the value of the tcStats property.
     * 
     * @return possible object is {@link XML_TCStats }
     * 
     */
    public XML_TCStats getTCStats() {
        return tcStats;
    }

    /**
     * Sets the value of the tcStats property.
     * 
     * @param value
     *            allowed object is {@link XML_TCStats }
     * 
     */
    public void setTCStats(XML_TCStats value) {
        this.tcStats = value;
    }

    /**
     * Gets the value of the checkStats property.
     * 
     * @return possible object is {@link XML_CheckStats }
     * 
     */
    public XML_CheckStats getCheckStats() {
        return checkStats;
    }

    /**
     * Sets the value of the checkStats property.
     * 
     * @param value
     *            allowed object is {@link XML_CheckStats }
     * 
     */
    public void setCheckStats(XML_CheckStats value) {
        this.checkStats = value;
    }

    /**
     * Gets the value of the ewStats property.
     * 
     * @return possible object is {@link XML_ErrWarnStats }
     * 
     */
    public XML_ErrWarnStats getEWStats() {
        return ewStats;
    }

    /**
     * Sets the value of the ewStats property.
     * 
     * @param value
     *            allowed object is {@link XML_ErrWarnStats }
     * 
     */
    public void setEWStats(XML_ErrWarnStats value) {
        this.ewStats = value;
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
     * Gets the value of the testCaseResults property.
     * 
     * @return possible object is {@link XML_TestCaseResults }
     * 
     */
    public XML_TestCaseResults getTestCaseResults() {
        return testCaseResults;
    }

    /**
     * Sets the value of the testCaseResults property.
     * 
     * @param value
     *            allowed object is {@link XML_TestCaseResults }
     * 
     */
    public void setTestCaseResults(XML_TestCaseResults value) {
        this.testCaseResults = value;
    }

    /**
     * Gets the value of the selectedTestCase property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSelectedTestCase() {
        return selectedTestCase;
    }

    /**
     * Sets the value of the selectedTestCase property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSelectedTestCase(String value) {
        this.selectedTestCase = value;
    }

}
