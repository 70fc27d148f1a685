/*
 * Assembles a full action-definition script: a title row with the action name, a blank line, an
 * argument table, another blank line, and then each action's rows. Argument rows come from
 * ArgumentDefinition.getScript, and action rows come from ActionDefinition.getScript with headers
 * requested.
 */
package com.dralevel.ta.common.model.actions;

import java.util.List;

public class ActionScriptGenerator {

	public ActionScriptGenerator() {
	}

	public static String generateScript(String actionName, 
			List<ArgumentDefinition> argmentDefitions, 
			List<ActionDefinition> actionDefinitions) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("ACTION DEFINITION\t");
		//for action, only 1 row
		sbf.append(actionName);
		sbf.append('\n');
		
		//for argument
		sbf.append("\n");
		generateArgumentScript(sbf, argmentDefitions);
		//for actions
		sbf.append("\n");
		generateActionScript(sbf, actionDefinitions);
		
		return sbf.toString();
	}
	
	private static void generateArgumentScript(StringBuffer sbf, List<ArgumentDefinition> argmentDefitions) {
		// No arguments means no table at all, not even its header row.
		if (argmentDefitions == null || argmentDefitions.size() == 0) {
			return;
		}
		
		sbf.append("\t");
		sbf.append("name");
		sbf.append("\t");
		sbf.append("default value");
		sbf.append("\t");
		sbf.append("description");
		sbf.append("\t");
		sbf.append("type");
		sbf.append("\t");
		sbf.append("modifier");
		sbf.append("\n");
		
		for (ArgumentDefinition arg : argmentDefitions) {
			sbf.append(arg.getScript());
			sbf.append("\n");
		}
	}
	
	private static void generateActionScript(StringBuffer sbf, List<ActionDefinition> actionDefinitions) {
		for (ActionDefinition actionDef : actionDefinitions) {
			
			// An action that shares a group header gets no blank separator, and its getScript
			// omits the header, so it continues the block above.
			if ( !actionDef.isUseGroupHeader() ) {
				sbf.append("\n");
			}
			sbf.append(actionDef.getScript(true));
		}
	}
}
