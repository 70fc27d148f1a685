/*
 * One TFS test step with id, order id, action, expected result and a single attachment file;
 * release deletes that file from disk.
 */
package com.dralevel.ta.model.tfs;

import java.io.File;

public class TFSStep {

    private String id = null;
    /**
     * Order is kept as a string, so comparing two order ids directly is textual.
     */
    private String orderId = null;
    private String actionName = null;
    private File attachments = null;
    private String expectedResult = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public File getAttachments() {
        return attachments;
    }

    public void setAttachments(File attachments) {
        this.attachments = attachments;
    }

    public String getExpectedResult() {
        return expectedResult;
    }

    public void setExpectedResult(String expectedResult) {
        this.expectedResult = expectedResult;
    }

    /**
     * Deletes the attachment file when it exists, ignoring the result of File.delete, then nulls
     * every field; the step must not be used afterwards.
     */
    public void release() {
        if (attachments != null) {
            if (attachments.exists()) {
                attachments.delete();
            }
            attachments = null;
        }

        this.id = null;
        this.orderId = null;
        this.actionName = null;
        this.expectedResult = null;
    }
}
