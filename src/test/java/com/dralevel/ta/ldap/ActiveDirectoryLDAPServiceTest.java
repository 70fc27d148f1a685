/*
 * Checks the Active Directory LDAP service against an UnboundID in-memory directory. The directory
 * holds a base entry, an organizational unit, a reader entry used as the common account, and user
 * ann with an sAMAccountName and password. login fills an LDAPConnection and calls
 * authenticateLDAP, and success means an empty error list. The directory is started once for the
 * class and shut down after it.
 */
package com.dralevel.ta.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.model.ldap.LDAPConnection;
import com.dralevel.ta.model.ldap.LDAPConnectionResult;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The LDAP login of the check-picture window against an in-memory directory on 127.0.0.1: the
 * user is looked up with the common account, then bound with the given password.
 */
public class ActiveDirectoryLDAPServiceTest {
    private static InMemoryDirectoryServer server;

    @BeforeClass
    public static void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=test");
        // Port 0 lets the system choose a free port, which login reads back with getListenPort.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        // A null schema turns off schema checking, so entries may carry sAMAccountName, which the
        // standard schema does not define.
        config.setSchema(null);
        server = new InMemoryDirectoryServer(config);
        server.add("dn: dc=example,dc=test", "objectClass: top", "objectClass: domain", "dc: example");
        server.add("dn: ou=people,dc=example,dc=test", "objectClass: top", "objectClass: organizationalUnit", "ou: people");
        // The reader entry is the common account that login passes for looking up the user.
        server.add("dn: cn=reader,ou=people,dc=example,dc=test", "objectClass: person", "cn: reader", "sn: reader",
                "userPassword: readpw");
        // Ann is matched through sAMAccountName ann, while her cn is Ann Smith.
        server.add("dn: cn=Ann Smith,ou=people,dc=example,dc=test", "objectClass: person", "cn: Ann Smith", "sn: Smith",
                "sAMAccountName: ann", "userPassword: secret");
        // Listening starts only after all entries are added.
        server.startListening();
    }

    @AfterClass
    public static void stopDirectory() {
        // Passing true also closes any open client connections.
        server.shutDown(true);
    }

    private LDAPConnectionResult login(String user, String password) {
        LDAPConnection connection = new LDAPConnection();
        connection.setServer("127.0.0.1");
        connection.setPort(server.getListenPort());
        connection.setBaseDN("dc=example,dc=test");
        connection.setCommonUserName("cn=reader,ou=people,dc=example,dc=test");
        connection.setCommonPassword("readpw");
        connection.setUserName(user);
        connection.setPassword(password);
        return LDAPServiceFactory.getInstance().getLDAPService(LDAPType.ACTIVE_DIECTORY).authenticateLDAP(connection);
    }

    @Test
    public void rightPasswordIsAccepted() {
        assertTrue(login("ann", "secret").getErrors().isEmpty());
    }

    @Test
    public void wrongOrEmptyPasswordAndUnknownUserAreRefused() {
        // A wrong password gives the invalid-user-or-password message as the first error.
        assertEquals("Invalid user name or password.", login("ann", "wrong").getErrors().get(0).getErrorMessage());
        // an empty password would be an anonymous bind, which the server accepts
        assertEquals(1, login("ann", "").getErrors().size());
        // An unknown account name gives an error that says it was not found.
        assertTrue(login("bob", "secret").getErrors().get(0).getErrorMessage().contains("not found"));
    }
}
