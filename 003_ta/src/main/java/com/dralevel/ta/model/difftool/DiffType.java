/*
 * Kinds of items the diff tool compares. Each kind has a numeric code, a display name and a
 * description. The codes do not follow declaration order, so ordinal() and getCode() differ; for
 * example, PROJECT has ordinal 1 but code 2. Description equals name in every constant except
 * TEST_SUITE and INTERFACE_ENTITY_FOLDER, whose descriptions drop the spaces.
 */
package com.dralevel.ta.model.difftool;

public enum DiffType {
	SERVER(7,"Server","Server"),
	PROJECT(2,"Project","Project"),
	INTERFACE_TREE(49, "Interface Tree","Interface Tree"),
	TESTTREE(34,"Test Tree","Test Tree"),
	FOLDER(55,"Folder","Folder"),
	TEST_FOLDER(35,"Test Folder","Test Folder"),
	TEST_SUITE(337,"Test Suite","TestSuite"),
	DATASET_TREE(39,"DataSet Tree","DataSet Tree"),
	DATASET_FOLDER(40,"DataSet Folder","DataSet Folder"),
	DATASET(41,"DataSet","DataSet"),
	INTERFACE(50,"Interface","Interface"),
	INTERFACE_ENTITY_FOLDER(51,"Interface Entity Folder","InterfaceEntityFolder"),
	INTERFACE_ENTITY(52,"Interface Entity","Interface Entity"),
	INTERFACE_ELEMENT(53, "Interface Element","Interface Element"),
	PICTURECHECKS_TREE(316, "PictureChecks Tree","PictureChecks Tree"),
	PICTURECHECK_FOLDER(332, "PictureCheck Folder", "PictureCheck Folder"),
	PICTURECHECK(317, "PictureCheck", "PictureCheck"),
	BASELINE(318, "Baseline", "Baseline"),
	ACTION_TREE(45, "Action Tree","Action Tree"),
	ACTION_FOLDER(46, "Action Folder","Action Folder"),
	ACTION(47, "Action", "Action"),
	TEST_MODULE(36, "TestModule", "TestModule"),
	S_CHECKSUMFILE(20,"sChecksumFile","sChecksumFile");
	
	private int code;
	
	/**
	 * Separate from Enum.name(); for example, TEST_SUITE.getName() returns Test Suite while name()
	 * returns TEST_SUITE.
	 */
	private String name;
	
	private String description;

	DiffType(int value,String nameStr,String descriptionStr) {
		this.code = value;
		this.name = nameStr;
		this.description = descriptionStr;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
