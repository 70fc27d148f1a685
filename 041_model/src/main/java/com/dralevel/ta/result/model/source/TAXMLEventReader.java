/*
 * A StAX event reader that can also be closed through try-with-resources.
 */
package com.dralevel.ta.result.model.source;

import javax.xml.stream.XMLEventReader;

public interface TAXMLEventReader extends XMLEventReader, AutoCloseable {
  
}
