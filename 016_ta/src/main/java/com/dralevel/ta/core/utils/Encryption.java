/*
 * Provides two reversible string encodings and AES file helpers. EncryptStr produces one of two
 * forms. For ASCII text it gives '0' followed by hex of EncryptString output with five CRC marker
 * chars in front. For text with any non-ASCII char it gives the raw EncryptString output behind
 * PREFIX_SUPPORT_UNICODE. DecryptStr undoes either form. EncryptString and DecryptString share one
 * prime-driven XOR, so the key char written first by one is what the other reads back.
 * encryptLines and decryptLines store lines as Base64 of cipher bytes through LinesEncrypter and
 * LinesDecrypter, and main drives them from the command line.
 */
package com.dralevel.ta.core.utils;

import com.dralevel.ta.encryption.OpenSSLEncryption;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    /**
     * DecryptStr checks this prefix before any cleaning, so text carrying it skips the hex and CRC
     * steps entirely.
     */
    public final static String PREFIX_SUPPORT_UNICODE = "#TA_8_UNICODE#";
    public final static String UTF8 = "UTF-8";
    public final static String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public final static String ALGORITHM_AES = "AES";

    public static String EncryptStr(String strStr) {
        // isUnicode is true for any char outside ASCII; such chars keep their high bits through
        // the XOR and would not fit in two hex digits, so this form keeps the raw output.
        if (isUnicode(strStr)) {
            return PREFIX_SUPPORT_UNICODE + EncryptString(strStr);
        } else {
            String strEncoded = EncryptString(strStr);
            // For ASCII input every encoded char is below 256 (key 100 to 199, masks below 256)
            // and the CRC markers run from 'A' to 'd', so StringToHex yields exactly two digits
            // per char.
            int intCRC = CalculateCRC(strEncoded);
            return "0" + StringToHex(MergeCRC(strEncoded, intCRC));
        }
    }

    /**
     * Uppercases and keeps only 0-9 and A-Z, so spaces, dashes or line breaks pasted into an
     * encoded value are dropped; ' 0a-1b ' becomes '0A1B'.
     */
    public static String FullClean(String strText) {
        strText = strText.trim().toUpperCase();
        String strResult = "";
        for (int i = 0; i < strText.length(); i++) {
            char ch = strText.charAt(i);
            if (((ch >= '0') && (ch <= '9')) || ((ch >= 'A') && (ch <= 'Z'))) {
                strResult += ch;
            }
        }

        return strResult;
    }

    public static String DecryptStr(String strEncoded) {
        if (strEncoded.startsWith(PREFIX_SUPPORT_UNICODE)) {
            strEncoded = strEncoded.substring(PREFIX_SUPPORT_UNICODE.length(), strEncoded.length());
            return DecryptString(strEncoded);
        }

        // Cleaning also uppercases, which HexCharToNumber needs since it reads every char from 'A'
        // upward as a letter digit.
        strEncoded = FullClean(strEncoded);
        if (strEncoded.equals(""))
        {
            return "";
        }

        char ch = strEncoded.charAt(0);
        // Only the '0' format is known; any other first char yields an empty result rather than an
        // exception.
        if (ch != '0') {
            return "";
        }

        strEncoded = strEncoded.substring(1);
        // The five CRC marker chars are dropped without being compared to CalculateCRC.
        String strEncoded_NO_CRC = RemoveCRC(HexToString(strEncoded));
        return DecryptString(strEncoded_NO_CRC);
    }

    /**
     * Encrypts again with a fresh random key until the result decrypts back to the input, and
     * returns only that round-trip-checked encoding.
     */
    public static String MatchDecryption(String strNotEncrypt) {
        String strEncoded = EncryptStr(strNotEncrypt);
        String strDecoded = DecryptStr(strEncoded);

        while (!strNotEncrypt.equals(strDecoded)) {
            strEncoded = EncryptStr(strNotEncrypt);
            strDecoded = DecryptStr(strEncoded);
        }

        return strEncoded;

    }

    /**
     * Joins with tabs, skipping items 2 to 4 when empty; item 1 is always kept, so ('a', '', 'c',
     * '') gives 'a\tc'.
     */
    public static String AddConnector(String strItem1, String strItem2, String strItem3, String strItem4) {
        String strResult = strItem1;
        if (!strItem2.equals(""))
            strResult += "\t" + strItem2;
        if (!strItem3.equals(""))
            strResult += "\t" + strItem3;
        if (!strItem4.equals(""))
            strResult += "\t" + strItem4;

        return strResult;
    }

    public static String DecryptString(String strPassword) {
        //Description
        // - Decrypt a String which has been encrypted by EncryptString method
        //Algorithm
        // - The first character holds the KEY
        // - Odd numbers from 3 that pass the prime test are counted; starting with the KEY-th one,
        //   each following one is used in turn: P[i] <-- P[i] xor (prime % 256)
        if (strPassword.equals(""))
            return "";
        String strSt = strPassword;
        // The key char is how many primes to pass before masking starts, 100 to 199 when made by
        // EncryptString; a key of 0 or 1 starts at 3.
        int intEncryptionKey = strSt.charAt(0);
        strSt = strSt.substring(1);

        int i = 3;
        int counterPrime = 0;
        int position = 0;
        String strResult = "";
        while (position < strSt.length()) {
            boolean blnIsPrimitive = true;

            // Trial division by odd j up to the rounded root; i is always odd, so even divisors
            // never matter. For i = 9 the root is 3 and 9 % 3 ends the test.
            long sqrt_i = Math.round(Math.sqrt(i));
            for (int j = 3; (j <= sqrt_i) && (blnIsPrimitive); j += 2) {
                if (i % j == 0) {
                    blnIsPrimitive = false;
                }
            }

            if (blnIsPrimitive) {
                counterPrime++;
                // Earlier primes are only counted; each prime from the key-th on masks one char,
                // so the mask sequence depends on the key alone.
                if (counterPrime >= intEncryptionKey) {
                    int ch = strSt.charAt(position);
                    strResult += (char) (ch ^ (i % 256));
                    position++;
                }
            }

            i += 2;
        }

        return strResult;
    }

    public static String EncryptString(String strPassword) {
        //Description
        // - Encrypt a password string
        //Algorithm
        // - The KEY = random value from 100 to 199, stored as the first character of the result
        // - Odd numbers from 3 that pass the prime test are counted; starting with the KEY-th one,
        //   each following one is used in turn: P[i] <-- P[i] xor (prime % 256)
        if (strPassword.equals(""))
            return "";

        int intPasswordLen = strPassword.length();
        int position = 0;
        int i = 3;
        int counterPrime = 0;
        String strResult = "";
        // Example: key 100 makes the first mask prime the 100th odd prime, 547, so the mask is 547
        // % 256 = 35 and 'A' (65) becomes 'b' (98).
        int intEncryptionKey = 100 + (int) (Math.random() * 100);
        while (position < intPasswordLen) {
            boolean blnIsPrimitive = true;

            long sqrt_i = Math.round(Math.sqrt(i));
            for (int j = 3; (j <= sqrt_i) && (blnIsPrimitive); j += 2) {
                if (i % j == 0) {
                    blnIsPrimitive = false;
                }
            }

            if (blnIsPrimitive) {
                counterPrime++;
                if (counterPrime >= intEncryptionKey) {
                    int ch = strPassword.charAt(position);
                    strResult += (char) (ch ^ (i % 256));
                    position++;
                }
            }

            i += 2;
        }

        // The key goes first so DecryptString can rebuild the same mask sequence.
        return (char) intEncryptionKey + strResult;
    }

    /**
     * Each char is weighted by a key that starts at 1999 and grows by 13, taken mod 2513, summed
     * onto 77, then reduced mod 65536. For 'A': (65 * 1999) % 2513 = 1772, plus 77 gives 1849.
     */
    public static int CalculateCRC(String strSt) {
        int intResult = 77;
        int intKey = 1999;
        for (int i = 0; i < strSt.length(); i++) {
            int ch = strSt.charAt(i);
            int intPlusValue = (ch * intKey) % 2513;

            intResult += intPlusValue;
            intKey += 13;
        }

        return intResult % 65536;
    }

    /**
     * Digits come out least significant first: 1849 gives '9481'. Zero or a negative value gives
     * an empty string.
     */
    public static String BCD(int intResult) {
        String strResult = "";
        while (intResult > 0) {
            strResult += intResult % 10;

            intResult /= 10;
        }

        return strResult;
    }

    /**
     * Always prefixes exactly five chars. Each BCD digit d becomes 'A' + d, and slots past the
     * digits get a random filler from 'K' to 'd'. ExtractCRC skips the filler because it lies 10
     * or more past 'A'. A CRC below 65536 has at most five digits, so all of them fit.
     */
    public static String MergeCRC(String strSt, int intCRC) {
        String strCRC = BCD(intCRC);
        String strResult = "";

        int i = 0;
        for (int j = 0; j < 5; j++) {
            char ch = (char) (((int) (Math.random() * 26) + 'A') + 10);
            if (j < strCRC.length()) {
                char val = strCRC.charAt(i);
                char valr = (char) ((val - '0') + 'A');
                strResult += valr;
            } else {
                strResult += ch;
            }

            i++;
        }

        return strResult + strSt;
    }

    /**
     * Takes only 'A' to 'J' as digits, least significant first: markers J, E, I, B plus a filler
     * give 9 + 40 + 800 + 1000 = 1849. Input shorter than five chars gives 0.
     */
    public static int ExtractCRC(String strSt) {
        int intResult = 0;
        int intPower = 1;

        if (strSt.length() < 5)
            return 0;

        for (int i = 0; i < 5; i++) {
            char val = strSt.charAt(i);
            int intVal = val - 'A';
            if (intVal < 10) {
                intResult += intPower * intVal;
                intPower *= 10;
            }
        }

        return intResult;
    }

    public static String RemoveCRC(String strSt) {
        return strSt.substring(5);
    }

    /**
     * Maps 0 to 15 to uppercase hex digits; any other value gives a space.
     */
    public static char HexChar(int intValue) {
        if ((intValue >= 0) && (intValue <= 9)) {
            return (char) ('0' + intValue);
        } else if ((intValue >= 10) && (intValue <= 15)) {
            return (char) ('A' + (intValue - 10));
        } else {
            return ' ';
        }
    }

    /**
     * No range check: any char at or above 'A' counts from 10, anything below is taken as a
     * decimal digit.
     */
    public static int HexCharToNumber(char ch) {
        int intResult;
        if ((int) (ch - 'A') >= 0)
            intResult = (ch - 'A') + 10;
        else {
            intResult = ch - '0';
        }

        return intResult;
    }

    /**
     * Two hex digits per char, high nibble first: 'J' (74) gives '4A'.
     */
    public static String StringToHex(String strSt) {
        String strResult = "";
        for (int i = 0; i < strSt.length(); i++) {
            int ch = strSt.charAt(i);
            int High = ch / 16;
            int Low = ch % 16;
            strResult = strResult + HexChar(High) + HexChar(Low);
        }

        return strResult;
    }

    /**
     * Reads digit pairs; an odd trailing digit becomes the high nibble with a low of 0.
     */
    public static String HexToString(String strSt) {
        String strResult = "";
        for (int i = 0; i < strSt.length(); i += 2) {
            int High = HexCharToNumber(strSt.charAt(i));
            int Low;
            if (i < strSt.length() - 1) {
                Low = HexCharToNumber(strSt.charAt(i + 1));
            } else {
                Low = 00;
            }
            strResult += (char) (High * 16 + Low);
        }

        return strResult;
    }

    /**
     * Two base-36 digits per char, lowercase, high first: 'A' (65) gives '1t'. Pairs hold only for
     * chars below 1296 (36 * 36).
     */
    public static String StringToRadix36(String strSt) {
        String strResult = "";
        for (int i = 0; i < strSt.length(); i++) {
            int ch = strSt.charAt(i);
            int High = ch / 36;
            int Low = ch % 36;
            strResult += Integer.toString(High, 36) + Integer.toString(Low, 36);
        }

        return strResult;
    }

    /**
     * Reverses StringToRadix36 with the same odd-length handling as HexToString; parseInt accepts
     * either letter case.
     */
    public static String Radix36ToString(String strSt) {
        String strResult = "";
        for (int i = 0; i < strSt.length(); i += 2) {
            int High = Integer.parseInt(String.valueOf(strSt.charAt(i)), 36);
            int Low;
            if (i < strSt.length() - 1) {
                Low = Integer.parseInt(String.valueOf(strSt.charAt(i + 1)), 36);
            } else {
                Low = 00;
            }
            strResult += (char) (High * 36 + Low);
        }

        return strResult;
    }


    /**
     * Encoding to ASCII turns unmappable chars into '?', so any non-ASCII char makes the round
     * trip differ; a charset failure also counts as Unicode.
     */
    public static boolean isUnicode(String value) {
        try {
            return !value.equals(new String(value.getBytes("ASCII")));
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Base64 turns the bytes from OpenSSLEncryption into text; decryptData strips that Base64
     * before handing the bytes back.
     */
    public static String encryptData(String sessionId, String jsonData) throws Throwable {
        return new String(Base64.getEncoder().encode(OpenSSLEncryption.getInstance().encryptString(sessionId, jsonData)));
    }

    public static String decryptData(String sessionId, String jsonData) throws Throwable {
        return OpenSSLEncryption.getInstance().descryptString(sessionId,
                Base64.getDecoder().decode(jsonData));
    }

    public static void decryptLines(final Path path, final String password, final Consumer<? super String> action) throws IOException, GeneralSecurityException {
        Cipher cipher = initCipher(ALGORITHM_AES, password, Cipher.DECRYPT_MODE);
        decryptLines(cipher, path, action);
    }

    /**
     * The key is the password's bytes in the platform default charset, used unchanged; for AES
     * their length must be 16, 24 or 32 or init throws. With no mode or padding named, the
     * provider's defaults apply.
     */
    public static Cipher initCipher(final String algorithm, final String password, final int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(algorithm);
        SecretKeySpec secret = new SecretKeySpec(password.getBytes(), algorithm);
        cipher.init(mode, secret);
        return cipher;
    }

    public static void decryptLines(final Cipher cipher, final Path path, final Consumer<? super String> action) throws IOException {
        // Try-with-resources closes every stream layer even when reading fails partway.
        try (LinesDecrypter decrypter = new LinesDecrypter()) {
            decrypter.decrypt(cipher, path, action);
        }
    }

    public static void encryptLines(final Path path, final String password, final List<String> lines) throws IOException, GeneralSecurityException {
        Cipher cipher = initCipher(ALGORITHM_AES, password, Cipher.ENCRYPT_MODE);
        encryptLines(cipher, path, lines);
    }

    public static void encryptLines(final Cipher cipher, final Path path, final List<String> lines) throws IOException {
        // LinesEncrypter is not AutoCloseable, so cleanUp runs in finally; the file is incomplete
        // until cleanUp writes the last cipher block and the Base64 tail.
        LinesEncrypter encrypter = new LinesEncrypter();
        try {
            encrypter.encrypt(cipher, path, lines);
        } finally {
            encrypter.cleanUp();
        }
    }

    /**
     * Arguments: 'encrypt' or 'decrypt', the encrypted file, the password, then the plain file to
     * read or write. Any other command does nothing, and missing arguments throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(final String[] args) throws GeneralSecurityException, IOException {
        String cmd = args[0];
        File file = new File(args[1]);
        String password = args[2];
        if ("encrypt".equals(cmd)) {
            File source = new File(args[3]);
            List<String> lines = Files.readAllLines(source.toPath());
            encryptLines(file.toPath(), password, lines);
        } else if ("decrypt".equals(cmd)) {
            File destination = new File(args[3]);
            List<String> lines = new ArrayList<>();
            // All lines are collected first, then written to the destination in one call.
            decryptLines(file.toPath(), password, line -> lines.add(line));
            Files.write(destination.toPath(), lines);
        }
    }
}
