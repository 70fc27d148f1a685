/*
 * Parses and compares names that carry variation groups in curly braces after a base name, such as
 * "Name {s:x}{a, b|c}". A group whose text contains a colon is treated as system text, and any
 * other group as comma-separated keywords in which a bar separates alternatives. The regex from
 * getVariationMatcher feeds the StringBuilder split, and the list-of-sets split expands its
 * keywords into every combination of alternatives. isSameName compares those combinations, but
 * only for the id types in entityBookTypes. Other helpers strip, extract or build the brace suffix
 * and validate keyword text; all methods are static and share only that constant list.
 */
package com.dralevel.ta.core.utils.variation;

import com.dralevel.ta.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class BasicVariationUtil {
    /**
     * Id types for which isSameName compares variations instead of only the plain text; a null or
     * unlisted id gives false from contains.
     */
    private static final List<String> entityBookTypes = Arrays.asList("36", "47", "41", "52");

	public static String replaceVariationInformation(String info) {
		if(StringUtils.isBlank(info)) {
			return info;
		}
		
		// Strips only when a brace appears after the first character and the name ends in a
		// closing brace, so "Book {a}" gives "Book" while "{a}" or "Book {a} x" come back
		// unchanged.
		if(info.indexOf("{") > 0 && info.charAt(info.length() - 1) == "}".charAt(0)) {
			int index = info.indexOf("{");
			return index == -1 ? info : info.substring(0, index).trim();
		}
		
		return info;
	}
	
	public static String getVariationInformationFromName(String name) {
		if(StringUtils.isBlank(name)) {
			return name;
		}
		
		int index = name.indexOf("{");
		// Keeps everything from the first brace on, so "Book {a}{b}" gives "{a}{b}"; a name with
		// no brace gives the empty string.
		return index == -1 ? "" : name.substring(index);
	}
	
	public static String buildVariationFormat(String keyword, String version){
		String result="";
		if(StringUtils.isNotBlank(version)) {
			// Version comes first, then keyword with a trailing space, so keyword "k" and version
			// "v" give "{v}{k} "; blank parts are left out.
			result += String.format("{%s}", version);
		}
		if(StringUtils.isNotBlank(keyword)) {
			result += String.format("{%s} ", keyword);
		}
		
		return result;
	}
	
	public static boolean equivalent(String x, String y) {
        // Throws NullPointerException if either argument is null.
        if (x.trim().equalsIgnoreCase(y.trim())) {
            return true;
        } else if (x.indexOf("{") > 0 && y.indexOf("{") > 0) {
            Set<String> setx = new HashSet<String>();
            String namex = splitOfVariations(x, setx);
            Set<String> sety = new HashSet<String>();
            String namey = splitOfVariations(y, sety);
            if (!namex.equalsIgnoreCase(namey)) {
                return false;
            } else {
                // Set comparison ignores keyword order and duplicates, so "Book {a, b}" matches
                // "book {B,a}".
                return setx.equals(sety);
            }
        }

        return false;
    }
    private static String splitOfVariations(String name, Set<String> variations) {
        if (name == null) {
            return null;
        }
        String[] parts = name.trim().split("\\{");
        if (parts.length == 1) {
            return parts[0].trim();
        } else {
            String[] tokens;
            String namex;
            for(int i = 0; i < parts.length; ++i) {
                if (i == 1) {
                    // Only the first group is lowercased, trimmed and split on commas, after
                    // dropping its last character (the closing brace): "Book {A, b}" adds a and b
                    // and returns "Book".
                    tokens = parts[i].substring(0, parts[i].length() - 1).toLowerCase().split(",");

                    for(int j = 0; j < tokens.length; ++j) {
                        namex = tokens[j].trim();
                        if (namex.length() > 0 && variations != null) {
                            variations.add(namex);
                        }
                    }
                } else if (i > 1) {
                    // Later groups are added exactly as split, closing brace included, without
                    // lowercasing or trimming.
                    variations.add(parts[i]);
                }
            }

            return parts[0].trim();
        }
    }

    public static String splitOfVariations(String name, Set<String> variations, StringBuilder system) {
        if (name == null) {
            return null;
        }
        String[] parts = name.trim().split("\\{");
        if (parts.length > 1 && variations != null) {
            String content = parts[1].substring(0, parts[1].length() - 1);
            // A colon in the first group marks it as system text; keywords are then read from the
            // second group, or none if there is none.
            if (content.contains(":")) {
                if (parts.length > 2) {
                    content = parts[2].substring(0, parts[2].length() - 1);
                } else {
                    content = "";
                }
                String trimmed = parts[1].trim();
                if (system != null) {
                    // Appends the system group without its closing brace, so "Book {s:x}{A,B}"
                    // puts "s:x" in system and a, b in variations.
                    system.append(trimmed.substring(0, trimmed.length() - 1));
                }
            }
            String[] tokens = content.toLowerCase().split(",");
            for (int i = 0; i < tokens.length; ++i) {
                String element = tokens[i].trim();
                if (!element.isEmpty()) {
                    variations.add(element);
                }
            }
        }
        return parts[0].trim();
    }
    
    public static List<Set<String>> splitOfVariations(String name) {
    	List<Set<String>> result=new ArrayList<Set<String>>();
    	splitOfVariationsToSystemAndKeyword(name,result,new StringBuilder());
    	return result;
    }

    public static String splitOfVariationsToSystemAndKeyword(String name, List<Set<String>> keywords,
            StringBuilder systemString) {
        // name must also be non-null: the split below dereferences it before the blank check.
        Objects.requireNonNull(keywords);
        Objects.requireNonNull(systemString);
        String baseName = name.trim().split("\\{")[0];
        if (StringUtils.isNotBlank(name)) {
            StringBuilder keywordStr = new StringBuilder();
            // Keyword group contents are joined with no separator, so "{a}{b}" yields the single
            // token "ab".
            baseName = splitOfVariationsToSystemAndKeyword(name, keywordStr, systemString);
            if ((keywordStr.length() > 0) && !keywordStr.toString().contains(":")) {
                String[] tokens = keywordStr.toString().toLowerCase().split(",");
                // Starts one empty combination; any sets already in keywords are kept and also
                // receive the tokens below.
                keywords.add(new HashSet<>());
                for (String token : tokens) {
                    String[] orValues = token.split("\\|");

                    if (orValues.length > 1) {
                        // Copies every current combination once per alternative: "{a|b, c}" grows
                        // [{}] to [{a},{b}] and then, since c has no bar, to [{a,c},{b,c}].
                        List<Set<String>> currentResult = new ArrayList<Set<String>>(keywords);
                        keywords.clear();

                        for (String orValue : orValues) {
                            List<Set<String>> tempResult = new ArrayList<Set<String>>();

                            currentResult.stream().forEach(c -> {
                                tempResult.add(Stream.concat(c.stream(), Stream.of(orValue.trim())).collect(Collectors.toSet()));
                            });

                            keywords.addAll(tempResult);
                        }
                    } else {
                        // A token without alternatives goes into every combination built so far.
                        keywords.forEach(p -> p.add(token.trim()));
                    }
                }
            }
        }

        return baseName.trim();
    }

    public static String splitOfVariationsToSystemAndKeyword(String name, StringBuilder keywords, StringBuilder systemStr) {

        Objects.requireNonNull(keywords);
        Objects.requireNonNull(systemStr);
        String baseName = name.trim().split("\\{")[0];

        if (StringUtils.isNotBlank(name)) {
            Matcher m = getVariationMatcher(name);
            String token = "";
            // Each non-greedy match takes the text of one brace pair; a group containing a colon
            // goes to systemStr, any other to keywords, in order of appearance.
            while (m.find()) {

                token = m.group(1);
                if (token.contains(":")) {
                    systemStr.append(token);
                    continue;
                }
                keywords.append(token);
            }
        }

        return baseName.trim();
    }

    /**
     * Get Variation information matcher
     */
    public static Matcher getVariationMatcher(String name) {
        // Group 1 is the text between a brace pair, matched lazily, so "{a}{b}" gives "a" and then
        // "b"; the pattern is recompiled on each call.
        Pattern p = Pattern.compile("\\{(.*?)\\}");
        return p.matcher(name);
    }

    public static boolean validateKeywords(String name) {
        if (StringUtils.isBlank(name)) {
            return false;
        }
        name = name.toLowerCase();
        // The nested class is a union allowing word characters, whitespace, dots, commas and bars;
        // the text must consist of these alone, so braces and colons fail.
        String validCharacters = "([\\w[\\s\\.[,|]]]+)";
        Pattern p = Pattern.compile(validCharacters);
        Matcher m = p.matcher(name);

        if (!m.matches()) {
            return false;
        }

        // Limit -1 keeps trailing empty pieces, so "a," fails the empty-token check below.
        List<String> tokens = Arrays.asList(name.split("(\\|)|(\\,)", -1));
        Set<String> tempSet = new HashSet<>();

        return !tokens.stream().anyMatch(t -> {
            t = t.trim();
            // Rejects empty tokens and repeats after lowercasing and trimming: "a, b|c" passes,
            // while "a,,b" and "a|A" fail.
            if (t.isEmpty() || !tempSet.add(t)) {
                return true;
            }
            return false;
        });
    }

    public static String formatNameVariations(String baseName, String systemStr, String keywordStr) {
        // Concatenates the three parts in order with no separator, so callers supply any braces
        // and spacing.
        return String.format("%s%s%s", baseName, systemStr, keywordStr);
    }

    /**
     * Get Keywords & System of names variations
     */
    public static void getKeywordsAndSystem(String name, StringBuilder keywords, StringBuilder system) {
        Objects.requireNonNull(keywords);
        Objects.requireNonNull(system);
        if (StringUtils.isNotBlank(name)) {
            Matcher m = getVariationMatcher(name);
            while (m.find()) {
                String value = m.group(1);
                // Same routing as the StringBuilder split but without computing a base name.
                if (value.contains(":")) {
                    system.append(value);
                    continue;
                }
                keywords.append(value);
            }
        }
    }

    public static boolean isSupportVariationEntity(String idType) {
        return entityBookTypes.contains(idType);
    }

    public static boolean isSameName(String name1, String name2, String idType) {
        // Both names must be non-null; idType may be null.
        Objects.requireNonNull(name1);
        Objects.requireNonNull(name2);

        if (name1.trim().equalsIgnoreCase(name2.trim())) {
            return true;
        }

        if (isSupportVariationEntity(idType)) {

            List<Set<String>> keywords1 = new ArrayList<>();
            List<Set<String>> keywords2 = new ArrayList<>();

            StringBuilder systemString1 = new StringBuilder();
            StringBuilder systemString2 = new StringBuilder();

            String baseName1 = BasicVariationUtil.splitOfVariationsToSystemAndKeyword(name1, keywords1, systemString1);
            String baseName2 = BasicVariationUtil.splitOfVariationsToSystemAndKeyword(name2, keywords2, systemString2);
            if (!baseName1.equalsIgnoreCase(baseName2)) {
                return false;
            }
            if (!systemString1.toString().equalsIgnoreCase(systemString2.toString())) {
                return false;
            }

            // True when any expanded combination of name1 equals any of name2: "Book {a|b}" and
            // "book {b}" give [{a},{b}] and [{b}] and match. When neither name has keyword groups,
            // both lists are empty and the result is false.
            return keywords1.stream().anyMatch(k1 -> {
                return keywords2.stream().anyMatch(k2 -> {
                    return k2.equals(k1);
                });
            });

        }

        // Unsupported types use only the plain trimmed, case-insensitive comparison.
        return name1.trim().equalsIgnoreCase(name2.trim());
    }
}
