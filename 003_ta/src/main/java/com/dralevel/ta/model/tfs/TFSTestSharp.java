/*
 * Extends a test case with objective steps, an initial header step with its initial steps, and a
 * final header step with its final steps, all starting null. The inherited release does not touch
 * these fields, so their steps and attachment files are left as they are.
 */
package com.dralevel.ta.model.tfs;

import java.util.List;

public class TFSTestSharp extends TFSTestCase {

    /**
     * Objectives held as steps, separate from the inherited testObjectives string.
     */
    private List<TFSStep> objectives = null;
    private TFSStep initialHeader = null;
    private List<TFSStep> initialSteps = null;
    private TFSStep finalHeader = null;
    private List<TFSStep> finalSteps = null;

    public TFSStep getInitialHeader() {
        return initialHeader;
    }

    public void setInitialHeader(TFSStep initialHeader) {
        this.initialHeader = initialHeader;
    }

    public TFSStep getFinalHeader() {
        return finalHeader;
    }

    public void setFinalHeader(TFSStep finalHeader) {
        this.finalHeader = finalHeader;
    }

    public List<TFSStep> getInitialSteps() {
        return initialSteps;
    }

    public void setInitialSteps(List<TFSStep> initialSteps) {
        this.initialSteps = initialSteps;
    }

    public List<TFSStep> getFinalSteps() {
        return finalSteps;
    }

    public void setFinalSteps(List<TFSStep> finalSteps) {
        this.finalSteps = finalSteps;
    }

    public List<TFSStep> getObjectives() {
        return objectives;
    }

    public void setObjectives(List<TFSStep> objectives) {
        this.objectives = objectives;
    }

}
