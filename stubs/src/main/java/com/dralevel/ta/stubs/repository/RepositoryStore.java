package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.core.constant.BaseIdsConst;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.core.utils.compress.CompressUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the product's repository server ("RS_SRV"), which is not part of this project: the data one
 * repository holds (entities, settings, relations, script texts, revisions, picture files) and the operations
 * the client's actions ask for, in the client's line format ("entity", "setting", "relation", "hit id" ...).
 * Every change gets a hit number, so a client asking "since hit id" gets back what changed after it.
 * Kept in memory; with a folder, every change also rewrites folder/repository.dat (read back at start).
 */
public class RepositoryStore {

    static final String CHILD = BaseIdsConst.id_rChild;
    static final String SERVER = BaseIdsConst.id_svrThis;

    /** Base ids by "type name:name", read from the client's own baseids.dat. */
    private final Map<String, String> baseIds = new HashMap<>();
    private final Map<String, String[]> entities = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> settings = new HashMap<>();
    private final Set<List<String>> relations = new LinkedHashSet<>();
    private final Map<String, String> texts = new HashMap<>();
    private final Map<String, String[]> revisions = new LinkedHashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, Integer> changedAt = new HashMap<>();
    private final List<Object[]> removals = new ArrayList<>();
    private final File folder;
    private final String hitCycle = UUID.randomUUID().toString();
    private int hit = 0;

    public RepositoryStore(File folder) throws IOException {
        this.folder = folder;
        readBaseIds();
        File saved = folder == null ? null : new File(folder, "repository.dat");
        if (saved != null && saved.isFile()) {
            load(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        } else {
            try (InputStream in = RepositoryStore.class.getResourceAsStream("seed.dat")) {
                load(readAll(in));
            }
        }
        assign(SERVER, id("setting type", "hit cycle id"), hitCycle);
        save();
    }

    private void readBaseIds() throws IOException {
        try (InputStream in = RepositoryStore.class.getResourceAsStream("/com/dralevel/ta/common/data/baseids.dat")) {
            for (String line : readAll(in).split("\n")) {
                String[] t = line.split("\t");
                if (t.length == 3) {
                    baseIds.put(t[2] + ":" + t[1], t[0]);
                }
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null; ) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }

    /** The id of a base entity, e.g. id("entity type", "test module"). */
    public String id(String typeName, String name) {
        String id = baseIds.get(typeName + ":" + name);
        if (id == null) {
            throw new IllegalArgumentException("no base entity " + typeName + " '" + name + "'");
        }
        return id;
    }

    /**
     * Reads data lines: the cache lines, "text ID N" and "revision STORAGE ID N" followed by N lines, "picture ID
     * BASE64" and "password USERID PLAIN" (stored encrypted, as the client compares it). "{type name:name}"
     * stands for the id of a base entity.
     */
    private void load(String data) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{([^}:]+):([^}]+)\\}").matcher(data);
        StringBuffer resolved = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(resolved, id(m.group(1), m.group(2)));
        }
        m.appendTail(resolved);
        String[] lines = resolved.toString().split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String[] a = lines[i].split("\t", -1);
            if (a[0].equals("entity") && a.length >= 5) {
                entities.put(a[1], new String[] {a[1], a[2], a[3], a[4]});
            } else if (a[0].equals("setting") || a[0].equals("text") || a[0].equals("revision")) {
                int n = Integer.parseInt(a[a.length - 1]);
                StringBuilder value = new StringBuilder();
                for (int k = 0; k < n; k++) {
                    value.append(k > 0 ? "\n" : "").append(lines[++i]);
                }
                if (a[0].equals("setting")) {
                    settingsOf(a[1]).put(a[2], value.toString());
                } else if (a[0].equals("text")) {
                    texts.put(a[1], value.toString());
                } else {
                    revisions.put(a[1], new String[] {a[2], value.toString()});
                }
            } else if (a[0].equals("relation") && a.length >= 5) {
                relations.add(rel(a[1], a[2], a[3], a[4]));
            } else if (a[0].equals("picture")) {
                pictures.put(a[1], java.util.Base64.getDecoder().decode(a[2]));
            } else if (a[0].equals("password")) {
                settingsOf(a[1]).put(id("setting type", "password"), Encryption.EncryptStr(a[2]));
            }
        }
    }

    private static List<String> rel(String type, String master, String related, String index) {
        List<String> r = new ArrayList<>();
        r.add(type);
        r.add(master);
        r.add(related);
        r.add(index);
        return r;
    }

    private Map<String, String> settingsOf(String owner) {
        return settings.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private synchronized void save() {
        if (folder == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(lines(entities.keySet()));
        for (Map.Entry<String, String> t : texts.entrySet()) {
            sb.append(block("text\t" + t.getKey(), t.getValue()));
        }
        for (Map.Entry<String, String[]> r : revisions.entrySet()) {
            sb.append(block("revision\t" + r.getKey() + "\t" + r.getValue()[0], r.getValue()[1]));
        }
        for (Map.Entry<String, byte[]> p : pictures.entrySet()) {
            sb.append("picture\t").append(p.getKey()).append('\t')
                    .append(java.util.Base64.getEncoder().encodeToString(p.getValue())).append('\n');
        }
        try {
            folder.mkdirs();
            Files.write(new File(folder, "repository.dat").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + folder, e);
        }
    }

    private static String block(String head, String value) {
        if (value.isEmpty()) {
            return head + "\t0\n";
        }
        String v = value.endsWith("\n") ? value.substring(0, value.length() - 1) : value;
        return head + "\t" + v.split("\n", -1).length + "\n" + v + "\n";
    }

    private void touch(String id) {
        changedAt.put(id, ++hit);
    }

    // ---- reading ----------------------------------------------------------------------------------------

    public String getHitCycle() {
        return hitCycle;
    }

    public synchronized boolean exists(String id) {
        return entities.containsKey(id);
    }

    public synchronized String name(String id) {
        return entities.containsKey(id) ? entities.get(id)[3] : null;
    }

    /** The id of the entity's project. */
    public synchronized String project(String id) {
        return entities.containsKey(id) ? entities.get(id)[2] : null;
    }

    public synchronized String type(String id) {
        return entities.containsKey(id) ? entities.get(id)[1] : null;
    }

    public synchronized String setting(String owner, String typeId) {
        Map<String, String> s = settings.get(owner);
        return s == null ? null : s.get(typeId);
    }

    /** The cache lines of the given entities: entity, settings, and every relation with one end among them. */
    public synchronized String lines(Iterable<String> ids) {
        StringBuilder sb = new StringBuilder();
        Set<String> wanted = new LinkedHashSet<>();
        for (String id : ids) {
            String[] e = entities.get(id.trim());
            if (e == null) {
                continue;
            }
            wanted.add(e[0]);
            sb.append("entity\t").append(e[0]).append('\t').append(e[1]).append('\t').append(e[2]).append('\t')
                    .append(e[3]).append('\n');
            Map<String, String> s = settings.get(e[0]);
            if (s != null) {
                for (Map.Entry<String, String> v : s.entrySet()) {
                    sb.append(block("setting\t" + e[0] + "\t" + v.getKey() + "\t0", v.getValue()));
                }
            }
        }
        for (List<String> r : relations) {
            if (wanted.contains(r.get(1)) || wanted.contains(r.get(2))) {
                sb.append("relation\t").append(String.join("\t", r)).append('\n');
            }
        }
        return sb.toString();
    }

    public synchronized String allLines() {
        return lines(new ArrayList<>(entities.keySet())) + "hit id\t" + hit + "\nhit cycle\t" + hitCycle + "\n";
    }

    public synchronized List<String> ofTypes(List<String> typeIds) {
        List<String> ids = new ArrayList<>();
        for (String[] e : entities.values()) {
            if (typeIds.contains(e[1])) {
                ids.add(e[0]);
            }
        }
        return ids;
    }

    /** Ids below the entity along child relations, of the type when one is given, nearest first. */
    public synchronized List<String> descendants(String id, String typeId) {
        List<String> result = new ArrayList<>();
        List<String> todo = new ArrayList<>();
        todo.add(id);
        while (!todo.isEmpty()) {
            String master = todo.remove(0);
            for (List<String> r : relations) {
                if (r.get(0).equals(CHILD) && r.get(1).equals(master) && entities.containsKey(r.get(2))
                        && !result.contains(r.get(2))) {
                    todo.add(r.get(2));
                    if (typeId == null || typeId.isEmpty() || typeId.equals(type(r.get(2)))) {
                        result.add(r.get(2));
                    }
                }
            }
        }
        return result;
    }

    /** What changed after the hit: lines of changed entities, removals, deletions, then "hit id". */
    public synchronized String since(int fromHit) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Integer> c : changedAt.entrySet()) {
            if (c.getValue() > fromHit && entities.containsKey(c.getKey())) {
                ids.add(c.getKey());
            }
        }
        StringBuilder sb = new StringBuilder(lines(ids));
        for (Object[] removal : removals) {
            if ((Integer) removal[0] > fromHit) {
                sb.append(removal[1]).append('\n');
            }
        }
        return sb.append("hit id\t").append(hit).append('\n').toString();
    }

    public synchronized String findUser(String name) {
        String userType = id("entity type", "user");
        for (String[] e : entities.values()) {
            if (e[1].equals(userType) && e[3].equalsIgnoreCase(name)) {
                return e[0];
            }
        }
        return null;
    }

    public synchronized String text(String id) {
        return texts.get(id);
    }

    public synchronized String revisionText(String storageId) {
        String[] r = revisions.get(storageId);
        return r == null ? null : r[1];
    }

    public synchronized String revisionText(String entityId, String storageId) {
        String[] r = revisions.get(storageId);
        return r == null || !r[0].equals(entityId) ? null : r[1];
    }

    public synchronized byte[] picture(String id) {
        return pictures.get(id);
    }

    /** Ids (of the list, or of all entities with a text) whose text holds the string, ignoring case. */
    public synchronized List<String> search(List<String> ids, String string) {
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, String> t : texts.entrySet()) {
            if ((ids.isEmpty() || ids.contains(t.getKey())) && entities.containsKey(t.getKey())
                    && t.getValue().toLowerCase().contains(string.toLowerCase())) {
                found.add(t.getKey());
            }
        }
        return found;
    }

    // ---- changing ---------------------------------------------------------------------------------------

    public synchronized void assign(String owner, String typeId, String value) {
        settingsOf(owner).put(typeId, value);
        touch(owner);
    }

    /**
     * A new entity from the client's "entity" and "assign relation" lines. Fails with "deleted entity" when the
     * parent is gone and "duplicate name" when the parent already has a child of that type and name.
     */
    public synchronized String create(String data, String parentId) {
        String[] e = null;
        for (String line : data.split("\n")) {
            String[] a = line.split("\t", -1);
            if (a[0].equals("entity") && a.length >= 5) {
                e = new String[] {a[1], a[2], a[3], a[4]};
            }
        }
        if (e == null) {
            throw new IllegalArgumentException("cannot create entity: no entity line");
        }
        if (!parentId.isEmpty() && !entities.containsKey(parentId)) {
            throw new IllegalArgumentException("deleted entity");
        }
        for (String sibling : descendantsOneLevel(parentId)) {
            if (e[1].equals(type(sibling)) && e[3].equalsIgnoreCase(name(sibling))) {
                throw new IllegalArgumentException("duplicate name");
            }
        }
        entities.put(e[0], e);
        touch(e[0]);
        apply(e[0], data, null);
        save();
        return e[0];
    }

    private List<String> descendantsOneLevel(String parentId) {
        List<String> ids = new ArrayList<>();
        for (List<String> r : relations) {
            if (r.get(0).equals(CHILD) && r.get(1).equals(parentId) && entities.containsKey(r.get(2))) {
                ids.add(r.get(2));
            }
        }
        return ids;
    }

    /**
     * Applies the client's update lines (rename, assign/remove setting, assign/remove relation) to an entity.
     * Taking a check-out held by another user fails with checkedOutMessage.
     */
    public synchronized void apply(String entityId, String data, String userId, String checkedOutMessage) {
        if (!entities.containsKey(entityId)) {
            throw new IllegalArgumentException("deleted entity");
        }
        String holder = setting(entityId, id("setting type", "check out user"));
        if (userId != null && holder != null && !holder.isEmpty() && !holder.equals(userId)
                && data.contains("\t" + id("setting type", "check out user") + "\t")) {
            throw new IllegalArgumentException(checkedOutMessage);
        }
        apply(entityId, data, userId);
        save();
    }

    private void apply(String entityId, String data, String userId) {
        String[] lines = data.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String[] a = lines[i].split("\t", -1);
            if (a[0].equals("rename") && a.length >= 5 && entities.containsKey(a[1])) {
                entities.get(a[1])[3] = a[4];
                touch(a[1]);
            } else if (a[0].equals("assign setting") && a.length >= 5) {
                String value = a[4];
                if (a[3].equals("memo")) {
                    int n = Integer.parseInt(a[4]);
                    StringBuilder sb = new StringBuilder();
                    for (int k = 0; k < n && i + 1 < lines.length && !isUpdateLine(lines[i + 1]); k++) {
                        sb.append(k > 0 ? "\n" : "").append(lines[++i]);
                    }
                    value = sb.toString();
                }
                assign(a[1], a[2], value);
            } else if (a[0].equals("remove setting") && a.length >= 3) {
                settingsOf(a[1]).remove(a[2]);
                touch(a[1]);
            } else if (a[0].equals("assign relation") && a.length >= 5) {
                if ("1".equals(a.length > 5 ? a[5] : "")) {
                    relations.removeIf(r -> r.get(0).equals(a[1]) && r.get(1).equals(a[2]));
                }
                relations.add(rel(a[1], a[2], a[3], a[4]));
                touch(a[2]);
                touch(a[3]);
            } else if (a[0].equals("remove relation") && a.length >= 5) {
                if (relations.removeIf(r -> r.get(0).equals(a[1]) && r.get(1).equals(a[2]) && r.get(2).equals(a[3]))) {
                    removals.add(new Object[] {++hit, lines[i]});
                }
            }
        }
    }

    private static boolean isUpdateLine(String line) {
        return line.startsWith("assign ") || line.startsWith("remove ") || line.startsWith("rename\t")
                || line.startsWith("entity\t");
    }

    /** Check-in: the update lines, the script text as a new revision listed first in the "revision" setting. */
    public synchronized String checkIn(String entityId, String data, String userId, String text, String notes,
            String checkedOutMessage) {
        apply(entityId, data, userId, checkedOutMessage);
        String storage = Long.toString(Math.max(System.currentTimeMillis(), lastRevision() + 1));
        revisions.put(storage, new String[] {entityId, text == null ? "" : text});
        texts.put(entityId, text == null ? "" : text);
        String revisionType = id("setting type", "revision");
        String old = setting(entityId, revisionType);
        assign(entityId, revisionType, old == null || old.isEmpty() ? storage : storage + "\n" + old);
        if (notes != null && !notes.isEmpty()) {
            assign(entityId, id("setting type", "notes"), notes);
        }
        save();
        return storage;
    }

    private long lastRevision() {
        long last = 0;
        for (String s : revisions.keySet()) {
            last = Math.max(last, Long.parseLong(s));
        }
        return last;
    }

    public synchronized void deleteRevision(String entityId, String storageId) {
        String[] r = revisions.get(storageId);
        if (r == null || !r[0].equals(entityId)) {
            throw new IllegalArgumentException("revision " + storageId + " not found");
        }
        revisions.remove(storageId);
        String revisionType = id("setting type", "revision");
        List<String> left = new ArrayList<>();
        for (String s : setting(entityId, revisionType).split("\n")) {
            if (!s.equals(storageId)) {
                left.add(s);
            }
        }
        assign(entityId, revisionType, String.join("\n", left));
        save();
    }

    /** Deletes the entity and everything below it along child relations. */
    public synchronized void delete(String entityId) {
        if (!entities.containsKey(entityId)) {
            throw new IllegalArgumentException("deleted entity");
        }
        List<String> gone = descendants(entityId, null);
        gone.add(entityId);
        for (String id : gone) {
            entities.remove(id);
            settings.remove(id);
            texts.remove(id);
            pictures.remove(id);
            pictures.remove(id + GetPictureCheckDataAction.ARCHIVE);
            relations.removeIf(r -> r.get(1).equals(id) || r.get(2).equals(id));
            removals.add(new Object[] {++hit, "deleted entity\t" + id});
        }
        save();
    }

    /** The result file becomes the entity's content, its CRC32 the "checksum file" setting. */
    public synchronized void storeResultFile(String entityId, File file) throws IOException {
        storePicture(entityId, Files.readAllBytes(file.toPath()));
        assign(entityId, id("setting type", "checksum file"), CompressUtils.getCRC32(file));
    }

    /** Keeps the entity's file; an id followed by "/NAME" keeps a second file of the entity. */
    public synchronized void storePicture(String entityId, byte[] png) {
        if (!entities.containsKey(entityId.split("/")[0])) {
            throw new IllegalArgumentException("deleted entity");
        }
        pictures.put(entityId, png);
        touch(entityId);
        save();
    }
}
