/*
 * Configuration type that adds nothing to MSToolConfig except fixing the tool type to TFS in its
 * constructor.
 */
package com.dralevel.ta.model.externaltool.ms.tfs;

import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import com.dralevel.ta.model.tfs.MSToolConfig;

/**
 * TFS configuration
 *
 */
public class TFSToolConfig extends MSToolConfig {

    /**
     * Initialize the configuration value
     */
    public TFSToolConfig() {
        super(TestManagementExternalToolType.TFS);
    }

}
