/*
 * Checks that controller and device choices reach the workstation settings file. Each test loads
 * WSConfiguration from abt.ini in a fresh temp folder and registers BaseConfigInfoUpdateHandler on
 * the shared event service, so firing the update topic writes the given entries to that file.
 * tearDown unregisters the handler and deletes the file and then the folder. The tests read the
 * file back with IniFile, or reload WSConfiguration from it to act as a restart.
 */
package com.dralevel.ta.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.IniFile;
import com.dralevel.ta.controllersanddevices.ui.BaseConfigInfoUpdateHandler;
import com.dralevel.ta.controllersanddevices.ui.ControllerAndDeviceHandler;
import com.dralevel.ta.controllersanddevices.ui.SelectedControllersDevicesPanel;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.execution.model.controlleranddevice.Controller;
import com.dralevel.ta.execution.model.controlleranddevice.ControllerDeviceConfigInfo;
import com.dralevel.ta.execution.model.controlleranddevice.Device;
import com.dralevel.ta.execution.service.IControllerAndDeviceService;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.model.BaseConfigInfo;
import com.dralevel.ta.stubs.controller.ControllerServer;
import com.dralevel.ta.stubs.controller.LabManagerServer;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.Component;
import java.awt.Container;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The controller and device selection the dialogs save (topic ws/event/handler/updateBaseConfigInfo)
 * ends up in the workstation's abt.ini, where the execute dialog and the next start read it.
 */
public class ControllerSelectionSettingsTest {

    /**
     * The properties map sent on this topic carries the changed entries under the key
     * "baseConfigInfos".
     */
    private static final String TOPIC = "com/dralevel/ta/ws/event/handler/updateBaseConfigInfo";
    private File folder;
    private ServiceEvent events;

    @Before
    public void setUp() throws Exception {
        folder = Files.createTempDirectory("abt").toFile();
        // Points the shared configuration at abt.ini in the fresh folder, where the file does not
        // exist yet; later saves in these tests go there.
        WSConfiguration.getInstance().loadData(new File(folder, "abt.ini").getPath());
        events = ServiceFactory.instance().get(ServiceEvent.class);
        events.registerEvent(new BaseConfigInfoUpdateHandler());
    }

    @After
    public void tearDown() {
        events.unregisterEvent(BaseConfigInfoUpdateHandler.class);
        // The file goes first because File.delete removes a directory only when it is empty.
        new File(folder, "abt.ini").delete();
        folder.delete();
    }

    @Test
    public void savedSelectionIsInTheSettingsFile() {
        WSConfiguration config = WSConfiguration.getInstance();
        BaseConfigInfo selected = config.getExecuteSelectedMulti();
        // The same stored form that getMultiSelectedDevice produces in the next test: controller
        // name and port, a comma, then the device's name:id ending in ';'.
        selected.setValue("ctl:53600,Pixel 7:emulator-5554;");
        BaseConfigInfo labPort = config.getLabManagerPort();
        labPort.setValue(53111);
        Map<String, Object> properties = new HashMap<>();
        // Only the entries in this list reach the handler, which writes them under
        // EXECUTION_SETTINGS with the keys checked below.
        properties.put("baseConfigInfos", Arrays.asList(selected, labPort));

        events.fireEvent(TOPIC, properties);

        IniFile saved = new IniFile(new File(folder, "abt.ini"));
        assertEquals("ctl:53600,Pixel 7:emulator-5554;", saved.getValue("EXECUTION_SETTINGS", "exe selected multi", ""));
        // The integer port is stored as text.
        assertEquals("53111", saved.getValue("EXECUTION_SETTINGS", "exe labmanager port", ""));
        assertEquals("ctl:53600,Pixel 7:emulator-5554;", config.getExecuteSelectedMulti().getValue());
    }

    /**
     * The calls the dialogs make: connect to a lab manager, add a controller, check one of its
     * devices and press OK; the panel then shows the device, and after a restart (the settings read
     * again) the selection is still there.
     */
    @Test(timeout = 60000)
    public void deviceChosenInTheDialogsIsInThePanelAndTheSettingsAfterARestart() throws Exception {
        // Set before this test builds any Swing component, so the panel can be created without a
        // display.
        System.setProperty("java.awt.headless", "true");
        TAMGRM.setTempFolder(folder.getPath());
        int controllerPort = PortDefinition.getFreePort(53670, 53699);
        int labPort = PortDefinition.getFreePort(47480, 47499);
        TATCPIPListener controller = ControllerServer.start(controllerPort, "ctl", "Pixel 8:emulator-5556:android;iPhone 15:00008110:ios", folder);
        // This lab manager has no controllers, so the controller is added by address instead.
        TATCPIPListener labManager = LabManagerServer.start(labPort, "");
        ControllerAndDeviceHandler handler = new ControllerAndDeviceHandler();
        events.registerEvent(handler);
        try {
            WSConfiguration ws = WSConfiguration.getInstance();
            // Gathers the workstation setting entries the panel is built from.
            ControllerDeviceConfigInfo config = new ControllerDeviceConfigInfo().setAllController(ws.getAllController())
                    .setExecuteMulti(ws.getExecuteMulti()).setExecuteSelectedMulti(ws.getExecuteSelectedMulti())
                    .setLabManagerPort(ws.getLabManagerPort()).setLabManagerHost(ws.getLabmanagerHost())
                    .setDesiredCapabilitiesFiles(ws.getDesiredCapabilititesFiles());
            SelectedControllersDevicesPanel panel = new SelectedControllersDevicesPanel(config, null);
            // Registered so that the configuration event fired below reaches the panel and updates
            // its labels.
            events.registerEvent(panel);
            IControllerAndDeviceService service = ServiceFactory.instance().get(ControllerAndDeviceServiceImpl.class);

            assertEquals("", service.isLabManagerValid("127.0.0.1", String.valueOf(labPort)));
            assertTrue(service.loadControllersFromLabManager("", "127.0.0.1", labPort, ""));
            // get(0) assumes the controller answered; a refused address gives an empty list and
            // this line throws.
            Controller added = service.getNewControllers("127.0.0.1:" + controllerPort).getControllers().get(0);
            service.addController(added);
            service.scanForDevices(added);
            // Only the iPhone is checked, so the stored string names that device alone and not the
            // Android one.
            Device iPhone = added.getIOSDevices().get(0);
            iPhone.setSelected(true);
            // Cleared first so the stored selection holds this controller only.
            service.clearSelectedControllers();
            added.setSelected(true);
            service.addSelectedControllers(added);
            // Turns the selection into its stored form, e.g. "ctl:53671,iPhone 15:00008110;" for
            // controller port 53671.
            config.getExecuteSelectedMulti().setValue(service.getMultiSelectedDevice(service.getSelectedControllers()));
            config.getLabManagerHost().setValue("127.0.0.1");
            config.getLabManagerPort().setValue(labPort);
            // This event both updates the panel and writes abt.ini; the label check and the reload
            // below depend on it.
            events.fireEvent("com/dralevel/ta/execution/ui/dialog/update/controller_device_configuration_information",
                    Collections.singletonMap("Controller And Device Configuration Information", config));
            // The panel shows a device as name(id).
            assertTrue(labels(panel).contains("iPhone 15(00008110)"));

            // Reloading the file acts as the restart: the values checked next come from disk.
            ws.loadData(new File(folder, "abt.ini").getPath());
            String saved = "ctl:" + controllerPort + ",iPhone 15:00008110;";
            assertEquals(saved, ws.getExecuteSelectedMulti().getValue());
            assertEquals(String.valueOf(labPort), String.valueOf(ws.getLabManagerPort().getValue()));
            // Parses the stored string back into the same name(id) labels the panel shows.
            assertEquals(Arrays.asList("iPhone 15(00008110)"), new ControllerAndDeviceServiceImpl().getSelectedDeviceNames(saved));
        } finally {
            // The cleanup is in finally, so a failing assert still stops both servers and clears
            // the temp folder.
            events.unregisterEvent(ControllerAndDeviceHandler.class);
            events.unregisterEvent(SelectedControllersDevicesPanel.class);
            controller.doExit(true);
            labManager.doExit(true);
            TAMGRM.setTempFolder(null);
        }
    }

    /** The execute dialog's export choices are read again at the next start. */
    @Test
    public void exportChoicesAreThereAfterARestart() {
        WSConfiguration ws = WSConfiguration.getInstance();
        ws.setExportResultToXUnit(true);
        ws.setExportResultToXDetail(true);
        ws.saveSettings();
        // Cleared in memory after the save, so a true value can only come from the file read
        // below.
        ws.setExportResultToXUnit(false);
        ws.setExportResultToXDetail(false);
        try {
            ws.loadData(new File(folder, "abt.ini").getPath());
            assertTrue(ws.isExportResultToXUnit());
            assertTrue(ws.isExportResultToXDetail());
        } finally {
            // Reset so the shared configuration does not carry these choices into other tests.
            ws.setExportResultToXUnit(false);
            ws.setExportResultToXDetail(false);
        }
    }

    /**
     * Collects label texts depth first; a JLabel's own children are not searched.
     */
    private static List<String> labels(Container container) {
        List<String> texts = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText());
            } else if (c instanceof Container) {
                texts.addAll(labels((Container) c));
            }
        }
        return texts;
    }
}
