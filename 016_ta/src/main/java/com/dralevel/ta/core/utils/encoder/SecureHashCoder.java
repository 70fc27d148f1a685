/*
 * Builds a 32-character lowercase hex MD5 digest of the input, with the constant MD5_SECRET_KEY
 * fed to the digest first, so the result differs from the MD5 of the input alone. main prints that
 * hash for its first argument.
 */
package com.dralevel.ta.core.utils.encoder;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SecureHashCoder {
    private static final String MD5_SECRET_KEY = "Test Architect";
    private static final Logger LOG = LoggerUtils.getLogger(SecureHashCoder.class);

    protected SecureHashCoder() {
    }

    /**
     * This method has been used to generate hash code using MD5 algorithm for the input string
     *
     * @param input - original String
     * @return Secure by MD5 algorithm
     */
    public static String getSecureCodeByMD5(String input) {
        String generatedHasCode = null;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(MD5_SECRET_KEY.getBytes());
            byte[] bytes = mDigest.digest(input.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte item : bytes) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, which
                // keeps the zero pad: byte 0x0A gives 266, then "10a", then "0a".
                result.append(Integer.toString((item & 0xff) + 0x100, 16).substring(1));
            }
            generatedHasCode = result.toString();
        } catch (NoSuchAlgorithmException e) {
            // On this path the method returns null.
            LOG.error("getSecureCodeByMD5 has problem, caused by {}", e);
        }
        return generatedHasCode;
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.out.println("Please input any value");
        } else {
            System.out.println(getSecureCodeByMD5(args[0]));
        }
    }
}
