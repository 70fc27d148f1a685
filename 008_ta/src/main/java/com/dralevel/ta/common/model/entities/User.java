/*
 * Contract for a user entity: membership in user groups and projects, and an admin role that can
 * be granted or removed. It covers project assignment with an optional string argument and guest
 * flag, permission groups per project with a clearable permission map, a favorite tree, and access
 * to the decrypted password.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.model.permissions.PermissionGroups;

import java.util.List;

public interface User extends Entity {

    List<Entity> getUserGroups();

    List<Entity> getUserProject();

    boolean isAdmin();

    boolean isGuestOnly(Project project);

    boolean belongsToGroup(String groupName);

    boolean isAssignedTo(Project project);

    void assignToProject(Project project);

    void assignToProject(Project project, String p);

    void assignToProject(Project project, String p, boolean guest);

    void unassignFromProject(Project project);

    void assignAsAdmin();

    void unAssignAsAdmin();

    void clearMapPermission();

    List<PermissionGroups.Group> getPermissionByProject(Project project);

    FavoriteTree getFavoriteTree();

    String getDecryptPassword();
}
