/*
 * Resolves built-in entity types, setting types, relation types and operation entities into public
 * fields, so other code can refer to them directly instead of searching by name each time. A
 * caller builds the holder with an EntityServices, then calls intakeBase, which reads a few
 * bootstrap objects from the services' cache by fixed ids. It then calls intake, which finds every
 * other object by name through findEntityInCache. The name searches pass tEntitytype,
 * tSettingtype, tRelationtype and pServer as arguments, so intakeBase has to run before intake. A
 * name that is not found leaves its field null and only writes an info log line; nothing is
 * thrown.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.constant.BaseIdsConst;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

/**
 * This class includes all the available entity types, setting types and relationship types.
 */
public class Types {
    
    
    /**
     * Logger named by the fully qualified class name, written as a literal string. The intake
     * helpers use it to report names they could not find in the cache.
     */
    private final static Logger LOG = LoggerUtils.getLogger(
    		"com.dralevel.ta.common.model.entities.Types");
    
    
    /**
     * Services object that supplies two things: the id-keyed cache read by intakeBase and the
     * name-based findEntityInCache used by every intake helper. The constructor sets it once, and
     * it is visible within the package.
     */
    EntityServices es;

    // "Entity type" entity type
    public EntityType tEntitytype;
    /**
     * Filled by intakeBase from the cache by id, like each bootstrap field from tEntitytype
     * through svrThis; intake never assigns it.
     */
    public EntityType tProject;
    /**
     * Project passed as the second argument of every findEntityInCache call in the intake helpers,
     * so a null here affects every name lookup in intake, not just one field.
     */
    public Project pServer;
    // "Setting type" entity type
    public EntityType tSettingtype;
    // "Relation type" entity type
    public EntityType tRelationtype;
    // "Child" relation type
    public RelationType rChild;
    public EntityType tServer;
    /**
     * Declared as a plain Entity because intakeBase stores the cache result here without a cast,
     * unlike the other bootstrap fields, which are cast to a concrete class.
     */
    public Entity svrThis;
    public EntityType tAction;
    public EntityType tActionFolder;
    public EntityType tActionTree;
    public SettingType sActionUsage;
    public EntityType tControlClass;
    public EntityType tFile;
    public EntityType tFileTree;
    /**
     * Resolved in intake from the setting name "run version", not from a name that matches this
     * field. Searching the code for the field name will not show which stored setting it holds.
     */
    public SettingType sAUTVersion;
    public SettingType sExternalActive;
    public SettingType sExternalType;
    public EntityType tAdminTree;
    // "administer" operation
    public Entity oAdminister;
    public EntityType tArgument;
    public SettingType sArgumentDefaultValue;
    /**
     * Filled near the end of intake together with sArgumentModifier, apart from
     * sArgumentDefaultValue near the top; where a field is assigned in intake has no effect on its
     * value.
     */
    public SettingType sArgumentType;
    public SettingType sArgumentModifier;
    // "assigned" relation type
    public RelationType rAssigned;
    public RelationType rAssignedTo;
    public RelationType rAssignedToMe;
    // "automated run" setting type
    public SettingType sAutomatedRun;
    public SettingType sBeginGroup;
    public RelationType rBookChange;
    public EntityType tBuiltinInterfaceTree;
    public EntityType tBuiltinTree;
    public SettingType sCaption;
    // "check out machine" setting type
    public SettingType sCheckOutMachine;
    // "check out user" setting type
    public SettingType sCheckOutUser;
    public SettingType sChecking;
    public SettingType sChecksumFile;
    public SettingType sCommandLine;
    public SettingType sConnectedPath;
    public SettingType sConnectedPathProfile;
    public SettingType sConnectedTool;
    public SettingType sConnectedToolProfile;
    public SettingType sConnectionParameters;
    public SettingType sConstraints;
    public SettingType sContent;
    public SettingType sControlType;
    // "create" operation
    public Entity oCreate;
    // "created by" relation type
    public RelationType rCreatedBy;
    // "creation date" setting type
    public SettingType sCreationDate;
    public EntityType tDataSet;
    public EntityType tDataSetFolder;
    public EntityType tDataSetTree;
    public EntityType tPictureChecksTree;
    public EntityType tPictureCheck;
    public EntityType tPictureCheckFolder;
    public EntityType tBaseline;
    public SettingType sExtractedData;
    public SettingType sShared;
    public SettingType sDefaultNameSize;
    public SettingType sDefaultSize;
    public SettingType sDefaultValue;
    // "delete" operation
    public Entity oDelete;
    /**
     * Like every o-prefixed field, filled by intakeType in two steps: first the entity type named
     * "operation", then the entity named "delete own" of that type, both under pServer.
     */
    public Entity oDeleteOwn;
    public SettingType sDescription;
    public SettingType sBugLastedRefresh;
    // "destroy" operation
    public Entity oDestroy;
    // "develop" operation
    public Entity oDevelop;
    public Entity oDevelopOwn;
    public SettingType sEmail;
    public SettingType sExecutablePath;
    public SettingType sExtension;
    // "external id" setting type
    public SettingType sExternalId;
    public RelationType rEngineer;
    public EntityType tExternalTool;
    public EntityType tBugTracker;
    public EntityType tBugTrackerTree;
    public EntityType tTestManagement;
    public EntityType tTestManagementTree;
    public SettingType sFinishTime;
    public SettingType sFirstName;
    // "folder" entity type
    public EntityType tFolder;
    public RelationType rFormField;
    public RelationType rFormRelation;
    public EntityType tFunctionalGroup;
    public RelationType rGroupMember;
    public EntityType tGroupTree;
    public SettingType sGuid;
    public RelationType rHasMenuOption;
    public SettingType sHostIp;
    public SettingType sHostName;
    public RelationType rIfOwned;
    public EntityType tInterface;
    public EntityType tInterfaceElement;
    public EntityType tInterfaceEntity;
    public EntityType tInterfaceEntityFolder;
    public EntityType tInterfaceTree;
    /**
     * Looked up as "is built-in", while sIsBuildIn further down is a separate lookup of "is build
     * in". The two fields come from different names and can refer to different setting types, or
     * one can be null while the other is set.
     */
    public SettingType sIsBuiltIn;
    public SettingType sLastName;
    public EntityType tLicense;
    public RelationType rLink;
    public SettingType sListArrange;
    public SettingType sListCreateEntity;
    public SettingType sListDisplay;
    public SettingType sListEdit;
    public SettingType sListMaintainRelation;
    public SettingType sMainTestScript;
    public SettingType sMaster;
    public SettingType sPermission;
    public EntityType tMenuOption;
    public SettingType sMenuType;
    // "modify" operation
    public Entity oModify;
    public Entity oModifyOwn;
    public SettingType sModule;
    public SettingType sName;
    public SettingType sNativeName;
    public SettingType sNoPermissions;
    public SettingType sNotes;
    public SettingType sNumber;
    /**
     * A setting type named "operation". The same word is also passed to intakeType as an
     * entity-type name for the o-prefixed fields. The two searches do not clash because this one
     * passes tSettingtype and intakeType passes tEntitytype.
     */
    public SettingType sOperation;
    public SettingType sOptions;
    public SettingType sPassword;
    public RelationType rPermitForType;
    public RelationType rPermitOperation;
    public RelationType rPermitUser;
    public SettingType sPhone;
    public SettingType sPort;
    public SettingType sPriority;
    public EntityType tProjectRequirementTree;
    public SettingType sRecursion;
    // "relation" relation type
    public RelationType rRelation;
    // "rename" operation
    public Entity oRename;
    public Entity oRenameOwn;
    public EntityType tReport;
    public EntityType tReportTree;
    public EntityType tRequirement;
    public EntityType tRequirementFolder;
    public EntityType tRequirementTool;
    public EntityType tResult;
    public EntityType tResultFolder;
    // "result of" relation type
    public RelationType rResultOf;
    public RelationType rBugOfResult;
    public RelationType rReviewer;
    public SettingType sRunClusterName;
    public SettingType sRunDate;
    public SettingType sRunErr;
    public SettingType sRunFail;
    public SettingType sRunMachine;
    public SettingType sRunName;
    public RelationType rRunOwner;
    public SettingType sRunPass;
    public SettingType sRunRemark;
    public SettingType sRunStatus;
    public EntityType tRunTree;
    public SettingType sRunWarn;
    public RelationType rScenarioCoverage;
    public SettingType sScriptType;
    public RelationType rServer;
    public SettingType sShortCaption;
    public SettingType sSource;
    public SettingType sSqueeze;
    public SettingType sStamp;
    public SettingType sStartTime;
    // "status" setting type
    public SettingType sStatus;
    public SettingType sSubscription;
    public SettingType sSymmetrical;
    public SettingType sTacaption;
    public SettingType sTaclass;
    public EntityType tTestCase;
    public EntityType tTestCaseResult;
    public SettingType sTestDate;
    public EntityType tTestFolder;
    public EntityType tTestModule;
    public EntityType tTestTool;
    public EntityType tTestTree;
    public SettingType sTestedApplication;
    public RelationType rTester;
    public SettingType sDeviceName;
    public SettingType sDeviceOS;
    public SettingType sTitle;
    public EntityType tToolTree;
    public SettingType sType;
    public RelationType rTypeParent;
    public SettingType sTypeRequirementFolder;
    public RelationType rUniqueWithin;
    public SettingType sUniqueid;
    public EntityType tUnit;
    public SettingType sUpdateDate;
    public RelationType rUpdatedBy;
    public EntityType tUser;
    public EntityType tUserTree;
    public RelationType rUsing;
    public SettingType sValueType;
    public SettingType sValues;
    public RelationType rValuesFrom;
    public SettingType sVariation;
    public SettingType sVerbose;
    public SettingType sVersion;
    /**
     * Resolved from the setting name "revision timestamp", while sRevision further down reads
     * "revision"; the two are distinct lookups.
     */
    public SettingType sLastedRevision;
    public SettingType sRenameHistory;
    public Entity oView;
    public SettingType sWorkingFolder;
    public SettingType sHitCycleId;
    public SettingType sDuration;
    public SettingType sQCPassword;
    public SettingType sZephyrPassword;
    public SettingType sZephyrUser;
    public EntityType tDashboardTree;
    public EntityType tPage;
    public EntityType tSystem;
    public EntityType tSystemTree;
    /**
     * Shares the name "version" with the setting type sVersion. They stay apart because each
     * lookup passes a different type-of-type, tEntitytype or tSettingtype.
     */
    public EntityType tVersion;
    public RelationType rOwner;
    public SettingType sColumnNumber;
    /**
     * Resolved from "is build in"; see sIsBuiltIn, which reads a different name.
     */
    public SettingType sIsBuildIn;
    public SettingType sIsPublic;
    public EntityType tPanel;
    public SettingType sColumn;
    public SettingType sPanelHeight;
    public SettingType sOrder;
    public SettingType sPagePanelSetting;
    public RelationType rProfile;
    public SettingType sChartType;
    public SettingType sChartTitle;
    public SettingType sCategoryField;
    public SettingType sSeriesField;
    public SettingType sXAxisName;
    public SettingType sYAxisName;
    public SettingType sShowLegend;
    public SettingType sShowCategoryName;
    /**
     * Read from the setting name "show serial name". Renaming this field would not change what is
     * looked up; only the string in intake does.
     */
    public SettingType sShowSeriesName;
    public SettingType sShowValue;
    public SettingType sShowPercentage;
    public SettingType sEntityFolder;
    public SettingType sPanelType;
    public SettingType sPanelCategoryFilter;
    public SettingType sPanelSeriesFilter;
    public SettingType sIndicatorTitle;
    public SettingType sIndicatorStatField;
    public SettingType sIndicatorStatFieldValue;
    public SettingType sThresholds;
    public SettingType sReportMode;
    public SettingType sShowTitle;
    public SettingType sChartStyle;
    /* Begin user defined field*/
    public EntityType tUserDefinedFieldTree;
    public SettingType sUserDefinedBaseIds;
    public SettingType sUserDefinedFields;
    /**
     * Looked up as "user defined typefields", written as one word, unlike "user defined fields"
     * for sUserDefinedFields.
     */
    public SettingType sUserDefinedTypeFields;
    // End user defined field
    public RelationType rEntityLinkedToVersion;
    public RelationType rEntityLinkedToConfigurationElement;
    /**
     * Shares the name "baseline" with the entity type tBaseline. The lookups stay distinct because
     * one goes through intakeSettingType and the other through intakeEntityType.
     */
    public SettingType sBaseline;
    public SettingType sDefaultInterface;
    public SettingType sUrl;
    public SettingType sWebUrl;
    public SettingType sBuildNumber;
    public SettingType sOS;
    public EntityType tTestStep;
    public EntityType tTestStepResult;
    public EntityType tTestSuite;
    public EntityType tTestSuiteFolder;
    public EntityType tTestSuiteTree;
    public SettingType sReferenceTestModule;
    public SettingType sReportProfile;
    /**
     * Despite its t prefix this holds a setting type, filled by intakeSettingType from "min
     * accuracy". tKeypoint on the next line is the same case, read from "key point".
     */
    public SettingType tMinAccuracy;
    public SettingType tKeypoint;
    public EntityType tBugTree;
    public SettingType sPasswordManagement;
    public EntityType tTestObjective;
    public SettingType sPanelFilter;
    public SettingType sPanelUseSubReport;
    public SettingType sPanelViewType;
    public SettingType sPanelViewTypeForSeries;
    public SettingType sPanelSeriesValue;
    public SettingType sPanelHeatValue;
    public SettingType sPanelColor;
    public SettingType sLineChartStatField;
    public SettingType sLineChartStatFieldType;
    /**
     * Resolved from "line chart stat on", a shorter string than the field name.
     */
    public SettingType sLineChartStatisticOn;
    public SettingType sChartCategoryFieldType;
    public SettingType sChartSeriesFieldType;
    /**
     * Resolved from the plural "dataset columns".
     */
    public SettingType sDatasetColumn;
    public EntityType tFavoriteTree;
    public EntityType tFavoriteItem;
    public SettingType sFavId;
    public SettingType sFavPath;
    public SettingType sFavName;
    /**
     * Resolved from the entity-type name "bug", while the names tBugTree and tBugTracker use
     * longer strings.
     */
    public EntityType tBugEntity;
    public SettingType sBugEntitySummary;
    public SettingType sCurrentStatus;
    public EntityType tKnownBug;
    // View bug
    public SettingType sLineNumber;
    public SettingType sSectionName;
    public SettingType sIgnoredFails;
    // bug tracker user session entity
    public EntityType tEntityBugTrackerUserSession;
    /**
     * Resolved from "user name". The LDAP user name further down uses its own string, "ldap user
     * name".
     */
    public SettingType sUserName;
    public RelationType rETUserSession;
    // supports TFS bug tracker
    public SettingType sTFSPassword;
    public SettingType sTFSUser;
    public SettingType sTFSAuthenticationMode;
    public SettingType sTFSMappingResult;
    public SettingType sTFSUploadingMethod;
    public SettingType sBugTrackerActive;
    public SettingType sAutofetchData;
    public SettingType sBugStatusAttachResult;
    // support ado bug tracker
    public SettingType sADOUser;
    public SettingType sADOPassword;
    public SettingType sADOAuthenticationMode;
    public SettingType sADOMappingResult;
    public SettingType sADOUploadingMethod;
    /**
     * Resolved from the setting name "project prefix", not from a name matching this field.
     */
    public SettingType sProjectKey;

    // support LDAP
    public EntityType tLDAPTool;
    /**
     * Of the LDAP settings, only this field and sLDAPActive use spaced lower-case names. The rest
     * are passed as mixed-case strings such as "ldapSSL" and "ldapBaseDN", and each string goes to
     * the lookup unchanged.
     */
    public SettingType sLDAPUserName;
    public SettingType sLDAPActive;
    public SettingType sLDAPType;
    public SettingType sLDAPSSL;
    public SettingType sLDAPPwdType;
    public SettingType sLDAPBaseDN;
    public SettingType sLDAPAuthenAttr;
    /**
     * Resolved from "ldapPassword", which differs from the general sPassword lookup of "password".
     */
    public SettingType sLDAPassword;

    // support Timezone
    public SettingType sTimeZone;

    /* add for System and configuration */
    public EntityType tSystemsAndConfigurations;
    public EntityType tConfigurationTree;
    public EntityType tConfiguration;
    public EntityType tConfigurationElement;
    public EntityType tBranch;
    public SettingType sRevision;
    public SettingType sAssignedRevision;
    public SettingType sAssignedRevisionEntityId;
    public SettingType sRunID;
    public SettingType sUnverifiedPictureChecks;
    public SettingType sNotFinished;
    /**
     * Resolved from the two words "out come".
     */
    public SettingType sOutCome;


    /**
     * Only stores the services. Every other field stays null until intakeBase and then intake are
     * called, so reading any type field straight after construction yields null.
     */
    public Types( EntityServices es ) {
        this.es = es;
    }

    /**
     * Reads the bootstrap objects straight from the services' cache by the fixed ids in
     * BaseIdsConst, with no name search. Nothing here checks a result for null. If a cached object
     * is of a different class than the cast expects, the cast throws ClassCastException and the
     * remaining fields in this method stay unset. These reads must come first, because every
     * helper used by intake passes tEntitytype, tSettingtype, tRelationtype or pServer to
     * findEntityInCache.
     */
    public void intakeBase() {
    	// Needed by intakeEntityType and by both searches in intakeType as the type of entity-type
    	// definitions.
    	tEntitytype = (EntityType) es.getCache().get( BaseIdsConst.id_tEntitytype );
        tProject = (EntityType) es.getCache().get( BaseIdsConst.id_tProject );
        // The project used as scope for every later name lookup; it is cast to Project, so the
        // cached object must be of that class.
        pServer = (Project) es.getCache().get( BaseIdsConst.id_pServer );
        // Needed by intakeSettingType, which passes it as the type of every setting-type lookup.
        tSettingtype = (EntityType) es.getCache().get( BaseIdsConst.id_tSettingtype );
        // Needed by intakeRelationType, which passes it as the type of every relation-type lookup.
        tRelationtype = (EntityType) es.getCache().get( BaseIdsConst.id_tRelationtype );
        rChild = (RelationType) es.getCache().get( BaseIdsConst.id_rChild );
        tServer = (EntityType) es.getCache().get( BaseIdsConst.id_tServer );
        // Stored without a cast, so any cached object fits the Entity field.
        svrThis = es.getCache().get( BaseIdsConst.id_svrThis );
    }

    /**
     * Finds an entity-type definition by name. It searches with tEntitytype as the type and
     * pServer as the project, so it only gives results after intakeBase has filled both. For
     * example, intakeEntityType("folder") yields the object stored in tFolder. On a miss it logs
     * at info level and returns null, so the field gets null rather than an exception.
     */
    private EntityType intakeEntityType( String name ) {
    	EntityType result = (EntityType) es.findEntityInCache( tEntitytype, pServer, name );
    	// A miss is only reported, so one name that is absent from the cache does not stop the
    	// lookups that follow in intake.
    	if ( result == null ) {
    		LOG.info( "entity type '" + name + "' not found", "Types, intake" );
    	}
        return result;
    }

    /**
     * Same pattern as intakeEntityType, but searches with tSettingtype as the type, so only
     * setting-type definitions can match. For example, "baseline" here finds a different object
     * than the same name does in intakeEntityType.
     */
    private SettingType intakeSettingType( String name ) {
    	// The cast assumes every object found under tSettingtype is a SettingType; a different
    	// class would throw ClassCastException.
    	SettingType result = (SettingType) es.findEntityInCache( tSettingtype, pServer, name );
    	if ( result == null ) {
    		LOG.info( "setting type '" + name + "' not found", "Types, intake" );
    	}
    	return result;
    }

    /**
     * Same pattern again, with tRelationtype as the type; it backs every r-prefixed field that
     * intake fills.
     */
    private RelationType intakeRelationType( String name ) {
    	// The cast assumes every object found under tRelationtype is a RelationType; a different
    	// class would throw ClassCastException.
    	RelationType result = (RelationType) es.findEntityInCache( tRelationtype, pServer, name );
    	if ( result == null ) {
    		LOG.info( "relation type '" + name + "' not found", "Types, intake" );
    	}
    	return result;
    }

    /**
     * Two-step lookup for entities whose type is itself found by name. It first finds the entity
     * type called typename, then the entity called name of that type, both under pServer. In
     * intake it is only called with "operation", so oCreate becomes the entity "create" of the
     * entity type "operation".
     */
    private Entity intakeType( String typename, String name ) {
        // The type search is repeated on every call and its result is not kept in a field. This
        // result goes to the second search unchanged.
        EntityType type = (EntityType) es.findEntityInCache( tEntitytype, pServer, typename );
        Entity result = es.findEntityInCache(type, pServer, name);
        // Only the final entity is tested for null and logged; the outcome of the first search is
        // not checked here.
        if ( result == null ) {
        	LOG.info( "setting type '" + name + "' not found", "Types, intake" );
        }
        return result;
    }
    
    /**
     * Fills every remaining field by name through the three typed helpers and intakeType. Each
     * assignment depends only on the bootstrap fields, not on earlier assignments here, so lines
     * can be reordered. A new field needs only its exact name string and the helper for its kind.
     * Calling intake again repeats every search and overwrites each field, setting it to null if
     * its name is no longer found.
     */
    public void intake() {
        tAction = intakeEntityType( "action" );
        tActionFolder = intakeEntityType( "action folder" );
        tActionTree = intakeEntityType( "action tree" );
        sActionUsage = intakeSettingType( "action usage" );
        tAdminTree = intakeEntityType( "admin tree" );
        // The first of the operation lookups. Each of these repeats the search for the "operation"
        // entity type inside intakeType before finding the named operation.
        oAdminister = intakeType( "operation","administer" );
        tArgument = intakeEntityType( "argument" );
        sArgumentDefaultValue = intakeSettingType( "argument default value" );
        rAssigned = intakeRelationType( "assigned" );
        rAssignedTo = intakeRelationType( "assigned to" );
        rAssignedToMe = intakeRelationType( "assigned to me" );
        sAutomatedRun = intakeSettingType( "automated run" );
        sBeginGroup = intakeSettingType( "begin group" );
        rBookChange = intakeRelationType( "book change" );
        tBuiltinInterfaceTree = intakeEntityType( "builtin interface tree" );
        tBuiltinTree = intakeEntityType( "builtin tree" );
        sCaption = intakeSettingType( "caption" );
        sCheckOutMachine = intakeSettingType( "check out machine" );
        sCheckOutUser = intakeSettingType( "check out user" );
        sChecking = intakeSettingType( "checking" );
        sChecksumFile = intakeSettingType( "checksum file" );
        sCommandLine = intakeSettingType( "command line" );
        sConnectedPath = intakeSettingType( "connected path" );
        sConnectedPathProfile = intakeSettingType( "connected path profile" );
        sConnectedTool = intakeSettingType( "connected tool" );
        sConnectedToolProfile = intakeSettingType( "connected tool profile" );
        sConnectionParameters = intakeSettingType( "connection parameters" );
        sConstraints = intakeSettingType( "constraints" );
        sContent = intakeSettingType( "content" );
        tControlClass = intakeEntityType( "control class" );
        sControlType = intakeSettingType( "control type" );
        oCreate = intakeType( "operation","create" );
        rCreatedBy = intakeRelationType( "created by" );
        sCreationDate = intakeSettingType( "creation date" );
        tDataSet = intakeEntityType( "data set" );
        tDataSetFolder = intakeEntityType( "data set folder" );
        tDataSetTree = intakeEntityType( "data set tree" );
        tPictureChecksTree = intakeEntityType( "picture checks tree" );
        tPictureCheck = intakeEntityType( "picture check" );
        tPictureCheckFolder = intakeEntityType( "picture check folder" );
        tBaseline = intakeEntityType( "baseline" );
        sExtractedData = intakeSettingType( "extracted data" );
        sShared = intakeSettingType( "shared" );
        sDefaultNameSize = intakeSettingType( "default name size" );
        sDefaultSize = intakeSettingType( "default size" );
        sDefaultValue = intakeSettingType( "default value" );
        oDelete = intakeType( "operation","delete" );
        oDeleteOwn = intakeType( "operation","delete own" );
        sDescription = intakeSettingType( "description" );
        sBugLastedRefresh = intakeSettingType( "bug lasted refresh" );
        oDestroy = intakeType( "operation", "destroy" );
        oDevelop = intakeType( "operation", "develop" );
        oDevelopOwn = intakeType( "operation", "develop own" );
        sEmail = intakeSettingType( "email" );
        rEngineer = intakeRelationType( "engineer" );
        sExecutablePath = intakeSettingType( "executable path" );
        sExtension = intakeSettingType( "extension" );
        sExternalId = intakeSettingType( "external id" );
        tExternalTool = intakeEntityType( "external tool" );
        tBugTracker = intakeEntityType( "bug tracker" );
        tBugTrackerTree = intakeEntityType( "bug tracker tree" );
        tTestManagement = intakeEntityType( "test management" );
        tTestManagementTree = intakeEntityType( "test management tree" );
        tFile = intakeEntityType( "file" );
        tFileTree = intakeEntityType( "file tree" );
        sFinishTime = intakeSettingType( "finish time" );
        sFirstName = intakeSettingType( "first name" );
        tFolder = intakeEntityType( "folder" );
        rFormField = intakeRelationType( "form field" );
        rFormRelation = intakeRelationType( "form relation" );
        tFunctionalGroup = intakeEntityType( "functional group" );
        rGroupMember = intakeRelationType( "group member" );
        tGroupTree = intakeEntityType( "group tree" );
        sGuid = intakeSettingType( "guid" );
        rHasMenuOption = intakeRelationType( "has menu option" );
        sHostIp = intakeSettingType( "host ip" );
        sHostName = intakeSettingType( "host name" );
        rIfOwned = intakeRelationType( "if owned" );
        tInterface = intakeEntityType( "interface" );
        tInterfaceElement = intakeEntityType( "interface element" );
        tInterfaceEntity = intakeEntityType( "interface entity" );
        tInterfaceEntityFolder = intakeEntityType( "interface entity folder" );
        tInterfaceTree = intakeEntityType( "interface tree" );
        // The hyphenated name "is built-in"; compare sIsBuildIn further down, which reads "is
        // build in".
        sIsBuiltIn = intakeSettingType( "is built-in" );
        sLastName = intakeSettingType( "last name" );
        tLicense = intakeEntityType( "license" );
        rLink = intakeRelationType( "link" );
        sListArrange = intakeSettingType( "list arrange" );
        sListCreateEntity = intakeSettingType( "list create entity" );
        sListDisplay = intakeSettingType( "list display" );
        sListEdit = intakeSettingType( "list edit" );
        sListMaintainRelation = intakeSettingType( "list maintain relation" );
        sMainTestScript = intakeSettingType( "main test script" );
        sMaster = intakeSettingType( "master" );
        tMenuOption = intakeEntityType( "menu option" );
        sMenuType = intakeSettingType( "menu type" );
        oModify = intakeType( "operation", "modify" );
        oModifyOwn = intakeType( "operation", "modify own" );
        sModule = intakeSettingType( "module" );
        sName = intakeSettingType( "name" );
        sNativeName = intakeSettingType( "native name" );
        sNoPermissions = intakeSettingType( "no permissions" );
        sNotes = intakeSettingType( "notes" );
        sNumber = intakeSettingType( "number" );
        // A setting type named "operation", found with tSettingtype. It is separate from the
        // entity type of the same name that intakeType searches for.
        sOperation = intakeSettingType( "operation" );
        sOptions = intakeSettingType( "options" );
        // Assigned here among the o-named settings rather than beside sExternalId; placement in
        // this method does not affect the result.
        sExternalType = intakeSettingType( "external type" );
        sExternalActive = intakeSettingType( "external active" );
        sPassword = intakeSettingType( "password" );
        rPermitForType = intakeRelationType( "permit for type" );
        rPermitOperation = intakeRelationType( "permit operation" );
        rPermitUser = intakeRelationType( "permit user" );
        sPhone = intakeSettingType( "phone" );
        sPort = intakeSettingType( "port" );
        sPriority = intakeSettingType( "priority" );
        tProjectRequirementTree = intakeEntityType( "project requirement tree" );
        sRecursion = intakeSettingType( "recursion" );
        rRelation = intakeRelationType( "relation" );
        oRename = intakeType( "operation", "rename" );
        oRenameOwn = intakeType( "operation", "rename own" );
        tReport = intakeEntityType( "report" );
        tReportTree = intakeEntityType( "report tree" );
        tRequirement = intakeEntityType( "requirement" );
        tRequirementFolder = intakeEntityType( "requirement folder" );
        tRequirementTool = intakeEntityType( "requirement tool" );
        tResult = intakeEntityType( "result" );
        tResultFolder = intakeEntityType( "result folder" );
        rResultOf = intakeRelationType( "result of" );
        rBugOfResult = intakeRelationType( "bug of result" );
        rReviewer =  intakeRelationType( "reviewer" );
        sRunClusterName = intakeSettingType( "run cluster name" );
        sRunDate = intakeSettingType( "run date" );
        sRunErr = intakeSettingType( "run err" );
        sRunFail = intakeSettingType( "run fail" );
        sRunMachine = intakeSettingType( "run machine" );
        sRunName = intakeSettingType( "run name" );
        rRunOwner = intakeRelationType( "run owner" );
        sRunPass = intakeSettingType( "run pass" );
        sRunRemark = intakeSettingType( "run remark" );
        // The field for "run version" is sAUTVersion, so this run setting does not follow the sRun
        // naming of its neighbours.
        sAUTVersion = intakeSettingType( "run version" );
        sRunStatus = intakeSettingType( "run status" );
        tRunTree = intakeEntityType( "run tree" );
        sRunWarn = intakeSettingType( "run warn" );
        rScenarioCoverage = intakeRelationType( "scenario coverage" );
        sScriptType = intakeSettingType( "script type" );
        rServer = intakeRelationType( "server" );
        sShortCaption = intakeSettingType( "short caption" );
        sSource = intakeSettingType( "source" );
        sSqueeze = intakeSettingType( "squeeze" );
        sStamp = intakeSettingType( "stamp" );
        sStartTime = intakeSettingType( "start time" );
        sStatus = intakeSettingType( "status" );
        sSubscription = intakeSettingType( "subscription" );
        sSymmetrical = intakeSettingType( "symmetrical" );
        sTacaption = intakeSettingType( "tacaption" );
        sTaclass = intakeSettingType( "taclass" );
        tTestCase = intakeEntityType( "test case" );
        tTestCaseResult = intakeEntityType( "test case result" );
        sTestDate = intakeSettingType( "test date" );
        tTestFolder = intakeEntityType( "test folder" );
        tTestModule = intakeEntityType( "test module" );
        // Assigned within the test group although declared further down among the later fields;
        // declaration order and assignment order are independent.
        tTestObjective = intakeEntityType( "test objective" );
        tTestTool = intakeEntityType( "test tool" );
        tTestTree = intakeEntityType( "test tree" );
        sTestedApplication = intakeSettingType( "tested application" );
        rTester = intakeRelationType( "tester" );
        sDeviceName = intakeSettingType( "device name" );
        sDeviceOS = intakeSettingType( "device os" );
        sTitle = intakeSettingType( "title" );
        tToolTree = intakeEntityType( "tool tree" );
        sType = intakeSettingType( "type" );
        rTypeParent = intakeRelationType( "type parent" );
        sTypeRequirementFolder = intakeSettingType( "type requirement folder" );
        rUniqueWithin = intakeRelationType( "unique within" );
        sUniqueid = intakeSettingType( "uniqueid" );
        tUnit = intakeEntityType( "unit" );
        sUpdateDate = intakeSettingType( "update date" );
        rUpdatedBy = intakeRelationType( "updated by" );
        tUser = intakeEntityType( "user" );
        tUserTree = intakeEntityType( "user tree" );
        rUsing = intakeRelationType( "using" );
        sValueType = intakeSettingType( "value type" );
        sValues = intakeSettingType( "values" );
        rValuesFrom = intakeRelationType( "values from" );
        sVariation = intakeSettingType( "variation" );
        sVerbose = intakeSettingType( "verbose" );
        sVersion = intakeSettingType( "version" );
        // The name passed is "revision timestamp"; sRevision near the end of this method reads
        // "revision".
        sLastedRevision = intakeSettingType( "revision timestamp" );
        sRenameHistory = intakeSettingType( "rename history" );
        oView = intakeType( "operation", "view" );
        sWorkingFolder = intakeSettingType( "working folder" );
        sHitCycleId = intakeSettingType( "hit cycle id" );
        sQCPassword = intakeSettingType( "qc password" );
        sZephyrPassword = intakeSettingType( "zephyr password" );
        sZephyrUser = intakeSettingType( "zephyr user" );
        sDuration = intakeSettingType( "duration" );
        // Argument type and modifier are resolved here, well after sArgumentDefaultValue near the
        // top; any position in this method gives the same value.
        sArgumentType = intakeSettingType( "argument type" );
        sArgumentModifier = intakeSettingType( "argument modifier" );

        tDashboardTree = intakeEntityType("dashboard tree");
        tPage = intakeEntityType("page");
        tSystem = intakeEntityType("system");
        tSystemTree = intakeEntityType("system tree");
        tVersion = intakeEntityType("version");
        rOwner = intakeRelationType("owner");
        sColumnNumber = intakeSettingType("column number");
        // "is build in" is a separate name from "is built-in" used for sIsBuiltIn, so each field
        // can end up with a different object or null.
        sIsBuildIn = intakeSettingType("is build in");
        sIsPublic = intakeSettingType("is public");
        tPanel = intakeEntityType("panel");
        sColumn = intakeSettingType("column");
        sPanelHeight = intakeSettingType("panel height");
        sOrder = intakeSettingType("order");
        // This name uses underscores instead of spaces, unlike most names here, and is passed to
        // the lookup unchanged.
        sPagePanelSetting = intakeSettingType("page_panel_setting");
        rProfile = intakeRelationType("profile");
        sChartType = intakeSettingType("chart type");
        sChartTitle = intakeSettingType("chart title");
        sCategoryField = intakeSettingType("category field");
        sSeriesField = intakeSettingType("series field");
        sXAxisName = intakeSettingType("x axis name");
        sYAxisName = intakeSettingType("y axis name");
        sShowLegend = intakeSettingType("show legend");
        sShowCategoryName = intakeSettingType("show category name");
        // The string is "show serial name", although the field is sShowSeriesName and its
        // neighbour names use "series".
        sShowSeriesName = intakeSettingType("show serial name");
        sShowValue = intakeSettingType("show value");
        sShowPercentage = intakeSettingType("show percentage");
        sEntityFolder = intakeSettingType("entity folder");
        sPanelType = intakeSettingType("panel type");
        sPanelCategoryFilter = intakeSettingType("panel category filter");
        sPanelSeriesFilter = intakeSettingType("panel series filter");
        sIndicatorTitle = intakeSettingType("indicator title");
        sIndicatorStatField = intakeSettingType("indicator stat field");
        sIndicatorStatFieldValue = intakeSettingType("indicator stat field value");
        sThresholds = intakeSettingType("thresholds");
        sReportMode = intakeSettingType("report mode");
        sShowTitle = intakeSettingType("show title");
        sChartStyle = intakeSettingType("chart style");
        //User defined field begin
        tUserDefinedFieldTree = intakeEntityType("user defined field tree");
        sUserDefinedBaseIds = intakeSettingType("user defined base ids");
        sUserDefinedFields = intakeSettingType("user defined fields");
        // The name ends in "typefields" written as one word.
        sUserDefinedTypeFields = intakeSettingType("user defined typefields");
        //User defined field end
        rEntityLinkedToVersion = intakeRelationType("entity linked to version");
        rEntityLinkedToConfigurationElement =
                intakeRelationType("entity linked to configuration element");
        // The name "baseline" is also used for tBaseline. This lookup goes through tSettingtype,
        // so it finds the setting type, not the entity type.
        sBaseline = intakeSettingType( "baseline" );
        sDefaultInterface = intakeSettingType( "default interface" );
        sUrl = intakeSettingType( "url" );
        sWebUrl = intakeSettingType( "web url" );
        
        sPermission = intakeSettingType( "permission" );
        sBuildNumber = intakeSettingType( "build number" );

        tTestStep = intakeEntityType( "test step" );
        tTestStepResult = intakeEntityType( "test step result" );
        tTestSuite = intakeEntityType( "test suite" );
        tTestSuiteFolder = intakeEntityType( "test suite folder" );
        tTestSuiteTree = intakeEntityType( "test suite tree" );

        // "reference testmodule" joins test and module into one word, unlike the "test module"
        // entity-type name used for tTestModule.
        sReferenceTestModule = intakeSettingType( "reference testmodule" );
        
        sReportProfile = intakeSettingType( "report profile" );
        // A setting-type lookup stored in a t-prefixed field; the field is declared as SettingType
        // to match.
        tMinAccuracy = intakeSettingType( "min accuracy" );
       
        // Also a setting type, resolved from the two words "key point".
        tKeypoint = intakeSettingType( "key point" );
        
        tBugTree = intakeEntityType( "bug tree" );
        sPasswordManagement = intakeSettingType( "password management" );

        sPanelFilter = intakeSettingType( "panel filter" );
        sPanelUseSubReport = intakeSettingType("panel use sub report");
        sPanelViewType = intakeSettingType( "panel view type" );
        sPanelViewTypeForSeries = intakeSettingType( "panel view type for series" );
        sPanelSeriesValue = intakeSettingType( "panel series value" );
        sPanelHeatValue = intakeSettingType( "panel heat value" );
        sPanelColor = intakeSettingType( "panel color" );
        sOS = intakeSettingType( "os" );
        sLineChartStatField = intakeSettingType("line chart stat field");
        sLineChartStatFieldType = intakeSettingType("line chart stat field type");
        // The name is "line chart stat on", shorter than the field name.
        sLineChartStatisticOn = intakeSettingType("line chart stat on");
        sChartCategoryFieldType = intakeSettingType("chart category field type");
        sChartSeriesFieldType = intakeSettingType("chart series field type");
        // The plural "dataset columns" is the name searched.
        sDatasetColumn = intakeSettingType("dataset columns");
        tFavoriteTree = intakeEntityType( "favorite tree" );
        tFavoriteItem = intakeEntityType( "favorite item" );
        sFavId = intakeSettingType( "favorite id" );
        sFavPath = intakeSettingType( "favorite path" );
        sFavName = intakeSettingType( "favorite name" );
        // The plain entity-type name "bug" fills tBugEntity.
        tBugEntity = intakeEntityType("bug");
        sBugEntitySummary = intakeSettingType("bug entity summary");
        sCurrentStatus = intakeSettingType("current status");
        tKnownBug = intakeEntityType("known bug");
        // View bug
        sLineNumber = intakeSettingType( "line number" );
        sSectionName = intakeSettingType( "section name" );
        sIgnoredFails = intakeSettingType( "ignored fails" );

        // bug tracker user session entity
        tEntityBugTrackerUserSession = intakeEntityType( "bug tracker user session entity" );
        sUserName = intakeSettingType( "user name" );

        // support tfs
        sTFSPassword = intakeSettingType( "tfs password" );
        sTFSUser = intakeSettingType( "tfs user" );
        sTFSAuthenticationMode = intakeSettingType( "tfs authentication mode" );
        sTFSMappingResult = intakeSettingType( "tfs mapping result" );
        sTFSUploadingMethod = intakeSettingType( "tfs uploading method" );

        // support ADO
        sADOPassword = intakeSettingType( "ado password" );
        sADOUser = intakeSettingType( "ado user" );
        sADOAuthenticationMode = intakeSettingType( "ado authentication mode" );
        sADOMappingResult = intakeSettingType( "ado mapping result" );
        sADOUploadingMethod = intakeSettingType( "ado uploading method" );

        // common
        sBugTrackerActive = intakeSettingType( "bug tracker active" );
        sAutofetchData = intakeSettingType( "autofetch data" );
        sBugStatusAttachResult = intakeSettingType( "bug status attach result" );
        // The field sProjectKey is filled from the name "project prefix".
        sProjectKey = intakeSettingType( "project prefix" );

        // support LDAP
        tLDAPTool = intakeEntityType( "ldap tool" );
        sLDAPUserName = intakeSettingType( "ldap user name" );
        sLDAPActive = intakeSettingType( "ldap active" );
        // From here on, the LDAP names are mixed-case strings without spaces, passed to the lookup
        // exactly as written.
        sLDAPType = intakeSettingType( "ldaptype" );
        sLDAPSSL = intakeSettingType( "ldapSSL" );
        sLDAPPwdType = intakeSettingType( "ldapPwdType" );
        sLDAPBaseDN = intakeSettingType( "ldapBaseDN" );
        sLDAPAuthenAttr = intakeSettingType( "ldapAuthenAttr" );
        sLDAPassword = intakeSettingType( "ldapPassword" );

        // support Timezone
        sTimeZone = intakeSettingType( "timezone" );

        // System and Configuration
        tSystemsAndConfigurations = intakeEntityType( "systems and configurations" );
        tConfigurationTree = intakeEntityType( "configuration tree" );
        tConfiguration = intakeEntityType( "configuration" );
        tConfigurationElement = intakeEntityType( "configuration element" );
        tBranch = intakeEntityType( "branch" );
        sRevision = intakeSettingType( "revision" );
        sAssignedRevision = intakeSettingType( "assigned revision" );

        // Separate from sAssignedRevision above; each name is searched on its own, so either can
        // be null independently.
        sAssignedRevisionEntityId = intakeSettingType( "assigned revision entity id" );

        sRunID = intakeSettingType( "run id" );
        sUnverifiedPictureChecks = intakeSettingType( "unverified picture checks" );
        sNotFinished = intakeSettingType( "not finished" );
        // The last lookup. Once intake returns, a field is null only if its own name was not
        // found, and an info log line names the missing entry.
        sOutCome = intakeSettingType( "out come" );
    }
}
