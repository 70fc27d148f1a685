/*
 * Describes one action step: its name, a type code (normal, comment or conditional keyword), an
 * ordered argument list, and whether it shares a group header. getScript renders it as
 * tab-separated text. That text is an optional header row of argument names after a leading tab,
 * then a row with the name and the argument values.
 */
package com.dralevel.ta.common.model.actions;

import java.util.ArrayList;
import java.util.List;

public class ActionDefinition {
	public static final int ACTION_TYPE_NORMAL = 0;
	public static final int ACTION_TYPE_COMMENT = 1;
	public static final int ACTION_TYPE_CONDITIONAL_KEYWORD = 2;
	
	String actionName;
	int actionType = ACTION_TYPE_NORMAL;
	
	List<ArgumentDefinition> arguments = new ArrayList<ArgumentDefinition>();
	boolean bUseGroupHeader = false;
	
	public ActionDefinition(String actionName) {
		this.actionName = actionName;
	}
	
	public String getName() {
		return this.actionName;
	}
	
	public void setType(int iType) {
		this.actionType = iType;
	}
	
	public int getType() {
		return this.actionType;
	}
	
	public boolean isNormalAction() {
		return (this.actionType == ACTION_TYPE_NORMAL);
	}
	
	public void setUseGroupHeader(boolean bValue) {
		bUseGroupHeader = bValue;
	}
	
	public boolean isUseGroupHeader() {
		return bUseGroupHeader;
	}
	
	public void addArgument(ArgumentDefinition argument) {
		arguments.add(argument);
	}
	
	public int getArgumentCount() {
		return arguments.size();
	}
	
	/**
	 * An out-of-range index returns null instead of throwing.
	 */
	public ArgumentDefinition getArgumentAt(int index) {
		if ((index < 0) || (index >= arguments.size())) {
			return null;
		}
		return arguments.get(index);
	}
	
	public String getScript(boolean bAddHeader) {
		String sResult = "";
		String sHeader = "\t";
		String sValue = getName() + "\t";
		for (ArgumentDefinition arg : arguments) {
			sHeader += arg.getName() + "\t";
			sValue += arg.getValue() + "\t";
		}
		// The header row is written only when it is requested, no group header is shared, and the
		// action is normal. For example, "open" with url="a" and wait="5" gives
		// "\turl\twait\t\nopen\ta\t5\t\n", where each row ends in a tab.
		if (bAddHeader && (!bUseGroupHeader && isNormalAction())) {
			sResult = sHeader + "\n";
		}
		sResult += sValue + "\n";

		return sResult;
	}
}
