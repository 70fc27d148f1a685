package com.dralevel.ta.viewer.message;

/**
 * Static access to the viewer's message resources.
 *
 */
public class ResourceViewer {
    
    /**
     * Private constructor
     */
    private ResourceViewer() {
        super();
        // Throwing here stops even reflective construction, so this class stays a static-only
        // facade.
        throw new IllegalStateException("Don't allow to make a new instance of ResourceViewer class");
    }
	
    /**
     * Every lookup goes through the one shared MessageViewer instance.
     */
    public static String getString(final String key) {
        return MessageViewer.getInstance().getString(key);
    }    
}
