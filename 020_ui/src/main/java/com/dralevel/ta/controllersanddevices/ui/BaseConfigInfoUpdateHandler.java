/*
 * Applies a batch of configuration values from one event to the workstation settings, then writes
 * them out in a single save.
 */
package com.dralevel.ta.controllersanddevices.ui;

import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.EventHandler;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.model.BaseConfigInfo;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.util.List;

/**
 * Writes the settings a "ws/event/handler/updateBaseConfigInfo" event carries ("baseConfigInfos",
 * a list of BaseConfigInfo) into the workstation's abt.ini, each under its own section and key, and
 * saves the file once, so the controller and device selection is there for the next run and after a
 * restart.
 */
@EventTopic("com/dralevel/ta/ws/event/handler/updateBaseConfigInfo")
public class BaseConfigInfoUpdateHandler implements EventHandler {

    @Override
    public void handleEvent(Event event) throws Exception {
        Object infos = event.getProperty("baseConfigInfos");
        // A missing or non-list property returns before anything is written or saved.
        if (!(infos instanceof List)) {
            return;
        }
        WSConfiguration config = WSConfiguration.getInstance();
        for (Object item : (List<?>) infos) {
            // Items of any other type are skipped without error.
            if (item instanceof BaseConfigInfo) {
                BaseConfigInfo info = (BaseConfigInfo) item;
                // A null value is written as an empty string and any other value through
                // String.valueOf, so an Integer 3 becomes "3".
                config.setABTValue(info.getSection(), info.getKey(),
                        info.getValue() == null ? "" : String.valueOf(info.getValue()));
            }
        }
        // Runs once after the loop, even for an empty list, so the save comes after every value is
        // set.
        config.saveSettings();
    }
}
