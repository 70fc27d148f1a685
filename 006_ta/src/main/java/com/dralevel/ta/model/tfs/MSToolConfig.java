package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import com.dralevel.ta.model.externaltool.testmanagement.TestManagementExternalTool;

/**
 * Helper session, repository and project ids start as empty strings. Their getters return null
 * only if a setter was given null.
 */
public class MSToolConfig extends TestManagementExternalTool {
		
	/* The helper tool session id.*/
	private String helperSessionId = ""; //$NON-NLS-1$
	
	/* The VelraVex repository id.*/
	private String taRepoId = ""; //$NON-NLS-1$
	
	/* The VelraVex project id.*/
	private String taProjectId = ""; //$NON-NLS-1$
	
	/**
	 * Constructor - initialize tool base information.
	 * 
	 * @param externalToolType The external tool type.
	 */
	public MSToolConfig(TestManagementExternalToolType externalToolType) {
		// The tool type is handed to the base class as is; this class keeps no copy.
		super(externalToolType);
	}
	
	/**
	 * Gets the helper session identifier.
	 *
	 * @return the helper tool session id.
	 */
	public String getHelperSessionId() {
		return this.helperSessionId;
	}
	
	/**
	 * Sets the helper session identifier.
	 *
	 * @param tfsSessionId the new helper tool session_id.
	 */
	public void setHelperSessionId(final String tfsSessionId) {
		this.helperSessionId = tfsSessionId;
	}

	/**
	 * Gets the repo identifier.
	 *
	 * @return the repo identifier of VelraVex.
	 */
	public String getTaRepoId() {
		return this.taRepoId;
	}

	/**
	 * Sets the VelraVex repo identifier.
	 *
	 * @param taRepoId the new VelraVex repo identifier.
	 */
	public void setTaRepoId(final String taRepoId) {
		this.taRepoId = taRepoId;
	}

	/**
	 * Gets the VelraVex project identifier.
	 *
	 * @return the VelraVex project identifier.
	 */
	public String getTaProjectId() {
		return this.taProjectId;
	}

	/**
	 * Sets the VelraVex project identifier.
	 *
	 * @param taProjectId the new VelraVex project identifier.
	 */
	public void setTaProjectId(final String taProjectId) {
		this.taProjectId = taProjectId;
	}

}
