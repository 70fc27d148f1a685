package com.dralevel.ta.result.model;

/**
 * Adds three location strings to ResultInfo. Each starts null and is stored as given, with no
 * checks on format or existence.
 */
public class SharedResultInfo extends ResultInfo {

    /** The shared result location. */
    private String sharedResultLocation;

    /** The master extract location. */
    private String masterExtractLocation;

    /**
     * Unlike the other two fields, this one has no field comment. It is read and written only
     * through its accessors.
     */
    private String metadataLocation; 
    
    /**
     * Gets the shared result location.
     *
     * @return the sharedResultLocation
     */
    public String getSharedResultLocation() {
        return sharedResultLocation;
    }

    /**
     * Sets the shared result location.
     *
     * @param sharedResultLocation the sharedResultLocation to set
     */
    public void setSharedResultLocation(String sharedResultLocation) {
        this.sharedResultLocation = sharedResultLocation;
    }

    /**
     * Gets the master extract location.
     *
     * @return the masterExtractLocation
     */
    public String getMasterExtractLocation() {
        return masterExtractLocation;
    }

    /**
     * Sets the master extract location.
     *
     * @param masterExtractLocation the masterExtractLocation to set
     */
    public void setMasterExtractLocation(String masterExtractLocation) {
        this.masterExtractLocation = masterExtractLocation;
    }

    /**
     * Gets the metadata location.
     *
     * @return the metadataLocation
     */
    public String getMetadataLocation() {
        return metadataLocation;
    }
    
    /**
     * Sets the metadata location.
     *
     * @param metadataLocation the metadataLocation to set
     */
    public void setMetadataLocation(String metadataLocation) {
        this.metadataLocation = metadataLocation;
    }
}
