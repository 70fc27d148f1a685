/*
 * A mutable bean with a getter and setter per field, all null until set. Nothing checks that id
 * matches the key under which the step is stored in TestCaseInfo.
 */
package com.dralevel.ta.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One test step definition in a steps JSON file: id, title, description, expected result and the
 * user-defined field values by caption.
 */
public class TestStepDefinitionInfo {
    private String id;
    private String title;
    private String description;
    private String expectedResult;
    /**
     * Keeps values in insertion order. getUDFs returns the map itself, so callers can add values
     * through it directly; setUDFs replaces it with whatever map is passed.
     */
    private Map<String, Object> UDFs = new LinkedHashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExpectedResult() {
        return expectedResult;
    }

    public void setExpectedResult(String expectedResult) {
        this.expectedResult = expectedResult;
    }

    public Map<String, Object> getUDFs() {
        return UDFs;
    }

    public void setUDFs(Map<String, Object> UDFs) {
        this.UDFs = UDFs;
    }
}
