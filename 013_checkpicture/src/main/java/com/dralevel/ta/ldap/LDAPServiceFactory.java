/*
 * Singleton that maps an LDAPType to a new LDAPService on every call; only ACTIVE_DIECTORY is
 * handled.
 */
package com.dralevel.ta.ldap;

/**
 * Gives the LDAPService of a directory type.
 */
public final class LDAPServiceFactory {
	private static final LDAPServiceFactory INSTANCE = new LDAPServiceFactory();

	private LDAPServiceFactory() {
	}

	public static LDAPServiceFactory getInstance() {
		return INSTANCE;
	}

	public LDAPService getLDAPService(LDAPType type) {
		if (type == LDAPType.ACTIVE_DIECTORY) {
			return new ActiveDirectoryLDAPService();
		}
		// Any other value, including null, throws IllegalArgumentException.
		throw new IllegalArgumentException("No LDAP service for " + type);
	}
}
