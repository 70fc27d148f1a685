/*
 * Plain bean for one shared result folder: the three annotated fields are written under the names
 * from SharedResultConst, while id and the two flags carry no annotation and are written by
 * Jackson under their bean property names.
 */
package com.dralevel.ta.result.shared.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * A shared result folder as stored in its JSON file: written with these property names, read back
 * by SharedResultFolderInfoDeserializer.
 */
@JsonDeserialize(using = SharedResultFolderInfoDeserializer.class)
public class SharedResultFolderInfo {
	@JsonProperty(SharedResultConst.LOCAL_RESULT_NAME)
	private String name;
	@JsonProperty(SharedResultConst.LOCAL_RESULT_DESCRIPTION)
	private String description;
	@JsonProperty(SharedResultConst.LOCAL_RESULT_LOCATION)
	private String location;
	/**
	 * Serialized through its getter under the property name id.
	 */
	private String id;
	/**
	 * Both flags default to false when never set.
	 */
	private boolean showVirtualFolder;
	private boolean loadRecursively;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isShowVirtualFolder() {
		return showVirtualFolder;
	}

	public void setShowVirtualFolder(boolean showVirtualFolder) {
		this.showVirtualFolder = showVirtualFolder;
	}

	public boolean isLoadRecursively() {
		return loadRecursively;
	}

	public void setLoadRecursively(boolean loadRecursively) {
		this.loadRecursively = loadRecursively;
	}
}
