package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mapped by field access, so JAXB reads and writes the fields directly. The getter names, such as
 * getEWStats for ewStats, play no part in the XML names. The type is anonymous (name ""), so it
 * binds only as the root element Obj or where another class names it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "checkStats",
    "ewStats"
})
@XmlRootElement(name = "Obj")
public class XML_Objective
    extends BaseXML
{

    // Written as ChkStats then EWStats, the order in propOrder. propOrder entries must match field
    // names, so renaming a field without updating propOrder makes JAXB context creation fail.
    @XmlElement(name = "ChkStats", required = true)
    protected XML_CheckStats checkStats;
    @XmlElement(name = "EWStats", required = true)
    protected XML_ErrWarnStats ewStats;
    // required only shapes a generated schema. Without schema validation, an Obj missing any of
    // these attributes unmarshals with that field left null.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // ln and idx are BigInteger, so any size of integer parses; callers narrowing to int must
    // handle larger values.
    @XmlAttribute(name = "ln", required = true)
    protected BigInteger line;
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;
    @XmlAttribute(name = "ttl", required = true)
    protected String title;
    @XmlAttribute(name = "idx", required = true)
    protected BigInteger index;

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
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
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
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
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

}
