/*
 * Has no fields of its own, so a serialized instance carries only its class.
 */
package com.dralevel.ta.model.bug;

import java.io.Serializable;

/**
 * The session a user holds with a bug tracker. No caller reads a member of it yet; it is carried by
 * BugTrackerExternalTool and the "bug tracker user session entity".
 */
public class BugTrackerUserSession implements Serializable {

    private static final long serialVersionUID = 1L;
}
