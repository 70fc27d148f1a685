package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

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
 *       &lt;attribute name="entID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="typ" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="used" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="inp" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "value"
})
@XmlRootElement(name = "Arg")
public class XML_Argument extends BaseXML {

    // @XmlValue binds the element's text content, so Arg carries text plus attributes and cannot
    // also hold child elements. For an Arg element with name and typ attributes and text between
    // its tags, the text goes into value and the attributes into the fields below.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "entID")
    protected String entityID;
    // name and typ are required by the schema but not checked here.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "typ", required = true)
    protected String type;
    // used and inp are kept as raw strings; no boolean parsing is done.
    @XmlAttribute(name = "used")
    protected String used;
    @XmlAttribute(name = "inp")
    protected String input;

    /**
     * Gets the value of the value property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the value to set
     */
    public void setValue(String value) {
        // this. is needed because the parameter shares the field's name. Without it, the
        // assignment would only rebind the parameter and the field would keep its old value.
        this.value = value;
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

    /**
     * Gets the value of the used property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the used
     */
    public String getUsed() {
        return used;
    }

    /**
     * Sets the value of the used property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the used to set
     */
    public void setUsed(String value) {
        used = value;
    }

    /**
     * Gets the value of the input property.
     * <p>
     * Possible object is {@link String }
     *
     * @return the input
     */
    public String getInput() {
        return input;
    }

    /**
     * Sets the value of the input property.
     * <p>
     * Allowed object is {@link String }
     *
     * @param value
     *            the input to set
     */
    public void setInput(String value) {
        input = value;
    }

}
