/*
 * Authenticates a user against an LDAP directory in two binds. The first bind, as the common
 * account or anonymously, opens a context for a subtree search that turns the user name into a
 * full DN. The second bind, as that DN with the user's password, proves the password. bind builds
 * each JNDI environment: URL, port, timeouts and credentials. With SSL and a readable certificate
 * file, bind hands JNDI a per-thread socket factory through TrustStoreSocketFactory. Each failure
 * ends as an error added to the returned result rather than a thrown exception.
 */
package com.dralevel.ta.ldap;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.ldap.LDAPConnection;
import com.dralevel.ta.model.ldap.LDAPConnectionResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.lang.StringUtils;

/**
 * JNDI client for Active Directory (and other LDAP v3 servers): finds the user's entry under the
 * base DN (by sAMAccountName, userPrincipalName, uid or cn), bound as the common account when one
 * is given, else anonymously, then binds as that entry with the user's password. With SSL the
 * certificate store at the connection's certificate path, when it exists, is the trust store.
 */
public class ActiveDirectoryLDAPService implements LDAPService {
	private static final Logger logger = LoggerUtils.getLogger(ActiveDirectoryLDAPService.class);
	/**
	 * {0} is filled from the filter arguments passed to search, which JNDI escapes, so parentheses
	 * or asterisks in a user name cannot change the filter.
	 */
	private static final String USER_FILTER = "(|(sAMAccountName={0})(userPrincipalName={0})(uid={0})(cn={0}))";

	@Override
	public LDAPConnectionResult authenticateLDAP(LDAPConnection connection) {
		LDAPConnectionResult result = new LDAPConnectionResult();
		if (StringUtils.isBlank(connection.getUserName()) || StringUtils.isEmpty(connection.getPassword())) {
			// An LDAP bind with an empty password is an anonymous bind and would always succeed.
			result.addError("The user name and the password must not be empty.");
			return result;
		}
		DirContext context = null;
		try {
			// A blank common user name makes this an anonymous bind (see bind).
			context = bind(connection, connection.getCommonUserName(), connection.getCommonPassword());
			String userDN = findUserDN(context, connection);
			// Null means no entry under the base DN matched any of the four attributes.
			if (userDN == null) {
				result.addError("The user " + connection.getUserName() + " was not found in " + connection.getBaseDN() + ".");
				return result;
			}
			// Only whether this bind succeeds matters, so its context is closed at once. An
			// AuthenticationException from either bind lands in the next catch.
			close(bind(connection, userDN, connection.getPassword()));
		} catch (AuthenticationException e) {
			result.addError("Invalid user name or password.");
		} catch (NamingException e) {
			logger.error("authenticateLDAP", e);
			result.addError("Could not authenticate against the LDAP server " + connection.getServer() + ": " + e.getMessage());
		} finally {
			// Closes the search context on every path, including the early return for an unknown
			// user.
			close(context);
		}
		return result;
	}

	private String findUserDN(DirContext context, LDAPConnection connection) throws NamingException {
		SearchControls controls = new SearchControls();
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// An empty attribute list asks for no attributes, since only the entry's name is needed;
		// the count limit of 1 keeps just the first match.
		controls.setReturningAttributes(new String[0]);
		controls.setCountLimit(1);
		// A null base DN becomes "", the directory root.
		String base = StringUtils.defaultString(connection.getBaseDN());
		NamingEnumeration<SearchResult> found = context.search(base, USER_FILTER, new Object[] { connection.getUserName() }, controls);
		try {
			// getNameInNamespace gives the full DN, which the second bind uses as its principal.
			return found.hasMore() ? found.next().getNameInNamespace() : null;
		} finally {
			found.close();
		}
	}

	private DirContext bind(LDAPConnection connection, String principal, String password) throws NamingException {
		Hashtable<String, Object> env = new Hashtable<>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		int port = connection.getPort() > 0 ? connection.getPort() : (connection.isSsl() ? 636 : 389);
		env.put(Context.PROVIDER_URL, (connection.isSsl() ? "ldaps://" : "ldap://") + connection.getServer() + ":" + port);
		// Both timeouts are in milliseconds: 10 seconds to connect and 10 seconds per read.
		env.put("com.sun.jndi.ldap.connect.timeout", "10000");
		env.put("com.sun.jndi.ldap.read.timeout", "10000");
		if (connection.isSsl() && StringUtils.isNotBlank(connection.getCertificatePath())
				&& new File(connection.getCertificatePath()).isFile()) {
			// This connection's own trust store; the JVM's default SSL context may be made already.
			env.put("java.naming.ldap.factory.socket", TrustStoreSocketFactory.class.getName());
			// Set just before the context is made, so the socket factory that JNDI looks up on
			// this thread is this connection's.
			TrustStoreSocketFactory.CURRENT.set(trustingSocketFactory(connection.getCertificatePath()));
		}
		if (StringUtils.isNotBlank(principal)) {
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, principal);
			// A null password is sent as "".
			env.put(Context.SECURITY_CREDENTIALS, StringUtils.defaultString(password));
		} else {
			env.put(Context.SECURITY_AUTHENTICATION, "none");
		}
		try {
			return new InitialDirContext(env);
		} finally {
			// Removed after the connection attempt, whether it succeeded or not, so a later bind
			// on this thread does not pick up this certificate store.
			TrustStoreSocketFactory.CURRENT.remove();
		}
	}

	private static SocketFactory trustingSocketFactory(String certificatePath) throws NamingException {
		try (InputStream in = new FileInputStream(certificatePath)) {
			KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
			// The store is read in the JVM's default keystore type without a password; its
			// certificates become the trusted ones.
			store.load(in, null);
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(store);
			SSLContext context = SSLContext.getInstance("TLS");
			// No key managers are given, so the client presents no certificate of its own.
			context.init(null, trust.getTrustManagers(), null);
			return context.getSocketFactory();
		} catch (IOException | GeneralSecurityException e) {
			// Wraps I/O and security failures so authenticateLDAP reports them like any other
			// NamingException, keeping the original as root cause.
			NamingException failure = new NamingException("Cannot read the certificate store " + certificatePath);
			failure.setRootCause(e);
			throw failure;
		}
	}

	/** JNDI opens the connection with this class's getDefault(): the factory bind set for this thread. */
	public static class TrustStoreSocketFactory {
		private static final ThreadLocal<SocketFactory> CURRENT = new ThreadLocal<>();

		public static SocketFactory getDefault() {
			return CURRENT.get();
		}
	}

	private void close(DirContext context) {
		if (context != null) {
			try {
				context.close();
			} catch (NamingException e) {
				// A failure to close is only logged at debug level and never changes the result.
				logger.debug("close", e);
			}
		}
	}
}
