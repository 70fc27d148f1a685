/*
 * Classifies what MessageObjectFactory returns for a message: the string itself, a JScrollPane or
 * a JLabel. Then checks the line-count and width thresholds at which the choice switches.
 */
package com.dralevel.ta.diagnostics;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.Test;

/** What every Diagnostics dialog shows: the text itself, a scroll pane for many lines, a wrapping label for wide ones. */
public class MessageObjectFactoryTest {

    private static String kind(String message) {
        Object shown = MessageObjectFactory.getInstance().getMessageObject(message);
        // This is an identity comparison, so "text" means the factory returned the very same
        // String object.
        return shown == message ? "text" : shown instanceof JScrollPane ? "scroll" : shown instanceof JLabel ? "wrap" : "?";
    }

    private static String repeat(String s, int n) {
        // n NUL characters, each replaced by s, give s repeated n times.
        return new String(new char[n]).replace("\0", s);
    }

    @Test
    public void manyLinesScrollAndWideLinesWrapAtTheirLimits() {
        assertEquals("text", kind(repeat("line\n", 19)));
        // 19 lines stay plain and 20 scroll, and html line breaks count as lines too.
        assertEquals("scroll", kind(repeat("line\n", 20)));
        assertEquals("scroll", kind("<html>" + repeat("line<br>", 20) + "</html>"));
        assertEquals("text", kind(repeat("a", 160)));
        assertEquals("wrap", kind(repeat("a", 161)));
        assertEquals("text", kind("<html><b>" + repeat("a", 150) + "</b></html>")); // tags do not count
        // Wide characters reach the wrap limit sooner than Latin ones, and leading letters move
        // that limit again.
        assertEquals("wrap", kind(repeat("\u3042", 86))); // Japanese: 85
        assertEquals("text", kind("ab" + repeat("\u3042", 93))); // Japanese with letters: 95
        assertEquals("wrap", kind("ab" + repeat("\u3042", 94)));
        JLabel label = (JLabel) MessageObjectFactory.getInstance().getMessageObject("<html>" + repeat("a", 170) + "</html>");
        // When the message already starts with html, the wrapping label's text holds a single html
        // element, not a nested second one.
        assertEquals(1, label.getText().split("<html>", -1).length - 1);
    }

    @Test
    public void aWideLineWrapsWhereverItStands() {
        String wide = repeat("a", 200);
        // The width check is per line, so one over-long line among short ones, or after a leading
        // blank line, still forces wrapping.
        assertEquals("wrap", kind("Cannot connect.\n" + wide + "\nTry again."));
        assertEquals("wrap", kind("Cannot connect.\n" + wide));
        assertEquals("wrap", kind("\n" + wide));
    }
}
