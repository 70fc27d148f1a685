/*
 * Abstract controller whose subclasses supply the main tab pane, explorer, status bar, forms and
 * refresh logic. The concrete methods find tabs through the TAComponent payload each tab holds. It
 * also keeps the focused component and a FavoriteService that is fetched once and then cached.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.PictureCheck;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.toolkit.swing.TAStatusBar;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.service.FavoriteService;

import java.util.ArrayList;
import java.util.List;

public abstract class UIController {
	protected TAComponent focusComponent;

	public abstract MainPane getMainPane();

	public abstract Explorer getExplorer();

	public abstract TAStatusBar getStatusBar();

	public abstract void setStatusBar(TAStatusBar statusBar);

	public abstract void updateUI(Entity entity);

	public abstract AbstractMainForm getMainForm();

	public abstract void refreshUI();

	public abstract void refreshGUI();

	public abstract void refreshForLocalResult();

	public abstract void refreshForRepoResult(Project project);

	public abstract void refreshForSharedResult();

	public abstract void closeAllDialogs();

	public abstract void reportFocusGained(String name, TAComponent component);

	public void selectTabContainEntity(Entity entity) {
		if (entity != null) {
			MainPane main = getMainPane();
			// Selects the first tab whose payload contains the entity; a null entity or no match
			// leaves the current selection as it was.
			for (int i = 0; i < getMainPane().getTabCount(); i++) {
				TAComponent payload = main.getPayload(i);
				if ((payload != null) && (payload.containEntity(entity))) {
					main.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	public TAComponent getFocusComponent() {
		return this.focusComponent;
	}

	public void setFocusComponent(TAComponent focusComponent) {
		this.focusComponent = focusComponent;
	}

	public abstract void closeTabEntityDeleted(Server server);

	public abstract void closeRelatedEntity(Entity entity);

	public abstract TAComponent getInformationForm(Entity entity);

	public void updateInfo(Entity entity) {
		// No refresh happens when getInformationForm returns null for this entity.
		TAComponent form = getInformationForm(entity);
		if (form != null) {
			form.updateInformation();
		}
	}

	public List<Entity> getOpeningDescendants(Entity entity) {
		// Takes the main pane from the application context's controller rather than from this
		// instance's getMainPane.
		MainPane main = AppContext.getContext().getUIController().getMainPane();

		List<Entity> rList = new ArrayList<>();
		// Scans from the last tab, so results come back in reverse tab order. A tab counts when
		// its entity is the given one or, unless the given one is a PictureCheck, a descendant of
		// it.
		for (int i = main.getTabCount() - 1; i >= 0; i--) {
			TAComponent payload = main.getPayload(i);
			Entity ent;
			if ((payload != null) && (
					((ent = payload.getContainedEntity()) != null) && ((ent == entity) || ((entity.isAncestorOf(ent)) && (!(entity instanceof PictureCheck))))))
				rList.add(ent);
		}
		return rList;
	}

	public abstract void updateInfoTabContainEntity(Entity entity);

	public abstract void updateMainPane();


	public FavoriteService getFavoriteService() {
		// Fetched from ServiceReference on the first call and reused on every later call.
		if (this.favoriteService == null) {
			this.favoriteService = ServiceReference.instance().get(FavoriteService.class);
		}
		return this.favoriteService;
	}

	FavoriteService favoriteService = null;
}
