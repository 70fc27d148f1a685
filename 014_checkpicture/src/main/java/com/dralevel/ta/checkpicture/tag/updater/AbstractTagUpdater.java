/*
 * Base for updaters that merge new statistics into one tag's stored state. Each instance is bound
 * to a tag, a shared tag cache and a result context, all set at construction. Subclasses implement
 * update. The helpers here read the result context (suite summary, current test module, marked
 * known-bug lines) and locate the module entry that subclasses write results back into.
 */
package com.dralevel.ta.checkpicture.tag.updater;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.StatisticInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public abstract class AbstractTagUpdater {

    protected TagCache tagCache;
    protected ResultInfo resultInfo;
    protected TagInfo tagInfo;

    public AbstractTagUpdater(TagInfo tagInfo, TagCache tagCache, ResultInfo resultInfo) {
        this.tagInfo = tagInfo;
        this.tagCache = tagCache;
        this.resultInfo = resultInfo;
    }

    /**
     * Implementations merge newStats into tagInfo, and any failure propagates to the caller as a
     * checked exception.
     */
    public abstract void update(StatisticInfo newStats) throws Exception;

    /**
     * Returns the first entry whose result id equals the module id. Entries that are null, have no
     * result id or have no test case summary are skipped, so a match always has a test case
     * summary. A null or empty list gives an empty Optional.
     */
    protected Optional<XML_TestModuleSummary> findTestModuleSummary(XML_TestSuiteSummary objectHeader, CPTestModuleModel testModule) {
        List<XML_TestModuleSummary> testModuleSummaries = objectHeader.getTestModuleSummary();
        if (CollectionUtils.isEmpty(testModuleSummaries)) {
            return Optional.empty();
        }

        return testModuleSummaries.stream()
                .filter(tmSummary -> {
                    if (tmSummary != null && tmSummary.getResultId() != null
                            && tmSummary.getTestCaseSummary() != null) {
                        return tmSummary.getResultId().equals(testModule.getId());
                    }

                    return false;
                })
                .findFirst();
    }

    /**
     * Never returns null. A null or empty stored set is replaced by a new empty set, and that set
     * is not stored back into resultInfo.
     */
    protected Set<String> getMarkedKnownBugLines() {
        Set<String> markedKnownBugLines = resultInfo.getMarkedKnownBugLines();
        if (CollectionUtils.isEmpty(markedKnownBugLines)) {
            markedKnownBugLines = new HashSet<>();
        }

        return markedKnownBugLines;
    }

    protected XML_TestSuiteSummary getObjectSummary() {
        return resultInfo
                .getObjectSummary();
    }

    protected CPTestModuleModel getTestModule() {
        return resultInfo
                .getTestModule();
    }
}
