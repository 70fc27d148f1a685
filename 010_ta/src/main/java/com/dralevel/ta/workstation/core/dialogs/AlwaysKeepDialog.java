/*
 * TADialog subclass whose only addition is isAlwaysKeep, which returns true for every instance;
 * the four constructors pass owner and modality straight to TADialog.
 */
package com.dralevel.ta.workstation.core.dialogs;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class AlwaysKeepDialog extends TADialog {

	private static final long serialVersionUID = 1L;

	public AlwaysKeepDialog(JFrame owner, boolean modal) {
		super(owner, modal);
	}

	public AlwaysKeepDialog(JDialog owner, boolean modal) {
		super(owner, modal);
	}

	public AlwaysKeepDialog(Window owner, boolean modal) {
		super(owner, modal);
	}

	public AlwaysKeepDialog() {
		super();
	}

	public boolean isAlwaysKeep() {
		return true;
	}

}
