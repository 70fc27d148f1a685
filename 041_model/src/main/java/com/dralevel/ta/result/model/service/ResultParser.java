/*
 * Declares the service contract for turning XML read through a TAXMLStreamReader into a typed
 * model object, and for writing a model back out through a TAXMLStreamWriter. It also offers
 * helpers that wrap raw StAX readers in tag filters.
 */
package com.dralevel.ta.result.model.service;

import com.dralevel.ta.core.service.BaseService;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public interface ResultParser extends BaseService {

	<T> T parseSourceToModel(Class<T> type, TAXMLStreamReader reader, List<String> filterTag)
			throws Throwable;

	<T> boolean pushModelToWriter(T model, TAXMLStreamWriter writer) throws Throwable;
	
	<T> boolean appendModelToWriter(T model, TAXMLStreamWriter writer) throws Throwable;

	/**
	 * The same tag filter list can wrap either a cursor-style reader or an event-style reader,
	 * which is why there are two overloads.
	 */
	XMLStreamReader createStreamFilter(XMLStreamReader reader, List<String> filterTag)
			throws XMLStreamException;
	
	XMLEventReader createStreamFilter(XMLEventReader eventReader, List<String> filterTag)
			throws XMLStreamException;

	<T> void startUpEvent(Class<T> type);
}
