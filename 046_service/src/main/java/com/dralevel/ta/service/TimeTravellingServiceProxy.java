/*
 * Client side of the time-travelling service: each call becomes a TAMessage request sent through
 * one shared DBServices connection built from the server metadata. Every request carries the
 * session id, a sequence of "1", and the database type and name, plus an action name and its own
 * arguments. Each public call connects to the metadata's host and port, sends the message and
 * checks the reply's ok/fail flag. Revision listings and version assignment turn failures into
 * readable text through handleErrorMessage. File content can also go through an IScriptCache, so a
 * repeat lookup is served from the cache.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.services.DBServices;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgumentType;
import com.dralevel.ta.messenger.metadata.TAMessengerConst;
import com.dralevel.ta.model.common.ServerMetaData;
import com.dralevel.ta.model.difftool.HistoryInfo;
import com.dralevel.ta.model.timetraveling.FilterType;
import com.dralevel.ta.script.cache.IScriptCache;
import com.dralevel.ta.script.cache.ItemType;

import java.io.File;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeTravellingServiceProxy implements ITimeTravelingService {

    Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.services.TimeTravellingServiceProxy");

    /**
     * Supplies the host, port, session id, database type and name, and user id for every request;
     * it is set once in the constructor.
     */
    private ServerMetaData serverMetaData;
    /**
     * One DBServices instance is shared by all calls, and each request calls connect on it again
     * before commandMessage.
     */
    private DBServices ds;

    public TimeTravellingServiceProxy(ServerMetaData metaData) {
        this.serverMetaData = metaData;
        ds = new DBServices();

    }

    /**
     * Maps a reply to the sentinel "ok" or to an error text for the caller to throw. A reply has
     * failed when its ok/fail flag is null or "fail". A null reply, or a failed reply with no
     * result text, becomes the cannot-connect message filled with host and port. A failed result
     * equal to the repository-connection resource string becomes a message naming the database,
     * and one equal to the raw cannot-connect template is filled in. Any other failure text is
     * returned as is.
     */
    private String handleErrorMessage(TAMessage message) {
        String result = "ok";
        if (message != null) {
            if (message.getOkFail() == null || message.getOkFail().equals("fail")) {
                if (message.getResult() != null) {
                    result = message.getResult();
                    if (result.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO"))) {
                        result = String.format(
                                Resource.getString("MSG_COULD_NOT_CONNECT_TO_REPO"), serverMetaData.getDbName());
                    } else if (result.equals(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE)) {
                        result = String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE,
                                serverMetaData.getHostName(), serverMetaData.getPort());
                    }
                } else {
                    result = String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE,
                            serverMetaData.getHostName(), serverMetaData.getPort());
                }
            }

        } else {
            result = String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE, serverMetaData.getHostName(),
                    serverMetaData.getPort());
        }
        return result;
    }

    @Override
    public List<HistoryInfo> getRevisionOfAllEntities(Map<FilterType, String> filters) throws Exception {
        List<HistoryInfo> historyInfoList = null;
        TAMessage message = createGetRevisionMessage(filters);
        // connect must come before commandMessage. The reply replaces the request, so message may
        // be null here and is read only after handleErrorMessage accepts it.
        ds.connect(serverMetaData.getHostName(), serverMetaData.getPort());
        message = (TAMessage) ds.commandMessage(message);
        String result = handleErrorMessage(message);
        if ("ok".equals(result)) {
            historyInfoList = message.<HistoryInfo>getArgumentAsList("objectresult");
        } else {
            throw new Exception(result);
        }
        return historyInfoList;
    }

    @Override
    public void assignToVersion(List<String> versions, HistoryInfo historyInfo) throws Exception {
        TAMessage message = createMessageToAssignToVersion(versions, historyInfo);
        ds.connect(serverMetaData.getHostName(), serverMetaData.getPort());
        message = (TAMessage) ds.commandMessage(message);
        String result = handleErrorMessage(message);
        if (!"ok".equals(result)) {
            throw new Exception(result);
        }
    }

    /**
     * Unlike the read requests, this one also sends the current user id, and passes the version
     * list and the HistoryInfo as serialized items.
     */
    private TAMessage createMessageToAssignToVersion(List<String> versions, HistoryInfo historyInfo) throws Exception {
        TAMessage message = new TAMessage();
        message.addArgument("actionname", "assign to version");
        message.addArgument("sessionid", serverMetaData.getSessionId());
        message.addArgument("seq", "1");
        message.addArgument("dbtype", serverMetaData.getDbType());
        message.addArgument("dbname", serverMetaData.getDbName());
        message.addArgument("userid", serverMetaData.getCurrentUserId());
        message.addArgument("versionlist", versions, TAMessageArgumentType.SERIALIZABLE_ITEM);
        message.addArgument("historyinfo", historyInfo, TAMessageArgumentType.SERIALIZABLE_ITEM);
        return message;
    }

    /**
     * Filters are copied into a new HashMap so that rewriting the timestamp filter never alters
     * the caller's map. Setting values through entrySet while iterating is allowed because no keys
     * change.
     */
    private TAMessage createGetRevisionMessage(Map<FilterType, String> conitionMap) {
        TAMessage message = new TAMessage();
        message.addArgument("actionname", "get revision of all entities");
        message.addArgument("sessionid", serverMetaData.getSessionId());
        message.addArgument("seq", "1");
        message.addArgument("dbtype", serverMetaData.getDbType());
        message.addArgument("dbname", serverMetaData.getDbName());

        Map<FilterType, String> cloneMap = new HashMap<FilterType, String>(conitionMap);

        for (Map.Entry<FilterType, String> entry : cloneMap.entrySet()) {

            // Only the TIMESTAMP filter is rewritten; every other filter is sent exactly as given.
            if (entry.getKey() != FilterType.TIMESTAMP) {
                continue;
            }

            // The timestamp is expected as "start-end": "A - B" splits into "A " and " B", which
            // are trimmed, and parts past the second are ignored. A value without '-' yields one
            // part and is sent unchanged.
            String[] arr = entry.getValue().split("-");
            if (arr.length <= 1) {
                continue;
            }
            String startDateStr = DateUtils.reformatTimeTravelingUTC(arr[0].trim());
            String endDateStr = DateUtils.reformatTimeTravelingUTC(arr[1].trim());
            // When the raw end text has no explicit 00:00:00.000, a midnight time in the
            // reformatted end is widened to 23:59:59.999 so the range covers the whole end day; an
            // explicit midnight end is kept.
            if (!arr[1].contains("00:00:00.000")) {
                endDateStr = endDateStr.replace("00:00:00.000", "23:59:59.999");
            }
            ZonedDateTime startDateZTime = DateUtils.toZonedDateTime(startDateStr,
                    "MM/dd/yyyy HH:mm:ss.SSSZ");
            ZonedDateTime endDateZTime = DateUtils.toZonedDateTime(endDateStr, "MM/dd/yyyy HH:mm:ss.SSSZ");

            // If either end fails to parse with the zoned pattern, the entry keeps its raw text
            // instead of being dropped.
            if (startDateZTime == null || endDateZTime == null) {
                continue;
            }

            String startDateInUTC = DateUtils.toStringFormatZ(startDateZTime,
                    "yyyy-MM-dd HH:mm:ss.SSS");
            String endDateInUTC = DateUtils.toStringFormatZ(endDateZTime,
                    "yyyy-MM-dd HH:mm:ss.SSS");
            // The server receives both ends as one comma-joined string shaped "yyyy-MM-dd
            // HH:mm:ss.SSS,yyyy-MM-dd HH:mm:ss.SSS".
            entry.setValue(startDateInUTC + "," + endDateInUTC);
        }

        message.addArgument("conditionMap", cloneMap, TAMessageArgumentType.SERIALIZABLE_ITEM);
        return message;
    }

    /**
     * Read-through cache: the cache is asked first by item type, entity id and revision string,
     * and the server is queried only on a miss.
     */
    @Override
    public File getFileContentByRevision(String entityId, long revision, String entityName, ItemType itemType,
                                         IScriptCache cache) throws Exception {
        File textFile = null;
        String strRevision = CoreUtils.toString(revision);
        try {
            textFile = cache.get(itemType, entityId, strRevision);

            if (textFile == null) {
                String fileContent = getFileContentByRevision(entityId, revision);

                // Null or empty content is not cached, so in that case the result is whatever the
                // second cache.get returns for that key.
                if (fileContent != null && !fileContent.isEmpty()) {
                    cache.put(entityId, entityName, itemType, strRevision, fileContent);
                }
                // The File comes from the cache after put, because the server call returns text
                // while this method returns a File.
                textFile = cache.get(itemType, entityId, strRevision);
            }

            return textFile;
        } catch (Exception e) {
            // Failures are logged with the revision and entity name, then rethrown unchanged.
            logger.error("Cannot get file content at revision  " + strRevision + " of entity " + entityName, e);
            throw e;
        }
    }

    @Override
    public String getFileContentByRevision(String entityId, long revision) throws Exception {
        String result = null;
        TAMessage message = null;
        message = new TAMessage();
        message.addArgument("actionname", "get file content from revision");
        message.addArgument("sessionid", serverMetaData.getSessionId());
        message.addArgument("seq", "1");
        message.addArgument("dbtype", serverMetaData.getDbType());
        message.addArgument("dbname", serverMetaData.getDbName());
        message.addArgument("entityid", entityId);
        message.addArgument("revisionId", String.valueOf(revision));
        ds.connect(serverMetaData.getHostName(), serverMetaData.getPort());
        message = (TAMessage) ds.commandMessage(message);
        if ((message != null)) {
            if (message.getOkFail() == null || message.getOkFail().equals("fail")) {
                logger.error(message.getResult());
                throw new Exception(message.getResult());
            } else {
                result = message.getResult();
            }
        } else {
            String error = String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE,
                    serverMetaData.getHostName(), serverMetaData.getPort());
            throw new Exception(error);
        }
        return result;
    }

    @Override
    public HistoryInfo findRevision(long revision) throws Exception {
        HistoryInfo result = null;
        TAMessage message = null;
        message = new TAMessage();
        message.addArgument("actionname", "find revision");
        message.addArgument("sessionid", serverMetaData.getSessionId());
        message.addArgument("seq", "1");
        message.addArgument("dbtype", serverMetaData.getDbType());
        message.addArgument("dbname", serverMetaData.getDbName());
        message.addArgument("revisionId", revision + "");
        ds.connect(serverMetaData.getHostName(), serverMetaData.getPort());
        message = (TAMessage) ds.commandMessage(message);
        if ((message != null)) {
            if (message.getOkFail() == null || message.getOkFail().equals("fail")) {
                logger.error(message.getResult());
                throw new Exception(message.getResult());
            } else {
                result = (HistoryInfo) message.getArgumentObjectByName("result");
            }
        } else {
            // Here message is always null, so handleErrorMessage returns the cannot-connect text
            // for this host and port.
            throw new Exception(handleErrorMessage(message));
        }
        return result;
    }

    @Override
    public HistoryInfo getHistoryInfo(String entityId, long revision) throws Exception {
        HistoryInfo result = null;
        TAMessage message = null;
        message = new TAMessage();
        message.addArgument("actionname", "get history info");
        message.addArgument("sessionid", serverMetaData.getSessionId());
        message.addArgument("seq", "1");
        message.addArgument("dbtype", serverMetaData.getDbType());
        message.addArgument("dbname", serverMetaData.getDbName());
        message.addArgument("entityid", entityId);
        message.addArgument("revisionId", revision + "");
        ds.connect(serverMetaData.getHostName(), serverMetaData.getPort());
        message = (TAMessage) ds.commandMessage(message);
        if ((message != null)) {
            if (message.getOkFail() == null || message.getOkFail().equals("fail")) {
                logger.error(message.getResult());
                throw new Exception(message.getResult());
            } else {
                result = (HistoryInfo) message.getArgumentObjectByName("objectresult");
            }
        } else {
            String error = String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE,
                    serverMetaData.getHostName(), serverMetaData.getPort());
            throw new Exception(error);
        }
        return result;
    }

}
