/*
 * FlatSVGIcon subclass whose scale method returns a new icon with the same resource and class
 * loader.
 */
package com.dralevel.ta.theme.svg;

import com.formdev.flatlaf.extras.FlatSVGIcon;

/**
 * SVG icon of the workstation, drawn by FlatLaf's SVG icon.
 */
public class TAFlatSVGIcon extends FlatSVGIcon {

    public TAFlatSVGIcon(String name, ClassLoader classLoader) {
        super(name, classLoader);
    }

    public TAFlatSVGIcon(String name, float scale, ClassLoader classLoader) {
        super(name, scale, classLoader);
    }

    /** A copy of this icon drawn at this icon's scale times the factor. */
    public TAFlatSVGIcon scale(float factor) {
        // Factors multiply, so scale(2) on an icon at 1.5 draws at 3.0. The original icon is
        // unchanged.
        return new TAFlatSVGIcon(getName(), getScale() * factor, getClassLoader());
    }
}
