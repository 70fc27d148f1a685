package com.dralevel.ta.toolkit.swing;

import com.dralevel.ta.core.utils.StringUtils;

import java.awt.Cursor;

import javax.swing.JLabel;

/**
 * Hyper link labels.
 */
public class TAHyperLinkLabel extends JLabel {

    private static final long serialVersionUID = -2669604058116476916L;
    private String href;

    /**
     * Leaves text, tooltip, href and the hand cursor unset; init fills in all but the cursor.
     */
    public TAHyperLinkLabel() {
    }

    /**
     * Define the hyper link
     *
     * @param displayText HyperLink Text label
     * @param tooltip HyperLink tooltip
     * @param href HTML the hypertext link
     */
    public TAHyperLinkLabel(final String displayText, final String tooltip, String href) {
        init(displayText, tooltip, href);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Define the hyper link
     *
     * @param displayText HyperLink Text label
     * @param tooltip HyperLink tooltip
     * @param href HTML the hypertext link
     */
    public void init(final String displayText, final String tooltip, String href) {
        // Plain text is wrapped in an anchor so the label renders in link style; text already
        // starting with "<html>", in any letter case, is used unchanged.
        if (!StringUtils.startsWithIgnoreCase(displayText, "<html>")) {
            this.setText("<html><a href='#'>" + displayText + "</a></html>");
        } else {
            this.setText(displayText);
        }
        this.setOpaque(false);
        this.setToolTipText(tooltip);

        // href is only stored; the rendered anchor always points at '#'.
        this.href = href;

        this.setSize(20, 20);
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
