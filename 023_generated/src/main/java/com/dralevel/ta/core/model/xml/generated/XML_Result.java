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
 * Root element Rslt. Children are written in propOrder order: Reduce, Abort, RunCfgs, Projs, Ents,
 * Info, TSSum, RunDet. Each propOrder entry must match a field name, so changing one without the
 * other makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "reduce",
    "abort",
    "runConfigs",
    "projects",
    "entities",
    "information",
    "testSuiteSummary",
    "runDetail"
})
@XmlRootElement(name = "Rslt")
public class XML_Result
    extends BaseXML
{

    // Every child here is a single object, not a list, so a repeated element of one of these names
    // keeps only one value. required=true does not make these non-null after unmarshalling, so
    // check each getter for null.
    @XmlElement(name = "Reduce", required = true)
    protected XML_Reduce reduce;
    @XmlElement(name = "Abort", required = true)
    protected XML_Abort abort;
    @XmlElement(name = "RunCfgs", required = true)
    protected XML_RunConfigs runConfigs;
    // The element name comes from this annotation, which matches the Projs root name of
    // XML_Projects. Changing one without the other gives two different names for the same type.
    @XmlElement(name = "Projs", required = true)
    protected XML_Projects projects;
    @XmlElement(name = "Ents", required = true)
    protected XML_Entities entities;
    @XmlElement(name = "Info", required = true)
    protected XML_Information information;
    @XmlElement(name = "TSSum", required = true)
    protected XML_TestSuiteSummary testSuiteSummary;
    @XmlElement(name = "RunDet", required = true)
    protected XML_RunDetail runDetail;
    // Any attribute field left null is omitted on marshal. required=true changes this only in a
    // generated schema.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "outcm", required = true)
    protected String outcome;
    // parRsltID is the one attribute here not marked required. Null means the result names no
    // parent.
    @XmlAttribute(name = "parRsltID")
    protected String parentResultID;
    // taVer is kept as plain text; the type implies no numeric ordering.
    @XmlAttribute(name = "taVer", required = true)
    protected String taVersion;
    // totLn is a BigInteger, so it is not limited to int or long range.
    @XmlAttribute(name = "totLn", required = true)
    protected BigInteger totalLine;

    /**
     * Gets the value of the reduce property.
     * 
     * @return
     *     possible object is
     *     {@link XML_Reduce }
     *     
     */
    public XML_Reduce getReduce() {
        return reduce;
    }

    /**
     * Sets the value of the reduce property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_Reduce }
     *     
     */
    public void setReduce(XML_Reduce value) {
        this.reduce = value;
    }

    /**
     * Gets the value of the abort property.
     * 
     * @return
     *     possible object is
     *     {@link XML_Abort }
     *     
     */
    public XML_Abort getAbort() {
        return abort;
    }

    /**
     * Sets the value of the abort property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_Abort }
     *     
     */
    public void setAbort(XML_Abort value) {
        this.abort = value;
    }

    /**
     * Gets the value of the runConfigs property.
     * 
     * @return
     *     possible object is
     *     {@link XML_RunConfigs }
     *     
     */
    public XML_RunConfigs getRunConfigs() {
        return runConfigs;
    }

    /**
     * Sets the value of the runConfigs property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_RunConfigs }
     *     
     */
    public void setRunConfigs(XML_RunConfigs value) {
        this.runConfigs = value;
    }

    /**
     * Gets the value of the projects property.
     * 
     * @return
     *     possible object is
     *     {@link XML_Projects }
     *     
     */
    public XML_Projects getProjects() {
        return projects;
    }

    /**
     * Sets the value of the projects property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_Projects }
     *     
     */
    public void setProjects(XML_Projects value) {
        this.projects = value;
    }

    /**
     * Gets the value of the entities property.
     * 
     * @return
     *     possible object is
     *     {@link XML_Entities }
     *     
     */
    public XML_Entities getEntities() {
        return entities;
    }

    /**
     * Sets the value of the entities property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_Entities }
     *     
     */
    public void setEntities(XML_Entities value) {
        this.entities = value;
    }

    /**
     * Gets the value of the information property.
     * 
     * @return
     *     possible object is
     *     {@link XML_Information }
     *     
     */
    public XML_Information getInformation() {
        return information;
    }

    /**
     * Sets the value of the information property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_Information }
     *     
     */
    public void setInformation(XML_Information value) {
        this.information = value;
    }

    /**
     * Gets the value of the testSuiteSummary property.
     * 
     * @return
     *     possible object is
     *     {@link XML_TestSuiteSummary }
     *     
     */
    public XML_TestSuiteSummary getTestSuiteSummary() {
        return testSuiteSummary;
    }

    /**
     * Sets the value of the testSuiteSummary property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_TestSuiteSummary }
     *     
     */
    public void setTestSuiteSummary(XML_TestSuiteSummary value) {
        this.testSuiteSummary = value;
    }

    /**
     * Gets the value of the runDetail property.
     * 
     * @return
     *     possible object is
     *     {@link XML_RunDetail }
     *     
     */
    public XML_RunDetail getRunDetail() {
        return runDetail;
    }

    /**
     * Sets the value of the runDetail property.
     * 
     * @param value
     *     allowed object is
     *     {@link XML_RunDetail }
     *     
     */
    public void setRunDetail(XML_RunDetail value) {
        this.runDetail = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the outcome property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutcome() {
        return outcome;
    }

    /**
     * Sets the value of the outcome property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutcome(String value) {
        this.outcome = value;
    }

    /**
     * Gets the value of the parentResultID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParentResultID() {
        return parentResultID;
    }

    /**
     * Sets the value of the parentResultID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentResultID(String value) {
        this.parentResultID = value;
    }

    /**
     * Gets the value of the taVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaVersion() {
        return taVersion;
    }

    /**
     * Sets the value of the taVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaVersion(String value) {
        this.taVersion = value;
    }

    /**
     * Gets the value of the totalLine property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTotalLine() {
        return totalLine;
    }

    /**
     * Sets the value of the totalLine property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTotalLine(BigInteger value) {
        this.totalLine = value;
    }

}
