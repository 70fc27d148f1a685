/*
 * Serializable common supertype of the tool models; it holds no state beyond its serial version.
 */
package com.dralevel.ta.model.externaltool;

import java.io.Serializable;

/**
 * Base of the configured external tools (bug trackers and test-management tools).
 */
public class ExternalTool implements Serializable {

    private static final long serialVersionUID = 1L;
}
