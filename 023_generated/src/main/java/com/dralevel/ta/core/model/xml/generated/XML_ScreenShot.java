package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ScrSht: an Ev child, then an Img child, in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "event",
    "image"
})
@XmlRootElement(name = "ScrSht")
public class XML_ScreenShot
    extends BaseXML
{

    // Ev is a child element with integer text, not an attribute. It is held as BigInteger, so its
    // size is not limited.
    @XmlElement(name = "Ev", required = true)
    protected BigInteger event;
    @XmlElement(name = "Img", required = true)
    protected XML_Image image;

    /**
     * Gets the value of the event property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getEvent() {
        return event;
    }

    /**
     * Sets the value of the event property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setEvent(BigInteger value) {
        this.event = value;
    }

    /**
     * Gets the value of the image property.
     * 
     * @return
     *     possible object is
     *     {@link XML_Image }
     *     
     */
    public XML_Image getImage() {
        return image;
    }

    /**
     * Sets the value of the image property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_Image }
     *     
     */
    public void setImage(XML_Image value) {
        this.image = value;
    }

}
