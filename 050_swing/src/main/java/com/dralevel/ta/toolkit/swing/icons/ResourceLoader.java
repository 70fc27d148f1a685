/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.dralevel.ta.toolkit.swing.icons;

public class ResourceLoader {
}
