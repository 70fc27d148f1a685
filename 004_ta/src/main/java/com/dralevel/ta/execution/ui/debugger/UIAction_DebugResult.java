/*
 * Shows the debugger's results. actionPerformed has WSDebugService process the output into the
 * TADebugResult singleton, makes the main form visible, and publishes a "workstation/render_gui"
 * event through ServiceEvent. The private methods renderMainGUI and fireEvent build that event and
 * send it.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.editor.breakpoint.WSDebugService;
import com.dralevel.ta.ws.view.debuginfo.TADebugResult;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

public class UIAction_DebugResult extends UIAction {

    private static final long serialVersionUID = -6712205816563124732L;
    private static final Logger logger = LoggerUtils
            .getLogger("com.dralevel.ta.execution.ui.debugger.UIAction_DebugResult");

    public UIAction_DebugResult() {
        super(WorkstationResource.getInstance().getString("CAPTION_DEBUG_RESULT"));
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        if (!needsEntity()) return;

        WSDebugService debugService = ServiceReference.instance().get(WSDebugService.class);
        debugService.processDebugResult(TADebugResult.instance());

        AppContext.getContext().getUIController().getMainForm().setVisible(true);
        // Passing null puts a null "Entity" property into the event, which HashMap accepts.
        renderMainGUI(null);

    }

    /**
     * The ServiceEvent service is looked up again on each call.
     */
    private void fireEvent(String topic, Map<String, Object> properties) {
        if (StringUtils.isBlank(topic)) {
            logger.warn("[UIAction_DebugResult->fireEvent(...)] Can't fire event because topic is empty");
            return;
        }
        // Any exception while building or firing the event is logged and swallowed, so event
        // delivery never makes the action throw.
        try {
            Event event = new Event(topic, properties);
            ServiceEvent servcieEvent = ServiceFactory.instance().get(ServiceEvent.class);
            servcieEvent.fireEvent(event);
        }
        catch (Exception exception) {
            logger.error("[UIAction_DebugResult->fireEvent(...)] Can't fire event: ", exception);
        }
    }

    private void renderMainGUI(Entity entity) {
        String topic = "workstation/render_gui";
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("Entity", entity);

        fireEvent(topic, properties);
    }

    @Override
    public boolean isApplicable(Object value, String menuCaption) {
        if (!(value instanceof Entity)) return false;
        Entity entity = (Entity) value;
        // Only entities whose server reports a user qualify, and the instanceof check rejects any
        // other value, including null.
        if (entity != null && entity.getServer().getUser() == null) return false;
        return true;
    }

}
