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
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
@XmlRootElement(name = "TCStats")
public class XML_TCStats extends BaseXML {

    // Only the fields are bound, because of XmlAccessType.FIELD, so the getters and setters can
    // change freely, but renaming a field changes what propOrder must name. The element text is
    // read into this field. With @XmlValue present, the class may carry only attributes beside it,
    // so adding an @XmlElement field makes JAXB context creation fail.
    @XmlValue
    protected BigInteger value;
    // JAXB does not check required attributes on unmarshal unless a schema is set. A missing one
    // leaves the field null, and a null field is simply left out when marshalling.
    @XmlAttribute(name = "fail", required = true)
    protected BigInteger failed;
    // This is the only count attribute not marked required, so code reading it must allow for
    // null.
    @XmlAttribute(name = "ntRun")
    protected BigInteger notRun;
    @XmlAttribute(name = "PWKB", required = true)
    protected BigInteger passWithKnownBug;
    @XmlAttribute(name = "PWWE", required = true)
    protected BigInteger passWithWarningError;
    @XmlAttribute(name = "pass", required = true)
    protected BigInteger passed;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setValue(BigInteger value) {
        this.value = value;
    }

    /**
     * Gets the value of the failed property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getFailed() {
        return failed;
    }

    /**
     * Sets the value of the failed property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setFailed(BigInteger value) {
        this.failed = value;
    }

    /**
     * Gets the value of the notRun property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getNotRun() {
        return notRun;
    }

    /**
     * Sets the value of the notRun property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setNotRun(BigInteger value) {
        this.notRun = value;
    }

    /**
     * Gets the value of the passWithKnownBug property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getPassWithKnownBug() {
        return passWithKnownBug;
    }

    /**
     * Sets the value of the passWithKnownBug property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setPassWithKnownBug(BigInteger value) {
        this.passWithKnownBug = value;
    }

    /**
     * Gets the value of the passWithWarningError property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getPassWithWarningError() {
        return passWithWarningError;
    }

    /**
     * Sets the value of the passWithWarningError property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setPassWithWarningError(BigInteger value) {
        this.passWithWarningError = value;
    }

    /**
     * Gets the value of the passed property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getPassed() {
        return passed;
    }

    /**
     * Sets the value of the passed property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setPassed(BigInteger value) {
        this.passed = value;
    }

}
