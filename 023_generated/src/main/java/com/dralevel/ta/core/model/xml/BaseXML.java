package com.dralevel.ta.core.model.xml;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of every class of the result XML model. It is transient for JAXB, so the subclasses may
 * carry an @XmlValue property.
 */
@XmlTransient
public abstract class BaseXML {
}
