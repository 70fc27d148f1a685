/*
 * Hands out TCPIPClient instances from one lazily created factory. The flag picks TATCPIPClient
 * when true and TATCPIPClientEx when false. Action formats come from the shared ActionFormats or
 * from the caller, and the factory can also close a list of clients.
 */
package com.dralevel.ta.messenger.tcpip;

import com.dralevel.ta.messenger.data.ActionFormats;

import java.util.List;
import java.util.Properties;

public class TCPIPClientFactory {

    private static class TCPIPClientFactoryHolder {
        private static final TCPIPClientFactory INSTANCE = new TCPIPClientFactory();
    }

    public static TCPIPClientFactory instance() {
        return TCPIPClientFactoryHolder.INSTANCE;
    }

    public TCPIPClient createTCPIPClientInstance(boolean autoResetConnecton) {
        if (!autoResetConnecton) {
            return new TATCPIPClientEx(ActionFormats.getInstance().getActionFormats());
        }
        return new TATCPIPClient(ActionFormats.getInstance().getActionFormats());
    }

    /**
     * The caller's actionFormats are passed on as given, so a null here is not replaced by the
     * shared formats.
     */
    public TCPIPClient createTCPIPClientInstance(boolean autoResetConnecton, Properties actionFormats) {
        if (!autoResetConnecton) {
            return new TATCPIPClientEx(actionFormats);
        }
        return new TATCPIPClient(actionFormats);
    }

    public void closeConnections(List<TCPIPClient> connections) {
        // A null list is ignored, and null entries are skipped below.
        if (connections == null) return;
        for (TCPIPClient connection : connections) {
            if (connection != null) {
                connection.close();
            }
        }
    }

}
