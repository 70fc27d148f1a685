/*
 * A TFSEntity that adds a canCreate flag, true by default, with plain accessors.
 */
package com.dralevel.ta.model.tfs;

public class TFSTestSuite extends TFSEntity {

	private boolean canCreate = true;

	public boolean canCreate() {
		return this.canCreate;
	}

	public void setCanCreate(boolean canCreate) {
		this.canCreate = canCreate;
	}
}
