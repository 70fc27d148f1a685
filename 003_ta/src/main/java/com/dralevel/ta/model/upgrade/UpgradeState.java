/*
 * Upgrade states, each paired with an int code, 0 through 5 in declaration order.
 */
package com.dralevel.ta.model.upgrade;

public enum UpgradeState {
	Waiting(0), Running(1), Error(2), Completed(3), Stopped(4), Pause(5);

	private int status;

	UpgradeState(int status) {
		this.status = status;
	}

	public int getValue() {
		return this.status;
	}

}
