package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.messenger.data.ActionFormats;
import com.dralevel.ta.messenger.metadata.TAAction;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgumentType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the repository server's request handlers: one TAAction per action the client sends, each
 * answering from the RepositoryStore of the running RepositoryServer. A reply travels as "REQUEST result" with
 * okfail "ok" and the result, or okfail "fail" and the reason.
 */
public final class RepositoryActions {

    private RepositoryActions() {
    }

    /** Action name to handler class, as TATCPIPListener takes them. */
    public static Properties actionClasses() {
        Properties p = new Properties();
        p.put("ta component identifier", ComponentIdentifier.class);
        p.put("check user", CheckUser.class);
        p.put("change password", ChangePassword.class);
        p.put("connect repository", ConnectRepository.class);
        p.put("get entities", GetEntities.class);
        p.put("get entities since hit id", GetEntitiesSinceHitId.class);
        p.put("get entities by type", GetEntitiesByType.class);
        p.put("get entity ids descending", GetEntityIdsDescending.class);
        p.put("cold refresh", ColdRefresh.class);
        p.put("update", Update.class);
        p.put("get files", GetBaselinesAction.class);
        p.put("submitpicturecheck", SubmitPictureCheckAction.class);
        p.put("store xml result", StoreXmlResultAction.class);
        p.put("update xml result", StoreXmlResultAction.class);
        p.put("get result data", GetResultDataAction.class);
        p.put("get projects has expired unverified picture checks result", GetExpiredUnverifiedProjectsAction.class);
        p.put("import results", ImportResultsAction.class);
        p.put("upload xml result file", UploadXmlResultFileAction.class);
        p.put("authenticate user picture check", AuthenticateUserPictureCheckAction.class);
        p.put("get ldap server", GetLdapServerAction.class);
        p.put("check user is mapped", CheckUserIsMappedAction.class);
        p.put("get picture check data", GetPictureCheckDataAction.class);
        p.put("search string", SearchString.class);
        p.put("get file content from revision", GetFileContentFromRevision.class);
        p.put("row query", RowQuery.class);
        p.put("assign to version", AssignToVersionAction.class);
        p.put("default action", Unknown.class);
        return p;
    }

    static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : (list == null ? "" : list).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    static File zipped(String lines) throws IOException {
        File plain = File.createTempFile("rs-", ".dat");
        File zip = File.createTempFile("rs-", ".zip");
        Files.write(plain.toPath(), lines.getBytes(StandardCharsets.UTF_8));
        CompressUtils.zipFile(plain, zip, "cache.dat");
        plain.delete();
        zip.deleteOnExit();
        return zip;
    }

    /** Builds the reply; answer() returns the result (a String or a File) or throws with the failure text. */
    public abstract static class RSAction extends TAAction {

        protected RepositoryStore store() {
            return RepositoryServer.store();
        }

        @Override
        public String getName() {
            return getClass().getSimpleName();
        }

        @Override
        public void doWork() {
        }

        @Override
        public TAMessage doWork(TAMessage request) {
            TAMessage reply = new TAMessage();
            String name = request.getActionName() + " result";
            reply.addArgument("actionname", name);
            reply.addArgument("sessionid", request.getSessionId() == null ? "" : request.getSessionId());
            reply.addArgument("seq", String.valueOf(request.getSequenceNumber()));
            try {
                Object result = answer(request, reply);
                reply.addArgument("okfail", "ok");
                if (result instanceof File) {
                    reply.addFileArgument("result", (File) result);
                } else if (result instanceof java.io.Serializable && !(result instanceof String)) {
                    reply.addArgument("result", result, TAMessageArgumentType.SERIALIZABLE_ITEM);
                } else {
                    reply.addArgument("result", result == null ? "" : result.toString());
                }
            } catch (Throwable e) {
                reply.addArgument("okfail", "fail");
                reply.addArgument("result", e.getMessage() == null ? e.toString() : e.getMessage());
            }
            String format = ActionFormats.getInstance().getActionFormat(name);
            for (String argument : format == null ? new String[0] : format.split(",")) {
                if (!reply.containsName(argument)) {
                    reply.addArgument(argument, "");
                }
            }
            // The session sends the reply through the request's own channel, so the request carries it.
            request.setArguments(reply.getArguments());
            request.needReply = true;
            return request;
        }

        protected abstract Object answer(TAMessage request, TAMessage reply) throws Throwable;
    }

    /** Names this component; the session id is echoed as it came, so the client can check it. */
    public static class ComponentIdentifier extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            return "RS_SRV";
        }
    }

    /** The user's cache lines (the client compares the password itself). */
    public static class CheckUser extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            String userId = store().findUser(request.getArgumentAsString("username"));
            if (userId == null) {
                throw new IllegalArgumentException("user '" + request.getArgumentAsString("username") + "' not found");
            }
            return store().lines(Arrays.asList(userId));
        }
    }

    public static class ChangePassword extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            String userId = request.getArgumentAsString("iduser");
            if (!store().exists(userId)) {
                throw new IllegalArgumentException("user not found");
            }
            store().assign(userId, request.getArgumentAsString("sidpassword"), request.getArgumentAsString("newpassword"));
            return "ok";
        }
    }

    /** Everything the repository holds, zipped, ending with its hit id and hit cycle. */
    public static class ConnectRepository extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) throws IOException {
            return zipped(store().allLines());
        }
    }

    public static class GetEntities extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            return store().lines(ids(request.getArgumentAsString("ids")));
        }
    }

    /** Changes after the client's hit id; "out of date" when the client's hit cycle is another one. */
    public static class GetEntitiesSinceHitId extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            String cycle = request.getArgumentAsString("hitcycle");
            if (cycle != null && !cycle.isEmpty() && !cycle.equals(store().getHitCycle())) {
                return "out of date";
            }
            String hitId = request.getArgumentAsString("hitid");
            return store().since(hitId == null || hitId.isEmpty() ? 0 : Integer.parseInt(hitId));
        }
    }

    public static class GetEntitiesByType extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) throws IOException {
            return zipped(store().lines(store().ofTypes(ids(request.getArgumentAsString("typeid")))));
        }
    }

    public static class GetEntityIdsDescending extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            return String.join(",", store().descendants(request.getArgumentAsString("id"),
                    request.getArgumentAsString("typeid")));
        }
    }

    /** The listed entities again, zipped, with the current hit id and cycle. */
    public static class ColdRefresh extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) throws IOException {
            return zipped(store().lines(ids(request.getArgumentAsString("ids"))) + store().since(Integer.MAX_VALUE)
                    + "hit cycle\t" + store().getHitCycle() + "\n");
        }
    }

    /** Subactions "new entity", "save", "check in", "delete", "delete revision", "store picture file". */
    public static class Update extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) throws IOException {
            String sub = request.getArgumentAsString("subaction");
            String data = request.getArgumentAsString("updatedata");
            String entityId = request.getArgumentAsString("entityid");
            String userId = request.getArgumentAsString("userid");
            String checkedOut = Resource.getString("MSG_ERROR_CHECKED_OUT");
            if ("new entity".equals(sub)) {
                return store().create(data, request.getArgumentAsString("parentid"));
            } else if ("save".equals(sub)) {
                store().apply(entityId, data, userId, checkedOut);
                return "ok";
            } else if ("check in".equals(sub)) {
                return store().checkIn(entityId, data, userId, request.getArgumentAsString("txt"),
                        request.getArgumentAsString("notes"), checkedOut);
            } else if ("delete".equals(sub)) {
                store().delete(entityId);
                return "ok";
            } else if ("delete revision".equals(sub)) {
                store().deleteRevision(entityId, data);
                return "ok";
            } else if ("store picture file".equals(sub)) {
                File png = request.getArgumentAsFile("bin");
                store().apply(entityId, data, userId, checkedOut);
                store().storePicture(entityId, Files.readAllBytes(png.toPath()));
                return "ok";
            }
            throw new IllegalArgumentException("unknown subaction '" + sub + "'");
        }
    }

    /** Subactions "text" (zip of ID.txt in bin), "text_bin", "get history file", "get baseline file". */
    public static class GetFiles extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) throws IOException {
            String sub = request.getArgumentAsString("subaction");
            List<String> ids = ids(request.getArgumentAsString("ids"));
            if ("text_bin".equals(sub)) {
                String text = ids.isEmpty() ? null : store().text(ids.get(0));
                return text == null ? "Cannot get file." : text;
            } else if ("get history file".equals(sub)) {
                String text = ids.isEmpty() ? null : store().revisionText(ids.get(0));
                if (text == null) {
                    throw new IllegalArgumentException("Cannot get file.");
                }
                return text;
            } else if ("text".equals(sub)) {
                File folder = Files.createTempDirectory("rs-").toFile();
                List<File> files = new ArrayList<>();
                for (String id : ids) {
                    if (store().text(id) != null) {
                        File f = new File(folder, id + ".txt");
                        Files.write(f.toPath(), store().text(id).getBytes(StandardCharsets.UTF_8));
                        files.add(f);
                    }
                }
                File zip = new File(folder, "files.zip");
                CompressUtils.zipListOfFiles(files, zip.getAbsolutePath());
                reply.addFileArgument("bin", zip);
                return "ok";
            } else if ("get baseline file".equals(sub) || "get result files".equals(sub)) {
                byte[] png = ids.isEmpty() ? null : store().picture(ids.get(0));
                if (png == null) {
                    throw new IllegalArgumentException("Cannot get file.");
                }
                File f = File.createTempFile("rs-", ".png");
                Files.write(f.toPath(), png);
                reply.addFileArgument("bin", f);
                return "ok";
            }
            throw new IllegalArgumentException("unknown subaction '" + sub + "'");
        }
    }

    /** The script text an entity had at one of its revisions (time travel). */
    public static class GetFileContentFromRevision extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            String text = store().revisionText(request.getArgumentAsString("entityid"),
                    request.getArgumentAsString("revisionId"));
            if (text == null) {
                throw new IllegalArgumentException("revision " + request.getArgumentAsString("revisionId") + " not found");
            }
            return text;
        }
    }

    /** Comma-separated ids whose script text holds the string. */
    public static class SearchString extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            return String.join(",", store().search(ids(request.getArgumentAsString("ids")),
                    request.getArgumentAsString("string")));
        }
    }

    /**
     * The report form is answered by ReportRows, which evaluates the request's filter. The dynamic test suite's
     * form gives rows "N\tID\tNAME" of the entities of the type below the parent without evaluating its filter:
     * every entity of the type is a row.
     */
    public static class RowQuery extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            // the report form (reporting's RowClient); the dynamic test suite's form is answered below
            if (!request.getArgumentAsString("request").contains("get_dynamic_testsuite")) {
                return ReportRows.answer(store(), request);
            }
            StringBuilder sb = new StringBuilder();
            int row = 0;
            for (String id : store().descendants(request.getArgumentAsString("parent"),
                    request.getArgumentAsString("typeid"))) {
                sb.append(++row).append('\t').append(id).append('\t').append(store().name(id)).append('\n');
            }
            return sb.toString();
        }
    }

    public static class Unknown extends RSAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            throw new IllegalArgumentException("action '" + request.getActionName() + "' is not supported");
        }
    }
}
