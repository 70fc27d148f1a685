/*
 * Runs ControllerAndDeviceServiceImpl against a controller server and a lab-manager server started
 * once on loopback for the whole class. The lab manager is given the controller's address, so the
 * controller it lists can then be scanned for its devices. The temp folder setting points at a new
 * directory before the servers start and is cleared after both stop.
 */
package com.dralevel.ta.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.execution.model.controlleranddevice.AddingNewControllerInfo;
import com.dralevel.ta.execution.model.controlleranddevice.Controller;
import com.dralevel.ta.execution.model.controlleranddevice.Device;
import com.dralevel.ta.execution.model.controlleranddevice.DeviceType;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.stubs.controller.ControllerServer;
import com.dralevel.ta.stubs.controller.LabManagerServer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Choosing controllers and devices: the lab manager's controller list, a controller added by
 * address (it must answer as a controller), its device list, and the message for one that does not
 * answer; against the controller and lab-manager stand-ins on loopback.
 */
public class ControllerAndDeviceServiceTest {

    /**
     * Limits each test to 60 seconds, so a server that never answers fails the test instead of
     * hanging it.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private static TATCPIPListener controller;
    private static TATCPIPListener labManager;
    private static int controllerPort;
    private static int labPort;

    @BeforeClass
    public static void start() throws Exception {
        TAMGRM.setTempFolder(Files.createTempDirectory("ctrl-client").toFile().getAbsolutePath());
        // The port ranges for the two servers do not overlap, so the lab manager never gets the
        // controller's port.
        controllerPort = PortDefinition.getFreePort(53640, 53669);
        // Devices are ';'-separated name:id:type entries; the test below expects the one with a
        // trailing true to be busy.
        controller = ControllerServer.start(controllerPort, "lab-ctl", "Pixel 7:emulator-5554:android;iPhone 15:00008110:ios:true",
                Files.createTempDirectory("ctrl").toFile());
        labPort = PortDefinition.getFreePort(53170, 53199);
        labManager = LabManagerServer.start(labPort, "127.0.0.1:" + controllerPort);
    }

    @AfterClass
    public static void stop() {
        controller.doExit(true);
        labManager.doExit(true);
        TAMGRM.setTempFolder(null);
    }

    @Test
    public void labManagerListsItsControllersAndAControllerItsDevices() {
        ControllerAndDeviceServiceImpl service = new ControllerAndDeviceServiceImpl();
        // An empty string means the lab manager was accepted.
        assertEquals("", service.isLabManagerValid("127.0.0.1", String.valueOf(labPort)));

        List<Controller> controllers = service.getListControllerFromLabManager("127.0.0.1", labPort);
        assertEquals(1, controllers.size());
        Controller listed = controllers.get(0);
        assertEquals("127.0.0.1:" + controllerPort, listed.getIpKey());

        // Fills the Controller object passed in; its devices are read from listed afterwards.
        service.scanForDevices(listed);
        List<Device> devices = new ArrayList<>(listed.getAllDevice());
        // In their natural order the iOS device comes first and the Android one second, which the
        // indexes below rely on.
        Collections.sort(devices);
        assertEquals(2, devices.size());
        assertEquals("emulator-5554", devices.get(1).getDeviceId());
        assertEquals(DeviceType.ANDROID, devices.get(1).getDeviceType());
        assertEquals(DeviceType.IOS, devices.get(0).getDeviceType());
        assertTrue(devices.get(0).isBusy());
        assertEquals(1, listed.getAndroidDevices().size());
    }

    @Test
    public void addedControllerIsNamedByItselfAndAnUnreachableOneIsRefused() throws Exception {
        ControllerAndDeviceServiceImpl service = new ControllerAndDeviceServiceImpl();
        AddingNewControllerInfo added = service.getNewControllers("127.0.0.1:" + controllerPort);
        assertEquals(1, added.getControllers().size());
        // The host name comes from the controller's own reply ("lab-ctl" given at start), not from
        // the address typed.
        assertEquals("lab-ctl", added.getControllers().get(0).getHostName());

        // The port was free when picked and lies in a range no server uses, so nothing answers
        // there; the message quotes the address as given.
        int unused = PortDefinition.getFreePort(53670, 53699);
        AddingNewControllerInfo refused = service.getNewControllers("127.0.0.1:" + unused);
        assertTrue(refused.getControllers().isEmpty());
        assertEquals("The controller 127.0.0.1:" + unused + " does not exist or cannot be reached.", refused.getMessage());
    }

    @Test
    public void aControllerWithAColonButNoPortIsRefusedWithItsMessage() {
        // An empty port after the colon gets the same refusal, with the address quoted unchanged.
        AddingNewControllerInfo refused = new ControllerAndDeviceServiceImpl().getNewControllers("127.0.0.1:");
        assertTrue(refused.getControllers().isEmpty());
        assertEquals("The controller 127.0.0.1: does not exist or cannot be reached.", refused.getMessage());
    }
}
