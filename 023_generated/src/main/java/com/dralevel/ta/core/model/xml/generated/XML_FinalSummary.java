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
 *       &lt;/sequence>
 *       &lt;attribute name="ttl" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "checkStats",
    "ewStats",
    "picStats"
})
@XmlRootElement(name = "FSum")
public class XML_FinalSummary
    extends BaseXML
{

    // Carries the same three stats elements as Fnl, without the TO/Act list or the run attributes.
    // Output follows propOrder order, so changing that list changes the element order.
    @XmlElement(name = "ChkStats", required = true)
    protected XML_CheckStats checkStats;
    @XmlElement(name = "EWStats", required = true)
    protected XML_ErrWarnStats ewStats;
    // required=true is only mapping metadata, and nothing in this class rejects a null picStats.
    @XmlElement(name = "PicStats", required = true)
    protected XML_PicCheckStats picStats;
    // Unlike Fnl, ttl is optional here, and null means the attribute is omitted.
    @XmlAttribute(name = "ttl")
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

}
