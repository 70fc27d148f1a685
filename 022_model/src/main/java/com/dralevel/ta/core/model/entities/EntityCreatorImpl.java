/*
 * Builds the concrete model objects for entities, plus the server-level helper objects they rely
 * on. The central dispatch compares an EntityType with the fields of the Types catalogue from the
 * given EntityServices. It returns the matching implementation class, and falls back to a generic
 * EntityImpl when no branch matches. createTestModule gets a blank instance from
 * EntityServices.createEntityInstance, then validates the name and stores the entity. It then
 * assigns the initial settings and creator relation, prepares the module's files and checks it in.
 * The remaining methods each wrap a single constructor call for servers, field registries, entity
 * services, projects, entity types and relation types.
 */
package com.dralevel.ta.core.model.entities;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.FieldRegistry;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.RelationType;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityCreator;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.model.entities.bugtracker.impl.BugEntityImpl;
import com.dralevel.ta.core.model.entities.bugtracker.impl.BugTrackerUserSessionEntityImpl;
import com.dralevel.ta.core.model.entities.bugtracker.impl.MarkAsKnownBugEntityImpl;
import com.dralevel.ta.core.model.entities.configurations.impl.ConfigurationEntityImpl;
import com.dralevel.ta.core.model.entities.impl.AbtActionImpl;
import com.dralevel.ta.core.model.entities.impl.ActionFolderImpl;
import com.dralevel.ta.core.model.entities.impl.ActionTreeImpl;
import com.dralevel.ta.core.model.entities.impl.AdminTreeImpl;
import com.dralevel.ta.core.model.entities.impl.ArgumentImpl;
import com.dralevel.ta.core.model.entities.impl.BaselineImpl;
import com.dralevel.ta.core.model.entities.impl.BranchImpl;
import com.dralevel.ta.core.model.entities.impl.BugTreeImpl;
import com.dralevel.ta.core.model.entities.impl.DataSetFolderImpl;
import com.dralevel.ta.core.model.entities.impl.DataSetImpl;
import com.dralevel.ta.core.model.entities.impl.DataSetTreeImpl;
import com.dralevel.ta.core.model.entities.impl.EntityBookChildImpl;
import com.dralevel.ta.core.model.entities.impl.EntityImpl;
import com.dralevel.ta.core.model.entities.impl.EntityTypeImpl;
import com.dralevel.ta.core.model.entities.impl.FavoriteItemImpl;
import com.dralevel.ta.core.model.entities.impl.FavoriteTreeImpl;
import com.dralevel.ta.core.model.entities.impl.FieldRegistryImpl;
import com.dralevel.ta.core.model.entities.impl.InterfaceEntityImpl;
import com.dralevel.ta.core.model.entities.impl.InterfaceFolderImpl;
import com.dralevel.ta.core.model.entities.impl.InterfaceImpl;
import com.dralevel.ta.core.model.entities.impl.InterfaceTreeImpl;
import com.dralevel.ta.core.model.entities.impl.PictureCheckImpl;
import com.dralevel.ta.core.model.entities.impl.PictureChecksTreeImpl;
import com.dralevel.ta.core.model.entities.impl.PictureFolderImpl;
import com.dralevel.ta.core.model.entities.impl.ProjectImpl;
import com.dralevel.ta.core.model.entities.impl.RelationTypeImpl;
import com.dralevel.ta.core.model.entities.impl.ReportSettingImpl;
import com.dralevel.ta.core.model.entities.impl.ResultEntityImpl;
import com.dralevel.ta.core.model.entities.impl.ResultFolderImpl;
import com.dralevel.ta.core.model.entities.impl.ResultTreeImpl;
import com.dralevel.ta.core.model.entities.impl.ServerImpl;
import com.dralevel.ta.core.model.entities.impl.SettingTypeImpl;
import com.dralevel.ta.core.model.entities.impl.TestCaseImpl;
import com.dralevel.ta.core.model.entities.impl.TestCaseResultImpl;
import com.dralevel.ta.core.model.entities.impl.TestFolderImpl;
import com.dralevel.ta.core.model.entities.impl.TestManagementTreeImpl;
import com.dralevel.ta.core.model.entities.impl.TestModuleImpl;
import com.dralevel.ta.core.model.entities.impl.TestObjectiveImpl;
import com.dralevel.ta.core.model.entities.impl.TestStepImpl;
import com.dralevel.ta.core.model.entities.impl.TestStepResultImpl;
import com.dralevel.ta.core.model.entities.impl.TestSuiteFolderImpl;
import com.dralevel.ta.core.model.entities.impl.TestSuiteImpl;
import com.dralevel.ta.core.model.entities.impl.TestSuiteTreeImpl;
import com.dralevel.ta.core.model.entities.impl.TestToolImpl;
import com.dralevel.ta.core.model.entities.impl.TestTreeImpl;
import com.dralevel.ta.core.model.entities.impl.UserDefinedFieldTreeImpl;
import com.dralevel.ta.core.model.entities.impl.UserImpl;
import com.dralevel.ta.core.model.entities.impl.VersionImpl;
import com.dralevel.ta.core.model.services.EntityServicesImpl;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.service.NamingService;

public class EntityCreatorImpl implements EntityCreator {
    /**
     * <p>
     * Creates for each entity type a special subtype of Entity.
     * </p>
     *
     * @param es         Reference to the EntityServices variable.
     * @param id         the id the entity will have
     * @param entType    the type of the entity
     * @param entProject the project of the entity will be set
     * @param taName     the name of the entity
     */
    @Override
    public Entity createEntityInstance(final EntityServices es, final String id, EntityType entType, Project entProject, String taName) {
        // The Types catalogue is read from the passed services on every call, so this class keeps
        // no state of its own. Because each branch calls entType.equals, a null entType throws a
        // NullPointerException before any instance is built.
        Types types = es.getTypes();
        // Branches are tested top to bottom and the first match returns. Constructors that receive
        // entType let one class serve the exact type requested, for example the folder and tree
        // classes. The others get no type argument at all.
        if (entType.equals((types.tTestModule))) {
            return new TestModuleImpl(es, id, entProject, taName);
        } else if (entType.equals((types.tActionTree))) {
            return new ActionTreeImpl( es, id, entType, entProject, taName);
        } else if (entType.equals((types.tAction))) {
            return new AbtActionImpl(es, id, entProject, taName);
        } else if (entType.equals((types.tActionFolder))) {
            return new ActionFolderImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tArgument))) {
            return new ArgumentImpl(es, id, entProject, taName);
        } else if (entType.equals((types.tDataSetTree))) {
            return new DataSetTreeImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tDataSetFolder))) {
            return new DataSetFolderImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tDataSet))) {
            return new DataSetImpl(es, id, entProject, taName);
        } else if (entType.equals((types.tPictureChecksTree))) {
            return new PictureChecksTreeImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tPictureCheckFolder))) {
            return new PictureFolderImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tPictureCheck))) {
            return new PictureCheckImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tBaseline))) {
            return new BaselineImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tEntitytype))) {
            // EntityTypeImpl, like ProjectImpl, RelationTypeImpl, SettingTypeImpl, UserImpl and
            // TestToolImpl further down, is built without entType or entProject. Whatever project
            // the caller supplies is therefore ignored for these types.
            return new EntityTypeImpl(es, id, taName);
        } else if (entType.equals((types.tInterfaceTree))) {
            return new InterfaceTreeImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tInterface))) {
            return new InterfaceImpl(es, id, entProject, taName);
        } else if (entType.equals((types.tInterfaceEntityFolder))) {
            return new InterfaceFolderImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tInterfaceEntity))) {
            return new InterfaceEntityImpl(es, id, entProject, taName);
        } else if (entType.equals((types.tInterfaceElement))) {
            // Interface elements have no dedicated class in this dispatch; they get the generic
            // EntityBookChildImpl, with entType passed along.
            return new EntityBookChildImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tTestCase))) {
            return new TestCaseImpl(es, id, entProject, taName);
        } else if (entType.equals((types.tProject))) {
            return new ProjectImpl(es, id, taName);
        } else if (entType.equals((types.tTestObjective))) {
            return new TestObjectiveImpl(es, id, entProject, taName);
        } else if (entType.equals((types.tRelationtype))) {
            return new RelationTypeImpl(es, id, taName );
        } else if (entType.equals(types.tResult)) {
            return new ResultEntityImpl(es, id, entProject, taName );
        } else if (entType.equals(types.tResultFolder)) {
            return new ResultFolderImpl(es, id, entProject, taName );
        } else if (entType.equals(types.tTestCaseResult)) {
            return new TestCaseResultImpl(es, id, entProject, taName );
        } else if (entType.equals((types.tSettingtype))) {
            return new SettingTypeImpl(es, id, taName);
        } else if (entType.equals((types.tUser))) {
            return new UserImpl( es, id, taName);
        } else if (entType.equals((types.tRunTree))) {
            // This is the only constructor here called without taName, so the name argument is
            // dropped for run trees.
            return new ResultTreeImpl (es, id, entProject);
        } else if (entType.equals((types.tTestTool))) {
            return new TestToolImpl(es, id, taName);
        } else if (entType.equals(types.tTestManagementTree)) {
            return new TestManagementTreeImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tTestFolder))) {
            return new TestFolderImpl(es, id, entType, entProject, taName);
        } else if ( entType.equals( types.tTestTree ) ) {
            return new TestTreeImpl( es, id, entType, entProject, taName );
        } else if ( entType.equals( types.tReport ) ) {
            return new ReportSettingImpl( es, id, entType, entProject, taName );
        } else if ( entType.equals( types.tVersion ) ) {
            return new VersionImpl( es, id, entProject, taName );
        } else if ( entType.equals( types.tUserDefinedFieldTree ) ) {
            return new UserDefinedFieldTreeImpl( es, id, entType, entProject, taName );
        } else if ( entType.equals( types.tAdminTree )) {
            return new AdminTreeImpl( es, id, entType, entProject, taName );
        } else if ( entType.equals( types.tTestStep )) {
            return new TestStepImpl( es, id, entProject, taName );
        } else if ( entType.equals( types.tTestStepResult )) {
            return new TestStepResultImpl( es, id, entProject, taName );
        } else if ( entType.equals( types.tTestSuite )) {
            return new TestSuiteImpl(es, id, entProject, taName );
        } else if ( entType.equals( types.tTestSuiteFolder ) ) {
            return new TestSuiteFolderImpl(es, id, entType, entProject, taName );
        } else if ( entType.equals( types.tTestSuiteTree ) ) {
            return new TestSuiteTreeImpl(es, id, entType, entProject, taName );
        } else if ( entType.equals( types.tBugTree ) ) {
            return new BugTreeImpl(es, id, entType, entProject, taName );
        } else if (entType.equals((types.tFavoriteTree))) {
            return new FavoriteTreeImpl(es, id, entProject, taName);
        } else if (entType.equals((types.tFavoriteItem))) {
            return new FavoriteItemImpl(es, id, entProject, taName);
        } else if ( entType.equals( types.tBugEntity ) ) {
            return new BugEntityImpl(es, id, entProject, taName );
        } else if ( entType.equals( types.tKnownBug ) ) {
            return new MarkAsKnownBugEntityImpl(es, id, entProject, taName );
        } else if (entType.equals((types.tEntityBugTrackerUserSession))) {
            return new BugTrackerUserSessionEntityImpl(es, id, entProject, taName);
        } else if (entType.equals((types.tConfiguration)) || entType.equals((types.tSystem))) {
            return new ConfigurationEntityImpl(es, id, entType, entProject, taName);
        } else if (entType.equals((types.tBranch))) {
            return new BranchImpl(es, id, entProject, taName);
        }
        // Any type not matched above ends up as a plain EntityImpl rather than raising an error. A
        // new specialised type needs its own branch before this return, otherwise it is silently
        // created with generic behaviour.
        return new EntityImpl(es, id, entType, entProject, taName);
    }

    @Override
    public Server createServerInstance(BaseConfig abtInstance) {
        // Nothing is cached: each call wraps the given configuration in a new ServerImpl.
        return new ServerImpl(abtInstance);
    }

    @Override
    public TestModule createTestModule(Entity parent, String taName) throws Exception {
        // Types and EntityServices are taken from the parent, so the new module is created through
        // the same server and within the parent's project.
        Types types = parent.getTypes();
        EntityServices es = parent.getServer().getEntityService();
        // An unsaved instance is built first, with the placeholder id "0" and an empty name. It
        // exists so that NamingService can check the proposed name against both the new entity and
        // its parent.
        Entity entity = es.createEntityInstance("0", types.tTestModule, parent.getProject(), "");
        // validate
        String result = NamingService.validateName(taName, entity, parent);
        // Validation signals success with the text "ok", compared ignoring case. Any other text is
        // used as the exception message, and it is thrown before anything is named or stored.
        if (!"ok".equalsIgnoreCase(result)) {
            throw new Exception(result);
        }
        // The real name is set only after validation has passed, and the entity is then flagged as
        // having a changed name before it is stored.
        entity.setName(taName);
        entity.setNameChanged(true);
        // storeEntity also reports success as "ok", but here the comparison is case-sensitive. A
        // failure is logged with the requested name and thrown, so settings and relations are
        // never assigned to an entity that was not stored.
        result = es.storeEntity(entity, parent, false);
        if (!result.equals("ok")) {
            LoggerUtils.getLogger("EntityCreator").info("create entity failed for '{}'", taName);
            throw new Exception(result);
        }
        // The version starts at "1". The next lines record the current server user and this
        // machine's identity as the check-out holder.
        entity.assignSetting(types.sVersion, "1", true);
        entity.assignSetting(types.sCheckOutUser, entity.getServer().getUser().getId(), true);
        entity.assignSetting(es.getTypes().sCheckOutMachine, BaseConfig.machineIdentity, true);
        // The creation date is the current time as a long value, converted to text by CoreUtils.
        entity.assignSetting(types.sCreationDate, CoreUtils.toString(DateUtils.nowZToLong()), true);
        // The current server user is linked as master of the created-by relation, so the module
        // records who made it.
        entity.assignRelationAsMaster(types.rCreatedBy, entity.getServer().getUser(),0);

        // The cast relies on the instance created for the test-module type implementing
        // TestModule. Any other class from createEntityInstance would cause a ClassCastException
        // here.
        TestModule book = (TestModule)entity;
        book.newFiles();                      //ensure the folder
        book.checkIn("Create new.", true);      //save it in the committed area
        // The module is returned only after newFiles and checkIn complete, so an exception from
        // either call propagates to the caller.
        return book;
    }

    @Override
    public EntityType createEntityType(EntityServices es, String id, String taName) {
        // Builds the same class that the dispatch uses for the entity-type type, without looking
        // anything up in Types.
        return new EntityTypeImpl(es, id, taName);
    }

    @Override
    public RelationType createRelationType(EntityServices es, String id, String taName) {
        // Builds the same class that the dispatch uses for the relation-type type; a new instance
        // is made on every call.
        return new RelationTypeImpl(es, id, taName);
    }

    @Override
    public Project createProject(EntityServices es, String id, String taName) {
        // Builds the same class that the dispatch uses for the project type; no project or entity
        // type is passed.
        return new ProjectImpl(es, id, taName);
    }

    @Override
    public FieldRegistry createFieldRegistry(Server server) {
        // Each call creates a new registry bound to the given server; nothing is reused between
        // calls.
        return new FieldRegistryImpl(server);
    }

    @Override
    public EntityServices createEntityServices(Server server) {
        // Each call creates a new EntityServicesImpl for the given server, and that object is what
        // the other methods later use to reach Types.
        return new EntityServicesImpl(server);
    }

}
