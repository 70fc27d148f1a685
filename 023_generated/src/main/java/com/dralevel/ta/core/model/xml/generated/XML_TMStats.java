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
@XmlRootElement(name = "TMStats")
public class XML_TMStats extends BaseXML {

    // Only the fields are bound, because of XmlAccessType.FIELD. The element text lands here, and
    // @XmlValue allows attributes only beside it, so an added @XmlElement field makes JAXB context
    // creation fail. The attribute names match TCStats, so both elements are read the same way.
    @XmlValue
    protected BigInteger value;
    // JAXB does not enforce required on unmarshal unless a schema is set. An absent attribute
    // leaves the field null, and a null field is omitted when marshalling.
    @XmlAttribute(name = "fail", required = true)
    protected BigInteger failed;
    // ntRun is optional here too, so code reading it must handle null.
    @XmlAttribute(name = "ntRun")
    protected BigInteger notRun;
    @XmlAttribute(name = "PWKB", required = true)
    protected BigInteger passWithKnownBug;
    @XmlAttribute(name = "PWWE", required = true)
    protected BigInteger passWithWarningError;
    @XmlAttribute(name = "pass", required = true)
    protected BigInteger passed;
    // Optional, like ntRun: results without it leave the field null.
    @XmlAttribute(name = "NF")
    protected BigInteger notFinished;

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

    public BigInteger getNotFinished() {
        return notFinished;
    }

    public void setNotFinished(BigInteger value) {
        this.notFinished = value;
    }

}
