package com.dralevel.ta.workstation.service.execution;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.service.Reference;
import com.dralevel.ta.execution.model.ExecutionPrerunSettings;
import com.dralevel.ta.execution.model.ExecutionUploadToExtenalToolInfo;

import java.util.Map;

/**
 * Execution entry point looked up as a Reference. Besides starting a run, implementations report
 * whether remote execution and device execution are enabled.
 */
public interface ExecutingService extends Reference {

	/**
	 * Sends one run to one controller (ExecuteDialog calls it once per selected controller).
	 * Many parameters are Strings or booleans in a row, so the compiler cannot catch swapped
	 * arguments. Callers must pass them in exactly this declared order. Returns whether the
	 * controller accepted the run.
	 */
	public boolean execute(Project project, String controllerHost, int controllerPort, String runName,
			String variations, String runRemarks, String executingMode, String breakpoints,
			String[] runModules, int delayTime, String linkVersions, Map<String, String> userDefinedFields,
			String modeIntegration, String xUnitPath, String uploadResultToRepoPath,
			String uploadResultConditions, String selectedNode, String htmlPath, String xmlDetailPath,
			ExecutionUploadToExtenalToolInfo uploadET, String tfsAttachmentConditions, String unused,
			boolean screenRecording, boolean screenRecordingPassed, boolean screenRecordingFailed,
			boolean screenRecordingWarning, String numberOfKeptInteraction, boolean uploadScreenShoot,
			boolean uploadCheckPictureScreenShoot, int exportScreenshotMode, boolean timeTravelingMode,
			long timeTravelingRevision, ExecutionPrerunSettings prerunSettings, String[] unselectedModules,
			boolean includeAllSubResults, boolean createFolderStructure, String htmlXslPath,
			String taresultPath, boolean taresultIncludeSubResults, boolean taresultIncludeScreenshots,
			String tfsXslPath);

	/**
	 * Generates the test management run name for the selected entities.
	 * @param selectedEntities
	 * @param isRestartMode
	 * @param isRepairMode
	 * @return the run name
	 */
	public String generateTMRunName(Object[] selectedEntities, boolean isRestartMode, boolean isRepairMode);

	/**
	 * @return whether the UseRemoteExecution option is enabled
	 */
	public boolean isUseRemoteExecution();
	
	/**
	 * @return the isUseDeviceExecution
	 */
	public boolean isUseDeviceExecution();
}
