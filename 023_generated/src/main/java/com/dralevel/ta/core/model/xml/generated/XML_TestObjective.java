package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TO")
public class XML_TestObjective extends BaseXML {

    /**
     * This element has attributes only and no children or text. The same class appears as a TO
     * item in the TC child list.
     */
    @XmlAttribute(name = "id", required = true)
    protected String id;
    /**
     * ln and idx are BigInteger and unbounded, so converting them to int or long needs a range
     * check.
     */
    @XmlAttribute(name = "ln", required = true)
    protected BigInteger line;
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;
    /**
     * Every attribute here is marked required, but JAXB leaves a missing one null unless a schema
     * is set.
     */
    @XmlAttribute(name = "ttl", required = true)
    protected String title;
    @XmlAttribute(name = "idx", required = true)
    protected BigInteger index;

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the line property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getLine() {
        return line;
    }

    /**
     * Sets the value of the line property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setLine(BigInteger value) {
        this.line = value;
    }

    /**
     * Gets the value of the outcome property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOutcome() {
        return outcome;
    }

    /**
     * Sets the value of the outcome property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOutcome(String value) {
        this.outcome = value;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the index property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getIndex() {
        return index;
    }

    /**
     * Sets the value of the index property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setIndex(BigInteger value) {
        this.index = value;
    }

}
