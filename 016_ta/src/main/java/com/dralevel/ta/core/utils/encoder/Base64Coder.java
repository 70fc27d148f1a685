/*
 * Base64 helpers over java.util.Base64; encode returns a char array instead of a String.
 */
package com.dralevel.ta.core.utils.encoder;

import java.util.Base64;

/**
 * Base64 text of bytes and back (standard alphabet, padded).
 */
public final class Base64Coder {
    private Base64Coder() {
    }

    public static char[] encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data).toCharArray();
    }

    public static byte[] decode(String text) {
        // Throws IllegalArgumentException when the text is not valid Base64.
        return Base64.getDecoder().decode(text);
    }
}
