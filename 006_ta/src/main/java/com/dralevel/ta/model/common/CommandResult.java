package com.dralevel.ta.model.common;

/**
 * Outcome of a repository-service command, held by StartRepositoryServiceResponse. No member is
 * read.
 */
public class CommandResult {
}
