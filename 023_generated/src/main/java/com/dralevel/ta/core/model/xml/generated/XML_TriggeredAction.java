package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "action" })
@XmlRootElement(name = "TrigAct")
public class XML_TriggeredAction extends BaseXML {

    // This wraps a single Act child, the same element name and class used for actions in the TC
    // child list. A null value omits it on marshal.
    @XmlElement(name = "Act", required = true)
    protected XML_Action action;
    // typ and bhv are marked required, but they are not checked on unmarshal unless a schema is
    // set, so either may be null.
    @XmlAttribute(name = "typ", required = true)
    protected String type;
    @XmlAttribute(name = "bhv", required = true)
    protected String behavior;

    /**
     * Gets the value of the action property.
     * 
     * @return possible object is {@link XML_Action }
     * 
     */
    public XML_Action getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     * 
     * @param value
     *            allowed object is {@link XML_Action }
     * 
     */
    public void setAction(XML_Action value) {
        this.action = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the behavior property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBehavior() {
        return behavior;
    }

    /**
     * Sets the value of the behavior property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBehavior(String value) {
        this.behavior = value;
    }

}
