/*
 * Pins down string helpers used for entity names, repository paths and script lines:
 * pluralisation, ranged joins, left trimming, argument unquoting, UTF-8 round trips and word
 * search.
 */
package com.dralevel.ta.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void pluralsOfEntityTypeNames() {
        assertEquals("test cases", StringUtils.plural("test case"));
        assertEquals("test suite folders", StringUtils.plural("test suite folder"));
        assertEquals("entities", StringUtils.plural("entity"));
        assertEquals("keys", StringUtils.plural("key"));
        // "y" after a consonant becomes "ies", while "y" after a vowel just takes "s"; a word
        // ending in "s" takes "es".
        assertEquals("classes", StringUtils.plural("class"));
        assertEquals("Test cases", StringUtils.toSentenceCase(StringUtils.plural("TEST CASE")));
    }

    @Test
    public void joinTakesTheEndExclusiveRange() {
        String[] path = {"VelraVex", "repo", "a", "b", "name-1"};
        // The end index is exclusive, so only indices 2 and 3 are joined, giving "a/b" without the
        // last element.
        assertEquals("a/b", StringUtils.join(path, "/", 2, path.length - 1));
        assertEquals("VelraVex,repo,a,b,name-1", StringUtils.join(path, ","));
    }

    @Test
    public void scriptCellsAndLines() {
        // Only spaces are trimmed from the left, so the tab stays.
        assertEquals("\tx", StringUtils.trimLeftSpaces("  \tx"));
        // Outer spaces and the enclosing quotes go, and each doubled quote inside becomes one
        // quote.
        assertEquals("a \"b\"", StringUtils.cleanArgument(" \"a \"\"b\"\"\" "));
        assertEquals("ü€", StringUtils.fromUTF8(StringUtils.toValue8("ü€")));
    }

    @Test
    public void wordSearchByType() {
        // Type 1 matches whole words ignoring case, so "password" does not contain "pass"; type 0
        // matches any substring.
        assertTrue(StringUtils.checkWordExistInText("pass", "status: PASS", 1));
        assertFalse(StringUtils.checkWordExistInText("pass", "password", 1));
        assertTrue(StringUtils.checkWordExistInText("pass", "password", 0));
    }

    @Test
    public void repositoryPaths() {
        assertTrue(StringUtils.isValidRepositoryPath("/Results/Nightly"));
        // Empty segments, a "?" and blank input all make a path invalid.
        assertFalse(StringUtils.isValidRepositoryPath("/Results//Nightly"));
        assertFalse(StringUtils.isValidRepositoryPath("/Results/a?b"));
        assertFalse(StringUtils.isValidRepositoryPath(" "));
    }
}
