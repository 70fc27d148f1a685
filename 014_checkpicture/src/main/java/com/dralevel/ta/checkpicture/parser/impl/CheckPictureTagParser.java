/*
 * Builds a check-picture action node from the current element's default attributes, gives it a
 * generated identifier as its tag name, and caches it under a path built from that identifier and
 * the element names on the path stack. Pushing the identifier lets the elements nested inside the
 * action resolve their path with it.
 */
package com.dralevel.ta.checkpicture.parser.impl;

import com.dralevel.ta.checkpicture.model.tag.CheckPictureActionTagInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.parser.AbstractTagParser;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;

public class CheckPictureTagParser extends AbstractTagParser {
	@Override
	public TagInfo buildDataModel() throws Exception {
		CheckPictureActionTagInfo checkPictureInfo = new CheckPictureActionTagInfo();
		checkPictureInfo.setProperties(ExiUtils.getAttributes(exiReader, Constants.DEFAULT_ATTRIBUTES));
		// build tag name
		String tagIdentifier = HierarchicalNameGenerator.generateTagIdentifier(checkPictureInfo, exiReader);
		checkPictureInfo.setTagName(tagIdentifier);
		return checkPictureInfo;
	}

	@Override
	public void storeTagInfo(TagInfo tagInfo, TagCache tagCache) throws Exception {
		// The identifier is generated again here instead of being read from the tag name, and
		// generateHierarchicalPath combines it with the current stack; the resulting path becomes
		// both the node's hierarchical name and its cache key.
		String tagIdentifier = HierarchicalNameGenerator.generateTagIdentifier(tagInfo, exiReader);
		String hierarchicalName = HierarchicalNameGenerator.generateHierarchicalPath(tagIdentifier, xmlPaths);
		tagInfo.setHierarchicalName(hierarchicalName);
		tagCache.put(hierarchicalName, tagInfo);
	}

	@Override
	public void pushToStack(TagInfo tagInfo) throws Exception {
		// The pushed segment is the generated identifier, not the raw element name, so nested
		// paths carry it.
		xmlPaths.push(tagInfo.getTagName());

	}
}
