package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.util.ArrayList;
import java.util.List;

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
@XmlType(name = "", propOrder = { "tmStats", "tcStats", "testModuleSummary" })
@XmlRootElement(name = "TSSum")
public class XML_TestSuiteSummary extends BaseXML {

    // propOrder puts TMStats, then TCStats, then the module summaries. The entries are field
    // names, so renaming a field without changing propOrder makes JAXB context creation fail.
    @XmlElement(name = "TMStats", required = true)
    protected XML_TMStats tmStats;
    @XmlElement(name = "TCStats", required = true)
    protected XML_TCStats tcStats;
    // TMSum children appear directly under TSSum with no wrapper, unlike TCRslt inside TCRslts.
    // They are kept in document order.
    @XmlElement(name = "TMSum", required = true)
    protected List<XML_TestModuleSummary> testModuleSummary;
    // Unlike TMSum, entID and outcm are optional here, while rsltId is marked required. A missing
    // attribute of either kind still reads as null.
    @XmlAttribute(name = "entID")
    protected String entityID;
    @XmlAttribute(name = "loc")
    protected String location;
    // Long keeps an absent dur or stTime as null, and null values are omitted on output.
    @XmlAttribute(name = "dur")
    protected Long duration;
    @XmlAttribute(name = "stTime")
    protected Long startTime;
    @XmlAttribute(name = "outcm")
    protected String outcome;
    @XmlAttribute(name = "rsltId", required = true)
    protected String resultId;
    @XmlAttribute(name = "tmSelected")
    protected String selectedTestModule;
    // The atTC attribute is optional and stays null when absent.
    @XmlAttribute(name = "atTC")
    protected String runAtTestCase;

    /**
     * Gets the value of the tmStats property.
     * 
     * @return possible object is {@link XML_TMStats }
     * 
     */
    public XML_TMStats getTMStats() {
        return tmStats;
    }

    /**
     * Sets the value of the tmStats property.
     * 
     * @param value
     *            allowed object is {@link XML_TMStats }
     * 
     */
    public void setTMStats(XML_TMStats value) {
        this.tmStats = value;
    }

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
     * Gets the value of the testModuleSummary property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the testModuleSummary property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTestModuleSummary().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_TestModuleSummary }
     * 
     * 
     */
    public List<XML_TestModuleSummary> getTestModuleSummary() {
        // The list is created lazily, so this getter never returns null. A null field and an empty
        // list both marshal to no TMSum children.
        if (testModuleSummary == null) {
            testModuleSummary = new ArrayList<XML_TestModuleSummary>();
        }
        return this.testModuleSummary;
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
     * Gets the value of the selectedTestModule property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSelectedTestModule() {
        return selectedTestModule;
    }

    /**
     * Sets the value of the selectedTestModule property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSelectedTestModule(String value) {
        this.selectedTestModule = value;
    }

    /**
     * Gets the value of the runAtTestCase property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRunAtTestCase() {
        return runAtTestCase;
    }

    /**
     * Sets the value of the runAtTestCase property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRunAtTestCase(String value) {
        this.runAtTestCase = value;
    }

}
