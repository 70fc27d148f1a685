/*
 * Tests ResultComparingService on two EXI results built by ExiResultComparatorTest.exi in a
 * temporary folder: R1, passed, as the baseline and R2, failed, as the selected result. Before
 * each test, install() writes empty plug-in jars whose manifests name the EXI comparator and the
 * XML converter into the install's lib folder, then points the install folder setting there;
 * restore() resets the setting after each test. One test compares in a child process that writes
 * XML and HTML beside a base path. The other compares in this process and reads the returned
 * ComparisonResult.
 */
package com.dralevel.ta.result.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.InstallFolderSetting;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.comparator.ExiResultComparatorTest;
import com.dralevel.ta.result.model.comparison.ComparisonResult;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResultComparingServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File baseline;
    private File selected;

    /** The comparator and converter plug-ins as the build places them in the install's lib folder. */
    @Before
    public void install() throws Throwable {
        File install = tmp.newFolder("install");
        File lib = new File(install, "lib");
        lib.mkdirs();
        plugin(new File(lib, "com.dralevel.ta.result.comparator.jar"), "Comparators",
                "EXI:com.dralevel.ta.result.comparator.ExiResultComparator");
        plugin(new File(lib, "com.dralevel.ta.result.converter.jar"), "Converters",
                "XML:com.dralevel.ta.result.converter.XmlResultConverter");
        InstallFolderSetting.use(install);
        baseline = ExiResultComparatorTest.exi(tmp.getRoot(), "R1", "passed");
        selected = ExiResultComparatorTest.exi(tmp.getRoot(), "R2", "failed");
    }

    @After
    public void restore() {
        InstallFolderSetting.restore();
    }

    /**
     * Writes a jar that holds only a manifest. Manifest-Version must be set for java.util.jar to
     * write the main attributes. The plug-in attribute maps a result type to a class name, as in
     * "EXI:class".
     */
    private static void plugin(File jar, String attribute, String value) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue(attribute, value);
        // No class entries are added. Closing the stream at once leaves a jar that contains just
        // the manifest.
        new JarOutputStream(new FileOutputStream(jar), manifest).close();
    }

    @Test(timeout = 60000)
    public void theComparisonChildProcessWritesXmlAndHtmlShowingTheNewFail() throws Exception {
        // The base path has no extension; the child appends .xml and .html to it, giving R2_R1.xml
        // and R2_R1.html.
        File base = new File(tmp.newFolder("cmp"), "R2_R1");
        Process child = ResultComparingService.getInstance().compareOnOtherProcess("EXI", baseline.getAbsolutePath(),
                selected.getAbsolutePath(), base.getAbsolutePath(), "", "", false, false);
        // waitFor returns false if the child is still running after 50 seconds, which stays inside
        // the test's 60-second limit.
        assertTrue(child.waitFor(50, TimeUnit.SECONDS));

        String xml = new String(Files.readAllBytes(new File(base.getPath() + ".xml").toPath()), StandardCharsets.UTF_8);
        // Each assertion uses the file text as its message, so a failure shows the whole output.
        assertTrue(xml, xml.contains("<NewFails>1</NewFails>"));
        String html = new String(Files.readAllBytes(new File(base.getPath() + ".html").toPath()), StandardCharsets.UTF_8);
        // The HTML marks the difference in red and names the test case together with its outcome
        // in the selected result.
        assertTrue(html, html.contains("color: red"));
        assertTrue(html, html.contains("name=wrong password"));
        assertTrue(html, html.contains("selected=failed"));
    }

    @Test
    public void compareGivesTheComparisonResult() {
        ComparisonResult result = ResultComparingService.getInstance().compare(RESULT_TYPE.EXI, baseline, selected);

        // The same difference seen through the model in this process: one new fail and one
        // differing check.
        assertEquals(1, result.getSummary().getIdenticalInfo().getNewFails());
        assertEquals(1, result.getSummary().getIdenticalInfo().getDifferentChecks());
        assertEquals(selected, result.getSelectedFile());
        assertEquals("The result is different from its Baseline", result.getConclusion());
    }
}
