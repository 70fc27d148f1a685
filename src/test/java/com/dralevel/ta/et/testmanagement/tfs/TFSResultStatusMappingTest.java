/*
 * Checks how TFSUtilities maps a run summary to a TFS outcome, first with the built-in mapping
 * (empty or null setting) and then with a saved mapping string, together with the reason text the
 * call appends to a shared buffer.
 */
package com.dralevel.ta.et.testmanagement.tfs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TFSResultStatusMappingTest {

    /**
     * Every call appends to this buffer and nothing clears it automatically, so a check of its
     * text first resets it with setLength(0).
     */
    private final StringBuilder errMsg = new StringBuilder();

    /**
     * Fixes the warning text and both boolean flags, so the tests vary only the setting, the
     * summary, the skip flag and the abort details.
     */
    private String map(String setting, String summary, boolean skipped, String abortAction, String abortReason) {
        return TFSUtilities.getMappingResultStatusForTFS(setting, summary, "first warning", false, false, skipped,
                errMsg, abortAction, abortReason);
    }

    @Test
    public void defaultMappingGivesPassedFailedInconclusiveAndFailedForPassedFailedSkippedAndUnfinishedRuns() {
        assertEquals("Passed", map("", "Passed", false, "", ""));
        assertEquals("Failed", map("", "Failed", false, "", ""));
        assertEquals("", errMsg.toString());

        assertEquals("Inconclusive", map("", "Not Run", true, "", ""));
        assertEquals("The test case was skipped.", errMsg.toString());

        errMsg.setLength(0);
        // A null setting behaves like the empty one and gives the default mapping.
        assertEquals("Failed", map(null, "Not Finished", false, "Click OK", ""));
        assertEquals("The test case was aborted at: Click OK", errMsg.toString());

        errMsg.setLength(0);
        // With the abort reason "timeout" the timed-out text replaces the aborted-at text, even
        // though the abort action is the same.
        assertEquals("Failed", map("", "Not Finished", false, "Click OK", "timeout"));
        assertEquals("The test case timed out.", errMsg.toString());

        errMsg.setLength(0);
        assertEquals("Failed", map("", "Passed with Warnings/Errors", false, "", ""));
        assertEquals("The test case passed with warnings or errors: first warning", errMsg.toString());
    }

    @Test
    public void savedMappingIsReadBackAndOverridesTheDefault() {
        StringBuilder setting = new StringBuilder();
        // Joins the default items with commas, in their default order and in each item's text
        // form, after changing only Not Finished to Inconclusive.
        for (TFSResultMappingItem item : TFSResultMappingItem.getTFSMappingDefaultValue()) {
            if (item.getTAStatus().equals("Not Finished")) {
                item.setTFSMappedStatus(TFSMappingStatus.INCONCLUSIVE);
            }
            setting.append(setting.length() == 0 ? "" : ",").append(item);
        }
        assertEquals("Inconclusive", map(setting.toString(), "Not Finished", false, "Click OK", ""));
        assertEquals("Inconclusive", map(setting.toString(), "Not Run", true, "", ""));
        // An entry left at its default keeps its default outcome.
        assertEquals("Failed", map(setting.toString(), "Failed", false, "", ""));
    }
}
