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
 *       &lt;attribute name="err" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="warn" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "EWStats")
public class XML_ErrWarnStats
    extends BaseXML
{

    // This is the text content of EWStats. Because a field carries @XmlValue, every other mapped
    // field in this class must be an attribute. Adding an element field makes JAXB reject the
    // class.
    @XmlValue
    protected BigInteger value;
    // required=true is mapping metadata only, and the field stays null until it is set or
    // unmarshalled. BigInteger matches xs:integer, so no count overflows here.
    @XmlAttribute(name = "err", required = true)
    protected BigInteger error;
    // Nothing ties value, error and warning together. Each one is set and read on its own.
    @XmlAttribute(name = "warn", required = true)
    protected BigInteger warning;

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
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setValue(BigInteger value) {
        this.value = value;
    }

    /**
     * Gets the value of the error property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setError(BigInteger value) {
        this.error = value;
    }

    /**
     * Gets the value of the warning property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getWarning() {
        return warning;
    }

    /**
     * Sets the value of the warning property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setWarning(BigInteger value) {
        this.warning = value;
    }

}
