/*
 * Provides the concrete TFS variant of the auto-upload panel. It listens on the select_tfs_path
 * event topic, which carries the result destination chosen in the chooser dialog. It also supplies
 * the TFS-specific attachment condition panel to the base class.
 */
package com.dralevel.ta.execution.execsetting;

import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftMessageResource;
import com.dralevel.ta.execution.ui.AdvancedExecutionSetting;
import com.dralevel.ta.execution.ui.adouploadresult.MSAttachmentUploadingConditionPanel;
import com.dralevel.ta.execution.ui.tfsuploadresult.TFSAttachmentUploadingConditionPanel;
import com.dralevel.ta.model.tfs.TFSUploadAttachmentModel;
import com.dralevel.ta.workstation.core.externaltool.ExternalToolConfig;

import java.awt.Window;

@EventTopic("com/dralevel/ta/execution/execsetting/select_tfs_path")
public class TFSAutoUploadResultPanel extends MSAutoUploadResultPanel {

	private static final long serialVersionUID = 9106596860882551725L;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 * @param parentPanel
	 * @param res
	 * @param config
	 */
	public TFSAutoUploadResultPanel(Window owner, AdvancedExecutionSetting parentPanel,
			MicrosoftMessageResource res, ExternalToolConfig config) {
		super(owner, parentPanel, res, config);
	}

	public void handleEvent(final Event event) throws Exception {
		final String topic = event.getTopic();
		// Other topics are ignored; this one fills the destination fields and the text field from
		// the event properties.
		if ("com/dralevel/ta/execution/execsetting/select_tfs_path".equals(topic)) {
			this.handleEventExecuteUploadResultToSelectPath(event);
		}
	}

	@Override
	protected MSAttachmentUploadingConditionPanel getAttachmentUploadConditionPanel(
			TFSUploadAttachmentModel attachmentModel) {
		// Called from the base initialize(), so resource and etConfig are already set by the
		// constructor.
		return new TFSAttachmentUploadingConditionPanel(attachmentModel, resource, etConfig);
	}
}
