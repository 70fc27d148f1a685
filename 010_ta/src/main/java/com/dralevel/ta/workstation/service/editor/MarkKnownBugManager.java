/*
 * Holds a mutable map from editor line number to bug id, kept in insertion order; the getter
 * returns the map itself for callers to edit.
 */
package com.dralevel.ta.workstation.service.editor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The lines of an editor marked as known bugs: line number to bug id.
 */
public class MarkKnownBugManager {

    private final Map<Integer, String> markedLines = new LinkedHashMap<Integer, String>();

    public Map<Integer, String> getMarkedLines() {
        return markedLines;
    }
}
