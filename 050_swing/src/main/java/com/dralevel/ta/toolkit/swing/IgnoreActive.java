package com.dralevel.ta.toolkit.swing;

/**
 * Marker interface.
 */
public interface IgnoreActive {

}
