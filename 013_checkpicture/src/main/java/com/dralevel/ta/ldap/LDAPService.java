/*
 * Contract for checking a user's credentials against a directory; the returned result carries any
 * errors.
 */
package com.dralevel.ta.ldap;

import com.dralevel.ta.model.ldap.LDAPConnection;
import com.dralevel.ta.model.ldap.LDAPConnectionResult;

/**
 * Authenticates a user against a directory server.
 */
public interface LDAPService {
	LDAPConnectionResult authenticateLDAP(LDAPConnection connection);
}
