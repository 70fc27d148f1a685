/**
 * Places this package's mapped XML elements in one namespace, qualifying nested elements too, so
 * documents must use it.
 */
@XmlSchema(namespace = "http://velravex.com/result/schemas", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dralevel.ta.core.model.xml.generated;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
