package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.math.BigInteger;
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
 *         &lt;element ref="MkLn" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="entID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="sts" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="sum" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="tsRun" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="totIgnFails" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "markedLine"
})
@XmlRootElement(name = "Bug")
public class XML_Bug extends BaseXML {

    // MkLn entries are kept in document order in a list created on first access. An empty list
    // writes no MkLn elements even though the schema requires at least one.
    @XmlElement(name = "MkLn", required = true)
    protected List<XML_MarkedLine> markedLine;
    // All six attributes are required by the schema, but none is checked here, so any may be null
    // after reading an unvalidated document. The field and accessors use entityId, while
    // XML_Action and XML_Argument use entityID; all three bind the same entID attribute.
    @XmlAttribute(name = "entID", required = true)
    protected String entityId;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "sts", required = true)
    protected String status;
    @XmlAttribute(name = "sum", required = true)
    protected String summary;
    // tsRun is held as a plain string with no parsing applied.
    @XmlAttribute(name = "tsRun", required = true)
    protected String thisRun;
    // totIgnFails is xs:integer, hence BigInteger with no overflow. It is a stored value; nothing
    // here recomputes it from the marked lines.
    @XmlAttribute(name = "totIgnFails", required = true)
    protected BigInteger totalIgnoredFails;

    /**
     * Gets the value of the markedLine property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the markedLine property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getMarkedLine().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_MarkedLine }
     *
     * @return the markedLine
     */
    public List<XML_MarkedLine> getMarkedLine() {
        // Created on first access so callers never get null; the returned list is live.
        if (markedLine == null) {
            markedLine = new ArrayList<XML_MarkedLine>();
        }
        return this.markedLine;
    }

    /**
     * Gets the value of the entityId property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the entityId
     */
    public String getEntityId() {
        return entityId;
    }

    /**
     * Sets the value of the entityId property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the entityId to set
     */
    public void setEntityId(String value) {
        entityId = value;
    }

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
     * Gets the value of the status property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the status to set
     */
    public void setStatus(String value) {
        status = value;
    }

    /**
     * Gets the value of the summary property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Sets the value of the summary property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the summary to set
     */
    public void setSummary(String value) {
        summary = value;
    }

    /**
     * Gets the value of the thisRun property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the thisRun
     */
    public String getThisRun() {
        return thisRun;
    }

    /**
     * Sets the value of the thisRun property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the thisRun to set
     */
    public void setThisRun(String value) {
        thisRun = value;
    }

    /**
     * Gets the value of the totalIgnoredFails property.
     * <p>
     * Possible object is {@link BigInteger }
     *
     * @return the totalIgnoredFails
     */
    public BigInteger getTotalIgnoredFails() {
        return totalIgnoredFails;
    }

    /**
     * Sets the value of the totalIgnoredFails property.
     * <p>
     * Allowed object is {@link BigInteger }
     *
     * @param value
     *            the totalIgnoredFails to set
     */
    public void setTotalIgnoredFails(BigInteger value) {
        totalIgnoredFails = value;
    }

}
