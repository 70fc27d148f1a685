/*
 * Runs the Active Directory service from LDAPServiceFactory against an in-memory UnboundID
 * directory on loopback that has one plain listener and one TLS listener. The directory holds a
 * reader account, which every connection uses as its common account, and one user whose login name
 * differs from its cn. The directory is built once per class. keytool first makes a self-signed
 * certificate for the TLS listener and a JKS trust store holding it. Each test builds its
 * connection through connection(), which points at the plain listener, and judges the login only
 * by the result's error list.
 */
package com.dralevel.ta.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.model.ldap.LDAPConnection;
import com.dralevel.ta.model.ldap.LDAPConnectionResult;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;

import java.io.File;
import java.net.InetAddress;

import javax.net.ssl.SSLContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The LDAP login of the check-picture window against an in-memory directory on 127.0.0.1: the
 * user is looked up with the common account, then bound with the given password.
 */
public class ActiveDirectoryLDAPServiceTest {
    /**
     * A class rule, so the folder already exists when startDirectory runs; it holds the key store,
     * the exported certificate and the trust store for every test.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    /**
     * Shared by all tests: started in startDirectory and shut down in stopDirectory.
     */
    private static InMemoryDirectoryServer server;

    /**
     * Runs the keytool of the running JDK, found under java.home, with its output on this console,
     * and fails setup unless the exit code is 0; three arguments, for example, give a four-slot
     * command with the tool's path in slot 0.
     */
    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    @BeforeClass
    public static void startDirectory() throws Exception {
        // a self-signed server certificate for 127.0.0.1, and a trust store (the client's jssecacerts) holding it
        String keys = new File(folder.getRoot(), "server.p12").getPath(), cert = new File(folder.getRoot(), "server.cer").getPath();
        keytool("-genkeypair", "-keystore", keys, "-storepass", "changeit", "-keypass", "changeit", "-alias", "server",
                "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1");
        // Writes the public certificate to server.cer, the file the import below reads.
        keytool("-exportcert", "-keystore", keys, "-storepass", "changeit", "-alias", "server", "-file", cert);
        // -noprompt keeps keytool from waiting on the console for a yes before it trusts the
        // certificate.
        keytool("-importcert", "-noprompt", "-keystore", new File(folder.getRoot(), "jssecacerts").getPath(), "-storetype", "JKS",
                "-storepass", "changeit", "-alias", "server", "-file", cert);
        // The key manager serves only the "server" alias from the PKCS12 store made above.
        SSLUtil serverSsl = new SSLUtil(new KeyStoreKeyManager(keys, "changeit".toCharArray(), "PKCS12", "server"), null);
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=test");
        // Port 0 lets the system pick free ports; the tests read them back with getListenPort, by
        // listener name for the TLS one.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null),
                InMemoryListenerConfig.createLDAPSConfig("ldaps", InetAddress.getByName("127.0.0.1"), 0,
                        serverSsl.createSSLServerSocketFactory(), null));
        // With no schema the server checks no object classes, so a person entry can carry
        // sAMAccountName.
        config.setSchema(null);
        server = new InMemoryDirectoryServer(config);
        // Entries are added parent first, because the directory needs an entry's parent to exist
        // before the child.
        server.add("dn: dc=example,dc=test", "objectClass: top", "objectClass: domain", "dc: example");
        server.add("dn: ou=people,dc=example,dc=test", "objectClass: top", "objectClass: organizationalUnit", "ou: people");
        // The common account the service binds with for its lookup.
        server.add("dn: cn=reader,ou=people,dc=example,dc=test", "objectClass: person", "cn: reader", "sn: reader",
                "userPassword: readpw");
        // The tests log in as "ann", its sAMAccountName, not as its cn "Ann Smith".
        server.add("dn: cn=Ann Smith,ou=people,dc=example,dc=test", "objectClass: person", "cn: Ann Smith", "sn: Smith",
                "sAMAccountName: ann", "userPassword: secret");
        // Ports are bound only from here on, so getListenPort is read only after this.
        server.startListening();
    }

    @AfterClass
    public static void stopDirectory() {
        // true also closes any client connections still open.
        server.shutDown(true);
    }

    private LDAPConnectionResult login(String user, String password) {
        return login(connection(user, password));
    }

    private LDAPConnectionResult login(LDAPConnection connection) {
        // Goes through the factory under the type ACTIVE_DIECTORY; an empty error list is a
        // successful login.
        return LDAPServiceFactory.getInstance().getLDAPService(LDAPType.ACTIVE_DIECTORY).authenticateLDAP(connection);
    }

    private LDAPConnection connection(String user, String password) {
        LDAPConnection connection = new LDAPConnection();
        connection.setServer("127.0.0.1");
        // Without a name this is the first listener, the plain "ldap" one.
        connection.setPort(server.getListenPort());
        connection.setBaseDN("dc=example,dc=test");
        connection.setCommonUserName("cn=reader,ou=people,dc=example,dc=test");
        connection.setCommonPassword("readpw");
        connection.setUserName(user);
        connection.setPassword(password);
        return connection;
    }

    @Test
    public void rightPasswordIsAccepted() {
        assertTrue(login("ann", "secret").getErrors().isEmpty());
    }

    @Test
    public void wrongOrEmptyPasswordAndUnknownUserAreRefused() {
        // A wrong password gives exactly this message as the first error.
        assertEquals("Invalid user name or password.", login("ann", "wrong").getErrors().get(0).getErrorMessage());
        // an empty password would be an anonymous bind, which the server accepts
        assertEquals(1, login("ann", "").getErrors().size());
        // An unknown login name gives an error whose message contains "not found".
        assertTrue(login("bob", "secret").getErrors().get(0).getErrorMessage().contains("not found"));
    }

    @Test
    public void sslLoginTrustsTheCertificateStoreEvenAfterTheDefaultContextIsMade() throws Exception {
        // Creates the JVM-wide default SSLContext first, so the login below passes only if the
        // store given in setCertificatePath still takes effect after that context exists.
        SSLContext.getDefault();
        LDAPConnection connection = connection("ann", "secret");
        connection.setPort(server.getListenPort("ldaps"));
        connection.setSsl(true);
        // The trust store made in setup, holding the self-signed server certificate.
        connection.setCertificatePath(new File(folder.getRoot(), "jssecacerts").getPath());
        assertTrue(login(connection).getErrors().isEmpty());
    }
}
