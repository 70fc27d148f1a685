/*
 * Reads an exported test package kept as a zip archive at packageLocation. loadPackage must run
 * first: it loads the package model once and remembers the first repository's id and name and the
 * archive's modification time. Lookups then find a project in that repository by its id, map an
 * entity id or image key to a path inside the archive, and reopen the zip to read that entry.
 * isTheSame compares a file's modification time with the time recorded at load.
 */
package com.dralevel.ta.pack.repository.service;

import com.dralevel.ta.common.model.entities.Cache;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.pack.export.connector.PackageLoadingService;
import com.dralevel.ta.pack.export.connector.PackageLoadingServiceImpl;
import com.dralevel.ta.pack.export.model.ExportingPackage;
import com.dralevel.ta.pack.export.model.ExportingProject;
import com.dralevel.ta.pack.export.model.ExportingRepository;
import com.dralevel.ta.pack.repository.connector.model.IPackageEntityServices;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

public class PackageEntityService implements IPackageEntityServices {
	/**
	 * Path of the zip archive; each content or image read reopens this file.
	 */
	private transient String packageLocation;
	/** The repository id */
	private transient String repositoryId;

	/** The repository name */
	private transient String repositoryName;
	
	/** The loaded package. */
	private transient ExportingPackage loadedPackage;

	/** The package loading service. */
	private transient final PackageLoadingService loadingService;

	/** file package Date Modified */
	private transient long lastModified;

	/**
	 * Instantiates a new PackageEntityService.
	 * @param packagepath the package path
	 * @param service the entity services
	 */
	public PackageEntityService(String packagepath, EntityServices service, boolean isSupplier) {
		super();
		this.packageLocation = packagepath;
		loadingService = new PackageLoadingServiceImpl(service, isSupplier);
	}

	public String getPackageRepositoryLocation() {
		return packageLocation;
	}

	public void setPackageRepositoryLocation(String packagePath) {
		this.packageLocation = packagePath;
	}

	/**
	 * Only the first call loads anything; later calls ignore their argument. The return value is
	 * always null, so callers reach the data through the other methods. An empty repository list
	 * makes get(0) throw.
	 */
	@Override
	public Cache loadPackage(String repository) throws Exception {
		// If a model has been loaded, do nothing
		if (this.loadedPackage == null) {
			this.loadedPackage = this.loadingService.loadPackage(Paths.get(repository));
			ExportingRepository repo = loadedPackage.getRepositories().get(0);
			repositoryId = repo.getId();
			repositoryName = repo.getName();
			lastModified = new File(packageLocation).lastModified();
		}
		return null;
	}

	/**
	 * Matches by substring, so the id "p1" also matches a path ending in "p10"; the first such
	 * project in list order wins. Calling this before loadPackage fails because loadedPackage is
	 * still null.
	 */
	private ExportingProject getProjectPath(String projectID) {
		ExportingRepository repoPath = loadedPackage.findRepositoryPath(repositoryId, repositoryName);
		ExportingProject project = null;
		if (repoPath != null) {
			project = repoPath.getProjects().
					stream().filter(proj -> proj.getPath().toString().contains(projectID)).
					findFirst().orElse(null);
		}
		return project;
	}

	/**
	 * Returns an empty string when no project matches.
	 */
	@Override
	public String getFileContentByEntityId(String projectId, String entityId) throws IOException {
		ExportingProject proj = getProjectPath(projectId);
		String content = "";
		if (proj != null) {
			Path path = proj.getTestScriptPath().getScriptPaths().get(entityId);
			content = getFileContent(path.toString());
		}
		return content;
	}
	
	/**
	 * Each line is re-joined with the platform separator, so "a\r\nb" read on Linux becomes
	 * "a\nb\n" with a trailing separator. A missing entry yields an empty string.
	 */
	public String getFileContent(String path) throws IOException {
		StringBuilder builder = new StringBuilder();
        ZipFile zipFile = new ZipFile(packageLocation);
        try {
        	ZipEntry entry = zipFile.getEntry(path);
        	if(entry != null) {
        		try (
	        		BufferedReader in = new BufferedReader(
	    			new InputStreamReader(zipFile.getInputStream(entry), StandardCharsets.UTF_8)))
				{
					String line;
					while ((line = in.readLine()) != null) {
	            		builder.append(line);
	            		builder.append(System.lineSeparator());
	            	}
				}
        	}
		}
		finally {
        	// Closed in finally so the archive handle is released even when reading throws.
        	zipFile.close();
		}
        return builder.toString();
	}

	/**
	 * File.lastModified gives 0 for a missing file, so a missing file counts as unchanged only if
	 * the recorded time is also 0.
	 */
	@Override
	public boolean isTheSame(String repositoryPath) throws IOException {
		File packageFile = new File(repositoryPath);
		long lastModifiedPkg = packageFile.lastModified();
		return Files.isSameFile(Paths.get(repositoryPath), Paths.get(repositoryPath)) && lastModified == lastModifiedPkg;
	}

	/**
	 * Copies the raw bytes of the mapped image entry into the caller's stream, which stays open.
	 * Nothing is written when the project or entry is not found.
	 */
	@Override
	public void fetchBaselineImage(String projectId, String path, OutputStream outputStream) throws IOException {
		ExportingProject proj = getProjectPath(projectId);
		if (proj != null) {
			Path pngPath = proj.getExportingPictureCheck().getPngPaths().get(path);
			ZipFile zipFile = new ZipFile(packageLocation);
			try {
				ZipEntry entry = zipFile.getEntry(pngPath.toString());
            	if(entry != null) {
            		try (
            			InputStream inputStream = zipFile.getInputStream(entry)) {
						IOUtils.copy(inputStream, outputStream);
            		}
            	}
			}
			finally {
	        	zipFile.close();
			}
		}
	}
}
