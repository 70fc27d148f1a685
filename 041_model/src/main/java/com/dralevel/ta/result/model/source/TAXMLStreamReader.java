/*
 * A StAX cursor reader that also works in try-with-resources.
 */
package com.dralevel.ta.result.model.source;

import javax.xml.stream.XMLStreamReader;

public interface TAXMLStreamReader extends XMLStreamReader, AutoCloseable {}
