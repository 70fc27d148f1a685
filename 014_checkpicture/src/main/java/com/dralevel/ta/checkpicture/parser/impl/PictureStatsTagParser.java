/*
 * Reads the failed-without-confirmation and no-baseline-picture counts from the current element's
 * attributes. When the stack-derived path is in the modified set, they become an XML_PicCheckStats
 * whose value is summed by CPUtils. The stats are attached to the node cached under that path, and
 * the element's own name is pushed afterwards.
 */
package com.dralevel.ta.checkpicture.parser.impl;

import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.parser.AbstractTagParser;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;

import java.util.Map;

public class PictureStatsTagParser extends AbstractTagParser {

	@Override
	public TagInfo buildDataModel() throws Exception {
		TagInfo tagInfo = new TagInfo();
		tagInfo.setTagName(exiReader.getLocalName());
		Map<String, String> properties = ExiUtils.getAttributes(exiReader, Constants.PICTURE_CHKSTATS_ATTRIBUTES);
		tagInfo.setProperties(properties);
		return tagInfo;
	}

	@Override
	public void storeTagInfo(TagInfo tagInfo, TagCache tagCache) throws Exception {
		String hierarchicalName = HierarchicalNameGenerator.getHierarchicalName(xmlPaths);
		if (!tagCache.getModifiedTags().containsKey(hierarchicalName)) {
			// Stats under an unmodified path are dropped without setting a hierarchical name.
			return;
		}

		tagInfo.setHierarchicalName(hierarchicalName);

		TagInfo parentTagInfo = tagCache.get(hierarchicalName);
		XML_PicCheckStats picCheckStats = new XML_PicCheckStats();
		// Both counts are attribute strings converted by parseToBigInteger.
		picCheckStats.setFailedWOConfir(CPUtils.parseToBigInteger(
				tagInfo.getProperties().get(Constants.FAILED_WITH_CONFIRM_ATTRIBUTE_NAME)));
		picCheckStats.setNoBaseLinePic(CPUtils.parseToBigInteger(
				tagInfo.getProperties().get(Constants.NO_BASELINE_PICTURE_ATTRIBUTE_NAME)));

		// build value
		picCheckStats.setValue(CPUtils.sumValueOfPictureWarnStats(picCheckStats));

		// The stats live only on the cached node, not as a separate cache entry.
		parentTagInfo.setPicCheckStats(picCheckStats);
	}

	@Override
	public void pushToStack(TagInfo tagInfo) {
		xmlPaths.push(tagInfo.getTagName());
	}
}
