/*
 * Reads pass, fail and ignored-fail counts from the current element's attributes. If the path
 * built from the element-name stack is in the cache's modified set, it attaches them as an
 * XML_CheckStats to the node cached under that path. The stats get no cache entry of their own,
 * and the element's own name is pushed on the stack afterwards.
 */
package com.dralevel.ta.checkpicture.parser.impl;

import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.parser.AbstractTagParser;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;

import java.util.Map;

public class CheckStatsTagParser extends AbstractTagParser {

	@Override
	public TagInfo buildDataModel() throws Exception {
		TagInfo tagInfo = new TagInfo();
		tagInfo.setTagName(exiReader.getLocalName());

		Map<String, String> properties = ExiUtils.getAttributes(exiReader, Constants.CHKSTATS_ATTRIBUTES);
		tagInfo.setProperties(properties);

		return tagInfo;
	}

	@Override
	public void storeTagInfo(TagInfo tagInfo, TagCache tagCache) throws Exception {
		String hierarchicalName = HierarchicalNameGenerator.getHierarchicalName(xmlPaths);
		// Stats under an unmodified path are dropped: no hierarchical name is set and nothing is
		// attached.
		if (!tagCache.getModifiedTags().containsKey(hierarchicalName)) {
			return;
		}

		tagInfo.setHierarchicalName(hierarchicalName);

		// Looked up with the same key just checked against the modified set; the stats are stored
		// on this node, not cached separately.
		TagInfo parentTagInfo = tagCache.get(hierarchicalName);

		// convert tag info to check stats model then do set value
		XML_CheckStats checkStats = new XML_CheckStats();
		// Each count comes from a named attribute string converted by parseToBigInteger, and
		// setValue below is derived from these three fields only.
		checkStats.setFailed(CPUtils.parseToBigInteger(tagInfo.getProperties().get(Constants.FAIL_ATTRIBUTE_NAME)));
		checkStats.setPassed(CPUtils.parseToBigInteger(tagInfo.getProperties().get(Constants.PASS_ATTRIBUTE_NAME)));
		checkStats.setIgnoredFail(
				CPUtils.parseToBigInteger(tagInfo.getProperties().get(Constants.IGNORED_FAIL_ATTRIBUTE_NAME)));

		// build value
		checkStats.setValue(CPUtils.sumValueOfCheckStats(checkStats));

		parentTagInfo.setCheckStats(checkStats);
	}

	@Override
	public void pushToStack(TagInfo tagInfo) {
		xmlPaths.push(tagInfo.getTagName());
	}
}
