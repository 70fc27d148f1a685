package com.dralevel.ta.reporting.model.rowsupport;

import com.dralevel.ta.core.utils.parser.ActionLine;
import com.dralevel.ta.logging.LoggerUtils;

/**
 * Class {@link ReportProfile_sub} describes a profile for a dependent report,
 * i.e. a report that is based on another report (master report). The link
 * between them is established via dependence of the entities that underlie
 * the report. The dependence is stored in an action line in the startup file.
 */
public class ReportProfile_sub {

    // the displayed name of the report

    String              displayName;

    // the report on which the report depends

    ReportProfile_main  masterReport;

    // the referenced report

    ReportProfile_main  relatedReport;

    // the list of subreport steps that comprises the query for the report

    SubReportStep[]     subReportSteps;

    // the entity type that underlies the report
    String              entityType;


    /**
     * Argument positions in a "sub report" action line; exactly QUERY + 1 = 5 arguments are
     * required. ReportProfiles reads positions 2 and 3 to find the main and related reports; this
     * class does not read them.
     */
    public static final int DISPLAY_NAME       = 1;
    public static final int OWNERS_DISPLAY_NAME= 2;
    public static final int RELATED_DISPLAY_NAME = 3;
    public static final int QUERY              = 4;

    public ReportProfile_sub (ActionLine al, ReportProfile_main m, ReportProfile_main r) {
        if   (al == null)
            return;
        // The null display name tells addSubReport to reject this profile. masterReport,
        // relatedReport and subReportSteps also stay null.
        if (al.getArgumentCount() != (QUERY + 1)) {
            LoggerUtils.getLogger("ReportProfile_sub").error("invalid action line: " + al.toString(), "creating sub report profile");
            displayName     = null;
            return;
        }
        displayName     = al.getArgument(DISPLAY_NAME);
        masterReport    = m;
        relatedReport   = r;

        String      query     = al.getArgument(QUERY);
        // Each ";"-separated part becomes one step, kept in order. A trailing ";" adds no step,
        // but an empty query still yields one step built from "".
        String[]    steps     = query .split (";");
        subReportSteps        = new SubReportStep [steps.length];
        int         i         = 0;

        for (String step : steps) {
            SubReportStep subReportStep = new SubReportStep (step);
            subReportSteps   [i++]     = subReportStep;
        }
    }


    /**
     * @return The display name of the sub report
     */

    public String getDisplayName() {
        return displayName;
    }
    
    /**
     * Set the dislay name of the sub report
     */
    public void setDisplayName(String name) {
        displayName = name;
    }




    /**
     * @return The entity type underlying the sub report
     */

    public String getEntityType () {
        return entityType;
    }



    public SubReportStep[] getSubReportSteps () {
        return subReportSteps;
    }



    public ReportProfile_main getRelatedReport () {
        return relatedReport;
    }
}
