/*
 * Checks which VerifiedMessage PictureMessageHandler picks for a check, from its verdict and
 * whether it has a baseline child. It also checks the report text of a check left pending. Last,
 * every key in CPKeys must resolve to a non-empty text in the window's bundle. Checks are built
 * with no module, from a native status and a verdict.
 */
package com.dralevel.ta.checkpicture.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.checkpicture.ui.resources.CPKeys;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.client.appconfig.automation.model.VerifiedMessage;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStatus;

import java.lang.reflect.Field;
import java.util.ResourceBundle;

import org.junit.Test;

public class PictureMessageHandlerTest {

    /**
     * A baseline child is attached before the verdict is set; this is the switch between the "no
     * baseline" and "has baseline" messages.
     */
    private static CPPictureCheckModel check(CPStatus nativeStatus, CPStatus verdict, boolean withBaseline) {
        CPPictureCheckModel check = new CPPictureCheckModel(null);
        check.setName("login screen");
        check.setProperty("NativeStatus", String.valueOf(nativeStatus.getValue()));
        check.initStatus();
        if (withBaseline) {
            check.addChild(new CPBaselineModel(check));
        }
        check.setModifiedStatus(verdict);
        return check;
    }

    @Test
    public void passedVerdictTellsWhetherABaselineIsKept() {
        // A pass on a check with no baseline gives NO_BASELINE, a pass on one with a baseline
        // gives HAS_BASELINE, and a confirmed failure without a baseline gives its own message.
        assertEquals(VerifiedMessage.CHECK_PICTURE_PASSED_NO_BASELINE,
                PictureMessageHandler.getVerifiedMessage(check(CPStatus.INITIAL, CPStatus.PASSED, false)));
        assertEquals(VerifiedMessage.CHECK_PICTURE_PASSED_HAS_BASELINE,
                PictureMessageHandler.getVerifiedMessage(check(CPStatus.FAILED, CPStatus.PASSED, true)));
        assertEquals(VerifiedMessage.CHECK_PICTURE_FAILED_CONFIRM_NO_BASELINE,
                PictureMessageHandler.getVerifiedMessage(check(CPStatus.INITIAL, CPStatus.FAIL_CONFIRM, false)));
    }

    @Test
    public void pendingCheckReportNamesTheCheck() {
        // The verdict is left at INITIAL, so the check counts as pending.
        String report = PictureMessageHandler.getReportMessage(check(CPStatus.INITIAL, CPStatus.INITIAL, false));
        assertTrue(report, report.startsWith(Constants.NO_VERIFICATION_PICTURE) && report.contains("login screen"));
    }

    @Test
    public void everyWindowTextKeyIsInTheBundle() throws Exception {
        ResourceBundle bundle = ResourceBundle.getBundle("com.dralevel.ta.checkpicture.ui.resources.TACheckPicture");
        // getFields lists the public fields of CPKeys, read statically; ResourceBundle.getString
        // throws for a missing key, which fails the test as well.
        for (Field key : CPKeys.class.getFields()) {
            assertTrue(key.getName(), bundle.getString((String) key.get(null)).length() > 0);
        }
        // CPResource must return the same bundle text through its own lookup.
        assertEquals("Close", CPResource.getString(CPKeys.BUTTON_CLOSE));
    }
}
