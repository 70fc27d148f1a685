/*
 * Writes the tag's picture check statistics object to the EXI writer through
 * ExiWriterUtils.marshal. DefaultTagWriter creates this writer only when that value is above zero.
 */
package com.dralevel.ta.checkpicture.tag.writer.impl;

import com.dralevel.ta.checkpicture.model.ExiStreamInfo;
import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.tag.writer.AbstractTagWriter;
import com.dralevel.ta.checkpicture.util.ExiWriterUtils;

public class PicStatTagWriter extends AbstractTagWriter {

	public PicStatTagWriter(TagInfo tagInfo, ResultInfo resultInfo, ExiStreamInfo streamInfo) {
		super(tagInfo, resultInfo, streamInfo);
	}

	@Override
	public void write() throws Throwable {
		ExiWriterUtils.marshal(tagInfo.getPicCheckStats(), exiStreamInfo.getExiReader(),
				exiStreamInfo.getExiWriter());
	}

}
