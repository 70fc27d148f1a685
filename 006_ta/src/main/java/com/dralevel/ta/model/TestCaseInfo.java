/*
 * Steps live in a LinkedHashMap, so iteration keeps insertion order. addStep with an id already
 * present replaces that step but keeps its original position.
 */
package com.dralevel.ta.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A test case and its step definitions keyed by step id, as written to and read from a steps JSON
 * file.
 */
public class TestCaseInfo {
    private String name;
    /**
     * setSteps accepts any map, after which the iteration order is whatever that map provides.
     */
    private Map<String, TestStepDefinitionInfo> steps = new LinkedHashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, TestStepDefinitionInfo> getSteps() {
        return steps;
    }

    public void setSteps(Map<String, TestStepDefinitionInfo> steps) {
        this.steps = steps;
    }

    public void addStep(String id, TestStepDefinitionInfo step) {
        steps.put(id, step);
    }
}
