/*
 * Parses a small result XML into an XML_Result with the ResultSourceProvider reader and the
 * ResultParser from ServiceFactory. It then asks BugTrackerResultService.getKnownBugs which known
 * bugs pass a tracker's this-run status filter. The result is parsed once and queried twice, with
 * the tracker's filter changed between the calls, so only the filter decides the difference in
 * output.
 */
package com.dralevel.ta.result.service;

import static org.junit.Assert.assertEquals;

import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.model.externaltool.bugtracker.BugTrackerExternalTool;
import com.dralevel.ta.model.externaltool.BugTrackerExternalToolType;
import com.dralevel.ta.result.model.KnownBugInfo;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The known bugs of a result whose this-run status the bug tracker's filter selects. */
public class BugTrackerResultServiceTest {

    /**
     * Two bugs sit under one test module. b-7 has this-run status "Still failing" and three marked
     * lines: two for TC2 and one for TC1 with inheritance="true". b-8 has status "Passed". b-7's
     * id carries a tracker name in parentheses after the key.
     */
    static final String RESULT = "<Rslt xmlns=\"http://velravex.com/result/schemas\" id=\"R1\" name=\"Login\" outcm=\"failed\" taVer=\"1.0\" totLn=\"12\">"
            + "<TSSum rsltId=\"R1\"><TMSum entID=\"tm-login\" outcm=\"failed\"><KBSum>"
            + "<Bug entID=\"b-7\" id=\"LOGIN-7 (Jira)\" sts=\"Open\" sum=\"lock-out too early\" tsRun=\"Still failing\" totIgnFails=\"2\">"
            + "<MkLn TCID=\"TC2\" ignFails=\"1\">8</MkLn><MkLn TCID=\"TC2\" ignFails=\"1\">9</MkLn>"
            + "<MkLn TCID=\"TC1\" ignFails=\"0\" inheritance=\"true\">3</MkLn></Bug>"
            + "<Bug entID=\"b-8\" id=\"LOGIN-8\" sts=\"Resolved\" sum=\"typo\" tsRun=\"Passed\" totIgnFails=\"0\"><MkLn TCID=\"TC1\" ignFails=\"0\">4</MkLn></Bug>"
            + "</KBSum></TMSum></TSSum></Rslt>";

    @Test
    public void onlyBugsWithAFilteredThisRunStatusAreGivenWithTheirOwnMarkedTestCases() throws Throwable {
        XML_Result result;
        // The reader closes at the end of the try block, so the model must be fully built inside
        // it before it is used below.
        try (TAXMLStreamReader reader = ServiceFactory.instance().get(ResultSourceProvider.class)
                .createReader(new ByteArrayInputStream(RESULT.getBytes(StandardCharsets.UTF_8)))) {
            result = ServiceFactory.instance().get(ResultParser.class).parseSourceToModel(XML_Result.class, reader,
                    Collections.<String>emptyList());
        }
        BugTrackerExternalTool tracker = new BugTrackerExternalTool(BugTrackerExternalToolType.BUG_TRACKER_JIRA);
        // "Still failing" matches b-7, but b-8's "Passed" is in neither entry, so b-8 must be left
        // out.
        tracker.setListThisRunStatusFilter(Arrays.asList("Still failing", "Failed"));

        List<KnownBugInfo> bugs = BugTrackerResultService.getKnownBugs(result, tracker);

        assertEquals(1, bugs.size());
        assertEquals("b-7", bugs.get(0).getBugEntityId());
        // The external source is expected to be the text in parentheses in b-7's id, not a field
        // of its own.
        assertEquals("Jira", bugs.get(0).getExternalSource());
        // TC2 appears once even though two lines mark it. TC1 is marked only through an
        // inheritance line and is left out, so the list holds the distinct test cases of the bug's
        // own marks.
        assertEquals(Arrays.asList("TC2"), bugs.get(0).getLstMarkedTestCases());

        // An empty filter selects no bug at all, rather than letting every bug through.
        tracker.setListThisRunStatusFilter(Collections.<String>emptyList());
        assertEquals(0, BugTrackerResultService.getKnownBugs(result, tracker).size());
    }
}
