/*
 * Drives ResultEXIMService with the DemoLocalResult rule through four scenarios. It exports a
 * local result and imports it back into LocalResults. It exports two results, one of whose files
 * has been deleted. It exports a repository result in two package layouts and imports each into a
 * repository tree. It imports a hand-built older package and a plain result XML. The repository
 * tests first upload the rule's result with ResultEntityService.addToRepository, and they call
 * es.refresh() after each change before reading children. Imports are checked by entity names, run
 * ids and byte-equal EXI files.
 */
package com.dralevel.ta.result.service.exim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.model.results.DatResultTest;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.service.DemoLocalResult;
import com.dralevel.ta.result.service.uploader.ResultEntityService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

/**
 * Result packages: a local result exported and imported back; a repository result exported and imported there; an
 * older package of a DAT result and a result XML file imported into the repository, as EXI.
 */
public class ResultEXIMServiceTest {

    @Rule
    public DemoLocalResult demo = new DemoLocalResult("demo-exim", 1765706400000L);

    @Test(timeout = 60000)
    public void aLocalResultIsExportedAndImportedBack() throws Throwable {
        byte[] content = Files.readAllBytes(demo.result.getResultFile().toPath());
        File pkg = new File(demo.data, "Login.package");
        ResultEXIMService exim = new ResultEXIMService();

        assertEquals("ok", exim.doExportLocalResult(demo.result, null, null, pkg.getAbsolutePath(), null, false, false));
        // The package starts with the byte 15. The older package built in the last test copies
        // this format: a 15 byte followed by a zip.
        assertEquals(15, Files.readAllBytes(pkg.toPath())[0]);

        // R1 is removed first, so the import has something to restore; getResult confirms that it
        // is gone.
        demo.local.removeLocalResults(Collections.singletonList(demo.result));
        assertNull(demo.local.getResult("R1"));
        assertEquals("ok", exim.doImportLocalResult(demo.local, pkg));

        Result back = demo.local.getResult("R1");
        assertNotNull(back);
        assertEquals("Login", back.getName());
        // The result comes back at its former place under the project's results folder, with the
        // same bytes.
        assertEquals(new File(demo.demo.getResultsFolder(), "R1/Login.exi"), back.getResultFile());
        assertArrayEquals(content, Files.readAllBytes(back.getResultFile().toPath()));
        // The master file's brief result for R1 is rebuilt with one fail, matching the failed TC2.
        assertEquals(1, demo.local.getMasterFile().getBriefResult("R1").nFail);
        // imported again: the result is there already
        assertEquals("DUPLICATERESULTS Login\n", exim.doImportLocalResult(demo.local, pkg));
        // the unpacked packages are gone
        assertEquals(0, new File(BaseConfig.getWSDataFolderPath(), "temp").list().length);
    }

    @Test(timeout = 60000)
    public void aResultWhoseFileIsGoneIsReportedAndTheOthersImportBack() throws Throwable {
        // A second local result, R2, is written, recorded and loaded, and then its file is
        // deleted. The export therefore meets a listed result that has no file.
        File gone = new File(demo.demo.getResultsFolder(), "R2/Gone.exi");
        DemoLocalResult.write("<Rslt xmlns=\"http://velravex.com/result/schemas\" id=\"R2\" name=\"Gone\" outcm=\"passed\""
                + " taVer=\"1.0\" totLn=\"1\"/>", gone);
        assertTrue(demo.local.getMasterFile().saveResultSummary(String.join("\t", "R2", "Gone", "2025-12-14 11:00:00", "", "",
                gone.getPath(), "1", "0", "0", "0", "0", "Login", "Login", "pc1", "2025-12-14 11:00:00", "2025-12-14 11:01:00"),
                null, null));
        demo.local.checkForLocalResults(true);
        Result lost = demo.local.getResult("R2");
        // The delete comes after getResult, so the Result object still exists while its file does
        // not.
        assertTrue(gone.delete());
        File pkg = new File(demo.data, "Two.package");
        ResultEXIMService exim = new ResultEXIMService();

        String message = exim.doExportLocalResult(demo.result, new ArrayList<>(Arrays.asList(demo.result, lost)), null,
                pkg.getAbsolutePath(), null, false, false);
        // The export message is not "ok" and names Gone, yet the package still holds R1, as the
        // import below shows.
        assertTrue(message, message.contains("Gone"));

        demo.local.removeLocalResults(Collections.singletonList(demo.result));
        assertEquals("ok", exim.doImportLocalResult(demo.local, pkg));
        assertNotNull(demo.local.getResult("R1"));
    }

    @Test(timeout = 60000)
    public void aRepositoryResultIsExportedAndImportedIntoTheRepository() throws Throwable {
        EntityServices es = demo.server.getEs();
        Entity web = demo.demo.getTestTree().findRelatedEntity(es.getTypes().rChild, "Web", es.getTypes().tTestFolder, false);
        demo.result.setProject(demo.demo);
        // Uploading R1 under Web returns the new result entity's id. After the refresh, that id is
        // used to fetch the entity for export.
        String id = ResultEntityService.addToRepository(demo.result, web, Arrays.asList("failed"), "", false, demo.demo.getId())
                .get(0).getResultEntityId();
        assertEquals("ok", es.refresh());
        File pkg = new File(demo.data, "Login.package");
        ResultEXIMService exim = new ResultEXIMService();

        // The five-argument export writes the package that is imported below with the TARESULT
        // extension.
        assertEquals("ok", exim.doExportResult((Entity) es.getEntity(id), pkg.getAbsolutePath(), new ArrayList<Entity>(), false, false));
        Entity runTree = es.getEntity("results");
        // The TARESULT extension tells doImportResult how to read the package, and the empty list
        // adds no names.
        assertEquals("ok", exim.doImportResult(runTree, Collections.<String>emptyList(), pkg, RESULT_TYPE.TARESULT.getFileExt(), null));

        assertEquals("ok", es.refresh());
        List<Entity> imported = runTree.getChildrenOfType(es.getTypes().tResult);
        assertEquals(1, imported.size());
        assertEquals("Login", imported.get(0).getName());
        // The imported entity's EXI file must be byte-equal to the local file that was uploaded.
        assertArrayEquals(Files.readAllBytes(demo.result.getResultFile().toPath()),
                Files.readAllBytes(ResultEntityService.getResult((ResultEntity) imported.get(0)).getResultFile().toPath()));

        // the older flat layout (0000.dat, ID.exi, ta_media), imported as ".zip"
        File flat = new File(demo.data, "Flat.package");
        assertEquals("ok", exim.doExportResult((Entity) es.getEntity(id), flat.getAbsolutePath(), new ArrayList<Entity>()));
        Entity tests = es.getEntity("tests");
        assertEquals("ok", exim.doImportResult(tests, Collections.<String>emptyList(), flat, RESULT_TYPE.ZIP.getFileExt(), null));
        assertEquals("ok", es.refresh());
        // Imported into the tests tree, the flat package gives the Login result directly, without
        // creating any result folder.
        assertEquals("[Login]", tests.getChildrenOfType(es.getTypes().tResult).toString());
        assertEquals(0, tests.getChildrenOfType(es.getTypes().tResultFolder).size());
    }

    @Test(timeout = 60000)
    public void anOlderPackageOfADatResultAndAResultXmlFileAreImportedIntoTheRepositoryAsExi() throws Throwable {
        // The DAT inside the package needs the converter plug-in to become EXI on import.
        demo.installConverters();
        // 0000.dat names the result entity E9; the entry E9 is the DAT result, zipped
        File info = new File(demo.data, "0000.dat");
        Files.write(info.toPath(), "entity\tE9\t44\tp-demo\tLogin\n".getBytes(StandardCharsets.UTF_8));
        File dat = new File(demo.data, "R9.dat");
        Files.write(dat.toPath(), DatResultTest.LOGIN_DAT.getBytes(StandardCharsets.UTF_8));
        File e9 = new File(demo.data, "E9");
        CompressUtils.zipFile(dat, e9, dat.getName());
        File zip = new File(demo.data, "old.zip");
        CompressUtils.zipListOfFiles(Arrays.asList(info, e9), zip.getAbsolutePath());
        File pkg = new File(demo.data, "Old.package");
        // The package is the byte 15 followed by the zip, built the same way as the packages that
        // export writes.
        Files.write(pkg.toPath(), new byte[] {15});
        Files.write(pkg.toPath(), Files.readAllBytes(zip.toPath()), StandardOpenOption.APPEND);
        EntityServices es = demo.server.getEs();
        Entity runTree = es.getEntity("results");

        File xml = new File(demo.data, "nightly.xml");
        Files.write(xml.toPath(), ("<Rslt xmlns=\"http://velravex.com/result/schemas\" id=\"R5\" name=\"Nightly\" outcm=\"passed\""
                + " taVer=\"1.0\" totLn=\"1\"/>").getBytes(StandardCharsets.UTF_8));

        ResultEXIMService exim = new ResultEXIMService();
        assertEquals("ok", exim.doImportResult(runTree, Collections.<String>emptyList(), pkg, RESULT_TYPE.ZIP.getFileExt(), null));
        // The result XML is imported on its own, with the XML extension.
        assertEquals("ok", exim.doImportResult(runTree, Collections.<String>emptyList(), xml, RESULT_TYPE.XML.getFileExt(), null));

        assertEquals("ok", es.refresh());
        List<Entity> imported = runTree.getChildrenOfType(es.getTypes().tResult);
        // The list's toString gives the entity names in order: the package's result first, then
        // the XML's.
        assertEquals("[Login, Nightly]", imported.toString());
        String[] runIds = {"R9", "R5"};
        for (int i = 0; i < 2; i++) {
            Result loaded = ResultEntityService.getResult((ResultEntity) imported.get(i));
            assertEquals(RESULT_TYPE.EXI, loaded.getType());
            // getId is read after intakeHeaderResult. R9 and R5 are expected as the run ids of the
            // DAT result and the XML result.
            loaded.intakeHeaderResult();
            assertEquals(runIds[i], loaded.getId());
        }
    }
}
