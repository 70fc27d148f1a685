/*
 * Collects errors in the order they are added; getErrors returns the live list, so an empty list
 * means success.
 */
package com.dralevel.ta.model.ldap;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of an LDAP authentication: no errors means the user was authenticated.
 */
public class LDAPConnectionResult {
	private final List<LDAPError> errors = new ArrayList<>();

	public List<LDAPError> getErrors() {
		return errors;
	}

	public void addError(String message) {
		errors.add(new LDAPError(message));
	}
}
