/*
 * After the inherited merge, copies the tag's accumulated check, error/warning and picture stats
 * into the final summary of the suite summary's module entry that matches the current test module.
 * Nothing is written when no entry matches. A stats section whose value is zero is set to null in
 * the summary.
 */
package com.dralevel.ta.checkpicture.tag.updater.impl;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.StatisticInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_FinalSummary;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;

import java.math.BigInteger;
import java.util.Optional;

/**
 * Tag updater for the final summary tag type
 */
public class FinalTagUpdater extends DefaultTagUpdater {

    public FinalTagUpdater(TagInfo tagInfo, TagCache tagCache, ResultInfo resultInfo) {
        super(tagInfo, tagCache, resultInfo);
    }

    /**
     * Updates all statistic tags for the final summary tag
     * @param newStats New stats contains data
     * @throws Exception
     */
    @Override
    public void update(StatisticInfo newStats) throws Exception {
        // The order matters: the summary copy reads tagInfo's stats, which are only current once
        // the inherited merge has run.
        super.update(newStats);
        updateFinalSummary();
    }

    private void updateFinalSummary() throws Exception {
        try {
            // Finds the module entry by result id in the suite summary held by resultInfo. Without
            // a match, this tag's totals are not written into any summary.
            Optional<XML_TestModuleSummary> optionalTestModuleSummary = findTestModuleSummary(getObjectSummary(),
                    getTestModule());
            if (!optionalTestModuleSummary.isPresent()) {
                return;
            }

            // update final summary tag
            XML_TestModuleSummary testModuleSummary = optionalTestModuleSummary.get();
            if (tagInfo == null || testModuleSummary == null
                    || testModuleSummary.getTestCaseSummary() == null) {
                return;
            }

            // The matched entry's existing final summary is updated in place, and no summary
            // object is created here.
            XML_FinalSummary finalSummary = testModuleSummary.getFinalSummary();

            XML_CheckStats checkStats = tagInfo.getCheckStats();
            finalSummary.setCheckStats(checkStats);
            // A section whose value equals zero is unset, so the summary keeps only sections with
            // a non-zero value.
            if (BigInteger.ZERO.equals(checkStats.getValue())) {
                finalSummary.setCheckStats(null);
            }

            XML_ErrWarnStats errWarnStats = tagInfo.getErrWarnStats();
            finalSummary.setEWStats(errWarnStats);
            if (BigInteger.ZERO.equals(errWarnStats.getValue())) {
                finalSummary.setEWStats(null);
            }

            XML_PicCheckStats picCheckStats = tagInfo.getPicCheckStats();
            finalSummary.setPicStats(picCheckStats);
            if (BigInteger.ZERO.equals(picCheckStats.getValue())) {
                finalSummary.setPicStats(null);
            }
        } catch (Exception e) {
            // Any failure, including one from the lookup, is wrapped with a fixed message rather
            // than the tag id.
            throw new Exception("update ISum tag error: ", e);
        }
    }

}
