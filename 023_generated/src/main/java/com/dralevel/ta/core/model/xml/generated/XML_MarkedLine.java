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
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="TCID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="inheritance" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ignFails" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "MkLn")
public class XML_MarkedLine
    extends BaseXML
{

    // This is the text content of MkLn. With @XmlValue present, the remaining mapped fields must
    // stay attributes, because an element field would make JAXB reject the class.
    @XmlValue
    protected String content;
    // TCID is marked required only in mapping metadata, and the field stays null until it is set.
    @XmlAttribute(name = "TCID", required = true)
    protected String testCaseID;
    // This is Boolean rather than boolean, so an absent attribute reads as null instead of false.
    // Callers of isInheritance must handle null.
    @XmlAttribute(name = "inheritance")
    protected Boolean inheritance;
    // BigInteger for xs:integer means there is no fixed range and no check that the count is
    // non-negative.
    @XmlAttribute(name = "ignFails", required = true)
    protected BigInteger ignoredFails;

    /**
     * Gets the value of the content property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Gets the value of the testCaseID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTestCaseID() {
        return testCaseID;
    }

    /**
     * Sets the value of the testCaseID property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTestCaseID(String value) {
        this.testCaseID = value;
    }

    /**
     * Gets the value of the inheritance property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isInheritance() {
        return inheritance;
    }

    /**
     * Sets the value of the inheritance property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setInheritance(Boolean value) {
        this.inheritance = value;
    }

    /**
     * Gets the value of the ignoredFails property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getIgnoredFails() {
        return ignoredFails;
    }

    /**
     * Sets the value of the ignoredFails property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setIgnoredFails(BigInteger value) {
        this.ignoredFails = value;
    }

}
