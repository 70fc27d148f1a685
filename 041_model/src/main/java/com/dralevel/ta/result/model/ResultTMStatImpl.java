/*
 * Snapshot of outcome counts for ResultTMStats, with the same fields and constructor layout as
 * ResultTCStatImpl but as a separate type. Each getter returns what the constructor stored.
 */
package com.dralevel.ta.result.model;

import com.dralevel.ta.common.model.entities.ResultTMStats;

public class ResultTMStatImpl implements ResultTMStats{
    protected int fails = 0;
    protected int notRuns = 0;
    protected int passedWithKnowBugs = 0;
    protected int passedWithWarningErrors = 0;
    protected int passes = 0;
    /**
     * Not derived from the other counts; whatever total the caller passes is returned by getTotal
     * as is.
     */
    protected int total = 0;

    /**
     * Arguments are positional ints in the order passes, fails, notRuns, knownBugs, warningErrors,
     * total, which is not the field order, so mixing two up still compiles.
     */
    public ResultTMStatImpl(int passes, int fails, int notRuns,
    		int passedWithKnowBugs, int passedWithWarningErrors,
    		int total) {
    	this.passes = passes;
    	this.fails = fails;
    	this.notRuns = notRuns;
    	this.passedWithKnowBugs = passedWithKnowBugs;
    	this.passedWithWarningErrors = passedWithWarningErrors;
    	this.total = total;
    }
    
	@Override
	public int getFails() {
	   return this.fails;
	}

	@Override
	public int getNotRuns() {
		return this.notRuns;
	}

	@Override
	public int getPassedWithKnowBugs() {
		return this.passedWithKnowBugs;
	}

	@Override
	public int getPassedWithWarnningErrors() {
		return this.passedWithWarningErrors;
	}

	@Override
	public int getPasses() {
		return this.passes;
	}

	@Override
	public int getTotal() {
		return this.total;
	}

}
