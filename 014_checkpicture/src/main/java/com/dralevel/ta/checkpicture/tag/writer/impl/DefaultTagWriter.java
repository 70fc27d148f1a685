/*
 * Copies the reader's current start element and its attributes to the writer, then writes the
 * tag's nonzero statistics after it. The end tag is not written here.
 */
package com.dralevel.ta.checkpicture.tag.writer.impl;

import com.dralevel.ta.checkpicture.model.ExiStreamInfo;
import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.tag.writer.AbstractTagWriter;
import com.dralevel.ta.checkpicture.util.ExiWriterUtils;

import javax.xml.namespace.QName;

public class DefaultTagWriter extends AbstractTagWriter {

	public DefaultTagWriter(TagInfo tagInfo, ResultInfo resultInfo,
			ExiStreamInfo streamInfo) {
		super(tagInfo, resultInfo, streamInfo);
	}

	@Override
	public void write() throws Throwable {
		QName qName = exiStreamInfo.getExiReader().getName();
		// A reader that is not on a named element is reported using the tag's hierarchical name.
		if (qName == null) {
			throw new Exception(tagInfo.getHierarchicalName()
					+ " doesn't have Qualify Name");
		}

		exiStreamInfo.getExiWriter().writeStartElement(qName.getPrefix(),
				qName.getLocalPart(), qName.getNamespaceURI());
		// write attributes
		ExiWriterUtils.writeAttributes(exiStreamInfo.getExiReader(),
				exiStreamInfo.getExiWriter(), tagInfo);
		// A null tagInfo, which the factory can pass, writes only the element and its attributes.
		if (tagInfo != null) {
			writeStatistic(tagInfo);
		}
	}

	/**
	 * Statistics are written in a fixed order: check, then error/warning, then picture. Each is
	 * written only when present with a value above zero; for example, check value 0 with
	 * error/warning value 2 writes only the error/warning statistics.
	 */
	private void writeStatistic(TagInfo tagInfo) throws Throwable {
		AbstractTagWriter tagWriter = null;
		if (tagInfo.getCheckStats() != null
				&& tagInfo.getCheckStats().getValue().intValue() > 0) {
			tagWriter = new CheckStatTagWriter(tagInfo, resultInfo,
					exiStreamInfo);
			tagWriter.write();
		}
		if (tagInfo.getErrWarnStats() != null
				&& tagInfo.getErrWarnStats().getValue().intValue() > 0) {
			tagWriter = new ErrorWarnStatTagWriter(tagInfo, resultInfo,
					exiStreamInfo);
			tagWriter.write();
		}
		if (tagInfo.getPicCheckStats() != null
				&& tagInfo.getPicCheckStats().getValue().intValue() > 0) {
			tagWriter = new PicStatTagWriter(tagInfo, resultInfo, exiStreamInfo);
			tagWriter.write();
		}
	}
}
