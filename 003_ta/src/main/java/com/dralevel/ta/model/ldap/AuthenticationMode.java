/*
 * Two authentication modes; toString returns each constant's label, not its name.
 */
package com.dralevel.ta.model.ldap;

public enum AuthenticationMode {
	TA("VelraVex"),
	LDAP("LDAP");
	
	String value;
	
	AuthenticationMode(String value) {
		this.value = value;
	}	

	@Override
	public String toString() {
		return value;
	}

}
