/*
 * Remembers each distinct repository server connected to, in the order first added, in one shared
 * list guarded by the instance's lock.
 */
package com.dralevel.ta.ws.common;

import com.dralevel.ta.model.license.RepoServerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the repository servers the workstation is connected to; the license check reports them to
 * the license server.
 */
public final class RepoServerUtilities {

    private static final RepoServerUtilities INSTANCE = new RepoServerUtilities();

    private final List<RepoServerInfo> connected = new ArrayList<RepoServerInfo>();

    private RepoServerUtilities() {
    }

    public static RepoServerUtilities getInstance() {
        return INSTANCE;
    }

    /** Records a connection; a server already listed (same host and port) is not added twice. */
    public synchronized void addConnectedRepositoryServer(String host, int port) {
        for (RepoServerInfo info : connected) {
            // The host compares case-insensitively and the port as its decimal text, so
            // "Repo1":8080 and "repo1":8080 are one entry.
            if (info.getRepoHost().equalsIgnoreCase(host) && info.getRepoPort().equals(String.valueOf(port))) {
                return;
            }
        }
        connected.add(new RepoServerInfo(host, String.valueOf(port)));
    }

    public synchronized List<RepoServerInfo> getConnectedRepositoryServers() {
        // A copy is returned, so callers can iterate while connections are being added.
        return new ArrayList<RepoServerInfo>(connected);
    }
}
