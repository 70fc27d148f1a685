/*
 * Parses one tab-separated module line into a path, a list of sections and an id, and records
 * whether the section text mentions initial or final. The constructor parses once; the getters
 * only read the stored results. A line with fewer than three tab fields keeps the defaults: empty
 * path and id, empty section list and both flags false.
 */
package com.dralevel.ta.execution.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExecutionModel {

    //Raw data
    private String modulePath = "";
    private String moduleId = "";
    private List<String> moduleSections = new ArrayList<String>();
    //optimistic data
    private boolean hasInitial = false;
    private boolean hasFinal = false;
    private String module = "";

    public String getModule() {
        return module;
    }
    
    public ExecutionModel(String module){
        initdata(module);
    }

    private void initdata(String module1) {
        this.module = module1;
        // Example: "p\tinitial{#@}tc1{#@}final\tm7" gives path p, sections [initial, tc1, final],
        // id m7 and both flags true.
        String[] data = module1.split("\t");
        if (data.length < 3) {
            return;
        }
        modulePath = data[0];
        String sections = data[1];
        moduleId = data[2];
        if (!StringUtils.isBlank(sections)) {
                // Sections are split on the literal marker {#@}; the opening brace is escaped so
                // the regex treats it literally.
                String arrSections[] = sections.split("\\{#@}");
                moduleSections = new ArrayList<String>(Arrays.asList(arrSections));
        }
        // A substring test on the raw section text, not a match against whole section names.
        if(sections.contains("initial")){
            hasInitial = true;
        }
        if(sections.contains("final")){
            hasFinal = true;
        }
    }
    /**
     * Returns the same stored list as getModuleSections, initial and final entries included.
     */
    public List<String> getTestCases(){
        return moduleSections;
    }
    public String getModulePath() {
        return modulePath;
    }

    public String getModuleId() {
        return moduleId;
    }

    public List<String> getModuleSections() {
        return moduleSections;
    }
    
    public List<String> getTestCaseSections(){
        // Works on a copy and removes one exact "initial" and one exact "final", leaving the
        // stored list unchanged.
        List<String> testcaseSection = new ArrayList<String>(moduleSections);
        testcaseSection.remove("initial");
        testcaseSection.remove("final");
        return testcaseSection;
    }

    public boolean isHasInitial() {
        return hasInitial;
    }

    public boolean isHasFinal() {
        return hasFinal;
    }
    
}
