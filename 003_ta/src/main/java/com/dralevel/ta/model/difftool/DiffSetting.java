/*
 * Serializable type with no fields beyond its serialization version id.
 */
package com.dralevel.ta.model.difftool;

import java.io.Serializable;

/**
 * A setting of a compared entity, carried in IDiffEntity setting lists. No member is read.
 */
public class DiffSetting implements Serializable {
	private static final long serialVersionUID = 1L;
}
