/*
 * Defines the fixed permission groups, each with an id, a name and a numeric level, where a lower
 * level means more rights. Helpers answer access questions for the user signed in to an entity's
 * server. A user's effective group on a project is the lowest-level group assigned to them there,
 * and the server-wide group repeats that choice across all projects. Other helpers check project
 * or entity assignment through relations and decide whether assigning to a version is allowed.
 */
package com.dralevel.ta.common.model.permissions;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.User;

import java.util.ArrayList;
import java.util.List;

public class PermissionGroups {
    
    public enum Group {
        
        /**
         * Levels run from 0 for administrators to 4 for guests. Both lead groups share level 2,
         * and engineers and testers share level 3, so level alone does not tell them apart.
         */
        ADMINISTRATORS("65553", "administrators", 0),
        TEST_MANAGERS("65554", "test managers", 1),
        AUTOMATION_LEADS("65557", "automation leads", 2),
        TEST_LEADS("65556", "test leads", 2),
        AUTOMATION_ENGINEERS("65558", "automation engineers", 3),
        TESTERS("65555", "testers", 3),
        GUESTS("65559", "guests", 4);
        
        private String id;
        private String name;
        private int permissionLevel;
        /**
         * Each enum constant is a single instance, so permissions added to a group stay with it
         * for every caller in the process; the getter hands out this same list.
         */
        private List<String> permissions = new ArrayList<String>();
       
        private Group(String id, String value, int level) {
            this.id = id;
            this.name = value;
            this.permissionLevel = level;
        }
        
        public String getId() {
            return this.id;
        }
        
        public String getName() {
            return this.name;
        }
        
        public int getPermissionLevel() {
            return this.permissionLevel;
        }
        
        public boolean isGuestGroup() {
            return this.permissionLevel == 4;
        }
        
        public boolean isAdminGroup() {
            return this.permissionLevel == 0 ;
        }
        
        public List<String> getAllPermissions() {
            return this.permissions;
        }
        
        public void add(String permission) {
            this.permissions.add(permission);
        }

        public void addAll(List<String> permissions) {
            this.permissions.addAll(permissions);
        }
        
        
        public boolean contains(String permission) {
            return this.permissions.contains(permission);
        }
    }
    
    public static Group getGroupByName(String groupName) {
        // Names match ignoring case; null or any unknown name falls through to GUESTS rather than
        // null.
        if(Group.ADMINISTRATORS.getName().equalsIgnoreCase(groupName)) {
            return Group.ADMINISTRATORS;
        } else if(Group.TEST_MANAGERS.getName().equalsIgnoreCase(groupName)) {
            return Group.TEST_MANAGERS;
        } else if(Group.AUTOMATION_LEADS.getName().equalsIgnoreCase(groupName)) {
            return Group.AUTOMATION_LEADS;
        } else if(Group.TEST_LEADS.getName().equalsIgnoreCase(groupName)) {
            return Group.TEST_LEADS;
        } else if(Group.AUTOMATION_ENGINEERS.getName().equalsIgnoreCase(groupName)) {
            return Group.AUTOMATION_ENGINEERS;
        } else if(Group.TESTERS.getName().equalsIgnoreCase(groupName)) {
            return Group.TESTERS;
        } else {
            return Group.GUESTS;
        }
    }
    
    public static List<Group> getPermissionGroups() {
        // A fresh list each call, in non-decreasing level order.
        List<Group> groups = new ArrayList<Group>();
        groups.add(Group.ADMINISTRATORS);
        groups.add(Group.TEST_MANAGERS);
        groups.add(Group.AUTOMATION_LEADS);
        groups.add(Group.TEST_LEADS);
        groups.add(Group.AUTOMATION_ENGINEERS);
        groups.add(Group.TESTERS);
        groups.add(Group.GUESTS);
        return groups;
    }
    
    public static Group getPermissionGroupOnProject(User user, Project project ) {
        if (user==null )
            return null;
        List<Group> listAssignedGroup = user.getPermissionByProject(project); 
        if (listAssignedGroup != null && listAssignedGroup.size() > 0) {
            Group assignedGroup = null;
            for (int iGroup = 0; iGroup < listAssignedGroup.size(); iGroup++ ) {
                Group curGroup = listAssignedGroup.get(iGroup);
                // Because the comparison is strict, the first of two equal-level groups is kept.
                // For [TESTERS, TEST_LEADS, AUTOMATION_LEADS], TEST_LEADS is chosen: level 2 beats
                // 3, and the later level 2 does not replace it.
                if (assignedGroup == null || assignedGroup.getPermissionLevel() > curGroup.getPermissionLevel()) {
                    assignedGroup = curGroup;
                }
            }
            return assignedGroup;
        }
        // No group assigned on the project gives null, just as a null user does.
        return null;
    }
    
    
    public static boolean canAssignedToVersion(Entity selectedEntity) {
        
        if (selectedEntity==null)
            return false;
        if (!PermissionGroups.isUserAssignedToProject(selectedEntity)) {
            return false;
        }
        
        User user = selectedEntity.getServer().getUser();
        Project project = selectedEntity.getProject();
        Group gr = PermissionGroups.getPermissionGroupOnProject(user, project);
        
        // Only administrators, test managers, either lead group and guests pass; engineers,
        // testers and users with no group are refused.
        if(gr == null || gr.equals(PermissionGroups.Group.AUTOMATION_ENGINEERS) 
                || gr.equals(PermissionGroups.Group.TESTERS)) { 
            return false;
        }
        return true; 
    }
    
    public static boolean isUserAssignedToProject(Entity selectedEntity) {
        
        if (selectedEntity==null)
            return false;
        
        User user = selectedEntity.getServer().getUser();
        Project project = selectedEntity.getProject();
        if(user == null)
            return false;
        return user.isAssignedTo(project);
    }
    
    public static boolean isAssignedToEntity(Entity entity, User user) {
        List<Relation> assingedRelations = entity.getMasterRelations(entity.getTypes().rAssigned);
        // Only master-side relations of the assigned type count; ids compare ignoring case, and
        // relations with no related entity are skipped.
        if (assingedRelations.size() > 0 ) {
            for (Relation relation : assingedRelations) {
                if (relation.getRelated() != null && user.getId().equalsIgnoreCase(relation.getRelated().getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    
    public static Group getHighestPermissionGroupOnServer(Entity entity) {
        Group assignedGroup = null;     
        User user = entity.getServer().getUser();
        
        // Projects where the user has no group are skipped; null comes back when no project gives
        // one.
        for (Entity project : entity.getServer().getAllProjects()) {
            Group curGroup = PermissionGroups.getPermissionGroupOnProject(user, (Project)project);
            if (curGroup == null) continue;
            if (assignedGroup == null || assignedGroup.getPermissionLevel() > curGroup.getPermissionLevel()) {
                assignedGroup = curGroup;
            }
        }
        
       return assignedGroup;
    }
    
    
    public static boolean isAssignedToCurrentUser(Project project) {
        boolean isAssignedToCurrentUser = false;
        // Local-only projects count as assigned without any relation lookup.
        if (project.isLocalOnly()) {
            isAssignedToCurrentUser = true;
        } else {
            // Otherwise an assigned-to relation from the project to the current user's id must
            // exist.
            Relation r = project.findRelationAsMaster(project.getTypes().rAssignedTo, project.getServer().getUser().getId());
            if (r != null) {
                isAssignedToCurrentUser = true;
            }
        }
        return isAssignedToCurrentUser;
    }
    
    public static List<String> getGroupNamesOfCurrentUser(Project project) {
        // A null project gives an empty list; otherwise the list holds the names of the current
        // user's group entities in their stored order.
        List<String> groupNames = new ArrayList<>();
        if (project != null) {
            List<Entity> userGroups = project.getServer().getUser().getUserGroups();
            for (Entity group : userGroups) {
                groupNames.add(group.getName());
            }
        }
        return groupNames;
    }
    
}
