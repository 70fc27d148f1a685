/*
 * Keeps shared ExternalToolConfig objects in one eagerly created instance, in two
 * ConcurrentHashMaps: one keyed by tool type and one keyed by a UI name. A lookup with a null or
 * absent key returns a new default config that is not stored, so changes to it are lost unless it
 * is passed to putConfig or putUIConfig. updateConfig by type works only for a type already put,
 * and it writes into the stored object.
 */
package com.dralevel.ta.workstation.core.externaltool;

import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The singleton class is used to store {@link ExternalToolConfig} which might
 * be updated at runtime.
 * <p>
 * The class does not handle direct synchronization, it relies
 * on ConcurrentHashMap functions.
 *
 */
public class ExternalToolConfigManager {

	private static ExternalToolConfigManager instance = new ExternalToolConfigManager();

	private Map<TestManagementExternalToolType, ExternalToolConfig> etConfigs = new ConcurrentHashMap<>();

	/**
	 * Preventing Singleton object instantiation from outside
	 */
	private ExternalToolConfigManager() {
	}

	/**
	 * Return the eagerly created singleton instance
	 * 
	 * @return the singleton instance
	 */
	public static ExternalToolConfigManager getInstance() {

		return instance;
	}

	public ExternalToolConfig getConfig(TestManagementExternalToolType type) {
		if(type == null) {
			return new ExternalToolConfig();
		}
		
		// getOrDefault does not insert the fallback, so a later call for the same missing type
		// returns another fresh object.
		return etConfigs.getOrDefault(type, new ExternalToolConfig());
	}

	/**
	 * ConcurrentHashMap rejects null keys and values, so a null type or config throws
	 * NullPointerException here.
	 */
	public void putConfig(TestManagementExternalToolType type, ExternalToolConfig config) {
		etConfigs.put(type, config);
	}
	
	/**
	 * UI configs live apart from the per-type map and follow the same null and missing-key rules.
	 */
	private Map<String, ExternalToolConfig> etUIConfigs = new ConcurrentHashMap<>();
	
	public static final String ADO_MANUAL_UI_CONFIG_NAME = "manual";
	
	public void putUIConfig(String name, ExternalToolConfig config) {
		etUIConfigs.put(name, config);
	}
	
	public ExternalToolConfig getUIConfig(String name) {
		if(name == null) {
			return new ExternalToolConfig();
		}
		return etUIConfigs.getOrDefault(name, new ExternalToolConfig());
	}

	/**
	 * Returns false and changes nothing when type is null or was never put. data must be non-null
	 * because its getters are called.
	 */
	public boolean updateConfig(TestManagementExternalToolType type, ExternalToolConfig data) {

		boolean ok = false;

		if (type != null && etConfigs.containsKey(type)) {

			ExternalToolConfig current = etConfigs.get(type);
			// Copying into the existing object, rather than replacing the map entry, means
			// references obtained earlier from getConfig see the new values.
			updateConfig(current, data);
			ok = true;
		}

		return ok;
	}

	/**
	 * Copy configuration fields from data into current
	 * 
	 * @param current
	 * @param data
	 */
	void updateConfig(ExternalToolConfig current, ExternalToolConfig data) {

		current.setApplyCustomizedXSLT(data.isApplyCustomizedXSLT());
		current.setAutoUploadResult(data.isAutoUploadResult());
		current.setAutoUploadResultPath(data.getAutoUploadResultPath());
		current.setAutoZipForAttachingResult(data.isAutoZipForAttachingResult());
		current.setAutoZipForSubmittingBug(data.isAutoZipForSubmittingBug());
		current.setAutoZipSizeForAttachingResult(data.getAutoZipSizeForAttachingResult());
		current.setAutoZipSizeForSubmittingBug(data.getAutoZipSizeForSubmittingBug());
		current.setCustomizedXSLTPath(data.getCustomizedXSLTPath());
		current.setImportAsTestCase(data.isImportAsTestCase());
		current.setImportAsTestModule(data.isImportAsTestModule());
		current.setImportFullContent(data.isImportFullContent());
		current.setSelectedConfigId(data.getSelectedConfigId());
		current.setSelectedRecursive(data.getSelectedRecursive());
		current.setSelectedTestPlanId(data.getSelectedTestPlanId());
		current.setSelectedTestRunId(data.getSelectedTestRunId());
		current.setSelectedTestSuiteId(data.getSelectedTestSuiteId());
		current.setSelectedUploadResultOption(data.getSelectedUploadResultOption());
		current.setUploadResultAutoZipSize(data.getUploadResultAutoZipSize());
		// The two calls use different overloads: the boolean flag first, then the condition
		// string.
		current.setUploadResultConditions(data.isUploadResultConditions());
		current.setUploadResultConditions(data.getUploadResultConditions());
		current.setUploadResultType(data.getUploadResultType());
		current.setWiqlCommand(data.getWiqlCommand());
	}
}
