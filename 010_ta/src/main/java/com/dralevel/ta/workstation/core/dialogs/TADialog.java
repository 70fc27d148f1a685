/*
 * Base workstation dialog: every constructor hands its owner and modality to BaseDialog, then sets
 * the logo as window icon; the no-argument form uses the main form as owner.
 */
package com.dralevel.ta.workstation.core.dialogs;

import com.dralevel.ta.client.resources.icons.Icons;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.toolkit.swing.dialog.BaseDialog;
import com.dralevel.ta.workstation.core.AppContext;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class TADialog extends BaseDialog {

	private static final long serialVersionUID = -7335425203232944252L;

	public TADialog() {
		super(AppContext.getContext().getUIController().getMainForm());
		setIcon();
	}

	public TADialog(Window owner) {
		super(owner);
		setIcon();
	}

	public TADialog(Window owner, boolean modal) {
		super(owner, modal);
		setIcon();
	}

	public TADialog(JFrame owner, boolean modal) {
		super(owner, modal);
		setIcon();
	}

	public TADialog(JDialog owner, boolean modal) {
		super(owner, modal);
		setIcon();
	}

	public void showHelp() {
		// Help context is the class name minus its package prefix and dot, e.g.
		// "SelectEntityFolder" for that subclass.
		String context = this.getClass().getName().substring(this.getClass().getPackage().getName().length() + 1);
		TAHelp.instance().showHelp(context);
	}

	protected void setIcon() {
		this.setIconImage(Icons.LOGO.getImage());
	}
}
