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
@XmlRootElement(name = "Fnl")
public class XML_Final
    extends BaseXML
{

    // The three stats elements are written first, ahead of any TO or Act entries, in propOrder
    // order. Reordering propOrder reorders the output. required=true is metadata only, so this
    // class does not reject a null here.
    @XmlElement(name = "ChkStats", required = true)
    protected XML_CheckStats checkStats;
    @XmlElement(name = "EWStats", required = true)
    protected XML_ErrWarnStats ewStats;
    @XmlElement(name = "PicStats", required = true)
    protected XML_PicCheckStats picStats;
    // Maps one mixed list onto the schema's unbounded choice. Each entry is written as TO or Act
    // according to its runtime class, and unmarshalled entries keep document order.
    @XmlElements({
        // The list's declared type is BaseXML, so the compiler accepts any subclass. Only these
        // two classes have an element name in this mapping.
        @XmlElement(name = "TO", type = XML_TestObjective.class),
        @XmlElement(name = "Act", type = XML_Action.class)
    })
    protected List<BaseXML> testObjectiveOrAction;
    // This is Long rather than long because dur is optional. Null means the attribute was absent
    // on read and is left out on write.
    @XmlAttribute(name = "dur")
    protected Long duration;
    // This required attribute is held as free text, and no set of outcome values is enforced here.
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;
    // Follows the same rule as duration: null means the stTime attribute is absent.
    @XmlAttribute(name = "stTime")
    protected Long startTime;
    // ttl is required, but nothing here checks that a title was set before marshalling.
    @XmlAttribute(name = "ttl", required = true)
    protected String title;
    // xs:integer maps to BigInteger, so line and index have no fixed range and are kept as given,
    // even when negative.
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
     * 
     * <pre>
     * getTestObjectiveOrAction().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_TestObjective } {@link XML_Action }
     * 
     */
    public List<BaseXML> getTestObjectiveOrAction() {
        // Never returns null: the list is created on first call, and changes to the returned list
        // are what get marshalled. A new object writes no TO or Act elements, which the choice's
        // minOccurs of 0 allows.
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
