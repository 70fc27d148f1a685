package com.dralevel.ta.execution.model;

import java.io.Serializable;

/**
 * This class contains variations information
 *
 */
public class ExecutionVariationInfo implements Serializable {
    /**
     * Changing this value makes instances serialized with the current value fail to deserialize.
     */
    private static final long serialVersionUID = -2647579691102091813L;

    private String variations = "";

    private String linkVersions = "";

    /**
     * Both values are stored as given, so null replaces the empty-string defaults.
     */
    public ExecutionVariationInfo(String variations, String linkVersions) {
        this.variations = variations;
        this.linkVersions = linkVersions;
    }

    /**
     * @return the variations
     */
    public String getVariations() {
        return variations;
    }

    /**
     * @param variations the variations to set
     */
    public void setVariations(String variations) {
        this.variations = variations;
    }

    /**
     * @return the linkVersions
     */
    public String getLinkVersions() {
        return linkVersions;
    }

    /**
     * @param linkVersions the linkVersions to set
     */
    public void setLinkVersions(String linkVersions) {
        this.linkVersions = linkVersions;
    }

    @Override
    public String toString() {
        // Both fields are included.
        return "ExecutionVariationInfo [variations=" + variations
                + ", linkVersions=" + linkVersions + "]";
    }

}
