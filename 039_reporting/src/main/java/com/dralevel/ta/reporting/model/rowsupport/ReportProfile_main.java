package com.dralevel.ta.reporting.model.rowsupport;

import com.dralevel.ta.core.utils.CollectionUtils;
import com.dralevel.ta.core.utils.parser.ActionLine;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class describes a profile (display options) for a report type. The display options include
 * <ul>
 *     <li>the display name of the report</li>
 *     <li>the underlying entity type of the report</li>
 *     <li>the names of the node types (i.e. the entity types) for which this report can be displayed</li>
 *     <li>the fields that are displayed for the report</li>
 * </ul>
 */
public class ReportProfile_main {

    // display name of the report

    private String      displayName;

    // the entity type underlying the report

    private String      entityTypeName;
    private String      nameField;

    // names of the nodes for which the report may be displayed

    private Set<String> availableFor = new HashSet <String> ();

    // Display options: What fields shall be displayed in the report?

    private List<String>
                        systemVisibleFields = new ArrayList<String> ();
    private List<String>
                        userVisibleFields = new ArrayList<String> ();
    private Map<String, String>
                        userFields = new HashMap <String, String> ();

    // subordinate sub reports

    private Map<String, ReportProfile_sub>
                        subReports = new HashMap <String, ReportProfile_sub> ();

    /**
     * Argument positions in a "main report" action line. Exactly VISIBLE_FIELDS + 1 = 5 arguments
     * are required. Position 0 is not read here.
     */
    public static final int DISPLAY_NAME   = 1;
    public static final int ENTITY         = 2;
    public static final int AVAILABLE_FOR  = 3;
    public static final int VISIBLE_FIELDS = 4;



    public ReportProfile_main (String displayName, String entityTypeName) {
        this.displayName    = displayName;
        this.entityTypeName = entityTypeName;
    }



    /**
     * On a null or wrongly sized line, displayName and entityTypeName stay null. ReportProfiles
     * drops profiles whose entity type is null.
     */
    public ReportProfile_main (ActionLine al) {
        if (al == null)
            return;
        if (al.getArgumentCount() != (VISIBLE_FIELDS + 1)) {
            LoggerUtils.getLogger("ReportProfile_main").error("invalid action line: " + al.toString(), "creating main report profile");
            return;
        }

        displayName    = al.getArgument(DISPLAY_NAME);
        entityTypeName = al.getArgument(ENTITY);

        availableFor .addAll(CollectionUtils.toList(al.getArgument(AVAILABLE_FOR)));

        // Replaces the initial empty list instead of adding to it.
        systemVisibleFields = CollectionUtils.toList(al.getArgument(VISIBLE_FIELDS));
    }



    public boolean qualifiesFor (String typeName) {
        return availableFor.contains(typeName);
    }



    /**
     * Present a new sub report established from an action line to the main report.
     * @param dict      Action line with data about the sub report
     * @return          <code>true</code>:  Sub report was added. <code>false</code>:  otherwise
     */

    public boolean addSubReport (ActionLine dict, ReportProfile_main relatedReport) {
        // A wrongly sized line gives a sub profile with a null display name, which is rejected. A
        // later sub report with the same display name replaces the earlier one.
        ReportProfile_sub subReport = new ReportProfile_sub (dict, this, relatedReport);
        if (subReport.getDisplayName() == null)
            return false;

        subReports.put(subReport.getDisplayName(), subReport);
        return true;
    }



    /**
     * The getters below return the profile's own collections, so a caller's changes alter the
     * profile.
     */
    public Map<String, ReportProfile_sub> getSubReports() {
        return subReports;
    }



    /**
     * Builds a new list on each call, with system fields first and then user fields. With 3 system
     * and 2 user fields, the user fields are at indexes 3 and 4.
     */
    public List<String> getVisibleFields () {
        return getAllFields();
    }



    public List<String> getUserVisibleFields () {
        return userVisibleFields;
    }



    public Map<String, String> getUserFields () {
        return userFields;
    }



    public Set<String> getAvailableFor() {
        return availableFor;
    }



    /**
     * Return a subordinate sub report for the main report.
     * @param name      Display name of the sub report
     * @return          The sub report. <code>null</code> if it cannot be found
     */

    public ReportProfile_sub needSubReport (String name) {
        ReportProfile_sub result = subReports.get(name);
        if (result == null) {
            LoggerUtils.getLogger("ReportProfile_main").error("no subreport '" + name + "' for report '" + entityTypeName + "'", "getting subreport");
        }
        return result;    
    }



    /**
     * Tries an exact, case-sensitive match first. Otherwise it looks up the lower-cased name in
     * userFields and searches for the lower-cased mapped name. Returns -1 when neither matches.
     */
    public int fieldIndex (String fieldName) {

        List<String> visibleFields = getAllFields();
        int          result = visibleFields.indexOf(fieldName);
        if (result < 0) {
            String   name   = userFields.get(fieldName.toLowerCase());
            if (name != null)
                result      = visibleFields.indexOf(name.toLowerCase());
        }
        return result;
    }



    public boolean hasField (String fieldName) {
        return (fieldIndex(fieldName) >= 0);
    }



    public int fieldIndexOfName () {
        if (nameField == null)
            return -1;
        return fieldIndex(nameField);
    }



    /**
     * Indexes follow getAllFields; out-of-range numbers give null.
     */
    public String getFieldName (int number) {
        List<String> visibleFields = getAllFields();
        if (number >= 0  &&  number < visibleFields.size())
            return visibleFields.get(number);
        else
            return null;
    }



    public String getDisplayName () {
        return displayName;
    }



    public String getEntityTypeName () {
        return entityTypeName;
    }



    public String getNameField () {
        return nameField;
    }



    /**
     * Keeps the caller's list and map themselves, not copies.
     */
    public void updateUserVisibleFields(List<String> userVisibleFields, Map<String, String> userFields) {
        this.userVisibleFields = userVisibleFields;
        this.userFields = userFields;
    }



    private List<String> getAllFields() {
        List<String> visibleFields = new ArrayList<String>();
        visibleFields.addAll(systemVisibleFields);
        visibleFields.addAll(userVisibleFields);
        return visibleFields;
    }
}
