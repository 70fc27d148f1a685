/*
 * Holds string error keys for repository errors; the private constructor prevents creating
 * instances.
 */
package com.dralevel.ta.model.repository;

public class RepositoryErrorConst {

	public static final String KEY_REPOSITORY_CREATION_EXISTS = "0x88204000"; //$NON-NLS-1$
	public static final String KEY_ERR_CANNOT_CONNECT_TO_MACHINE = "0x88204001"; //$NON-NLS-1$

	private RepositoryErrorConst() {
	}
}
