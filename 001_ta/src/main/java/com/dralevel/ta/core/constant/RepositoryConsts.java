/*
 * Holds string constants for a repository service and its GUI: setting keys, request action names,
 * matching result names, argument keys, abt task names, and status message keys and values. Every
 * field is a public static final String set from a literal, so Java inlines each value into every
 * class that reads it. A changed value therefore takes effect only in classes that are recompiled.
 * Most request names have a partner result name formed by appending " result", which keeps a
 * request and its reply apart by exact text.
 */
package com.dralevel.ta.core.constant;

public class RepositoryConsts {

    /**
     * The three KEY_ values are plain phrases with spaces rather than dotted property names, so
     * any lookup by text must match the full phrase, spaces included.
     */
    public static final String KEY_RS_UPGRADE_THREAD_POOLSIZE = "upgrade thread poolsize";
    public static final String KEY_DERBY_LOCKS_WAIT_TIMEOUT = "derby locks wait timeout";
    public static final String KEY_DERBY_LOCKS_DEADLOCK_TIMEOUT = "derby locks deadlock timeout";

    // Action name of RS repository GUI.
    public static final String RSGUI_ACTION_NAME_ABT_CONFIGURATION_SERVICE = "abt config action";
    /**
     * Pairing rule across both groups: the result name equals the request name plus " result". For
     * example, "database export action" becomes "database export action result", so renaming one
     * side of a pair means renaming the other to keep them matched.
     */
    public static final String RSGUI_ACTION_NAME_DB_EXPORT = "database export action";
    public static final String RSGUI_ACTION_NAME_DB_IMPORT = "database import action";
    public static final String RSGUI_ACTION_NAME_DELETE_REPOSITORY = "delete repo action";
    public static final String RSGUI_ACTION_NAME_ADD_REPOSITORY = "add new repository action";
    public static final String RSGUI_ACTION_NAME_GET_OLD_REPOSITORY = "get old repository action";
    public static final String RSGUI_ACTION_NAME_GET_REPOSITORY_NAMES = "get repo names action";
    public static final String RSGUI_ACTION_NAME_GET_REPOSITORY_INFOS = "get repo infos action";
    public static final String RSGUI_ACTION_NAME_GET_REPOSITORY_STATUS = "get repo status action";
    /**
     * This request has no result constant in this class. The same holds for the enable GUI, status
     * notification, list update, multi export, multi import and cancel requests.
     */
    public static final String RSGUI_ACTION_NAME_REPOSITORY_SERVICE_PORT_STATUS = "repo service port status action";
    public static final String RSGUI_ACTION_NAME_ENABLE_RS_GUI = "enable rs gui action";
    public static final String RSGUI_ACTION_NAME_OPTIMIZE_REPOSITORY = "optimize repo action";
    public static final String RSGUI_ACTION_NAME_AUTO_OPERATOR = "auto operator action";
    /**
     * Unlike most names here, this value lacks the trailing " action". Its partner
     * GET_SCHEDULED_TASK_STATUS_RESULT still follows the plus " result" rule.
     */
    public static final String RSGUI_ACTION_NAME_GET_SCHEDULED_TASK_STATUS = "get scheduled task status";
    public static final String RSGUI_ACTION_NAME_START_REPOSITORY = "start repo action";
    public static final String RSGUI_ACTION_NAME_CONFIG_REPOSITORY = "config repo action";
    public static final String RSGUI_ACTION_NAME_STOP_REPOSITORY = "stop repo action";
    public static final String RSGUI_ACTION_NAME_AUTO_RESTART_REPOSITORY = "auto restart repo action";
    public static final String RSGUI_ACTION_NAME_STATUS_NOTIFICATION = "service status notification action";
    public static final String RSGUI_ACTION_NAME_REPOSITORY_LIST = "update repository list action";
    public static final String RSGUI_ACTION_NAME_DB_EXPORT_MUTI = "muti database export action";
    public static final String RSGUI_ACTION_NAME_DB_IMPORT_MUTI = "muti database import action";
    public static final String RSGUI_ACTION_NAME_DB_REQUEST_CANCEL = "database cancel action";
    /**
     * This request keeps its result constant right beside it rather than in the result group
     * below. So do the upgrade, cancel, pause and resume pairs that follow.
     */
    public static final String RSGUI_ACTION_NAME_DB_GET_PROCESSING_REQUEST = "database get processing request";
    public static final String RSGUI_ACTION_NAME_DB_GET_PROCESSING_REQUEST_RESULT = "database get processing request result";
    public static final String RSGUI_ACTION_NAME_GET_REPOSITORIES_HAVE_NO_TIMEZONE = "get repositories have no time zone action";
    public static final String RSGUI_ACTION_NAME_GET_UPGRADED_REPOSITORIES = "get upgraded repositories action";
    public static final String RSGUI_ACTION_NAME_UPGRADE_REPOSITORIES = "upgrade repositories action";
    public static final String RSGUI_ACTION_NAME_UPGRADE_REPOSITORIES_RESULT = "upgrade repositories action result";
    /**
     * A progress result with no request counterpart in this class, unlike its neighbours.
     */
    public static final String RSGUI_ACTION_NAME_UPGRADE_REPOSITORY_PROGRESS_ACTION_RESULT = "upgrade repository progress action result";
    public static final String RSGUI_ACTION_NAME_CANCEL_UPGRADE_REPOSITORIES = "cancel upgrade repositories action";
    public static final String RSGUI_ACTION_NAME_CANCEL_UPGRADE_REPOSITORIES_RESULT = "cancel upgrade repositories action result";
    public static final String RSGUI_ACTION_NAME_PAUSE_UPGRADE_REPOSITORIES = "pause upgrade repositories action";
    public static final String RSGUI_ACTION_NAME_PAUSE_UPGRADE_REPOSITORIES_RESULT = "pause upgrade repositories action result";
    public static final String RSGUI_ACTION_NAME_RESUME_UPGRADE_REPOSITORIES = "resume upgrade repositories action";
    public static final String RSGUI_ACTION_NAME_RESUME_UPGRADE_REPOSITORIES_RESULT = "resume upgrade repositories action result";

    // Action result of RS repository GUI.
    public static final String RSGUI_ACTION_NAME_ABT_CONFIGURATION_SERVICE_RESULT = "abt config action result";
    public static final String RSGUI_ACTION_NAME_DB_EXPORT_RESULT = "database export action result";
    /**
     * A notice rather than a reply: it has neither a request partner nor the " result" suffix.
     */
    public static final String RSGUI_ACTION_NAME_NOTIFY_RESTART_REPO_COMPLETED = "notify restart repo completed";
    public static final String RSGUI_ACTION_NAME_DB_IMPORT_RESULT = "database import action result";
    public static final String RSGUI_ACTION_NAME_DELETE_REPOSITORY_RESULT = "delete repo action result";
    public static final String RSGUI_ACTION_NAME_ADD_REPOSITORY_RESULT = "add new repository action result";
    public static final String RSGUI_ACTION_NAME_GET_OLD_REPOSITORY_RESULT = "get old repository action result";
    public static final String RSGUI_ACTION_NAME_GET_REPOSITORY_NAMES_RESULT = "get repo names action result";
    public static final String RSGUI_ACTION_NAME_GET_REPOSITORY_INFOS_RESULT = "get repo infos action result";
    public static final String RSGUI_ACTION_NAME_GET_REPOSITORY_STATUS_RESULT = "get repo status action result";
    public static final String RSGUI_ACTION_NAME_OPTIMIZE_REPOSITORY_RESULT = "optimize repo action result";
    public static final String RSGUI_ACTION_NAME_AUTO_OPERATOR_RESULT = "auto operator action result";
    public static final String RSGUI_ACTION_NAME_GET_SCHEDULED_TASK_STATUS_RESULT = "get scheduled task status result";
    public static final String RSGUI_ACTION_NAME_START_REPOSITORY_RESULT = "start repo action result";
    public static final String RSGUI_ACTION_NAME_STOP_REPOSITORY_RESULT = "stop repo action result";
    public static final String RSGUI_ACTION_NAME_AUTO_RESTART_REPOSITORY_RESULT = "auto restart repo action result";
    public static final String RSGUI_ACTION_NAME_CONFIG_REPOSITORY_RESULT = "config repo action result";
    public static final String RSGUI_ACTION_NAME_GET_REPOSITORIES_HAVE_NO_TIMEZONE_RESULT = "get repositories have no time zone action result";

    /**
     * These two are argument keys like the format group below. The value of ARGUMENTS is the
     * singular "argument", so code must use the constant rather than a spelling guessed from the
     * field name.
     */
    public static final String RSGUI_ACTION_FORMAT_TASKNAME = "taskname";
    public static final String RSGUI_ACTION_FORMAT_ARGUMENTS = "argument";

    /**
     * Result partner of GET_UPGRADED_REPOSITORIES, placed apart from the other results but
     * following the same suffix rule.
     */
    public static final String RSGUI_ACTION_NAME_GET_UPGRADED_REPOSITORIES_RESULT = "get upgraded repositories action result";

    // Format of RS repository GUI.
    public static final String RSGUI_ACTION_FORMAT_REPO_NAME = "reponame";
    /**
     * Argument keys are lowercase words with no spaces or separators, for example "reponame" and
     * "serviceport", in contrast to the spaced action names.
     */
    public static final String RSGUI_ACTION_FORMAT_FILENAME = "filename";
    public static final String RSGUI_ACTION_FORMAT_OVERWRITE = "overwrite";
    public static final String RSGUI_ACTION_FORMAT_SECONDARY_REPO = "secondaryrepo";
    public static final String RSGUI_ACTION_FORMAT_HOST = "host";
    public static final String RSGUI_ACTION_FORMAT_HOSTS = "hosts";
    public static final String RSGUI_ACTION_FORMAT_PORT = "port";
    public static final String RSGUI_ACTION_FORMAT_REQUESTS = "requests";


    public static final String RSGUI_ACTION_FORMAT_SERVICE_PORT = "serviceport";
    public static final String RSGUI_ACTION_FORMAT_DB_TYPE = "dbtype";
    public static final String RSGUI_ACTION_FORMAT_FORCE_STOP = "forcestop";
    public static final String RSGUI_ACTION_FORMAT_SYNC_BEGINNING = "syncbeginning";
    public static final String RSGUI_ACTION_FORMAT_SYNC_FREQUENCY = "syncfrequency";
    public static final String RSGUI_ACTION_FORMAT_IS_EAGER_MODE = "iseagermode";
    public static final String RSGUI_ACTION_FORMAT_CONFIG_ACCOUNT_IS_LOCAL_SYSTEM = "islocalaccount";
    public static final String RSGUI_ACTION_FORMAT_CONFIG_ACCOUNT_SPECIFIC_ACCNAME = "specificaccountname";
    /**
     * This key only names the password field; no password value is held in this class.
     */
    public static final String RSGUI_ACTION_FORMAT_CONFIG_ACCOUNT_SPECIFIC_ACC_PASSWORD = "specificpassword";
    public static final String RSGUI_ACTION_FORMAT_CONFIG_ACCOUNT_EXIT_CODE = "exitcode";

    // Action task of abt service
    public static final String RSGUI_ACTION_TASK_ABT_GET_CONFIG = "get abt config task";
    public static final String RSGUI_ACTION_TASK_ABT_SET_CONFIG = "set abt config task";
    public static final String RSGUI_ACTION_TASK_ABT_SAVE_CONFIG = "save abt config task";
    public static final String RSGUI_ACTION_TASK_ABT_RELOAD_CONFIG = "reload abt config task";
    /**
     * The value reads "restart auto backup task", which is worded differently from the field name,
     * and any text comparison sees only the value.
     */
    public static final String RSGUI_ACTION_TASK_RESTART_BACKUP_SCHEDULE = "restart auto backup task";

    // Status messages of the RS service.
    public static final String RSGUI_ACTION_MESSAGE_KEY_STATUS = "status";
    /**
     * Values stored under the "status" key. The "rs service ..." pair and the shorter "rs ..."
     * pair are distinct strings, so a started or stopped check has to name which pair it expects.
     */
    public static final String RSGUI_ACTION_MESSAGE_VALUE_RSSERVICE_STOPPED = "rs service stopped";
    public static final String RSGUI_ACTION_MESSAGE_VALUE_RSSERVICE_STARTED = "rs service started";
    public static final String RSGUI_ACTION_MESSAGE_VALUE_REPOSITORIES_STOPPED = "repositories stopped";
    public static final String RSGUI_ACTION_MESSAGE_VALUE_RS_STARTED = "rs started";
    public static final String RSGUI_ACTION_MESSAGE_VALUE_RS_STOPPED = "rs stopped";
}
