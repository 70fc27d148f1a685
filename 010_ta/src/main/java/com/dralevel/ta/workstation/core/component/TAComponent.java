/*
 * Contract for the views that sit in the main pane's tabs. WSUIController walks the tab payloads
 * through containEntity and getContainedEntity to find, close and remove the views that belong to
 * an entity or a server.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.result.model.LocalResults;

import java.awt.Dimension;
import java.util.Set;

import javax.swing.Icon;

/**
 * A view of the workstation (explorer, tab of the main pane, list): what it shows, its tab title
 * and icon, whether it holds unsaved changes, and how it is saved, refreshed and closed.
 */
public interface TAComponent {

    String getTabTitle();

    Icon getTabIcon();

    String getTabToolTipText();

    TAComponent cloneMe();

    Pane getTAParent();

    Dimension getDimension();

    /** The object the view's selection points at (the focus object). */
    Object getFocusObject();

    void entityChanged(Entity entity);

    /**
     * WSUIController.getInformationForm returns the first tab whose view answers true here, and
     * closeRelatedEntity closes every such tab.
     */
    boolean containEntity(Entity entity);

    /**
     * The controller compares this entity's server by reference when it closes a server's tabs; a
     * null result leaves the tab open.
     */
    Entity getContainedEntity();

    /** Adds the entities the view shows to the set. */
    void collectVisibles(Set<Entity> visibles);

    boolean containResult(Result result);

    Result getContainResult();

    boolean containLocalResult(LocalResults localResult);

    LocalResults getLocalResult();

    boolean isChanged();

    /**
     * The controller calls this before it removes the view's tab, so the view still sits in the
     * pane while it closes.
     */
    void close();

    boolean save();

    void updateInformation();

    void resetContentChanged();

    void releaseObject();
}
