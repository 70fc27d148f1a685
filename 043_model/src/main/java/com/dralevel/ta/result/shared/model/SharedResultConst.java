/*
 * Holds the shared-result metadata JSON file name, the name, description and location keys that
 * SharedResultFolderInfoDeserializer reads, and two folder names.
 */
package com.dralevel.ta.result.shared.model;

public final class SharedResultConst {
	public static final String SHARE_RESULT_METADATA = "shared_result_metadata.json";
	public static final String LOCAL_RESULT_NAME = "name";
	public static final String LOCAL_RESULT_DESCRIPTION = "description";
	public static final String LOCAL_RESULT_LOCATION = "location";
	public static final String SHARE_RESULT_FOLDER = "SharedResult";
	public static final String SHARE_RESULT_HTML_FOLDER = "shared_result_html";
}
