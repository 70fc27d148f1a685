/*
 * A lazily created singleton that, before a tab or entity is closed, asks the user to confirm
 * stopping a running IClosingTabService session tied to its selected entity. The service is looked
 * up once, in the constructor. If it is absent, every check returns true and closing goes ahead.
 * Each prompt goes through verify: a yes answer calls doClose and returns true, and a no returns
 * false, which callers use to cancel the close.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.workstation.core.AppContext;

import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.collections4.CollectionUtils;

public class ClosingTabServiceManagement {

	/**
	 * Stays null when the lookup finds no service; every null check below then lets the close go
	 * ahead.
	 */
	private IClosingTabService closingTabService = null;

	private ClosingTabServiceManagement() {
		closingTabService = ServiceReference.instance().get(IClosingTabService.class);
	}

	/**
	 * The holder class is initialised on the first getInstance call, and JVM class initialisation
	 * builds INSTANCE once even when threads race.
	 */
	private static class ClosingTabServiceManagementHolder {
		private final static ClosingTabServiceManagement INSTANCE = new ClosingTabServiceManagement();
	}

	public static ClosingTabServiceManagement getInstance() {
		return ClosingTabServiceManagementHolder.INSTANCE;
	}

	/**
	 * Prompts whenever the service is running with a selection, whatever tabs are being closed;
	 * otherwise it returns true without asking.
	 */
	public boolean verifyClosingAllTabs() throws Exception {
		if (closingTabService == null) {
			return true;
		}
		Entity selectedEntity = closingTabService.getSelectedEntity();
		if (closingTabService.isRunning() && selectedEntity != null) {			
			return verify(selectedEntity);
		}
		return true;
	}

	/**
	 * Compares only entity types, not ids: closing any test module while a test module is
	 * selected, or any action while an action is selected, triggers the prompt.
	 */
	public boolean verifyClosingAllTabs(Entity ent) throws Exception {
		if (closingTabService != null && ent != null) {
			Entity selectedEntity = closingTabService.getSelectedEntity();
			if (closingTabService.isRunning() && selectedEntity != null) {
				EntityType type = ent.getType();
				if ((type.equals(ent.getTypes().tTestModule) 
                        && selectedEntity.getType().equals(ent.getTypes().tTestModule))
						|| (type.equals(ent.getTypes().tAction)
                        && selectedEntity.getType().equals(ent.getTypes().tAction))) {
					return verify(selectedEntity);
				} else {
					return true;
				}
			}
		}
		return true;
	}

	/**
	 * Prompts only when entity id, server id and project id all match, so a same-id entity on
	 * another server or project closes silently.
	 */
	private boolean verifyClosingTab(Entity ent, Entity selectedEntity) throws Exception {
		if (selectedEntity.getId().equals(ent.getId()) && ent.getServer().getId().equals(selectedEntity.getServer().getId())
				&& ent.getProject().getId().equals(selectedEntity.getProject().getId())) {			
			return verify(selectedEntity);
		}
		return true;
	}

	/**
	 * The selected entity's name is formatted into the resource message, and the dialog is owned
	 * by the main form.
	 */
	private boolean verify(Entity selectedEntity) throws Exception {
		String msg = String.format(WorkstationResource.getInstance().getString("STOP_WEB_RECORDER_CONFIRM_DIALOG_MSG"),
				selectedEntity.getName());
		if (Diagnostics.confirmUser(AppContext.getContext().getUIController().getMainForm(), msg, JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
			if (closingTabService != null) {
				closingTabService.doClose();
			}
			return true;
		}
		return false;
	}

	/**
	 * Decision tree: with nothing selected, or the service idle, or a different server, it returns
	 * true. A server entity prompts. Within the same project, a module or action is compared by
	 * id, server and project. A test or action tree or folder is searched through its descendants
	 * of the matching kind. A project prompts, and any other type returns true. Servers are
	 * matched here by getServerId, while verifyClosingTab compares getId.
	 */
	public boolean verifyClosingByEntity(Entity ent) throws Exception {
		if (closingTabService != null && ent != null) {
			Entity selectedEntity = closingTabService.getSelectedEntity();
            if (selectedEntity == null) {
                return true;
            }
			String selectedProjId = selectedEntity.getProject().getId();
			String selectedServerId = selectedEntity.getServer().getServerId();
			if (closingTabService.isRunning() && ent.getServer().getServerId().equals(selectedServerId)) {
				EntityType type = ent.getType();
				if (type.equals(ent.getTypes().tServer)) {
					return verify(selectedEntity);
				} else if (ent.getProject().getId().equals(selectedProjId)) {
					if ((type.equals(ent.getTypes().tTestModule) 
                            && selectedEntity.getType().equals(ent.getTypes().tTestModule))
							|| (type.equals(ent.getTypes().tAction) 
                            && selectedEntity.getType().equals(ent.getTypes().tAction))) {
						return verifyClosingTab(ent, selectedEntity);
					} else if (type.equals(ent.getTypes().tTestTree) || type.equals(ent.getTypes().tTestFolder)) {
						List<Entity> entities = ent.getAllDescendantsOfType(ent.getTypes().tTestModule);
						return verifyClosingTabByEntities(entities);
					} else if (type.equals(ent.getTypes().tActionTree) || type.equals(ent.getTypes().tActionFolder)) {
						List<Entity> entities = ent.getAllDescendantsOfType(ent.getTypes().tAction);
						return verifyClosingTabByEntities(entities);
					} else if (type.equals(ent.getTypes().tProject)) {
						return verify(selectedEntity);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns false only when the service is running, something is selected and its id differs
	 * from ent's. A missing service, a null ent, an idle service or an empty selection all give
	 * true.
	 */
	public boolean isSelectedEntity(Entity ent) throws Exception {
		if (closingTabService != null && ent != null) {
			Entity selectedEntity = closingTabService.getSelectedEntity();
			if (closingTabService.isRunning() && selectedEntity != null) {
				return selectedEntity.getId().equals(ent.getId());
			}
		}
		return true;
	}

	/**
	 * Takes any list entity whose id equals the selected one and passes it to verifyClosingTab,
	 * which also matches server and project. isRunning is not checked here. A null or empty list
	 * gives true.
	 */
	public boolean verifyClosingTabByEntities(List<Entity> entities) throws Exception {
		if (closingTabService != null && !CollectionUtils.isEmpty(entities)) {
			Entity selectedEntity = closingTabService.getSelectedEntity();
			if (selectedEntity != null) {
				Entity ent = entities.stream().filter(id -> id.getId().equals(selectedEntity.getId())).findAny().orElse(null);
				if (ent != null) {
					return verifyClosingTab(ent, selectedEntity);
				}
			}
		}
		return true;
	}

}
