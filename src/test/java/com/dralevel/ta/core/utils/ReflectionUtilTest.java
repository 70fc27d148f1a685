/*
 * Compiles a one-class plugin jar at runtime, then checks that ReflectionUtil loads the class
 * named by a manifest attribute. The loaded class comes back mapped to the jar's main attributes.
 */
package com.dralevel.ta.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReflectionUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsTheClassNamedInAJarManifest() throws Exception {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // Skips the test, rather than failing it, on a runtime that has no system compiler.
        assumeNotNull(javac);
        File src = new File(tmp.newFolder("src", "plug"), "Hello.java");
        Files.write(src.toPath(), "package plug; public class Hello { public String toString() { return \"hello from jar\"; } }".getBytes("UTF-8"));
        File classes = tmp.newFolder("classes");
        // javac returns 0 on success and writes the class under classes/plug/Hello.class,
        // following its package.
        assertEquals(0, javac.run(null, null, null, "-d", classes.getPath(), src.getPath()));

        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // The custom attribute holds the fully qualified name of the class that ReflectionUtil
        // must load.
        manifest.getMainAttributes().putValue("Bundle-Loader", "plug.Hello");
        File jar = new File(tmp.getRoot(), "plugin.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
            // The entry path must mirror the package, or the class could not be found by name
            // inside the jar.
            out.putNextEntry(new JarEntry("plug/Hello.class"));
            out.write(Files.readAllBytes(new File(classes, "plug/Hello.class").toPath()));
            out.closeEntry();
        }

        Map<Class<?>, Attributes> loaded = ReflectionUtil.loadClassFromJarByManifestAttribName(new File[] {jar}, "Bundle-Loader");

        assertEquals(1, loaded.size());
        Class<?> hello = loaded.keySet().iterator().next();
        assertEquals("plug.Hello", hello.getName());
        // Only the compiled source returns this text, so instantiating the class and calling
        // toString proves the loaded class came from the jar's bytes.
        assertEquals("hello from jar", hello.newInstance().toString());
        assertTrue(loaded.get(hello).getValue("Bundle-Loader").equals("plug.Hello"));
    }
}
