/*
 * Builds two small EXI results of the Login run that differ only in the outcome of their second
 * test case. It compares them through ExiResultComparator and checks both the comparison model and
 * the HTML that the result-comparison stylesheet makes of it. The public exi helper writes an
 * XML_Result model through the ResultParser and ResultSourceProvider taken from ServiceFactory, so
 * other tests can build the same files.
 */
package com.dralevel.ta.result.comparator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_RunDetail;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.converter.XslTransformation;
import com.dralevel.ta.result.model.comparison.ComparisonResult;
import com.dralevel.ta.result.model.comparison.PairResult;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;
import com.dralevel.ta.result.service.ComparisonXMLSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExiResultComparatorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File exi(String name, String secondOutcome) throws Throwable {
        return exi(tmp.getRoot(), name, secondOutcome);
    }

    /** A Login result with two test cases whose second one ends in secondOutcome, as EXI. */
    public static File exi(File folder, String name, String secondOutcome) throws Throwable {
        XML_Result result = new XML_Result();
        result.setId(name);
        result.setName("Login");
        // The run's outcome, the second case and the module summary all take secondOutcome, so a
        // "failed" file fails at every level while its first case always passes.
        result.setOutcome(secondOutcome);
        XML_RunDetail detail = new XML_RunDetail();
        String[][] cases = {{"TC1", "valid password", "passed"}, {"TC2", "wrong password", secondOutcome}};
        for (String[] c : cases) {
            XML_TestCase tc = new XML_TestCase();
            tc.setId(c[0]);
            tc.setTitle(c[1]);
            tc.setOutcome(c[2]);
            detail.getTestCase().add(tc);
        }
        result.setRunDetail(detail);
        // the run's one test module, whose location the run did not record
        XML_TestModuleSummary module = new XML_TestModuleSummary();
        module.setEntityID("tm-login");
        module.setOutcome(secondOutcome);
        XML_TestSuiteSummary summary = new XML_TestSuiteSummary();
        summary.setResultId(name);
        summary.getTestModuleSummary().add(module);
        result.setTestSuiteSummary(summary);
        // name is also the result's id, and "base" and "sel" give base.exi and sel.exi side by
        // side in one folder.
        File file = new File(folder, name + ".exi");
        try (TAXMLStreamWriter writer = ServiceFactory.instance().get(ResultSourceProvider.class).createWriter(file)) {
            ServiceFactory.instance().get(ResultParser.class).pushModelToWriter(result, writer);
        }
        return file;
    }

    @Test
    public void oneTestCaseThatNewlyFailsShowsInTheComparisonAndItsHtml() throws Throwable {
        ExiResultComparator comparator = new ExiResultComparator();
        // The first file is the baseline and the second the selected result, as the
        // "selected=failed" text in the HTML confirms.
        ComparisonResult result = comparator.getHandler(RESULT_TYPE.EXI).compare(exi("base", "passed"), exi("sel", "failed"));

        // Only TC2 changes, from passed to failed, so both the different-checks count and the
        // new-fails count are 1.
        assertEquals(1, result.getSummary().getIdenticalInfo().getDifferentChecks());
        assertEquals(1, result.getSummary().getIdenticalInfo().getNewFails());
        // The root's children follow the order of the test cases: index 0 is TC1, which passed in
        // both files, and index 1 is TC2.
        assertEquals(PairResult.NEW_FAIL, result.getDetails().getRoot().getChildren().get(1).compare());
        assertEquals(PairResult.CHECKS_PASSED, result.getDetails().getRoot().getChildren().get(0).compare());
        assertEquals("The result is different from its Baseline", result.getConclusion());

        File xml = new File(tmp.getRoot(), "cmp.xml");
        File html = new File(tmp.getRoot(), "cmp.html");
        ComparisonXMLSupport.saveComparisonResultToFile(result, xml);
        // The comparison is saved as XML first and then transformed with lang set to "en", so the
        // texts asserted below are the English ones.
        XslTransformation.transform(xml, html, "result-comparison.xsl", Collections.singletonMap("lang", "en"));
        String page = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
        // The page marks the new failure in red and shows the case by its title and by its
        // selected outcome.
        assertTrue(page, page.contains("color: red"));
        assertTrue(page, page.contains("name=wrong password"));
        assertTrue(page, page.contains("selected=failed"));
        assertTrue(page, page.contains("The result is different from its Baseline"));
    }

    @Test
    public void aMissingResultGivesNoComparison() throws Throwable {
        // The selected file was never written, so compare returns null instead of a comparison.
        assertNull(new ExiResultComparator().compare(exi("base", "passed"), new File(tmp.getRoot(), "none.exi")));
    }
}
