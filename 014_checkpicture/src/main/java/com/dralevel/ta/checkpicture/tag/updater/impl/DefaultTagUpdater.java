/*
 * Accumulates incoming check, error/warning and picture-check counts into the tag's stored
 * statistics, then recomputes the tag's outcome attribute. update runs the three merges first and
 * the outcome step last, because the outcome reads the totals the merges have just written into
 * tagInfo. Each merge applies only when StatisticTagMap lists the tag's short name for that kind
 * of stats. A merge starts from zeros when the tag has no stats yet, writes the sums back, and
 * re-puts the tag into the shared cache under its hierarchical name. Negative totals are logged
 * with before and after values but are still stored.
 */
package com.dralevel.ta.checkpicture.tag.updater.impl;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.StatisticInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.tag.updater.AbstractTagUpdater;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.StatisticTagMap;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.math.BigInteger;

public class DefaultTagUpdater extends AbstractTagUpdater {

    private static final Logger logger = LoggerUtils.getLogger(DefaultTagUpdater.class);

    public DefaultTagUpdater(TagInfo tagInfo, TagCache tagCache, ResultInfo resultInfo) {
        super(tagInfo, tagCache, resultInfo);
    }

    /**
     * Updates all statistic tags for DefaultTagUpdater
     * @param newStats New stats contains data
     * @throws Exception
     */
    @Override
    public void update(StatisticInfo newStats) throws Exception {
        try {
            // A null tag or null stats makes the whole update a no-op. Any failure below is
            // rethrown with the tag's hierarchical name, so an error from a helper carries the id
            // twice in its cause chain.
            if (tagInfo == null || newStats == null) {
                return;
            }

            // The StatisticTagMap lookups in each helper match this short name, not the
            // hierarchical name.
            String tagName = HierarchicalNameGenerator.getName(tagInfo.getTagName());
            updateCheckStatsTag(tagInfo, tagName, newStats.getCheckStats());
            updateEWStatsTag(tagInfo, tagName, newStats.getErrWarnStats());
            updatePicCheckStatsTag(tagInfo, tagName, newStats.getPicCheckStats());
            updateOutcome(tagInfo);
        } catch (Exception e) {
            throw new Exception("id: " + tagInfo.getHierarchicalName(), e);
        }
    }

    /**
     * Update CheckStats tag
     * @param tagInfo         Tag information
     * @param tagName         actual tag name
     * @param newCheckStats   New CheckStats tag contents data
     * @throws Exception
     */
    protected void updateCheckStatsTag(TagInfo tagInfo, String tagName, XML_CheckStats newCheckStats) throws Exception {
        try {
            if (newCheckStats == null || tagInfo == null) {
                return;
            }

            StatisticTagMap statisticTagMap = StatisticTagMap.getInstance();
            // A tag whose short name is not registered for check stats is left untouched, even
            // when newStats carries check stats.
            if (!statisticTagMap.doesContainChkStats(tagName)) {
                return;
            }

            XML_CheckStats checkStats = tagInfo.getCheckStats();
            // A tag without check stats starts from zero on every count, so its first merge stores
            // the incoming values unchanged.
            if (checkStats == null) {
                checkStats = new XML_CheckStats();

                checkStats.setFailed(BigInteger.ZERO);
                checkStats.setPassed(BigInteger.ZERO);
                checkStats.setIgnoredFail(BigInteger.ZERO);
                checkStats.setValue(BigInteger.ZERO);
            }

            // The previous counts are kept only for the error log below.
            int preFailValue = checkStats.getFailed().intValue();
            int prePassValue = checkStats.getPassed().intValue();
            int preIgnoreFailValue = checkStats.getIgnoredFail().intValue();

            // Each count is the stored value plus the incoming one. For example, stored fail 1,
            // pass 2, ignored 0 plus incoming fail 1, pass 3, ignored 1 gives fail 2, pass 5,
            // ignored 1. Incoming counts must be non-null, because BigInteger.add throws
            // NullPointerException on null, and the catch wraps that.
            BigInteger failValue = checkStats.getFailed().add(newCheckStats.getFailed());
            BigInteger passValue = checkStats.getPassed().add(newCheckStats.getPassed());
            BigInteger ignoreFailValue = checkStats.getIgnoredFail().add(newCheckStats.getIgnoredFail());
            // The element value is computed by CPUtils.sumElementValue from the three new totals,
            // not from the previous value.
            BigInteger elementValue = CPUtils.sumElementValue(failValue, passValue, ignoreFailValue);

            checkStats.setFailed(failValue);
            checkStats.setPassed(passValue);
            checkStats.setIgnoredFail(ignoreFailValue);
            checkStats.setValue(elementValue);

            // update tagInfo TAG information
            tagInfo.setCheckStats(checkStats);
            // The cache entry is re-put under the hierarchical name after every merge, and the
            // same tagInfo object is stored each time.
            tagCache.put(tagInfo.getHierarchicalName(), tagInfo);

            // Negative totals do not stop the update. They are already stored above and are only
            // logged here. intValue keeps the low 32 bits, so a total beyond the int range can
            // also read as negative.
            if (failValue.intValue() < 0 || passValue.intValue() < 0
                    || ignoreFailValue.intValue() < 0) {
                String message = String.format("Result file: [%s]", resultInfo.getTestModule().getResultDetail().getAbsolutePath());
                logger.error(message);

                message = String.format("CheckStats: [id: '%s', fail: %d, pass: %d, ignoreFail: %d]",
                        tagInfo.getHierarchicalName(),
                        preFailValue, prePassValue, preIgnoreFailValue);
                logger.error("[Before update CheckStats tag]: " + message);

                message = String.format("CheckStats: [id: '%s', fail: %d, pass: %d, ignoreFail: %d]",
                        tagInfo.getHierarchicalName(),
                        failValue.intValue(), passValue.intValue(), ignoreFailValue.intValue());
                logger.error("[CheckStats tag updated]: " + message);
            }
        } catch (Exception e) {
            throw new Exception("id: " + tagInfo.getHierarchicalName(), e);
        }
    }

    /**
     * Update EWStats tag
     * @param tagInfo         Tag information
     * @param tagName         actual tag name
     * @param newErrWarnStats New EWStat tag contents data
     * @throws Exception
     */
    protected void updateEWStatsTag(TagInfo tagInfo, String tagName, XML_ErrWarnStats newErrWarnStats) throws Exception {
        try {
            if (newErrWarnStats == null || tagInfo == null) {
                return;
            }

            StatisticTagMap statisticTagMap = StatisticTagMap.getInstance();
            // Uses the same gate as the check stats, this time with the error/warning registration
            // for the short name.
            if (!statisticTagMap.doesContainEWStat(tagName)) {
                return;
            }

            XML_ErrWarnStats errWarnStats = tagInfo.getErrWarnStats();
            // A tag without error/warning stats starts at zero warnings, zero errors and a zero
            // value.
            if (errWarnStats == null) {
                errWarnStats = new XML_ErrWarnStats();

                errWarnStats.setWarning(BigInteger.ZERO);
                errWarnStats.setError(BigInteger.ZERO);
                errWarnStats.setValue(BigInteger.ZERO);
            }

            // These previous counts feed only the log messages below.
            int preWarningValue = errWarnStats.getWarning().intValue();
            int preErrorValue = errWarnStats.getError().intValue();
            // Warnings and errors accumulate. For example, 1 stored plus 2 incoming stores 3.
            BigInteger warningValue = errWarnStats.getWarning().add(newErrWarnStats.getWarning());
            // The incoming error count is added to the stored error count.
            BigInteger errorValue = errWarnStats.getError().add(newErrWarnStats.getError());
            // The element value comes from CPUtils.sumElementValue over the new warning and error
            // totals.
            BigInteger elementValue = CPUtils.sumElementValue(warningValue, errorValue);

            errWarnStats.setWarning(warningValue);
            errWarnStats.setError(errorValue);
            errWarnStats.setValue(elementValue);

            // update tagInfo TAG information
            tagInfo.setErrWarnStats(errWarnStats);
            // The tag is re-put so the cache reflects the merged error/warning totals.
            tagCache.put(tagInfo.getHierarchicalName(), tagInfo);

            // Only the warning total is checked.
            if (warningValue.intValue() < 0) {
                String message = String.format("Result file: [%s]", resultInfo.getTestModule().getResultDetail().getAbsolutePath());
                logger.error(message);

                message = String.format("EWStats: [id: '%s', warning: %d, error: %d]",
                        tagInfo.getHierarchicalName(),
                        preWarningValue, preErrorValue);
                logger.error("[Before update EWStats tag]: " + message);

                message = String.format("EWStats: [id: '%s', warning: %d, error: %d]",
                        tagInfo.getHierarchicalName(),
                        warningValue.intValue(), errorValue.intValue());
                logger.error("[EWStats tag updated]: " + message);
            }
        } catch (Exception e) {
            throw new Exception("id: " + tagInfo.getHierarchicalName(), e);
        }
    }

    /**
     * Update PicCheckStats tag
     * @param tagInfo            Tag information
     * @param tagName            actual tag name
     * @param newPicCheckStats   new PicCheckStats tag contents data
     * @throws Exception
     */
    protected void updatePicCheckStatsTag(TagInfo tagInfo, String tagName, XML_PicCheckStats newPicCheckStats) throws Exception {
        try {
            if (newPicCheckStats == null || tagInfo == null) {
                return;
            }

            StatisticTagMap statisticTagMap = StatisticTagMap.getInstance();
            // Applied only when the short name is registered for picture-check stats.
            if (!statisticTagMap.doesContainPicStats(tagName)) {
                return;
            }

            XML_PicCheckStats picCheckStats = tagInfo.getPicCheckStats();
            // Missing picture stats start at zero for both counts and for the value.
            if (picCheckStats == null) {
                picCheckStats = new XML_PicCheckStats();

                picCheckStats.setFailedWOConfir(BigInteger.ZERO);
                picCheckStats.setNoBaseLinePic(BigInteger.ZERO);
                picCheckStats.setValue(BigInteger.ZERO);
            }

            int preFailedWOConfir = picCheckStats.getFailedWOConfir().intValue();
            int preNoBaseLinePic = picCheckStats.getNoBaseLinePic().intValue();

            // For example, stored noBaseLinePic 2 and failedWOConfir 0, plus incoming 1 and 3,
            // give 3 and 3.
            BigInteger noBaseLinePicValue = picCheckStats.getNoBaseLinePic().add(newPicCheckStats.getNoBaseLinePic());
            BigInteger failedWOConfirValue = picCheckStats.getFailedWOConfir().add(newPicCheckStats.getFailedWOConfir());
            BigInteger elementValue = CPUtils.sumElementValue(noBaseLinePicValue, failedWOConfirValue);

            picCheckStats.setFailedWOConfir(failedWOConfirValue);
            picCheckStats.setNoBaseLinePic(noBaseLinePicValue);
            picCheckStats.setValue(elementValue);

            // update tagInfo TAG information
            tagInfo.setPicCheckStats(picCheckStats);
            // The tag is re-put so the cache holds the merged picture stats.
            tagCache.put(tagInfo.getHierarchicalName(), tagInfo);

            // Either negative total triggers the before/after log. The stored values are not
            // reverted.
            if (noBaseLinePicValue.intValue() < 0 || failedWOConfirValue.intValue() < 0) {
                String message = String.format("Result file: [%s]", resultInfo.getTestModule().getResultDetail().getAbsolutePath());
                logger.error(message);

                message = String.format("PicCheckStats: [id: '%s', noBaseLinePicValue: %d, failedWOConfirValue: %d]",
                        tagInfo.getHierarchicalName(),
                        preNoBaseLinePic, preFailedWOConfir);
                logger.error("[Before update PicCheckStats tag]: " + message);

                message = String.format("PicCheckStats: [id: '%s', noBaseLinePicValue: %d, failedWOConfirValue: %d]",
                        tagInfo.getHierarchicalName(),
                        noBaseLinePicValue.intValue(), failedWOConfirValue.intValue());
                logger.error("[PicCheckStats tag updated]: " + message);
            }
        } catch (Exception e) {
            throw new Exception("id: " + tagInfo.getHierarchicalName(), e);
        }
    }

    /**
     * Update outcome attribute
     * @param tagInfo    Tag information
     * @throws Exception
     */
    protected void updateOutcome(TagInfo tagInfo) throws Exception {
        try {
            if (tagInfo == null) {
                return;
            }

            // The outcome uses only the failed and ignored-fail check counts and the warning
            // count. Error counts and picture counts take no part in it.
            BigInteger fail = null;
            BigInteger ignoreFail = null;
            if (tagInfo.getCheckStats() != null) {
                fail = tagInfo.getCheckStats().getFailed();
                ignoreFail = tagInfo.getCheckStats().getIgnoredFail();
            }

            BigInteger warning = null;
            if (tagInfo.getErrWarnStats() != null) {
                warning = tagInfo.getErrWarnStats().getWarning();
            }

            // With neither check stats nor error/warning stats there is nothing to derive, so the
            // outcome attribute is not touched.
            if (fail == null && warning == null && ignoreFail == null) {
                return;
            }

            // One or two of the three values may still be null when passed to
            // CPUtils.generateOutcome, for example for a tag with warning stats but no check
            // stats.
            String outcome = CPUtils.generateOutcome(fail, warning, ignoreFail);
            tagInfo.putAttribute(Constants.OUTCOME_ATTRIBUTE_NAME, outcome);
        } catch (Exception e) {
            throw new Exception("id: " + tagInfo.getHierarchicalName(), e);
        }
    }
}
