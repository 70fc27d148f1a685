/*
 * Creates entities from the UI. The New Folder action picks a folder type that fits the action's
 * entity, and updateNewEntity keeps asking for a name until store accepts it or the user cancels.
 * store validates the name with NamingService and, when saving, stores the child under its parent,
 * records its creator and creation date, and writes it to the database. Tabs is an EntityPane
 * whose tabs are its payloads, and HTMLPane is a one-page TAComponent; OpenServiceImpl builds its
 * entity panes from Tabs.
 */
package com.dralevel.ta.workstation.service.impl;

import com.dralevel.ta.common.message.FieldsResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.service.NamingService;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.core.component.ComponentUtils;
import com.dralevel.ta.workstation.core.component.EntityPane;
import com.dralevel.ta.workstation.core.component.Pane;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.workstation.service.OpenService;
import com.dralevel.ta.workstation.service.WSEntityCreatorService;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.TransferHandler;

/**
 * Creates entities from the workstation: asks the new entity's name, checks it (NamingService) and
 * stores it under its parent in the repository; also gives the plain tabbed and HTML panes the
 * debug views are built of.
 */
public class WSEntityCreatorServiceImpl implements WSEntityCreatorService {

    @Override
    public UIAction getNewFolderAction() {
        // Works on the entity the UIAction holds. The child is created through that entity's
        // service, then named and saved, but neither opened nor selected.
        return new UIAction("New Folder...") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                Types types = entity.getTypes();
                // A folder keeps its own type, so a folder made inside a folder has the same
                // folder type.
                EntityType type = entity.getType().isFolderType() ? entity.getType() : null;
                // Otherwise the first type in this order whose container types include the
                // entity's type wins. Later matches are skipped because type is no longer null,
                // and types this Types lacks are null and passed over.
                for (EntityType folder : new EntityType[] {types.tResultFolder, types.tTestFolder, types.tTestSuiteFolder,
                        types.tActionFolder, types.tPictureCheckFolder, types.tDataSetFolder, types.tFolder}) {
                    if (type == null && folder != null && folder.hasContainerType(entity.getType())) {
                        type = folder;
                    }
                }
                Entity child = entity.getEs().createEntityInstance("0", type, entity.getProject(), "");
                updateNewEntity(AppContext.getContext().getUIController().getMainForm(), getCaption(), child, entity,
                        true, false, false);
            }
        };
    }

    /** Asks the name until it is valid and stored; a cancelled dialog leaves the child's name empty. */
    @Override
    public void updateNewEntity(Window owner, String title, Entity child, Entity parent, boolean save, boolean open,
            boolean select) {
        // Empty at first, so the first dialog shows only a blank line above the prompt.
        String problem = "";
        // store gives null only on success. Each refusal text becomes the next dialog's message,
        // so the user retries until a name is accepted.
        while (problem != null) {
            String name = askName(owner, title, problem);
            if (name == null) {
                // Cancelling clears the name and skips selecting and opening, even after refused
                // attempts.
                child.setName("");
                return;
            }
            // Names are trimmed first, so "  Smoke " is validated and stored as "Smoke".
            problem = store(child, parent, name.trim(), save);
        }
        // Reached only once a name was accepted and, when save was asked for, stored.
        if (select) {
            AppContext.getContext().getUIController().getExplorer().setSelectionEntity(child);
        }
        if (open) {
            ServiceReference.instance().get(OpenService.class).doOpen(child, null, false);
        }
    }

    /** The name the user typed, or null when the dialog was cancelled. */
    protected String askName(Window owner, String title, String problem) {
        // The message is the problem text, then the CAP_NAME label on a new line. The field starts
        // empty, and cancelling or closing the dialog gives null.
        return (String) JOptionPane.showInputDialog(owner, problem + "\n" + FieldsResource.getInstance().getString("CAP_NAME"),
                title, JOptionPane.QUESTION_MESSAGE, null, null, "");
    }

    /** Names the child and stores it under the parent (when save); null when done, else why not. */
    protected String store(Entity child, Entity parent, String name, boolean save) {
        String result = NamingService.validateName(name, child, parent);
        // The name is valid only when NamingService answers "ok" in any case; any other answer is
        // returned as the reason.
        if (!"ok".equalsIgnoreCase(result)) {
            return result;
        }
        // The name is set before storing, so it stays on the child even when the store fails and
        // the loop asks again.
        child.setName(name);
        child.setNameChanged(true);
        if (save) {
            result = child.getEs().storeEntity(child, parent, false);
            // The store's answer must be exactly "ok", unlike the case-insensitive name check.
            if (!"ok".equals(result)) {
                return result;
            }
            // Creator and creation date are added only after a successful store, and saveToDB
            // writes them. The date is the current time as a long, turned into text.
            child.assignRelationAsMaster(child.getTypes().rCreatedBy, child.getServer().getUser(), 0);
            child.assignSetting(child.getTypes().sCreationDate, CoreUtils.toString(DateUtils.nowZToLong()), true);
            child.saveToDB();
        }
        // Done. With save false, the child is named and nothing is written.
        return null;
    }

    @Override
    public EntityPane getTAEntityPane(Entity entity) {
        return new Tabs(entity);
    }

    @Override
    public TAComponent getTAResultHTMLPane(Entity entity, String title) {
        return new HTMLPane(entity, title);
    }

    /** The explorer's own transfer handler, when there is an explorer. */
    @Override
    public TransferHandler getTHandlerTree() {
        // Any missing link, such as no UI controller yet or no explorer, gives null instead of a
        // NullPointerException.
        AppContext context = AppContext.getContext();
        return context == null || context.getUIController() == null || context.getUIController().getExplorer() == null
                ? null : context.getUIController().getExplorer().getTransferHandler();
    }

    /** Tabs of TAComponent payloads about one entity (or none). */
    static class Tabs extends EntityPane {
        private static final long serialVersionUID = 1L;
        /**
         * May be null; the pane then has an empty title, contains no entity and adds no visible.
         */
        private final Entity entity;

        Tabs(Entity entity) {
            this.entity = entity;
        }

        @Override
        public void addPayload(TAComponent payload, String title, String tooltip) {
            // The payload itself becomes the tab component, so it must be a Component or this cast
            // throws.
            addTab(title, payload.getTabIcon(), (Component) payload, tooltip);
        }

        @Override
        public TAComponent getPayload(int index) {
            return getChildComponentAt(index);
        }

        @Override
        public TAComponent getChildComponentAt(int i) {
            // Out-of-range indexes give null rather than an exception, and so do tabs whose
            // component is not a TAComponent, such as the JScrollPane tabs of OpenServiceImpl.
            Component c = i < 0 || i >= getTabCount() ? null : getComponentAt(i);
            return c instanceof TAComponent ? (TAComponent) c : null;
        }

        @Override
        public void updateTitleFontSize(float size) {
            setFont(getFont().deriveFont(size));
        }

        @Override
        public boolean save(boolean isClosing) {
            return save();
        }

        @Override
        public boolean save() {
            // Only changed payloads are saved, in tab order, and the first failed save returns
            // false and leaves later tabs unsaved. Null payloads are skipped, so a pane holding
            // only scroll panes always saves as true.
            for (int i = 0; i < getTabCount(); i++) {
                if (getPayload(i) != null && getPayload(i).isChanged() && !getPayload(i).save()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isChanged() {
            // True at the first changed payload; null payloads count as unchanged.
            for (int i = 0; i < getTabCount(); i++) {
                if (getPayload(i) != null && getPayload(i).isChanged()) {
                    return true;
                }
            }
            return false;
        }

        @Override public void updateSelectedTab() { handleStateChanged(); }
        /**
         * Refreshes only the selected tab's payload. No selection (-1), or a tab that is not a
         * TAComponent, does nothing.
         */
        @Override public void handleStateChanged() { if (getSelectedIndex() >= 0 && getPayload(getSelectedIndex()) != null) getPayload(getSelectedIndex()).updateInformation(); }
        @Override public boolean isOnlyTASheetChanged() { return false; }
        @Override public void setOnlyTASheetChanged(boolean isOnlyTASheetChanged) { }
        /**
         * Read from the entity on each call, not stored at construction.
         */
        @Override public String getTabTitle() { return entity == null ? "" : entity.getName(); }
        @Override public Icon getTabIcon() { return null; }
        @Override public String getTabToolTipText() { return getTabTitle(); }
        @Override public TAComponent cloneMe() { return null; }
        @Override public Pane getTAParent() { return ComponentUtils.getTAParent(this); }
        @Override public Dimension getDimension() { return getSize(); }
        @Override public Object getFocusObject() { return entity; }
        @Override public void entityChanged(Entity changed) { }
        @Override public boolean containEntity(Entity other) { return entity != null && entity.equals(other); }
        @Override public Entity getContainedEntity() { return entity; }
        @Override public void collectVisibles(Set<Entity> visibles) { if (entity != null) visibles.add(entity); }
        @Override public boolean containResult(Result result) { return false; }
        @Override public Result getContainResult() { return null; }
        @Override public boolean containLocalResult(LocalResults localResult) { return false; }
        @Override public LocalResults getLocalResult() { return null; }
        @Override public void close() { }
        @Override public void updateInformation() { }
        @Override public void resetContentChanged() { }
        /**
         * Removes every tab; the entity reference is kept.
         */
        @Override public void releaseObject() { removeAll(); }
    }

    /** A read-only HTML page with a title (WSDebugService.updateText sets its text). */
    static class HTMLPane extends JPanel implements TAComponent {
        private static final long serialVersionUID = 1L;
        private final Entity entity;
        private final String title;

        HTMLPane(Entity entity, String title) {
            // BorderLayout lets the scroll pane in CENTER fill the whole panel.
            super(new BorderLayout());
            this.entity = entity;
            this.title = title;
            // Empty, read-only and typed text/html, so text set later is rendered as HTML. No
            // field keeps the page; only the component tree does.
            JEditorPane page = new JEditorPane("text/html", "");
            page.setEditable(false);
            add(new JScrollPane(page), BorderLayout.CENTER);
        }

        @Override public String getTabTitle() { return title; }
        @Override public Icon getTabIcon() { return null; }
        @Override public String getTabToolTipText() { return title; }
        @Override public TAComponent cloneMe() { return null; }
        @Override public Pane getTAParent() { return ComponentUtils.getTAParent(this); }
        @Override public Dimension getDimension() { return getSize(); }
        @Override public Object getFocusObject() { return entity; }
        @Override public void entityChanged(Entity changed) { }
        @Override public boolean containEntity(Entity other) { return entity != null && entity.equals(other); }
        @Override public Entity getContainedEntity() { return entity; }
        /**
         * Unlike Tabs, it adds no visible entity.
         */
        @Override public void collectVisibles(Set<Entity> visibles) { }
        @Override public boolean containResult(Result result) { return false; }
        @Override public Result getContainResult() { return null; }
        @Override public boolean containLocalResult(LocalResults localResult) { return false; }
        @Override public LocalResults getLocalResult() { return null; }
        /**
         * Never changed, so save does nothing and always succeeds.
         */
        @Override public boolean isChanged() { return false; }
        @Override public void close() { }
        @Override public boolean save() { return true; }
        @Override public void updateInformation() { }
        @Override public void resetContentChanged() { }
        @Override public void releaseObject() { }
    }
}
