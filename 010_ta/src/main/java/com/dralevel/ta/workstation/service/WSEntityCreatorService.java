package com.dralevel.ta.workstation.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.service.Reference;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.core.component.EntityPane;
import com.dralevel.ta.workstation.core.component.TAComponent;

import java.awt.Window;

import javax.swing.TransferHandler;

/**
 * Gives the actions that create entities.
 */
public interface WSEntityCreatorService extends Reference {

    /** The action that creates a folder under the focus entity. */
    UIAction getNewFolderAction();

    /** Lets the user name a new entity (child of parent) in a dialog with the title, and stores it. */
    void updateNewEntity(Window owner, String title, Entity child, Entity parent, boolean save, boolean open,
            boolean select);

    /** A new tabbed pane for the entity's views. */
    EntityPane getTAEntityPane(Entity entity);

    /** A new HTML result pane with the title. */
    TAComponent getTAResultHTMLPane(Entity entity, String title);

    /** The transfer handler of the explorer tree (drops entities). */
    TransferHandler getTHandlerTree();
}
