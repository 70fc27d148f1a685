/*
 * Installs a document filter that builds the text each edit would produce and lets the edit
 * through only when isAcceptable approves it, so typing, pasting and deleting are all checked
 * against the whole result. The limits in maxValue and acceptedNegativeNumber are read at each
 * edit, so changing them affects later edits, not the text already there.
 */
package com.dralevel.ta.toolkit.swing;

import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field that accepts only a number: the whole text after each edit must parse with
 * {@link #getFormat()}, stay within the maximum value and be negative only when allowed.
 */
public class NumericTextField extends JTextField {

    private static final long serialVersionUID = 1L;

    private final NumberFormat format = NumberFormat.getNumberInstance();
    private long maxValue = Long.MAX_VALUE;
    private boolean acceptedNegativeNumber = true;

    public NumericTextField() {
        this(null);
    }

    public NumericTextField(String value) {
        // The initial text is set before the filter is installed, so it is not checked.
        super(value);
        ((AbstractDocument) getDocument()).setDocumentFilter(new NumericFilter());
    }

    public NumberFormat getFormat() {
        return format;
    }

    public void setMaxValue(Number maxValue) {
        // Fractions are dropped by longValue, so a limit of 9.9 becomes 9.
        this.maxValue = maxValue.longValue();
    }

    public void setMaxValue(String maxValue) {
        // Surrounding spaces are trimmed; text that is not a long throws NumberFormatException.
        setMaxValue(Long.valueOf(maxValue.trim()));
    }

    public void setAcceptedNegativeNumber(boolean acceptedNegativeNumber) {
        this.acceptedNegativeNumber = acceptedNegativeNumber;
    }

    /** True for the empty text, a lone minus sign (when allowed) and any number in range. */
    boolean isAcceptable(String text) {
        if (text.isEmpty() || (acceptedNegativeNumber && "-".equals(text))) {
            return true;
        }
        ParsePosition pos = new ParsePosition(0);
        Number number = format.parse(text, pos);
        // Parsing must consume the whole text with the default-locale format: "12a" parses 12 but
        // stops at index 2, so it is refused.
        if (number == null || pos.getIndex() != text.length()) {
            return false;
        }
        if (!acceptedNegativeNumber && text.startsWith("-")) {
            return false;
        }
        // Only an upper bound exists, and the comparison is made in double.
        return number.doubleValue() <= maxValue;
    }

    private class NumericFilter extends DocumentFilter {
        @Override
        public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                throws BadLocationException {
            replace(fb, offset, 0, text, attr);
        }

        @Override
        public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
            replace(fb, offset, length, "", null);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException {
            String old = fb.getDocument().getText(0, fb.getDocument().getLength());
            // The prospective text: the old text before offset, then the new text, then whatever
            // follows the replaced range.
            String next = old.substring(0, offset) + (text == null ? "" : text)
                    + old.substring(offset + length);
            if (isAcceptable(next)) {
                fb.replace(offset, length, text, attrs);
            }
        }
    }
}
