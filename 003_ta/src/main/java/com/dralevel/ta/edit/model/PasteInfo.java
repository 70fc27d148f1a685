/*
 * Serializable type that carries no state beyond its serialization version id.
 */
package com.dralevel.ta.edit.model;

import java.io.Serializable;

/**
 * The paste target of a PasteRequest. No member is read.
 */
public class PasteInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
