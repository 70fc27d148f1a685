/*
 * Copies XML events into a TAXMLStreamWriter: the namespace declarations and attributes of a
 * reader's current element, optionally with replaced values, and whole model objects. marshal
 * first serialises an object into an in-memory buffer through the ResultSourceProvider and
 * ResultParser services. It then reads that buffer back and replays its events into the target
 * writer, so the object's content lands inside the element stream the caller is already writing.
 */
package com.dralevel.ta.checkpicture.util;

import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

public class ExiWriterUtils {
	public static void writeNamespace(TAXMLStreamReader exiReader, TAXMLStreamWriter exiWriter) throws XMLStreamException {
		int nsCnt = exiReader.getNamespaceCount();
		for (int i = 0; i < nsCnt; ++i) {
			String nsPfx = exiReader.getNamespacePrefix(i);
			String nsUri = exiReader.getNamespaceURI(i);
			exiWriter.writeNamespace(nsPfx, nsUri);
		}
	}

	/**
	 * Writes every attribute of the reader's current element, taking the map's value instead of
	 * the original wherever the map has the attribute's local name. Keys the element lacks are
	 * never written, so the map can change values but never add attributes.
	 */
	public static void writeAttributes(TAXMLStreamReader exiReader, TAXMLStreamWriter exiWriter, Map<String, String> attributeMapping) throws Exception {
		for (int i = 0; i < exiReader.getAttributeCount(); ++i) {
			String atPfx = exiReader.getAttributePrefix(i);
			QName atQn = exiReader.getAttributeName(i);
			String attName = atQn.getLocalPart();
			String attValue = null;
			if (attributeMapping != null && attributeMapping.containsKey(attName)) {
				attValue = attributeMapping.get(attName);
			} else {
				attValue = exiReader.getAttributeValue(i);
			}

			exiWriter.writeAttribute(atPfx, atQn.getNamespaceURI(), attName, attValue);
		}
	}

	/**
	 * A null TagInfo means no replacements, so every attribute is copied unchanged.
	 */
	public static void writeAttributes(TAXMLStreamReader exiReader, TAXMLStreamWriter exiWriter, TagInfo tagInfo) throws Exception {
		Map<String, String> attributeMapping = new HashMap<String, String>();
		if (tagInfo != null) {
			attributeMapping = tagInfo.getProperties();
		}

		writeAttributes(exiReader, exiWriter, attributeMapping);
	}

	public static void marshal(Object xmlObject, TAXMLStreamReader exiReader, TAXMLStreamWriter exiWriter) throws Throwable {
		ByteArrayOutputStream tempOutputStream = new ByteArrayOutputStream();

		try (TAXMLStreamWriter outputStream = ServiceFactory.instance().get(ResultSourceProvider.class).createWriter(tempOutputStream)) {
			ServiceFactory.instance().get(ResultParser.class).pushModelToWriter(xmlObject, outputStream);
		}

		// The writer's try block has already closed it, so the buffer is complete before it is
		// read back.
		try (InputStream inputStream = new ByteArrayInputStream(tempOutputStream.toByteArray()); TAXMLStreamReader reader = CPUtils.initTAXMLStreamReader(inputStream)) {
			while (reader.hasNext()) {
				int eventType = reader.next();
				// Only start elements, end elements and character data are replayed; every other
				// event type is dropped.
				switch (eventType) {
				case XMLStreamConstants.START_ELEMENT: {
					QName qn = reader.getName();
					String pfx = qn.getPrefix();
					exiWriter.writeStartElement(pfx, qn.getLocalPart(), qn.getNamespaceURI());
					// Namespaces come from exiReader's current element, not from the buffered
					// reader, and are written again on each replayed start element.
					writeNamespace(exiReader, exiWriter);
					// An empty map means each attribute keeps its own value.
					writeAttributes(reader, exiWriter, new HashMap<String, String>());
					break;
				}
				case XMLStreamConstants.END_ELEMENT:
					exiWriter.writeEndElement();
					break;
				case XMLStreamConstants.CHARACTERS:
					exiWriter.writeCharacters(reader.getTextCharacters(), reader.getTextStart(), reader.getTextLength());
					break;
				}
			}
		}

	}
}
