/*
 * Runs the inherited merge of check, error/warning and picture stats, then writes the tag's totals
 * into the initial summary of the matching test module entry in the result's suite summary. If no
 * entry's result id equals the current module id, the summary is left alone. Sections whose value
 * is zero are set to null.
 */
package com.dralevel.ta.checkpicture.tag.updater.impl;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.StatisticInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_InitialSummary;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;

import java.math.BigInteger;
import java.util.Optional;

/**
 * Tag updater for the initial summary tag type
 */
public class InitialTagUpdater extends DefaultTagUpdater {

    public InitialTagUpdater(TagInfo tagInfo, TagCache tagCache, ResultInfo resultInfo) {
        super(tagInfo, tagCache, resultInfo);
    }

    /**
     * Updates all statistic tags for the initial summary tag
     * @param newStats New stats contains data
     * @throws Exception
     */
    @Override
    public void update(StatisticInfo newStats) throws Exception {
        // Must run before updateInitialSummary, which copies the stats that this merge leaves on
        // tagInfo.
        super.update(newStats);
        updateInitialSummary();
    }

    private void updateInitialSummary() throws Exception {
        try {
            // The entry is matched on result id against the current module's id, and only entries
            // with a test case summary qualify.
            Optional<XML_TestModuleSummary> optionalTestModuleSummary = findTestModuleSummary(getObjectSummary(),
                    getTestModule());
            if (!optionalTestModuleSummary.isPresent()) {
                return;
            }

            // update initial summary tag
            XML_TestModuleSummary testModuleSummary = optionalTestModuleSummary.get();
            if (tagInfo == null || testModuleSummary == null
                    || testModuleSummary.getTestCaseSummary() == null) {
                return;
            }

            // The initial summary already on the matched entry is modified, and none is created
            // here.
            XML_InitialSummary initialSummary = testModuleSummary.getInitialSummary();

            XML_CheckStats checkStats = tagInfo.getCheckStats();
            initialSummary.setCheckStats(checkStats);
            // A zero value means the section is cleared from the initial summary instead of being
            // kept with zero totals.
            if (BigInteger.ZERO.equals(checkStats.getValue())) {
                initialSummary.setCheckStats(null);
            }

            XML_ErrWarnStats errWarnStats = tagInfo.getErrWarnStats();
            initialSummary.setEWStats(errWarnStats);
            if (BigInteger.ZERO.equals(errWarnStats.getValue())) {
                initialSummary.setEWStats(null);
            }

            XML_PicCheckStats picCheckStats = tagInfo.getPicCheckStats();
            initialSummary.setPicStats(picCheckStats);
            if (BigInteger.ZERO.equals(picCheckStats.getValue())) {
                initialSummary.setPicStats(null);
            }
        } catch (Exception e) {
            // Failures are wrapped with a fixed message, so the tag id does not appear in this
            // exception's own message.
            throw new Exception("update ISum tag error: ", e);
        }
    }

}
