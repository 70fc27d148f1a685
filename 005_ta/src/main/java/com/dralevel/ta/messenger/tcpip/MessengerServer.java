/*
 * main reads the port, starts a listener through start and prints where it listens. If startup
 * fails, it prints the listener's report and exits with status 1. start blocks until the listener
 * reports a state, so a caller gets back either a listening listener or an exception, never one
 * that is still starting.
 */
package com.dralevel.ta.messenger.tcpip;

import com.dralevel.ta.messenger.data.ActionFormats;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMessengerConst;

import java.util.Properties;

/**
 * Runs a messenger server: a TATCPIPListener answering "thread monitor" and "test performance"
 * (added by its init) plus the actions a caller registers. Settings (Java system properties):
 * ta.messenger.port, the port (default 53500); ta.messenger.bind, the address to listen on
 * (default 127.0.0.1).
 */
public class MessengerServer {

    public static void main(String[] args) {
        // Integer.getInteger falls back to the default when the property is absent or is not a
        // valid integer.
        int port = Integer.getInteger("ta.messenger.port", PortDefinition.DEFAULT_PORT_WS_LISTENER);
        try {
            start("Messenger", port, new Properties());
            System.out.println("Messenger server listening on " + System.getProperty("ta.messenger.bind", "127.0.0.1") + ":" + port);
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Starts a listener with the shared action formats and returns it once it listens; stop it
     * with doExit(true). Throws IllegalStateException with the listener's report when it cannot
     * start.
     */
    public static TATCPIPListener start(String applicationName, int port, Properties actionClasses) {
        TATCPIPListener listener = new TATCPIPListener(applicationName, port,
                ActionFormats.getInstance().getActionFormats(), actionClasses);
        // The address is set before doWork starts the listener.
        listener.setBindAddress(System.getProperty("ta.messenger.bind", "127.0.0.1"));
        listener.doWork();
        // Blocks until the listener reports a state. Anything other than LISTENER_READY counts as
        // failure and becomes the exception's message.
        String state = listener.waitForStarting();
        if (!TAMessengerConst.LISTENER_READY.equals(state)) {
            throw new IllegalStateException(state);
        }
        return listener;
    }
}
