/*
 * Chooses the concrete error code class for each tool type: ADO gets ADOErrorCode, and every other
 * type, including null, gets TFSErrorCode. Each overload matches one constructor shape and passes
 * its arguments on unchanged.
 */
package com.dralevel.ta.et.testmanagement.tfs;

import com.dralevel.ta.et.testmanagement.TMErrorCode;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;

import java.util.List;

public class MicrosoftErrorCodeFactory {

    private static class MicrosoftErrorCodeFactoryHolder{
        private static final MicrosoftErrorCodeFactory INSTANCE = new MicrosoftErrorCodeFactory();
    }

    public static MicrosoftErrorCodeFactory getInstance() {
        return MicrosoftErrorCodeFactoryHolder.INSTANCE;
    }

    public TMErrorCode getErrorCode(TestManagementExternalToolType type) {
        // Enum constants are compared with ==, so a null type falls through to TFSErrorCode
        // without an exception.
        if (type == TestManagementExternalToolType.ADO) return new ADOErrorCode();
        return new TFSErrorCode();
    }

    public TMErrorCode getErrorCode(TestManagementExternalToolType type, String code, Object... params) {
        if (type == TestManagementExternalToolType.ADO) return new ADOErrorCode(code, params);
        return new TFSErrorCode(code, params);
    }

    public TMErrorCode getErrorCode(TestManagementExternalToolType type, String code, boolean isMergeMessage, int indexParamGrouping, List<String> params) {
        if (type == TestManagementExternalToolType.ADO) return new ADOErrorCode(code, isMergeMessage, indexParamGrouping, params);
        return new TFSErrorCode(code, isMergeMessage, indexParamGrouping, params);
    }
}
