/*
 * Reads warning and error counts from the current element's attributes. When the stack-derived
 * path is in the cache's modified set, they become an XML_ErrWarnStats whose value is computed by
 * CPUtils. That object is attached to the node cached under the path. The element's own name is
 * pushed on the stack afterwards.
 */
package com.dralevel.ta.checkpicture.parser.impl;

import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.parser.AbstractTagParser;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;

import java.util.Map;

public class EWStatsTagParser extends AbstractTagParser {

	@Override
	public TagInfo buildDataModel() throws Exception {
		TagInfo tagInfo = new TagInfo();
		tagInfo.setTagName(exiReader.getLocalName());

		// extract properties
		Map<String, String> properties = ExiUtils.getAttributes(exiReader, Constants.EWSTATS_ATTRIBUTES);
		tagInfo.setProperties(properties);

		return tagInfo;
	}

	@Override
	public void storeTagInfo(TagInfo tagInfo, TagCache tagCache) throws Exception {
		String hierarchicalName = HierarchicalNameGenerator.getHierarchicalName(xmlPaths);
		// For an unmodified path the element is ignored entirely, and no hierarchical name is set.
		if (!tagCache.getModifiedTags().containsKey(hierarchicalName)) {
			return;
		}

		tagInfo.setHierarchicalName(hierarchicalName);

		// Same key as the modified check above; the stats are stored on this cached node rather
		// than as their own entry.
		TagInfo parentTagInfo = tagCache.get(hierarchicalName);

		XML_ErrWarnStats errWarnStats = new XML_ErrWarnStats();
		// Both counts start as attribute strings and are converted by parseToBigInteger; setValue
		// below depends only on them.
		errWarnStats.setWarning(CPUtils.parseToBigInteger(tagInfo.getProperties().get(Constants.WARNING_ATTRIBUTE_NAME)));
		errWarnStats.setError(CPUtils.parseToBigInteger(tagInfo.getProperties().get(Constants.ERROR_ATTRIBUTE_NAME)));

		// build value
		errWarnStats.setValue(CPUtils.sumValueOfErrWarnStats(errWarnStats));

		parentTagInfo.setErrWarnStats(errWarnStats);
	}

	@Override
	public void pushToStack(TagInfo tagInfo) {
		xmlPaths.push(tagInfo.getTagName());
	}
}
