package com.dralevel.ta.reporting.model.rowsupport;

import com.dralevel.ta.core.utils.parser.ActionLine;
import com.dralevel.ta.core.utils.parser.ActionLineReader;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.reporting.profiles.ProfilesTemplate;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class keeps the display profiles for report types, and for associated sub reports.
 * At startup, the display profiles are loaded from the report profiles file.
 * The profiles determine the fields that shall be displayed in a report of a particular type
 * as well as in all its sub reports.
 */
public class ReportProfiles {

    // Main report types as keys

    Map<String, ReportProfile_main>
            mainReports = new HashMap<String, ReportProfile_main>();

    // Available main report types for each node type

    Map<String, List<String>>
            availReports = new HashMap<String, List<String>>();


    /**
     * Loads the bundled profile file found next to ProfilesTemplate. If the resource is missing,
     * the null stream makes this constructor throw. The result of intake is ignored.
     */
    public ReportProfiles() {
        intake(new BufferedReader(new InputStreamReader(
                ProfilesTemplate.class.getResourceAsStream("standard reports.dat"))));
    }


    /**
     * Intake all report profiles from a system file.
     *
     * @param inputFile the input file
     * @return <code>true</code>: profiles successfully taken over. <code>false</code>: error
     */

    private boolean intake(BufferedReader inputFile) {
        ActionLineReader input = new ActionLineReader(inputFile);
        if (!input.isValid())
            return false;

        String context = "intake of report profiles from";

        // Lines are handled in file order, so a "sub report" can only name main reports that
        // appear earlier. An unknown main or related report stops intake with false, and the
        // profiles read so far are kept.
        for (ActionLine dict; (dict = input.nextActionLine()) != null; ) {
            if (dict.getAction().equals("main report")) {
                ReportProfile_main newReport = new ReportProfile_main(dict);
                // A malformed main report line leaves a null entity type and is skipped. A
                // repeated display name replaces the earlier profile in mainReports.
                if (newReport.getEntityTypeName() != null){
                    mainReports.put(newReport.getDisplayName(), newReport);
                    this.parseAvailReport(newReport);
                }

            } else if (dict.getAction().equals("sub report")) {
                ReportProfile_main main = mainReports.get(dict.getArgument(2));
                if (main == null) {
                    LoggerUtils.getLogger("ReportProfiles").error("no main report: " + dict.getArgument(2), context);
                    return false;
                } // of no main report

                ReportProfile_main related = mainReports.get(dict.getArgument(3));
                if (related == null) {
                    LoggerUtils.getLogger("ReportProfiles").error("no related main report: " + dict.getArgument(3), context);
                    return false;
                } // of no related main report

                // The result is not checked, so a wrongly sized sub report line is dropped
                // silently.
                main.addSubReport(dict, related);
            } else {
                // Only unhandled actions starting with '#' are logged; every other unhandled
                // action is skipped without a message.
                if (dict.getAction() != null
                        && dict.getAction().length() > 0
                        && dict.getAction().charAt(0) == '#') {
                    LoggerUtils.getLogger("ReportProfiles").error("action not recognized: " + dict.getAction(), context);
                    continue;
                }

            }

        } // of iteration on action lines of file

        input.close();
        return true;
    }


    public ReportProfile_main getMainReportFromDisplayName(String sName) {
        // Display names match exactly and case-sensitively after trimming; a null name throws.
        ReportProfile_main result = mainReports.get(sName.trim());
        if (result == null)
            LoggerUtils.getLogger("ReportProfiles").error("no profile for '" + sName + "'", "getting main report profile");

        return result;
    }

    /**
     * Return report profile for a particular node type
     *
     * @param sName Name of the entity type as recognized by the data service
     * @return The profile. <code>null</code> if not profile found
     */
    public ReportProfile_main getMainReportFromEntityName(String sName) {
        // Linear, case-insensitive scan. HashMap order is unspecified, so if two profiles share an
        // entity type, either may be returned. Entity types here are never null because intake
        // skips such profiles.
        ReportProfile_main result = null;
        Collection<ReportProfile_main> mainReports =  this.mainReports.values();
        for (Iterator<ReportProfile_main> it = mainReports.iterator(); it.hasNext();) {
            ReportProfile_main profile = it.next();
            if (profile.getEntityTypeName().equalsIgnoreCase (sName)) {
                result = profile;
                break;
            }
        }
        return result;
    }


    /**
     * Return all master reports for a node type.
     *
     * @param nodeName Name of the node type
     * @return All master reports. {@code null} if none
     */
    public List<String> getAvailableReport(String nodeName) {
        List<String> lstAvailReports = null;

        // Trimmed and lower-cased the same way as the keys written by parseAvailReport. Returns
        // the stored list itself, or null.
        nodeName = nodeName.trim().toLowerCase();
        if (availReports.containsKey(nodeName)) {
            lstAvailReports = availReports.get(nodeName);
        }

        return lstAvailReports;
    }


    /**
     * Store the profile for a main report under each available node separately.
     *
     * @param main The report profile
     */
    private void parseAvailReport(ReportProfile_main main) {
        Set<String> availableFor = main.getAvailableFor();
        for (String avail : availableFor) {
            // Node keys are trimmed and lower-cased. Each display name is listed once per node, in
            // intake order.
            avail = avail.trim().toLowerCase();

            List<String> nodes = null;
            if (availReports.containsKey(avail)) {
                nodes = availReports.get(avail);
                availReports.remove(avail);
            } else {
                nodes = new ArrayList<String>();
            }
            if (!nodes.contains(main.getDisplayName())) {
                nodes.add(main.getDisplayName());
            }
            availReports.put(avail, nodes);
        }
    }


    public void updateUserDefinedFieldsToProfile(String entityTypeName, List<String> userVisibleFields, Map<String, String> userFields) {
        // Does nothing when no profile has this entity type.
        ReportProfile_main main = this.getMainReportFromEntityName(entityTypeName);
        if (main != null) {
            main.updateUserVisibleFields(userVisibleFields, userFields);
        }
    }


    public void clearAllUserDefinedFields() {
        Collection<ReportProfile_main> mainReports =  this.mainReports.values();
        for (Iterator<ReportProfile_main> it = mainReports.iterator(); it.hasNext();) {
            ReportProfile_main profile = it.next();
            // Gives each profile new empty collections; lists handed out earlier are no longer
            // linked to any profile.
            profile.updateUserVisibleFields(new ArrayList<String>(), new HashMap<String, String>());
        }
    }

}
