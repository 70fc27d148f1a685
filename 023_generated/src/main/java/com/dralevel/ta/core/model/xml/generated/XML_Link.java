package com.dralevel.ta.core.model.xml.generated;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * The Lnk element, holding a link as its string content.
 */
public class XML_Link
    extends JAXBElement<String>
{

    protected final static QName NAME = new QName("http://velravex.com/result/schemas", "Lnk");

    /**
     * Create a new XML_Link with the given content.
     * 
     * @param value
     */
    public XML_Link(String value) {
        super(NAME, String.class, null, value);
    }

    /**
     * Create a new XML_Link instance with the default content.
     *
     */
    public XML_Link() {
        // A null value makes JAXBElement.isNil() return true.
        super(NAME, String.class, null, null);
    }

}
