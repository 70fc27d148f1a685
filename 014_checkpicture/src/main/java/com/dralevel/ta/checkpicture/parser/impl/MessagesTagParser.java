/*
 * Reads a messages element into a list of messages, each with a type attribute and its text lines,
 * moving the reader to the messages end tag inside buildDataModel. On store, the list goes only to
 * a cached check-picture action whose path is in the modified set and whose action name is "check
 * picture". That action is then put into the cache again. No path segment is pushed.
 */
package com.dralevel.ta.checkpicture.parser.impl;

import com.dralevel.ta.checkpicture.model.tag.CheckPictureActionTagInfo;
import com.dralevel.ta.checkpicture.model.tag.MessagesTagInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.parser.AbstractTagParser;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.core.model.xml.generated.XML_Message;
import com.dralevel.ta.core.model.xml.generated.XML_Messages;

import java.util.Arrays;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class MessagesTagParser extends AbstractTagParser {

	@Override
	public TagInfo buildDataModel() throws Exception {
		MessagesTagInfo messageInfoes = new MessagesTagInfo();
		messageInfoes.setTagName(exiReader.getLocalName());
		// getListMessageInfo moves exiReader past the whole messages subtree, so the tag name must
		// be read before this call.
		messageInfoes.setMessages(getListMessageInfo());
		return messageInfoes;
	}

	/**
	 * get list message tag
	 *
	 * @return
	 * @throws XMLStreamException
	 */
	private XML_Messages getListMessageInfo() throws XMLStreamException {
		XML_Messages messages = new XML_Messages();
		while (exiReader.hasNext()) {
			int eventType = exiReader.next();
			String localName = exiReader.getLocalName();
			if (XMLStreamReader.START_ELEMENT == eventType) {
				// Only message elements start a record; other start elements reaching this loop
				// are skipped.
				if (Constants.MESSAGE_TAG_NAME.equalsIgnoreCase(localName)) {
					// extract properties
					Map<String, String> atts = ExiUtils.getAttributes(exiReader,
							Arrays.asList(Constants.TYPE_ATTRIBUTE_NAME));
					XML_Message message = new XML_Message();
					message.setType(atts.get(Constants.TYPE_ATTRIBUTE_NAME));
					getMessage(message);
					messages.getMessage().add(message);
				}
			} else if (XMLStreamReader.END_ELEMENT == eventType
					&& Constants.MESSAGES_TAG_NAME.equalsIgnoreCase(localName)) {
				break;
			}
		}
		return messages;
	}

	private void getMessage(XML_Message message) throws XMLStreamException {
		while (exiReader.hasNext()) {
			int eventType = exiReader.next();
			String eleName = exiReader.getLocalName();
			// Each matching character event appends one entry, so text lines keep their document
			// order.
			if (XMLStreamReader.CHARACTERS == eventType && Constants.TXT_TAG_NAME.equalsIgnoreCase(eleName)) {
				message.getText().add(CPUtils.getText(exiReader));
			} else if (XMLStreamReader.END_ELEMENT == eventType
					&& Constants.MESSAGE_TAG_NAME.equalsIgnoreCase(eleName)) {
				break;
			}
		}
	}

	@Override
	public void storeTagInfo(TagInfo tagInfo, TagCache tagCache) throws Exception {
		String hierarchicalName = HierarchicalNameGenerator.getHierarchicalName(xmlPaths);
		if (!tagCache.getModifiedTags().containsKey(hierarchicalName)) {
			return;
		}
		tagInfo.setHierarchicalName(hierarchicalName);
		TagInfo parentTagInfo = tagCache.get(hierarchicalName);

		CheckPictureActionTagInfo checkPictureInfo = null;
		if (parentTagInfo instanceof CheckPictureActionTagInfo) {
			checkPictureInfo = (CheckPictureActionTagInfo) parentTagInfo;
		}

		MessagesTagInfo messages = null;
		if (tagInfo instanceof MessagesTagInfo) {
			messages = (MessagesTagInfo) tagInfo;
		}

		// Both casts must succeed; a parent of another type or a tag info of another type leaves
		// the cache unchanged.
		if (checkPictureInfo == null || messages == null) {
			return;
		}

		// only count in check picture action
		if ("check picture".equalsIgnoreCase(checkPictureInfo.getActionName())) {
			checkPictureInfo.setMessages(messages.getMessages());
			tagCache.put(hierarchicalName, checkPictureInfo);
		}
	}

	@Override
	public void pushToStack(TagInfo tagInfo) throws Exception {
		// do nothing
	}
}
