package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.util.ArrayList;
import java.util.List;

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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="Chk" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="outcm" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "check"
})
@XmlRootElement(name = "Chks")
public class XML_Checks extends BaseXML {

    // The Chk list is created on the first getCheck() call; required=true does not stop it from
    // being empty.
    @XmlElement(name = "Chk", required = true)
    protected List<XML_Check> check;
    // The group outcome is stored separately and is not derived from the outcomes of the contained
    // checks; updating one does not update the other.
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;

    /**
     * Gets the value of the check property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the check property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getCheck().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link XML_Check }
     *
     * @return the check
     */
    public List<XML_Check> getCheck() {
        // Lazy creation keeps getCheck() from returning null; an empty list writes no Chk
        // elements.
        if (check == null) {
            check = new ArrayList<XML_Check>();
        }
        return this.check;
    }

    /**
     * Gets the value of the outcome property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the outcome
     */
    public String getOutcome() {
        return outcome;
    }

    /**
     * Sets the value of the outcome property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the outcome to set
     */
    public void setOutcome(String value) {
        outcome = value;
    }

}
