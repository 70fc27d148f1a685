/*
 * Serializable type with no state beyond its serialization version id.
 */
package com.dralevel.ta.edit.model;

import java.io.Serializable;

/**
 * The copied or cut input of a PasteRequest. No member is read.
 */
public class CopyCutInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
