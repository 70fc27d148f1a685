package com.dralevel.ta.model.checkpicture;

/**
 * Pending database action for a picture model. Baselines write nothing for NONE or CLONE.
 */
public enum CPDBStatus {

    NONE, //assume this status cannot send to RS

    CLONE, //assume this status cannot send to RS

    NEW,

    UPDATE,

    RENAME,

    DELETE
}
