package com.dralevel.ta.core.utils;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collection utilities
 *
 */
public class CollectionUtils {

    private static final Logger LOG = LoggerUtils.getLogger(CollectionUtils.class);

    /**
     * Compare 2 collection data and return true if and only if 1 collection data and 1 collection data has the same
     * elements.
     *
     * @param source the 1st collection data to compare
     * @param target the 2nd collection data to compare
     * @return true of source collection data and target collection data has the same elements; false when either
     *         of them is null.
     */
    public static <T> boolean isEquals(Collection<T> source, Collection<T> target) {
        if ((source == null) || (target == null)) {
            return false;
        }

        if ((source.size() != target.size()) || (!source.containsAll(target))) {
            return false;
        }

        return true;
    }

    /**
     * Returns a copy of source that has removed all of it's items in target.
     *
     * @param source the source of list to compare
     * @param target the target of list to compare
     * @return A copy of source that has removed all of it's items in target.
     */
    public static <T> List<T> subStract(List<T> source, List<T> target) {
        // The input list is never modified; removeAll drops every occurrence of each target
        // element, e.g. [a, b, a] minus [a] gives [b].
        List<T> copySource = new ArrayList<>(source);
        copySource.removeAll(target);
        return copySource;
    }

    /**
     * Returns the list of strings separated by the given character
     *
     * @param text the string to parse
     * @param sep  the separated character
     * @return a list string
     */
    public static List<String> toList(String text, char sep) {
        if (text == null) {
            return null;
        }

        // sep is put in place of the comma in " *, *", so spaces around each separator are
        // swallowed: "a , b" gives [a, b]. The list from Arrays.asList is fixed-size, and an empty
        // text gives one empty element.
        return Arrays.asList(text.trim().split(" *, *".replace(',', sep)));
    }

    /**
     * Convert a comma-separated string to a list String
     *
     * @param text a comma-separated string
     * @return a list string
     */
    public static List<String> toList(String text) {
        return toList(text, ',');
    }

    /**
     * Search the key matching with the value
     *
     * @param map   The map need to search
     * @param value the value to be matched
     * @return the first found key matching value
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        if (value == null) {
            return null;
        }

        // findAny on a parallel stream may return any matching key when several keys share the
        // value, not necessarily the first in map order.
        Optional<Map.Entry<T, E>> optional = map.entrySet().parallelStream()
                .filter(entry -> value.equals(entry.getValue())).findAny();

        if (optional.isPresent()) {
            return optional.get().getKey();
        }

        return null;

    }

    /**
     * Parses a string into a set of words separated by comma.
     *
     * @param itemString a string containing a set of words separated by comma.
     * @return a set of the found words in lower case.
     */
    public static Set<String> toItemSet(String itemString) {
        // Null or blank input yields null, not an empty set.
        if ((itemString == null) || (itemString.trim().length() == 0)) {
            return null;
        }

        String[] items = itemString.trim().toLowerCase().split(",");

        Set<String> result = new HashSet<>(items.length);
        for (int i = 0; i < items.length; i++) {
            // Empty pieces are kept, so "a,,b" gives {a, "", b}; duplicates collapse into one
            // entry.
            result.add(items[i].trim().toLowerCase());
        }

        return result;
    }

    /**
     * Return list of string groups that when parse line by regular expression If parse failed then returns a empty list
     *
     * @param line  a text line need to parse
     * @param regex a regular expression to parse text
     * @return list of string groups
     */
    public static List<String> parseLine(String line, String regex) {
        List<String> ret = new ArrayList<>();
        // DOTALL lets '.' match line breaks; only the first match is used.
        Pattern p = Pattern.compile(regex, Pattern.DOTALL);
        Matcher matcher = p.matcher(line);
        boolean matchFound = matcher.find();
        if (matchFound) {
            // Index 0 is the whole match, so the list holds groupCount() + 1 entries, each
            // trimmed.
            for (int i = 0; i <= matcher.groupCount(); i++) {
                String groupStr = matcher.group(i);
                ret.add(groupStr == null ? null : groupStr.trim());
            }
        } else {
            LOG.error("Cannot parse line '" + line + "' by regular expression: " + regex, "Generator.parseLine()");
        }

        return ret;
    }

    /**
     * Checks if the name is unique among the values of the map. If the name already exists then
     * return false else return true.
     *
     * @param mapNames map
     * @param name     a test name object
     * @return if the name already exists then return false else return true.
     */
    public static boolean isUnique(Map<String, String> mapNames, String name) {
        // A null or empty map counts as unique. Only the name is trimmed; map values are compared
        // as stored, ignoring case.
        if ((mapNames != null) && (mapNames.size() > 0)) {
            for (String n : mapNames.values()) {
                if (n.equalsIgnoreCase(name.trim())) {
                    return false;
                }
            }
        }

        return true;
    }

}
