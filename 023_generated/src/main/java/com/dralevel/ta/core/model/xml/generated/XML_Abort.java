package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.math.BigInteger;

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
 *         &lt;element ref="Txt"/>
 *       &lt;/sequence>
 *       &lt;attribute name="action" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ln" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="typ" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "text"
})
@XmlRootElement(name = "Abort")
public class XML_Abort extends BaseXML {

    // With FIELD access, JAXB reads and writes these fields directly and never goes through the
    // accessors below, so logic added to a setter is not run during unmarshalling. required only
    // records the schema rule: unless the unmarshaller validates against a schema, a document
    // without Txt leaves text null.
    @XmlElement(name = "Txt", required = true)
    protected String text;
    @XmlAttribute(name = "action")
    protected String action;
    // ln is xs:integer, hence BigInteger. All three attributes are optional and stay null when
    // absent.
    @XmlAttribute(name = "ln")
    protected BigInteger line;
    @XmlAttribute(name = "typ")
    protected String type;

    /**
     * Gets the value of the text property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the text to set
     */
    public void setText(String value) {
        text = value;
    }

    /**
     * Gets the value of the action property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the action
     */
    public String getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the action to set
     */
    public void setAction(String value) {
        action = value;
    }

    /**
     * Gets the value of the line property.
     * <p>
     * Possible object is {@link BigInteger }
     *
     * @return the line
     */
    public BigInteger getLine() {
        return line;
    }

    /**
     * Sets the value of the line property.
     * <p>
     * Allowed object is {@link BigInteger }
     *
     * @param value
     *            the line to set
     */
    public void setLine(BigInteger value) {
        line = value;
    }

    /**
     * Gets the value of the type property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the type to set
     */
    public void setType(String value) {
        type = value;
    }

}
