package com.dralevel.ta.checkpicture.parser.impl;

import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;

/**
 * class parse runtest action
 */
public class RunTestActionTagParser extends DefaultTagParser {

	@Override
	public void storeTagInfo(TagInfo tagInfo, TagCache tagCache) throws Exception {
		// Sets the hierarchical name and caches the tag before it is marked.
		super.storeTagInfo(tagInfo, tagCache);

		// mark tag info has check picture info
		markTagInfoHasCheckPicture(tagInfo, tagCache);
	}
}
