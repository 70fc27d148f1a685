package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *       &lt;sequence maxOccurs="unbounded">
 *         &lt;element ref="Msg"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "message"
})
@XmlRootElement(name = "Msgs")
public class XML_Messages
    extends BaseXML
{

    // Each entry is written as one Msg element, in list order. The schema repeats a one-element
    // sequence, which maps to this single list. Nothing here enforces at least one entry.
    @XmlElement(name = "Msg", required = true)
    protected List<XML_Message> message;

    /**
     * Gets the value of the message property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the message property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getMessage().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_Message }
     * 
     */
    public List<XML_Message> getMessage() {
        // Creates the list on first call, so this getter never returns null and callers add
        // messages to it directly.
        if (message == null) {
            message = new ArrayList<XML_Message>();
        }
        return this.message;
    }

}
