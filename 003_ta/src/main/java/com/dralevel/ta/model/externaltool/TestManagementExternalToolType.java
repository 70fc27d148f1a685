/*
 * Lists test management tool kinds, each tied to a display name. fromString maps a name back to
 * its constant ignoring case, e.g. "team foundation server" gives TFS, and returns null for an
 * unknown or null name.
 */
package com.dralevel.ta.model.externaltool;

/**
 *
 *         This class represents type of Test Management.
 */
public enum TestManagementExternalToolType
{
	ZEPHYR("Zephyr"),
	TFS("Team Foundation Server"),
	QC("Quality Center");
	
	private String value;
	
	private TestManagementExternalToolType(String value)
	{
		this.value = value;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public static TestManagementExternalToolType fromString(String data)
	{
		for (TestManagementExternalToolType type : TestManagementExternalToolType.values())
		{
			if (type.getValue().equalsIgnoreCase(data))
			{
				return type;
			}
		}
		return null;
	}
}
