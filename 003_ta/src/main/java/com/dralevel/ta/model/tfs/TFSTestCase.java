/*
 * A TFS test case: work-item strings, file attachments and a list of steps on top of TFSEntity,
 * with every field starting null. Its release first runs the inherited teardown and then releases
 * each step, so step attachment files are deleted, while files in the case's own attachment list
 * are only dropped from the list.
 */
package com.dralevel.ta.model.tfs;

import java.io.File;
import java.util.List;

public class TFSTestCase extends TFSEntity {

    private String area = null;
    private String assigned = null;
    private String assosiated_automation = null;
    /**
     * Files attached to the case itself; release clears this list without deleting the files.
     */
    private List<File> attachments = null;
    private String automation_status = null;
    private String description = null;
    private String interation = null;
    /**
     * Steps in list order; release hands each to TFSStep.release, which deletes its attachment
     * file.
     */
    private List<TFSStep> testSteps = null;
    private String priority = null;
    private String state = null;
    private String status = null;
    /**
     * Backs the overriding getTestObjectives and setTestObjectives, so these read and write this
     * field, not any state held by the parent's versions.
     */
    private String testObjectives = null;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAssigned() {
        return assigned;
    }

    public void setAssigned(String assigned) {
        this.assigned = assigned;
    }

    public String getAssosiated_automation() {
        return assosiated_automation;
    }

    public void setAssosiated_automation(String assosiated_automation) {
        this.assosiated_automation = assosiated_automation;
    }

    public List<File> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<File> attachments) {
        this.attachments = attachments;
    }

    public String getAutomation_status() {
        return automation_status;
    }

    public void setAutomation_status(String automation_status) {
        this.automation_status = automation_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInteration() {
        return interation;
    }

    public void setInteration(String interation) {
        this.interation = interation;
    }

    public List<TFSStep> getTestSteps() {
        return testSteps;
    }

    public void setTestSteps(List<TFSStep> testSteps) {
        this.testSteps = testSteps;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getTestObjectives() {
        return testObjectives;
    }

    @Override
    public void setTestObjectives(String testObjectives) {
        this.testObjectives = testObjectives;
    }

    @Override
    public void release() {
        // Parent teardown runs first, releasing the custom fields and clearing the id and team
        // project.
        super.release();

        if (testSteps != null) {
            // Removing from the front releases each step once and leaves the list empty before it
            // is nulled.
            while (testSteps.size() > 0) {
                TFSStep step = testSteps.remove(0);
                step.release();
            }

            testSteps.clear();
            testSteps = null;
        }

        // Only the list is cleared; the files themselves stay on disk.
        if (attachments != null) {
            attachments.clear();
            attachments = null;
        }

        area = null;
        assigned = null;
        assosiated_automation = null;
        automation_status = null;
        description = null;
        interation = null;
        priority = null;
        state = null;
        status = null;
        testObjectives = null;
    }
}
