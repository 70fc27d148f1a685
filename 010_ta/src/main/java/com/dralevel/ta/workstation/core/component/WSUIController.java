/*
 * Controller of the workstation window that holds the explorer, a main pane it creates itself, the
 * status bar and the main form. setMainForm must run before the form-dependent calls do anything:
 * updateUI and closeAllDialogs do nothing while no form is set, and the status bar is taken from
 * the form. Every refresh variant repaints the explorer and the main pane. The tab-closing methods
 * scan the main pane's payloads and close the matching views before they remove their tabs.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.toolkit.swing.TAStatusBar;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * The workstation window's controller: its explorer, main pane, status bar and menus.
 */
public class WSUIController extends UIController {

    private MainForm mainForm;
    /**
     * Created with the controller and never replaced, so getMainPane never returns null, unlike
     * getExplorer and getMainForm.
     */
    private final MainPane mainPane = new MainPane();
    private Explorer explorer;
    private TAStatusBar statusBar;

    public void setMainForm(MainForm mainForm) {
        this.mainForm = mainForm;
        // Overwrites any status bar set earlier through setStatusBar; a later setStatusBar
        // replaces this one in turn.
        this.statusBar = mainForm.getStatusBar();
    }

    public void setExplorer(Explorer explorer) {
        this.explorer = explorer;
    }

    @Override
    public MainPane getMainPane() {
        return mainPane;
    }

    @Override
    public Explorer getExplorer() {
        return explorer;
    }

    @Override
    public TAStatusBar getStatusBar() {
        return statusBar;
    }

    @Override
    public void setStatusBar(TAStatusBar statusBar) {
        this.statusBar = statusBar;
    }

    /** Enables the menu items and toolbar buttons that apply to the entity. */
    @Override
    public void updateUI(Entity entity) {
        if (mainForm != null) {
            mainForm.updateUI(entity);
        }
    }

    @Override
    public AbstractMainForm getMainForm() {
        return mainForm;
    }

    @Override
    public void refreshUI() {
        // The explorer may not be set yet; the main pane always is.
        if (explorer != null) {
            explorer.repaint();
        }
        mainPane.repaint();
    }

    @Override
    public void refreshGUI() {
        refreshUI();
    }

    @Override
    public void refreshForLocalResult() {
        refreshUI();
    }

    @Override
    public void refreshForRepoResult(Project project) {
        refreshUI();
    }

    @Override
    public void refreshForSharedResult() {
        refreshUI();
    }

    /** Closes the dialogs the main window owns. */
    @Override
    public void closeAllDialogs() {
        if (mainForm == null) {
            return;
        }
        for (Window window : mainForm.getOwnedWindows()) {
            // Only dialogs that are showing are disposed; hidden dialogs and owned windows of
            // other kinds stay.
            if (window instanceof JDialog && window.isShowing()) {
                window.dispose();
            }
        }
    }

    @Override
    public void reportFocusGained(String name, TAComponent component) {
        setFocusComponent(component);
    }

    /** Closes the tabs that show entities of the server. */
    @Override
    public void closeTabEntityDeleted(Server server) {
        // Walks backwards so that removing tab i does not shift the indexes still to visit; for
        // tabs 0 to 2, removing tab 1 leaves tab 0 at its old index.
        for (int i = mainPane.getTabCount() - 1; i >= 0; i--) {
            TAComponent payload = mainPane.getPayload(i);
            Entity entity = payload == null ? null : payload.getContainedEntity();
            // The server is compared by reference, not with equals.
            if (entity != null && entity.getServer() == server) {
                payload.close();
                mainPane.removeTabAt(i);
            }
        }
    }

    @Override
    public void closeRelatedEntity(Entity entity) {
        for (int i = mainPane.getTabCount() - 1; i >= 0; i--) {
            TAComponent payload = mainPane.getPayload(i);
            if (payload != null && payload.containEntity(entity)) {
                payload.close();
                mainPane.removeTabAt(i);
            }
        }
    }

    @Override
    public TAComponent getInformationForm(Entity entity) {
        // Scans front to back, so the leftmost matching tab wins and any later matches are
        // ignored.
        for (int i = 0; i < mainPane.getTabCount(); i++) {
            TAComponent payload = mainPane.getPayload(i);
            if (payload != null && payload.containEntity(entity)) {
                return payload;
            }
        }
        return null;
    }

    @Override
    public void updateInfoTabContainEntity(Entity entity) {
        // Delegates to the inherited updateInfo with the same entity.
        updateInfo(entity);
    }

    @Override
    public void updateMainPane() {
        mainPane.revalidate();
        mainPane.repaint();
    }
}
