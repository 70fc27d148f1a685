/*
 * start clears the shared static request map, device map and debug sessions, parses the device
 * list and then registers each action name with its handler class on a messenger server; main only
 * reads the system properties and calls start. Device entries with fewer than three
 * colon-separated fields are skipped, and a device is busy only when a fourth field parses as
 * true. The handlers share that state under the class lock. Execute keeps a request under its id,
 * in state "compiled" when the executing mode is "1" and "queued" otherwise. CheckStatus reads
 * that state. RequestExecuting marks the device busy, records the workstation's host:port for that
 * device and sets the request to "running".
 */
package com.dralevel.ta.stubs.controller;

import com.dralevel.ta.common.TAErrorCode;
import com.dralevel.ta.execution.model.ExecutionRequestInfo;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.tcpip.MessengerServer;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the product's controller ("RS_CTRL", a separate program not part of this project):
 * a messenger server that answers the workstation's controller actions from what it holds. It runs
 * no tests: an execute request is kept (and its summary written to the folder) and answered with
 * its id; the status check, the per-device requests and the debug session work on the kept
 * requests. Settings (Java system properties): ta.ctrl.port (default 53600), ta.ctrl.hostname
 * (default this machine's name), ta.ctrl.devices ("name:id:android|ios[:busy];..."), ta.ctrl.folder
 * (where request summaries go; default &lt;tmp&gt;/ta-controller), ta.messenger.bind.
 */
public class ControllerServer {

    /** One kept request. */
    public static class Request {
        public final String id;
        public final ExecutionRequestInfo info;
        public final String breakpoints;
        public final String userDefinedFields;
        public final long binContentBytes;
        public String state = "received";
        public final Map<String, String> deviceSessions = new LinkedHashMap<>();

        Request(String id, ExecutionRequestInfo info, String breakpoints, String userDefinedFields, long binContentBytes) {
            this.id = id;
            this.info = info;
            this.breakpoints = breakpoints;
            this.userDefinedFields = userDefinedFields;
            this.binContentBytes = binContentBytes;
        }
    }

    private static final Map<String, Request> requests = new LinkedHashMap<>();
    private static final Map<String, String[]> devices = new LinkedHashMap<>();
    private static String hostName;
    private static File folder;

    /** Starts a controller with its devices ("name:id:platform[:busy];..."), keeping summaries in the folder. */
    public static synchronized TATCPIPListener start(int port, String host, String deviceList, File requestFolder) {
        requests.clear();
        devices.clear();
        DebugSessions.clear();
        for (String entry : (deviceList == null ? "" : deviceList).split(";")) {
            String[] fields = entry.split(":");
            if (fields.length >= 3) {
                devices.put(fields[1].trim(), new String[] {fields[0].trim(), fields[2].trim(),
                        String.valueOf(fields.length > 3 && Boolean.parseBoolean(fields[3].trim()))});
            }
        }
        hostName = host;
        folder = requestFolder;
        Properties actions = new Properties();
        actions.put("ta component identifier", Identifier.class);
        actions.put("controller get hostname", HostName.class);
        actions.put("get controller process id", ProcessId.class);
        actions.put("controller get devices", GetDevices.class);
        actions.put("controller execute test action", Execute.class);
        actions.put("controller check execution status", CheckStatus.class);
        actions.put("controller request executing action", RequestExecuting.class);
        actions.put("controller request debug action", DebugSessions.RequestDebug.class);
        actions.put("debug next action", DebugSessions.Next.class);
        return MessengerServer.start("Controller", port, actions);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("ta.ctrl.port", PortDefinition.DEFAULT_PORT_CONTROLLER_LISTENER);
        String host = System.getProperty("ta.ctrl.hostname", InetAddress.getLocalHost().getHostName());
        File dir = new File(System.getProperty("ta.ctrl.folder", new File(System.getProperty("java.io.tmpdir"), "ta-controller").getPath()));
        try {
            start(port, host, System.getProperty("ta.ctrl.devices", ""), dir);
            System.out.println("Controller " + host + " listening on " + System.getProperty("ta.messenger.bind", "127.0.0.1") + ":"
                    + port + ", devices " + devices.keySet() + ", requests kept in " + dir);
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }

    /** The kept request with this id, or null. */
    public static synchronized Request getRequest(String id) {
        return requests.get(id);
    }

    /** All kept requests, oldest first. */
    public static synchronized List<Request> getRequests() {
        return new ArrayList<>(requests.values());
    }

    /** What a summary file says about a request: mode, run name, nodes, modules, settings, tool. */
    static String summary(Request request) {
        ExecutionRequestInfo info = request.info;
        StringBuilder sb = new StringBuilder();
        sb.append("request id\t").append(request.id).append('\n');
        sb.append("executing mode\t").append(info.getBaseInfo().getExeInfo().getExecutingMode()).append('\n');
        sb.append("run name\t").append(info.getBaseInfo().getRunName()).append('\n');
        sb.append("selected node\t").append(info.getBaseInfo().getExeInfo().getSelectedNode()).append('\n');
        sb.append("modules\t").append(info.getBaseInfo().getExeInfo().getModuleNames()).append('\n');
        sb.append("unselected modules\t").append(info.getBaseInfo().getExeInfo().getUnselectTestModule()).append('\n');
        for (PrerunSettingRequest setting : info.getBaseInfo().getExeInfo().getExecutionPrerunSettings().getPrerunSettings()) {
            sb.append("setting\t").append(setting.getName()).append('\t').append(setting.getValue()).append('\n');
        }
        if (info.getBaseInfo().getTestToolInfo() != null) {
            sb.append("test tool\t").append(info.getBaseInfo().getTestToolInfo().getTestToolname()).append('\t')
                    .append(info.getBaseInfo().getTestToolInfo().getExePath()).append('\n');
        }
        sb.append("breakpoints\t").append(request.breakpoints).append('\n');
        sb.append("user defined fields\t").append(request.userDefinedFields.replace("\r\n", ";")).append('\n');
        sb.append("checked-out files (bytes)\t").append(request.binContentBytes).append('\n');
        return sb.toString();
    }

    public static class Identifier extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            return "RS_CTRL";
        }
    }

    public static class HostName extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            return hostName;
        }
    }

    public static class ProcessId extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            String name = ManagementFactory.getRuntimeMXBean().getName();
            return name.substring(0, name.indexOf('@'));
        }
    }

    /** "entity\tname\tid" per device, then "setting\tid\tdevice platform|is busy\tvalue". */
    public static class GetDevices extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            StringBuilder sb = new StringBuilder();
            synchronized (ControllerServer.class) {
                for (Map.Entry<String, String[]> device : devices.entrySet()) {
                    sb.append("entity\t").append(device.getValue()[0]).append('\t').append(device.getKey()).append('\n');
                }
                for (Map.Entry<String, String[]> device : devices.entrySet()) {
                    sb.append("setting\t").append(device.getKey()).append("\tdevice platform\t").append(device.getValue()[1]).append('\n');
                    sb.append("setting\t").append(device.getKey()).append("\tis busy\t").append(device.getValue()[2]).append('\n');
                }
            }
            return sb.toString();
        }
    }

    /** Keeps the request (a serialized ExecutionRequestInfo) and answers with its id. */
    public static class Execute extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) throws IOException {
            Object object = request.getArgumentObjectByName("requestinfo");
            if (!(object instanceof ExecutionRequestInfo)) {
                throw new IllegalArgumentException("no execution request info in the message");
            }
            ExecutionRequestInfo info = (ExecutionRequestInfo) object;
            File bin = request.getArgumentAsFile("bincontent");
            Request kept = new Request(info.getRequestId(), info, String.valueOf(request.getArgumentAsString("breakpoints")),
                    String.valueOf(request.getArgumentAsString("userdefinedfields")), bin == null ? 0 : bin.length());
            kept.state = "1".equals(info.getBaseInfo().getExeInfo().getExecutingMode()) ? "compiled" : "queued";
            synchronized (ControllerServer.class) {
                requests.put(kept.id, kept);
            }
            if (folder != null) {
                folder.mkdirs();
                Files.write(new File(folder, kept.id + ".txt").toPath(), summary(kept).getBytes(StandardCharsets.UTF_8));
            }
            return kept.id;
        }
    }

    /** The kept request's state, or a failure for an unknown id. */
    public static class CheckStatus extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            Request kept = getRequest(request.getArgumentAsString("requestid"));
            if (kept == null) {
                throw new CodedFailure(TAErrorCode.CONTROLLER_ERR_RESULT_LOST, "request data lost");
            }
            return kept.state;
        }
    }

    /** A device of this controller takes a kept request: 203 when the device is busy, 111 when the request is unknown. */
    public static class RequestExecuting extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            synchronized (ControllerServer.class) {
                Request kept = requests.get(request.getArgumentAsString("requestid"));
                if (kept == null) {
                    throw new CodedFailure(TAErrorCode.CONTROLLER_ERR_RESULT_LOST, "request data lost");
                }
                String deviceId = request.getArgumentAsString("deviceid");
                String[] device = devices.get(deviceId);
                if (device == null) {
                    throw new IllegalArgumentException("no device " + deviceId);
                }
                if (Boolean.parseBoolean(device[2])) {
                    throw new CodedFailure(TAErrorCode.WS_ERR_CONTROLLER_BUSY, "controller busy");
                }
                device[2] = "true";
                kept.deviceSessions.put(deviceId, request.getArgumentAsString("wshost") + ":" + request.getArgumentAsString("wsport"));
                kept.state = "running";
                return kept.id + "\t" + deviceId;
            }
        }
    }
}
