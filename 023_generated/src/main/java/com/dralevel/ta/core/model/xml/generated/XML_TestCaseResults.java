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
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "testCaseResult" })
@XmlRootElement(name = "TCRslts")
public class XML_TestCaseResults extends BaseXML {

    // Each TCRslt child is added to this list in document order. required is not checked, so zero
    // children are accepted.
    @XmlElement(name = "TCRslt", required = true)
    protected List<XML_TestCaseResult> testCaseResult;

    /**
     * Gets the value of the testCaseResult property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the testCaseResult property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTestCaseResult().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_TestCaseResult }
     * 
     * 
     */
    public List<XML_TestCaseResult> getTestCaseResult() {
        // The list is created on first use, so callers can add to it directly. A null field and an
        // empty list both marshal to no TCRslt children.
        if (testCaseResult == null) {
            testCaseResult = new ArrayList<XML_TestCaseResult>();
        }
        return this.testCaseResult;
    }

}
