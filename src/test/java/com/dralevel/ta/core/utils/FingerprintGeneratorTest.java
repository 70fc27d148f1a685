/*
 * Checks that the machine fingerprint is non-empty and identical across two calls in one process.
 */
package com.dralevel.ta.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class FingerprintGeneratorTest {

    @Test
    public void theFingerprintOfThisMachineIsStable() {
        String first = FingerprintGenerator.generateFingerprint();
        assertFalse(first.isEmpty());
        assertEquals(first, FingerprintGenerator.generateFingerprint());
    }
}
