package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper element ScrShts holding only ScrSht children, kept in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "screenShot"
})
@XmlRootElement(name = "ScrShts")
public class XML_ScreenShots
    extends BaseXML
{

    @XmlElement(name = "ScrSht", required = true)
    protected List<XML_ScreenShot> screenShot;

    /**
     * Gets the value of the screenShot property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the screenShot property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getScreenShot().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_ScreenShot }
     * 
     * 
     */
    public List<XML_ScreenShot> getScreenShot() {
        // Created on first access, so this never returns null. With no screenshots the list is
        // empty.
        if (screenShot == null) {
            screenShot = new ArrayList<XML_ScreenShot>();
        }
        return this.screenShot;
    }

}
