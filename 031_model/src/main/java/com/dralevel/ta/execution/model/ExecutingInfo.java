package com.dralevel.ta.execution.model;

import com.dralevel.ta.core.utils.DesiredCapabilitiesUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Executing Info
 */
public class ExecutingInfo implements Serializable{
	
	private static final long serialVersionUID = 4764361661780741255L;
	
	/**
	 * The executing mode.
	 */
	private String executingMode = "";
	
	/**
	 * Id of the Client resource of the test node to be executed.
	 */
	private String selectedNode = "";
	
	/**
	 * List of Ids of the modules to be executed.
	 */
	private String selectModuleNames = "";
	
	/**
	 * the executing time.
	 */
	private String executingtime = "";
	
	/**
	 * The remark of this execution.
	 */
	private String runRemarks = "";
	
	/**
	 * The checkout files list.
	 */
	private String checkOutFilesListString = "";
	
	/**
	 * Id of the breakpoint.
	 */
	private String breakpoints = "";
	
	/**
	 * This is null by default, unlike the string fields, so callers must check for null before
	 * iterating.
	 */
	private List<File> checkOutFilesList = null;

	/**
	 * User defined fields
	 */
	private Map<String, String> userDefinedFields = new HashMap<String, String>();
	
	/**
	 * Prerun setting for multi-selected test node;
	 */
	private ExecutionPrerunSettings executionPrerunSettings = new ExecutionPrerunSettings();
	
	/**
	 * There is no setter for this field. Only the four-argument constructor sets it, and it is
	 * read through getUnselectTestModule.
	 */
	private String unSelectModuleNames = "";
	/**
	 * All string fields keep their "" defaults here.
	 */
	public ExecutingInfo() {
		
	}
	
	/**
	 * @param executingMode
	 * @param selectedNode
	 * @param selectModuleNames
	 * @param unSelectModuleNames
	 */
	public ExecutingInfo(String executingMode, String selectedNode, String selectModuleNames, String unSelectModuleNames) {
		this.executingMode = executingMode;
		// Only this constructor passes the node through processDesiredCapabilitiesFile.
		// setSelectedNode stores the raw value, so the two paths can produce different values for
		// the same input.
		this.selectedNode = DesiredCapabilitiesUtils.processDesiredCapabilitiesFile(selectedNode);
		this.selectModuleNames = selectModuleNames;
		this.unSelectModuleNames = unSelectModuleNames;
	}



	/**
	 * @return the selectedNode
	 */
	public String getSelectedNode() {
		return selectedNode;
	}

	/**
	 * @param selectedNode the selectedNode to set
	 */
	public void setSelectedNode(String selectedNode) {
		this.selectedNode = selectedNode;
	}
	
	
	/**
	 * @return the moduleNames
	 */
	public String getModuleNames() {
		// getModuleNames and setModuleNames both work on the selectModuleNames field.
		return selectModuleNames;
	}

	/**
	 * @param moduleNames the moduleNames to set
	 */
	public void setModuleNames(String moduleNames) {
		this.selectModuleNames = moduleNames;
	}
	
	/**
	 * @return the runRemarks
	 */
	public String getRunRemarks() {
		return runRemarks;
	}
	
	/**
	 * @param runRemarks the runRemarks to set
	 */
	public void setRunRemarks(String runRemarks) {
		this.runRemarks = runRemarks;
	}

	
	/**
	 * @return the checkOutFilesListString
	 */
	public String getCheckOutFilesListString() {
		return checkOutFilesListString;
	}

	/**
	 * @param checkOutFilesListString the checkOutFilesListString to set
	 */
	public void setCheckOutFilesListString(String checkOutFilesListString) {
		this.checkOutFilesListString = checkOutFilesListString;
	}
	
	/**
	 * @return the userDefinedFields
	 */
	public Map<String, String> getUserDefinedFields() {
		return userDefinedFields;
	}

	/**
	 * @param userDefinedFields the userDefinedFields to set
	 */
	public void setUserDefinedFields(Map<String, String> userDefinedFields) {
		this.userDefinedFields = userDefinedFields;
	}
	
	/**
	 * @return the breakpoints
	 */
	public String getBreakpoints() {
		return breakpoints;
	}

	/**
	 * @param breakpoints the breakpoints to set
	 */
	public void setBreakpoints(String breakpoints) {
		this.breakpoints = breakpoints;
	}
	
	/**
	 * @return the executingMode
	 */
	public String getExecutingMode() {
		return executingMode;
	}

	/**
	 * @param executingMode the executingMode to set
	 */
	public void setExecutingMode(String executingMode) {
		this.executingMode = executingMode;
	}

	/**
	 * @return the executingtime
	 */
	public String getExecutingtime() {
		return executingtime;
	}

	/**
	 * @param executingtime the executingtime to set
	 */
	public void setExecutingtime(String executingtime) {
		this.executingtime = executingtime;
	}

	/**
	 * @return the checkOutFilesList
	 */
	public List<File> getCheckOutFilesList() {
		return checkOutFilesList;
	}

	/**
	 * @param checkOutFilesList the checkOutFilesList to set
	 */
	public void setCheckOutFilesList(List<File> checkOutFilesList) {
		this.checkOutFilesList = checkOutFilesList;
	}
	
	public ExecutionPrerunSettings getExecutionPrerunSettings() {
		return executionPrerunSettings;
	}

	public void setExecutionPrerunSettings(ExecutionPrerunSettings executionPrerunSettings) {
		this.executionPrerunSettings = executionPrerunSettings;
	}
	
	@Override
	public String toString() {
		// The output leaves out userDefinedFields, checkOutFilesList, the prerun settings and the
		// unselected module names.
		return "ExecutingInfo [executingMode=" + executingMode
				+ ", selectedNode=" + selectedNode + ", moduleNames="
				+ selectModuleNames + ", executingtime=" + executingtime + ", runRemarks="
				+ runRemarks +  ", checkOutFilesListString=" + checkOutFilesListString + ", breakpoints=" + breakpoints + "]";
	}

	public String getUnselectTestModule() {
		return this.unSelectModuleNames;
	}
}
