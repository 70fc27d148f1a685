/*
 * Tests ResultConvertingService converting a DAT result to EXI in three ways. In the first,
 * currentProcess=true in params keeps the conversion in this process. In the second, a child is
 * started on the service's own main with a JSON job file. In the third, the service itself hands a
 * DAT file over the size limit to a child. Each test writes the converter plug-in jar into a
 * temporary install and points the install folder setting at it; restore() resets that setting
 * afterwards. The converted file is expected at R9/Login.exi, in the folder of the input DAT.
 */
package com.dralevel.ta.result.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.InstallFolderSetting;
import com.dralevel.ta.common.model.results.DatResultTest;
import com.dralevel.ta.core.utils.RuntimeUtil;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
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
    public static void installConverterPlugin(File install) throws Exception {
        // Converters lists type:class pairs separated by commas. Only XML and DAT are named here,
        // so a result of any other type has no converter.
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
        // The wrapper carries the DAT type, the file path and the name Login.
        ResultWrapper input = datWrapper(dat);
        Map<String, String> params = new HashMap<>();
        // Without this entry the service may choose a child process, as the size-limit test below
        // relies on.
        params.put("currentProcess", "true");
        // The outcome collects the errors of the conversion. Its toString is used as the assertion
        // message if isError is true.
        ResultConvertingOutcome outcome = new ResultConvertingOutcome();

        List<ResultWrapper> converted = ResultConvertingService.getInstance().convert(RESULT_TYPE.EXI,
                Collections.singletonList(input), params, outcome, null);

        assertFalse(outcome.toString(), outcome.isError());
        assertEquals(1, converted.size());
        assertEquals(RESULT_TYPE.EXI, converted.get(0).getType());
        assertTrue(new File(tmp.getRoot(), "R9/Login.exi").isFile());
    }

    @Test(timeout = 60000)
    public void theConverterChildProcessConvertsTheResultsOfItsJsonFileAndReportsAnUnsupportedType() throws Exception {
        File install = tmp.newFolder("install");
        installConverterPlugin(install);
        InstallFolderSetting.use(install);
        File dat = tmp.newFile("R9.dat");
        Files.write(dat.toPath(), DatResultTest.LOGIN_DAT.getBytes(StandardCharsets.UTF_8));
        File json = tmp.newFile("convert.json");
        // JSON job file for the child. @class names the data type to read, targetType is EXI, and
        // results hold a DAT entry and an HTML entry that both point at the same file.
        String text = "{\"@class\":\"com.dralevel.ta.result.model.service.convertermodel.ResultConverterData\","
                + "\"targetType\":\"EXI\",\"params\":{\"currentProcess\":\"true\"},\"results\":["
                + "{\"type\":\"DAT\",\"filePath\":\"" + dat.getAbsolutePath() + "\",\"name\":\"Login\"},"
                + "{\"type\":\"HTML\",\"filePath\":\"" + dat.getAbsolutePath() + "\",\"name\":\"Old\"}]}";
        Files.write(json.toPath(), text.getBytes(StandardCharsets.UTF_8));

        // The child runs ResultConvertingService's main in headless mode, with the JSON path as
        // its only argument.
        Process child = RuntimeUtil.processWithHeadlessMode(ResultConvertingService.class,
                Collections.singletonList(json.getAbsolutePath()));
        // Standard output is drained to the end before waitFor, so a child that fills its output
        // pipe cannot block while the test waits.
        String out = new String(readAll(child), java.nio.charset.Charset.defaultCharset());
        assertTrue(child.waitFor(30, TimeUnit.SECONDS));

        // split with limit -1 keeps trailing empty parts, so the part count minus one is the
        // number of occurrences; for example, "a#b#" gives 3 parts, which means 2. Both results,
        // the converted one and the unsupported one, are announced and finished.
        assertEquals(out, 2, out.split("convertTaskAdded", -1).length - 1);
        assertEquals(out, 2, out.split("convertTaskDone#", -1).length - 1);
        // Only the text from the first "resultOutcome:" onward is checked. It must contain both
        // the converted file and the error.
        String last = out.substring(out.indexOf("resultOutcome:"));
        assertTrue(last, last.contains("Login.exi"));
        // 0x88104006 (2282766342): no converter takes an HTML result.
        assertTrue(last, last.contains("\"errorCode\":2282766342,\"errorParams\":[\"HTML\",\"Old\""));
        assertTrue(new File(tmp.getRoot(), "R9/Login.exi").isFile());
    }

    @Test(timeout = 90000)
    public void aDatResultOverTheSizeLimitIsConvertedInAChildProcessToTheSameFile() throws Exception {
        File install = tmp.newFolder("install");
        installConverterPlugin(install);
        InstallFolderSetting.use(install);
        // Over 1 MiB: a DAT result of that size leaves this process.
        StringBuilder big = new StringBuilder();
        String[] lines = DatResultTest.LOGIN_DAT.split("\n");
        big.append(lines[0]).append('\n').append(lines[1]).append('\n');
        char[] pad = new char[100];
        Arrays.fill(pad, 'x');
        // Each padding line is about 110 characters: "info", a tab, "noteN", a tab, 100 x's and a
        // newline. Lines are added until the builder holds 1100 * 1024 = 1,126,400 characters,
        // which is over 1 MiB (1,048,576). The UTF-8 bytes are at least that many.
        for (int i = 0; big.length() < 1100 * 1024; i++) {
            big.append("info\tnote").append(i).append('\t').append(pad).append('\n');
        }
        for (int i = 2; i < lines.length; i++) {
            big.append(lines[i]).append('\n');
        }
        // The same bytes are placed in two folders, so each conversion writes its own R9/Login.exi
        // and the two can be compared.
        File here = new File(tmp.newFolder("here"), "R9.dat");
        File child = new File(tmp.newFolder("child"), "R9.dat");
        Files.write(here.toPath(), big.toString().getBytes(StandardCharsets.UTF_8));
        Files.copy(here.toPath(), child.toPath());

        Map<String, String> inThisProcess = new HashMap<>();
        inThisProcess.put("currentProcess", "true");
        ResultConvertingOutcome outcome = new ResultConvertingOutcome();
        // The first call is forced into this process and yields the reference output. The second
        // call, with empty params, lets the service decide where to convert. Both calls share one
        // outcome, so an error from either fails the check below.
        ResultConvertingService.getInstance().convert(RESULT_TYPE.EXI,
                Collections.singletonList(datWrapper(here)), inThisProcess, outcome, null);
        List<ResultWrapper> converted = ResultConvertingService.getInstance().convert(RESULT_TYPE.EXI,
                Collections.singletonList(datWrapper(child)), new HashMap<>(), outcome, null);

        assertFalse(outcome.toString(), outcome.isError());
        assertEquals(1, converted.size());
        File fromChild = new File(child.getParentFile(), "R9/Login.exi");
        // The returned wrapper points at the file the child wrote, next to the child's input.
        assertEquals(fromChild.getAbsolutePath(), new File(converted.get(0).getFilePath()).getAbsolutePath());
        // The output must be equal byte for byte, so a child conversion gives the same EXI as one
        // in this process.
        assertArrayEquals(Files.readAllBytes(new File(here.getParentFile(), "R9/Login.exi").toPath()),
                Files.readAllBytes(fromChild.toPath()));
    }

    /**
     * Builds the DAT input wrapper with the fixed name Login, the same name the child's JSON job
     * uses.
     */
    private static ResultWrapper datWrapper(File dat) {
        ResultWrapper input = new ResultWrapper(RESULT_TYPE.DAT);
        input.setFilePath(dat.getPath());
        input.setName("Login");
        return input;
    }

    /**
     * Reads the child's standard output until read returns -1 (or 0). Standard error is not read,
     * so it never appears in the collected text.
     */
    private static byte[] readAll(Process child) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = child.getInputStream().read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
