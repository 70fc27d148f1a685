package com.dralevel.ta.checkpicture.model.tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Store test case information from automation xml
 */
public class TestCaseTagInfo extends TagInfo {
    /**
     * List of test objective in test case
     */
    private List<TagInfo> testOjectives;

    /**
     * Constructor
     */
    public TestCaseTagInfo() {
        // Starts with an empty mutable list. setTestOjectives replaces it with the given list
        // instead of copying it.
        testOjectives = new ArrayList<>();
    }

    /**
     * Get list of test objective in test case
     * @return list of test objective
     */
    public List<TagInfo> getTestOjectives() {
        return testOjectives;
    }

    /**
     * Set list of test objective to test case
     * @param testOjectives list of new test objective to be set to test case
     */
    public void setTestOjectives(List<TagInfo> testOjectives) {
        this.testOjectives = testOjectives;
    }

}
