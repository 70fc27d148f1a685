/*
 * Null-tolerant text helpers: emptiness checks, joining, case changes, English plurals, UTF-8
 * conversion and word search. The shared INVALID_NAME pattern drives both repository path checks
 * and name checks. isValidateName adds the brace check and then defers to isValidName, which
 * returns either "ok" or a message taken from Resource.
 */
package com.dralevel.ta.core.utils;

import com.dralevel.ta.common.message.Resource;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * String helpers used across the parts.
 */
public final class StringUtils {
    /**
     * Matches any text that holds at least one of the listed characters anywhere, so "a/b" or
     * "x#1" match and "abc" does not.
     */
    private static final Pattern INVALID_NAME = Pattern.compile(".*[*\\\\/?\":<>|#=;%\\[\\]].*");

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** Two nulls are equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean startsWithIgnoreCase(String s, String prefix) {
        // regionMatches returns false when prefix is longer than s, and an empty prefix matches
        // any non-null s.
        return s != null && prefix != null && s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static String join(Object[] items, String separator) {
        return items == null ? null : join(items, separator, 0, items.length);
    }

    /** Joins items[start] up to items[end - 1]. */
    public static String join(Object[] items, String separator, int start, int end) {
        if (items == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Null items add nothing but still get their separator: ["a", null, "b"] joined with ","
        // gives "a,,b".
        for (int i = start; i < end; i++) {
            if (i > start) {
                sb.append(separator);
            }
            if (items[i] != null) {
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    /** First letter upper case, the rest lower case: "TEST case" gives "Test case". */
    public static String toSentenceCase(String s) {
        if (isEmpty(s)) {
            return s;
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    /** Message text with its first letter in upper case; the rest is kept. */
    public static String sentence(String s) {
        if (isEmpty(s)) {
            return s;
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /** Every word starts with an upper-case letter: "test case" gives "Test Case". */
    public static String toCapitalize(String s) {
        if (isEmpty(s)) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.length());
        boolean start = true;
        for (char c : s.toCharArray()) {
            sb.append(start ? Character.toUpperCase(c) : c);
            // Capitalising restarts after any whitespace, tabs and new lines included, but not
            // after punctuation, so "o'neil x" gives "O'neil X".
            start = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    /** English plural of a noun or of the last word of a phrase: "test case" gives "test cases". */
    public static String plural(String s) {
        if (isBlank(s)) {
            return s;
        }
        String lower = s.toLowerCase();
        // A consonant followed by y takes "ies" ("city" gives "cities", "CITY" gives "CITIES"),
        // while a vowel followed by y falls through ("day" gives "days").
        if (lower.endsWith("y") && lower.length() > 1 && "aeiou".indexOf(lower.charAt(lower.length() - 2)) < 0) {
            return s.substring(0, s.length() - 1) + (Character.isUpperCase(s.charAt(s.length() - 1)) ? "IES" : "ies");
        }
        // Sibilant endings take "es": "box" gives "boxes" and "match" gives "matches".
        if (lower.endsWith("s") || lower.endsWith("x") || lower.endsWith("z") || lower.endsWith("ch") || lower.endsWith("sh")) {
            return s + "es";
        }
        return s + "s";
    }

    /** Removes the spaces, but not the tabs, at the start. */
    public static String trimLeftSpaces(String s) {
        if (s == null) {
            return null;
        }
        int i = 0;
        // Only the space character is removed, so "  \tx" gives "\tx".
        while (i < s.length() && s.charAt(i) == ' ') {
            i++;
        }
        return s.substring(i);
    }

    /**
     * A script cell without its surrounding spaces; a cell quoted as spreadsheets export it
     * ("a ""b""") loses the enclosing quotes and its doubled quotes become single ones (a "b").
     */
    public static String cleanArgument(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        // At least two characters are needed, so a lone quote is not taken as both the opening and
        // the closing quote and is kept as it is.
        if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) {
            t = t.substring(1, t.length() - 1).replace("\"\"", "\"");
        }
        return t;
    }

    public static byte[] toValue8(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    public static String fromUTF8(byte[] value8) {
        return value8 == null ? null : new String(value8, StandardCharsets.UTF_8);
    }

    /**
     * Whether word occurs in text. Search type 1 matches whole words only, ignoring case; any other
     * type matches any occurrence.
     */
    public static boolean checkWordExistInText(String word, String text, Integer typeSearch) {
        if (word == null || text == null) {
            return false;
        }
        // A null search type, or any value other than 1, falls through to a case-sensitive
        // substring test, in which "cat" is found in "concat".
        if (typeSearch != null && typeSearch == 1) {
            // Pattern.quote makes regex characters in word literal. A non-word character or a text
            // edge must border the match, so "cat" is found in "a Cat." but not in "concat".
            return Pattern.compile("(^|\\W)" + Pattern.quote(word) + "(\\W|$)", Pattern.CASE_INSENSITIVE).matcher(text).find();
        }
        return text.contains(word);
    }

    /** Keeps letters and digits only, e.g. for folder names made of server details. */
    public static String simplifyString(String s) {
        // Anything that is not a Unicode letter or digit is removed: "srv-01.local" gives
        // "srv01local".
        return s == null ? null : s.replaceAll("[^\\p{L}\\p{N}]", "");
    }

    /** A repository path "/folder/sub": not blank, no empty segment, no invalid character. */
    public static boolean isValidRepositoryPath(String path) {
        if (isBlank(path)) {
            return false;
        }
        String p = path.trim();
        // Only one leading slash is removed, so "//a" keeps an empty first segment and is refused.
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        // The -1 limit keeps trailing empty segments, so "/a/" and "a//b" fail, and "/" leaves one
        // blank segment and fails too.
        for (String segment : p.split("/", -1)) {
            if (isBlank(segment) || INVALID_NAME.matcher(segment).matches()) {
                return false;
            }
        }
        return true;
    }

    /** "ok", or the message saying why the name is not valid. */
    public static String isValidName(String name) {
        if (isBlank(name)) {
            return Resource.getString("MSG_INVALID_NAME_BLANK");
        }
        // The name is trimmed before the check, so surrounding spaces are allowed and only the
        // listed characters cause a refusal.
        if (INVALID_NAME.matcher(name.trim()).matches()) {
            return Resource.getString("MSG_INVALID_NAME");
        }
        return "ok";
    }

    /** As isValidName; names holding variation braces are refused as well. */
    public static String isValidateName(String name) {
        // The brace check comes first and a null name passes it, so null ends in isValidName's
        // blank-name message.
        if (name != null && (name.contains("{") || name.contains("}"))) {
            return Resource.getString("MSG_INVALID_NAME_VARIATION");
        }
        return isValidName(name);
    }
}
