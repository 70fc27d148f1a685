/*
 * Converts between the two text forms. analyzeHtmlMessage turns an HTML message into display text:
 * it first changes line-ending tags into new lines and then hands the result to removeHtml, which
 * strips the tags and decodes entities. replaceNewLineAndTabToHTML works the other way, turning
 * plain text into an HTML fragment.
 */
package com.dralevel.ta.core.utils;

/**
 * Conversions between plain text and the small HTML used in messages and reports.
 */
public final class HtmlUtils {
    /** Stands for a new line inside a stored value. */
    public static final String TA_NEWLINE_VALUE_CODE = "&#10;";
    /** Stands for a tab inside a stored value. */
    public static final String TA_TAB_VALUE_CODE = "&#9;";

    private HtmlUtils() {
    }

    /**
     * The text a message shows: an HTML message ("&lt;html&gt;...") with its line breaks as new
     * lines and without tags and the common entities; any other message as it is; null as "".
     */
    public static String analyzeHtmlMessage(String message) {
        if (message == null) {
            return "";
        }
        // A message counts as HTML only when its trimmed start is an html tag, so plain text that
        // holds a '<' comes back unchanged.
        if (!message.trim().toLowerCase().startsWith("<html")) {
            return message;
        }
        // Breaks and closing block tags become new lines before removeHtml strips the tags;
        // otherwise lines would run together: "<html>a<br>b</html>" gives "a\nb".
        String text = message.replaceAll("(?i)<br\\s*/?>|</p>|</div>|</li>|</tr>", "\n");
        return removeHtml(text);
    }

    /** Removes the tags and decodes &amp;lt; &amp;gt; &amp;quot; &amp;nbsp; &amp;amp;. */
    public static String removeHtml(String value) {
        if (value == null) {
            return null;
        }
        // &amp; is decoded last, so the escaped text "&amp;lt;" ends as the literal "&lt;" and is
        // not turned into "<".
        return value.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** New lines become &lt;br&gt; and tabs four non-breaking spaces, for a text shown in HTML. */
    public static String replaceNewLineAndTabToHTML(String text) {
        if (text == null) {
            return null;
        }
        // "\r\n" is collapsed first, so a Windows line end gives one <br> and leaves no stray
        // carriage return.
        return text.replace("\r\n", "\n").replace("\n", "<br>").replace("\t", "&nbsp;&nbsp;&nbsp;&nbsp;");
    }
}
