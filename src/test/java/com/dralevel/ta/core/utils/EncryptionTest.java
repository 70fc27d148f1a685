/*
 * Drives the Encryption utility's file mode through main, whose arguments are an action, an output
 * file, a password and a source or destination file. Also checks its per-session string encryption
 * for round trips and the rejection of a wrong-length key.
 */
package com.dralevel.ta.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encryptThenDecryptGivesBackTheLines() throws Exception {
        List<String> lines = Arrays.asList("zephyrexternaltool=enable", "second line, with ü");
        File src = tmp.newFile("src.txt");
        Files.write(src.toPath(), lines);
        File enc = new File(tmp.getRoot(), "enc.dat");
        File dest = new File(tmp.getRoot(), "dest.txt");

        // The 16-character password is accepted as an AES key, and the encrypted file must not
        // contain the plain text.
        Encryption.main(new String[] {"encrypt", enc.getPath(), "0123456789abcdef", src.getPath()});
        assertFalse(new String(Files.readAllBytes(enc.toPath()), "UTF-8").contains("zephyr"));
        // The decrypted lines must equal the originals, including the non-ASCII one, so the round
        // trip keeps UTF-8 characters.
        Encryption.main(new String[] {"decrypt", enc.getPath(), "0123456789abcdef", dest.getPath()});

        assertEquals(lines, Files.readAllLines(dest.toPath()));
    }

    @Test
    public void aPasswordOfAnotherLengthIsRefused() throws Exception {
        File src = tmp.newFile("src.txt");
        try {
            // An 18-character password is not a valid AES key length, so main lets the
            // InvalidKeyException through.
            Encryption.main(new String[] {"encrypt", new File(tmp.getRoot(), "e").getPath(), "CHANGE_ME_PASSWORD", src.getPath()});
            fail("an 18-byte AES key must be refused");
        } catch (InvalidKeyException e) {
            // expected
        }
    }

    @Test
    public void sessionDataRoundTripsAndAnotherSessionCannotReadIt() throws Throwable {
        String data = Encryption.encryptData("session-1", "{\"a\":1}");
        assertEquals("{\"a\":1}", Encryption.decryptData("session-1", data));
        try {
            // Decrypting with another session id must either throw or give different text; both
            // outcomes pass.
            assertFalse("{\"a\":1}".equals(Encryption.decryptData("session-2", data)));
        } catch (java.security.GeneralSecurityException e) {
            // a wrong key usually fails the padding check
        }
    }
}
