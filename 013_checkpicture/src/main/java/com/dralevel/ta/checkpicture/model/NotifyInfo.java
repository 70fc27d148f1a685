/*
 * Immutable pair of a NotifyType and an untyped value; readers check the type and cast the value
 * to what that type carries.
 */
package com.dralevel.ta.checkpicture.model;

/**
 * What the model-building worker publishes to the window: whether the model is valid, or an error
 * (a text or the list of duplicated results).
 */
public class NotifyInfo {

    public enum NotifyType {
        VALID, ERROR
    }

    private final NotifyType type;
    private final Object value;

    public NotifyInfo(NotifyType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public NotifyType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
