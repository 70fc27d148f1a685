/*
 * Builds a test-case node from the default attributes and names it with a generated identifier.
 * Its full path is fixed in buildDataModel from that identifier and the current stack, and
 * storeTagInfo caches it under that stored path. The identifier is pushed so nested elements
 * extend the test-case path.
 */
package com.dralevel.ta.checkpicture.parser.impl;

import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.model.tag.TestCaseTagInfo;
import com.dralevel.ta.checkpicture.parser.AbstractTagParser;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;

public class TestCaseTagParser extends AbstractTagParser {

	@Override
	public TagInfo buildDataModel() throws Exception {
		TestCaseTagInfo tagInfo = new TestCaseTagInfo();
		// get properties
		tagInfo.setProperties(ExiUtils.getAttributes(exiReader, Constants.DEFAULT_ATTRIBUTES));
		// build tag name
		String tagIdentifier = HierarchicalNameGenerator.generateTagIdentifier(tagInfo, exiReader);
		tagInfo.setTagName(tagIdentifier);

		// test case path is generated here, when its model is built
		tagInfo.setHierarchicalName(HierarchicalNameGenerator.generateHierarchicalPath(tagIdentifier, xmlPaths));
		return tagInfo;
	}

	@Override
	public void storeTagInfo(TagInfo tagInfo, TagCache tagCache) throws Exception {
		// The key is whatever buildDataModel stored, so changes to the stack between the two calls
		// do not affect it; storing a tag info not built here would use its own hierarchical name.
		tagCache.put(tagInfo.getHierarchicalName(), tagInfo);
	}

	@Override
	public void pushToStack(TagInfo tagInfo) throws Exception {
		// The pushed segment is the generated identifier, matching the last part of the path
		// computed in buildDataModel.
		xmlPaths.push(tagInfo.getTagName());

	}
}
