/*
 * Tool configuration for TFS, passing TestManagementExternalToolType.TFS to the parent so the tool
 * type is fixed at construction. It adds a session id, a repository id and a project id, all empty
 * strings until set.
 */
package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import com.dralevel.ta.model.externaltool.testmanagement.TestManagementExternalTool;

public class TFSToolConfig extends TestManagementExternalTool {

    private String tfsSessionId = "";
    private String taRepoId = "";
    private String taProjectId = "";

    public TFSToolConfig() {
        // The type is passed once here; this class has no setter for it.
        super(TestManagementExternalToolType.TFS);
    }

    public String getTfsSessionId() {
        return tfsSessionId;
    }

    public void setTfsSessionId(String tfsSessionId) {
        this.tfsSessionId = tfsSessionId;
    }

    public String getTaRepoId() {
        return taRepoId;
    }

    public void setTaRepoId(String taRepoId) {
        this.taRepoId = taRepoId;
    }

    public String getTaProjectId() {
        return taProjectId;
    }

    public void setTaProjectId(String taProjectId) {
        this.taProjectId = taProjectId;
    }

}
