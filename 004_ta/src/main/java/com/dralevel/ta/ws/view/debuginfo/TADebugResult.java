/*
 * Single shared Swing panel that gathers the debug views into one tabbed entity pane: a settings
 * tab, a local-variable tab and a global-variable tab, plus a result HTML pane that is created on
 * demand and placed first. It handles two event topics. After preferences are saved it rescales
 * its scalable tabs, and on a render request it adds itself to the main pane if it is absent and
 * selects itself. Its TAComponent methods report no entity, result or unsaved change, and a
 * boolean shown-state flag is set by callers and cleared on release.
 */
package com.dralevel.ta.ws.view.debuginfo;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.EventHandler;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.component.ComponentUtils;
import com.dralevel.ta.workstation.core.component.EntityPane;
import com.dralevel.ta.workstation.core.component.MainPane;
import com.dralevel.ta.workstation.core.component.Pane;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.workstation.core.component.TAScalablePanel;
import com.dralevel.ta.workstation.service.WSEntityCreatorService;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

@EventTopic("com/dralevel/ta/ws/dialogs/preferences/save")
@EventTopic("workstation/render_gui")
public class TADebugResult extends JPanel implements TAComponent, EventHandler {

    private static final long serialVersionUID = 2657414667885674894L;
    private static final Logger logger = LoggerUtils
            .getLogger("com.dralevel.ta.ws.view.debuginfo.TADebugResult");
    private TAComponent reportPane;
    private TADebugSettings settingPane;
    private TADebugGlobalVariable globalVariablePane;
    private TADebugLocalVariable localVariablePane;
    private EntityPane entityPanel;
    private boolean isShowDebugInformation;
    /**
     * The instance initializer runs before the constructor body, which needs this service to build
     * entityPanel.
     */
    private WSEntityCreatorService entityCreatorService = ServiceReference.instance()
            .get(WSEntityCreatorService.class);

    /**
     * Holder class: INSTANCE is built the first time instance() reads it, and JVM class
     * initialization ensures that happens once, even across threads.
     */
    private static class TADebugResultInner {
        static TADebugResult INSTANCE = new TADebugResult();
    }

    public static TADebugResult instance() {
        return TADebugResultInner.INSTANCE;
    }

    private TADebugResult() {
        entityPanel = entityCreatorService.getTAEntityPane(null);
        settingPane = new TADebugSettings();
        globalVariablePane = new TADebugGlobalVariable();
        localVariablePane = new TADebugLocalVariable();
        // Tabs are added in the order settings, local, global; the result pane, if it is created
        // later, is inserted before them.
        entityPanel.addPayload(settingPane, settingPane.getTabTitle(), "Setting"); //$NON-NLS-1$
        entityPanel.addPayload(localVariablePane, localVariablePane.getTabTitle(), "Local Variable"); //$NON-NLS-1$
        entityPanel.addPayload(globalVariablePane, globalVariablePane.getTabTitle(), "Global Variable"); //$NON-NLS-1$
        this.setLayout(new BorderLayout());
        this.add(entityPanel, BorderLayout.CENTER);
        this.setSize(550, 450);
        isShowDebugInformation = false;
        // Registration comes last, so events reach a fully built panel.
        registerEvents();
    }

    @Override
    public String getTabTitle() {
        return WorkstationResource.getInstance().getString("CAPTION_DEBUG_INFORMATION"); //$NON-NLS-1$
    }

    @Override
    public TAComponent cloneMe() {
        // cloneMe and the overrides below return null or false or do nothing, except save, which
        // always reports success.
        return null;
    }

    @Override
    public Pane getTAParent() {
        return ComponentUtils.getTAParent(this);
    }

    @Override
    public Dimension getDimension() {
        // Not passed through scale, unlike the sizes of the sub-panes.
        return new Dimension(400, 600);
    }

    @Override
    public Object getFocusObject() {
        return null;
    }

    @Override
    public void entityChanged(Entity entity) {}

    @Override
    public boolean containEntity(Entity entity) {
        return false;
    }

    @Override
    public Entity getContainedEntity() {
        return null;
    }

    @Override
    public void collectVisibles(Set<Entity> visibles) {}

    @Override
    public boolean isChanged() {
        return false;
    }

    @Override
    public void close() {}

    @Override
    public boolean save() {
        return true;
    }

    @Override
    public void updateInformation() {}

    @Override
    public void resetContentChanged() {}

    @Override
    public boolean containResult(Result result) {
        return false;
    }

    @Override
    public Result getContainResult() {
        return null;
    }

    @Override
    public boolean containLocalResult(LocalResults localResult) {
        return false;
    }

    @Override
    public LocalResults getLocalResult() {
        return null;
    }

    @Override
    public ImageIcon getTabIcon() {
        return null;
    }

    @Override
    public String getTabToolTipText() {
        return WorkstationResource.getInstance().getString("CAPTION_DEBUG_INFORMATION"); //$NON-NLS-1$
    }

    /**
     * Created lazily under the object's lock, so concurrent callers get one pane. If the service
     * returns null, the field stays null and the next call tries again. Example: tabs Settings,
     * Local, Global become Result, Settings, Local, Global, with Result selected.
     */
    public synchronized TAComponent getTAResultHTMLPane() {
        if (reportPane == null) {
            reportPane = entityCreatorService.getTAResultHTMLPane(null,
                    WorkstationResource.getInstance().getString("CAPTION_DEBUG_RESULT")); //$NON-NLS-1$
            if (reportPane != null) {
                entityPanel.add((Component) reportPane, reportPane.getTabTitle(), 0);
                entityPanel.setSelectedIndex(0);
            }
        }
        return reportPane;
    }

    public TADebugSettings getTADebugSettings() {
        return settingPane;
    }

    public TADebugGlobalVariable getTADebugGlobalVariable() {
        return globalVariablePane;
    }

    public TADebugLocalVariable getTADebugLocalVariable() {
        return localVariablePane;
    }

    public void releaseObject() {
        try {
            isShowDebugInformation = false;
            // finalize is declared to throw Throwable, hence the broad catch; the flag has already
            // been cleared before it runs.
            super.finalize();
        } catch (Throwable e) {
            logger.error("[TADebugResult -> releaseObject()] Can't release object ", e);
        }
    }

    public void setState(boolean state) {
        isShowDebugInformation = state;
    }

    public boolean getState() {
        return isShowDebugInformation;
    }

    private void registerEvents() {
        try {
            // Any registration held for this class is removed before this instance is registered.
            ServiceFactory.instance().get(ServiceEvent.class).unregisterEvent(this.getClass());
            ServiceFactory.instance().get(ServiceEvent.class).registerEvent(this);
        } catch (Exception ex) {
            logger.error("Cannot register event for TAMainPane", ex);
        }
    }

    @Override
    public void handleEvent(Event event) throws Exception {
        // fired after the user preferences are saved
        if (event.getTopic().equals("com/dralevel/ta/ws/dialogs/preferences/save")) {
            // Only payloads that are TAScalablePanel instances, such as TADebugSettings, are
            // rescaled.
            for (int i = entityPanel.getTabCount() - 1; i >= 0; i--) {
                TAComponent payload = entityPanel.getPayload(i);
                if (payload instanceof TAScalablePanel) {
                    ((TAScalablePanel) payload).updateScale();
                }
            }
        }
        // fired by UIAction_DebugResult: the debug information is shown in a tab of the main pane
        if (event.getTopic().equals("workstation/render_gui")) {
            MainPane main = AppContext.getContext().getUIController().getMainPane();
            // Checking the index first keeps repeated render events from adding the panel twice;
            // the panel is selected in either case.
            if (main.indexOfComponent(this) < 0) {
                main.addPayload(this);
            }
            main.setSelectedComponent(this);
        }
    }
}
