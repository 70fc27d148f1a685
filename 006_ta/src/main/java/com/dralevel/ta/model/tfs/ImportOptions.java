package com.dralevel.ta.model.tfs;

/**
 * The Enum ImportOptions.
 */
public enum ImportOptions {

	/**
	 * TEST_MODULE and TEST_CASE have an empty ABT name, so getABTName returns an empty string for
	 * them, not null.
	 */
	TEST_MODULE(1, "Test Module", ""), //$NON-NLS-1$

	TEST_CASE(2, "Test Case", ""), //$NON-NLS-1$

	SCAN_PROJECT_FOR_EXISTING(3, "Scan Project for Existing Test Cases/Modules", //$NON-NLS-1$
			"import scan project for existing test cases/modules"), //$NON-NLS-1$

	KEEP_FOLDER_STRUCTURE(4, "Keep Folder Structure", "import keep folder structure"); //$NON-NLS-1$

	private int code;
	private String description;
	private String abtName;

	/**
	 * Codes run 1 to 4 in declaration order.
	 */
	private ImportOptions(int code, String description, String abtName) {
		this.code = code;
		this.description = description;
		this.abtName = abtName;
	}

	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Sets the code.
	 *
	 * @param code the new code
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 *
	 * @param description the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the ABT name.
	 *
	 * @return the ABT name
	 */
	public String getABTName() {
		return abtName;
	}
}
