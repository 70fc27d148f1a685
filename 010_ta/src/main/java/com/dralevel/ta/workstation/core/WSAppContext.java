/*
 * Implements AppContext by delegating. Bundle and port calls go to the Workstation, UI refreshes
 * and tab selection go to the UIController, and license checks go to LicenseUIManager. The focus
 * entity and focus object are kept here: setting the entity also replaces the object and updates
 * the UI, while setting only the object changes nothing else.
 */
package com.dralevel.ta.workstation.core;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.license.LicenseUIManager;
import com.dralevel.ta.messenger.metadata.TAAction;
import com.dralevel.ta.workstation.Workstation;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.workstation.core.component.UIController;

/**
 * The running workstation's context: its window (through the UI controller), the focus entity,
 * the messenger port and actions, and the bundles.
 */
public class WSAppContext extends AppContext {

    private final Workstation workstation;
    private final UIController uiController;
    /**
     * Generated once when the context is built and never changed afterwards.
     */
    private final String sessionId = CoreUtils.uniqueid();
    private Entity focusEntity;
    private Object focusObject;

    public WSAppContext(Workstation workstation, UIController uiController) {
        this.workstation = workstation;
        this.uiController = uiController;
    }

    @Override
    public void loadBundle() {
        workstation.loadBundles();
    }

    @Override
    public void unloadBundle() {
        // Workstation.stop also shuts down the messenger listener, not only the bundles.
        workstation.stop();
    }

    @Override
    public boolean performActionLicense(Class<?> clazz) {
        return LicenseUIManager.canPerformFunction(clazz);
    }

    @Override
    public Entity getFocusEntity() {
        return focusEntity;
    }

    /** Makes the entity the focus and refreshes the menus and toolbar for it. */
    @Override
    public void setFocusEntity(Entity entity) {
        this.focusEntity = entity;
        // The entity also becomes the focus object, replacing any object set earlier through
        // setFocusObject.
        this.focusObject = entity;
        uiController.updateUI(entity);
    }

    @Override
    public Object getFocusObject() {
        return focusObject;
    }

    @Override
    public void setFocusObject(Object object) {
        this.focusObject = object;
    }

    @Override
    public Entity getSelectedEntity() {
        // Returns the same value as getFocusEntity, because no separate selection is tracked.
        return focusEntity;
    }

    @Override
    public Entity getEntityFromPayload() {
        TAComponent component = uiController.getFocusComponent();
        // Null when no component has focus; otherwise the entity that component contains.
        return component == null ? null : component.getContainedEntity();
    }

    @Override
    public int getCurrentPort() {
        return workstation.getCurrentPort();
    }

    @Override
    public void refresh() {
        uiController.refreshUI();
    }

    @Override
    public String refresh(Entity entity) {
        uiController.updateInfo(entity);
        // Always returns "ok" after asking the controller to update the entity's information.
        return "ok";
    }

    @Override
    public Entity activeEditor(String name, Entity entity) {
        uiController.selectTabContainEntity(entity);
        // Returns the same entity it received, after asking the controller to select a tab that
        // contains it.
        return entity;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public UIController getUIController() {
        return uiController;
    }

    @Override
    public <T extends TAAction> void registerMessengerAction(String action, Class<T> clazz) {
        workstation.registerMessengerAction(action, clazz);
    }
}
