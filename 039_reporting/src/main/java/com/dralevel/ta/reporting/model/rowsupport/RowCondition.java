/*
 * Holds an ordered list of field conditions that describe the columns of a report row, and answers
 * questions about them: which are shown, grouped or at which key level. The list can be filled one
 * entry at a time with addFieldCondition, rebuilt from newline-separated text with parseSettings,
 * or taken from a static default chosen by an entity type name through getDefaultRowCondition.
 * Order matters throughout: asString joins entries in list order, isEqualTo compares those
 * strings, and getFieldIndex reports positions. sortByKeyLevel is the one method that reorders
 * entries.
 */
package com.dralevel.ta.reporting.model.rowsupport;

import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RowCondition
{
    /**
     * Returned by hasStats; no method in this class assigns it, so it stays false unless set from
     * outside.
     */
    protected boolean anyStats = false;
    /**
     * Order of entries is significant because asString, getFieldIndex and getFieldCondition(int)
     * all depend on it.
     */
    protected List< FieldCondition > fieldConditions = new ArrayList< FieldCondition >();

    public RowCondition()
    {
        super();
    }

    /**
     * Joins each entry's own string form with tab characters in list order, for example "a" and
     * "b" give "a\tb". An empty list gives "".
     */
    public String asString()
    {
        if ( !isValid() )
            return "";

        StringBuffer result = null;
        for ( FieldCondition fieldCondition : fieldConditions )
        {
            if ( result == null ) {
                result = new StringBuffer();
            } else {
                result.append( '\t' );
            }
            result.append( fieldCondition.asString() );
        }
        if ( result == null ) {
        	return "";
        }
        result.trimToSize();
        return result.toString();
    }

    /**
     * An entry whose name exactly matches the new one's, case-sensitively, is replaced in place so
     * its position is kept. Otherwise the new entry is appended. getFieldCondition(String) matches
     * names ignoring case, so "Status" and "status" can both be stored here but only the first is
     * found by that lookup.
     */
    public void addFieldCondition( FieldCondition fieldCondition )
    {
        if ( !isValid() )
            return;

        boolean existedFieldCondition = false;
        for ( int i = 0; i < fieldConditions.size(); i++ )
        {
            FieldCondition temp = fieldConditions.get( i );
            if ( temp.getFieldName().equals( fieldCondition.getFieldName() ) )
            {
                fieldConditions.set( i, fieldCondition );
                existedFieldCondition = true;
                break;
            }
        }

        if ( !existedFieldCondition )
        {
            fieldConditions.add( fieldCondition );
        }
    }

    public void sortByKeyLevel()
    {
        if ( !isValid() )
            return;

        // Collections.sort is stable, so entries with equal key levels keep their current relative
        // order.
        Collections.sort( fieldConditions, new Comparator< FieldCondition >()
         {
            public int compare( FieldCondition o1 , FieldCondition o2 )
            {
                return Integer.compare( o1.getKeyLevel(), o2.getKeyLevel() );
            }
         } );
    }

    public List< FieldCondition > getFieldConditions()
    {
        return fieldConditions;
    }

    /**
     * Gives the trimmed, lower-cased names of shown entries in list order. The list is empty when
     * nothing is shown, and null only when isValid fails.
     */
    public List< String > getNamesVisibleFields()
    {
        if ( !isValid() )
            return null;

        List< String > result = new ArrayList<String>( fieldConditions.size() );

        for ( FieldCondition fieldCondition : fieldConditions )
        {
            if ( fieldCondition.isShown() )
                result.add( fieldCondition.getFieldName().trim().toLowerCase() );
        }
        return result;
    }

    /**
     * Counts entries that are shown or grouped; an entry that is both is counted once.
     */
    public int getVisibleColumn()
    {
        if ( !isValid() )
            return 0;

        int column = 0;
        for ( FieldCondition fieldCondition : fieldConditions )
        {
            if ( fieldCondition.isShown() || fieldCondition.isGroup() )
                column++;
        }
        return column;
    }

    /**
     * Equality is by asString, so the same conditions in a different order are not equal, and two
     * empty conditions are equal.
     */
    public boolean isEqualTo( RowCondition other )
    {
        if ( other == null )
            return false;

        return asString().equals( other.asString() );
    }

    /**
     * The result is the position among all entries, hidden ones included, not among visible ones.
     * For example, with [a hidden, b shown], "B" gives 1 and "a" gives -1. It is also -1 when no
     * name matches ignoring case. Only the first case-insensitive match is considered.
     */
    public int getFieldIndex( String name )
    {
        int res = 0;
        for ( FieldCondition fieldCondition : fieldConditions )
        {
            if ( fieldCondition.getFieldName().equalsIgnoreCase( name ) )
            {
                if ( fieldCondition.isShown() )
                    return res;
                return -1;
            }
            res++;
        }
        return -1;
    }

    /**
     * Returns the first entry whose name matches ignoring case, or null when none does.
     */
    public FieldCondition getFieldCondition( String name )
    {
        for ( FieldCondition fieldCondition : fieldConditions )
        {
            if ( fieldCondition.getFieldName().equalsIgnoreCase( name ) )
            {
                return fieldCondition;
            }
        }
        return null;
    }

    /**
     * A valid index returns that entry. Any other index logs an error with the list size and
     * returns null instead of throwing.
     */
    public FieldCondition getFieldCondition( int index )
    {
        if ( !isValid() )
            return null;

        if ( index >= 0 && index < fieldConditions.size() )
            return fieldConditions.get( index );

        LoggerUtils.getLogger( "RowCondition" ).error( "index out of bounds, list size is " + fieldConditions.size(),
            "getting field condition " + index );
        return null;
    }

    /**
     * Looks up the entry named "name" ignoring case and reports whether it is shown.
     */
    public boolean isNameShown()
    {
        return getFieldCondition( "name" ).isShown();
    }

    public boolean hasStats()
    {
        return anyStats;
    }

    /**
     * Starts from 0, so an empty list, or one with only negative key levels, gives 0.
     */
    public int maxLevel()
    {
        int max = 0;
        for ( FieldCondition f : fieldConditions )
        {
            max = Math.max( max, f.getKeyLevel() );
        }
        return max;
    }

    /**
     * Counts the grouped entries in the list.
     */
    public int maxNumberOfGroupedCondition()
    {
        int max = 0;
        for ( FieldCondition fieldCondition : fieldConditions )
        {
            if ( fieldCondition.isGroup() )
                max++;
        }
        return max;
    }

    /**
     * Only checks that the list exists; the guards in other methods depend on this.
     */
    public boolean isValid()
    {
        return ((fieldConditions != null));
    }

    public void clear()
    {
        fieldConditions.clear();
    }

    /**
     * Writes one entry per line, each followed by "\n". String.split drops trailing empty strings,
     * so parseSettings on this output yields one entry per line again.
     */
    public String toString()
    {
        String sRet = "";
        for ( FieldCondition field : fieldConditions )
        {
            sRet += field.asString() + "\n";
        }
        return sRet;
    }

    /**
     * Null or blank text leaves the current entries untouched. Any other text first clears the
     * list and then turns each "\n"-separated line into an entry. Unlike addFieldCondition,
     * duplicate names are not merged here.
     */
    public void parseSettings(String settingText)
    {
        if (settingText == null || settingText.trim().equals("")) {
            return;
        }

        this.fieldConditions.clear();

        String[] settingLines = settingText.split("\n");
        for (String settingLine : settingLines) {
            FieldCondition field = new FieldCondition(settingLine);
            this.fieldConditions.add(field);
        }
    }

    /**
     * Each factory below replaces this with a new instance and returns it, so objects handed out
     * earlier are not changed by later calls; the field only holds the most recent one.
     */
    static RowCondition defaultRowCondition = null;

    public static RowCondition getDefaultRowConditionForTestModule() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("run status", "Recent result", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("status", "Status", true,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }

    public static RowCondition getDefaultRowConditionForTestCase() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("title", "Title", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("run status", "Recent result", true,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }

    public static RowCondition getDefaultRowConditionForTestObjective() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("title", "Title", true,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }

    public static RowCondition getDefaultRowConditionForDataset() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("description", "Description", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("status", "Status", true,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }

    public static RowCondition getDefaultRowConditionForAction() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("description", "Description", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("status", "Status", true,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }

    public static RowCondition getDefaultRowConditionForArguments() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("location", "Location", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("default value", "Default Value", true,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }

    public static RowCondition getDefaultRowConditionForInterfaceEntities() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("description", "Description", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("status", "Status", true,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }

    public static RowCondition getDefaultRowConditionForInterfaceElements() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("taclass", "TA class", true,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }



    public static RowCondition getDefaultRowConditionForTestResult() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("location", "Location", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("result", "Result", true,
                1, false, true, false, true, false, "", ""));
        return defaultRowCondition;
    }

    public static RowCondition getDefaultRowConditionForTestCaseResult() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("result", "Result", true,
                1, false, true, false, true, false, "", ""));
        return defaultRowCondition;
    }

    public static RowCondition getDefaultRowConditionForUsers() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("email", "Email", true,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }

    public static RowCondition getDefaultRowConditionForTestStep() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("title", "Title", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("run status", "Recent result", true,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }

    /**
     * Reached through getDefaultRowCondition. Its last entry differs from every other default in
     * this class by passing false as the third constructor argument.
     */
    private static RowCondition getDefaultRowConditionForBug() {
        defaultRowCondition = new RowCondition();
        defaultRowCondition.addFieldCondition(new FieldCondition("bug entity summary", "Summary", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("description", "Description", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("external id", "Source", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("current status", "Current Status", true,
                0, false, false, false, false, false, "", ""));
        defaultRowCondition.addFieldCondition(new FieldCondition("bug lasted refresh", "Last update status", false,
                0, false, false, false, false, false, "", ""));
        return defaultRowCondition;
    }

    /**
     * Compares the given name, case-sensitively, with each entity type's name in turn and builds a
     * fresh default for the first match. An unknown or null name returns null. The types argument
     * must be non-null because its members are read before any comparison.
     */
    public static RowCondition getDefaultRowCondition(Types types, String type)
    {
        if (types.tTestModule.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForTestModule();
        } else if (types.tTestCase.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForTestCase();
        } else if (types.tTestObjective.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForTestObjective();
        } else if (types.tDataSet.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForDataset();
        } else if (types.tAction.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForAction();
        } else if (types.tArgument.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForArguments();
        } else if (types.tInterfaceEntity.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForInterfaceEntities();
        } else if (types.tInterfaceElement.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForInterfaceElements();
        } else if (types.tResult.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForTestResult();
        } else if (types.tTestCaseResult.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForTestCaseResult();
        } else if (types.tUser.getName().equals( type)) {
                    return RowCondition.getDefaultRowConditionForUsers();
        } else if (types.tTestStep.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForTestStep();
        } else if (types.tBugEntity.getName().equals( type)) {
            return RowCondition.getDefaultRowConditionForBug();
        }
        return null;
    }
}
