/*
 * Declares shared string constants for the trees, relations, fields, settings and root nodes named
 * in its section headings, in two forms: id_ constants whose values are decimal digit strings, and
 * bn_ constants whose values are readable phrases. Every field is public static final and set from
 * a string literal, so there is no state to set up and no order of use. Because each value is a
 * compile-time constant, the compiler copies it into every class that refers to it. A changed
 * value therefore takes effect only in classes recompiled against it.
 */
package com.dralevel.ta.core.constant;

/**
 * The class declares no constructor, so the compiler supplies a public no-argument one. The fields
 * are read through the class name, as in BaseIdsConst.id_tTestCase. Being constant expressions,
 * they can also serve as case labels in a switch on String and as annotation element values.
 */
public class BaseIdsConst {

	// importance tree ids
	public static final String	id_tUDFTree							= "323";
	public static final String	id_tFileTree						= "54";
	public static final String	id_tInterfaceElement				= "53";
	public static final String	id_tArgument						= "48";
	public static final String	id_tReport							= "27";
	public static final String	id_tFolder							= "55";
	public static final String	id_tFile							= "56";
	
	public static final String	id_tRequirementFolder				= "32";
	public static final String	id_tRequirement						= "33";

	public static final String	id_tSystemsAndConfigurations		= "403";
	public static final String	id_tConfigurationTree				= "404";
	
	public static final String	id_tTestStep						= "333";		
	public static final String	id_tTestStepResult					= "334";
	
	public static final String	id_tAdminTree						= "26";
	public static final String	id_tBuiltInTree						= "24";
	public static final String	id_tUserTree						= "29";
	public static final String	id_tGroupTree						= "28";
	public static final String	id_tFunctionalGroup					= "57";
	public static final String	id_tTestToolTree					= "30";
	public static final String	id_tTestTool						= "60";
	public static final String	id_tEntitytype						= "1";
	public static final String	id_tProject							= "2";
	public static final String	id_pServer							= "3";
	public static final String	id_tSettingtype						= "4";
	public static final String	id_tRelationtype					= "5";
	public static final String	id_rChild							= "6";
	public static final String	id_rTypeParent						= "264";
	public static final String	id_rRelation						= "15";
	public static final String	id_rResultOf						= "16";
	public static final String	id_rEntityLinkedToVersion			= "327";
	public static final String	id_rEntityLinkedToConfigurationElement	= "407";
	public static final String	id_tServer							= "7";
	/**
	 * At 65536 this value is larger than every id declared above it and smaller than each root id
	 * further down, which run from 65546 to 65565.
	 */
	public static final String	id_svrThis							= "65536";
	
	public static final String	id_tDataSetTree						= "39";
	public static final String	id_tDataSetFolder					= "40";
	public static final String	id_tDataSet							= "41";
	public static final String	id_tTestTree						= "34";
	public static final String	id_tTestFolder						= "35";
	public static final String	id_tTestModule						= "36";
	public static final String	id_tTestCase						= "37";
	public static final String	id_tTestObjective					= "38";
	public static final String	id_tResult						= "44";
	public static final String	id_tResultFolder				= "43";
	public static final String	id_tTestCaseResult					= "265";
	
	public static final String	id_tActionTree						= "45";
	public static final String	id_tActionFolder					= "46";
	public static final String	id_tAction						= "47";
	public static final String	id_tInterfaceTree				= "49";
	public static final String	id_tInterface					= "50";
	public static final String	id_tInterfaceEntityFolder			= "51";
	public static final String	id_tInterfaceEntity					= "52";
	public static final String	id_tRunTree							= "42";
	public static final String	id_tPictureCheckTree				= "316";
	public static final String	id_tVersion							= "313";
	public static final String	id_tSystem							= "314";
	public static final String	id_tSystemTree						= "315";
	
	public static final String	id_tConfiguration					= "405";
	public static final String	id_tConfigurationElement			= "406";
	
	public static final String	id_tPictureCheck					= "317";
	public static final String	id_tBaseline						= "318";
	public static final String	id_sExtractedData					= "319";
	public static final String	id_sShared							= "320";
	public static final String	id_tMachine							= "253";
	//importance Field ids

	public static final String	id_tUser							= "59";
	public static final String	id_sTitle							= "85";
	public static final String	id_sVersion							= "86";
	public static final String	id_sVariation						= "266";
	public static final String	id_sDescription						= "82";
	public static final String	id_rRunOwner						= "117";
	public static final String	id_sRunRemark						= "116";
	public static final String	id_sRunPass							= "119";
	public static final String	id_sRunFail							= "120";
	public static final String	id_sNotFinished						= "421";
	public static final String  id_sOutCome							= "423";
	public static final String	id_sRunErr							= "122";
	public static final String	id_sAutomatedRun					= "123";
	public static final String	id_sRunMachine						= "124";
	public static final String	id_sIgnoredFail						= "383";
	public static final String	id_sKeyPoint						= "363";
	public static final String  id_sDeviceName						= "353";
	public static final String  id_sDeviceOS						= "352";
	public static final String	id_sOS								= "351";
	public static final String	id_sDuration						= "272";
	public static final String	id_sRunStatus						= "89";
	public static final String	id_sRecentDuration					= "422";
	public static final String	id_rGroupMember						= "20";

	public static final String	id_rAssignedTo						= "162";

	public static final String	id_sUserDefinedBaseIds				= "324";
	public static final String	id_sUserDefinedFields				= "325";
	public static final String	id_sUserDefinedTypeFields			= "326";
	public static final String	id_sRunVersion						= "329";
	public static final String	id_sBaseline						= "330";
	
	public static final String	id_tPictureCheckFolder				= "332";
	
	public static final String	id_rCreatedBy						= "96";
	public static final String	id_rUpdatedBy						= "98";
	public static final String	id_sNotes							= "103";
	public static final String	id_sCreationDate					= "97";
	public static final String	id_sUpdateDate						= "99";
	public static final String	id_sRunDate							= "118";
	public static final String	id_sStartTime						= "106";
	public static final String	id_sFinishTime						= "107";
	public static final String	id_sRunName							= "125";
	public static final String	id_sRunClusterName					= "126";
	public static final String	id_sRunWarn							= "121";
	public static final String	id_sCheckSumFile					= "127";
	public static final String	id_sUnverifiedPictureChecks			= "419";
	public static final String	id_sRunID							= "420";

	public static final String	id_sExternalId						= "267";
	/**
	 * Holds "333", the same text as id_tTestStep, and the next constant holds "334", the same as
	 * id_tTestStepResult. A value read back as "333" equals both, so the value alone cannot say
	 * which was meant. Both constants of a pair also cannot be case labels in one switch, because
	 * duplicate labels do not compile.
	 */
	public static final String	id_sExternalToolType_Old			= "333";
	public static final String	id_sExternalToolActive_Old			= "334";

	public static final String	id_sOrder							= "282";
	/**
	 * The current external tool pair uses "342" and "343", distinct from the _Old pair, so a
	 * stored "333" does not equal id_sExternalToolType.
	 */
	public static final String	id_sExternalToolType				= "342";
	public static final String	id_sExternalToolActive				= "343";

	public static final String	id_tBranch							= "408";
	public static final String	id_sRevision 						= "409";
	public static final String	id_sAssignedRevision				= "410";
	public static final String	id_tHistory							= "411";
	public static final String	id_rLinkedToHistory					= "412";
	public static final String	id_sHistoryRevision					= "413";
	public static final String	id_sLastedRevision					= "414";

	public static final String	id_sRenameSetting 					= "417";	

	// machine
	public static final String	id_sBuildNumber						= "358";

	// user
	public static final String	id_sPermission 						= "336";
	public static final String	id_sServerId						= "8";

	public static final String	id_sDefaultInterface				= "331";
	
	public static final String	id_sHIT_CYCLE_ID					= "270";

	//importance Settings
	public static final String	id_sSubscriptionSetting 			= "259";

	// for favorite tree
	public static final String	id_tFavoriteTree					= "364";
	/**
	 * Declared beside its id_ counterpart, one of the few places where a bn_ name sits next to the
	 * id for the same node. The two are separate strings with no link in the class, so changing
	 * one leaves the other as it was.
	 */
	public static final String	bn_tFavoriteTree					= "favorite tree";

	public static final String	id_tFavoriteItem					= "365";
	public static final String	bn_tFavoriteItem					= "favorite item";

	public static final String	id_tTestSuite						= "337";
	public static final String	id_tTestSuiteFolder					= "338";
	public static final String	id_tTestSuiteTree					= "339";
	
	public static final String	id_tBugEntity						= "369";
	public static final String	id_tBugTree							= "374";	
	
	/**
	 * Shares "379" with id_tBugUserSession further down. The two are equal under equals and cannot
	 * both be case labels in one switch.
	 */
	public static final String	id_tBugTrackerUserSession			= "379";
	
	public static final String	id_tExternalTool					= "268";
	public static final String	id_tBugTracker						= "381";
	public static final String	id_tBugTrackerTree					= "382";
	
	public static final String	id_tTestManagement					= "384";
	public static final String	id_tTestManagementTree				= "385";
	public static final String	id_rBugOfResult						= "397";
	public static final String	id_tLDAPTool						= "398";

	public static final String	bn_tMarkAsKnownBug					= "known bug";
	public static final String	id_tMarkAsKnownBug					= "376";
	public static final String	bn_sLineNumber						= "line number";
	public static final String	bn_sSectionName						= "section name";
	/**
	 * The text "project prefix" does not follow the constant's name, so a search for the value
	 * string finds this constant under different wording.
	 */
	public static final String	bn_sProjectKey						= "project prefix";	

	public static final String	id_tBugUserSession					= "379";
	public static final String	id_sUserName						= "380";
	public static final String	id_sPassword						= "164";
	public static final String	id_tMarkAsKnownBugLineNumber		= "377";
	public static final String	id_tMarkAsKnownBugSectionName		= "378";
	
	//importance root ids

	public static final String	id_TestToolTree						= "65546";
	public static final String	id_ExternalTree						= "65547";
	public static final String	id_ZephyrSeverTree					= "65565";
	public static final String	id_QualityCenterTree				= "65548";
	public static final String	id_TeamFoundationSeverTree			= "65549";
	public static final String	id_BugTrackerTree					= "65550";
	public static final String	id_BugTrackerJira					= "65552";
	public static final String	id_TestManagementTree				= "65551";
	
	//importance SpecialNames (BusinessNames); bn for BUSINESS NAME

	public static final String bn_tEntityID						= "entity id";
	public static final String bn_tEntityType					= "entity type";

	public static final String bn_tTestTree						= "test tree";
	public static final String bn_tTestFolder					= "test folder";
	public static final String bn_tTestModule					= "test module";
	public static final String bn_tTestCase						= "test case";
	public static final String bn_tTestStep						= "test step";
	public static final String bn_tTestCaseResult				= "test case result";
	public static final String bn_tTestObjective				= "test objective";

	public static final String bn_tDataSetTree					= "data set tree";
	public static final String bn_tPictureChecksTree			= "picture checks tree";
	public static final String bn_tPictureCheckFolder			= "picture check folder";
	public static final String bn_tDataSetFolder				= "data set folder";
	public static final String bn_tDataSet						= "data set";

	public static final String bn_tActionTree					= "action tree";
	public static final String bn_tActionFolder					= "action folder";
	public static final String bn_tAction						= "action";
	public static final String bn_tArgument						= "argument";

	public static final String bn_tInterfaceTree				= "interface tree";
	public static final String bn_tInterface					= "interface";
	public static final String bn_tProject						= "project";

	public static final String bn_tUser							= "user";
	public static final String bn_tUserTree						= "user tree";
	public static final String bn_tInterfaceEntity				= "interface entity";
	public static final String bn_tInterfaceEntityFolder		= "interface entity folder";
	public static final String bn_tInterfaceElement				= "interface element";

	public static final String bn_tResultFolder					= "result folder";	
	public static final String bn_tResult						= "result";
	public static final String bn_tLocalResult					= "local result";
	public static final String bn_tRunTree						= "run tree";
	public static final String bn_tReport						= "report";

	public static final String bn_tFileTree						= "file tree";
	public static final String bn_tFolder						= "folder";
	/**
	 * Unlike its neighbours this has no bn_ prefix, and its value is the camel-case text
	 * "rootProjectNode", identical to the field name rather than a space-separated phrase.
	 */
	public static final String rootProjectNode 					= "rootProjectNode";
	public static final String bn_tFile							= "file";
	public static final String bn_tMachine						= "machine";
	public static final String bn_tRequirementTree				= "project requirement tree";
	public static final String bn_tAdminTree					= "admin tree";
	public static final String bn_tToolTree						= "tool tree";
	public static final String bn_tTestTool						= "test tool";

	public static final String bn_tPictureCheck					= "picture check";
	public static final String bn_tBaseline						= "baseline";
	
	public static final String bn_tDefaultInterface				= "default interface";
	
	public static final String bn_tTestSuiteTree				= "test suite tree";
	public static final String bn_tTestSuiteFolder				= "test suite folder";
	public static final String bn_tTestSuite					= "test suite";
	
	public static final String bn_tBugTree						= "bug tree";
	public static final String bn_tBugEntity					= "bug";
	
	public static final String bn_tPage							= "page";
	public static final String bn_tPanel						= "panel";

	/*
	 * Importance Relations, these are constant for relations;
	 */
	
	public static final String bn_rChild						= "child";
	public static final String bn_rTypeParent					= "type parent";
	public static final String bn_rRelation						= "relation";
	
	/*
	 * Importance Fields, these are constant for fields;
	 */
	
	public static final String bn_rAssigned						= "assigned";
	public static final String bn_rCreatedBy					= "created by";
	public static final String bn_rUpdatedBy					= "updated by";
	public static final String bn_rResultOf						= "result of";
	public static final String bn_sCheckOutUser					= "check out user";
	public static final String bn_sCheckOutMachine				= "check out machine";
	public static final String bn_sCreationDate					= "creation date";
	public static final String bn_sPassword						= "password";
	public static final String bn_sPermission					= "permission";
	public static final String bn_sRenameHistory 				= "rename history";
	public static final String bn_sExecutablePath				= "executable path";
	public static final String bn_sCommandLine					= "command line";
	public static final String bn_sOptions  					= "options";
	public static final String bn_sExternalId					= "external id";
	
	public static final String bn_sTitle						= "title";
	public static final String bn_tSystemTree					= "system tree";
	public static final String bn_tSystem						= "system";
	public static final String bn_sTimeZone						= "timezone";
	public static final String bn_sHitCycleId					= "hit cycle id";
	public static final String bn_sLastUpdateDate				= "update date";
	public static final String bn_sExternalType					= "external type";
	public static final String bn_sExternalActive				= "external active";
	public static final String bn_sExternalTool					= "external tool";
	public static final String bn_sIsBuildIn					= "is build in";
	
	public static final String bn_sDatasetColumns				= "dataset columns";
	/**
	 * Unlike most business names this value starts with capitals, so an exact comparison against
	 * "tool profiles" fails.
	 */
	public static final String bn_sToolProfiles					= "Tool Profiles";
	public static final String bn_sExtractedData				= "extracted data";
	
	public static final String bn_sName							= "name";
	public static final String bn_sDescription					= "description";
	/**
	 * Shares "creation date" with bn_sCreationDate, and the next constant shares "update date"
	 * with bn_sLastUpdateDate. Likewise bn_sUpdatedBy and bn_sCreatedBy share their text with
	 * bn_rUpdatedBy and bn_rCreatedBy. Each pair is equal under equals, so a lookup from text back
	 * to a constant cannot tell the members of a pair apart, and a map keyed by these values holds
	 * one entry per pair.
	 */
	public static final String bn_sCreateDate					= "creation date";
	public static final String bn_sUpdateDate					= "update date";
	public static final String bn_sUpdatedBy					= "updated by";
	public static final String bn_sCreatedBy					= "created by";
	public static final String bn_sDesigner						= "designer";
	public static final String bn_sRunStatus					= "run status";
	public static final String bn_sTCType 						= "test case type";
	public static final String bn_sNotes						= "notes";
	
	public static final String bn_sItems						= "items";
	public static final String bn_sValueType					= "value type";
	public static final String bn_tUserFieldTree				= "user field tree";
	public static final String bn_tUserField					= "user field";

	public static final String bn_sQCPassword					= "qc password";
	
	public static final String bn_sZephyrPassword				= "zephyr password";
	public static final String bn_sZephyrUser					= "zephyr user";

	public static final String bn_sChecksumFile					= "checksum file";
	
	public static final String bn_sVersion						= "version";
	public static final String bn_sPriority						= "priority";
	public static final String bn_sStatus						= "status";
	
	public static final String bn_sPort 						= "port";
	
	public static final String bn_sHost 						= "host name";
	

	/**
	 * The LDAP keys use three spellings: run together ("ldaptype"), camel case ("ldapSSL",
	 * "ldapBaseDN") and spaced ("ldap user name", "ldap active"). Each must be matched exactly as
	 * written.
	 */
	public static final String bn_sLDAPType 					= "ldaptype";	
	public static final String bn_sLDAPSSL 						= "ldapSSL";
	public static final String bn_sLDAPPwdType 					= "ldapPwdType";
	public static final String bn_sLDAPBaseDN 					= "ldapBaseDN";
	public static final String bn_sLDAPAuthenAttr				= "ldapAuthenAttr";
	public static final String bn_sLDAPUsername 				= "ldap user name";
	public static final String bn_sLDAPPassword 				= "ldapPassword";
	public static final String bn_sLDAPActive 					= "ldap active";
	
	public static final String bn_sRevision 					= "revision";
	public static final String bn_sAssignedRevision 			= "assigned revision";
	public static final String bn_sAssignedRevisionEntityId		= "assigned revision entity id";
	public static final String bn_sRevisionTimestamp 			= "revision timestamp";
	
	public static final String bn_sTFSUser 						= "tfs user";
	public static final String bn_sTFSPassword					= "tfs password";
	public static final String bn_sTFSAuthenticationMode		= "tfs authentication mode";
	
	public static final String bn_sBugTrackerActive 			= "bug tracker active";
	
	/**
	 * The value joins the words as "autofetch" where the constant name separates them, so text
	 * matching must use the single-word spelling.
	 */
	public static final String bn_sAutoFetchData 				= "autofetch data";
	
	public static final String bn_sBugStatusAttachResult	 	= "bug status attach result";

}
