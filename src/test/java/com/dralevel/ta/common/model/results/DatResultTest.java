/*
 * Builds a tab-separated result log, writes it to a temporary file, gets a DAT result for it from
 * the result factory, and reads it in with intakeFile. The first test checks the header fields,
 * the two test cases, the pass and fail counts, the end time and an info item. The second test
 * checks that reload on the same file leaves getEndNumber unchanged. Each test writes its own file
 * through the TemporaryFolder rule, so the tests share no state.
 */
package com.dralevel.ta.common.model.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.service.ResultModelFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatResultTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The assertions tie the header rows to getId ("R9"), getMachineName ("pc1") and getInfoItem
     * ("tester" to "Ann"). After "end header", each test case is an echo line, a tc row and a
     * check row, and the check's last field ("passed" or "failed") feeds the statistics. The
     * trailing "" makes the joined text end with a newline.
     */
    public static final String LOGIN_DAT = String.join("\n",
            "run\tR9\tpc1",
            "start time\t1700000000",
            "info\ttester\tAnn",
            "end header",
            "echo line\t1\ttest case\tTC1",
            "tc\ttest case\tTC1\tvalid password",
            "echo line\t2\tcheck\tLogin page",
            "check\tLogin page\tshown\tshown\tpassed",
            "echo line\t3\ttest case\tTC2",
            "tc\ttest case\tTC2\twrong password",
            "echo line\t4\tcheck\tError message",
            "check\tError message\tshown\tmissing\tfailed",
            "end time\t1700000005", "");

    @Test
    public void theFactoryReadsADatResultWithTwoTestCases() throws Exception {
        File dat = tmp.newFile("R9.dat");
        Files.write(dat.toPath(), LOGIN_DAT.getBytes(StandardCharsets.UTF_8));
        // The factory is given the file, but the test still calls intakeFile next and expects true
        // before it reads any field.
        Result result = ResultModelFactory.getInstance().createResult(RESULT_TYPE.DAT, dat);
        assertTrue(result instanceof DatResultImpl);
        DatResultImpl datResult = (DatResultImpl) result;
        assertTrue(datResult.intakeFile(dat));
        assertEquals("R9", datResult.getId());
        assertEquals("pc1", datResult.getMachineName());
        assertEquals(2, datResult.getTestCases().size());
        assertEquals("TC2", datResult.getTestCases().get(1).getName());
        assertEquals(1, datResult.getStatistics().getPasses());
        assertEquals(1, datResult.getStatistics().getFails());
        // The file holds seconds and getTime gives milliseconds: 1700000005 × 1000 =
        // 1700000005000.
        assertEquals(1700000005000L, datResult.getEndTime().getTime());
        assertEquals("Ann", datResult.getInfoItem("tester"));
    }

    @Test
    public void aReloadedDatResultKeepsItsEndNumber() throws Exception {
        File dat = tmp.newFile("R9.dat");
        Files.write(dat.toPath(), LOGIN_DAT.getBytes(StandardCharsets.UTF_8));
        DatResultImpl datResult = (DatResultImpl) ResultModelFactory.getInstance().createResult(RESULT_TYPE.DAT, dat);
        assertTrue(datResult.intakeFile(dat));
        // The end number is taken after the first intake, so reload is compared with the value a
        // fresh read gives.
        int endNumber = datResult.getEndNumber();
        assertTrue(datResult.reload(dat));
        assertEquals(endNumber, datResult.getEndNumber());
    }
}
