package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>integer">
 *       &lt;attribute name="fail" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="ignFail" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="pass" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "value"
})
@XmlRootElement(name = "ChkStats")
public class XML_CheckStats extends BaseXML {

    // @XmlValue makes the element's integer text content the value, and BigInteger accepts any
    // number of digits. The three counts are attributes beside it.
    @XmlValue
    protected BigInteger value;
    // fail, ignFail and pass are required counts. Nothing here keeps them consistent with one
    // another or with value, so each must be set explicitly before writing.
    @XmlAttribute(name = "fail", required = true)
    protected BigInteger failed;
    @XmlAttribute(name = "ignFail", required = true)
    protected BigInteger ignoredFail;
    @XmlAttribute(name = "pass", required = true)
    protected BigInteger passed;

    /**
     * Gets the value of the value property.
     * <p>
     * Possible object is {@link BigInteger }
     *
     * @return the value
     */
    public BigInteger getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * <p>
     * Allowed object is {@link BigInteger }
     *
     * @param value
     *            the value to set
     */
    public void setValue(BigInteger value) {
        // this. is needed because the parameter shadows the field; without it the field would
        // never change.
        this.value = value;
    }

    /**
     * Gets the value of the failed property.
     * <p>
     * Possible object is {@link BigInteger }
     *
     * @return the failed
     */
    public BigInteger getFailed() {
        return failed;
    }

    /**
     * Sets the value of the failed property.
     * <p>
     * Allowed object is {@link BigInteger }
     *
     * @param value
     *            the failed to set
     */
    public void setFailed(BigInteger value) {
        failed = value;
    }

    /**
     * Gets the value of the ignoredFail property.
     * <p>
     * Possible object is {@link BigInteger }
     *
     * @return the ignoredFail
     */
    public BigInteger getIgnoredFail() {
        return ignoredFail;
    }

    /**
     * Sets the value of the ignoredFail property.
     * <p>
     * Allowed object is {@link BigInteger }
     *
     * @param value
     *            the ignoredFail to set
     */
    public void setIgnoredFail(BigInteger value) {
        ignoredFail = value;
    }

    /**
     * Gets the value of the passed property.
     * <p>
     * Possible object is {@link BigInteger }
     *
     * @return the passed
     */
    public BigInteger getPassed() {
        return passed;
    }

    /**
     * Sets the value of the passed property.
     * <p>
     * Allowed object is {@link BigInteger }
     *
     * @param value
     *            the passed to set
     */
    public void setPassed(BigInteger value) {
        passed = value;
    }

}
