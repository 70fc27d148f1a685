package com.dralevel.ta.core.bundle;

import java.util.jar.Attributes;

/**
 * This class is base for all Bundle loaders
 *
 */
public abstract class BundleLoader {

    /**
     * BundleBootService sets this only during a jar scan; loaders loaded by class or name see
     * null.
     */
    protected Attributes attributes;

    /**
     * Install module components.
     *
     * @throws Exception Any exceptions.
     */
    public void install() throws Exception {
        // Steps run in this fixed order. An exception in any step skips all later ones, and
        // earlier steps are not undone.
        initiallize();
        installServices();
        installPermission();
        installEvents();
        installMenus();
        installContextMenus();
        installToolbar();
        installIcons();
    }

    /**
     * Uninstall module components
     *
     * @throws Exception Any exception
     */
    public void uninstall() throws Exception {
        //function give option to implement if need
    }

    /**
     * Initialize
     */
    protected abstract void initiallize();

    /**
     * Install or register implement or customize services.
     *
     * @throws Exception Any exceptions.
     */
    protected abstract void installServices() throws Exception;

    /**
     * Install permission.
     */
    protected abstract void installPermission();

    /**
     * Install module that is associate with events.
     */
    protected abstract void installEvents() throws Exception;

    /**
     * Install module that is extend menubar.
     */
    protected abstract void installMenus();

    /**
     * Install module that is extend context menubar.
     */
    protected abstract void installContextMenus();

    /**
     * Install module that is extend toolbar.
     */
    protected abstract void installToolbar();

    /**
     * Install module that register icons
     */
    protected abstract void installIcons();

    /**
     * @return the attributes
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * @param attributes the attributes to set
     */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }
}
