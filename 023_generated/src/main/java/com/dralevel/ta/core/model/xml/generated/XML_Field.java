/*
 * JAXB model of one Fld element: the element's text holds the value, and the name and typ
 * attributes hold the field's name and type.
 */
package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Element Fld: a named, typed field whose text is its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "content" })
@XmlRootElement(name = "Fld")
public class XML_Field extends BaseXML {

    // Under FIELD access JAXB reads and writes these protected fields directly, not the getters
    // and setters.
    @XmlValue
    protected String content;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The Java field type maps to the XML attribute typ, so renaming the field does not change the
    // XML.
    @XmlAttribute(name = "typ")
    protected String type;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
