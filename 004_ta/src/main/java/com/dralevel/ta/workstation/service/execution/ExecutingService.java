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
	 * Many parameters are Strings or booleans in a row, so the compiler cannot catch swapped
	 * arguments. Callers must pass them in exactly this declared order.
	 */
	public boolean execute(Project project, String rootDir, int executingMode,
			String controllerHost, String controllerPort, String clientHost,
			String clientPort, String debugState,
			Object[] selectedEntities, int timeout, String DebugModeSetting,
			Map<String, String> globalSettings,
			String uncompletedFilesPath, String TMServerType,
			String TMProjectId, String TMUsername, String TMPassword,
			String TMLevel, String TMParentFolder,
			ExecutionUploadToExtenalToolInfo tmInfo,
			String RQObjectId, String RQParentId,
			boolean isUpdateVariableToTM, boolean isUpdateVariableToRQ,
			boolean stopAllTestLists, boolean allowSingleTestListStop,
			String runLogPath, boolean manualDebuggerExecuteApp,
			boolean noQualityCenterTestCase, int tcRunOrData,
			boolean applyRemoteExecution, long minTimeout,
			ExecutionPrerunSettings prerunSettings, Object[] allTestCase,
			boolean isRestartMode, boolean isRepairMode,
			String repairLogPath, String debugFinderLogPath,
			boolean manualDebuggerUploadTMSetting,
			boolean manualDebuggerUploadTMDebugFinderSetting, String environmentValue);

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
