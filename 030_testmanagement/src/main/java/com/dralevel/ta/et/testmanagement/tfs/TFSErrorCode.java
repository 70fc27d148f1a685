/*
 * Extends the shared test-management error code so that its text can come from the TFS messages:
 * toString keeps the superclass text when present and otherwise looks up the code in a Microsoft
 * message resource built for TFS.
 */
package com.dralevel.ta.et.testmanagement.tfs;

import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.et.testmanagement.TMErrorCode;
import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftMessageResource;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;

import java.util.List;

/**
 * TFS error code, resolved against the TFS message resource.
 */
public class TFSErrorCode extends TMErrorCode {

    private static final long serialVersionUID = -2096943949906250365L;

    public TFSErrorCode() {
        super();
    }

    public TFSErrorCode(final String code, final List<String> params) {
        super(code, params);
    }

    public TFSErrorCode(final String code, final Object... params) {
        super(code, params);
    }

    public TFSErrorCode(final String code, final boolean isMergeMessage, final int indexParamGrouping,
            final List<String> params) {
        super(code, isMergeMessage, indexParamGrouping, params);
    }

    @Override
    public String toString() {
        String result = super.toString();

        // Only a null, empty or whitespace-only superclass result falls through to the TFS
        // resource lookup.
        if (StringUtils.isNotBlank(result)) {
            return result;
        }

        MicrosoftMessageResource resource = new MicrosoftMessageResource(TestManagementExternalToolType.TFS);
        if (params != null && params.size() > 0) {
            // The params fill the looked-up text's format specifiers in order, so a text
            // containing "%s" with params ["42"] has "42" in its place.
            result = String.format(resource.getString(code), params.toArray());
        } else {
            result = resource.getString(code);
        }
        return result;
    }
}
