package com.dralevel.ta.common.model.entities;

/**
 * An Entity Folder which groups a set of results.
 */
public interface ResultFolder extends EntityFolder {

}
