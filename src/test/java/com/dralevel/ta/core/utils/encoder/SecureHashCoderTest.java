/*
 * Runs SecureHashCoder.main with stdout captured. Checks that it prints a fixed 32-digit lowercase
 * hex hash for each value, or a prompt when given no argument.
 */
package com.dralevel.ta.core.utils.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SecureHashCoderTest {

    private static String run(String... args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush with UTF-8 matches the decoding below. Restoring System.out in finally keeps a
        // throwing main from swallowing later output.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            SecureHashCoder.main(args);
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8").trim();
    }

    @Test
    public void printsA32DigitHashThatDependsOnTheValue() throws Exception {
        String a = run("hello");
        assertTrue(a, a.matches("[0-9a-f]{32}"));
        // A fixed expected value makes any change to how the hash is computed fail this test.
        assertEquals("fb7588ef2fe6e9409c88fedbc2be5e72", a);
        assertNotEquals(a, run("hello2"));
    }

    @Test
    public void withoutArgumentPrintsThePrompt() throws Exception {
        assertEquals("Please input any value", run());
    }
}
