/*
 * Builds one test module with three checks, new (INITIAL, no baseline), changed (FAILED, one
 * baseline) and same (PASSED), and drives CPController on them as the panels would.
 * initPictureCheckModels fills the module-to-checks map and returns the counts, which submitOnGUI
 * and renameBaseline then update together with the models.
 */
package com.dralevel.ta.checkpicture.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPDBStatus;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStaticInfo;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.model.checkpicture.CPSummaryResultModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.junit.Before;
import org.junit.Test;

/**
 * The window's jobs without the window: counting the pending checks, the pass / fail / new
 * baseline decisions and renaming a baseline, through the calls the panels make.
 */
public class CPControllerTest {
    private final CPController controller = CPController.getInstance();
    private final Map<CPTestModuleModel, List<CPPictureCheckModel>> mapping = new LinkedHashMap<>();
    private CPPictureCheckModel newCheck;
    private CPPictureCheckModel changedCheck;
    private CPPictureCheckModel sameCheck;
    private CPStaticInfo stats;

    private static CPPictureCheckModel check(CPModel module, String name, CPStatus nativeStatus) {
        CPPictureCheckModel check = new CPPictureCheckModel(module);
        check.setName(name);
        // The native status goes in as the enum's numeric value in text, before initStatus runs.
        check.setProperty("NativeStatus", String.valueOf(nativeStatus.getValue()));
        check.initStatus();
        module.addChild(check);
        return check;
    }

    @Before
    public void threeChecks() throws Exception {
        // Headless, so no display is needed.
        System.setProperty("java.awt.headless", "true");
        CPSummaryResultModel root = new CPSummaryResultModel(null, "Login");
        CPTestModuleModel module = new CPTestModuleModel(root, "R1");
        module.setName("Login");
        root.addChild(module);
        newCheck = check(module, "new", CPStatus.INITIAL);
        changedCheck = check(module, "changed", CPStatus.FAILED);
        // Only changed gets a baseline, B1 named Baseline {1}; new has none, and same needs none
        // here.
        CPBaselineModel baseline = new CPBaselineModel(changedCheck);
        baseline.setName("Baseline {1}");
        baseline.setId("B1");
        changedCheck.addChild(baseline);
        sameCheck = check(module, "same", CPStatus.PASSED);
        stats = controller.initPictureCheckModels(root, mapping);
    }

    @Test
    public void pendingChecksAreCounted() {
        // new (INITIAL) and changed (FAILED) await a decision, giving 2, and same is the 1 passed.
        assertEquals(2, stats.getnNotVerified());
        assertEquals(1, stats.getnPassed());
        // All three checks sit in the map under the single module.
        assertEquals(3, mapping.values().iterator().next().size());
    }

    @Test
    public void verdictsChangeTheModelAndTheCounts() {
        // Each verdict is set on the model first, and then submitOnGUI applies it to the counts
        // and the map.
        newCheck.setModifiedStatus(CPStatus.PASSED_NEW_BASELINE);
        controller.submitOnGUI(newCheck, stats, mapping);
        changedCheck.setModifiedStatus(CPStatus.FAIL_CONFIRM);
        controller.submitOnGUI(changedCheck, stats, mapping);

        assertEquals(0, stats.getnNotVerified());
        // After the verdicts, passed is same plus new = 2, failed is changed = 1, and nothing is
        // left unverified.
        assertEquals(2, stats.getnPassed());
        assertEquals(1, stats.getnFailed());
        // the new picture is kept as the check's first baseline; the changed one keeps its own
        assertEquals("Baseline {1}", newCheck.getChildren().get(0).getName());
        assertEquals(CPModelType.CP_BASELINE, newCheck.getChildren().get(0).getType());
        assertEquals(1, changedCheck.getChildCount());
        // The module counts its two checks that were given verdicts, while same, left untouched,
        // counts 0.
        assertEquals(2, newCheck.getParent().countPendingVerified());
        assertEquals(0, sameCheck.countPendingVerified());
    }

    @Test
    public void renamingABaselineChecksTheName() {
        CPBaselineModel baseline = (CPBaselineModel) changedCheck.getChildren().get(0);
        // A 136-character name is refused, and the answer is a message rather than ok.
        assertNotEquals("ok", controller.renameBaseline(baseline, StringUtils.repeat("x", 136), mapping));
        assertEquals("ok", controller.renameBaseline(baseline, "login page", mapping));
        assertEquals("login page", baseline.getName());
        // A successful rename sets the baseline's database status to RENAME.
        assertEquals(CPDBStatus.RENAME, baseline.getDbStatus());
        // Renaming to the current name again is answered with a message containing that name
        // rather than ok.
        assertTrue(controller.renameBaseline(baseline, "login page", mapping).contains("login page"));
    }
}
