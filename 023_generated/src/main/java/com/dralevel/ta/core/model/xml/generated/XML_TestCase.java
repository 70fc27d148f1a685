package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"checkStats", "ewStats", "picStats", "abort",
		"testObjectiveOrActionOrStep"})
@XmlRootElement(name = "TC")
public class XML_TestCase extends BaseXML {

	// propOrder writes ChkStats, EWStats, PicStats and Abort in that order, then the mixed list.
	// propOrder names these fields directly, so renaming a field without changing its entry makes
	// JAXB context creation fail. required only shapes a schema; a null field is just not written.
	@XmlElement(name = "ChkStats", required = true)
	protected XML_CheckStats checkStats;
	@XmlElement(name = "EWStats", required = true)
	protected XML_ErrWarnStats ewStats;
	@XmlElement(name = "PicStats", required = true)
	protected XML_PicCheckStats picStats;
	@XmlElement(name = "Abort", required = true)
	protected XML_Abort abort;
	// TO, Act and Stp children are kept interleaved in document order in this one list. On
	// marshal, each item's element name is chosen from its class, so only these three classes can
	// be written even though the list type allows any BaseXML.
	@XmlElements({ @XmlElement(name = "TO", type = XML_TestObjective.class),
			@XmlElement(name = "Act", type = XML_Action.class),
			@XmlElement(name = "Stp", type = XML_Step.class) })
	protected List<BaseXML> testObjectiveOrActionOrStep;
	// A missing dur attribute leaves this Long null, and a null value is omitted on output. The
	// same holds for stTime.
	@XmlAttribute(name = "dur")
	protected Long duration;
	// A required String attribute is still not enforced on unmarshal unless a schema is set, so it
	// can arrive as null.
	@XmlAttribute(name = "entID", required = true)
	protected String entityID;
	@XmlAttribute(name = "id", required = true)
	protected String id;
	@XmlAttribute(name = "outcm", required = true)
	protected String outcome;
	// As a primitive, a missing rev attribute reads as 0, and the value is always written, even
	// when it was never set.
	@XmlAttribute(name = "rev", required = true)
	protected long revision;
	@XmlAttribute(name = "stTime")
	protected Long startTime;
	@XmlAttribute(name = "ttl", required = true)
	protected String title;
	// BigInteger takes any integer text without overflow, but callers converting ln or idx to int
	// must handle large values.
	@XmlAttribute(name = "ln", required = true)
	protected BigInteger line;
	@XmlAttribute(name = "idx", required = true)
	protected BigInteger index;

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
	 * @param value
	 *            allowed object is {@link XML_CheckStats }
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
	 * @param value
	 *            allowed object is {@link XML_ErrWarnStats }
	 * 
	 */
	public void setEWStats(XML_ErrWarnStats value) {
		this.ewStats = value;
	}

	/**
	 * Gets the value of the picStats property.
	 * 
	 * @return possible object is {@link XML_PicCheckStats }
	 * 
	 */
	public XML_PicCheckStats getPicStats() {
		return picStats;
	}

	/**
	 * Sets the value of the picStats property.
	 * 
	 * @param value
	 *            allowed object is {@link XML_PicCheckStats }
	 * 
	 */
	public void setPicStats(XML_PicCheckStats value) {
		this.picStats = value;
	}

	/**
	 * Gets the value of the abort property.
	 * 
	 * @return possible object is {@link XML_Abort }
	 * 
	 */
	public XML_Abort getAbort() {
		return abort;
	}

	/**
	 * Sets the value of the abort property.
	 * 
	 * @param value
	 *            allowed object is {@link XML_Abort }
	 * 
	 */
	public void setAbort(XML_Abort value) {
		this.abort = value;
	}

	/**
	 * Gets the value of the testObjectiveOrActionOrStep property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the testObjectiveOrActionOrStep property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTestObjectiveOrActionOrStep().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link XML_TestObjective } {@link XML_Action
	 * } {@link XML_Step }
	 * 
	 * 
	 */
	public List<BaseXML> getTestObjectiveOrActionOrStep() {
		// The list is created on first call, so this getter never returns null. Until then the
		// field is null and no children are written, and an empty list writes the same nothing.
		if (testObjectiveOrActionOrStep == null) {
			testObjectiveOrActionOrStep = new ArrayList<BaseXML>();
		}
		return this.testObjectiveOrActionOrStep;
	}

	/**
	 * Gets the value of the duration property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getDuration() {
		return duration;
	}

	/**
	 * Sets the value of the duration property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setDuration(Long value) {
		this.duration = value;
	}

	/**
	 * Gets the value of the entityID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEntityID() {
		return entityID;
	}

	/**
	 * Sets the value of the entityID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEntityID(String value) {
		this.entityID = value;
	}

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
	 * Gets the value of the revision property.
	 * 
	 */
	public long getRevision() {
		return revision;
	}

	/**
	 * Sets the value of the revision property.
	 * 
	 */
	public void setRevision(long value) {
		this.revision = value;
	}

	/**
	 * Gets the value of the startTime property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getStartTime() {
		return startTime;
	}

	/**
	 * Sets the value of the startTime property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setStartTime(Long value) {
		this.startTime = value;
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
