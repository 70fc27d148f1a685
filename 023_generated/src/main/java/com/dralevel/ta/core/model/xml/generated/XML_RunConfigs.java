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
 * Wrapper element RunCfgs holding only RunCfg children, kept in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "runConfig"
})
@XmlRootElement(name = "RunCfgs")
public class XML_RunConfigs
    extends BaseXML
{

    @XmlElement(name = "RunCfg", required = true)
    protected List<XML_RunConfig> runConfig;

    /**
     * Gets the value of the runConfig property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the runConfig property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRunConfig().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_RunConfig }
     * 
     * 
     */
    public List<XML_RunConfig> getRunConfig() {
        // Created on first access, so this never returns null. An empty RunCfgs gives an empty
        // list.
        if (runConfig == null) {
            runConfig = new ArrayList<XML_RunConfig>();
        }
        return this.runConfig;
    }

}
