/*
 * Ties an ExternalTool to a tool type fixed at construction. The type has a getter but no setter,
 * so changing it means building a new instance.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

import com.dralevel.ta.model.externaltool.ExternalTool;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;

/**
 * A configured test-management tool of one type.
 */
public class TestManagementExternalTool extends ExternalTool {

    private static final long serialVersionUID = 1L;
    private TestManagementExternalToolType type;

    /**
     * A null type is accepted and later returned as null.
     */
    public TestManagementExternalTool(TestManagementExternalToolType type) {
        this.type = type;
    }

    public TestManagementExternalToolType getType() {
        return type;
    }
}
