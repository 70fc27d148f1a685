package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.tcpip.MessengerServer;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the product's repository server ("RS_SRV"), which is not part of this project: a messenger
 * server (TATCPIPListener) answering the repository actions from a RepositoryStore. Settings (Java system
 * properties): ta.rs.port (default 53400), ta.rs.folder (where the repository is kept; in memory, starting
 * from the shipped seed, when absent), ta.messenger.bind (default 127.0.0.1).
 */
public class RepositoryServer {

    private static volatile RepositoryStore store;

    public static RepositoryStore store() {
        return store;
    }

    /** Starts a server on the port with a fresh store (from folder/repository.dat, or the seed). */
    public static TATCPIPListener start(int port, File folder) throws IOException {
        store = new RepositoryStore(folder);
        return MessengerServer.start("Repository server", port, RepositoryActions.actionClasses());
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("ta.rs.port", PortDefinition.DEFAULT_PORT_RS_LISTENER);
        String folder = System.getProperty("ta.rs.folder");
        try {
            start(port, folder == null ? null : new File(folder));
            System.out.println("Repository server listening on " + System.getProperty("ta.messenger.bind", "127.0.0.1")
                    + ":" + port + (folder == null ? " (in memory)" : " (kept in " + folder + ")"));
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }
}
