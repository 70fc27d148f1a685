/*
 * Base for the option panels that let a user set the verdict of a picture node. A subclass's
 * initialize builds its controls during construction, and its action commands record a chosen
 * CPStatus in modifiedStatus. The no-argument actionPerformed then commits it: validateStatus may
 * ask for confirmation and a database login, after which the status is written to model and
 * observers of the inherited observable receive this panel. When validation fails the model is
 * left untouched.
 */
package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.business.CPController;
import com.dralevel.ta.checkpicture.ui.components.CPPanel;
import com.dralevel.ta.checkpicture.ui.components.TACPLogin;
import com.dralevel.ta.checkpicture.ui.components.TACPOptionPanelType;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPDatabaseInfo;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureModel;
import com.dralevel.ta.model.checkpicture.CPStatus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * The Class for CPOptionPanel on UI of Check Picture tool.
 */
public abstract class TACPOptionPanel extends CPPanel implements ActionListener {

	protected CPModel model;

	protected JButton btnSave;

	protected CPStatus modifiedStatus;

	private static final long serialVersionUID = -3157252419374014581L;

	public TACPOptionPanel() {
		// Called before subclass field initializers run, so a subclass field declared with an
		// initializer would be reassigned after initialize has set it.
		initialize();
	}

	public abstract void updateStatus(CPPictureModel selectedNode);

	public abstract void initialize();

	public abstract TACPOptionPanelType getPanelType();

	private void updateModifiedStatus(CPStatus modifiedStatus) {
		((CPPictureModel) model).setAutoModifiedStatus(false);
		((CPPictureModel) model).setModifiedStatus(modifiedStatus);
		// A baseline's non-blank comment is also copied to its parent, so the picture node carries
		// the text typed for its baseline.
		if (model instanceof CPBaselineModel && StringUtils.isNotBlank(model.getComment())) {
			model.getParent().setComment(model.getComment());
		}

	}

	private boolean login(CPPictureModel model) {
		// Database info is taken from the picture node, so a baseline defers to its parent; if
		// auto-login fails, the dialog's result decides.
		if (model instanceof CPBaselineModel) {
			model = (CPPictureModel) model.getParent();
		}
		CPDatabaseInfo dbInfo = model.getDbInfo();
		if (!CPController.getInstance().autoLogin(dbInfo)) {
			TACPLogin loginDialog = new TACPLogin(dbInfo);
			return loginDialog.showDialog();
		}
		return true;
	}

	public boolean actionPerformed() {
		if (modifiedStatus != null && model != null && model instanceof CPPictureModel) {
			if (validateStatus((CPPictureModel) model, modifiedStatus)) {
				updateModifiedStatus(modifiedStatus);
				observable.setChanged();
				observable.notifyObservers(this);
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the save button commits; radio buttons merely stage a status, so choosing
		// PASSED_ADD_VARIATION sets modifiedStatus without touching the model.
		if (e.getSource() == btnSave) {
			this.actionPerformed();
		} else {
			modifiedStatus = CPStatus.valueOf(e.getActionCommand());
		}
	}

	public CPModel getModel() {
		return model;
	}

	public void setModel(CPModel model) {
		this.model = model;
	}

	protected boolean validateStatus(CPPictureModel picModel, CPStatus modifiedStatus) {
		if (modifiedStatus == CPStatus.PASSED_NEW_BASELINE) {
			// Any answer other than 0, the yes option, cancels before a login is attempted.
			if (Diagnostics.confirmUser(this, CPResource.getString("MSG_WILL_REMOVE_ALL_BASELINES"), JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE) != 0) {
				return false;
			}
		}
		// Other statuses, such as PASSED, PASSED_NEW_BASELINE and PASSED_ADD_VARIATION, need a
		// login; on failure updateStatus resets the panel's controls to the model's stored status.
		if (modifiedStatus != CPStatus.UNKNOWN && modifiedStatus != CPStatus.FAIL_CONFIRM
				&& modifiedStatus != CPStatus.PASSED_WITHOUT_BASELINE) {
			if (!login(picModel)) {
				updateStatus(picModel);
				return false;
			}
		}
		return true;
	}
}
