/*
 * Builds empty jars whose manifests name a test loader class and a Menu value, then drives
 * BundleBootService through scans, class loads and unloads. Each loader logs to a shared static
 * list. The assertions read which bundles were initialised, which were fully installed and which
 * were uninstalled. The order of calls matters: a later load must retry only the failed bundle,
 * and unload must forget what it removed.
 */
package com.dralevel.ta.core.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The workstation's plug-in start (Workstation.loadBundles) and stop, with the feature toggles' bundle rule. */
public class BundleBootServiceTest {
    /**
     * The service creates the loaders from class names, so the test has no instance to check.
     * Static state is the only link, and it is cleared before each test.
     */
    static final List<String> LOG = new ArrayList<>();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    public static class Good extends BundleLoader {
        /**
         * Menu is set to the jar file name, so the log shows which jar's manifest reached the
         * loader.
         */
        protected void initiallize() { LOG.add(name() + " init " + (attributes == null ? null : attributes.getValue("Menu"))); }
        protected void installServices() throws Exception { }
        protected void installPermission() { }
        protected void installEvents() throws Exception { }
        protected void installMenus() { }
        protected void installContextMenus() { }
        protected void installToolbar() { }
        protected void installIcons() { LOG.add(name() + " icons"); }
        public void uninstall() throws Exception { LOG.add(name() + " uninstall"); }
        String name() { return getClass().getSimpleName(); }
    }

    public static class Broken extends Good {
        /**
         * This throws after initiallize has logged, so Broken logs "init" but never reaches
         * installIcons and stays not installed.
         */
        protected void installPermission() { throw new IllegalStateException("no permission"); }
    }

    public static class Zephyr extends Good {
    }

    public static class FailingUninstall extends Good {
        public void uninstall() throws Exception { LOG.add("FailingUninstall uninstall"); throw new Exception("stuck"); }
    }

    @Before
    public void clearLog() {
        LOG.clear();
    }

    /**
     * The jar has no entries, only a manifest whose Bundle-Loader names the loader class.
     */
    private void jar(File dir, String name, Class<?> loader) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Bundle-Loader", loader.getName());
        manifest.getMainAttributes().putValue("Menu", name);
        new JarOutputStream(new FileOutputStream(new File(dir, name)), manifest).close();
    }

    @Test
    public void pluginScanInstallsEachLoaderOnceAndSkipsDisabledOrFailingBundles() throws Exception {
        File plugins = tmp.newFolder("plugins");
        jar(plugins, "good.jar", Good.class);
        jar(plugins, "broken.jar", Broken.class);
        jar(plugins, "com.dralevel.ta.client.externaltool.zephyr.jar", Zephyr.class); // Zephyr is off by default
        // Its loader never logs during the scan, and unload never calls its uninstall, so the scan
        // does not install this .zip.
        jar(plugins, "other.zip", FailingUninstall.class);
        BundleBootService service = new BundleBootService();

        service.load(plugins);
        // The list is sorted because the directory scan order is not fixed.
        LOG.sort(null);
        assertEquals(Arrays.asList("Broken init broken.jar", "Good icons", "Good init good.jar"), LOG);
        LOG.clear();
        service.load(plugins); // only the failed one is tried again
        service.load(new File(plugins, "missing"));
        service.load((File) null);
        // The second scan retries only Broken, which fails again. A missing directory and a null
        // directory add nothing.
        assertEquals(Arrays.asList("Broken init broken.jar"), LOG);
        LOG.clear();
        service.unload();
        // Only Good finished installing, so only Good is uninstalled.
        assertEquals(Arrays.asList("Good uninstall"), LOG);
    }

    @Test
    public void loadByClassRefusesOtherClassesAndRepeatsAndUnloadGoesOnPastAFailure() throws Exception {
        BundleBootService service = new BundleBootService();
        service.load(FailingUninstall.class);
        service.load(Good.class.getName());
        // Good is already loaded by name, so loading it again is refused. StringBuilder is not a
        // loader. Each error message must name the class.
        for (Class<?> refused : new Class<?>[] {Good.class, StringBuilder.class}) {
            try {
                service.load(refused);
                fail(refused + " loaded");
            } catch (Exception expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains(refused.getCanonicalName()));
            }
        }
        LOG.clear();

        service.unload();

        LOG.sort(null);
        // FailingUninstall throws from uninstall, yet Good is still uninstalled.
        assertEquals(Arrays.asList("FailingUninstall uninstall", "Good uninstall"), LOG);
        // This would throw if unload had kept Good recorded as loaded.
        service.load(Good.class); // unload forgets the loaded bundles
    }
}
