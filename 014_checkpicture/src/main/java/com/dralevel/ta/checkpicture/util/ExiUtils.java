/*
 * Static helpers over a TAXMLStreamReader. They advance the stream to a named start or end tag,
 * collect chosen attributes of the current element, and match tag names, including TagInfo names
 * that carry an underscore suffix.
 */
package com.dralevel.ta.checkpicture.util;

import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ExiUtils {
	public static final void jumpToEndTag(TAXMLStreamReader exiReader, String tagName) throws XMLStreamException {
		jump(exiReader, tagName, XMLStreamConstants.END_ELEMENT);
	}

	public static final void jumpToStartTag(TAXMLStreamReader exiReader, String tagName) throws XMLStreamException {
		jump(exiReader, tagName, XMLStreamConstants.START_ELEMENT);
	}

	/**
	 * Consumes events until one of the wanted type carries the tag name, compared ignoring case,
	 * and leaves the reader on that event. If no match comes, the rest of the stream is consumed.
	 * A blank name returns at once without moving the reader.
	 */
	private static final void jump(TAXMLStreamReader exiReader, String tagName, int stopCondition) throws XMLStreamException {
		if (StringUtils.isBlank(tagName)) {
			return;
		}

		while (exiReader.hasNext()) {
			int eventType = exiReader.next();
			// The event type is tested first, so getName is called only on start or end element
			// events, where it is defined.
			if (stopCondition == eventType && tagName.equalsIgnoreCase(exiReader.getName().getLocalPart())) {
				break;
			}
		}
	}

	/**
	 * Reads only the element the reader is positioned on. Names in attNames that the element lacks
	 * are absent from the map rather than mapped to null.
	 */
	public static final Map<String, String> getAttributes(TAXMLStreamReader exiReader, List<String> attNames) {
		if (CollectionUtils.isEmpty(attNames)) {
			return new HashMap<>(); // NOSONAR
		}

		Map<String, String> attributeMapping = new HashMap<String, String>(); // NOSONAR

		for (int index = 0; index < exiReader.getAttributeCount(); ++index) {
			String attName = exiReader.getAttributeName(index).getLocalPart();
			if (attNames.contains(attName)) {
				String attValue = exiReader.getAttributeValue(index);
				attributeMapping.put(attName, attValue);
			}
		}

		return attributeMapping;
	}

	public static final boolean isTagName(TagInfo tagInfo, String expectedTag) {
		// Accepts the exact name or the name followed by an underscore suffix: with expected
		// "Step", both "Step" and "Step_2" match but "Steps" does not.
		return tagInfo.getTagName().startsWith(expectedTag + "_") || tagInfo.getTagName().equals(expectedTag);
	}

	public static final boolean isTagName(TAXMLStreamReader exiReader, String expectedTag) {
		// Unlike the TagInfo overload, this needs an exact, case-sensitive match with no suffix.
		return exiReader.getName().getLocalPart().equals(expectedTag);
	}

	public static final String getTagName(TagInfo tagInfo) {
		if (tagInfo == null || StringUtils.isBlank(tagInfo.getTagName())) {
			return "";
		}

		// Keeps the text before the first underscore, so "Step_2_1" gives "Step"; a name starting
		// with an underscore gives an empty string.
		String[] indexes = tagInfo.getTagName().split("_");

		if (indexes == null || indexes.length == 0) {
			return "";
		}

		return indexes[0];
	}
}
