/*
 * Single-character and multi-character strings used as delimiters, escapes and punctuation.
 */
package com.dralevel.ta.core.constant;

public class StringConstant {
    public static final String TAB = "\t";
    public static final String BREAK_LINE = "\n";
    public static final String LEFT_CURLY_BRACE = "{";
    public static final String SEMICOLON = ";";
    /**
     * Java escapes halve the backslashes: this is two characters, a backslash then a semicolon.
     */
    public static final String BACKSLASH_SEMICOLON = "\\;";
    public static final String BACKSLASH = "\\";
    /**
     * Two backslash characters. As a regular expression, like BACKSLASH_SPLITTER, it matches one
     * backslash.
     */
    public static final String DOUBLE_BACKSLASH = "\\\\";
    public static final String EQUAL = "=";
    public static final String EMPTY = "";
    public static final String SPACE = " ";
    public static final String FORWARD_SLASH = "/";
    /**
     * TESTSET_DELIM and TEST_PATH_ID_DELIM share the value "#@@@#".
     */
    public static final String TESTSET_DELIM = "#@@@#";
    public static final String BACKSLASH_SPLITTER = "\\\\";
    /**
     * A backslash plus a brace; as a regular expression it matches a literal "{".
     */
    public static final String DOUBLE_BACKSLASH_AND_CURLY_BRACE = "\\{";
    public static final String PARENTTHESIS_OPEN = "(";
    public static final String PARENTTHESIS_CLOSE = ")";
    public static final String LIST_DELIM = "#@#";
    public static final String TEST_PATH_ID_DELIM = "#@@@#";
    public static final String FIELD_DELIM = "&@&";
    public static final String PERCENTAGE = "%";
    /**
     * In a java.util.Formatter pattern, "%%" prints one literal percent sign.
     */
    public static final String DOUBLE_PERCENTAGE = "%%";
}
