/*
 * Loads a repository result whose stored picture is a DAT file through
 * ResultEntityService.getResultWithSubrun and checks three things: the result comes back as EXI,
 * named after the entity, in its result folder; no downloaded DAT is left beside it; and the
 * repository picture is replaced by the EXI bytes.
 */
package com.dralevel.ta.result.service.uploader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.results.DatResultTest;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.service.DemoLocalResult;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.stubs.repository.RepositoryStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

/** An older (DAT) result of the repository loaded as a local EXI result, the EXI sent back to the repository. */
public class RepositoryDatResultTest {

    @Rule
    public DemoLocalResult demo = new DemoLocalResult("demo-dat", 1765706400000L);

    @Test(timeout = 60000)
    public void aRepositoryDatResultIsConvertedToExiWhenLoaded() throws Throwable {
        // Without the converters the DAT cannot become EXI while it loads.
        demo.installConverters();
        RepositoryStore rs = RepositoryServer.store();
        // Two tab-separated rows make entity r-dat of the result entity type, with p-demo and the
        // name Old run, and add a results relation to it.
        rs.create("entity\tr-dat\t" + rs.id("entity type", "result") + "\tp-demo\tOld run\nassign relation\t6\tresults\tr-dat\t0\n",
                "results");
        rs.storePicture("r-dat", DatResultTest.LOGIN_DAT.getBytes(StandardCharsets.UTF_8));
        // The refresh must answer ok before the new entity can be fetched by its id.
        assertEquals("ok", demo.server.getEs().refresh());
        ResultEntity entity = (ResultEntity) demo.server.getEs().getEntity("r-dat");

        Result loaded = ResultEntityService.getResultWithSubrun(entity, true);

        assertEquals(RESULT_TYPE.EXI, loaded.getType());
        assertEquals(new File(entity.getResultFolder(), "Old run.exi"), loaded.getResultFile());
        assertFalse("the downloaded DAT is removed once sent", new File(entity.getResultFolder(), "r-dat.dat").exists());
        // Equal bytes show that the EXI was uploaded over the DAT picture.
        assertArrayEquals(Files.readAllBytes(loaded.getResultFile().toPath()), rs.picture("r-dat"));
    }
}
