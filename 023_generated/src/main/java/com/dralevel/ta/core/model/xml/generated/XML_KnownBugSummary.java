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
 *         &lt;element ref="Bug" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bug"
})
@XmlRootElement(name = "KBSum")
public class XML_KnownBugSummary
    extends BaseXML
{

    // Holds the Bug children in document order. The schema fragment asks for at least one, but
    // nothing here enforces that, and an empty list marshals to no Bug elements. Renaming this
    // field means updating propOrder.
    @XmlElement(name = "Bug", required = true)
    protected List<XML_Bug> bug;

    /**
     * Gets the value of the bug property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the bug property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBug().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XML_Bug }
     * 
     */
    public List<XML_Bug> getBug() {
        // Creates the list on first call, so this getter never returns null and callers add to it
        // directly.
        if (bug == null) {
            bug = new ArrayList<XML_Bug>();
        }
        return this.bug;
    }

}
