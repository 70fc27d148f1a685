/*
 * A StAX cursor writer that also works in try-with-resources.
 */
package com.dralevel.ta.result.model.source;

import javax.xml.stream.XMLStreamWriter;

public interface TAXMLStreamWriter extends XMLStreamWriter, AutoCloseable{}
