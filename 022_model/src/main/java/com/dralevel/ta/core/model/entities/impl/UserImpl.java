/*
 * Models a user whose per-project permission groups live in one text setting, mirrored in an
 * in-memory map from project id to group list. assignSetting with isChange false re-parses that
 * setting into the map. The assign and unassign methods edit the map, then serialize it back into
 * the setting as lines of "id\tgroup,group" and pass isChange true, so the map is not re-parsed.
 * Admin checks read the same setting by substring instead of using the map. Group and project
 * lists come from relations.
 */
package com.dralevel.ta.core.model.entities.impl;

import static com.dralevel.ta.common.model.permissions.PermissionGroups.getGroupByName;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.FavoriteTree;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.SettingType;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.common.model.permissions.PermissionGroups;
import com.dralevel.ta.common.model.permissions.PermissionGroups.Group;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.Encryption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserImpl extends EntityImpl implements User {

	/**
	 * Keyed by project id. It is filled only by initPermissionMap, so it stays empty until the
	 * permission setting is assigned with isChange false.
	 */
	Map<String, List<Group>> mapPermissions = new HashMap<String, List<Group>>();

	public UserImpl(EntityServices es,
			String id,
			String name) {
		super(es, id, es.getTypes().tUser, es.getTypes().pServer, name);
	}

	public List<Entity> getUserGroups() {
		List<Entity> usrGroup = new ArrayList<Entity>();
		Types types = server.getEntityService().getTypes();
		usrGroup.addAll(this.getMasterEntities(types.rGroupMember));
		return usrGroup;
	}

	public List<Entity> getUserProject() {
		List<Entity> usrProject = new ArrayList<Entity>();
		Types types = server.getEntityService().getTypes();
		usrProject.addAll(this.getMasterEntities(types.rAssignedTo));
		return usrProject;
	}

	@Override
	public boolean isAdmin() {
		String sPermission = getSetting(getTypes().sPermission);
		// This is a substring test, so any setting text containing that word makes the user an
		// admin, including a project line that lists a group of that name.
		return sPermission.contains("administrators");
	}

	/**
	 * Returns true when the project has no entry or an empty list, and false at the first group
	 * that is not a guest group.
	 */
	public boolean isGuestOnly(Project project) {
		List<Group> groups = mapPermissions.get(project.getId());
		if (groups != null){
			for(Group group : groups){
				if(group.isGuestGroup() == false){
					return false;
				}
			}
		}
		return true;
	}
	
	public boolean belongsToGroup(String group) {
		String sPermission = getSetting(getTypes().sPermission);
		// Uses the same substring test as isAdmin, so a name that is part of a longer group name
		// also matches.
		return sPermission.contains(group);
	}

	/**
	 * @param entSettingType: setting need to be added
	 * @param value: value of setting
	 **/
	@Override
	public void assignSetting(SettingType entSettingType, String value,
			boolean isChange) {

		super.assignSetting(entSettingType, value, isChange);
		// Only an isChange false call rebuilds the map from the stored text; the writers below
		// pass true so the map they just edited is kept.
		if (isChange == false) {
			if (getTypes().sPermission.equals(entSettingType)) {
				mapPermissions.clear();
				mapPermissions = null;
				initPermissionMap();
			}
		}
	}

	/**
	 * Get Permission setting, then parse it to map.
	 * String permissions: ID\tGROUP,GROUP\nID\tGROUP,GROUP\n
	 */
	private void initPermissionMap() {
		if (mapPermissions == null) {
			mapPermissions = new HashMap<String, List<Group>>();
		}
		String permissionData = getSetting(getTypes().sPermission);
		// A trailing newline leaves no empty last element, so "p1\tA\n" gives one item.
		String[] permissionItems = permissionData.split("\n");
		if (permissionItems.length > 0) {
			for (String permissionItem : permissionItems) {
				// The -1 limit keeps an empty group field, so "p2\t" becomes ["p2", ""] and p2
				// maps to an empty list.
				String[] items = permissionItem.split("\t", -1);
				// Returns at the first line without a tab, keeping only the entries parsed before
				// it.
				if(items == null || items.length < 2) return;
				List<Group> groups = new ArrayList<PermissionGroups.Group>();
				if (items[1] != null && !"".equals(items[1])) {
					String[] groupNames = items[1].split(",");
					for (String groupName : groupNames) {
						groups.add(getGroupByName(groupName));
					}
				}
				mapPermissions.put(items[0], groups);
			}
		}
	}

	public boolean isAssignedTo(Project project) {
		if (project == null)
			return false;
		if (isAdmin() == true) {
			return true;
		}
		// Admins count as assigned to every non-null project; other users need a map entry, even
		// an empty one.
		return (mapPermissions.get(project.getId()) != null);
	}

	public void assignToProject(Project project) {
		assignToProject(project, Group.GUESTS.getName());
	}

	public void assignAsAdmin() {
		assignSetting(getTypes().sPermission,
				"administrators", true);
	}

	public void unAssignAsAdmin() {
		assignSetting(getTypes().sPermission, "", true);
	}

	public void assignToProject(Project project, String group) {
		assignToProject(project, group, false);
	}

	public void assignToProject(Project project, String groupName,
			boolean isRemoveGroup) {
		if (project == null)
			return;
		List<Group> existGroups = mapPermissions.get(project.getId());
		if (isRemoveGroup == false) {
			if (existGroups == null) {
				existGroups = new ArrayList<Group>();
				mapPermissions.put(project.getId(), existGroups);
			}
			// No duplicate check is made, so adding the same group twice stores it twice.
			existGroups.add(getGroupByName(groupName));
		} else if (existGroups != null) {
			List<Group> newGroups = new ArrayList<Group>();
			for (Group existGroup : existGroups) {
				// Matching ignores case and drops every match. The project keeps its entry even
				// when the list empties, so isAssignedTo stays true.
				if (groupName.equalsIgnoreCase(existGroup.getName()) == false) {
					newGroups.add(existGroup);
				}
			}
			mapPermissions.put(project.getId(), newGroups);
		}
		// Rebuilds the whole setting from the map: {p1:[A,B]} gives "p1\tA,B\n". Line order
		// follows HashMap iteration.
		String permissionSettingValue = "";
		Set<String> assignedProjectIDs = mapPermissions.keySet();
		for (String assignedProjectID : assignedProjectIDs) {
			List<Group> lstGroup = mapPermissions.get(assignedProjectID);
			String strGroup = "";
			for (int iGroup = 0; iGroup < lstGroup.size(); iGroup++) {
				strGroup = strGroup + lstGroup.get(iGroup).getName() + ",";
			}
			if(strGroup.length() > 0)
				strGroup = strGroup.substring(0, strGroup.length() - 1);
			permissionSettingValue = permissionSettingValue + assignedProjectID
					+ "\t" + strGroup + "\n";
		}
		// For admins the stored setting is left alone, so the change lives only in the map, but
		// the assigned-to relation is still added.
		if (isAdmin() == false)
			assignSetting(getTypes().sPermission, permissionSettingValue, true);
		assignRelationAsRelated(getTypes().rAssignedTo, project, 0);
	}

	public void unassignFromProject(Project project) {
		if (project == null)
			return;
		// Admins return here, so their map, setting and relation stay unchanged.
		if (isAdmin() == true)
			return;
		mapPermissions.remove(project.getId());
		String permissionSettingValue = "";
		Set<String> assignedProjectIDs = mapPermissions.keySet();
		for (String assignedProjectID : assignedProjectIDs) {
			List<Group> lstGroup = mapPermissions.get(assignedProjectID);
			String strGroup = "";
			for (int iGroup = 0; iGroup < lstGroup.size(); iGroup++) {
				strGroup = strGroup + lstGroup.get(iGroup).getName() + ",";
			}
			if(strGroup.length() > 0)
				strGroup = strGroup.substring(0, strGroup.length() - 1);
			permissionSettingValue = permissionSettingValue + assignedProjectID
					+ "\t" + strGroup + "\n";
		}
		assignSetting(getTypes().sPermission, permissionSettingValue, true);
		// The assigned-to relation is removed after the setting is rewritten, and only if one
		// exists.
		Relation assignedToRelation = findRelationAsRelated(
				getTypes().rAssignedTo, project.getId());
		if (assignedToRelation != null) {
			removeRelation(assignedToRelation);
		}
	}

	/**
	 * Returns null for a null project or a project with no entry. Admins get a new list holding
	 * only ADMINISTRATORS.
	 */
	public List<Group> getPermissionByProject(Project project) {
		List<Group> listGroup = new ArrayList<PermissionGroups.Group>();
		if (project == null)
			return null;
		if (isAdmin() == true) {
			listGroup.add(Group.ADMINISTRATORS);
			return listGroup;
		}
		return mapPermissions.get(project.getId());
	}

	public void clearMapPermission(){
		mapPermissions.clear();
	}
	
	public FavoriteTree getFavoriteTree() {
		// Takes the first favorite tree reached through the type-parent relation, or null if there
		// is none.
		List<Entity> relatedEntities = getRelatedEntities(getTypes().rTypeParent,getTypes().tFavoriteTree);
		if (relatedEntities == null || relatedEntities.isEmpty())
			return null;
		return (FavoriteTree) relatedEntities.get(0);
	}

	public String getDecryptPassword(){
		// The stored password setting is passed through Encryption.DecryptStr.
		return Encryption.DecryptStr(getSetting(getTypes().sPassword));
	}
}
