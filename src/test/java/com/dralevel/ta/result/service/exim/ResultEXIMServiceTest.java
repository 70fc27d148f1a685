package com.dralevel.ta.result.service.exim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.result.service.DemoLocalResult;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

/** A project's local result exported into a result package and imported back into the project's local results. */
public class ResultEXIMServiceTest {

    @Rule
    public DemoLocalResult demo = new DemoLocalResult();

    @Test(timeout = 60000)
    public void aLocalResultIsExportedAndImportedBack() throws Throwable {
        demo.start("demo-exim", 1765706400000L);
        byte[] content = Files.readAllBytes(demo.result.getResultFile().toPath());
        File pkg = new File(demo.data, "Login.package");
        ResultEXIMService exim = new ResultEXIMService();

        assertEquals("ok", exim.doExportLocalResult(demo.result, null, null, pkg.getAbsolutePath(), null, false, false));
        assertEquals(15, Files.readAllBytes(pkg.toPath())[0]);

        demo.local.removeLocalResults(Collections.singletonList(demo.result));
        assertNull(demo.local.getResult("R1"));
        assertEquals("ok", exim.doImportLocalResult(demo.local, pkg));

        Result back = demo.local.getResult("R1");
        assertNotNull(back);
        assertEquals("Login", back.getName());
        assertEquals(new File(demo.demo.getResultsFolder(), "R1/Login.exi"), back.getResultFile());
        assertArrayEquals(content, Files.readAllBytes(back.getResultFile().toPath()));
        assertEquals(1, demo.local.getMasterFile().getBriefResult("R1").nFail);
        // imported again: the result is there already
        assertEquals("DUPLICATERESULTS Login\n", exim.doImportLocalResult(demo.local, pkg));
        // the unpacked packages are gone
        assertEquals(0, new File(BaseConfig.getWSDataFolderPath(), "temp").list().length);
    }
}
