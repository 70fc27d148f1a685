/*
 * Re-verifies one picture-check action tag after its picture model has changed, and returns how
 * the tag's statistics moved. updateCurrentTag first takes a snapshot of the tag's statistics,
 * with the picture counters set from the model's native status. It then rebuilds the check,
 * error/warning and picture counters from the modified status and derives an outcome from them.
 * The outcome is written to the tag's properties and to its check entries, the modified status is
 * promoted to native, and the pending-verification warnings are dropped. The returned
 * StatisticInfo holds new minus old for every counter.
 */
package com.dralevel.ta.checkpicture.verification.impl;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.StatisticInfo;
import com.dralevel.ta.checkpicture.model.tag.CheckPictureActionTagInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.PictureMessageHandler;
import com.dralevel.ta.checkpicture.verification.AbstractVerification;
import com.dralevel.ta.core.model.xml.generated.XML_Check;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_Message;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.model.result.eRESULT_STATUS;
import com.dralevel.ta.result.model.ResultEventType;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PictureCheckVerification extends AbstractVerification {

    public PictureCheckVerification(ResultInfo resultInfo, TagCache tagCache) {
        super(resultInfo, tagCache);
    }

    @Override
    public StatisticInfo updateCurrentTag(TagInfo tagInfo) throws Exception {
        // Returned as constructed when the model is absent or unmodified, so such tags cause no
        // further work.
        StatisticInfo adjustedStatisticInfo = new StatisticInfo();

        // A null tag also fails the instanceof test, so a null or non-picture tag is rejected with
        // NullPointerException rather than with a ClassCastException at the cast below.
        if (tagInfo == null || !(tagInfo instanceof CheckPictureActionTagInfo)) {
            throw new NullPointerException("Verification information is null.");
        }
        CheckPictureActionTagInfo checkPictureInfo = (CheckPictureActionTagInfo) tagInfo;
        CPPictureCheckModel picModel = checkPictureInfo.getPictureCheckModel();
        // Only a model flagged as modified is processed; otherwise the tag is left untouched.
        if (picModel == null || !(picModel.isModified())) {
            return adjustedStatisticInfo;
        }

        // The native status is read here, before setNativeStatus below overwrites it, because the
        // snapshot must describe the tag as it was.
        CPStatus nativeStatus = picModel.getNativeStatus();
        StatisticInfo preStatisticInfo = getPreviousStatisticInfo(checkPictureInfo, nativeStatus);
        // Must run after the snapshot, because it replaces the tag's check and picture stats and
        // rewrites its error/warning stats, which getPreviousStatisticInfo has just read.
        updateStatisticOfCurrentActionTag(checkPictureInfo, picModel);

        // The outcome is derived from the rebuilt counters, so it reflects the modified status and
        // any known-bug marking.
        eRESULT_STATUS outCome = calculateOutCome(checkPictureInfo.getCheckStats(), checkPictureInfo.getErrWarnStats());

        checkPictureInfo.getProperties().put(Constants.OUTCOME_ATTRIBUTE_NAME, outCome.toString());

        // Runs before the native status is replaced, so the HTML message is built while the model
        // still holds its old native status.
        updateCheckTag(checkPictureInfo, picModel, outCome);
        // Makes the submitted status the baseline that the next snapshot in
        // getPreviousStatisticInfo will read.
        picModel.setNativeStatus(picModel.getModifiedStatus());
        updateMessageTag(checkPictureInfo);

        // Example: a tag previously counted as one failed check whose modified status now passes
        // yields failed -1 and passed +1.
        return getUpdatedStatisticInfo(preStatisticInfo, getStatisticInfo(checkPictureInfo));
    }

    private StatisticInfo getPreviousStatisticInfo(CheckPictureActionTagInfo checkPictureInfo, CPStatus nativeStatus) {
        StatisticInfo preStatisticInfo = getStatisticInfo(checkPictureInfo);
        updatePreviousPicStatInfo(preStatisticInfo.getPicCheckStats(), nativeStatus);
        return preStatisticInfo;
    }

    private void updateStatisticOfCurrentActionTag(CheckPictureActionTagInfo checkPictureInfo, CPPictureCheckModel picModel) throws Exception {
        updateCheckStats(checkPictureInfo, picModel);
        updateEWStats(checkPictureInfo);
        updatePicStatInfo(checkPictureInfo);
    }

    private void updateEWStats(CheckPictureActionTagInfo checkPictureInfo) {
        XML_ErrWarnStats errWarnStats = checkPictureInfo.getErrWarnStats();
        if (errWarnStats == null) {
            // A tag without error/warning stats starts from zero errors.
            errWarnStats = new XML_ErrWarnStats();
            errWarnStats.setError(BigInteger.ZERO);
        }
        errWarnStats.setError(errWarnStats.getError());
        // Warnings are reset to zero while the error count is kept, and the total is recomputed
        // from these two.
        errWarnStats.setWarning(BigInteger.ZERO);
        errWarnStats.setValue(CPUtils.sumValueOfErrWarnStats(errWarnStats));

        checkPictureInfo.setErrWarnStats(errWarnStats);
    }

    private void updatePreviousPicStatInfo(XML_PicCheckStats picCheckStats, CPStatus nativeStatus) {
        // INITIAL maps to one picture without a baseline and FAILED to one failure without
        // confirmation; any other status leaves both counters as the snapshot returned them.
        if (nativeStatus == CPStatus.INITIAL) {
            picCheckStats.setNoBaseLinePic(BigInteger.ONE);
            picCheckStats.setFailedWOConfir(BigInteger.ZERO);
        } else if (nativeStatus == CPStatus.FAILED) {
            picCheckStats.setNoBaseLinePic(BigInteger.ZERO);
            picCheckStats.setFailedWOConfir(BigInteger.ONE);
        }
        // The total is recomputed after either branch so that it matches the two counters.
        picCheckStats.setValue(CPUtils.sumValueOfPictureWarnStats(picCheckStats));
    }

    private void updatePicStatInfo(CheckPictureActionTagInfo checkPictureInfo) {
        // After verification the tag has no outstanding picture problems, so all counters drop to
        // zero; with an INITIAL native status the delta becomes NoBaseLinePic -1.
        XML_PicCheckStats picCheckStats = new XML_PicCheckStats();
        picCheckStats.setNoBaseLinePic(BigInteger.ZERO);
        picCheckStats.setFailedWOConfir(BigInteger.ZERO);
        picCheckStats.setValue(BigInteger.ZERO);

        checkPictureInfo.setPicCheckStats(picCheckStats);
    }

    private void updateCheckStats(CheckPictureActionTagInfo checkPictureInfo, CPPictureCheckModel picModel) throws Exception {
        BigInteger passValue = BigInteger.ZERO;
        BigInteger failValue = BigInteger.ZERO;
        BigInteger ignoreFailValue = BigInteger.ZERO;

        // Exactly one of passed or failed ends at 1 for this single picture check.
        if (CPUtils.isSubmitPassed(picModel.getModifiedStatus())) {
            passValue = passValue.add(BigInteger.ONE);
        } else {
            failValue = failValue.add(BigInteger.ONE);
        }
        // A known-bug marking moves the failure into ignoredFail; when the check passed, failValue
        // is zero, so ignoredFail stays zero. Example: failing and marked gives failed 0, passed
        // 0, ignoredFail 1.
        if (hasMarkKnownBug(checkPictureInfo)) {
            ignoreFailValue = failValue;
            failValue = BigInteger.ZERO;
        }

        XML_CheckStats checkStats = new XML_CheckStats();

        checkStats.setFailed(failValue);
        checkStats.setPassed(passValue);
        checkStats.setIgnoredFail(ignoreFailValue);
        checkStats.setValue(CPUtils.sumElementValue(failValue, passValue, ignoreFailValue));

        // A new XML_CheckStats replaces the tag's object rather than mutating it.
        checkPictureInfo.setCheckStats(checkStats);
    }

    // Drops the "no verification" warnings once the picture check has been verified
    private void updateMessageTag(CheckPictureActionTagInfo checkPictureInfo) {
        XML_Message messageInfo;
        // There is nothing to drop when the tag has no message list or the list is empty.
        if (checkPictureInfo.getMessages() == null || CollectionUtils.isEmpty(checkPictureInfo.getMessages().getMessage())) {
            return;
        }

        // An explicit iterator is used because removing from the list inside a for-each loop could
        // throw ConcurrentModificationException.
        for (Iterator<XML_Message> iter = checkPictureInfo.getMessages().getMessage().iterator(); iter.hasNext(); ) {
            messageInfo = iter.next();
            // Messages that are null or carry no text are kept.
            if (messageInfo == null || CollectionUtils.isEmpty(messageInfo.getText())) {
                continue;
            }
            // The type match ignores case, and only a first text entry that begins with the prefix
            // qualifies; a warning with the phrase later in its text stays.
            if (ResultEventType.WARNING.getValue().equalsIgnoreCase(messageInfo.getType())
                    && messageInfo.getText().get(0).indexOf("No verification of picture check") == 0) {
                iter.remove();
            }
        }
    }

    private void updateCheckTag(CheckPictureActionTagInfo checkPictureInfo, CPPictureCheckModel picModel, eRESULT_STATUS newOutcome) {
        // Without check entries, the container outcome is also left as it was.
        if (checkPictureInfo.getChecks() == null || CollectionUtils.isEmpty(checkPictureInfo.getChecks().getCheck())) {
            return;
        }

        List<XML_Check> listCheckInfo = checkPictureInfo.getChecks().getCheck();
        // Every check entry gets the same outcome, the HTML description of the picture model and
        // the fixed expected text.
        for (XML_Check xmlCheck : listCheckInfo) {
            xmlCheck.setOutcome(newOutcome.toString());
            xmlCheck.setRecorded(PictureMessageHandler.getHTMLMessage(picModel));
            xmlCheck.setExpected("picture conforms the question");
        }
        // Keeps the container outcome in step with its entries.
        checkPictureInfo.getChecks().setOutcome(newOutcome.toString());
    }

    private StatisticInfo getUpdatedStatisticInfo(StatisticInfo preStatisticInfo, StatisticInfo statisticInfo) {

        // Each counter is new minus old, so results can be negative; every field on both sides
        // must be non-null, or BigInteger.subtract throws NullPointerException.
        XML_CheckStats checkStats = new XML_CheckStats();
        checkStats.setFailed(statisticInfo.getCheckStats().getFailed().subtract(preStatisticInfo.getCheckStats().getFailed()));
        checkStats.setPassed(statisticInfo.getCheckStats().getPassed().subtract(preStatisticInfo.getCheckStats().getPassed()));
        checkStats.setIgnoredFail(statisticInfo.getCheckStats().getIgnoredFail().subtract(preStatisticInfo.getCheckStats().getIgnoredFail()));
        checkStats.setValue(statisticInfo.getCheckStats().getValue().subtract(preStatisticInfo.getCheckStats().getValue()));

        XML_ErrWarnStats errWarnStats = new XML_ErrWarnStats();
        errWarnStats.setError(statisticInfo.getErrWarnStats().getError().subtract(preStatisticInfo.getErrWarnStats().getError()));
        errWarnStats.setWarning(statisticInfo.getErrWarnStats().getWarning().subtract(preStatisticInfo.getErrWarnStats().getWarning()));
        errWarnStats.setValue(statisticInfo.getErrWarnStats().getValue().subtract(preStatisticInfo.getErrWarnStats().getValue()));

        XML_PicCheckStats picCheckStats = new XML_PicCheckStats();
        // Example: a snapshot with FailedWOConfir 1 compared against the zeroed picture stats
        // yields -1 here.
        picCheckStats.setFailedWOConfir(statisticInfo.getPicCheckStats().getFailedWOConfir().subtract(preStatisticInfo.getPicCheckStats().getFailedWOConfir()));
        picCheckStats.setNoBaseLinePic(statisticInfo.getPicCheckStats().getNoBaseLinePic().subtract(preStatisticInfo.getPicCheckStats().getNoBaseLinePic()));
        picCheckStats.setValue(statisticInfo.getPicCheckStats().getValue().subtract(preStatisticInfo.getPicCheckStats().getValue()));

        return new StatisticInfo(checkStats, errWarnStats, picCheckStats);
    }
}
