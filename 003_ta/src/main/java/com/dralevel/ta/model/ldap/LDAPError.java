/*
 * Immutable serializable wrapper around one error message; LDAPConnectionResult.addError creates
 * these.
 */
package com.dralevel.ta.model.ldap;

import java.io.Serializable;

/**
 * One reason an LDAP authentication failed, as text for the user.
 */
public class LDAPError implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String errorMessage;

	public LDAPError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
