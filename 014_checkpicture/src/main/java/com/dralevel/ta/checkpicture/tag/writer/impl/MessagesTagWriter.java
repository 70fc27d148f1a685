/*
 * Replaces the Messages element of a check-picture action with the messages collected in the
 * parent action's tag info, then moves the reader and tag stack past the original element.
 */
package com.dralevel.ta.checkpicture.tag.writer.impl;

import com.dralevel.ta.checkpicture.model.ExiStreamInfo;
import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.CheckPictureActionTagInfo;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.tag.writer.AbstractTagWriter;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.checkpicture.util.ExiWriterUtils;
import com.dralevel.ta.core.model.xml.generated.XML_Messages;

import org.apache.commons.collections.CollectionUtils;

public class MessagesTagWriter extends AbstractTagWriter {
	public MessagesTagWriter(TagInfo tagInfo, ResultInfo resultInfo,
			ExiStreamInfo streamInfo) {
		super(tagInfo, resultInfo, streamInfo);
	}

	@Override
	public void write() throws Throwable {
		if (tagInfo instanceof CheckPictureActionTagInfo) {
			CheckPictureActionTagInfo actionTagInfo = (CheckPictureActionTagInfo) tagInfo;
			XML_Messages messages = actionTagInfo.getMessages();
			// An absent or empty message list writes nothing here, yet the original content is
			// still skipped below.
			if (messages != null && !CollectionUtils.isEmpty(messages.getMessage())) {
				ExiWriterUtils.marshal(messages, exiStreamInfo.getExiReader(),
						exiStreamInfo.getExiWriter());
			}
			// As in ChecksTagWriter, the reader is moved past the original Messages end tag and
			// the matching tag stack entry is popped. This happens even when nothing was
			// marshalled.
			ExiUtils.jumpToEndTag(exiStreamInfo.getExiReader(), Constants.MESSAGES_TAG_NAME);
			exiStreamInfo.getTagStack().pop();// pop MESSAGES_TAG
		}
	}

}
