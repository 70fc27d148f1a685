/*
 * An error code for the ADO tool. When the base class gives no text, the text comes from the ADO
 * message resource, using the code as the key and formatting in any parameters.
 */
package com.dralevel.ta.et.testmanagement.tfs;

import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.et.testmanagement.TMErrorCode;
import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftMessageResource;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;

import java.util.List;

public class ADOErrorCode extends TMErrorCode {

    private static final long serialVersionUID = -2096943949906250365L;

    public ADOErrorCode() {
        super();
    }

    public ADOErrorCode(String code, List<String> params) {
        super(code, params);
    }

    public ADOErrorCode(String code, Object... params) {
        super(code, params);
    }

    public ADOErrorCode(String code, boolean isMergeMessage, int indexParamGrouping, List<String> params) {
        super(code, isMergeMessage, indexParamGrouping, params);
    }

    @Override
    public String toString() {
        String result = super.toString();
        // Text from the base class wins whenever it is not blank; only blank text falls back to
        // the resource lookup.
        if (StringUtils.isNotBlank(result))
            return result;

        MicrosoftMessageResource resource = new MicrosoftMessageResource(TestManagementExternalToolType.ADO);
        // With parameters, the resource string acts as a String.format template: a template "%s
        // failed" with params [run1] gives "run1 failed".
        if (this.params != null && this.params.size() > 0)
            result = String.format(resource.getString(this.code), this.params.toArray());
        else
            result = resource.getString(this.code);
        return result;
    }
}
