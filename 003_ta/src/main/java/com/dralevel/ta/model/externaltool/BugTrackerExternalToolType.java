/*
 * Lists bug tracker kinds, each with a display name. fromString matches that name ignoring case
 * and returns null for unknown or null input.
 */
package com.dralevel.ta.model.externaltool;

public enum BugTrackerExternalToolType
{
	BUG_TRACKER_JIRA("Jira");
	
	private String value;
	
	private BugTrackerExternalToolType(String value)
	{
		this.value = value;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public static BugTrackerExternalToolType fromString(String data)
	{
		for (BugTrackerExternalToolType type : BugTrackerExternalToolType.values())
		{
			if (type.getValue().equalsIgnoreCase(data))
			{
				return type;
			}
		}
		return null;
	}
}
