/*
 * Mutable, serializable holder for screen-recording options. It keeps whether recording is
 * selected, three flags for the passed, failed and warning outcomes, and a count kept as a String.
 * The constructor sets all five fields at once, setters change them one at a time, and toString
 * prints them all.
 */
package com.dralevel.ta.execution.model;

import java.io.Serializable;

public class ExecutionScreenRecordingInfo implements Serializable{

    private static final long serialVersionUID = -4551201524490946824L;
    /**
     * Read through isSelectedScreenRecording; the setter writes it without the "is" prefix in its
     * parameter name.
     */
    private boolean isSelectedScreenRecording;
    private boolean ckScreenRecordingPassed;
    private boolean ckScreenRecordingFailed;
    private boolean ckScreenRecordingWarning;
    /**
     * Stored as given, with no parsing or range check, so any text, empty or null is kept.
     */
    private String numberOfKeptInteraction;

    public ExecutionScreenRecordingInfo(boolean isSelectedScreenRecording, boolean ckScreenRecordingPassed,
                                        boolean ckScreenRecordingFailed, boolean ckScreenRecordingWarning,
                                        String numberOfKeptInteraction) {
        this.isSelectedScreenRecording = isSelectedScreenRecording;
        this.ckScreenRecordingPassed = ckScreenRecordingPassed;
        this.ckScreenRecordingFailed = ckScreenRecordingFailed;
        this.ckScreenRecordingWarning = ckScreenRecordingWarning;
        this.numberOfKeptInteraction = numberOfKeptInteraction;
    }

    public boolean isSelectedScreenRecording() {
        return isSelectedScreenRecording;
    }

    public void setSelectedScreenRecording(boolean selectedScreenRecording) {
        isSelectedScreenRecording = selectedScreenRecording;
    }

    public boolean isCkScreenRecordingPassed() {
        return ckScreenRecordingPassed;
    }

    /**
     * The setter parameters use "keep" names, but each one writes the matching ck field.
     */
    public void setCkScreenRecordingPassed(boolean keepScreenRecordingPassed) {
        ckScreenRecordingPassed = keepScreenRecordingPassed;
    }

    public boolean isCkScreenRecordingFailed() {
        return ckScreenRecordingFailed;
    }

    public void setCkScreenRecordingFailed(boolean keepScreenRecordingFailed) {
        ckScreenRecordingFailed = keepScreenRecordingFailed;
    }

    public boolean isCkScreenRecordingWarning() {
        return ckScreenRecordingWarning;
    }

    public void setCkScreenRecordingWarning(boolean keepScreenRecordingWarning) {
        ckScreenRecordingWarning = keepScreenRecordingWarning;
    }

    public String getNumberOfKeptInteraction() {
        return numberOfKeptInteraction;
    }

    public void setNumberOfKeptInteraction(String numberOfKeptInteraction) {
        this.numberOfKeptInteraction = numberOfKeptInteraction;
    }

    @Override
    public String toString() {
        // Lists all five fields by name in declaration order, with the count printed as stored,
        // including null.
        return "ExecutionScreenRecordingInfo [isSelectedScreenRecording=" + isSelectedScreenRecording + ", ckScreenRecordingPassed=" + ckScreenRecordingPassed + ", ckScreenRecordingFailed="
                + ckScreenRecordingFailed + ", ckScreenRecordingWarning=" + ckScreenRecordingWarning + ", numberOfKeptInteraction=" + numberOfKeptInteraction + "]";
    }

}
