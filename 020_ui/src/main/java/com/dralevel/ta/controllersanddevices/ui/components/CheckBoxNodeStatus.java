package com.dralevel.ta.controllersanddevices.ui.components;

/**
 * CheckBoxNode Status 
 *
 */
public enum CheckBoxNodeStatus {

	/**
	 * valueOf(int) matches on these codes, so they must stay unique.
	 */
	SELECTED(0, "selected", "SELECTED"),

	DESELECTED(1, "deselected", "DESELECTED"), 
	
	INDETERMINATE(2, "indeterminate", "INDETERMINATE");

	/**
	 * The code.
	 */
	private int code;

	/**
	 * The description.
	 */
	private String description;

	/**
	 * The name.
	 */
	private String name;

	/**
	 * Description: Constructor with 3 parameters. 
	 *
	 * @param value
	 * @param name
	 * @param description
	 */
	private CheckBoxNodeStatus(int value, String name, String description) {
		this.code = value;
		this.name = name;
		this.description = description;
	}

	/**
	 * Returns the code.
	 *
	 * @return the code.
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Returns the name.
	 *
	 * @return the name.
	 */
	public String getName() {
		// Returns the lowercase label, not the constant name that name() returns.
		return name;
	}

	/**
	 * Returns the description.
	 *
	 * @return the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the enum object according to the value.
	 *
	 * @param value the value.
	 * @return the enum object.
	 */
	public static CheckBoxNodeStatus valueOf(int value) {
		CheckBoxNodeStatus[] names = CheckBoxNodeStatus.values();
		for (CheckBoxNodeStatus type : names) {
			// Unknown codes fall back to SELECTED instead of failing. For example, valueOf(7)
			// returns SELECTED.
			if (type.code == value) {
				return type;
			}
		}
		return CheckBoxNodeStatus.SELECTED;
	}
	
	/**
	 * Return status of CheckBoxNodeStatus
	 * @return
	 */
	public static String[] getStatus() {
		// The labels are returned in declaration order: SELECTED, DESELECTED, INDETERMINATE.
		return new String[] {CheckBoxNodeStatus.SELECTED.getDescription(), CheckBoxNodeStatus.DESELECTED.getDescription() , CheckBoxNodeStatus.INDETERMINATE.getDescription() } ;
	}
}
