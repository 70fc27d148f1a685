/*
 * Pairs an upload destination with its upload options for one request. Both start null until their
 * setters run, and both fields are package-private.
 */
package com.dralevel.ta.model.externaltool;

import java.io.Serializable;

public class UploadTestsInfo implements Serializable {
    private static final long serialVersionUID = -972072071127441264L;
    UploadDestinationInfo destination;
    UploadTestOptionsInfo options;

    public UploadDestinationInfo getDestination() {
        return destination;
    }

    public void setDestination(UploadDestinationInfo destination) {
        this.destination = destination;
    }

    public UploadTestOptionsInfo getOptions() {
        return options;
    }

    public void setOptions(UploadTestOptionsInfo options) {
        this.options = options;
    }
}
