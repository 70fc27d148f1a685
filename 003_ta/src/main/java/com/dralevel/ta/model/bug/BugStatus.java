/*
 * The states a bug can be in: open, closed or reopened.
 */
package com.dralevel.ta.model.bug;

public enum BugStatus {
    Open,
    Closed,
    Reopened
}
