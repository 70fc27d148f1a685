/*
 * Serves as the generic parser: it builds a node from the default attribute set, names it with a
 * generated identifier and caches it. Its cache key joins the path from the element stack with
 * that identifier. Pushing the identifier makes it the last segment of the paths of nested
 * elements.
 */
package com.dralevel.ta.checkpicture.parser.impl;

import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.parser.AbstractTagParser;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;

public class DefaultTagParser extends AbstractTagParser {
	@Override
	public TagInfo buildDataModel() throws Exception {
		TagInfo tagInfo = new TagInfo();
		// get properties
		tagInfo.setProperties(ExiUtils.getAttributes(exiReader, Constants.DEFAULT_ATTRIBUTES));
		// build tag name
		String tagIdentifier = HierarchicalNameGenerator.generateTagIdentifier(tagInfo, exiReader);
		tagInfo.setTagName(tagIdentifier);
		return tagInfo;
	}

	@Override
	public void storeTagInfo(TagInfo tagInfo, TagCache tagCache) throws Exception {
		// The identifier is regenerated here, not read from getTagName.
		String tagIdentifier = HierarchicalNameGenerator.generateTagIdentifier(tagInfo, exiReader);
		// The key is the enclosing path from the stack joined with this node's identifier by
		// CPUtils.getKey; siblings with equal identifiers therefore get the same key.
		String hierarchicalName = CPUtils.getKey(HierarchicalNameGenerator.getHierarchicalName(xmlPaths),
				tagIdentifier);
		tagInfo.setHierarchicalName(hierarchicalName);
		tagCache.put(hierarchicalName, tagInfo);
	}

	@Override
	public void pushToStack(TagInfo tagInfo) {
		xmlPaths.push(tagInfo.getTagName());
	}
}
