/*
 * Fixed set of node kinds in the tree, each with a display text. fromString maps that text back,
 * for example "test case" to CP_TESTCASE, and returns null when nothing matches.
 */
package com.dralevel.ta.model.checkpicture;

public enum CPModelType {

    CP_SUMMARY("summary"),

    CP_TESTMODULE("test module"),

    CP_TESTCASE("test case"),

    CP_PICTURECHECK("picture check"),

    CP_BASELINE("base line");

    private String value;

    CPModelType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static CPModelType fromString(String value) {
        for (CPModelType item : CPModelType.values()) {
            if (item.getValue().equals(value)) {
                return item;
            }
        }

        return null;
    }
}
