/*
 * Picks the writer for the element the EXI reader is currently positioned on. A TSSum element gets
 * TSSumTagWriter. A Checks or Messages element whose parent is a modified check-picture action in
 * the tag cache gets ChecksTagWriter or MessagesTagWriter, built from that parent. Everything else
 * falls back to DefaultTagWriter. The factory is a lazily created singleton.
 */
package com.dralevel.ta.checkpicture.tag.writer;

import com.dralevel.ta.checkpicture.model.ExiStreamInfo;
import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.CheckPictureActionTagInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.tag.writer.impl.ChecksTagWriter;
import com.dralevel.ta.checkpicture.tag.writer.impl.DefaultTagWriter;
import com.dralevel.ta.checkpicture.tag.writer.impl.MessagesTagWriter;
import com.dralevel.ta.checkpicture.tag.writer.impl.TSSumTagWriter;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

public class TagWriterFactory {

	/**
	 * Holder idiom: the single instance is built when this class is first loaded, on the first
	 * getInstance call, and JVM class initialization ensures only one is created across threads.
	 */
	private static class TagWriterFactoryHolder {
		private static final TagWriterFactory INSTANCE = new TagWriterFactory();
	}

	public static TagWriterFactory getInstance() {
		return TagWriterFactoryHolder.INSTANCE;
	}

	public AbstractTagWriter getTagWriter(TagInfo tagInfo,
			ResultInfo resultInfo, TagCache tagCache,
			ExiStreamInfo exiStreamInfo) throws Exception {
		AbstractTagWriter tagWriter = null;
		if (ExiUtils.isTagName(exiStreamInfo.getExiReader(),
				Constants.TSSUM_TAG_NAME)) {
			tagWriter = new TSSumTagWriter(tagInfo, resultInfo, exiStreamInfo);
		} else if (isChecksOrMessagesTag(exiStreamInfo.getExiReader())) {
			// get parent checkpicture action tag info
			tagInfo = getParentTagInfo(tagCache, exiStreamInfo);
			// The passed tagInfo has been replaced by the parent's. If the parent is not a
			// check-picture action, including when it is null, no special writer is chosen, and
			// the DefaultTagWriter below receives this replaced, possibly null, tagInfo.
			if (tagInfo instanceof CheckPictureActionTagInfo) {
				if (ExiUtils.isTagName(exiStreamInfo.getExiReader(),
						Constants.CHECKS_TAG_NAME)) {
					tagWriter = new ChecksTagWriter(tagInfo, resultInfo,
							exiStreamInfo);
				} else {
					tagWriter = new MessagesTagWriter(tagInfo, resultInfo,
							exiStreamInfo);
				}
			}
		}
		if (tagWriter == null) {
			tagWriter = new DefaultTagWriter(tagInfo, resultInfo, exiStreamInfo);
		}
		return tagWriter;
	}

	private TagInfo getParentTagInfo(TagCache tagCache,
			ExiStreamInfo exiStreamInfo) {
		// Builds the hierarchical name from the current tag stack and takes its parent path. The
		// cached tag is returned only when that path is among the modified tags; otherwise the
		// result is null.
		String hierarchicalName = HierarchicalNameGenerator
				.getHierarchicalName(exiStreamInfo.getTagStack());
		String parentPath = HierarchicalNameGenerator
				.getParent(hierarchicalName);
		if (tagCache.getModifiedTags().containsKey(parentPath)) {
			return tagCache.get(parentPath);
		}
		return null;
	}

	private boolean isChecksOrMessagesTag(TAXMLStreamReader exiReader) {
		return ExiUtils.isTagName(exiReader, Constants.CHECKS_TAG_NAME)
				|| ExiUtils.isTagName(exiReader, Constants.MESSAGES_TAG_NAME);
	}

}
