/*
 * A single constant, the only type LDAPServiceFactory serves.
 */
package com.dralevel.ta.ldap;

/**
 * Kinds of directory servers a user can be authenticated against.
 */
public enum LDAPType {
	ACTIVE_DIECTORY
}
