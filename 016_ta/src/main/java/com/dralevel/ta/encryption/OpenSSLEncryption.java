/*
 * Encrypts and decrypts text with a passphrase in the salted OpenSSL enc format. Both directions
 * build their cipher through cipher(), which derives the AES key and IV from the passphrase and
 * salt. encryptString generates a new salt and writes the header, and descryptString reads the
 * salt back from that header.
 */
package com.dralevel.ta.encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Passphrase encryption in the format of "openssl enc -aes-256-cbc -md md5": "Salted__", an
 * 8-byte random salt, then the AES/CBC/PKCS5 cipher text; key and IV come from the passphrase and
 * the salt (EVP_BytesToKey with MD5, one round). The passphrase is the session id.
 */
public final class OpenSSLEncryption {
    private static final OpenSSLEncryption INSTANCE = new OpenSSLEncryption();
    /**
     * The 8-byte marker that opens every salted OpenSSL file.
     */
    private static final byte[] MAGIC = "Salted__".getBytes(StandardCharsets.US_ASCII);

    private OpenSSLEncryption() {
    }

    public static OpenSSLEncryption getInstance() {
        return INSTANCE;
    }

    public byte[] encryptString(String passphrase, String text) throws GeneralSecurityException {
        byte[] salt = new byte[8];
        // A new random salt is generated on every call, so encrypting the same text twice gives
        // different bytes.
        new SecureRandom().nextBytes(salt);
        byte[] body = cipher(Cipher.ENCRYPT_MODE, passphrase, salt).doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Layout: bytes 0 to 7 hold the marker, bytes 8 to 15 the salt and the rest the cipher
        // text.
        byte[] out = new byte[16 + body.length];
        System.arraycopy(MAGIC, 0, out, 0, 8);
        System.arraycopy(salt, 0, out, 8, 8);
        System.arraycopy(body, 0, out, 16, body.length);
        return out;
    }

    public String descryptString(String passphrase, byte[] data) throws GeneralSecurityException {
        // The marker and salt take 16 bytes, so shorter data, or data with a different marker, is
        // refused before any decryption is attempted.
        if (data == null || data.length < 16 || !Arrays.equals(MAGIC, Arrays.copyOf(data, 8))) {
            throw new GeneralSecurityException("Not salted OpenSSL data");
        }
        byte[] salt = Arrays.copyOfRange(data, 8, 16);
        // A wrong passphrase usually shows up here as a padding error thrown by doFinal.
        byte[] plain = cipher(Cipher.DECRYPT_MODE, passphrase, salt).doFinal(data, 16, data.length - 16);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode, String passphrase, byte[] salt) throws GeneralSecurityException {
        byte[] pass = passphrase.getBytes(StandardCharsets.UTF_8);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // 48 bytes: a 32-byte AES-256 key followed by a 16-byte IV.
        byte[] keyAndIv = new byte[48];
        byte[] block = new byte[0];
        // Each MD5 round hashes the previous digest, then the passphrase, then the salt; the first
        // round starts with an empty block. Three 16-byte digests fill the 48 bytes.
        for (int done = 0; done < keyAndIv.length; done += block.length) {
            md5.update(block);
            md5.update(pass);
            md5.update(salt);
            block = md5.digest();
            System.arraycopy(block, 0, keyAndIv, done, Math.min(block.length, keyAndIv.length - done));
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Bytes 0 to 31 become the key and bytes 32 to 47 the IV.
        cipher.init(mode, new SecretKeySpec(keyAndIv, 0, 32, "AES"), new IvParameterSpec(keyAndIv, 32, 16));
        return cipher;
    }
}
