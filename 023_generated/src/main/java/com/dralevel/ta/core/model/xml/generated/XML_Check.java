package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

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
 *         &lt;element ref="Id"/>
 *         &lt;element ref="Des"/>
 *         &lt;element ref="Exp"/>
 *         &lt;element ref="Rec"/>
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
        "id",
        "description",
        "expected",
        "recorded"
})
@XmlRootElement(name = "Chk")
public class XML_Check extends BaseXML {

    // The four child elements are written in the propOrder sequence Id, Des, Exp, Rec. They reuse
    // the global element names declared in ObjectFactory but are bound here as plain strings, so
    // by default a null field is left out of the output rather than written as a nil element.
    @XmlElement(name = "Id", required = true)
    protected String id;
    @XmlElement(name = "Des", required = true)
    protected String description;
    @XmlElement(name = "Exp", required = true)
    protected String expected;
    @XmlElement(name = "Rec", required = true)
    protected String recorded;
    // outcm is a free-form string per check. Nothing relates it to the outcm of the enclosing
    // Chks, or to expected versus recorded.
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;

    /**
     * Gets the value of the id property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the id to set
     */
    public void setId(String value) {
        id = value;
    }

    /**
     * Gets the value of the description property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the description to set
     */
    public void setDescription(String value) {
        description = value;
    }

    /**
     * Gets the value of the expected property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the expected
     */
    public String getExpected() {
        return expected;
    }

    /**
     * Sets the value of the expected property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the expected to set
     */
    public void setExpected(String value) {
        expected = value;
    }

    /**
     * Gets the value of the recorded property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the recorded
     */
    public String getRecorded() {
        return recorded;
    }

    /**
     * Sets the value of the recorded property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the recorded to set
     */
    public void setRecorded(String value) {
        recorded = value;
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
