/*
 * Enum of filter keys for time-travel queries, each carrying a display label read from resource
 * bundles when the enum is first loaded. The label serves both as toString and getValue, and
 * convertFromString maps a label back to its constant.
 */
package com.dralevel.ta.model.timetraveling;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.model.resource.CoreModelResource;

import java.util.EnumSet;

public enum FilterType
{
    USER_PROJECT_IDS(CoreModelResource.getInstance().getString("USER_PROJECT_IDS")),
    PROJECT_ID(CoreModelResource.getInstance().getString("PROJECT_ID")),
    LIMIT(CoreModelResource.getInstance().getString("LIMIT")),

    TIMESTAMP(Resource.getString("HEADER_TIMESTAMP")),
    PROJECT_NAME(CoreModelResource.getInstance().getString("PROJECT")),
    ASSIGNED_VERSION(Resource.getString("CAPTION_TBL_ASSIGNEDVERSION")),
    ENTITY_TYPE(Resource.getString("COLUMN_TYPE")),
    ENTITY_NAME(Resource.getString("CAPTION_NAME")),
    ENTITY_ID(CoreModelResource.getInstance().getString("ENTITY_ID")),
    UPDATED_BY(CoreModelResource.getInstance().getString("UPDATED_BY")),
    COMMENT(Resource.getString("CAPTION_COMMENT")),
    LASTED_INDEX(CoreModelResource.getInstance().getString("LASTED_INDEX"));

    /**
     * Set once in the constructor, so it keeps the text returned by the resource lookup at class
     * initialisation.
     */
    private String value;

    private FilterType(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return this.value;
    }

    public String getValue()
    {
        return this.value;
    }

    /**
     * Convert a string to the enum type by string value
     * 
     * @param name String
     * @return FilterType the enum type
     */
    public static FilterType convertFromString(String name)
    {
        // Exact, case-sensitive match on the loaded label, not on the constant name; returns null
        // when nothing matches or name is null, and the first constant in declaration order wins
        // if two labels resolve to the same text.
        FilterType result = null;

        for (FilterType filterType : values())
        {
            if (filterType.getValue().equals(name))
            {
                result = filterType;
                break;
            }
        }

        return result;
    }
    
    public static boolean contains(FilterType value)
    {
        // Every non-null FilterType is in allOf, so this returns false only for null.
        return EnumSet.allOf(FilterType.class).contains(value);
    }    
}
