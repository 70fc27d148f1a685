package com.dralevel.ta.workstation.core.component;

/**
 * A view whose text size follows the workstation's zoom (see EntityPane.updateTitleFontSize).
 */
public interface ZoomComponent {
}
