/*
 * Configuration type that adds nothing to MSToolConfig except fixing the tool type to ADO in its
 * constructor.
 */
package com.dralevel.ta.model.externaltool.ms.ado;

import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import com.dralevel.ta.model.tfs.MSToolConfig;

/**
 * ADO configuration
 *
 */
public class ADOToolConfig extends MSToolConfig {

    /**
     * Initialize the configuration value
     */
    public ADOToolConfig() {
        super(TestManagementExternalToolType.ADO);
    }

}
