/*
 * Declares operations for loading an exported test package repository, reading script text and
 * baseline images out of it, and checking whether a package file changed since loading.
 */
package com.dralevel.ta.pack.repository.connector.model;

import com.dralevel.ta.common.model.entities.Cache;

import java.io.IOException;
import java.io.OutputStream;

public interface IPackageEntityServices {

	/**
	 * Loading model and entities
	 *
	 */
	Cache loadPackage(String repository) throws Exception;

	String getFileContentByEntityId(String projectId, String entityId) throws IOException;

	boolean isTheSame(String repositoryPath) throws IOException;

	void fetchBaselineImage(String projectId, String path, OutputStream outputStream) throws IOException;

}
