/*
 * Discovers, installs and tracks BundleLoader subclasses, either named directly or found in plugin
 * jars whose file names pass the feature toggle filter. Each accepted class is instantiated, given
 * its manifest attributes when it came from a jar, and installed. Only after install returns is it
 * recorded in two maps keyed by canonical class name, and those maps block a second load of the
 * same name. unload uninstalls every recorded instance and empties both maps, so a later load can
 * install the same classes again.
 */
package com.dralevel.ta.core.bundle;

import com.dralevel.ta.core.service.BaseService;
import com.dralevel.ta.core.utils.ReflectionUtil;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.toggle.FeaturesService;
import com.dralevel.ta.toggle.ToggleFeatureManagement;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;

/**
 * This class loads classes which extend {@link BundleLoader}.
 *
 */
public final class BundleBootService implements BaseService {

    /**
     * Keyed by canonical class name; both maps are written together and cleared together, so a key
     * in one is always a key in the other.
     */
    private Map<String, Class<? extends BundleLoader>> bundles = new HashMap<>();
    private Map<String, BundleLoader> bundleInstances = new HashMap<>();

    private final transient FeaturesService featureManagement;

    public BundleBootService() {
        this.featureManagement = ToggleFeatureManagement.getInstance();
    }

    protected BundleBootService(FeaturesService featureManagement) {
        this.featureManagement = featureManagement;
    }

    public void load(String className) throws Exception {
        Class<?> clazz = Class.forName(className);
        load(clazz);
    }

    public void load(Class<?> clazz) throws Exception {
        // The instance is created before the checks, so a class that is not a BundleLoader, or is
        // already loaded, is still constructed once before the exception is thrown.
        Object instance = clazz.newInstance();
        if (instance instanceof BundleLoader && !bundles.containsKey(clazz.getCanonicalName())) {
            BundleLoader bundleLoader = (BundleLoader) instance;
            bundleLoader.install();
            bundles.put(clazz.getCanonicalName(), bundleLoader.getClass());
            bundleInstances.put(clazz.getCanonicalName(), bundleLoader);
        } else {
            throw new Exception(String.format("Cannot load class '%s'", clazz.getCanonicalName()));
        }
    }

    /**
     * Scan jar in dir and load BundleLoader.
     *
     * @param pluginDir Plugins directory.
     */
    public void load(File pluginDir) {
        if (pluginDir == null || !pluginDir.exists()) {
            return;
        }
        File[] jars = pluginDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Disabled bundles are rejected by file name before the extension test; the suffix
                // check has no dot, so a name such as plugin-jar would also pass.
                if (featureManagement.isDisabledBundle(pathname.getName())) {
                    return false;
                }
                if (pathname.getName().endsWith("jar")) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // listFiles returns null when the path is not a directory or cannot be read.
        if (jars != null) {
            loadBundle(jars);
        }
    }

    private void loadBundle(File[] plugins) {
        Map<Class<?>, Attributes> bundleClasses = ReflectionUtil.loadClassFromJarByManifestAttribName(plugins, "Bundle-Loader");
        for (Class<?> bundleClass : bundleClasses.keySet()) {
            if (bundleClass != null && BundleLoader.class.isAssignableFrom(bundleClass)) {
                if (bundles.containsKey(bundleClass.getCanonicalName())) {
                    continue;
                }

                try {
                    BundleLoader bundleLoader = (BundleLoader) bundleClass.newInstance();
                    // Attributes are set before install so the install steps can read them.
                    bundleLoader.setAttributes(bundleClasses.get(bundleClass));
                    bundleLoader.install();
                    bundles.put(bundleClass.getCanonicalName(), bundleLoader.getClass());
                    bundleInstances.put(bundleClass.getCanonicalName(), bundleLoader);
                } catch (Exception | Error e) {
                    LoggerUtils.getLogger(getClass()).error("<loadBundle>", e);
                }
            } else {
                LoggerUtils.getLogger(getClass()).warn("Can't load class {}", bundleClass != null ? bundleClass.getCanonicalName() : "null");
            }
        }
    }

    /**
     * Uninstall all of bundles.
     */
    public void unload() {
        // An uninstall failure is logged and does not stop the others, and both maps are cleared
        // afterwards either way.
        bundleInstances.forEach((name, bundle) -> {
            try {
                bundle.uninstall();
            } catch (Exception e) {
                LoggerUtils.getLogger(getClass()).error("<unload>", e);
            }
        });
        bundles.clear();
        bundleInstances.clear();
    }
}
