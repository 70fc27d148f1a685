/*
 * Loads Picture Checker's images once and shares them through one instance. The instance is built
 * on the first getInstance call, and building it loads every image file from the classpath, named
 * relative to the package of Icons. After that, each getter returns the same stored object on
 * every call.
 */
package com.dralevel.ta.checkpicture.ui.resources;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Get all Picture Checker's icons. */
public class Icons {

    /** Singleton Pattern */
    private static class IconsHolder {
        /**
         * IconsHolder is not initialized until getInstance first touches it, and the JVM's class
         * initialization creates INSTANCE exactly once, even when several threads call getInstance
         * at the same moment.
         */
        private final static Icons INSTANCE = new Icons();
    }

    public static Icons getInstance() {
        return IconsHolder.INSTANCE;
    }

    /**
     * The same file is loaded twice: Toolkit.createImage gives a plain Image whose pixels are
     * fetched lazily, while the ImageIcon below loads its image fully during construction.
     */
    private final Image PC_IMG = Toolkit.getDefaultToolkit().createImage(Icons.class.getResource("picture_check.png"));
    private final Icon PC_ICON = new ImageIcon(Icons.class.getResource("picture_check.png"));
    private final Icon NODE_TEST_MODULE = new ImageIcon(Icons.class.getResource("node_test_module.gif"));
    private final Icon NODE_TEST_CASE = new ImageIcon(Icons.class.getResource("node_test_case.gif"));
    private final Icon NODE_PASSED = new ImageIcon(Icons.class.getResource("node_passed.png"));
    private final Icon NODE_FAILED = new ImageIcon(Icons.class.getResource("node_failed.png"));
    private final Icon NODE_WARNING = new ImageIcon(Icons.class.getResource("node_warning.gif"));
    private final Icon NODE_INITIAL = new ImageIcon(Icons.class.getResource("node_initial.gif"));
    private final Icon NODE_ERROR = new ImageIcon(Icons.class.getResource("node_error.png"));
    private final Icon FIRST_ICON = new ImageIcon(Icons.class.getResource("first.png"));
    private final Icon PREV_ICON = new ImageIcon(Icons.class.getResource("prev.png"));
    private final Icon NEXT_ICON = new ImageIcon(Icons.class.getResource("next.png"));
    private final Icon LAST_ICON = new ImageIcon(Icons.class.getResource("last.png"));

    /**
     * Callers all receive the same shared Icon object, not a copy, so the images are loaded only
     * once no matter how many components use them.
     */
    public Icon getPC_ICON() {
        return PC_ICON;
    }

    public Image getPC_IMG() {
        return PC_IMG;
    }

    public Icon getNODE_TEST_MODULE() {
        return NODE_TEST_MODULE;
    }

    public Icon getNODE_TEST_CASE() {
        return NODE_TEST_CASE;
    }

    public Icon getNODE_PASSED() {
        return NODE_PASSED;
    }

    public Icon getNODE_FAILED() {
        return NODE_FAILED;
    }

    public Icon getNODE_WARNING() {
        return NODE_WARNING;
    }

    public Icon getNODE_INITIAL() {
        return NODE_INITIAL;
    }

    public Icon getNODE_ERROR() {
        return NODE_ERROR;
    }

    public Icon getFIRST_ICON() {
        return FIRST_ICON;
    }

    public Icon getPREV_ICON() {
        return PREV_ICON;
    }

    public Icon getNEXT_ICON() {
        return NEXT_ICON;
    }

    public Icon getLAST_ICON() {
        return LAST_ICON;
    }
}
