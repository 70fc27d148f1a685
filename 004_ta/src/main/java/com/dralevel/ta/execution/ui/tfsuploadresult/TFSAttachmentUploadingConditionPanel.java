/*
 * Adds nothing to MSAttachmentUploadingConditionPanel: its one constructor passes the TFS upload
 * model, the Microsoft message resource and the external tool configuration to the parent
 * unchanged, so all behavior is inherited.
 */
package com.dralevel.ta.execution.ui.tfsuploadresult;

import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftMessageResource;
import com.dralevel.ta.execution.ui.adouploadresult.MSAttachmentUploadingConditionPanel;
import com.dralevel.ta.model.tfs.TFSUploadAttachmentModel;
import com.dralevel.ta.workstation.core.externaltool.ExternalToolConfig;

/**
 * The panel to get the conditions to upload test reports to Microsoft Server
 */
public class TFSAttachmentUploadingConditionPanel extends MSAttachmentUploadingConditionPanel {

	private static final long serialVersionUID = -6223183466417196435L;

	/**
	 * The model parameter is typed as TFSUploadAttachmentModel, so callers must supply that type.
	 */
	public TFSAttachmentUploadingConditionPanel(final TFSUploadAttachmentModel dataUploadModel,
			final MicrosoftMessageResource res, final ExternalToolConfig config) {
		super(dataUploadModel, res, config);
	}

}
