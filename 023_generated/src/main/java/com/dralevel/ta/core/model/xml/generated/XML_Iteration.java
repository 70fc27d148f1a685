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
 *     &lt;extension base="BaseXML">
 *       &lt;sequence>
 *         &lt;element ref="ChkStats"/>
 *         &lt;element ref="EWStats"/>
 *         &lt;element ref="Act" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="outcm" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="num" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="row" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "checkStats",
    "ewStats",
    "action"
})
@XmlRootElement(name = "Iter")
public class XML_Iteration
    extends BaseXML
{

    // Unlike Init and Fnl, an iteration carries no PicStats and holds only Act children, not a
    // TO/Act choice. Output order follows propOrder: ChkStats, then EWStats, then the actions.
    @XmlElement(name = "ChkStats", required = true)
    protected XML_CheckStats checkStats;
    @XmlElement(name = "EWStats", required = true)
    protected XML_ErrWarnStats ewStats;
    // The schema asks for at least one Act, but an empty list writes none, and nothing here
    // prevents that.
    @XmlElement(name = "Act", required = true)
    protected List<XML_Action> action;
    // outcm is free text, and no set of values is enforced here.
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;
    // num is required and row is optional. Both are BigInteger, so neither has a fixed range.
    @XmlAttribute(name = "num", required = true)
    protected BigInteger number;
    // Null means the row attribute is absent.
    @XmlAttribute(name = "row")
    protected BigInteger row;

    /**
     * Gets the value of the checkStats property.
     * 
     * @return possible object is {@link XML_CheckStats }
     * 
     */
    public XML_CheckStats getCheckStats() {
        return checkStats;
    }

    /**
     * Sets the value of the checkStats property.
     * 
     * @param value allowed object is {@link XML_CheckStats }
     * 
     */
    public void setCheckStats(XML_CheckStats value) {
        this.checkStats = value;
    }

    /**
     * Gets the value of the ewStats property.
     * 
     * @return possible object is {@link XML_ErrWarnStats }
     * 
     */
    public XML_ErrWarnStats getEWStats() {
        return ewStats;
    }

    /**
     * Sets the value of the ewStats property.
     * 
     * @param value allowed object is {@link XML_ErrWarnStats }
     * 
     */
    public void setEWStats(XML_ErrWarnStats value) {
        this.ewStats = value;
    }

    /**
     * Gets the value of the action property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the action property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAction().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_Action }
     * 
     */
    public List<XML_Action> getAction() {
        // Creates the list on first call, so this getter never returns null. Callers add actions
        // to the returned list rather than replacing it.
        if (action == null) {
            action = new ArrayList<XML_Action>();
        }
        return this.action;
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
     * @param value allowed object is {@link String }
     * 
     */
    public void setOutcome(String value) {
        this.outcome = value;
    }

    /**
     * Gets the value of the number property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getNumber() {
        return number;
    }

    /**
     * Sets the value of the number property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setNumber(BigInteger value) {
        this.number = value;
    }

    /**
     * Gets the value of the row property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getRow() {
        return row;
    }

    /**
     * Sets the value of the row property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setRow(BigInteger value) {
        this.row = value;
    }

}
