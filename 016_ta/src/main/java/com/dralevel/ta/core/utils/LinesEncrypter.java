/*
 * Writes lines, each ended by the platform line separator, as Base64 text of cipher output.
 * encrypt opens a chain from the file through a Base64 encoder and a CipherOutputStream to a
 * default-charset writer, and leaves it open. cleanUp must follow, since only closing flushes the
 * buffered text and emits the final cipher block and Base64 padding.
 */
package com.dralevel.ta.core.utils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

public class LinesEncrypter {

    protected transient OutputStream file;
    protected transient OutputStream base64;
    protected transient CipherOutputStream cipherStream;
    protected transient OutputStreamWriter output;
    protected transient BufferedWriter writer;

    protected LinesEncrypter() {
    }

    public void encrypt(final Cipher cipher, final Path path, final List<String> lines) throws IOException {
        file = Files.newOutputStream(path);
        base64 = Base64.getEncoder().wrap(file);
        cipherStream = new CipherOutputStream(base64, cipher);
        output = new OutputStreamWriter(cipherStream);
        writer = new BufferedWriter(output);
        for (String line : lines) {
            writer.write(line);
            writer.newLine();
        }
    }

    public void cleanUp() throws IOException {

        // Outer layer first: closing the writer pushes buffered text down the chain before the
        // inner streams finish.
        if (writer != null) {
            writer.close();
        }

        if (output != null) {
            output.close();
        }

        if (cipherStream != null) {
            cipherStream.close();
        }

        if (base64 != null) {
            base64.close();
        }

        if (file != null) {
            file.close();
        }
    }

}
