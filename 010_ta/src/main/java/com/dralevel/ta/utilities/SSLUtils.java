/*
 * Keeps a JKS trust store file and connects it to the running JVM. importCertificate loads the
 * store or starts an empty one, adds entries and writes it back. setSSLPath points the standard
 * javax.net.ssl system properties at a path. reloadSSLContext builds a TLS context from the file
 * and installs it as the default. Every step opens and saves the store with PASSWORD.
 */
package com.dralevel.ta.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The workstation's own trust store (a JKS file, password "changeit"): servers' certificates the
 * user accepted are added to it, and it becomes the trust store of the running program.
 */
public final class SSLUtils {

    static final char[] PASSWORD = "changeit".toCharArray();

    private SSLUtils() {
    }

    private static KeyStore load(File file) throws Exception {
        KeyStore store = KeyStore.getInstance("JKS");
        // A missing path, or one that is a directory, gets an empty store through load(null, ...),
        // so the first import creates the file.
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, PASSWORD);
            }
        } else {
            store.load(null, PASSWORD);
        }
        return store;
    }

    /**
     * Adds the certificates to the trust store at the path (made when missing). Returns "ok", or
     * the reason it failed.
     */
    public static String importCertificate(List<X509Certificate> certificates, String path) {
        try {
            File file = new File(path);
            KeyStore store = load(file);
            for (X509Certificate certificate : certificates) {
                // The alias joins the subject name and the serial number, so importing the same
                // certificate again replaces its entry instead of adding another.
                String alias = certificate.getSubjectX500Principal().getName() + "-" + certificate.getSerialNumber();
                store.setCertificateEntry(alias, certificate);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, PASSWORD);
            }
            return "ok";
        } catch (Exception e) {
            // Failures come back in the return string and are never thrown, so callers must
            // compare the result with "ok".
            return "Cannot add the certificate to " + path + ": " + e.getMessage();
        }
    }

    /** Names the trust store for connections opened later. */
    public static void setSSLPath(String path) {
        System.setProperty("javax.net.ssl.trustStore", path);
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
    }

    /** Makes the trust store in the file the one the program's secure connections use from now on. */
    public static void reloadSSLContext(File trustStore) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(load(trustStore));
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, factory.getTrustManagers(), null);
        // Code that later asks for the default SSLContext gets this one, and HttpsURLConnection
        // objects created after this call use its socket factory.
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }
}
