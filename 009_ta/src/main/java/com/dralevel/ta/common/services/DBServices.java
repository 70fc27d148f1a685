/*
 * Sends messages to a repository server over a keepalive TCP connection held by the
 * KeepaliveConnectionManager singleton. The connection is looked up again on every call by the
 * host and port that connect stores, so connect must come first. commandMessage returns the raw
 * reply, or null without a connection. command also checks the reply's ok/fail status and records
 * any failure in the caller's Problems. Only the one-argument commandMessage keeps its Problems
 * for getRecentProblem.
 */
package com.dralevel.ta.common.services;

import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.model.KeepaliveConnectionManager;
import com.dralevel.ta.messenger.model.TCPIPKeepaliveConnection;

public class DBServices {
    private String hostAddress = "";

    private int port = -1;

    private Problems problems = null;

    public TAMessage commandMessage(TAMessage command, Problems problems) {
        TCPIPKeepaliveConnection connection = KeepaliveConnectionManager.getInstance().getConnection(hostAddress, port);
        TAMessage message = null;
        if (connection != null){
            message = connection.sendAndWaitWithConnectionChecking(command, problems);
        }
        return message;
    }

    public TAMessage commandMessage(TAMessage command) {
        // Replaced on each call, so getRecentProblem reports only the latest one-argument
        // commandMessage; command and the two-argument form never update it.
        this.problems = new Problems();
        return commandMessage(command, problems);
    }

    /**
     * Returns false when no connection is found for the stored host and port.
     */
    public boolean send(TAMessage message) {
        boolean result = false;
        TCPIPKeepaliveConnection connection = KeepaliveConnectionManager.getInstance().getConnection(hostAddress, port);
        if (connection != null){
            result = connection.sendWithConnectionChecking(message);
        }
        return result;
    }

    public TAMessage command(TAMessage message, Problems problems) {
        TAMessage reply = null;
        try {
            TCPIPKeepaliveConnection connection = KeepaliveConnectionManager.getInstance().getConnection(hostAddress, port);
            if (connection != null){
                reply = connection.sendAndWaitWithConnectionChecking(message, problems);
            }
            // A missing connection and a missing reply both end here with null.
            if (reply == null) {
                problems.addIfNone("no reply from the repository server");
                return null;
            }

            if (reply.getOkFail() == null) {
                problems.addIfNone("problem with reply from the repository server");
                return null;
            }

            // A non-ok reply is still returned after the problem is recorded. Server text is
            // prefixed with "server: ", and blank text falls back to a generic message.
            if (!reply.getOkFail().equals("ok")) {
                String problem = reply.getResult();
                if (problem != null && problem.trim().length() > 0)
                    problems.problem("server: " + problem);
                else
                    problems.addIfNone("server currenlty unable to perform this operation");
            }
        } catch (Exception e) {
            // Any exception is recorded and the reply obtained so far, possibly null, is returned.
            problems.exception("failed sending command to server", e);
        }
        return reply;
    }

    public boolean connect(String host, int port) {
        // The target is stored before connecting, so later calls use this host and port even if
        // the connect fails.
        hostAddress = host;
        this.port = port;
        TCPIPKeepaliveConnection connection = KeepaliveConnectionManager.getInstance().getConnection(host, port);
        boolean result = false;
        if (connection != null){
            if (connection.connect()){
                result = true;
            } else {
                // A failed connect closes the connection but leaves it registered with the
                // manager.
                connection.close();
            }
        }
        return result;
    }

    public void disconnect() {
        TCPIPKeepaliveConnection connection = KeepaliveConnectionManager.getInstance().getConnection(hostAddress, port);
        if (connection != null){
            connection.close();
        }
        // Removing the entry after closing makes the next lookup for this host and port start from
        // a fresh connection.
        KeepaliveConnectionManager.getInstance().removeConnection(hostAddress, port);
    }

    public String getRecentProblem() {
        if (problems != null) {
            return problems.getFirstProblem();
        } else {
            return null;
        }
    }
}
