/*
 * Loads the classes that jar manifests name under a given main attribute and pairs each class with
 * that manifest's main attributes. A class already on the application class path is loaded
 * directly. Otherwise its jar is added to the shared JAR_LOADER and the class is loaded through
 * that loader after every jar has been scanned. URLs only ever accumulate in JAR_LOADER, so a jar
 * must be added before loadClassToJVM can find classes in it.
 */
package com.dralevel.ta.core.utils;

import com.dralevel.ta.logging.LoggerUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ReflectionUtil {

    public static void addJarFileToJVM(final String jarPath) throws IOException {
        File jarFile = new File(jarPath);
        addJarFileToJVM(jarFile);
    }

    public static void addJarFileToJVM(final File jarFile) throws IOException {
        addJarURL(jarFile.toURI().toURL());
    }

    /**
     * Jars added at run time. Since Java 9 the system class loader is no URLClassLoader, so jars are
     * added to this loader, whose parent is the system class loader; loadClassToJVM loads through it.
     */
    private static final JarClassLoader JAR_LOADER = new JarClassLoader();

    private static final class JarClassLoader extends URLClassLoader {
        JarClassLoader() {
            super(new URL[0], ClassLoader.getSystemClassLoader());
        }

        /**
         * URLClassLoader.addURL is protected, so this override is what lets the enclosing
         * ReflectionUtil call it through addJarURL.
         */
        @Override
        protected void addURL(URL url) {
            super.addURL(url);
        }
    }

    public static void addJarURL(final URL url) throws IOException {
        JAR_LOADER.addURL(url);
    }

    public static Map<Class<?>, Attributes> loadClassFromJarByManifestAttribName(final File[] jarFiles, final String manifiestAttribName) {
        Map<Class<?>, Attributes> loadedClasses = new HashMap<>();
        Map<String, Attributes> classesToLoad = new HashMap<>();
        Attributes attributes = null;
        
        // Jars whose manifest cannot be read, or whose attribute is missing or blank, are skipped
        // without entering either map.
        for (File jarFile : jarFiles) {
            attributes = getJarManifestEntry(jarFile);
            if (attributes == null) {
                continue;
            }
            String className = attributes.getValue(manifiestAttribName);
            if (StringUtils.isNotBlank(className)) {
                try {
                    // When the class already resolves from the class path, the jar is never added
                    // to JAR_LOADER.
                    loadedClasses.put(loadClassFromClassPath(className), attributes);
                } catch (ClassNotFoundException | NoClassDefFoundError e) {
                    try {
                        addJarFileToJVM(jarFile);
                        // Loading is deferred to the second loop so that every failing jar is on
                        // JAR_LOADER first; a class can then link against classes in another jar
                        // of the same batch. If two jars name the same class, the later jar's
                        // attributes win.
                        classesToLoad.put(className, attributes);
                    } catch (Exception e1) {
                        LoggerUtils.getLogger(ReflectionUtil.class).error(String.format(
                                "loadClassFromJarByManifestAttribName(File '%s', AttName '%s')",
                                jarFile.getAbsolutePath(),
                                manifiestAttribName), e1);
                    }
                }
            }
        }
        
        for (String className : classesToLoad.keySet()) {
            try {
                // JAR_LOADER asks the system class loader first, so a class also present there is
                // loaded from it.
                loadedClasses.put(loadClassToJVM(className), classesToLoad.get(className));
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                LoggerUtils.getLogger(ReflectionUtil.class).error(String.format(
                        "loadClassFromJarByManifestAttribName(className '%s')", className), e);
            }
        }
        
        return loadedClasses;
    }

    public static Class<?> loadClassToJVM(final String className) throws ClassNotFoundException {
        return JAR_LOADER.loadClass(className);
    }

    public static Class<?> loadClassFromClassPath(final String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static String getJarManifestEntry(final File jarFile, final String manifiestAttribName) {
        try {
            try (JarFile jar = new JarFile(jarFile)) {
                Manifest manifest = jar.getManifest();
                // A jar without a manifest makes getManifest return null; the resulting exception
                // is caught below, so the call logs the problem and returns null.
                Attributes attributes = manifest.getMainAttributes();
                return attributes.getValue(manifiestAttribName);
            }
        } catch (Exception e) {
            LoggerUtils.getLogger(ReflectionUtil.class).error(String.format(
                    "getJarManifestEntry(File '%s', AttName '%s')",
                    jarFile.getAbsolutePath(),
                    manifiestAttribName), e);
        }
        return null;
    }
    
    public static Attributes getJarManifestEntry(final File jarFile) {
        try {
            try (JarFile jar = new JarFile(jarFile)) {
                Manifest manifest = jar.getManifest();
                // This works like the two-argument overload but returns all main attributes,
                // letting the caller read several values from one open.
                return manifest.getMainAttributes();
            }
        } catch (Exception e) {
            LoggerUtils.getLogger(ReflectionUtil.class).error(String.format(
                    "getJarManifestEntry(File '%s')", jarFile.getAbsolutePath()), e);
        }
        return null;
    }
}
