/*
 * Static checks the dispatcher runs on its configuration and option values. Each check returns a
 * result instead of throwing. Empty optional values pass, so callers need only check the options
 * that were given.
 */
package com.dralevel.ta.dispatcher.util;

import com.dralevel.ta.dispatcher.constant.DispatcherConstant;
import com.dralevel.ta.dispatcher.core.Constant;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.ProcessResponse;
import com.dralevel.ta.dispatcher.core.resource.DispatcherResource;

import java.io.File;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.lang.StringUtils;
import org.xml.sax.InputSource;

/**
 * Checks of the configuration and of argument values. An empty optional value counts as valid.
 */
public final class Validation {

	/**
	 * Connect timeout in milliseconds, so an unreachable host costs isValidSocket at most about
	 * five seconds.
	 */
	private static final int SOCKET_TIMEOUT = 5000;

	private Validation() {
	}

	/**
	 * Warns about a missing configuration file or a configured timeout that is not a number; the
	 * built-in defaults are used then, so the command goes on.
	 */
	public static ProcessResponse preValidateData(Properties config, CommandInfo commandInfo, CommandLine commandLine) {
		// A missing configuration is only warned about; the default response is returned so the
		// command continues on built-in values.
		if (config == null) {
			DispatcherUtilities.warningWrongFormatConfig(String.format(
					DispatcherResource.getString(Constant.ERROR_MESSAGE_MISSING_CONFIG_FILE), DispatcherUtilities.getTAQueueConfigFile()));
			return new ProcessResponse();
		}
		for (String key : Constant.ALL_CONFIG_PROPERTIES) {
			// Only keys present in the file are checked. A key whose value gives an empty result
			// from getValueNumberByProperties is warned about, with the key and its raw value.
			if (config.getProperty(key) != null && DispatcherUtilities.getValueNumberByProperties(config, key).isEmpty()) {
				DispatcherUtilities.warningWrongFormatConfig(String.format(
						DispatcherResource.getString(Constant.ERROR_FORMAT_VALUE), key, config.getProperty(key)));
			}
		}
		return new ProcessResponse();
	}

	/**
	 * True when something answers at "host:port".
	 */
	public static boolean isValidSocket(String server) {
		String[] elements = StringUtils.defaultString(server).split(Constant.COLON);
		// Exactly one colon is accepted, so "host:80:x" or an IPv6 literal fails. commons-lang
		// isNumeric is true for an empty string, which is why emptiness is checked separately.
		if (elements.length != 2 || !StringUtils.isNumeric(elements[1]) || elements[1].isEmpty()) {
			return false;
		}
		int port = Integer.parseInt(elements[1]);
		// Example: "db:0" and any port above MAX_PORT are rejected before a connection is tried.
		if (port <= 0 || port > DispatcherConstant.MAX_PORT) {
			return false;
		}
		try (Socket socket = new Socket()) {
			// Any failure, such as an unknown host, a refused connection or a timeout, counts as
			// invalid, and try-with-resources closes the socket in every case.
			socket.connect(new InetSocketAddress(elements[0], port), SOCKET_TIMEOUT);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean validateYesNoArgument(String value) {
		// Case is ignored, so "yes", "Yes" and "YES" all pass.
		return StringUtils.isEmpty(value) || DispatcherConstant.YES.equalsIgnoreCase(value)
				|| DispatcherConstant.NO.equalsIgnoreCase(value);
	}

	/**
	 * The file or folder at the path, or null if there is none.
	 */
	public static File getFile(String path) {
		if (StringUtils.isEmpty(path)) {
			return null;
		}
		File file = new File(path);
		// exists is true for both files and folders, so callers must check which one they got.
		return file.exists() ? file : null;
	}

	public static boolean hasReadPermission(String path) {
		return Files.isReadable(Paths.get(path));
	}

	/**
	 * A timeout is a whole number of minutes, 0 or more.
	 */
	public static boolean validateTimeout(String timeout) {
		if (StringUtils.isEmpty(timeout)) {
			return true;
		}
		try {
			// Example: "0" and "30" pass; "-1" fails the sign check; "1.5" and "abc" fail to
			// parse.
			return Integer.parseInt(timeout) >= 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * True when the filter is well-formed XML, given whole or as the body of an ExecutionPolicy.
	 */
	public static boolean checkXMLFormat(String filter) {
		if (StringUtils.isEmpty(filter)) {
			return true;
		}
		// A bare filter is wrapped in the ExecutionPolicy template, so a fragment with several
		// top-level elements still parses as one document.
		String xml = filter.startsWith(Constant.EXECUTION_POLICY_START_TAG) ? filter
				: String.format(Constant.EXECUTION_POLICY_FORMAT, filter);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// A filter that contains a DOCTYPE declaration is reported as not well-formed, because
			// the parser then throws.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
