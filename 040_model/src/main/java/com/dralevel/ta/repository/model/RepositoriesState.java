/*
 * A JSON-mapped bean holding the names of repositories being deleted; unknown JSON properties are
 * ignored when reading, and a null list is omitted when writing.
 */
package com.dralevel.ta.repository.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RepositoriesState {

    private List<String> deletingRepositories;

    /**
     * Starts with an empty list so the getter returns non-null unless a null is set later.
     */
    public RepositoriesState() {
        this.deletingRepositories = new ArrayList<String>();
    }

    public RepositoriesState(List<String> deleting) {
        // Keeps the caller's list reference, so later changes to it show here.
        this.deletingRepositories = deleting;
    }

    public List<String> getDeletingRepositories() {
        return deletingRepositories;
    }

    public void setDeletingRepositories(List<String> deletingRepositories) {
        this.deletingRepositories = deletingRepositories;
    }
}
