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
 * Root element Rslts: a sequence of Rslt elements, kept in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "Rslts")
public class XML_Results
    extends BaseXML
{

    @XmlElement(name = "Rslt", required = true)
    protected List<XML_Result> result;

    /**
     * Gets the value of the result property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the result property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResult().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_Result }
     * 
     * 
     */
    public List<XML_Result> getResult() {
        // Created on first access, so this never returns null. An Rslts with no Rslt children
        // gives an empty list.
        if (result == null) {
            result = new ArrayList<XML_Result>();
        }
        return this.result;
    }

}
