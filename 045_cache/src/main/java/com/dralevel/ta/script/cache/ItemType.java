/*
 * Names the four kinds of cached item, each carrying a readable label returned by getId.
 */
package com.dralevel.ta.script.cache;

public enum ItemType {
    TEST_MODULE("test module"), ACTION("action"),
    DATA_SET("data set"), INTERFACE("interface");

    private String id;

    private ItemType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
