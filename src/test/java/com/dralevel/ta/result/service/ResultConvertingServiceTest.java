package com.dralevel.ta.result.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.InstallFolderSetting;
import com.dralevel.ta.common.model.results.DatResultTest;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResultConvertingServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void restore() {
        InstallFolderSetting.restore();
    }

    /** The converter plug-in as the build places it: a jar in lib whose manifest names the classes. */
    private void installConverterPlugin(File install) throws Exception {
        File lib = new File(install, "lib");
        lib.mkdirs();
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Converters",
                "XML:com.dralevel.ta.result.converter.XmlResultConverter,DAT:com.dralevel.ta.result.converter.DatResultConverter");
        new JarOutputStream(new FileOutputStream(new File(lib, "com.dralevel.ta.result.converter.jar")), manifest).close();
    }

    @Test
    public void aDatResultIsConvertedToExiInThisProcessByThePluginConverter() throws Exception {
        File install = tmp.newFolder("install");
        installConverterPlugin(install);
        InstallFolderSetting.use(install);
        File dat = tmp.newFile("R9.dat");
        Files.write(dat.toPath(), DatResultTest.LOGIN_DAT.getBytes(StandardCharsets.UTF_8));
        ResultWrapper input = new ResultWrapper(RESULT_TYPE.DAT);
        input.setFilePath(dat.getPath());
        input.setName("Login");
        Map<String, String> params = new HashMap<>();
        params.put("currentProcess", "true");
        ResultConvertingOutcome outcome = new ResultConvertingOutcome();

        List<ResultWrapper> converted = ResultConvertingService.getInstance().convert(RESULT_TYPE.EXI,
                Collections.singletonList(input), params, outcome, null);

        assertFalse(outcome.toString(), outcome.isError());
        assertEquals(1, converted.size());
        assertEquals(RESULT_TYPE.EXI, converted.get(0).getType());
        assertTrue(new File(tmp.getRoot(), "R9/Login.exi").isFile());
    }
}
