package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.model.subscriptions.Subscription;
import com.dralevel.ta.common.services.EntityServices;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * A project: its entity trees, local folders, assigned users, supplier subscriptions and action
 * lookup tables.
 */
public interface Project extends Entity {

  /**
   * Tasks to be run on creation
   */
  void createLocalData(EntityServices services);

  /**
   * System Requirement Tree
   */
  Entity getSystemRequirementTree();

  /**
   * Create Project Folders
   */
  boolean createProjectFolders();

  /**
   * Test Tree
   */
  Entity getTestTree();

  /**
   * Test Suite Tree
   */
  Entity getTestSuiteTree();

  /**
   * Action Tree
   */
  Entity getActionTree();

  /**
   * Interface Tree
   */
  Entity getInterfaceTree();

  /**
   * Get interface List
   */
  List<Entity> getInterfaces();

  /**
   * Result Tree
   */
  ResultTree getResultTree();

  /**
   * Data Set Tree
   */
  Entity getDataSetTree();

  /**
   * File Tree
   */
  Entity getFileTree();

  /**
   * Pictures Check Tree
   */
  Entity getPictureChecksTree();

  /**
   * Project Folder
   */
  File getProjectFolder();

  /**
   * Data Folder
   */
  File getDataFolder();

  /**
   * Result Folder
   */
  File getResultsFolder();

  /**
   * Screenshot Folder
   */
  File getScreenshotFolder();

  /**
   * Template Folder
   */
  File getTemplatesFolder();

  /**
   * Get Assigned User
   */
  List<Entity> getAssignedUser();

  /**
   * Remove User
   */
  void removeUser(User user);

  /**
   * Remove Users
   */
  void removeUsers(List<Entity> list);

  /**
   * Assign User
   */
  void assignUser(User user);

  /**
   * Create Suppliers List
   *
   * @return a list of projects
   */
  List<Project> createSuppliersList(List<String> currentSubscriptions);

  /**
   * get subscriber projects
   */
  List<Project> getSubscriber(List<String> list);

  /**
   * Delete ProjectFolder
   */
  void deleteProjectFolder();

  /**
   * Get InterfaceEntity By Name.
   *
   * @param interfacePath the interface path
   */
  List<Entity> getInterfaceEntityByName(String interfacePath);

  /**
   * Get InterfaceBy Name
   */
  Entity getInterfaceByName(String interfaceName);

  /**
   * Get AllInterfaceEntity
   */
  List<Entity> getAllInterfaceEntity();

  /**
   * add Sub Scription of Suppliers' projects
   *
   * @param list             the list Projects
   * @param isSubscriptionId the list of subscriptions
   */
  void addSubScription(List<Project> list, List<Subscription> isSubscriptionId);

  /**
   * Find Action
   *
   * @param address the line content
   */
  AbtAction findAction(String address);

  /**
   * Find HLA By Id
   *
   * @param id the Actions ID
   */
  AbtAction findHLAById(String id);

  /**
   * Find Action In Built-inActions
   *
   * @param address the line content
   */
  AbtAction findActionInBuiltInActions(String address);

  /**
   * Find Action In Project
   *
   * @param address the line content
   */
  AbtAction findActionInProjectOnly(String address);

  /**
   * Find Action In Suppliers
   *
   * @param address the line content
   */
  AbtAction findActionInSuppliers(String address);

  /**
   * Get SubscriptionProjects
   */
  List<Project> getSubscriptionProjects();

  /**
   * Get SubscriptionProjects with project list
   *
   * @param projectList the List of Project
   */
  List<Project> getSubscriptionProjects(List<Project> projectList);

  /**
   * checkProject exist on list or not
   *
   * @param list the list of projcet
   * @param p    the project
   */
  boolean containsProject(List<Project> list, Project p);

  /**
   * equalsProject
   */
  boolean equalsProject(Project p);

  /**
   * Get AllInterfaces
   */
  List<Entity> getAllInterfaces();

  /**
   * Get Supplier Interfaces
   */
  List<Entity> getSupplierInterfaces();

  /**
   * get default interface, return first found if there is no default interface
   */
  Entity getDefaultInterface();

  //non cached
  List<Entity> getAllDataSets();

  //cached
  List<Entity> getAllDataSetsByPath(String path);

  /**
   * Unlike getAllTestModulesByPath, this takes no path and returns all test modules.
   */
  List<Entity> getAllTestModules();

  List<Entity> getAllTestModulesByPath(String entityType);

  /**
   * Filters interface entities by the name of their interface.
   */
  List<Entity> getAllInterfaceEntitesByInterfaceName(String interfaceName);

  boolean isInterfaceExist(String fullPathInterface);


  //non cached
  List<Entity> getActions();

  //cached
  List<Entity> getActionsByStringPath(String modulePath);

  /**
   * Callers choose here whether pseudo actions are included; the no-argument overload takes no
   * such choice.
   */
  List<Entity> getProjectActions(boolean includePseudoAction);

  List<Entity> getProjectActions();

  List<Entity> getPictureChecks();

  /**
   * add definition to the action table
   */
  void addDefinition(Entity action);

  /**
   * Counterpart of addDefinition for the action table.
   */
  void removeDefinition(Entity action);

  /**
   * get all entities of a particular type according to caption <code>displayEntitytype</code>
   *
   * @param displayEntitytype the displayEntitytype
   */
  List<Entity> getEntitiesOfType(Type displayEntitytype);

  List<Entity> getActionByString(String underscore);

  /**
   * Action maps keyed by String: built-in actions, all actions, and project actions.
   */
  Map<String, Entity> getMapBuiltinActions();

  Map<String, Entity> getMapActions();

  Map<String, Entity> getMapProjectActions();

  /**
   * Needs both the data-set path and the data name.
   */
  DataSet findDataSet(String dataSetPath, String dataName);

  void setDefaultInterface(String nameInterfaceDefault);

  void updateSubscription();

  TestSuite getTestSuiteByName(String testSuitePath);

  PictureCheck getPictureByPath(String picturePath);

  AbtAction findActionByName(String actionname);

  /**
   * Looks in the cache only.
   */
  Entity findEntityByIdInCacheOnly(String id);

  Entity findInterfaceByName(String fullInterfacePath);

  /**
   * Has the same signature as getEntityByPath below.
   */
  Entity findEntityByPath(String path, EntityType folderType, EntityType entityType);

  /**
   * The same kind of map as getMapProjectActions, with variations left out.
   */
  Map<String, Entity> getProjectActionsExcludeVariations();

  /**
   * Returns the variations that belong to the given variating entity.
   */
  List<EntityVariating> getVariationsList(EntityVariating eLinkedEntity);

  String getExternalProject();

  Entity getTestModuleByPath(String tPath);

  /**
   * Find entity by path as folderType/path/entityType
   */
  Entity getEntityByPath(String path, EntityType folderType, EntityType entityType);

  /**
   * Key that identifies this project.
   */
  String getKey();
}
