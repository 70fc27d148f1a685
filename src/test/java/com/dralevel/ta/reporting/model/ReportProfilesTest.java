/*
 * Loads the standard report profiles and checks one main report and one of its sub-reports. The
 * Test Module entity maps to the "Test modules" report, with name as field 0. Its "Results of test
 * modules" sub-report reaches result entities through a first step that is a master step of
 * relation type "result of".
 */
package com.dralevel.ta.reporting.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.reporting.model.rowsupport.ReportProfile_main;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfile_sub;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfiles;

import org.junit.Test;

public class ReportProfilesTest {

    @Test
    public void theStandardReportProfilesLoad() {
        ReportProfiles profiles = new ReportProfiles();

        ReportProfile_main modules = profiles.getMainReportFromEntityName("Test Module");
        assertNotNull(modules);
        assertEquals("Test modules", modules.getDisplayName());
        assertEquals(0, modules.fieldIndex("name"));
        // The available reports are still found when the key has spaces around it.
        assertTrue(profiles.getAvailableReport(" Project ").contains("Results"));

        ReportProfile_sub results = modules.needSubReport("Results of test modules");
        assertEquals("result", results.getRelatedReport().getEntityTypeName());
        assertTrue(results.getSubReportSteps()[0].isMaster());
        assertEquals("result of", results.getSubReportSteps()[0].getRelationType());
    }
}
