/*
 * Converts the DAT text of DatResultTest.LOGIN_DAT to EXI through the EXI handler of
 * DatResultConverter, then reads the file back with the ResultParser to check what reached the
 * model. The output goes into a folder named after the DAT's base name, next to the DAT file. The
 * file inside is named after the wrapper's name, or after R9 when that name is empty. When the
 * input file is missing, the handler returns the input wrapper and marks the outcome as an error.
 */
package com.dralevel.ta.result.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.common.model.results.DatResultTest;
import com.dralevel.ta.core.model.xml.generated.XML_Field;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatResultConverterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aDatResultBecomesAnExiResultWhereTheLocalResultsLookForIt() throws Throwable {
        File dat = tmp.newFile("R9.dat");
        Files.write(dat.toPath(), DatResultTest.LOGIN_DAT.getBytes(StandardCharsets.UTF_8));
        ResultWrapper input = new ResultWrapper(RESULT_TYPE.DAT);
        input.setFilePath(dat.getPath());
        input.setName("Login");
        ResultConvertingOutcome outcome = new ResultConvertingOutcome();

        // The wrapper says it holds DAT, and the handler for EXI turns it into a new wrapper of
        // type EXI.
        ResultWrapper output = new DatResultConverter().getHandler(RESULT_TYPE.EXI).convert(input, outcome);

        // outcome.toString is the failure message, so a conversion error shows its own text.
        assertFalse(outcome.toString(), outcome.isError());
        assertEquals(RESULT_TYPE.EXI, output.getType());
        // For the input R9.dat named Login, the EXI file goes to R9/Login.exi in the DAT's folder.
        File exi = new File(tmp.getRoot(), "R9/Login.exi");
        assertEquals(exi.getPath(), output.getFilePath());
        try (TAXMLStreamReader reader = ServiceFactory.instance().get(ResultSourceProvider.class).createReader(exi)) {
            XML_Result model = ServiceFactory.instance().get(ResultParser.class).parseSourceToModel(XML_Result.class, reader,
                    Collections.<String>emptyList());
            assertEquals("R9", model.getId());
            // The run is failed, while its first case passed and its second holds one failed
            // check.
            assertEquals("failed", model.getOutcome());
            assertEquals(2, model.getRunDetail().getTestCase().size());
            assertEquals("passed", model.getRunDetail().getTestCase().get(0).getOutcome());
            assertEquals("wrong password", model.getRunDetail().getTestCase().get(1).getTitle());
            assertEquals(1, model.getRunDetail().getTestCase().get(1).getCheckStats().getFailed().intValue());
            // The first test module's summary totals the checks: one passed, one failed and no
            // errors.
            XML_TestCaseSummary summary = model.getTestSuiteSummary().getTestModuleSummary().get(0).getTestCaseSummary();
            assertEquals(1, summary.getCheckStats().getPassed().intValue());
            assertEquals(1, summary.getCheckStats().getFailed().intValue());
            assertEquals(0, summary.getEWStats().getError().intValue());
        }
    }

    @Test
    public void withoutANameTheRunIdNamesTheExiWhoseInfoHoldsTheRunTimesAndTestModule() throws Throwable {
        File dat = tmp.newFile("R9.dat");
        // A line is added just before "end header", giving the header a report info entry that
        // names the test module Login.
        Files.write(dat.toPath(), DatResultTest.LOGIN_DAT.replace("end header", "report info\ttest module\tLogin\nend header")
                .getBytes(StandardCharsets.UTF_8));
        ResultWrapper input = new ResultWrapper(RESULT_TYPE.DAT);
        input.setFilePath(dat.getPath());
        // With an empty name, the output is named R9/R9.exi, and the returned wrapper is named R9
        // too.
        input.setName("");

        ResultWrapper output = new DatResultConverter().getHandler(RESULT_TYPE.EXI).convert(input, new ResultConvertingOutcome());

        assertEquals(new File(tmp.getRoot(), "R9/R9.exi").getPath(), output.getFilePath());
        assertEquals("R9", output.getName());
        File exi = new File(output.getFilePath());
        try (TAXMLStreamReader reader = ServiceFactory.instance().get(ResultSourceProvider.class).createReader(exi)) {
            XML_Result model = ServiceFactory.instance().get(ResultParser.class).parseSourceToModel(XML_Result.class, reader,
                    Collections.<String>emptyList());
            assertEquals("R9", model.getName());
            Map<String, String> info = new HashMap<>();
            // The information fields are collected into a map by name so each one can be checked
            // without relying on their order.
            for (XML_Field field : model.getInformation().getField()) {
                info.put(field.getName(), field.getContent());
            }
            // Start and end times are kept as millisecond texts 5000 apart, and the added report
            // info line shows up as the TestModule field.
            assertEquals("1700000000000", info.get("StartTime"));
            assertEquals("1700000005000", info.get("EndTime"));
            assertEquals("Login", info.get("TestModule"));
        }
    }

    @Test
    public void aMissingDatFileIsReportedInTheOutcome() {
        ResultWrapper input = new ResultWrapper(RESULT_TYPE.DAT);
        // The file is never created in the temporary folder.
        input.setFilePath(new File(tmp.getRoot(), "none.dat").getPath());
        ResultConvertingOutcome outcome = new ResultConvertingOutcome();
        // The == check requires the very input wrapper back, not an equal one, and no exception is
        // thrown.
        assertTrue(new DatResultConverter().getHandler(RESULT_TYPE.EXI).convert(input, outcome) == input);
        assertTrue(outcome.isError());
    }
}
