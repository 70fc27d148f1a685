/*
 * Calls the workstation's execution, batch-file and debug services directly, without the dialog,
 * against a controller server started once for the whole class. Tests get their project from
 * project(), built from reflection proxies, so no repository is needed. The execute tests read
 * back what the controller recorded for each request id. The batch tests parse or run the written
 * file, one through a fake ta command on PATH. The debug tests drive a Debugger through a
 * breakpoint and check its variables, report and views. The controller, its port and its output
 * folder are static and shared, so the tests rely on start having run first and stop closing it at
 * the end.
 */
package com.dralevel.ta.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.dispatcher.builder.NewBatchBuilder;
import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.execution.model.BatchFileInfo;
import com.dralevel.ta.execution.model.ExecutionPrerunSettings;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.stubs.controller.ControllerServer;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.execution.impl.BatchFileGenerationServiceImpl;
import com.dralevel.ta.workstation.service.execution.impl.ExecutingServiceImpl;
import com.dralevel.ta.ws.view.debuginfo.TADebugGlobalVariable;
import com.dralevel.ta.ws.view.debuginfo.TADebugLocalVariable;
import com.dralevel.ta.ws.view.debuginfo.TADebugResult;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.workstation.service.WSEntityCreatorService;
import com.dralevel.ta.workstation.service.editor.breakpoint.impl.WSDebugServiceImpl;
import com.dralevel.ta.workstation.service.impl.WSEntityCreatorServiceImpl;

import java.awt.Container;
import javax.swing.JEditorPane;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Execute, Compile only and Generate batch file as the execute dialog calls them: the run reaches the
 * controller stand-in with its module, device, startup setting and mode; an unreachable controller
 * gives its message; the batch file's lines are ones the dispatcher reads.
 */
public class ExecutionJobsTest {

    /**
     * Each test is given at most 60 seconds, so a controller that never answers fails the test
     * instead of hanging the build.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    /**
     * One controller server is shared by all tests in the class and closed in stop.
     */
    private static TATCPIPListener controller;
    private static int port;
    /**
     * The controller writes a summary file named after each request id into this folder, and the
     * batch tests write their files here too.
     */
    private static File folder;

    @BeforeClass
    public static void start() throws Exception {
        // The messenger's temp folder is pointed at a fresh directory and reset to null in stop.
        TAMGRM.setTempFolder(Files.createTempDirectory("exec-client").toFile().getAbsolutePath());
        folder = Files.createTempDirectory("ctrl").toFile();
        // Takes a port that is free at this moment from the 53610-53639 range.
        port = PortDefinition.getFreePort(53610, 53639);
        controller = ControllerServer.start(port, "ctl", "Pixel 7:emulator-5554:android", folder);
    }

    @AfterClass
    public static void stop() {
        controller.doExit(true);
        TAMGRM.setTempFolder(null);
    }

    /** A project "Demo" (id p-demo) of repository "demo" on 127.0.0.1:53400, user tester. */
    public static Project project() {
        // Only the user's name is mapped; every other getter answers by return type, as proxy
        // does.
        Object user = proxy(com.dralevel.ta.common.model.entities.User.class, Collections.singletonMap("getName", "tester"));
        Map<String, Object> serverValues = new HashMap<>();
        serverValues.put("getHostName", "127.0.0.1");
        serverValues.put("getPort", 53400);
        serverValues.put("getDBName", "demo");
        serverValues.put("getDBMSType", "javadb");
        serverValues.put("getServerId", "s-demo");
        serverValues.put("getUser", user);
        Server server = proxy(Server.class, serverValues);
        Map<String, Object> projectValues = new HashMap<>();
        projectValues.put("getId", "p-demo");
        projectValues.put("getName", "Demo");
        projectValues.put("getServer", server);
        // Each call builds new proxies, so two calls give objects that are distinct but hold equal
        // values.
        return proxy(Project.class, projectValues);
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Map<String, Object> values) {
        // Answers every call by method name alone, whatever the arguments. Mapped names return
        // their value; unmapped boolean methods return false and int methods return 0. Since
        // equals, hashCode and toString also come through here, hashCode is 0, equals is false
        // even for the same proxy, and toString is null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, method, args) -> {
            if (values.containsKey(method.getName())) {
                return values.get(method.getName());
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) {
                return Boolean.FALSE;
            }
            return r == int.class || r == long.class ? (Object) 0 : null;
        });
    }

    private static boolean execute(ExecutingServiceImpl service, int controllerPort, String mode, String runName) {
        PrerunSettingRequest setting = new PrerunSettingRequest();
        setting.setName("browser");
        setting.setValue("chrome");
        // The list is copied into an ArrayList so the prerun settings hold a list that can change.
        List<PrerunSettingRequest> settings = new ArrayList<>(Collections.singletonList(setting));
        // The module string is a path, two tabs and the module id. The selected node string ends
        // in a semicolon, and the controller is expected to hand both back unchanged. Each call
        // builds its own project.
        return service.execute(project(), "127.0.0.1", controllerPort, runName, "", "smoke", mode, "", new String[] {"/Tests/Login\t\ttm-login"},
                0, "", new HashMap<>(), "", "", "", "", "emulator-5554;", "", "", null, "", null, false, false, false, false, "",
                false, false, 0, false, 0L, new ExecutionPrerunSettings(settings, true), new String[0], false, false, "", "",
                false, false, "");
    }

    @Test
    public void executeAndCompileOnlyReachTheController() throws Exception {
        ExecutingServiceImpl service = new ExecutingServiceImpl();
        assertTrue(service.getLastProblem(), execute(service, port, "2", "Login run"));
        // The reply's result is the request id under which the controller kept the request and
        // named its summary file.
        String requestId = service.getLastReply().getResult();
        ControllerServer.Request kept = ControllerServer.getRequest(requestId);
        assertEquals("/Tests/Login\t\ttm-login", kept.info.getBaseInfo().getExeInfo().getModuleNames());
        assertEquals("emulator-5554;", kept.info.getBaseInfo().getExeInfo().getSelectedNode());
        assertEquals("chrome", kept.info.getBaseInfo().getExeInfo().getExecutionPrerunSettings().getPrerunSettings().get(0).getValue());
        assertEquals("Demo", kept.info.getBaseInfo().getDbInfo().getProjectName());
        // Per the asserts, mode "2" leaves the request queued and mode "1" gives compiled.
        assertEquals("queued", kept.state);
        String summary = new String(Files.readAllBytes(new File(folder, requestId + ".txt").toPath()), StandardCharsets.UTF_8);
        // The summary lists each prerun setting as a tab-separated line starting with setting.
        assertTrue(summary, summary.contains("setting\tbrowser\tchrome"));

        assertTrue(execute(service, port, "1", "Login compile"));
        assertEquals("compiled", ControllerServer.getRequest(service.getLastReply().getResult()).state);
    }

    @Test
    public void unreachableControllerGivesItsMessage() throws Exception {
        ExecutingServiceImpl service = new ExecutingServiceImpl();
        // The port was free when checked and nothing is started on it, so connecting fails.
        int unused = PortDefinition.getFreePort(53680, 53699);
        assertFalse(execute(service, unused, "2", "Nowhere"));
        // The message is trimmed before comparing, so any surrounding whitespace or line break is
        // not part of the check.
        assertEquals("Cannot connect to the controller at '127.0.0.1' port " + unused + ".", service.getLastProblem().trim());
    }

    @Test
    public void batchFileLinesAreOnesTheDispatcherReads() throws Exception {
        File batch = new File(folder, "run.sh");
        BatchFileInfo info = new BatchFileInfo().setAbsolutePathFile(batch.getPath()).setProject(project())
                .setRunName("Nightly").setModuleNames(new String[] {"/Tests/Login\t\ttm-login", "/Tests/Search\t\ttm-search"})
                .setPreRunSettingList(new ArrayList<>());
        assertTrue(new BatchFileGenerationServiceImpl().generateBatchFile(info));

        List<String> lines = Files.readAllLines(batch.toPath());
        assertEquals("#!/bin/sh", lines.get(0));
        // Two modules give three lines: the shebang and then one line for each module in order, so
        // index 2 is the Search module.
        assertEquals(3, lines.size());
        // Parsing with the dispatcher's builder shows that the written line carries the repository
        // host, port, user, name and project taken from the proxy project.
        DataInfo read = new NewBatchBuilder().build(lines.get(2));
        assertEquals("Search", read.getTestName());
        assertEquals("127.0.0.1", read.getRepoHost());
        assertEquals(53400, read.getRepoPort());
        assertEquals("tester", read.getUsername());
        assertEquals("demo", read.getRepoName());
        assertEquals("Demo", read.getProjectName());
    }

    @Test
    public void batchFileGivesTaTheRunRemarkAsTyped() throws Exception {
        File bin = Files.createTempDirectory("batch-bin").toFile();
        File ta = new File(bin, "ta");
        File args = new File(bin, "ta-args.txt");
        // The fake ta script writes each argument it gets on its own line. Putting its folder
        // first on PATH makes the batch file run it instead of any real ta.
        Files.write(ta.toPath(), ("#!/bin/sh\nprintf '%s\\n' \"$@\" > '" + args + "'\n").getBytes(StandardCharsets.UTF_8));
        ta.setExecutable(true);
        File batch = new File(bin, "remark.sh");
        BatchFileInfo info = new BatchFileInfo().setAbsolutePathFile(batch.getPath()).setProject(project())
                .setRunName("Nightly").setRunRemarks("Costs $5").setModuleNames(new String[] {"/Tests/Login\t\ttm-login"})
                .setPreRunSettingList(new ArrayList<>());
        assertTrue(new BatchFileGenerationServiceImpl().generateBatchFile(info));

        ProcessBuilder run = new ProcessBuilder("sh", batch.getPath());
        run.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
        assertEquals(0, run.start().waitFor());
        List<String> passed = Files.readAllLines(args.toPath());
        // The remark includes $5, which sh would expand as a positional parameter unless it is
        // quoted. Reading the line after -rm checks that it reached ta as typed.
        assertEquals("Costs $5", passed.get(passed.indexOf("-rm") + 1));
    }

    @Test
    public void debugStopsAtTheBreakpointStepsAndRunsToTheEnd() {
        Debugger debugger = new DebugServiceController().getDebugService(project().getServer());
        debugger.setControllerHost("127.0.0.1");
        debugger.setControllerPort(port);
        EntityBook module = proxy(EntityBook.class, Collections.singletonMap("getId", "tm-login"));
        debugger.toggleBreakpoint(module, 3);
        assertTrue(debugger.getBreakpointInBook(module, 3) != null);
        String[] lines = {"\tcomment", "local variable\tuser\tadmin", "variable\tcount\t1", "setting\tbrowser\tchrome",
                "enter\tuser\t#user", "check\tcount\t1"};

        assertTrue(debugger.getState(), debugger.startDebug("tm-login", lines));
        assertTrue(debugger.DEBUG_SUSPEND);
        assertEquals(4, debugger.getLineNumber());
        assertEquals(Arrays.asList("tm-login", "4"), debugger.getCallStack().get(0));
        // A local variable is listed as its name, the module id and its value; a global variable
        // is listed as its name and value.
        assertEquals(Arrays.asList("user", "tm-login", "admin"), debugger.getLocalVariables().get(0));
        assertEquals(Arrays.asList("count", "1"), debugger.getGlobalVariables().get(0));
        assertTrue(debugger.getSettings().isEmpty());

        assertTrue(debugger.debugNext(3));
        assertEquals(5, debugger.getLineNumber());
        assertEquals(Arrays.asList("browser", "chrome"), debugger.getSettings().get(0));

        // Per the asserts, the call with 0 ends suspension and leaves the state finished, with a
        // five-line report.
        assertTrue(debugger.debugNext(0));
        assertFalse(debugger.DEBUG_SUSPEND);
        assertEquals("finished", debugger.getState());
        assertEquals(5, debugger.getReport().split("\n").length);
    }

    @Test
    public void debugViewsShowTheVariablesOfTheSuspendedRun() {
        // Headless mode lets the Swing views be built without a display.
        System.setProperty("java.awt.headless", "true");
        Map<String, Object> values = new HashMap<>();
        values.put("getId", "tm-views");
        // The module proxy returns a server so the views can reach the debugger that belongs to
        // that server.
        values.put("getServer", project().getServer());
        EntityBook module = proxy(EntityBook.class, values);
        Debugger debugger = ((DebugServiceController) ServiceFactory.instance().get(DebugServiceController.class))
                .getDebugService(module.getServer());
        debugger.setControllerHost("127.0.0.1");
        debugger.setControllerPort(port);
        // The breakpoint at index 2 suspends the run before the check line, after both variables
        // are set.
        debugger.toggleBreakpoint(module, 2);
        assertTrue(debugger.getState(), debugger.startDebug("tm-views",
                new String[] {"local variable\tuser\tadmin", "variable\tcount\t1", "check\tcount\t1"}));

        // The debug information view (TADebugResult) holds the variable views and the report page.
        ServiceReference.instance().register(WSEntityCreatorService.class, WSEntityCreatorServiceImpl.class);
        TADebugResult result = TADebugResult.instance();
        new WSDebugServiceImpl().updateText(result.getTAResultHTMLPane(), debugger.getReport());
        // The report is written into the HTML pane, and its first editor pane must then include
        // the local variable line.
        assertTrue(ExecutionTry.find((Container) result.getTAResultHTMLPane(), JEditorPane.class).get(0).getText()
                .contains("local variable"));
        TADebugGlobalVariable global = result.getTADebugGlobalVariable();
        // fillData fills each view from the module's suspended run, giving one global row (count,
        // 1) and a local row whose third column is the value admin.
        global.fillData(module);
        TADebugLocalVariable local = result.getTADebugLocalVariable();
        local.fillData(module);
        assertEquals(1, global.getTable().getRowCount());
        assertEquals("count", global.getTable().getValueAt(0, 0));
        assertEquals("1", global.getTable().getValueAt(0, 1));
        assertEquals("admin", local.getTable().getValueAt(0, 2));

        // Stopping every debug service ends debug mode for this debugger too, so later tests do
        // not find it still suspended.
        ServiceFactory.instance().get(DebugServiceController.class).stopAllDebugService();
        assertFalse(debugger.DEBUG_MODE);
    }
}
