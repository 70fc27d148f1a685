package com.dralevel.ta.workstation.core.externaltool;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;

import java.security.InvalidParameterException;

public class ExternalUtils {
	
	/**
	 * Check if MS External Tool is active
	 * @param ent
	 * @return
	 */
	public static boolean isMicrosoftExternalToolActive(Entity ent) {
		
		if (ent == null) {
			throw new InvalidParameterException("input entity is null");
		}
		
		return ExternalUtils.isTFSActivated(ent) || ExternalUtils.isADOActivated(ent);
	}

	/**
	 * Check if external tool TFS is activated or not,
	 * based on the external tool type of the entity's server.
	 * */
	public static boolean isTFSActivated(Entity ent) {
		if (ent == null) {
			throw new InvalidParameterException("input entity is null");
		}
		
		String etType = ent.getServer().getExternalToolType();

		// The constant comes first, so a server that reports no tool type gives false instead of
		// throwing.
		return "Team Foundation Server".equals(etType);
	}

	/**
	 * Check if external tool ADO is activated or not,
	 * based on the external tool type of the entity's server.
	 * */
	public static boolean isADOActivated(Entity ent) {
		if (ent == null) {
			throw new InvalidParameterException("input entity is null");
		}
		
		String etType = ent.getServer().getExternalToolType();
		return TestManagementExternalToolType.ADO.getValue().equals(etType);
	}
	
	/**
	 * Check if the specified project has valid exProject or not
	 * @param ent
	 * @return
	 */
	public static boolean hasValidExProject(Entity ent) {
		if (ent == null) {
			throw new InvalidParameterException("input entity is null");
		}
		
		Project project = ent.getProject();
		if ((project != null) && project.getExternalProject() != null && !project.getExternalProject().isEmpty()) {
			return true;
		}
		return false;
	}
	
	/**
     * Check if entity tree node contains Test Case node recursively
     *
     * @param entity Entity
     * @return status
     */
	public static boolean doesEntityContainsTestCase(Entity entity) {

		if (entity == null) {
			return false;
		}
		
		// A test module counts only through its own test case list, and its children are not
		// searched. Only folders are walked recursively.
		if (entity instanceof TestModule) {
			TestModule testModule = (TestModule) entity;
			if (testModule.getTestCases() != null && testModule.getTestCases().size() > 0) {
				return true;
			}
		} else if (entity.isFolder()) {
			int countChild = entity.getChildCount();

			for (int i = 0; i < countChild; i++) {
				Entity ent = (Entity) entity.getChildAt(i);
				if (doesEntityContainsTestCase(ent)) {
					return true;
				}
			}
		}

		return false;
	}
	
	public static boolean doesEntityContainsTestResult(Entity entity) {
		if (entity.getType().equals(entity.getTypes().tResult)) {
			return true;
		}
		if (entity.isFolder()) {
			int countChild = entity.getChildCount();

			for (int i = 0; i < countChild; i++) {
				Entity ent = (Entity) entity.getChildAt(i);
				if (doesEntityContainsTestResult(ent)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
     * For Test Module or Test Cases contain the external tool path #@@@# Item Id,
     * we will parse them to display only the external tool path.
     * Note:
     * "#@@@#" is the external path separator,
     * this separator is used for combining external tool path and external tool item id,
     * this combined string is saved as external tool logical path.
     */
	public static String parseLogicPathToDisplay(String logicPath) {
		
		String displayPath = "";

		if (logicPath != null) {
			// For example, "Suite/Area#@@@#42" gives "Suite/Area". Any other split count returns
			// the whole input, and so does "Suite#@@@#", since split drops the trailing empty
			// part. A null path yields "".
			String[] paths = logicPath.split("#@@@#");
			if (paths.length == 2) {
				displayPath = paths[0];
			} else {
				displayPath = logicPath;
			}
		}

		return displayPath;
	}
	
	public static String getUploadResultToTFSType(TestManagementExternalToolType type) {
		String result = "";
		
		ExternalToolConfig etConfig = ExternalToolConfigManager.getInstance().getConfig(type);

		// Nothing is sent ("") unless auto upload is on.
		if (etConfig.isAutoUploadResult() && etConfig.getAutoUploadResultPath() != null) {
			String tfsUploadType = etConfig.getUploadResultType();
			// With "auto", the zip size is sent if it parses as a number, so "2048" gives "2048";
			// otherwise "html" is sent. Any other type is sent as stored.
			if (tfsUploadType.equals("auto")) {
				String strAutoSize = etConfig.getUploadResultAutoZipSize();

				Long tfsAutoZipSize = CoreUtils.toLong(strAutoSize);
				if (tfsAutoZipSize != null) {
					result = String.valueOf(tfsAutoZipSize);
				} else {
					result = "html";
				}

			} else {
				result = tfsUploadType;
			}
		} 
		
		return result;
	}
	
	public static String getUploadConditionToTFS(TestManagementExternalToolType type) {
		String result = "";
		
		ExternalToolConfig etConfig = ExternalToolConfigManager.getInstance().getConfig(type);
		
		// Conditions apply only when both auto upload and the conditions flag are on. An empty or
		// null list falls back to all three outcomes.
		if (etConfig.isAutoUploadResult() && etConfig.isUploadResultConditions()) {
			result = etConfig.getUploadResultConditions();
			
			if (result == null || result.isEmpty()) {
				result = "Failed,Inconclusive,Passed";
			}
		}
		
		return result;
	}
}
