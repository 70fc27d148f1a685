/*
 * Implements ResultStats over five stored counters and derives the overall verdicts from them. The
 * counts are set once by the constructor or left at zero, and every status method reads them
 * through the getters.
 */
package com.dralevel.ta.result.model;

import com.dralevel.ta.common.model.entities.ResultStats;

public class ResultStatsImpl implements ResultStats {

    protected int passes = 0;
    protected int fails = 0;
    protected int warnings = 0;
    protected int errors = 0;
    protected int ignoreFails = 0;
    
    public ResultStatsImpl() {
        super();
    }
    public ResultStatsImpl(int user_passes,
            int user_fails,
            int user_warnings,
            int user_errors,
            int user_ignoredFailed) {
    	this.passes = user_passes;
    	this.fails = user_fails;
    	this.warnings = user_warnings;
    	this.errors = user_errors;
    	this.ignoreFails = user_ignoredFailed;
    }
    
	@Override
	public int getPasses() {
		return this.passes;
	}
	
	@Override
	public int getFails() {
		return this.fails;
	}

	@Override
	public int getWarnings() {
		return this.warnings;
	}

	@Override
	public int getErrors() {
		return this.errors;
	}

	@Override
	public int getIgnoreFails() {
		return this.ignoreFails;
	}

	/**
	 * Warnings and errors are not counted as checks: passes 3, fails 1, ignoreFails 2 and warnings
	 * 4 give 6.
	 */
	@Override
	public int getChecks() {
		return this.passes+this.fails+this.ignoreFails;
		
	}

	/**
	 * An all-zero object counts as passed, since passes are not required to be positive.
	 */
	@Override
	public boolean isPassed() {
		if(getFails()==0 && getErrors()==0 && getWarnings() ==0 && getIgnoreFails() ==0) return true;
		
		return false;
	}

	@Override
	public boolean isFailed() {
		if(getFails()>0) return true;
		return false;
	}

	/**
	 * Ignored failures neither block nor trigger this: fails 0, warnings 1 and ignoreFails 2 give
	 * true.
	 */
	@Override
	public boolean isWarningError() {
		if(getFails()==0 && 
			(getErrors()>0 || getWarnings()>0)) return true;
		return false;
	}
	
	/**
	 * True only when ignored failures are the sole problem; any warning or error turns it false.
	 */
	@Override
	public boolean isIgnoreFailed() {
		if(getIgnoreFails()>0 && getFails() ==0 && getWarnings() ==0 && getErrors()==0 ) return true;
		return false;
	}
	
	@Override
	public int getWarnErr() {
		return getErrors() + getWarnings();
	}


}
