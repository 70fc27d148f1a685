package com.dralevel.ta.execution;

import static org.junit.Assert.assertEquals;

import com.dralevel.ta.application.configuration.IniFile;
import com.dralevel.ta.controllersanddevices.ui.BaseConfigInfoUpdateHandler;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.model.BaseConfigInfo;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The controller and device selection the dialogs save (topic ws/event/handler/updateBaseConfigInfo)
 * ends up in the workstation's abt.ini, where the execute dialog and the next start read it.
 */
public class ControllerSelectionSettingsTest {

    private static final String TOPIC = "com/dralevel/ta/ws/event/handler/updateBaseConfigInfo";
    private File folder;
    private ServiceEvent events;

    @Before
    public void setUp() throws Exception {
        folder = Files.createTempDirectory("abt").toFile();
        WSConfiguration.getInstance().loadData(new File(folder, "abt.ini").getPath());
        events = ServiceFactory.instance().get(ServiceEvent.class);
        events.registerEvent(new BaseConfigInfoUpdateHandler());
    }

    @After
    public void tearDown() {
        events.unregisterEvent(BaseConfigInfoUpdateHandler.class);
        new File(folder, "abt.ini").delete();
        folder.delete();
    }

    @Test
    public void savedSelectionIsInTheSettingsFile() {
        WSConfiguration config = WSConfiguration.getInstance();
        BaseConfigInfo selected = config.getExecuteSelectedMulti();
        selected.setValue("ctl:53600,Pixel 7:emulator-5554;");
        BaseConfigInfo labPort = config.getLabManagerPort();
        labPort.setValue(53111);
        Map<String, Object> properties = new HashMap<>();
        properties.put("baseConfigInfos", Arrays.asList(selected, labPort));

        events.fireEvent(TOPIC, properties);

        IniFile saved = new IniFile(new File(folder, "abt.ini"));
        assertEquals("ctl:53600,Pixel 7:emulator-5554;", saved.getValue("EXECUTION_SETTINGS", "exe selected multi", ""));
        assertEquals("53111", saved.getValue("EXECUTION_SETTINGS", "exe labmanager port", ""));
        assertEquals("ctl:53600,Pixel 7:emulator-5554;", config.getExecuteSelectedMulti().getValue());
    }
}
