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
 * Element Reduce: one Txt child holding text, plus an OSize integer attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "text"
})
@XmlRootElement(name = "Reduce")
public class XML_Reduce
    extends BaseXML
{

    // Txt is a child element rather than an attribute, so line breaks in its text survive.
    // Attribute value normalization would turn them into spaces.
    @XmlElement(name = "Txt", required = true)
    protected String text;
    // Null when OSize is absent, since required is not enforced without schema validation.
    @XmlAttribute(name = "OSize", required = true)
    protected BigInteger oldSize;

    /**
     * Gets the value of the text property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the value of the oldSize property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getOldSize() {
        return oldSize;
    }

    /**
     * Sets the value of the oldSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setOldSize(BigInteger value) {
        this.oldSize = value;
    }

}
