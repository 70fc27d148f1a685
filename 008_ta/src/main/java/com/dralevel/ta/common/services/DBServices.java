/*
 * Sends TAMessage commands to the repository server through a TCP/IP client made by
 * TCPIPClientFactory and records failures in a Problems collector. Each sending method waits for
 * the reply and then closes the client, while connect reopens it when it is not connected.
 * getRecentProblem reads only the collector made by the one-argument commandMessage.
 */
package com.dralevel.ta.common.services;

import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;

/**
 * This class is used to connect to Repository Server and execute commands.
 */

public class DBServices {

	TCPIPClient messenger = null;

	Problems problems;

	public DBServices() {
		messenger = TCPIPClientFactory.instance().createTCPIPClientInstance(true);
	}

	/**
	 * Returns the reply as received, including null, without checking its status.
	 */
	public TAMessage commandMessage(TAMessage command, Problems problems) {
		TAMessage message = messenger.sendAndWait(command, problems);
		messenger.close();
		return message;
	}

	/**
	 * Replaces the stored collector on every call, so getRecentProblem reflects only the latest
	 * command.
	 */
	public TAMessage commandMessage(TAMessage command) {
		problems = new Problems();
		return commandMessage(command, problems);
	}

	/**
	 * This method executes command and returns reply.
	 * 
	 * @param message
	 *            TAMessage
	 * @param problems
	 *            Errors
	 * @return TAMessage
	 */
	public TAMessage command(TAMessage message, Problems problems) {
		TAMessage reply = null;

		try {
			reply = messenger.sendAndWait(message, problems);
			messenger.close();

			if (reply == null) {
				problems.addIfNone("no reply from the repository server");
				return null;
			}

			if (reply.getOkFail() == null) {
				problems.addIfNone("problem with reply from the repository server");
				return null;
			}

			// A reply whose status is not "ok" is still returned. The server's message is recorded
			// first, or a generic message when that text is blank.
			if (!reply.getOkFail().equals("ok")) {
				String problem = reply.getResult();

				if (problem != null && problem.trim().length() > 0)
					problems.problem("server: " + problem);
				else
					problems.addIfNone("server currenlty unable to perform this operation");
			}
		} catch (Exception e) {
			problems.exception("failed sending command to server", e);
		}
		return reply;
	}

	/**
	 * This method connects to host via port.
	 * 
	 * @param host
	 *            Repository Host
	 * @param port
	 *            Repository Port
	 * @return boolean
	 */
	public boolean connect(String host, int port) {
		// Creates a client when there is none, reconnects one that is not connected, and otherwise
		// reports success without reconnecting.
		if (messenger == null) {
			messenger = TCPIPClientFactory.instance().createTCPIPClientInstance(true);
			return messenger.connect(host, port);
		} else if (!messenger.isConnect())
			return messenger.connect(host, port);
		else
			return true;
	}

	public void disconnect() {
		if (messenger != null)
			messenger.close();
	}

	public String getRecentProblem() {
		if (problems != null)
			return problems.getFirstProblem();

		return null;
	}
}
