/*
 * Singleton event handler that forwards two event topics to whichever ExecuteDialog was registered
 * through setExecuteDialog. The annotations subscribe it to a button-state topic and a visibility
 * topic. handleEvent trims the topic, then either asks the dialog to refresh its buttons or shows
 * or hides it using the event's "visible" property. Events with a blank topic, or arriving while
 * no dialog is set, are dropped.
 */
package com.dralevel.ta.execution.ui.loader;

import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.EventHandler;
import com.dralevel.ta.core.event.annotation.EventServiceClass;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.core.event.annotation.EventTopics;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.execution.ui.ExecuteDialog;

@EventServiceClass
@EventTopics({
        @EventTopic("com/dralevel/ta/execution/ui/executedialog/update/button_states"),
        @EventTopic("com/dralevel/ta/execution/ui/executedialog/update/visible"), })
public class ExecuteDialogHandler implements EventHandler {
    private ExecuteDialog executeDialog;

    private ExecuteDialogHandler() {
    }

    // Holder class: INSTANCE is built on the first instance() call, and class initialization
    // guarantees it is built only once.
    private static class ExecuteDialogHandlerInner {
        static ExecuteDialogHandler INSTANCE = new ExecuteDialogHandler();
    }

    public static ExecuteDialogHandler instance() {
        return ExecuteDialogHandlerInner.INSTANCE;
    }

    public ExecuteDialog getExecuteDialog() {
        return executeDialog;
    }

    public void setExecuteDialog(ExecuteDialog executeDialog) {
        this.executeDialog = executeDialog;
    }

    @Override
    public void handleEvent(Event event) throws Exception {
        if (event == null || StringUtils.isBlank(event.getTopic().trim())) {
            return;
        }

        if (executeDialog == null) {
            return;
        }

        String topic = event.getTopic().trim();

        // Topics are matched exactly after trimming; any other topic is ignored.
        if ("com/dralevel/ta/execution/ui/executedialog/update/button_states".equals(topic)) {
            executeDialog.updateStatusOfButtons();
        } else if ("com/dralevel/ta/execution/ui/executedialog/update/visible".equals(topic)) {
            Boolean isVisible = (Boolean) event.getProperty("visible");
            executeDialog.setVisible(isVisible);
        }
    }
}
