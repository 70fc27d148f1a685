/*
 * Defines default listener ports and port ranges for the components, and finds a port that can
 * currently be bound. getFreePort tries the start port, then scans upward through the range, using
 * isAvaiPort as the test; isAvaiPort opens a server socket and closes it at once. A port found
 * free is not held, so another process may take it before the caller binds it.
 */
package com.dralevel.ta.messenger.data;

import java.io.IOException;
import java.net.ServerSocket;

public class PortDefinition {
    public static final int DEFAULT_PORT_RS_LISTENER = 53400;
    public static final int DEFAULT_PORT_RS_LISTENER_GUI = 53404;
    public static final int DEFAULT_PORT_RS_GUI_LISTENER = 53403;
    public static final int DEFAULT_PORT_WS_LISTENER = 53500;
    public static final int DEFAULT_PORT_VIEWER_LISTENER = 53550;
    public static final int DEFAULT_PORT_CAPTURE_SCREEN_LISTENER = 53200;
    public static final int DEFAULT_PORT_LIVE_VIEW_LISTENER = 53250;
    public static final int DEFAULT_PORT_COMMANDLINE_LISTENER = 53800;
    public static final int DEFAULT_PORT_CONTROLLER_LISTENER = 53600;
    public static final int DEFAULT_PORT_SCHEDULER_LISTENER = 53700;
    public static final int DEFAULT_PORT_DISPATCHER_LISTENER = 53900;
    public static final int DEFAULT_PORT_LM_SERVICE_LISTENER = 53100;
    public static final int DEFAULT_PORT_DB_LISTENER = 80;
    public static final int DEFAULT_PORT_HELP_LISTENER = 55500;
    public static final int DEFAULT_PORT_LS_GUI_LISTENER = 14103;
    public static final int DEFAULT_PORT_LS_CORE_LISTENER = 14102;
    public static final int DEFAULT_PORT_LS_SERVICE_LISTENER = 14101;
    public static final int DEFAULT_PORT_INTERMEDIATE_LISTENER = 54000;

    public static final int HELPER_LISTENER_PORT_RANGE1 = 23001;
    public static final int HELPER_LISTENER_PORT_RANGE2 = 25000;

    /**
     * These range bounds are not final, so other code may reassign them at run time.
     */
    public static int LS_PORT_RANGE_1 = 14101;
    public static int LS_PORT_RANGE_2 = 14199;
    public static int RS_PORT_RANGE_1 = 53400;
    public static int RS_PORT_RANGE_2 = 53499;
    public static int WS_PORT_RANGE_1 = 53500;
    public static int WS_PORT_RANGE_2 = 53599;
    public static int CD_PORT_RANGE_1 = 53800;
    public static int CD_PORT_RANGE_2 = 53899;
    public static int CONTROLLER_PORT_RANGE_1 = 53600;
    public static int CONTROLLER_PORT_RANGE_2 = 53699;
    public static int SD_PORT_RANGE_1 = 53700;
    public static int SD_PORT_RANGE_2 = 53799;
    public static int DB_PORT_RANGE_1 = 54000;
    public static int DB_PORT_RANGE_2 = 65535;
    public static int DP_PORT_RANGE_1 = 53900;
    public static int DP_PORT_RANGE_2 = 53999;
    public static int LM_PORT_RANGE_1 = 53100;
    public static int LM_PORT_RANGE_2 = 53199;

    public static int HELP_PORT_RANGE_1 = 55500;
    public static int HELP_PORT_RANGE_2 = 55599;

    public static final int TFS_HELPER_LISTENER_PORT_RANGE1 = 55600;
    public static final int TFS_HELPER_LISTENER_PORT_RANGE2 = 55699;

    public static final int PORT_MAX_VALUE = 65535;

    /**
     * Returns -1 when no port from startPort to endPort, inclusive, can be bound; this includes
     * the case where endPort is below startPort and startPort is taken. For example, with 53400
     * and 53401 in use, getFreePort(53400, 53499) returns 53402. Synchronized so that concurrent
     * callers in this process do not probe interleaved.
     */
    public static synchronized int getFreePort(int startPort, int endPort) {
        int freePort = -1;

        if (!isAvaiPort(startPort)) {
            for (int p = startPort + 1; p <= endPort; p++) {
                if (isAvaiPort(p)) {
                    freePort = p;
                    break;
                }
            }
        } else {
            freePort = startPort;
        }

        return freePort;
    }

    public static boolean isAvaiPort(int port) {
        try {
            // Binding fails with an IOException when the port is in use or cannot be bound, and
            // that counts as unavailable.
            ServerSocket sock = new ServerSocket(port);
            sock.close();
        } catch (IOException ex) {
            return false;
        }
        return true;
    }
}
