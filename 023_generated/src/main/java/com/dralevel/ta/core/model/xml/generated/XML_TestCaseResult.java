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
@XmlType(name = "", propOrder = { "checkStats", "ewStats", "picStats", "abort" })
@XmlRootElement(name = "TCRslt")
public class XML_TestCaseResult extends BaseXML {

    // This holds the same four stat elements as TC, in the same fixed order. propOrder names these
    // field names, so a rename needs the matching propOrder entry changed.
    @XmlElement(name = "ChkStats", required = true)
    protected XML_CheckStats checkStats;
    @XmlElement(name = "EWStats", required = true)
    protected XML_ErrWarnStats ewStats;
    @XmlElement(name = "PicStats", required = true)
    protected XML_PicCheckStats picStats;
    // A null child is left out on marshal. required only describes a schema and is not checked on
    // unmarshal unless one is set.
    @XmlElement(name = "Abort", required = true)
    protected XML_Abort abort;
    // id, outcm and ttl are all marked required, but a missing one still unmarshals as null.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;
    @XmlAttribute(name = "ttl", required = true)
    protected String title;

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
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        this.id = value;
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
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTitle(String value) {
        this.title = value;
    }

}
