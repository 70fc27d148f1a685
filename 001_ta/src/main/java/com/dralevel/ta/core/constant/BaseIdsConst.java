/*
 * Holds only public static final String constants, with no methods or state, read directly by
 * class name. Constants named id_ hold numeric strings and, by the file's own headings, name
 * entity types, properties and relationships. Constants named bn_ hold short phrases under
 * matching headings, most of them lowercase. All are compile-time strings, so equals compares them
 * exactly and case-sensitively. Several values repeat under different names: for example,
 * id_tBugUserSession and id_tBugTrackerUserSession are both 379, so a lookup keyed by value cannot
 * tell such pairs apart.
 */
package com.dralevel.ta.core.constant;

public class BaseIdsConst {
	/**
	 * Ids are not sorted by value, and one numeric range can be spread over several groups, so a
	 * new id has to be checked against the whole class; here 53, 54, 55 and 56 sit together, while
	 * 48 (id_tArgument) and 57 (id_tFunctionalGroup) are elsewhere.
	 */
	public static final String id_tUDFTree = "323";
	public static final String id_tFileTree = "54";
	public static final String id_tInterfaceElement = "53";
	public static final String id_tArgument = "48";
	public static final String id_tReport = "27";
	public static final String id_tFolder = "55";
	public static final String id_tFile = "56";

	public static final String id_tRequirementFolder = "32";
	public static final String id_tRequirement = "33";

	/**
	 * Together with id_tConfiguration, id_tConfigurationElement and
	 * id_rEntityLinkedToConfigurationElement further down, these two fill the consecutive run 403
	 * to 407, mixing type and relation constants in one sequence.
	 */
	public static final String id_tSystemsAndConfigurations = "403";
	public static final String id_tConfigurationTree = "404";

	/**
	 * id_tTestStep has the same value, 333, as id_sExternalToolType_Old, and id_tTestStepResult
	 * has the same 334 as id_sExternalToolActive_Old; equals cannot tell either pair apart, and
	 * using both of a pair as case labels in one string switch fails to compile as a duplicate
	 * label.
	 */
	public static final String id_tTestStep = "333";
	public static final String id_tTestStepResult = "334";

	public static final String id_tAdminTree = "26";
	public static final String id_tBuiltInTree = "24"; // MostOften + Builtin
	// + Settings tree
	public static final String id_tUserTree = "29";
	public static final String id_tGroupTree = "28";
	public static final String id_tFunctionalGroup = "57";
	public static final String id_tTestToolTree = "30";
	public static final String id_tTestTool = "60";

	/**
	 * The smallest values in the class, 1 to 7, are in this group and at id_tServer below, with
	 * id_sServerId following at 8; id_pServer is the only constant here with the id_p prefix.
	 */
	public static final String id_tEntitytype = "1";
	public static final String id_tProject = "2";
	public static final String id_pServer = "3";
	public static final String id_tSettingtype = "4";
	public static final String id_tRelationtype = "5"; // Defines
	// relationship
	// types of
	// entities
	public static final String id_rChild = "6"; // Relationship between
	// entity types.
	public static final String id_rTypeParent = "264";
	/**
	 * Relation ids have bn_r counterparts lower in the class with matching suffixes, such as
	 * id_rRelation "15" and bn_rRelation "relation"; this class holds no mapping between the two
	 * forms.
	 */
	public static final String id_rRelation = "15";
	/* System relationships */
	public static final String id_rResultOf = "16"; // Relationship of
	// entities and results.
	/* System relationships */
	public static final String id_rEntityLinkedToVersion = "327"; // Entity
	// linked to
	// version.
	public static final String id_rEntityLinkedToConfigurationElement = "407";
	/**
	 * id_svrThis at 65536 and the tree root ids from 65546 to 65565 near the end of the class are
	 * the only id_ values of 65536 or more; every other id_ value is below 500.
	 */
	public static final String id_tServer = "7"; // Holds servers to which
	// entities must be
	// replicated.
	public static final String id_svrThis = "65536"; // This server.

	public static final String id_tDataSetTree = "39";
	public static final String id_tDataSetFolder = "40";
	public static final String id_tDataSet = "41";
	/**
	 * id_tTestTree through id_tTestObjective take the consecutive values 34 to 38, and the data
	 * set group just above continues the run with 39 to 41.
	 */
	public static final String id_tTestTree = "34";
	public static final String id_tTestFolder = "35";
	public static final String id_tTestModule = "36";
	public static final String id_tTestCase = "37";
	public static final String id_tTestObjective = "38";
	public static final String id_tResult = "44";

	public static final String id_tResultFolder = "43";

	public static final String id_tTestCaseResult = "265";

	public static final String id_tActionTree = "45";
	public static final String id_tActionFolder = "46";
	public static final String id_tAction = "47";
	public static final String id_tInterfaceTree = "49";
	public static final String id_tInterface = "50";
	public static final String id_tInterfaceEntityFolder = "51";
	public static final String id_tInterfaceEntity = "52";
	public static final String id_tRunTree = "42";

	/**
	 * Values 313 to 320 in this group mix id_t names such as id_tBaseline (318) with id_s names
	 * such as id_sShared (320), so the prefixes draw from one shared number range rather than
	 * separate ones.
	 */
	public static final String id_tPictureCheckTree = "316";
	public static final String id_tVersion = "313";
	public static final String id_tSystem = "314";
	public static final String id_tSystemTree = "315";
	public static final String id_tConfiguration = "405";
	public static final String id_tConfigurationElement = "406";
	public static final String id_tPictureCheck = "317";
	public static final String id_tBaseline = "318";
	/**
	 * Its bn_ form, bn_sExtractedData, holds the phrase "extracted data" and is declared much
	 * further down.
	 */
	public static final String id_sExtractedData = "319";
	public static final String id_sShared = "320";

	public static final String id_tMachine = "253";
	public static final String id_tUser = "59";

	/**
	 * *********************************** entity properties
	 * *********************************
	 */
	// properties of tEntityType
	// The name of the type
	public static final String id_sTitle = "85";
	/**
	 * id_sVersion (86), id_tVersion (313) and bn_sVersion ("version") share a suffix but hold
	 * different values; choosing the wrong one still compiles and just compares unequal.
	 */
	public static final String id_sVersion = "86";
	public static final String id_sVariation = "266";
	public static final String id_sDescription = "82";

	// properties of run: tEntityType (runs) or tAutomatedRun
	// Owner relationship
	public static final String id_rRunOwner = "117";
	// Run remark
	public static final String id_sRunRemark = "116";
	// Number of successful steps during run.
	public static final String id_sRunPass = "119";
	// Number of fail steps during run
	public static final String id_sRunFail = "120";
	// Number of err steps during run
	public static final String id_sRunErr = "122";
	// Control Attribute (yes or no)
	public static final String id_sAutomatedRun = "123";
	// The machine on which the run was or should run.
	public static final String id_sRunMachine = "124";
	// Ignored Fail Property
	public static final String id_sIgnoredFail = "383";
	// Device Name
	public static final String id_sDeviceName = "353";
	// Device OS
	public static final String id_sDeviceOS = "352";
	// OS PROPERTY
	public static final String id_sOS = "351";

	// properties of tEntityType (run)
	// Duration of run
	public static final String id_sDuration = "272";
	// Status of run (Initial, Design, Ready, Repair, Development etc.)
	public static final String id_sRunStatus = "89";

	// properties of tEntityType (run) (run of execution plan) only
	// Relationship of run to user.
	public static final String id_rGroupMember = "20";
	// The user assigned with the run
	public static final String id_rAssignedTo = "162";

	/**
	 * These take 324 to 326, right after id_tUDFTree at 323.
	 */
	public static final String id_sUserDefinedBaseIds = "324";
	public static final String id_sUserDefinedFields = "325";
	public static final String id_sUserDefinedTypeFields = "326";

	// Version of test lab used for the run.
	public static final String id_sRunVersion = "329";
	// Types of baselines that can be assigned to an entity type.
	public static final String id_sBaseline = "330";

	/**
	 * The picture check folder (332) is far from id_tPictureCheckTree (316) and id_tPictureCheck
	 * (317).
	 */
	public static final String id_tPictureCheckFolder = "332";

	// held on entityType (test config)
	public static final String id_rCreatedBy = "96";
	/**
	 * From id_rCreatedBy at 96 to id_sUpdateDate at 99, the values alternate between relation and
	 * property constants.
	 */
	public static final String id_rUpdatedBy = "98";
	public static final String id_sNotes = "103";

	public static final String id_sCreationDate = "97";
	public static final String id_sUpdateDate = "99";
	// tTestSet
	public static final String id_sRunDate = "118";
	/**
	 * Start and finish times are the adjacent 106 and 107, while id_sRunDate above is 118.
	 */
	public static final String id_sStartTime = "106";
	// End time of the run.
	public static final String id_sFinishTime = "107";
	public static final String id_sRunName = "125";
	public static final String id_sRunClusterName = "126";
	/**
	 * 121 falls between id_sRunFail (120) and id_sRunErr (122) declared earlier, so the four run
	 * step counters span 119 to 122.
	 */
	public static final String id_sRunWarn = "121";

	// held on user
	public static final String id_sCheckSumFile = "127";

	public static final String id_sUnverifiedPictureChecks = "419";

	/**
	 * At 420, this is the largest id below the tree root block.
	 */
	public static final String id_sRunID = "420";
	public static final String id_sExternalId = "267";
	
	public static final String id_sExternalToolType_Old = "333"; //this field will no longer be used, please check id_sExternalToolType

	public static final String id_sExternalToolActive_Old = "334"; //this field will no longer be used, please check id_sExternalToolActive

	public static final String id_sOrder = "282";

	public static final String id_sExternalToolType = "342";

	public static final String id_sExternalToolActive = "343";

	/**
	 * The branch, revision and history constants run from 408 to 414 without gaps;
	 * id_sRenameSetting then skips to 417.
	 */
	public static final String id_tBranch = "408";
	public static final String id_sRevision = "409";
	public static final String id_sAssignedRevision = "410";
	public static final String id_tHistory = "411";
	public static final String id_rLinkedToHistory = "412";
	public static final String id_sHistoryRevision = "413";
	public static final String id_sLastedRevision = "414";
	public static final String id_sRenameSetting = "417";

	// build number
	public static final String id_sBuildNumber = "358";

	// permission
	public static final String id_sPermission = "336";

	// server id
	public static final String id_sServerId = "8";

	// default interface
	public static final String id_sDefaultInterface = "331";
	
	//HIT CYCLE ID
	public static final String id_sHIT_CYCLE_ID = "270";

	// Subscription
	public static final String id_sSubscriptionSetting = "259";

	// favorite tree
	public static final String id_tFavoriteTree = "364";
	/**
	 * Unlike most groups, the favorite tree and favorite item each declare their id_ and bn_ forms
	 * side by side.
	 */
	public static final String bn_tFavoriteTree = "favorite tree";
	public static final String id_tFavoriteItem = "365";
	// favorite item
	public static final String bn_tFavoriteItem = "favorite item";

	// test suite
	public static final String id_tTestSuite = "337";
	/**
	 * The test suite, folder and tree take 337 to 339.
	 */
	public static final String id_tTestSuiteFolder = "338";
	public static final String id_tTestSuiteTree = "339";

	// integrate to JIRA
	public static final String id_tBugEntity = "369";
	public static final String id_tBugTree = "374";

	/**
	 * id_tBugUserSession further down holds the same 379, so the two names are interchangeable by
	 * value and collide as switch case labels.
	 */
	public static final String id_tBugTrackerUserSession = "379";

	// external tool
	public static final String id_tExternalTool = "268";

	// Bug Tracker
	public static final String id_tBugTracker = "381";
	public static final String id_tBugTrackerTree = "382";

	//TestManagement
	public static final String id_tTestManagement = "384";
	public static final String id_tTestManagementTree = "385";

	// bug of result
	public static final String id_rBugOfResult = "397";

	/**
	 * The LDAP property names further down mix spellings such as "ldapSSL", "ldaptype" and "ldap
	 * user name", so matching them needs the exact text and case.
	 */
	public static final String id_tLDAPTool = "398";

	// mark as known bug
	public static final String bn_tMarkAsKnownBug = "known bug";
	/**
	 * The line number and section name that belong to a known bug have id_ forms 377 and 378,
	 * declared further down.
	 */
	public static final String id_tMarkAsKnownBug = "376";

	// line number
	public static final String bn_sLineNumber = "line number";

	// section name
	public static final String bn_sSectionName = "section name";

	// project key id
	public static final String bn_sProjectKey = "project prefix";

	// bugUserSession
	public static final String id_tBugUserSession = "379";

	// user name
	public static final String id_sUserName = "380";

	// password
	public static final String id_sPassword = "164";
	
	/**
	 * These pair with bn_sLineNumber and bn_sSectionName above; bn_sProjectKey, next to those,
	 * holds "project prefix", so its value does not echo its name.
	 */
	public static final String id_tMarkAsKnownBugLineNumber = "377";
	public static final String id_tMarkAsKnownBugSectionName = "378";
	
	// Test Tool tree root
	public static final String id_TestToolTree = "65546";
	/**
	 * The root ids 65546 to 65552 run in sequence, apart from id_ZephyrSeverTree at 65565.
	 */
	public static final String id_ExternalTree = "65547";
	public static final String id_ZephyrSeverTree = "65565";
	
	public static final String id_QualityCenterTree = "65548";
	public static final String id_TeamFoundationSeverTree = "65549";
	public static final String id_BugTrackerTree = "65550";
	public static final String id_BugTrackerJira = "65552";
	public static final String id_TestManagementTree = "65551";

	/**
	 * *********************************** entity types
	 * *********************************
	 */
	public static final String bn_tEntityID = "entity id";
	/**
	 * bn_t values are lowercase phrases with spaces, such as "test case", so a lookup with other
	 * casing or underscores finds nothing.
	 */
	public static final String bn_tEntityType = "entity type";
	public static final String bn_tTestTree = "test tree";
	public static final String bn_tTestFolder = "test folder";
	public static final String bn_tTestModule = "test module";
	public static final String bn_tTestCase = "test case";
	public static final String bn_tTestStep = "test step";
	public static final String bn_tTestCaseResult = "test case result";
	public static final String bn_tTestObjective = "test objective";

	public static final String bn_tDataSetTree = "data set tree";
	public static final String bn_tPictureChecksTree = "picture checks tree";
	public static final String bn_tDataSetFolder = "data set folder";
	public static final String bn_tDataSet = "data set";

	public static final String bn_tActionTree = "action tree";
	public static final String bn_tActionFolder = "action folder";
	public static final String bn_tAction = "action";
	public static final String bn_tArgument = "argument";

	public static final String bn_tInterfaceTree = "interface tree";
	public static final String bn_tInterface = "interface";

	public static final String bn_tProject = "project";
	public static final String bn_tUser = "user";

	public static final String bn_tUserTree = "user tree";

	public static final String bn_tInterfaceEntity = "interface entity";
	public static final String bn_tInterfaceEntityFolder = "interface entity folder";
	public static final String bn_tInterfaceElement = "interface element";

	public static final String bn_tResultFolder = "result folder";
	public static final String bn_tResult = "result";
	/**
	 * entity node for local result
	 */
	public static final String bn_tLocalResult = "local result";

	public static final String bn_tRunTree = "run tree";

	public static final String bn_tReport = "report";

	public static final String bn_tFileTree = "file tree";
	public static final String bn_tFolder = "folder";
	/**
	 * Root node
	 */
	public static final String rootProjectNode = "rootProjectNode";

	/**
	 * rootProjectNode just above is the only constant here without an id_ or bn_ prefix, and its
	 * value repeats its own camel-case name.
	 */
	public static final String bn_tFile = "file";

	public static final String bn_tMachine = "machine";
	/**
	 * The value carries the extra word "project", compared with the constant's name.
	 */
	public static final String bn_tRequirementTree = "project requirement tree";
	public static final String bn_tAdminTree = "admin tree";
	public static final String bn_tToolTree = "tool tree";
	public static final String bn_tTestTool = "test tool";
	public static final String bn_tPictureCheck = "picture check";
	public static final String bn_tBaseline = "baseline";
	// Default Interface
	public static final String bn_tDefaultInterface = "default interface";
	
	// test suite
	public static final String bn_tTestSuiteTree = "test suite tree";
	public static final String bn_tTestSuiteFolder = "test suite folder";
	public static final String bn_tTestSuite = "test suite";

	// bug tree
	public static final String bn_tBugTree = "bug tree";

	// bug
	public static final String bn_tBugEntity = "bug";
	
	public static final String bn_tPage = "page";
	public static final String bn_tPanel = "panel";

	// relations
	public static final String bn_rChild = "child";
	/**
	 * bn_rCreatedBy and bn_sCreatedBy both hold "created by", and bn_rUpdatedBy and bn_sUpdatedBy
	 * both hold "updated by", so equals cannot tell a relation from a property in these pairs.
	 */
	public static final String bn_rTypeParent = "type parent";
	public static final String bn_rRelation = "relation";
	public static final String bn_rAssigned = "assigned";
	public static final String bn_rCreatedBy = "created by";
	public static final String bn_rUpdatedBy = "updated by";
	/* System relationships */
	public static final String bn_rResultOf = "result of";

	/**
	 * *********************************** properties
	 * *********************************
	 */
	public static final String bn_sCheckOutUser = "check out user";
	public static final String bn_sCheckOutMachine = "check out machine";
	/**
	 * bn_sCreateDate below also holds "creation date", and both bn_sLastUpdateDate and
	 * bn_sUpdateDate hold "update date".
	 */
	public static final String bn_sCreationDate = "creation date";
	public static final String bn_sPassword = "password";
	public static final String bn_sPermission = "permission";

	public static final String bn_sRenameHistory = "rename history";

	public static final String bn_sExecutablePath = "executable path";
	public static final String bn_sCommandLine = "command line";
	public static final String bn_sOptions = "options";
	public static final String bn_sExternalId = "external id";

	public static final String bn_sTitle = "title";

	// experimental mode - extended node
	public final static String bn_tSystemTree = "system tree";
	public final static String bn_tSystem = "system";
	public final static String bn_sTimeZone = "timezone";
	
	// HIT cycle ID
	public final static String bn_sHitCycleId = "hit cycle id";

	public final static String bn_sLastUpdateDate = "update date";
	public final static String bn_sExternalType = "external type";
	public final static String bn_sExternalActive = "external active";
	
	public final static String bn_sExternalTool = "external tool";
	public final static String bn_sIsBuildIn = "is build in";

	public final static String bn_sDatasetColumns = "dataset columns";
	
	/**
	 * This value starts with capitals, unlike the lowercase phrases around it.
	 */
	public final static String bn_sToolProfiles = "Tool Profiles";
	//ExtractedData properties
	public final static String bn_sExtractedData = "extracted data";
	public final static String bn_sName = "name";
	public final static String bn_sDescription = "description";
	public final static String bn_sCreateDate = "creation date";
	public final static String bn_sUpdateDate = "update date";
	public final static String bn_sUpdatedBy = "updated by";
	public final static String bn_sCreatedBy = "created by";
	public final static String bn_sDesigner = "designer";
	public final static String bn_sRunStatus = "run status";
	
	/*Some field for Search of RunOption*/
	public final static String bn_sTCType	 = "test case type";	 
	
	public final static String bn_sNotes	 = "notes";
	public final static String bn_sItems	 = "items";
	public final static String bn_sValueType	 = "value type";
	
	//UserField
	public static final String bn_tUserFieldTree = "user field tree";

	public static final String bn_tUserField = "user field";

	//bnID of QC password
	public static final String bn_sQCPassword = "qc password";
	
	//bnID of Zephyr password
	public static final String bn_sZephyrPassword = "zephyr password";
	
	//bnID of Zephyr user
	public static final String bn_sZephyrUser = "zephyr user";
	
	//bnID of checksum file
	public static final String bn_sChecksumFile = "checksum file";
	
	//external folder
	public final static String bn_sVersion = "version";
	public final static String bn_sPriority = "priority";
	public final static String bn_sStatus = "status";

	//property ids for LDAP module
	public static final String bn_sPort = "port";
	public static final String bn_sHost = "host name";
	public static final String bn_sLDAPType = "ldaptype";
	public static final String bn_sLDAPSSL = "ldapSSL";
	public static final String bn_sLDAPPwdType = "ldapPwdType";
	public static final String bn_sLDAPBaseDN = "ldapBaseDN";
	public static final String bn_sLDAPAuthenAttr = "ldapAuthenAttr";
	public static final String bn_sLDAPUsername = "ldap user name";
	public static final String bn_sLDAPPassword = "ldapPassword";
	public static final String bn_sLDAPActive = "ldap active";
	
	//property ids for Baseline
	public static final String bn_sRevision = "revision";
	/**
	 * "assigned revision" is a prefix of "assigned revision entity id", so a startsWith match on
	 * the first constant also accepts the second.
	 */
	public static final String bn_sAssignedRevision = "assigned revision";
	public static final String bn_sAssignedRevisionEntityId = "assigned revision entity id";
	public static final String bn_sRevisionTimestamp = "revision timestamp";
	
	public static final String bn_sTFSUser = "tfs user";
	public static final String bn_sTFSPassword = "tfs password";
	public static final String bn_sTFSAuthenticationMode = "tfs authentication mode";
	
}
