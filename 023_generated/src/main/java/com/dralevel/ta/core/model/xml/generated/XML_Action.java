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
 *         &lt;element ref="ChkStats" minOccurs="0"/>
 *         &lt;element ref="EWStats" minOccurs="0"/>
 *         &lt;element ref="Args"/>
 *         &lt;element ref="Chks" minOccurs="0"/>
 *         &lt;element ref="Msgs" minOccurs="0"/>
 *         &lt;element ref="ScrShts" minOccurs="0"/>
 *         &lt;element ref="Act" maxOccurs="unbounded"/>
 *         &lt;element ref="Iter" maxOccurs="unbounded"/>
 *         &lt;element ref="TrigAct" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="dur" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="ln" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="outcm" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="stTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="idx" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="entID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="rsltId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="skip" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="numloop" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "checkStats",
        "ewStats",
        "arguments",
        "checks",
        "messages",
        "screenShots",
        "action",
        "iteration",
        "triggeredAction"
})
@XmlRootElement(name = "Act")
public class XML_Action extends BaseXML {

    // propOrder lists field names, not element names, and fixes the order in which child elements
    // are written: ChkStats, EWStats, Args, Chks, Msgs, ScrShts, Act, Iter, TrigAct. Renaming a
    // field needs the same change in propOrder, or creating the JAXB context fails; reordering
    // propOrder changes the output order. Optional children stay null when absent.
    @XmlElement(name = "ChkStats")
    protected XML_CheckStats checkStats;
    @XmlElement(name = "EWStats")
    protected XML_ErrWarnStats ewStats;
    // Args is the only single child marked required, but nothing here checks it, so arguments can
    // be null after reading or before writing.
    @XmlElement(name = "Args", required = true)
    protected XML_Arguments arguments;
    @XmlElement(name = "Chks")
    protected XML_Checks checks;
    @XmlElement(name = "Msgs")
    protected XML_Messages messages;
    @XmlElement(name = "ScrShts")
    protected XML_ScreenShots screenShots;
    // Act nests XML_Action inside itself, so actions form a tree of any depth, and code walking it
    // must recurse over getAction(). required=true on a list does not make it non-empty: an action
    // with no children has an empty or not yet created list.
    @XmlElement(name = "Act", required = true)
    protected List<XML_Action> action;
    // Iter follows the same rules as Act: possibly empty, created on first access.
    @XmlElement(name = "Iter", required = true)
    protected List<XML_Iteration> iteration;
    @XmlElement(name = "TrigAct")
    protected XML_TriggeredAction triggeredAction;
    // dur and stTime are boxed Long, so an absent attribute stays null instead of reading as 0.
    // Unboxing without a null check throws NullPointerException.
    @XmlAttribute(name = "dur")
    protected Long duration;
    // ln and idx are required xs:integer values held as BigInteger. Narrowing them with intValue()
    // silently keeps only the low 32 bits of out-of-range values.
    @XmlAttribute(name = "ln", required = true)
    protected BigInteger line;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // outcm is a free string; no set of allowed outcomes is enforced here.
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;
    @XmlAttribute(name = "stTime")
    protected Long startTime;
    @XmlAttribute(name = "idx", required = true)
    protected BigInteger index;
    @XmlAttribute(name = "entID")
    protected String entityID;
    @XmlAttribute(name = "rsltId")
    protected String resultId;
    // skip is kept as the raw attribute string, not parsed as a boolean.
    @XmlAttribute(name = "skip")
    protected String skip;
    // numloop is optional and stays null when absent.
    @XmlAttribute(name = "numloop")
    protected BigInteger numLoop;

    /**
     * Gets the value of the checkStats property.
     * <p>
     * Possible object is {@link XML_CheckStats }
     *
     * @return the checkStats
     */
    public XML_CheckStats getCheckStats() {
        return checkStats;
    }

    /**
     * Sets the value of the checkStats property.
     * <p>
     * Allowed object is {@link XML_CheckStats }
     *
     * @param value
     *            the checkStats to set
     */
    public void setCheckStats(XML_CheckStats value) {
        checkStats = value;
    }

    /**
     * Gets the value of the ewStats property.
     * <p>
     * Possible object is {@link XML_ErrWarnStats }
     *
     * @return the ewStats
     */
    public XML_ErrWarnStats getEWStats() {
        return ewStats;
    }

    /**
     * Sets the value of the ewStats property.
     * <p>
     * Allowed object is {@link XML_ErrWarnStats }
     *
     * @param value
     *            the ewStats to set
     */
    public void setEWStats(XML_ErrWarnStats value) {
        ewStats = value;
    }

    /**
     * Gets the value of the arguments property.
     * <p>
     * Possible object is {@link XML_Arguments }
     *
     * @return the arguments
     */
    public XML_Arguments getArguments() {
        return arguments;
    }

    /**
     * Sets the value of the arguments property.
     * <p>
     * Allowed object is {@link XML_Arguments }
     *
     * @param value
     *            the arguments to set
     */
    public void setArguments(XML_Arguments value) {
        arguments = value;
    }

    /**
     * Gets the value of the checks property.
     * <p>
     * Possible object is {@link XML_Checks }
     *
     * @return the checks
     */
    public XML_Checks getChecks() {
        return checks;
    }

    /**
     * Sets the value of the checks property.
     * <p>
     * Allowed object is {@link XML_Checks }
     *
     * @param value
     *            the checks to set
     */
    public void setChecks(XML_Checks value) {
        checks = value;
    }

    /**
     * Gets the value of the messages property.
     * <p>
     * Possible object is {@link XML_Messages }
     *
     * @return the messages
     */
    public XML_Messages getMessages() {
        return messages;
    }

    /**
     * Sets the value of the messages property.
     * <p>
     * Allowed object is {@link XML_Messages }
     *
     * @param value
     *            the messages to set
     */
    public void setMessages(XML_Messages value) {
        messages = value;
    }

    /**
     * Gets the value of the screenShots property.
     * <p>
     * Possible object is {@link XML_ScreenShots }
     *
     * @return the screenShots
     */
    public XML_ScreenShots getScreenShots() {
        return screenShots;
    }

    /**
     * Sets the value of the screenShots property.
     * <p>
     * Allowed object is {@link XML_ScreenShots }
     *
     * @param value
     *            the screenShots to set
     */
    public void setScreenShots(XML_ScreenShots value) {
        screenShots = value;
    }

    /**
     * Gets the value of the action property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the action property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAction().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_Action }
     *
     * @return the action
     */
    public List<XML_Action> getAction() {
        // Created on first access so callers never get null. The field itself stays null until
        // then, and an empty list writes no Act elements.
        if (action == null) {
            action = new ArrayList<XML_Action>();
        }
        // Live list: additions and removals change what is marshalled, which is why there is no
        // setter.
        return this.action;
    }

    /**
     * Gets the value of the iteration property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the iteration property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getIteration().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_Iteration }
     *
     * @return the iteration
     */
    public List<XML_Iteration> getIteration() {
        // Same lazy creation as getAction(); an empty list writes no Iter elements.
        if (iteration == null) {
            iteration = new ArrayList<XML_Iteration>();
        }
        return this.iteration;
    }

    /**
     * Gets the value of the triggeredAction property.
     * <p>
     * Possible object is {@link XML_TriggeredAction }
     *
     * @return the triggeredAction
     */
    public XML_TriggeredAction getTriggeredAction() {
        return triggeredAction;
    }

    /**
     * Sets the value of the triggeredAction property.
     * <p>
     * Allowed object is {@link XML_TriggeredAction }
     *
     * @param value
     *            the triggeredAction to set
     */
    public void setTriggeredAction(XML_TriggeredAction value) {
        triggeredAction = value;
    }

    /**
     * Gets the value of the duration property.
     * <p>
     * Possible object is {@link Long }
     *
     * @return the duration
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     * <p>
     * Allowed object is {@link Long }
     *
     * @param value
     *            the duration to set
     */
    public void setDuration(Long value) {
        duration = value;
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
     * Gets the value of the name property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the name to set
     */
    public void setName(String value) {
        name = value;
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

    /**
     * Gets the value of the startTime property.
     * <p>
     * Possible object is {@link Long }
     *
     * @return the startTime
     */
    public Long getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * <p>
     * Allowed object is {@link Long }
     *
     * @param value
     *            the startTime to set
     */
    public void setStartTime(Long value) {
        startTime = value;
    }

    /**
     * Gets the value of the index property.
     * <p>
     * Possible object is {@link BigInteger }
     *
     * @return the index
     */
    public BigInteger getIndex() {
        return index;
    }

    /**
     * Sets the value of the index property.
     * <p>
     * Allowed object is {@link BigInteger }
     *
     * @param value
     *            the index to set
     */
    public void setIndex(BigInteger value) {
        index = value;
    }

    /**
     * Gets the value of the entityID property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the entityID
     */
    public String getEntityID() {
        return entityID;
    }

    /**
     * Sets the value of the entityID property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the entityID to set
     */
    public void setEntityID(String value) {
        entityID = value;
    }

    /**
     * Gets the value of the resultId property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the resultId
     */
    public String getResultId() {
        return resultId;
    }

    /**
     * Sets the value of the resultId property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the resultId to set
     */
    public void setResultId(String value) {
        resultId = value;
    }

    /**
     * Gets the value of the skip property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the skip
     */
    public String getSkip() {
        return skip;
    }

    /**
     * Sets the value of the skip property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the skip to set
     */
    public void setSkip(String value) {
        skip = value;
    }

    /**
     * Gets the value of the numLoop property.
     * <p>
     * Possible object is {@link BigInteger }
     *
     * @return the numLoop
     */
    public BigInteger getNumLoop() {
        return numLoop;
    }

    /**
     * Sets the value of the numLoop property.
     * <p>
     * Allowed object is {@link BigInteger }
     *
     * @param value
     *            the numLoop to set
     */
    public void setNumLoop(BigInteger value) {
        numLoop = value;
    }

}
