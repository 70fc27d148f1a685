/*
 * Turns dialog text into the object JOptionPane displays: the plain string, a scrollable text area
 * or a width-limited HTML label. getMessageObject measures the text returned by
 * HtmlUtils.analyzeHtmlMessage. It checks first for too many lines, then for too long a line, and
 * builds the chosen component from the original message. A single lazily created instance serves
 * all callers, and its only state is the default line limit.
 */
package com.dralevel.ta.diagnostics;

import com.dralevel.ta.core.utils.HtmlUtils;
import com.dralevel.ta.core.utils.naming.NamingUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MessageObjectFactory {

    /**
     * Longest line kept as a plain string for text without Japanese characters; the scroll area is
     * also widened to 80 columns only when a line exceeds it.
     */
    private int maxLengthDefault = 160;

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call, which
     * class initialization makes thread-safe.
     */
    private static class MessageObjectFactoryHolder {
        private static final MessageObjectFactory INSTANCE = new MessageObjectFactory();
    }

    private MessageObjectFactory() {

    }

    public static MessageObjectFactory getInstance() {
        return MessageObjectFactoryHolder.INSTANCE;
    }

    public Object getMessageObject(String message) {
        Object msgObj = message;
        // check message contain HTML format or not
        String analizeMsg = HtmlUtils.analyzeHtmlMessage(message);

        // Scrolling takes precedence: a message with many lines becomes a scroll pane even if its
        // lines are also too long.
        if (needScrollbar(analizeMsg)) {
            // put the message into a scrollable container
            int len = findMaximumLenOfLine(analizeMsg);
            msgObj = createScrollContainer(message, len);
        } else if (needWrapText(analizeMsg)) {
            // put the message into a wrapping label
            msgObj = createWrappingText(message);
        }

        return msgObj;
    }


    private boolean needScrollbar(String message) {
        boolean res = false;
        // The count is the number of newlines plus one, so 20 newlines give 21 and select the
        // scroll pane.
        if (count(message, "\n") > 20) {
            res = true;
        }
        return res;
    }

    private boolean needWrapText(String message) {
        boolean res = false;
        // The limit is 95 when Japanese and Latin letters mix, 85 for Japanese text without Latin
        // letters, and otherwise 160.
        int maxLeng = maxLengthDefault;

        // Japanese text gets a shorter line limit before wrapping
        if (containsJPAndAlphaCharacters(message)) {
            maxLeng = 95;
        } else if (NamingUtils.containCharacterJapanese(message)) {
            maxLeng = 85;
        }

        if (findMaximumLenOfLine(message) > maxLeng) {
            res = true;
        }
        return res;
    }

    private int findMaximumLenOfLine(String input) {
        if (input == null || input.length() < 1) {
            return 0;
        }

        int len = 0;
        int start = 0;
        int stop = 0;
        int temp = 0;

        stop = input.indexOf('\n', start);
        if (stop == -1) {
            return input.length();
        }

        // start moves onto each newline, so later lines are measured with their leading newline
        // included. For "ab\ncde" the first line gives 2 and the tail gives 6 - 2 = 4, so 4 is
        // returned.
        while (stop != -1) {
            temp = stop - start;
            if (temp > len) {
                len = temp;
            }
            start = stop;
            stop = input.indexOf('\n', start + 1);
        }

        return Math.max(len, input.length() - start);
    }

    // Count the number of a given string in message
    private int count(String input, String countString) {
        // \Q and \E make regex characters in the search string match literally, and the limit -1
        // keeps trailing empty pieces, so the result is occurrences plus one.
        return input.split("\\Q" + countString + "\\E", -1).length;
    }


    private Object createScrollContainer(String message, int len) {
        Color bg = UIManager.getColor("Panel.background");

        JTextArea text = new JTextArea(message);
        text.setEditable(false);
        text.setCursor(null);
        text.setOpaque(false);
        text.setFocusable(false);
        text.setFont(UIManager.getFont("Label.font"));
        text.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        if (len > maxLengthDefault) {
            text.setColumns(80);
        }
        // Twenty visible rows with word wrapping keep the area's height fixed, and longer text
        // scrolls vertically inside the pane.
        text.setRows(20);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);

        JScrollPane pane = new JScrollPane(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        pane.setViewportView(text);
        pane.setMaximumSize(new Dimension(400, 250));
        pane.setBorder(BorderFactory.createLineBorder(bg));

        return pane;
    }

    private static boolean containsJPAndAlphaCharacters(String message) {
        boolean result = false;
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(message);
        if (NamingUtils.containCharacterJapanese(message) && matcher.find()) {
            result = true;
        }
        return result;
    }

    private static Object createWrappingText(String message) {

        // Outer html and body tags are stripped only when the message starts with <html>, so it
        // can be nested inside the new paragraph.
        if (message != null && message.startsWith("<html>")) {
            message = message.replaceAll("(<html>|</html>|<body>|</body>)", "");
        }

        // The fixed pixel width on the paragraph is what makes the JLabel wrap long lines instead
        // of growing wider.
        int width = 500;
        JLabel label = new JLabel();
        label.setText("<html>"
                + "<body><p style=\"word-wrap: break-word\" width=\"" + width + "px\">"
                + HtmlUtils.replaceNewLineAndTabToHTML(message)
                + "</p></body></html>");
        return label;
    }
}
