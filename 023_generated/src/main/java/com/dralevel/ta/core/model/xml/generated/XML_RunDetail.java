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
 * Children are written in the order Init, any number of TC, then Fnl. propOrder names the field
 * "_final", so that entry must change with the field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initial",
    "testCase",
    "_final"
})
@XmlRootElement(name = "RunDet")
public class XML_RunDetail
    extends BaseXML
{

    @XmlElement(name = "Init", required = true)
    protected XML_Initial initial;
    // All TC elements in document order. Init and Fnl are single objects, but TC may repeat.
    @XmlElement(name = "TC", required = true)
    protected List<XML_TestCase> testCase;
    // The field is named _final because final is a Java keyword. The accessors drop the
    // underscore, which is harmless under field access.
    @XmlElement(name = "Fnl", required = true)
    protected XML_Final _final;

    /**
     * Gets the value of the initial property.
     * 
     * @return
     *     possible object is
     *     {@link XML_Initial }
     *     
     */
    public XML_Initial getInitial() {
        return initial;
    }

    /**
     * Sets the value of the initial property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_Initial }
     *     
     */
    public void setInitial(XML_Initial value) {
        this.initial = value;
    }

    /**
     * Gets the value of the testCase property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the testCase property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTestCase().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_TestCase }
     * 
     * 
     */
    public List<XML_TestCase> getTestCase() {
        // Created on first access, so this never returns null. A RunDet with no TC elements gives
        // an empty list.
        if (testCase == null) {
            testCase = new ArrayList<XML_TestCase>();
        }
        return this.testCase;
    }

    /**
     * Gets the value of the _final property.
     * 
     * @return
     *     possible object is
     *     {@link XML_Final }
     *     
     */
    public XML_Final getFinal() {
        return _final;
    }

    /**
     * Sets the value of the _final property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_Final }
     *     
     */
    public void setFinal(XML_Final value) {
        this._final = value;
    }

}
