package com.dralevel.ta.checkpicture.tag.writer.impl;

import com.dralevel.ta.checkpicture.model.ExiStreamInfo;
import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.tag.writer.AbstractTagWriter;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiWriterUtils;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import javax.xml.stream.XMLStreamConstants;

public class TSSumTagWriter extends AbstractTagWriter {
	public TSSumTagWriter(TagInfo tagInfo, ResultInfo resultInfo, ExiStreamInfo streamInfo) {
		super(tagInfo, resultInfo, streamInfo);
	}

	@Override
	public void write() throws Throwable {
		// The whole TSSUM element is replaced by the run's object summary. The original subtree is
		// skipped and its stack entry popped.
		ExiWriterUtils.marshal(resultInfo.getObjectSummary(), exiStreamInfo.getExiReader(),
				exiStreamInfo.getExiWriter());
		jumpToEndTSUMTag(exiStreamInfo.getExiReader());
		exiStreamInfo.getTagStack().pop();
	}

	// Skips ahead to the end tag matching the current TSSUM, counting nested TSSUM elements
	private void jumpToEndTSUMTag(TAXMLStreamReader exiReader) throws Exception {
		int event;
		// The count starts at 1 for the TSSUM already open. For example, a nested start makes 2,
		// its end makes 1, and the next end stops the loop. Names are compared ignoring case.
		int countOpenTSUM = 1;
		while (exiReader.hasNext()) {
			event = exiReader.next();
			if (Constants.TSSUM_TAG_NAME.equalsIgnoreCase(exiReader.getName().getLocalPart())) {
				if (XMLStreamConstants.START_ELEMENT == event) {
					countOpenTSUM++;
				} else if (XMLStreamConstants.END_ELEMENT == event) {
					if (countOpenTSUM == 1)
						break;
					countOpenTSUM--;
				}
			}
		}
	}

}
