/*
 * Computes how much room an edit leaves and trims inserted or replacing text to fit it; deletions
 * use DocumentFilter's default remove.
 */
package com.dralevel.ta.toolkit.swing;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Document filter that keeps a document at most {@code maxSize} characters long. Text that would
 * go past the limit is cut to fit, and the machine beeps.
 */
public class TAFixedSizeFilter extends DocumentFilter {

    private final int maxSize;

    public TAFixedSizeFilter(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
            throws BadLocationException {
        replace(fb, offset, 0, text, attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
            throws BadLocationException {
        String value = text == null ? "" : text;
        // Room counts the replaced characters as freed: with maxSize 10, a document of 8 and 2
        // characters replaced, room is 4, so 5 typed characters keep only 4.
        int room = maxSize - (fb.getDocument().getLength() - length);
        if (value.length() > room) {
            // Math.max keeps the cut at zero when the document is already longer than maxSize.
            value = value.substring(0, Math.max(0, room));
            Toolkit.getDefaultToolkit().beep();
        }
        fb.replace(offset, length, value, attrs);
    }
}
