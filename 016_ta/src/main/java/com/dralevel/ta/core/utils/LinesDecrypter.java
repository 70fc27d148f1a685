/*
 * Reads a file holding Base64 of cipher bytes and hands each decrypted line to a consumer. decrypt
 * builds a chain from the file through a Base64 decoder and a CipherInputStream to a
 * default-charset reader. It keeps every layer in a field so close can shut them afterwards. One
 * instance serves one decrypt call followed by close.
 */
package com.dralevel.ta.core.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class LinesDecrypter implements AutoCloseable {

    protected transient InputStream file;
    protected transient InputStream base64;
    protected transient CipherInputStream cipher;
    protected transient InputStreamReader input;
    protected transient BufferedReader reader;

    protected LinesDecrypter() {
    }

    public void decrypt(final Cipher cipher, final Path path, final Consumer<? super String> action) throws IOException {
        file = Files.newInputStream(path);
        base64 = Base64.getDecoder().wrap(file);
        this.cipher = new CipherInputStream(base64, cipher);
        input = new InputStreamReader(this.cipher);
        reader = new BufferedReader(input);
        // Lines are streamed, so the consumer sees each one before the rest is decrypted; read
        // errors surface as UncheckedIOException.
        reader.lines().forEach(action);
    }

    @Override
    public void close() throws IOException {
        if (reader != null) {
            reader.close();
        }
        if (input != null) {
            input.close();
        }
        if (cipher != null) {
            cipher.close();
        }
        if (base64 != null) {
            base64.close();
        }
        if (file != null) {
            file.close();
        }
    }

}
