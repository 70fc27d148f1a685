/*
 * Replaces the Checks element of a check-picture action: the Checks object held by the parent
 * action's tag info is marshalled to the writer in place of the reader's original content.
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
import com.dralevel.ta.core.model.xml.generated.XML_Checks;

public class ChecksTagWriter extends AbstractTagWriter {

	public ChecksTagWriter(TagInfo tagInfo, ResultInfo resultInfo,
			ExiStreamInfo streamInfo) {
		super(tagInfo, resultInfo, streamInfo);
	}

	@Override
	public void write() throws Throwable {
		// For any other tag info type, nothing is written or skipped and the tag stack is
		// untouched.
		if (tagInfo instanceof CheckPictureActionTagInfo) {
			CheckPictureActionTagInfo actionTagInfo = (CheckPictureActionTagInfo) tagInfo;
			XML_Checks checks = actionTagInfo.getChecks();
			ExiWriterUtils.marshal(checks, exiStreamInfo.getExiReader(),
					exiStreamInfo.getExiWriter());
			// The reader then skips past the original Checks end tag so that content is not
			// processed again. Popping the stack keeps it in step with the element just consumed.
			ExiUtils.jumpToEndTag(exiStreamInfo.getExiReader(), Constants.CHECKS_TAG_NAME);
			exiStreamInfo.getTagStack().pop();// pop CHECKS_TAG
		}
	}
}
