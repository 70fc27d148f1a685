/*
 * Chooses the updater class for a tag from its short name, which HierarchicalNameGenerator derives
 * from the tag name. Every updater it builds receives the cache and result context held by this
 * factory.
 */
package com.dralevel.ta.checkpicture.tag.updater;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.tag.updater.impl.DefaultTagUpdater;
import com.dralevel.ta.checkpicture.tag.updater.impl.FinalTagUpdater;
import com.dralevel.ta.checkpicture.tag.updater.impl.InitialTagUpdater;
import com.dralevel.ta.checkpicture.tag.updater.impl.TestCaseTagUpdater;
import com.dralevel.ta.checkpicture.util.Constants;

import org.apache.commons.lang.StringUtils;

public class TagUpdaterFactory {

    private TagCache tagCache;
    private ResultInfo resultInfo;

    public TagUpdaterFactory(TagCache tagCache, ResultInfo resultInfo) {
        this.tagCache = tagCache;
        this.resultInfo = resultInfo;
    }

    /**
     * Returns null for a null tag or a blank short name, so callers must check the result. Names
     * are compared ignoring case, in the order test case, initial, final. A name that matches none
     * of the three constants gets a DefaultTagUpdater.
     */
    public final AbstractTagUpdater getTagUpdater(TagInfo tagInfo) throws Exception {
        if (tagInfo == null) {
            return null;
        }

        String name = HierarchicalNameGenerator.getName(tagInfo.getTagName());
        if (StringUtils.isBlank(name)) {
            return null;
        }

        if (Constants.TEST_CASE_TAG_NAME.equalsIgnoreCase(name)) {
            return new TestCaseTagUpdater(tagInfo, tagCache, resultInfo);
        }
        if (Constants.INITIAL_TAG_NAME.equalsIgnoreCase(name)) {
            return new InitialTagUpdater(tagInfo, tagCache, resultInfo);
        }
        if (Constants.FINAL_TAG_NAME.equalsIgnoreCase(name)) {
            return new FinalTagUpdater(tagInfo, tagCache, resultInfo);
        }

        return new DefaultTagUpdater(tagInfo, tagCache, resultInfo);
    }

}
