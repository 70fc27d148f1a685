/*
 * A StAX event writer that callers can also close through try-with-resources.
 */
package com.dralevel.ta.result.model.source;

import javax.xml.stream.XMLEventWriter;

public interface TAXMLEventWriter extends XMLEventWriter, AutoCloseable {
  
}
