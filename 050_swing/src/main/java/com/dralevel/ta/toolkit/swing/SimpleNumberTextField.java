/*
 * Filters inserts and replacements by checking the whole text they would produce with
 * isAcceptable, which allows only digits after an optional minus sign. Deletions are not
 * overridden and pass through DocumentFilter's default remove unchecked.
 */
package com.dralevel.ta.toolkit.swing;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field for whole numbers typed as digits, optionally with a leading minus sign and
 * optionally refusing a leading zero (so "0" alone is still allowed).
 */
public class SimpleNumberTextField extends JTextField {

    private static final long serialVersionUID = 1L;

    private boolean allowNegative = true;
    private boolean allowZeroAtBegining = true;

    public SimpleNumberTextField() {
        super();
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                    throws BadLocationException {
                replace(fb, offset, 0, text, attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException {
                String old = fb.getDocument().getText(0, fb.getDocument().getLength());
                String next = old.substring(0, offset) + (text == null ? "" : text)
                        + old.substring(offset + length);
                if (isAcceptable(next)) {
                    fb.replace(offset, length, text, attrs);
                }
            }
        });
    }

    public void setAllowNegative(boolean allowNegative) {
        // Changing either flag affects later edits only; the existing text is not rechecked.
        this.allowNegative = allowNegative;
    }

    public void setAllowZeroAtBegining(boolean allowZeroAtBegining) {
        this.allowZeroAtBegining = allowZeroAtBegining;
    }

    boolean isAcceptable(String text) {
        // A minus counts only as the first character and only when negatives are allowed; "-"
        // alone leaves no digits and is accepted.
        String digits = allowNegative && text.startsWith("-") ? text.substring(1) : text;
        if (!digits.matches("[0-9]*")) {
            return false;
        }
        // With leading zeros refused, "05" and "-05" fail while "0", "-0" and "50" pass.
        return allowZeroAtBegining || digits.length() < 2 || digits.charAt(0) != '0';
    }
}
