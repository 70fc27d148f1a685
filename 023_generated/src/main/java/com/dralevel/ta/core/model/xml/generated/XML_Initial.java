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
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="BaseXML">
 *       &lt;sequence>
 *         &lt;element ref="ChkStats"/>
 *         &lt;element ref="EWStats"/>
 *         &lt;element ref="PicStats"/>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="TO"/>
 *           &lt;element ref="Act"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="dur" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="outcm" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="stTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="ttl" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ln" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="idx" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "checkStats",
    "ewStats",
    "picStats",
    "testObjectiveOrAction"
})
@XmlRootElement(name = "Init")
public class XML_Initial
    extends BaseXML
{

    // ChkStats, EWStats and PicStats are written before any TO or Act entries, in the order
    // propOrder lists them. Changing propOrder changes the output order. required=true is not
    // enforced here, so these fields may be null.
    @XmlElement(name = "ChkStats", required = true)
    protected XML_CheckStats checkStats;
    @XmlElement(name = "EWStats", required = true)
    protected XML_ErrWarnStats ewStats;
    @XmlElement(name = "PicStats", required = true)
    protected XML_PicCheckStats picStats;
    // One list stands in for the schema's unbounded TO/Act choice. Each entry's runtime class
    // picks its element name, and unmarshalling keeps the entries in document order.
    @XmlElements({
        // The element type is BaseXML, so any subclass compiles into the list. Only
        // XML_TestObjective and XML_Action have an element name in this mapping.
        @XmlElement(name = "TO", type = XML_TestObjective.class),
        @XmlElement(name = "Act", type = XML_Action.class)
    })
    protected List<BaseXML> testObjectiveOrAction;
    // dur is optional, which is why this is a Long. Null means the attribute is missing on read
    // and is left out on write.
    @XmlAttribute(name = "dur")
    protected Long duration;
    // outcm is required but kept as plain text, and this class restricts it to no particular
    // values.
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;
    // A null startTime means the stTime attribute is absent, the same as for duration.
    @XmlAttribute(name = "stTime")
    protected Long startTime;
    // ttl is required, yet nothing here stops marshalling with a null title.
    @XmlAttribute(name = "ttl", required = true)
    protected String title;
    // BigInteger for xs:integer gives line and index no fixed bounds, and negative values are kept
    // as read.
    @XmlAttribute(name = "ln", required = true)
    protected BigInteger line;
    @XmlAttribute(name = "idx", required = true)
    protected BigInteger index;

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
     * @param value allowed object is {@link XML_CheckStats }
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
     * @param value allowed object is {@link XML_ErrWarnStats }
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
     * @param value allowed object is {@link XML_PicCheckStats }
     * 
     */
    public void setPicStats(XML_PicCheckStats value) {
        this.picStats = value;
    }

    /**
     * Gets the value of the testObjectiveOrAction property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the testObjectiveOrAction property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTestObjectiveOrAction().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_TestObjective }
     * {@link XML_Action }
     * 
     */
    public List<BaseXML> getTestObjectiveOrAction() {
        // The list is built on first call, so this getter never returns null. Edits to the
        // returned list are what get marshalled. A fresh object writes no TO or Act elements,
        // which minOccurs of 0 permits.
        if (testObjectiveOrAction == null) {
            testObjectiveOrAction = new ArrayList<BaseXML>();
        }
        return this.testObjectiveOrAction;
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
     * @param value allowed object is {@link Long }
     * 
     */
    public void setDuration(Long value) {
        this.duration = value;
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
     * @param value allowed object is {@link String }
     * 
     */
    public void setOutcome(String value) {
        this.outcome = value;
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
     * @param value allowed object is {@link Long }
     * 
     */
    public void setStartTime(Long value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the line property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getLine() {
        return line;
    }

    /**
     * Sets the value of the line property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setLine(BigInteger value) {
        this.line = value;
    }

    /**
     * Gets the value of the index property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getIndex() {
        return index;
    }

    /**
     * Sets the value of the index property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setIndex(BigInteger value) {
        this.index = value;
    }

}
