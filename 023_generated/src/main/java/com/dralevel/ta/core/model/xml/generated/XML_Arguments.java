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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="Arg" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "argument"
})
@XmlRootElement(name = "Args")
public class XML_Arguments extends BaseXML {

    // Arg is declared required and unbounded, but the list may be empty, or null until
    // getArgument() is first called; JAXB fills the field directly while reading.
    @XmlElement(name = "Arg", required = true)
    protected List<XML_Argument> argument;

    /**
     * Gets the value of the argument property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the argument property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getArgument().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_Argument }
     *
     * @return the argument
     */
    public List<XML_Argument> getArgument() {
        // Lazy creation keeps getArgument() from returning null. An empty list writes an Args
        // element with no Arg children.
        if (argument == null) {
            argument = new ArrayList<XML_Argument>();
        }
        return this.argument;
    }

}
