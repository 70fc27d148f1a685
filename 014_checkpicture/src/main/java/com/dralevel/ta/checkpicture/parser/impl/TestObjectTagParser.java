/*
 * Builds a TagInfo for a testobjective element, files it in the tag cache under its hierarchical
 * path and records its outcome by id. The identifier is the element's local name, suffixed with
 * "_" and the index when that attribute was read, and is joined to the current xmlPaths stack with
 * ">>". pushToStack puts the identifier on the stack so nested tags include it in their paths.
 */
package com.dralevel.ta.checkpicture.parser.impl;

import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.model.tag.TestCaseTagInfo;
import com.dralevel.ta.checkpicture.parser.AbstractTagParser;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;

/**
 * Test object tag (testobjective) parser implementation.
 */
public class TestObjectTagParser extends AbstractTagParser {

    @Override
    public TagInfo buildDataModel() throws Exception {
        TagInfo tagInfo = new TagInfo();
        tagInfo.setProperties(ExiUtils.getAttributes(this.exiReader, Constants.DEFAULT_ATTRIBUTES));
        String tagIdentifier = HierarchicalNameGenerator.generateTagIdentifier(tagInfo, this.exiReader);
        tagInfo.setTagName(tagIdentifier);
        // With stack [a, b] and identifier "x_2", the path is "a>>b>>x_2".
        tagInfo.setHierarchicalName(HierarchicalNameGenerator.generateHierarchicalPath(tagIdentifier, xmlPaths));
        return tagInfo;
    }

    @Override
    public void storeTagInfo(TagInfo tagInfo, TagCache tagCache) throws Exception {
        tagCache.put(tagInfo.getHierarchicalName(), tagInfo);

        String testObjectiveId = tagInfo.getAttribute(Constants.ID_ATTRIBUTE_NAME);

        tagCache.storeTestObjectiveOutcome(testObjectiveId, tagInfo);
        // getParent drops the last ">>" segment, so "a>>b>>x_2" gives "a>>b", and a path without
        // ">>" gives "".
        String hierarchicalParentTag = HierarchicalNameGenerator.getParent(tagInfo.getHierarchicalName());
        if (tagCache.getModifiedTags().containsKey(hierarchicalParentTag)) {
            TagInfo parentTag = tagCache.get(hierarchicalParentTag);
            // Only a TestCaseTagInfo parent collects objectives; any other parent type is left
            // unchanged.
            if (parentTag != null && parentTag instanceof TestCaseTagInfo) {
                TestCaseTagInfo testCaseTagInfo = (TestCaseTagInfo) parentTag;
                testCaseTagInfo.getTestOjectives().add(tagInfo);
            }
        }
    }

    @Override
    public void pushToStack(TagInfo tagInfo) throws Exception {
        xmlPaths.push(tagInfo.getTagName());
    }

}
