/*
 * Validates user-entered names and pulls system and version parts out of entity names. Each
 * isValid* check returns the literal "ok" on success and otherwise a localized message from
 * Resource, so callers compare the result with "ok" instead of testing a boolean. The name checks
 * share two pieces. isValidNameOfTestModuleOrFolder matches a whole name against a whitelist
 * pattern. isInvalidMixedName rejects a blacklist of symbols, then applies the whitelist one
 * character at a time while letting Japanese characters through. Entity names may carry a suffix
 * of the form {system<separator>v1,v2}, which the getters split apart.
 */
package com.dralevel.ta.core.utils.naming;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entitytype.resources.EntityTypeResourceLoader;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class hold all utilities to process name of entities
 */
public class NamingUtils {
    private static final Logger LOG = LoggerUtils.getLogger(NamingUtils.class);
    /**
     * Whitelist for version, branch and system names; those loops also let a space through, and
     * uppercase passes because names are lowercased first.
     */
    private static final String VALID_CHARACTERS = "abcdefghijklmnopqrstuvwxyz0123456789.";

    public static String isValidName(String name) {
        return StringUtils.isValidName(name);
    }

    public static String isValidateName(String name) {
        return StringUtils.isValidateName(name);
    }

    public static String isValidNameBaseline(String name) {
        // Same whitelist as isValidNameOfTestModuleOrFolder: one or more word characters,
        // whitespace characters or the punctuation listed inside the nested character-class union.
        String invalidCharacters = "([\\w[\\s][![$[%[&[\\'[([)[=[@[\\^[`[~[{[}[-[_[+[\\.[,]]]]]]]]]]]]]]]]]]]]+)";
        String bReturnValue = "ok";
        if (name == null || name.trim().length() < 1) {
            LOG.debug(Resource.getString("MSG_INVALID_NAME_BLANK"));
            bReturnValue = Resource.getString("MSG_INVALID_NAME_BLANK");
        } else {
            Pattern p = Pattern.compile(invalidCharacters);
            // Braces are stripped before matching, so a suffix such as "{a}" does not fail the
            // pattern here.
            name = name.trim().toLowerCase();
            name = name.replace("}", "");
            name = name.replace("{", "");
            Matcher m = p.matcher(name);
            if (!m.matches()) {
                bReturnValue = Resource.getString("MSG_INVALID_NAME");
            }
            // The pattern admits '=' and '%', so they are rejected separately.
            if (name.contains("=") || name.contains("%")) {
                bReturnValue = Resource.getString("MSG_INVALID_NAME");
            }
        }
        return bReturnValue;
    }

    /**
     * The '='/'%' check runs last and replaces the brace or pattern result, so "a{=}" reports the
     * type message ending in "%" instead of the variation message.
     */
    public static String isValidNameWithType(String name, String typeName) {
        String bReturnValue = "ok";
        if (name == null || name.trim().length() < 1) {
            LOG.debug("no name");
            // The type label is looked up through EntityTypeResourceLoader and sentence-cased
            // before it is formatted into the message.
            bReturnValue = String.format(Resource.getString("MSG_INVALID_NAME_BLANK_WITH_TYPE"),
                    StringUtils.toSentenceCase(EntityTypeResourceLoader.getInstance().getString(typeName)));
        } else if (name.indexOf("{") >= 0 || name.indexOf("}") >= 0) {
            bReturnValue = String.format(Resource.getString("MSG_INVALID_NAME_VARIATION_WITH_TYPE"),
                    EntityTypeResourceLoader.getInstance().getString(typeName));
        } else {
            bReturnValue = validateNameWithType(name, typeName);
        }
        if (name != null && (name.contains("=") || name.contains("%"))) {
            // A literal "%" is appended after formatting.
            bReturnValue = String.format(Resource.getString("MSG_INVALID_NAME_WITH_TYPE"),
                    StringUtils.toSentenceCase(EntityTypeResourceLoader.getInstance().getString(typeName))) + "%";
        }
        return bReturnValue;
    }

    private static String validateNameWithType(String name, String typeName) {
        String bReturnValue = "ok";
        // Types known to isCorrectType get the per-character check that allows Japanese text,
        // while any other type must match the whitelist as a whole; so "テスト" passes for "action"
        // but fails for an unknown type.
        if (isCorrectType(typeName)) {
            if (isInvalidMixedName(name)) {
                bReturnValue = String.format(Resource.getString("MSG_INVALID_NAME_WITH_TYPE"),
                        StringUtils.toSentenceCase(EntityTypeResourceLoader.getInstance().getString(typeName))) + "%";
            }
        } else if (!isValidNameOfTestModuleOrFolder(name)) {
            bReturnValue = String.format(Resource.getString("MSG_INVALID_NAME_WITH_TYPE"),
                    StringUtils.toSentenceCase(EntityTypeResourceLoader.getInstance().getString(typeName))) + "%";
        }
        return bReturnValue;
    }

    public static boolean isCorrectType(String typeName) {
        // Matching ignores case, and a null type matches nothing, so it falls to the whole-name
        // check.
        return "interface entity".equalsIgnoreCase(typeName)
                || "Interface Element".equalsIgnoreCase(typeName)
                || "data set".equalsIgnoreCase(typeName)
                || "action".equalsIgnoreCase(typeName)
                || "argument".equalsIgnoreCase(typeName)
                || "interface".equalsIgnoreCase(typeName)
                || "test module".equalsIgnoreCase(typeName)
                || "test folder".equalsIgnoreCase(typeName)
                || "data set folder".equalsIgnoreCase(typeName)
                || "action folder".equalsIgnoreCase(typeName)
                || "test suite folder".equalsIgnoreCase(typeName)
                || "result folder".equalsIgnoreCase(typeName)
                || "project".equalsIgnoreCase(typeName)
                || "interface entity folder".equalsIgnoreCase(typeName)
                || "user".equalsIgnoreCase(typeName)
                || "user field".equalsIgnoreCase(typeName)
                || "test case".equalsIgnoreCase(typeName)
                || "test suite".equalsIgnoreCase(typeName)
                || "picture check folder".equalsIgnoreCase(typeName)
                || "test objective".equalsIgnoreCase(typeName);
    }

    public static String isValidEntityName(String name) {
        String bReturnValue = "ok";
        // Checks stop at the first failure: blank, then any brace, then the mixed-name rules.
        if (StringUtils.isBlank(name)) {
            bReturnValue = Resource.getString("MSG_INVALID_NAME_BLANK");
        } else if (name.indexOf("{") >= 0 || name.indexOf("}") >= 0) {
            bReturnValue = Resource.getString("MSG_INVALID_NAME_VARIATION");
        } else if (isInvalidMixedName(name)) {
            bReturnValue = Resource.getString("MSG_INVALID_NAME");
        }
        return bReturnValue;
    }

    public static boolean isContainInvalidCharacter(String name) {
        if (StringUtils.isBlank(name)) {
            return false;
        }
        // A negated class, so the trimmed name matches only if it has none of the listed symbols,
        // and the method returns true once one appears, e.g. "a/b" or "x#1".
        String invalid = "[^*\\/?\uffe5\":\\<>|#=;%\\[\\]]+";
        Pattern p = Pattern.compile(invalid);
        Matcher matcher = p.matcher(name.trim().toLowerCase());
        return !matcher.matches();
    }

    public static boolean containCharacterJapanese(String name) {
        // True if any char lies in one of the listed CJK, kana or half/full-width blocks; an empty
        // string gives false.
        for (char c : name.toCharArray()) {
            if (Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.HIRAGANA)
                    || Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.KATAKANA)
                    || Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                    || Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
                    || Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
                    || Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS)
                    || Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.CJK_COMPATIBILITY)
                    || Character.UnicodeBlock.of(c).equals(Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS)) {
                return true;
            }
        }
        return false;
    }

    public static String isValidVersionName(String name) {
        if (name == null || name.trim().length() < 1) {
            return Resource.getString("MSG_INVALID_NAME_BLANK");
        }
        String temp = name.trim().toLowerCase();

        // A space passes even inside the name, so "Release 1.2" is ok, while "v1_2" fails on '_'.
        for (int i = 0; i < temp.length(); i++) {
            char c = temp.charAt(i);
            if (c != ' ' && !VALID_CHARACTERS.contains(c + "")) {
                return Resource.getString("MSG_INVALID_VERSION_NAME");
            }
        }
        return "ok";
    }

    public static boolean isInvalidMixedName(String name) {
        if (isContainInvalidCharacter(name)) {
            return true;
        }
        // split("") yields one string per character, so each non-Japanese, non-blank character
        // must match the whitelist on its own: "テストA" passes, while "é" fails because \w covers
        // only ASCII word characters by default.
        String[] array = name.split("");
        for (String i : array) {
            if (!containCharacterJapanese(i.trim()) && !StringUtils.isBlank(i)) {
                //If there is any invalid test module name => fail
                if (!isValidNameOfTestModuleOrFolder(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String isValidBranchName(String name) {
        if (name == null || name.trim().length() < 1) {
            return Resource.getString("MSG_INVALID_NAME_BLANK");
        }
        String temp = name.trim().toLowerCase();

        // Same character rule as version names; only the message differs.
        for (int i = 0; i < temp.length(); i++) {
            char c = temp.charAt(i);
            if (c != ' ' && !VALID_CHARACTERS.contains(c + "")) {
                return Resource.getString("MSG_INVALID_BRANCH_NAME");
            }
        }
        return "ok";
    }

    public static String isValidProjectKey(String name) {
        if (name == null || name.trim().isEmpty()) {
            return Resource.getString("MSG_INVALID_PROJECT_KEY_BLANK");
        }
        String temp = name.trim().toLowerCase();
        for (int i = 0; i < temp.length(); i++) {
            char ch = temp.charAt(i);

            // Character.isLetterOrDigit accepts any Unicode letter or digit but no spaces or
            // punctuation, so "Proj 1" fails and "ProjA1" passes.
            if (!Character.isLetterOrDigit(ch)) {
                return Resource.getString("MSG_INVALID_PROJECT_KEY");
            }
        }
        return "ok";
    }

    public static String isValidFieldName(String name) {
        if (name == null || name.trim().length() < 1) {
            return Resource.getString("MSG_INVALID_NAME_BLANK");
        }
        String temp = name.trim().toLowerCase();

        // Only the first character of the trimmed name is tested for a digit, so "1abc" fails but
        // "a1" goes on to the entity-name rules.
        if (Character.isDigit(temp.charAt(0))) {
            return Resource.getString("MSG_INVALID_FIELD_NAME");
        }

        // Any brace or character failure from the entity rules is reported as the single
        // field-name message.
        String res = isValidEntityName(name);
        if (!"ok".equals(res)) {
            return Resource.getString("MSG_INVALID_FIELD_NAME");
        }
        return "ok";
    }

    public static String getSystemNameFromEntityName(String entityName, String sysVersionSeparator) {
        // Splits on "{" and uses the text after the first brace; "Login{Chrome:v1,v2}" with
        // separator ":" returns "Chrome", and null comes back when there is no brace or no
        // separator.
        String[] tokens = entityName.split("\\{");
        if (tokens == null || tokens.length <= 1) {
            return null;
        }

        // String.split treats the separator as a regular expression, so characters such as "|" or
        // "." must be escaped by the caller.
        String[] systemVersionTokens = tokens[1].split(sysVersionSeparator);
        if (systemVersionTokens == null || systemVersionTokens.length <= 1) {
            return null;
        } else {
            return systemVersionTokens[0];
        }
    }

    public static List<String> getVersionNameListFromEntityName(String entityName) {
        String[] tokens = entityName.split("\\{");
        if (tokens == null || tokens.length <= 1) {
            return Collections.emptyList();
        }

        // For "Login{Chrome:v1,v2}" the piece after the colon is "v1,v2}", the text before its
        // last "}" is "v1,v2", and the list is [v1, v2].
        String[] systemVersionTokens = tokens[1].split(":");
        if (systemVersionTokens == null || systemVersionTokens.length <= 1) {
            return Collections.emptyList();
        } else {
            String versionName = systemVersionTokens[1];
            // That piece must hold a closing brace; without one, lastIndexOf gives -1 and
            // substring throws.
            versionName = versionName.substring(0, versionName.lastIndexOf("}"));
            String[] version = versionName.split(",");
            if (version != null && version.length > 0) {
                List<String> returnList = new ArrayList<>();
                for (int i = 0; i < version.length; i++) {
                    returnList.add(version[i]);
                }
                return returnList;
            }

            return Collections.emptyList();
        }
    }

    public static List<String> getVersionNameListFromEntityName(String entityName, String sysVersionSeparator) {
        String[] tokens = entityName.split("\\{");
        if (tokens == null || tokens.length <= 1) {
            return Collections.emptyList();
        }

        String[] systemVersionTokens = tokens[1].split(sysVersionSeparator);
        // Unlike the one-argument form, more than one separator after the brace gives an empty
        // list instead of using the second piece.
        if (systemVersionTokens == null || systemVersionTokens.length <= 1 || systemVersionTokens.length > 2) {
            //ignore items with the version name separator in name
            return Collections.emptyList();
        } else {
            String versionName = systemVersionTokens[1];
            versionName = versionName.substring(0, versionName.lastIndexOf("}"));
            // Each comma-separated part becomes one entry, in order and untrimmed, so "v1, v2"
            // yields "v1" and " v2".
            String[] version = versionName.split(",");
            if (version != null && version.length > 0) {
                List<String> returnList = new ArrayList<>();
                for (int i = 0; i < version.length; i++) {
                    returnList.add(version[i]);
                }
                return returnList;
            }

            return Collections.emptyList();
        }
    }

    /**
     * Appends the non-empty system and configuration variations to the entity name,
     * each separated by a space.
     */
    public static String createBaseNameWithVariation(String entityName,
                                                     String systemVariation,
                                                     String configurationVariation) {
        StringBuffer buffer = new StringBuffer(entityName);
        // Empty variations are skipped, so ("Login", "Chrome", "") gives "Login Chrome"; both
        // variations must be non-null.
        if (systemVariation.length() > 0) {
            buffer.append(" ").append(systemVariation);
        }
        if (configurationVariation.length() > 0) {
            buffer.append(" ").append(configurationVariation);
        }
        return buffer.toString();
    }

    public static String isValidSystemName(String name) {
        if (name == null || name.trim().length() < 1) {
            return Resource.getString("MSG_INVALID_NAME_BLANK");
        }
        String temp = name.trim().toLowerCase();

        for (int i = 0; i < temp.length(); i++) {
            char c = temp.charAt(i);
            // Same character rule as version and branch names, with the system-name message.
            if (c != ' ' && !VALID_CHARACTERS.contains(c + "")) {
                return Resource.getString("MSG_INVALID_SYSTEM_NAME");
            }
        }
        return "ok";
    }

    public static boolean isValidNameOfTestModuleOrFolder(String name) {
        String validChars =
                "([\\w[\\s][![$[%[&[\\'[([)[=[@[\\^[`[~[{[}[-[_[+[\\.[,]]]]]]]]]]]]]]]]]]]]+)";
        // Null or blank names are rejected before any matching.
        if (StringUtils.isBlank(name)) {
            return false;
        }
        Pattern p = Pattern.compile(validChars);
        // The whole trimmed name must match, so "My Module (1)" passes and "a/b" fails on '/'.
        Matcher matcher = p.matcher(name.trim().toLowerCase());
        return matcher.matches();
    }
}
