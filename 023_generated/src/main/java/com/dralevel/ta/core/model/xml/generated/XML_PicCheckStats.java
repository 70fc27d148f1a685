package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "PicStats")
public class XML_PicCheckStats
    extends BaseXML
{

    @XmlValue
    protected BigInteger value;
    // The XML attribute names (noBLPic, failedWOConfir) differ from the field names. The document
    // must match the annotation name, not the field.
    @XmlAttribute(name = "noBLPic", required = true)
    protected BigInteger noBaseLinePic;
    @XmlAttribute(name = "failedWOConfir", required = true)
    protected BigInteger failedWOConfir;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setValue(BigInteger value) {
        this.value = value;
    }

    /**
     * Gets the value of the noBaseLinePic property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNoBaseLinePic() {
        return noBaseLinePic;
    }

    /**
     * Sets the value of the noBaseLinePic property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNoBaseLinePic(BigInteger value) {
        this.noBaseLinePic = value;
    }

    /**
     * Gets the value of the failedWOConfir property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getFailedWOConfir() {
        return failedWOConfir;
    }

    /**
     * Sets the value of the failedWOConfir property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setFailedWOConfir(BigInteger value) {
        this.failedWOConfir = value;
    }

}
