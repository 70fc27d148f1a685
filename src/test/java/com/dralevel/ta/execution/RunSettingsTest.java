/*
 * Checks that run settings travel from the workstation to the controller. A startup setting goes
 * into a PrerunSettingPanel and a chosen playback tool into a TestToolList. Both are passed
 * through ExecutingServiceImpl.execute to a controller server from the stubs package, and the
 * request that server kept is read back. The project and server are built by
 * ExecutionJobsTest.proxy from maps keyed by getter name.
 */
package com.dralevel.ta.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.execution.TestTool;
import com.dralevel.ta.common.model.execution.TestToolList;
import com.dralevel.ta.execution.model.ExecutionPrerunSettings;
import com.dralevel.ta.execution.model.TestToolInfo;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingType;
import com.dralevel.ta.execution.ui.prerunsettings.PrerunSettingPanel;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.stubs.controller.ControllerServer;
import com.dralevel.ta.workstation.service.execution.impl.ExecutingServiceImpl;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A startup setting added in the execute dialog's tab and the playback tool chosen in the
 * automation-tool dialog are in the request the controller holds.
 */
public class RunSettingsTest {

    @Test(timeout = 60000)
    public void startupSettingAndChosenTestToolReachTheController() throws Exception {
        // Headless mode lets the panel be built without a display. It takes effect only if AWT was
        // not already initialized in this JVM.
        System.setProperty("java.awt.headless", "true");
        File folder = Files.createTempDirectory("run-settings").toFile();
        // Message temp files go to a fresh folder. The finally block sets it back to null so later
        // tests do not share it.
        TAMGRM.setTempFolder(folder.getPath());
        WSConfiguration.getInstance().loadData(new File(folder, "abt.ini").getPath());
        // A port in 47460 to 47479 that is free now, also passed to execute. The controller is
        // named ctl to match the "ctl;" argument of execute, and it writes its request files into
        // the temp folder.
        int port = PortDefinition.getFreePort(47460, 47479);
        TATCPIPListener controller = ControllerServer.start(port, "ctl", "", folder);
        try {
            // what the startup-setting editor hands the tab
            PrerunSettingPanel tab = new PrerunSettingPanel(new File(folder, "prerun_setting.xml").getPath(), true);
            PrerunSettingRequest setting = new PrerunSettingRequest();
            setting.setName("browser");
            setting.setValue("chrome");
            setting.setType(PrerunSettingType.USER_DEFINE_SETTING);
            tab.updatePreRunSettingList(Collections.singletonList(setting));

            // what the automation-tool dialog's OK saves
            Map<String, Object> toolValues = new HashMap<>();
            toolValues.put("getName", "Command line");
            toolValues.put("getExecPath", "/bin/sh");
            toolValues.put("getScript", "run-tests.sh");
            TestTool chosen = ExecutionJobsTest.proxy(TestTool.class, toolValues);
            // getCurrentTool returns the chosen tool for its own name, whatever the server id, and
            // null for any other name.
            TestToolList tools = new TestToolList(null, WSConfiguration.getInstance()) {
                @Override
                public TestTool getCurrentTool(String serverId, String testToolName) {
                    return testToolName.equals(chosen.getName()) ? chosen : null;
                }
            };
            tools.setCurrentTool(chosen, "SETTINGS");

            Project demo = ExecutionJobsTest.project();
            Map<String, Object> serverValues = new HashMap<>();
            serverValues.put("getHostName", "127.0.0.1");
            serverValues.put("getTestToolList", tools);
            // The user is copied from ExecutionJobsTest.project so the built server carries a user
            // value.
            serverValues.put("getUser", demo.getServer().getUser());
            Map<String, Object> projectValues = new HashMap<>();
            projectValues.put("getName", "Demo");
            projectValues.put("getServer", ExecutionJobsTest.proxy(Server.class, serverValues));
            ExecutingServiceImpl service = new ExecutingServiceImpl();
            // getLastProblem is the assertion message, so a refused run shows why. The module
            // entry is tab-separated with an empty middle field. The prerun settings are taken
            // from the tab as the dialog would pass them.
            assertTrue(service.getLastProblem(), service.execute(ExecutionJobsTest.proxy(Project.class, projectValues),
                    "127.0.0.1", port, "Login run", "", "", "2", "", new String[] {"/Tests/Login\t\ttm-login"}, 0, "",
                    new HashMap<>(), "", "", "", "", "ctl;", "", "", null, "", null, false, false, false, false, "", false,
                    false, 0, false, 0L, new ExecutionPrerunSettings(tab.getPreRunSettingList(), tab.getStatePrerunSetting()),
                    new String[0], false, false, "", "", false, false, ""));

            // The reply's result is the id under which the controller server stored the request.
            ControllerServer.Request kept = ControllerServer.getRequest(service.getLastReply().getResult());
            PrerunSettingRequest sent = kept.info.getBaseInfo().getExeInfo().getExecutionPrerunSettings().getPrerunSettings().get(0);
            // Joining name and value lets one assertion check both.
            assertEquals("browser=chrome", sent.getName() + "=" + sent.getValue());
            TestToolInfo tool = kept.info.getBaseInfo().getTestToolInfo();
            assertEquals("Command line /bin/sh run-tests.sh", tool.getTestToolname() + " " + tool.getExePath() + " " + tool.getScriptPath());
        } finally {
            // Stops the controller even when an assertion fails, so its port is freed for later
            // tests.
            controller.doExit(true);
            TAMGRM.setTempFolder(null);
        }
    }
}
