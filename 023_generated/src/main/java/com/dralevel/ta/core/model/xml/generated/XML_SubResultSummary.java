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
 * Element SubRsltSum: TMStats, then TCStats, then any number of TSSum, in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tmStats",
    "tcStats",
    "testSuiteSummary"
})
@XmlRootElement(name = "SubRsltSum")
public class XML_SubResultSummary
    extends BaseXML
{

    @XmlElement(name = "TMStats", required = true)
    protected XML_TMStats tmStats;
    @XmlElement(name = "TCStats", required = true)
    protected XML_TCStats tcStats;
    // TSSum is a list here but a single object in XML_Result; both use XML_TestSuiteSummary.
    @XmlElement(name = "TSSum", required = true)
    protected List<XML_TestSuiteSummary> testSuiteSummary;

    /**
     * Gets the value of the tmStats property.
     * 
     * @return
     *     possible object is
     *     {@link XML_TMStats }
     *     
     */
    public XML_TMStats getTMStats() {
        return tmStats;
    }

    /**
     * Sets the value of the tmStats property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_TMStats }
     *     
     */
    public void setTMStats(XML_TMStats value) {
        this.tmStats = value;
    }

    /**
     * Gets the value of the tcStats property.
     * 
     * @return
     *     possible object is
     *     {@link XML_TCStats }
     *     
     */
    public XML_TCStats getTCStats() {
        return tcStats;
    }

    /**
     * Sets the value of the tcStats property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_TCStats }
     *     
     */
    public void setTCStats(XML_TCStats value) {
        this.tcStats = value;
    }

    /**
     * Gets the value of the testSuiteSummary property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the testSuiteSummary property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTestSuiteSummary().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_TestSuiteSummary }
     * 
     * 
     */
    public List<XML_TestSuiteSummary> getTestSuiteSummary() {
        // Created on first access, so this never returns null. With no TSSum children the list is
        // empty.
        if (testSuiteSummary == null) {
            testSuiteSummary = new ArrayList<XML_TestSuiteSummary>();
        }
        return this.testSuiteSummary;
    }

}
