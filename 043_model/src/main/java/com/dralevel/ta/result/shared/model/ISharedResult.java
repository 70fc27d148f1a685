/*
 * Declares what a shared result exposes: where its metadata, result file, extracted data and cache
 * live, its master result and nearest physical or master folder, its parent, and a settable file
 * ID, metadata and last-modified time.
 */
package com.dralevel.ta.result.shared.model;

public interface ISharedResult {
	boolean isEligibleForDeletion();

	String getMetaDataLocation();

	String getTAResultLocation();

	void setResultMetaData(SharedResultMetaData resultMetaData);

	SharedResultMetaData getResultMetaData();

	String getExtractedDataLocation();

	void setExtractedDataLocation(String extractedDataLocation);

	ISharedResultFolder getMasterSharedResultFolder();

	ISharedResultFolder getNearestPhysicalFolder();

	String getCacheFolder();

	Object getParent();

	boolean isUnverifyCheckPicture();

	ISharedResult getMasterSharedResult();

	Object getObjectMappingForTAResultFile();

	long getLastModifiedDate();

	void setLastModifiedDate(long lastModifiedDate);

	void setFileID(String fileID);

	String getFileID();
}
