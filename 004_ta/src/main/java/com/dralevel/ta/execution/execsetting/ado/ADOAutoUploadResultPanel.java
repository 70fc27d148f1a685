/*
 * Adapts the Microsoft auto-upload result panel to one event topic and to its own attachment
 * condition panel. Events on the select_ado_path topic go to the inherited upload-to-selected-path
 * handler, and the attachment condition panel built by the base class is replaced with an ADO
 * variant.
 */
package com.dralevel.ta.execution.execsetting.ado;

import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftMessageResource;
import com.dralevel.ta.execution.execsetting.MSAutoUploadResultPanel;
import com.dralevel.ta.execution.ui.AdvancedExecutionSetting;
import com.dralevel.ta.execution.ui.adouploadresult.ADOAttachmentUploadingConditionPanel;
import com.dralevel.ta.execution.ui.adouploadresult.MSAttachmentUploadingConditionPanel;
import com.dralevel.ta.model.tfs.TFSUploadAttachmentModel;
import com.dralevel.ta.workstation.core.externaltool.ExternalToolConfig;

import java.awt.Window;

@EventTopic("com/dralevel/ta/execution/execsetting/select_ado_path")
public class ADOAutoUploadResultPanel extends MSAutoUploadResultPanel {
	private static final long serialVersionUID = -6720844575179614551L;

	public ADOAutoUploadResultPanel(Window owner, AdvancedExecutionSetting parentPanel, MicrosoftMessageResource res,
			ExternalToolConfig config) {
		super(owner, parentPanel, res, config);
	}

	public void handleEvent(Event event) throws Exception {
		if ("com/dralevel/ta/execution/execsetting/select_ado_path".equals(event.getTopic())) {
			handleEventExecuteUploadResultToSelectPath(event);
		}
	}

	@Override
	protected MSAttachmentUploadingConditionPanel getAttachmentUploadConditionPanel(
			TFSUploadAttachmentModel attachmentModel) {
		// Hands the inherited resource and etConfig to the ADO panel along with the attachment
		// model.
		return new ADOAttachmentUploadingConditionPanel(attachmentModel, resource, etConfig);

	}

}
