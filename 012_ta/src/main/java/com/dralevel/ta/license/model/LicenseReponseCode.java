/*
 * Lists the response codes a license server returns, each with a number and a readable name. The
 * factory matches a response's code against these constants to choose a task. The numbering is
 * separate from LicenseErrorCode: DATE_CHANGED_LICENSE is 3 here but 4 there.
 */
package com.dralevel.ta.license.model;

public enum LicenseReponseCode {

	FAILED_LICENSE(0,"Failed license"), FULL_LICENSE(1,
			"Full license"),EXPIRED_LICENSE(2,
			"Expired license"), DATE_CHANGED_LICENSE(3, "Date changed license"), IP_CHANGED_LICENSE(4,"IP changed license"),
			VALID_LICENSE(5,"Valid license");
	private int code;
    private String name;

    private LicenseReponseCode(int value,String name) {
        this.code = value;
        this.name = name;

    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
