/*
 * Two mutable counters that start at zero. The add methods count one check at a time, while the
 * setters overwrite a count completely.
 */
package com.dralevel.ta.common.model.results;

/**
 * Picture check counts of a result, test case or block: checks without a baseline picture and
 * failed checks not yet confirmed. Both are pending until someone verifies them.
 */
public class PictureStats {
	private int numOfNoBLPic = 0;
	private int failWOConfirm = 0;

	public void addNoBLPic() {
		numOfNoBLPic++;
	}

	public void addFailWOConfirm() {
		failWOConfirm++;
	}

	public int getNumOfNoBLPic() {
		return numOfNoBLPic;
	}

	public void setNumOfNoBLPic(int numOfNoBLPic) {
		this.numOfNoBLPic = numOfNoBLPic;
	}

	public int getFailWOConfirm() {
		return failWOConfirm;
	}

	public void setFailWOConfirm(int failWOConfirm) {
		this.failWOConfirm = failWOConfirm;
	}

	/** All pending picture checks. */
	public int getTotalPicStat() {
		// The sum of both counts: 2 checks without a baseline picture and 3 unconfirmed failures
		// give 5.
		return numOfNoBLPic + failWOConfirm;
	}
}
