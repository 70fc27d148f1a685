package com.dralevel.ta.stubs.controller;

import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.tcpip.MessengerServer;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the product's lab manager, a separate server that is not part of this project: a
 * messenger server answering "lab manager get controllers" with the controllers it was given, one
 * "host&lt;TAB&gt;port" line each, and "ta component identifier". Settings (Java system properties):
 * ta.lab.port (default 53100), ta.lab.controllers ("host:port;host:port"), ta.messenger.bind.
 */
public class LabManagerServer {

    private static final List<String> controllers = new ArrayList<>();

    /** Starts a lab manager listing the given "host:port" controllers. */
    public static synchronized TATCPIPListener start(int port, String controllerList) {
        controllers.clear();
        for (String entry : (controllerList == null ? "" : controllerList).split(";")) {
            int colon = entry.lastIndexOf(':');
            if (colon > 0) {
                controllers.add(entry.substring(0, colon).trim() + "\t" + Integer.parseInt(entry.substring(colon + 1).trim()));
            }
        }
        Properties actions = new Properties();
        actions.put("lab manager get controllers", GetControllers.class);
        actions.put("ta component identifier", Identifier.class);
        return MessengerServer.start("Lab manager", port, actions);
    }

    public static void main(String[] args) {
        int port = Integer.getInteger("ta.lab.port", PortDefinition.DEFAULT_PORT_LM_SERVICE_LISTENER);
        try {
            start(port, System.getProperty("ta.lab.controllers", ""));
            System.out.println("Lab manager listening on " + System.getProperty("ta.messenger.bind", "127.0.0.1") + ":" + port
                    + ", controllers: " + controllers);
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }

    public static class GetControllers extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            synchronized (LabManagerServer.class) {
                return String.join("\n", controllers);
            }
        }
    }

    public static class Identifier extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            return "RS_LAB";
        }
    }
}
