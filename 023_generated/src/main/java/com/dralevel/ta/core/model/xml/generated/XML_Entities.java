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
 *       &lt;sequence>
 *         &lt;element ref="Ent" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entity"
})
@XmlRootElement(name = "Ents")
public class XML_Entities
    extends BaseXML
{

    // Holds the Ent children in document order. The schema fragment asks for at least one, but
    // nothing here enforces that, and an empty list marshals to no Ent elements. propOrder names
    // this field, so renaming it means updating propOrder too.
    @XmlElement(name = "Ent", required = true)
    protected List<XML_Entity> entity;

    /**
     * Gets the value of the entity property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the entity property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getEntity().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_Entity }
     * 
     */
    public List<XML_Entity> getEntity() {
        // Creates the list on first call, so this getter never returns null and callers add to it
        // directly.
        if (entity == null) {
            entity = new ArrayList<XML_Entity>();
        }
        return this.entity;
    }

}
