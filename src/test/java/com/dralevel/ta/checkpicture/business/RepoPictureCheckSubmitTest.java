/*
 * Runs the same decide-and-submit flow on a result stored in the repository, reusing the setup and
 * teardown of LocalPictureCheckSubmitTest. The fixture result is written into the project's local
 * results folder and picked up as R1. It is then uploaded as a result entity and passed to
 * decideAndSubmit as the selection, with no master file. The assertions cover the entity's
 * unverified-check setting before and after, the reloaded result's outcomes and statistics, and
 * the new baseline.
 */
package com.dralevel.ta.checkpicture.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.checkpicture.PictureCheckResultFixture;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.model.xml.generated.XML_Action;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.model.ClientMode;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.result.model.upload.UploadResultResponse;
import com.dralevel.ta.result.service.uploader.ResultEntityService;
import com.dralevel.ta.stubs.repository.RepositoryServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The check-picture window's job on a repository result, through the calls the window makes (no window shown):
 * a local result with three picture checks uploaded to the repository stand-in, loaded from there, decided,
 * submitted.
 */
public class RepoPictureCheckSubmitTest {
    /**
     * Bounds each test to two minutes, since the test waits on network calls.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    @BeforeClass
    public static void start() throws Exception {
        // Reuses the local test's static setup, which also fills its static server field read
        // below.
        LocalPictureCheckSubmitTest.start();
    }

    @AfterClass
    public static void stop() {
        // The picture-check cache is cleared before the shared teardown stops the server and
        // restores the data folder.
        PictureCheckCache.getInstance().clearCache();
        LocalPictureCheckSubmitTest.stop();
    }

    @Test
    public void verdictsAreSubmittedToTheRepositoryResultAndBaselines() throws Throwable {
        Project demo = (Project) LocalPictureCheckSubmitTest.server.getAllProjects().get(0);
        EntityServices es = demo.getEs();
        LocalResults local = (LocalResults) demo.getResultTree().getLocalResults();
        // The fixture is written into the folder that holds the project's own master file, so
        // checkForLocalResults finds it as R1.
        PictureCheckResultFixture.localResult(local.getMasterFile().getMasterResultFile().getParentFile());
        local.checkForLocalResults();
        Result result = local.getResult("R1");
        Entity runTree = es.getEntity("results");
        // addToRepository returns one response per uploaded result; the first holds the new entity
        // id, or the error message used by the assertion.
        List<UploadResultResponse> uploaded = ResultEntityService.addToRepository(result, runTree,
                null, ClientMode.Workstation.toString(), false, demo.getId());
        assertTrue(uploaded.get(0).getErrorMessage(), uploaded.get(0).isSuccess());
        // Refreshes so the client sees the uploaded entity before it is looked up by id.
        assertEquals("ok", es.refresh());
        ResultEntity entity = (ResultEntity) es.getEntity(uploaded.get(0).getResultEntityId());
        // The setting is text; "2" matches the two checks still unverified, "new" and "changed".
        assertEquals("2", entity.getSetting(entity.getTypes().sUnverifiedPictureChecks));

        // An entity selection with a null master file makes the submit run in "repo" mode, with
        // the same verdicts as the local test.
        assertEquals("repo", LocalPictureCheckSubmitTest.decideAndSubmit(entity, null, CPStatus.FAIL_CONFIRM).getMode());

        // the repository result, loaded back: new outcomes and statistics, no check left to verify
        assertEquals("ok", es.refresh());
        assertEquals("0", entity.getSetting(entity.getTypes().sUnverifiedPictureChecks));
        // The result is fetched through ResultEntityService from the entity, so the assertions
        // read what the repository holds.
        XML_Result loaded = PictureCheckResultFixture.read(ResultEntityService.getResult(entity).getResultFile());
        XML_TestCase tc = loaded.getRunDetail().getTestCase().get(0);
        assertEquals("Passed", ((XML_Action) tc.getTestObjectiveOrActionOrStep().get(0)).getOutcome());
        assertEquals("Failed", ((XML_Action) tc.getTestObjectiveOrActionOrStep().get(1)).getOutcome());
        assertEquals("Passed", ((XML_Action) tc.getTestObjectiveOrActionOrStep().get(2)).getOutcome());
        // The test case counts 2 passed ("new" and "same") and 1 failed ("changed").
        assertEquals(2, tc.getCheckStats().getPassed().intValue());
        assertEquals(1, tc.getCheckStats().getFailed().intValue());
        assertNull("the 'no verification' warning is gone", tc.getEWStats());
        // The suite summary's first module must agree with the test case's passed count.
        assertEquals(2, loaded.getTestSuiteSummary().getTestModuleSummary().get(0).getTestCaseSummary().getCheckStats().getPassed().intValue());
        // the repository: the new picture's baseline
        List<String> baselines = RepositoryServer.store().descendants("pc-new", RepositoryServer.store().id("entity type", "baseline"));
        assertEquals(1, baselines.size());
        assertNotNull(RepositoryServer.store().picture(baselines.get(0)));
    }
}
