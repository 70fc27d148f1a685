/*
 * Exercises FilterExpression, which parses a filter text over report fields into a tab-separated
 * postfix string, and RowCondition, whose settings string parses back into equal conditions. On an
 * error, parse returns null and leaves the message and a zero-based position on the filter for
 * getErrorMessage and getErrorPos.
 */
package com.dralevel.ta.reporting.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.SimpleABT;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.core.model.entities.impl.ServerImpl;
import com.dralevel.ta.reporting.model.rowsupport.FieldCondition;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfile_main;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfiles;
import com.dralevel.ta.reporting.model.rowsupport.RowCondition;

import org.junit.Test;

public class FilterExpressionTest {

    private final Server server = new ServerImpl(SimpleABT.getInstance());
    private final ReportProfile_main results = new ReportProfiles().getMainReportFromDisplayName("Results");
    private final ReportProfile_main modules = new ReportProfiles().getMainReportFromDisplayName("Test modules");

    @Test
    public void aFilterParsesAndItsSettingsWriteBack() {
        FilterExpression filter = new FilterExpression(new Field(server, "run owner"), results, modules);
        String text = "failed > 0 and (run owner = \"ann\" or not main.status ~ \"draft\")";

        // Operands come before their operator, and "or" and "and" come last, so the bracketed "or"
        // is applied before the outer "and". Fields get a leading apostrophe, numbers a leading #,
        // and quoted texts a leading double quote. "failed" becomes the field key "run fail", and
        // main.status becomes ^status.
        assertEquals("'run fail\t#0\tgt\t'run owner\t\"ann\teq\t^status\tnot\t\"draft\tlike\tor\tand",
                filter.parse(text));

        RowCondition settings = new RowCondition();
        settings.addFieldCondition(new FieldCondition("name", "Name", true, 0, false, false, false, true, false, "", ""));
        // The second condition carries the filter text, so the round trip checks that a text with
        // spaces, brackets and quotes survives toString and parseSettings.
        settings.addFieldCondition(new FieldCondition("run fail", "Failed", true, 1, true, false, true, false, true, text, ""));
        RowCondition back = new RowCondition();
        back.parseSettings(settings.toString());
        assertEquals(settings.asString(), back.asString());
        assertEquals(text, back.getFieldCondition("run fail").getFilterText());
        // Looking up "RUN FAIL" finds index 1, so getFieldIndex matches field names regardless of
        // case.
        assertEquals(1, back.getFieldIndex("RUN FAIL"));
    }

    @Test
    public void aFilterWithUnbalancedBracketsGivesItsParseError() {
        FilterExpression filter = new FilterExpression(new Field(server, "name"), results, results);

        // The opening bracket is never closed, so parse returns null and the message names the
        // missing ')'.
        assertNull(filter.parse("(run pass > 3 or run fail = 0"));
        assertTrue(filter.getErrorMessage(), filter.getErrorMessage().contains("')'"));
        assertNull(filter.parse("run pass > 3)"));
        // In "run pass > 3)" the stray ')' is the thirteenth character, so the reported position
        // 12 counts from zero.
        assertEquals(12, filter.getErrorPos());
    }

    @Test
    public void anUnknownFieldIsRefused() {
        FilterExpression filter = new FilterExpression(new Field(server, "name"), results, results);

        // 'colour' is no field of the report, so parse refuses it and the message names it.
        assertNull(filter.parse("'colour' = \"red\""));
        assertTrue(filter.getErrorMessage(), filter.getErrorMessage().contains("colour"));
    }

    @Test
    public void aNumberAfterATimeZoneFieldComparedWithAnotherFieldStaysANumber() {
        FilterExpression filter = new FilterExpression(new Field(server, "name"), results, results);

        // Quoted and unquoted field names give the same postfix, and in both forms the 0 in the
        // second comparison stays the number #0.
        assertEquals("'run date\t'run owner\teq\t'run fail\t#0\tgt\tand",
                filter.parse("'run date' = 'run owner' and run fail > 0"));
        assertEquals("'run date\t'run owner\teq\t'run fail\t#0\tgt\tand",
                filter.parse("run date = run owner and run fail > 0"));
    }
}
