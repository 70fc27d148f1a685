/*
 * Singleton that searches the folder holding the dispatcher's code for queue tool jars.
 * getJarFileByClassName lists the .jar files there in sorted order and returns the first whose
 * manifest command attribute equals the tool name. getCommandShell then loads the class named in
 * that jar's Command-Class attribute through a new class loader over the jar and creates an
 * instance with its no-argument constructor.
 */
package com.dralevel.ta.dispatcher.util;

import com.dralevel.ta.dispatcher.constant.DispatcherConstant;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Optional;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Finds the jar of a queue tool: a jar beside the dispatcher's own code (the folder of its jar,
 * or the parent of its classes folder) whose manifest says "Command: &lt;tool&gt;".
 */
public final class SystemQueueFactory {

	private static final SystemQueueFactory INSTANCE = new SystemQueueFactory();

	/** Manifest attribute naming the tool's ISystemQueue class. */
	private static final String COMMAND_CLASS = "Command-Class";

	private SystemQueueFactory() {
	}

	public static SystemQueueFactory getInstance() {
		return INSTANCE;
	}

	public Optional<File> getJarFileByClassName(String tool) {
		// listFiles returns null when the folder is missing or cannot be read, which gives an
		// empty result.
		File[] jars = getSearchFolder().listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return Optional.empty();
		}
		// Sorting by path makes the choice repeatable when several jars name the same tool, since
		// listFiles guarantees no order.
		Arrays.sort(jars);
		// Each jar is opened anew for every check; an unreadable jar or one without a manifest
		// yields null and so never matches.
		return Arrays.stream(jars).filter(jar -> tool.equals(getAttribute(jar, DispatcherConstant.BUNDLE_ATTRIBUTE_COMMAND)))
				.findFirst();
	}

	/**
	 * A new instance of the class the tool's jar names as its command shell.
	 */
	public Optional<?> getCommandShell(String tool) {
		try {
			Optional<File> jar = getJarFileByClassName(tool);
			if (jar.isPresent() && getAttribute(jar.get(), COMMAND_CLASS) != null) {
				// The dispatcher's class loader is the parent, so classes the dispatcher already
				// has are shared with the loaded tool class.
				URLClassLoader loader = new URLClassLoader(new URL[] {jar.get().toURI().toURL()}, getClass().getClassLoader());
				return Optional.of(loader.loadClass(getAttribute(jar.get(), COMMAND_CLASS)).newInstance());
			}
		} catch (Exception e) {
			DispatcherUtilities.logger.error("Cannot load the queue of " + tool + ", caused by: ", e);
		}
		return Optional.empty();
	}

	private File getSearchFolder() {
		try {
			// When the code runs from a jar, the location is the jar file and its parent is the
			// jar's folder; when it runs from a classes folder, the parent is the folder above it.
			File codeSource = new File(SystemQueueFactory.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			return codeSource.getParentFile();
		} catch (Exception e) {
			// Falls back to the working directory when the code location cannot be turned into a
			// file.
			return new File(".");
		}
	}

	private static String getAttribute(File jar, String name) {
		try (JarFile jarFile = new JarFile(jar)) {
			Manifest manifest = jarFile.getManifest();
			return manifest == null ? null : manifest.getMainAttributes().getValue(name);
		} catch (Exception e) {
			return null;
		}
	}
}
