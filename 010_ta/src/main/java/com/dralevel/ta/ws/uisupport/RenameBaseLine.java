/*
 * Handles an in-place rename of an entity in a JTree. The constructor attaches this object to the
 * tree's cell editor. When editing stops, the trimmed editor value is validated, checked for
 * duplicates among siblings of the same type and passed to the entity's rename. Errors are shown
 * to the user and the server's view is refreshed. Editing on the tree is switched off when the
 * edit ends, whether it is accepted, rejected or canceled.
 */
package com.dralevel.ta.ws.uisupport;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entitytype.resources.EntityTypeResourceLoader;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.naming.NamingUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.messenger.metadata.TAMessengerConst;
import com.dralevel.ta.workstation.core.AppContext;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

public class RenameBaseLine implements CellEditorListener
{
    private Entity entity;
    private TreeCellEditor editor;
    private Server server;
    /**
     * Once editingStopped has run, this count is above zero and later stop events are ignored, so
     * one instance handles a single rename.
     */
    private int countEditStopped = 0;
    private int countEditCanceled = 0;
    private JTree tree = null;

    public RenameBaseLine(Entity entity, JTree tree) {
        this.entity = entity;
        this.server = entity.getServer();

        this.tree = tree;
        this.editor = tree.getCellEditor();
        addCellEditorListener();
    }

    @Override
    public void editingStopped(ChangeEvent e) {
        if (countEditStopped >0 || countEditCanceled >0) {
            return;
        }
        countEditStopped++;
        TreeCellEditor tce = (TreeCellEditor) e.getSource();
        String name = tce.getCellEditorValue().toString().trim();
        handle_Edit(name);
        // Reselects the entity after the rename; the cast requires the tree's model to be a
        // DefaultTreeModel.
        tree.setSelectionPath(new TreePath(((DefaultTreeModel) tree.getModel()).getPathToRoot(entity)));
    }

    @Override
    public void editingCanceled(ChangeEvent e) {
        tree.setEditable(false);
    }

    private boolean validateName(String name)
    {
        boolean bReturnValue = true;
        String reply = "ok";
        // Names over 135 characters after trimming fail without the naming rules being checked;
        // otherwise NamingUtils returns "ok" or the message to show.
        if (name.trim().length() > 135) {
            reply = Resource.getString("MSG_INVALID_NAME_TOO_LONG");
        } else {
            reply = NamingUtils.isValidNameBaseline(name);
        }
        if (!reply.equals("ok")) {
            Diagnostics.errUser(reply);
            bReturnValue = false;
        } else {
            name = name.trim();
            Entity entParent = entity.getParent();
            Entity duplicatedEntity = server.getEs().isDuplicate( name.toLowerCase(), entity.getType(), entParent);
            // A match that is the entity itself does not count, so the entity's own name does not
            // block the rename.
            if (duplicatedEntity != null && !duplicatedEntity.equals(entity)) {

                JOptionPane.showMessageDialog(tree, "\"" + name + "\" already exists. Please choose another name.",
                        "TestArchitect\u2122", JOptionPane.WARNING_MESSAGE);
                bReturnValue = false;
            }
        }
        return bReturnValue;
    }

    public void addCellEditorListener() {
        editor.addCellEditorListener(this);
    }

    /**
     * The listener stays on the editor until this is called.
     */
    public void removeCellEditorListener() {
        editor.removeCellEditorListener(this);
    }

    private void handle_Edit(String name) {
        // An unchanged name skips validation and renaming; instead the entity is reloaded from the
        // database and redrawn.
        if (entity != null && entity.getBaseName().equals(name)) {
            tree.setEditable(false);
            entity.getServer().getEs().getEntitiesFromDB(entity.getId());
            AppContext.getContext().getUIController().updateUI(entity);
            return;
        }
        if (validateName(name)) {
            name = name.trim();
            String reply = entity.rename(name, true);
            // A null or "ok" reply means success and shows nothing; a deleted-or-moved reply also
            // reloads the entity from the database.
            if (reply != null && reply.equals(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE)) {
                Diagnostics.errUser(String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE,
                        entity.getServer().getHostName(), entity.getServer().getPort()));
            } else if (reply != null && reply.equals("deleted entity")) {
                Diagnostics.errUser(
                        StringUtils.sentence(String.format(Resource.getString("MSG_ERROR_DELETED_OR_MOVED_BY_ANOTHER_USER"),
                                EntityTypeResourceLoader.getInstance().getString(entity.getTypeName()),
                                entity.getName())));
                entity.getServer().getEs().getEntitiesFromDB(entity.getId());
            } else if (reply != null && !reply.equals("ok")) {
                Diagnostics.errUser(reply);
            }
            if (entity != null) {
                AppContext.getContext().refresh(entity.getServer());
            }
        } else {
            // On invalid input no rename happens; focus returns to the tree, and editing is still
            // switched off below.
            tree.requestFocus();
        }
        tree.setEditable(false);
    }
}
