package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element Stp: ChkStats, then EWStats, then a mixed run of TO and Act elements. The names ChkStats
 * and EWStats match those in XML_Objective and share the same types.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "checkStats",
    "ewStats",
    "testObjectiveOrAction"
})
@XmlRootElement(name = "Stp")
public class XML_Step
    extends BaseXML
{

    @XmlElement(name = "ChkStats", required = true)
    protected XML_CheckStats checkStats;
    @XmlElement(name = "EWStats", required = true)
    protected XML_ErrWarnStats ewStats;
    // TO and Act share one list, so their relative document order is kept. On unmarshal the
    // element name picks the class; on marshal the item's class picks the name. An item of any
    // other BaseXML subclass has no element mapped here.
    @XmlElements({
        @XmlElement(name = "TO", type = XML_TestObjective.class),
        @XmlElement(name = "Act", type = XML_Action.class)
    })
    protected List<BaseXML> testObjectiveOrAction;
    // dur and stTime are boxed Long, so an absent attribute stays null rather than becoming 0.
    // Unboxing either without a null check throws NullPointerException.
    @XmlAttribute(name = "dur")
    protected Long duration;
    // The other numeric attributes are BigInteger; only dur and stTime are limited to long range.
    @XmlAttribute(name = "ln", required = true)
    protected BigInteger line;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "no", required = true)
    protected BigInteger number;
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;
    @XmlAttribute(name = "stTime")
    protected Long startTime;
    @XmlAttribute(name = "des", required = true)
    protected String description;
    @XmlAttribute(name = "idx", required = true)
    protected BigInteger index;
    // exp, like dur and stTime, is not marked required. Null means the attribute is absent, and it
    // is then omitted on marshal.
    @XmlAttribute(name = "exp")
    protected String expected;

    /**
     * Gets the value of the checkStats property.
     * 
     * @return
     *     possible object is
     *     {@link XML_CheckStats }
     *     
     */
    public XML_CheckStats getCheckStats() {
        return checkStats;
    }

    /**
     * Sets the value of the checkStats property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_CheckStats }
     *     
     */
    public void setCheckStats(XML_CheckStats value) {
        this.checkStats = value;
    }

    /**
     * Gets the value of the ewStats property.
     * 
     * @return
     *     possible object is
     *     {@link XML_ErrWarnStats }
     *     
     */
    public XML_ErrWarnStats getEWStats() {
        return ewStats;
    }

    /**
     * Sets the value of the ewStats property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_ErrWarnStats }
     *     
     */
    public void setEWStats(XML_ErrWarnStats value) {
        this.ewStats = value;
    }

    /**
     * Gets the value of the testObjectiveOrAction property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the testObjectiveOrAction property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTestObjectiveOrAction().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_TestObjective }
     * {@link XML_Action }
     * 
     * 
     */
    public List<BaseXML> getTestObjectiveOrAction() {
        // Created on first access, so this never returns null. Items are typed BaseXML, so callers
        // must check for XML_TestObjective or XML_Action before casting.
        if (testObjectiveOrAction == null) {
            testObjectiveOrAction = new ArrayList<BaseXML>();
        }
        return this.testObjectiveOrAction;
    }

    /**
     * Gets the value of the duration property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setDuration(Long value) {
        this.duration = value;
    }

    /**
     * Gets the value of the line property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getLine() {
        return line;
    }

    /**
     * Sets the value of the line property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setLine(BigInteger value) {
        this.line = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the number property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNumber() {
        return number;
    }

    /**
     * Sets the value of the number property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNumber(BigInteger value) {
        this.number = value;
    }

    /**
     * Gets the value of the outcome property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutcome() {
        return outcome;
    }

    /**
     * Sets the value of the outcome property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutcome(String value) {
        this.outcome = value;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setStartTime(Long value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the index property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIndex() {
        return index;
    }

    /**
     * Sets the value of the index property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIndex(BigInteger value) {
        this.index = value;
    }

    /**
     * Gets the value of the expected property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExpected() {
        return expected;
    }

    /**
     * Sets the value of the expected property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExpected(String value) {
        this.expected = value;
    }

}
