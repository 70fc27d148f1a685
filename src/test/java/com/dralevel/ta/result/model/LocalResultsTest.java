/*
 * Writes small EXI results and a tab-separated master file into a temporary data folder. It then
 * checks that ResultModelFactory reads an EXI result's header, and that LocalResults and
 * MasterResultFile list and remove results from what the master file records. Project is a dynamic
 * proxy that answers only getDataFolder, so LocalResults runs without a real project. Two tests
 * put a malformed record ahead of a good one to show that it is passed over, not fatal.
 */
package com.dralevel.ta.result.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.model.entities.impl.LocalResultsServiceImpl;
import com.dralevel.ta.core.model.entities.impl.ResultCacheServiceImpl;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;
import com.dralevel.ta.result.model.service.ResultModelFactory;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalResultsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File writeExi(File file, String id, String name) throws Throwable {
        XML_Result result = new XML_Result();
        result.setId(id);
        result.setName(name);
        result.setOutcome("passed");
        XML_TestSuiteSummary summary = new XML_TestSuiteSummary();
        summary.setResultId(id);
        // Times are in milliseconds: a start of 1700000000000 plus a duration of 5000 gives the
        // end time of 1700000005000 that the factory test expects.
        summary.setStartTime(1700000000000L);
        summary.setDuration(5000L);
        result.setTestSuiteSummary(summary);
        // mkdirs creates the result's own folder, such as R7, which the TemporaryFolder does not
        // hold yet.
        file.getParentFile().mkdirs();
        try (TAXMLStreamWriter writer = ServiceFactory.instance().get(ResultSourceProvider.class).createWriter(file)) {
            ServiceFactory.instance().get(ResultParser.class).pushModelToWriter(result, writer);
        }
        return file;
    }

    /** Only the data folder of the project is used by the local results. */
    private Project project(File dataFolder) {
        return (Project) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Project.class}, (proxy, method, args) -> {
            Class<?> type = method.getReturnType();
            if ("getDataFolder".equals(method.getName())) {
                return dataFolder;
            }
            // Returning null for a method declared as boolean, int or long would make the proxy
            // throw a NullPointerException, so those return their zero values and all other
            // methods return null.
            return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : type == long.class ? 0L : null;
        });
    }

    @Test
    public void theFactoryCreatesAnExiResultThatReadsItsHeader() throws Throwable {
        File file = writeExi(new File(tmp.getRoot(), "R7/Login.exi"), "R7", "Login");
        Result result = ResultModelFactory.getInstance().createResult(RESULT_TYPE.EXI, file);
        assertTrue(result instanceof ExiResult);
        // The id, status and end time are checked after intakeHeaderResult has read the EXI
        // header.
        result.intakeHeaderResult();
        assertEquals("R7", result.getId());
        assertEquals("passed", result.getResultStatus());
        assertEquals(1700000005000L, result.getEndTime().getTime());
    }

    @Test
    public void aProjectsLocalResultsListTheResultsItsMasterFileRecords() throws Throwable {
        File data = tmp.newFolder("Data");
        File exi = writeExi(new File(data, "R1/Smoke.exi"), "R1", "Smoke");
        // Sixteen tab-separated fields: the run id R1 first, the name second and the EXI file's
        // path sixth.
        String record = String.join("\t", "R1", "Smoke", "2026-12-14 10:00:00", "", "", exi.getPath(), "3", "1", "0", "0", "0",
                "", "Smoke module", "pc1", "2026-12-14 10:00:00", "2026-12-14 10:00:05");
        List<String> added = new ArrayList<>();
        // saveResultSummary reports the ids it added through the list and creates the all-results
        // file in the data folder.
        assertTrue(new MasterResultFile(data).saveResultSummary(record, null, added));
        assertEquals("[R1]", added.toString());
        assertTrue(new File(data, MasterResultFile.ALL_RESULTS_FILE).isFile());

        LocalResults local = new LocalResults(project(data), new LocalResultsServiceImpl(), new ResultCacheServiceImpl());
        // The master file is found through the proxy's data folder, and its one record becomes the
        // one child, typed by its EXI file.
        assertTrue(local.checkForLocalResults(false));
        assertEquals(1, local.getChildren().size());
        Result listed = local.getChildren().get(0);
        assertEquals("Smoke", listed.getName());
        assertEquals(RESULT_TYPE.EXI, listed.getType());
        // getResultPath returns the path stored in the record's sixth field.
        assertEquals(exi.getPath(), local.getMasterFile().getResultPath("R1"));
    }

    /** Writes R1's result and a master file holding a malformed record before R1's; returns R1's file. */
    private File writeMasterFileWithAMalformedRecord(File data) throws Throwable {
        File exi = writeExi(new File(data, "R1/Smoke.exi"), "R1", "Smoke");
        String record = String.join("\t", "R1", "Smoke", "2026-12-14 10:00:00", "", "", exi.getPath(), "3", "1", "0", "0", "0",
                "", "Smoke module", "pc1", "2026-12-14 10:00:00", "2026-12-14 10:00:05");
        // 14 fields: read as a record without a run ID
        String malformed = String.join("\t", "R2", "Search", "2026-12-14 11:00:00", "", "", "", "1", "0", "0", "0", "0", "",
                "Search module", "pc1");
        // The malformed record comes first, so reading must continue past it to reach R1's record
        // on the next line.
        Files.write(new File(data, MasterResultFile.ALL_RESULTS_FILE).toPath(),
                (malformed + "\n" + record + "\n").getBytes(StandardCharsets.UTF_8));
        return exi;
    }

    @Test
    public void removingAResultSkipsAMalformedRecordOfTheMasterFile() throws Throwable {
        File data = tmp.newFolder("Data");
        File exi = writeMasterFileWithAMalformedRecord(data);
        Result result = ResultModelFactory.getInstance().createResult(RESULT_TYPE.EXI, exi);
        // The id is set directly because this result's header is never read.
        result.setId("R1");
        List<Result> results = new ArrayList<>();
        results.add(result);
        MasterResultFile master = new MasterResultFile(data);
        assertTrue(master.removeResults(results).contains("R1"));
        // After the removal, R1 has no brief record left, and reading past the malformed line did
        // not throw.
        assertEquals(null, master.getBriefResult("R1"));
    }

    @Test
    public void aMalformedRecordOfTheMasterFileHidesNoOtherResult() throws Throwable {
        File data = tmp.newFolder("Data");
        writeMasterFileWithAMalformedRecord(data);
        LocalResults local = new LocalResults(project(data), new LocalResultsServiceImpl(), new ResultCacheServiceImpl());
        assertTrue(local.checkForLocalResults(false));
        // Only R1's record yields a child, and the 14-field record adds none.
        assertEquals(1, local.getChildren().size());
        assertEquals("Smoke", local.getChildren().get(0).getName());
    }
}
