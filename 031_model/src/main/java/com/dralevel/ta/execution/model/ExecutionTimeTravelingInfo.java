/*
 * Serializable value object holding whether time traveling mode is on, a revision number and a
 * revision timestamp text. The constructor sets only the mode and the revision number. The
 * timestamp stays empty until setRevisionTimestamp is called.
 */
package com.dralevel.ta.execution.model;

import java.io.Serializable;

/**
 * This class contains time traveling information
 *
 */
public class ExecutionTimeTravelingInfo implements Serializable {
    private static final long serialVersionUID = 1583875624627150154L;

    /**
     * Time Traveling mode
     */
    private boolean timeTravelingMode;

    /**
     * Time Traveling Revision Number
     */
    private long timeTravelingRevision;

    /**
     * Time Traveling Revision Date
     */
    private String revisionTimestamp = "";

    /**
     * Constructor
     * @param timeTravelingMode
     * @param timeTravelingRevision
     */
    public ExecutionTimeTravelingInfo(boolean timeTravelingMode,
                                      long timeTravelingRevision) {
        this.timeTravelingMode = timeTravelingMode;
        this.timeTravelingRevision = timeTravelingRevision;
    }

    /**
     * @return timeTravelingMode
     */
    public boolean isTimeTravelingMode() {
        return timeTravelingMode;
    }

    /**
     * @param timeTravelingMode
     */
    public void setTimeTravelingMode(boolean timeTravelingMode) {
        this.timeTravelingMode = timeTravelingMode;
    }

    public long getTimeTravelingRevision() {
        return timeTravelingRevision;
    }

    public void setTimeTravelingRevision(long timeTravelingRevision) {
        this.timeTravelingRevision = timeTravelingRevision;
    }

    @Override
    public String toString() {
        // The text shows the mode and revision number only; the revision timestamp is not
        // included.
        return "ExecutionTimeTravelingInfo [timeTravelingMode="
                + timeTravelingMode + ", timeTravelingRevision="
                + timeTravelingRevision + "]";
    }

    /**
     * @return the revisionTimestamp
     */
    public String getRevisionTimestamp() {
        return revisionTimestamp;
    }

    /**
     * @param revisionTimestamp the revisionTimestamp to set
     */
    public void setRevisionTimestamp(String revisionTimestamp) {
        // The timestamp is stored as free text; it is not parsed or checked against the revision
        // number.
        this.revisionTimestamp = revisionTimestamp;
    }

}
