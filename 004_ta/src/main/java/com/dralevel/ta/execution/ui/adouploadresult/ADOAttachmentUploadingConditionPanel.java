/*
 * Reuses the Microsoft attachment-upload condition panel unchanged under its own type; the
 * constructor passes the upload model, message resource and tool configuration straight to
 * MSAttachmentUploadingConditionPanel and adds nothing.
 */
package com.dralevel.ta.execution.ui.adouploadresult;

import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftMessageResource;
import com.dralevel.ta.model.tfs.TFSUploadAttachmentModel;
import com.dralevel.ta.workstation.core.externaltool.ExternalToolConfig;

public class ADOAttachmentUploadingConditionPanel extends MSAttachmentUploadingConditionPanel {

    private static final long serialVersionUID = -6223183466417196435L;

    public ADOAttachmentUploadingConditionPanel(TFSUploadAttachmentModel dataUploadModel,
                                         MicrosoftMessageResource res,
                                         ExternalToolConfig config) {
        super(dataUploadModel, res, config);
    }
}
