/*
 * Lists each picture of the variation screens with its file name, which ResourceLoader appends to
 * its icons path.
 */
package com.dralevel.ta.variation.resources;

/**
 * Pictures of the variation screens, stored in the "icons" folder beside ResourceLoader.
 */
public enum ImageType {
    SYSTEMS_PLATFORMS("systems_platforms.png"),
    SYSTEMS_PLATFORMS_TREE("systems_platforms_tree.png");

    private final String fileName;

    ImageType(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
