package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Msg element: text lines, an optional link, a code and a type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "text",
    "link"
})
@XmlRootElement(name = "Msg")
public class XML_Message
    extends BaseXML
{

    // Each string becomes one Txt element, in list order. Txt is written before Lnk because of
    // propOrder.
    @XmlElement(name = "Txt", required = true)
    protected List<String> text;
    // This field is mapped by element reference, so the name and namespace here must match
    // XML_Link.NAME. A null link writes no Lnk element.
    @XmlElementRef(name = "Lnk", namespace = "http://velravex.com/result/schemas", type = XML_Link.class)
    protected XML_Link link;
    // cde and typ are required but held as free text. Nothing here checks that they are set or
    // restricts their values.
    @XmlAttribute(name = "cde", required = true)
    protected String code;
    @XmlAttribute(name = "typ", required = true)
    protected String type;

    /**
     * Gets the value of the text property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the text property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getText().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     */
    public List<String> getText() {
        // Never returns null: the list is created on first call, and edits to it are what get
        // marshalled.
        if (text == null) {
            text = new ArrayList<String>();
        }
        return this.text;
    }

    /**
     * Gets the value of the link property.
     * 
     * @return possible object is {@link XML_Link }
     * 
     */
    public XML_Link getLink() {
        return link;
    }

    /**
     * Sets the value of the link property.
     * 
     * @param value allowed object is {@link XML_Link }
     * 
     */
    public void setLink(XML_Link value) {
        this.link = value;
    }

    /**
     * Gets the value of the code property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCode(String value) {
        this.code = value;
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
     * @param value allowed object is {@link String }
     * 
     */
    public void setType(String value) {
        this.type = value;
    }

}
