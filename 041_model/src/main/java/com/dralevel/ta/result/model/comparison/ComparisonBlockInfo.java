package com.dralevel.ta.result.model.comparison;

import com.dralevel.ta.common.URLEntityGenerator;

/**
 * Descriptive data for one side of a comparison, also used to build entity URLs. Strings default
 * to empty, except the repository name, which stays null until set.
 */
public class ComparisonBlockInfo {

	//
	// members
	//

	private String m_repoAddress = ""; ///< The address of repository.
	private String m_repoName; ///< The name of repository.
	private String m_projectId = ""; ///< The id of repository/project.
	private String m_projectName = ""; ///< The name of project.
	private String m_testModuleId = ""; ///< The id of test module.
	private String m_testModuleName = ""; ///< The name of test module.
	private String m_testModuleLocation = ""; ///< The location of test module.
	private String m_autVersion = ""; ///< The AUT version of project.
	private String m_runKeyword = ""; ///< The run keyword of project.
	private String m_resultId = ""; ///< The id of result.
	private String m_resultName = ""; ///< The name of result.
	private String m_resultOutcome = ""; ///< The outcome of the result including Passed, Failed, Incomplete, etc.
	private boolean m_isRepo = false; ///< The flag shows that both selected result
                                    ///< and baseline result are from the same repository
                                    ///< then uses result Id.
	
	//
	// operations
	//

	/**
	 * Gets URL to the test module result.
	 *
	 * @return a string object contains the URL.
	 */
	public String getTestModuleURL()
	{
		// A new generator is built on every call, so each URL reflects the field values at call
		// time.
		URLEntityGenerator gen = new URLEntityGenerator();

		gen.setRepoAddress(m_repoAddress);
		gen.setEntityLocation(m_testModuleLocation);
		gen.setEntityId(m_testModuleId);
		// The test module URL uses only the repository address, location and id; the project
		// fields and the same-repository flag are not passed.
		gen.setType("tmd");

		return gen.generateURL();
	}

	/**
	 * Gets URL to the result.
	 *
	 * @return a string object contains the URL.
	 */
	public String getResultUrl()
	{
		URLEntityGenerator gen = new URLEntityGenerator();

		// Only the result URL passes the same-repository flag, together with the result name and
		// id.
		gen.setIsRepo(m_isRepo);
		gen.setRepoAddress(m_repoAddress);
		gen.setProjectName(m_projectName);
		gen.setProjectId(m_projectId);
		gen.setEntityName(m_resultName);
		gen.setEntityId(m_resultId);
		gen.setType("rlt");

		return gen.generateURL();
	}

	public String getActURLTmpl(){
		URLEntityGenerator gen = new URLEntityGenerator();

		gen.setRepoAddress(m_repoAddress);
		gen.setProjectName(m_projectName);
		gen.setProjectId(m_projectId);
		// The action template URL uses only the repository and project fields, not any result or
		// test module field.
		gen.setType("acttmpl");

		return gen.generateURL();
	}

	public String getRepoAddress()
	{
		return m_repoAddress;
	}
	public void setRepoAddress(String a_repoAddress)
	{
		m_repoAddress = a_repoAddress;
	}
	public String getRepositoryName()
	{
		return m_repoName;
	}
	public void setRepositoryName(String a_repoName)
	{
		m_repoName = a_repoName;
	}
	public String getProjectId()
	{
		return m_projectId;
	}
	public void setProjectId(String a_projectId)
	{
		m_projectId = a_projectId;
	}
	public String getProjectName()
	{
		return m_projectName;
	}
	public void setProjectName(String a_projectName)
	{
		m_projectName = a_projectName;
	}
	public String getTestModuleId()
	{
		return m_testModuleId;
	}
	public void setTestModuleId(String a_testModuleId)
	{
		m_testModuleId = a_testModuleId;
	}
	public String getTestModuleName()
	{
		return m_testModuleName;
	}
	public void setTestModuleName(String a_testModuleName)
	{
		m_testModuleName = a_testModuleName;
	}
	public String getTestModuleLocation()
	{
		return m_testModuleLocation;
	}
	public void setTestModuleLocation(String a_testModuleLocation)
	{
		m_testModuleLocation = a_testModuleLocation;
	}
	public String getAUTVersion()
	{
		return m_autVersion;
	}
	public void setAUTVersion(String a_autVersion)
	{
		m_autVersion = a_autVersion;
	}
	public String getRunKeyword()
	{
		return m_runKeyword;
	}
	public void setRunKeyword(String a_runKeyword)
	{
		m_runKeyword = a_runKeyword;
	}
	public String getResultId()
	{
		return m_resultId;
	}
	public void setResultId(String a_resultId)
	{
		m_resultId = a_resultId;
	}
	public String getResultName()
	{
		return m_resultName;
	}
	/**
	 * Stores the result name for whichever side this info describes; the parameter name does not
	 * limit it to the baseline.
	 */
	public void setResultName(String a_baselineResultName)
	{
		m_resultName = a_baselineResultName;
	}
	public String getOutcome()
	{
		return m_resultOutcome;
	}
	public void setOutcome(String a_outcome)
	{
		m_resultOutcome = a_outcome;
	}

	public boolean getIsRepo()
	{
		return m_isRepo;
	}
	public void setIsRepo(boolean a_isRepo)
	{
		m_isRepo = a_isRepo;
	}
}
