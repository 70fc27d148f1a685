/*
 * Keeps a tree of replication servers in memory and in the file replication-tree.dat under a given
 * folder. Each line of the file holds one node as name:address:port, with one leading tab per
 * level below the root. The file is parsed into the tree at construction when the mode flag is
 * set, rebuilt by update, and rewritten from the tree by save. The static helpers search the tree
 * by address and pick a node that accepts a TCP connection.
 */
package com.dralevel.ta.common.model.replication;

import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;
import com.dralevel.ta.model.replication.Replication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public class ReplicationTree {

    private String path;
    private Replication root;
    private File treeFile;
    private boolean isReplicationMode;
    private static final Logger logger = LoggerUtils.getLogger(ReplicationTree.class);

    public ReplicationTree(String path, boolean isReplicationMode) {
        this.isReplicationMode = isReplicationMode;
        this.path = path;
        initialize();
    }

    /**
     * The file handle is always set, but the file is read only in replication mode. Any failure is
     * logged and leaves root null.
     */
    private void initialize() {
        try {
            treeFile = new File(path, "replication-tree.dat");
            if (isReplicationMode) {
                root = parseReplicationTree(readReplicationFile());
            }
        } catch (Throwable e) {
            logger.error("ReplicationTree.initialize()", e);
        }
    }

    /**
     * Creates the parent folder if needed, then an empty file. Failures are only logged, so
     * writeTree checks exists() afterwards and writes nothing if the file could not be created.
     */
    private void createReplicationFile() {
        try {
            if (!treeFile.exists()) {
                if (!FileUtil.haveFolder(treeFile.getParentFile(), "createReplicationFile()")) {
                    logger.error("Cannot create folder {} for replication tree", path);
                }
                treeFile.createNewFile();
            }
        } catch (Throwable ex) {
            logger.error("ReplicationTree.createReplicationFile()", ex);
        }
    }

    /**
     * Returns the file's lines, each ending in a newline. A missing file or a read error gives
     * what was collected so far, possibly an empty string.
     */
    public String readReplicationFile() {

        StringBuilder content = new StringBuilder();
        if (treeFile.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(treeFile));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    content.append(line).append("\n");
                }
            } catch (Throwable e) {
                logger.error("ReplicationTree.readReplicationFile()", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Throwable ex) {
                        logger.error("ReplicationTree.readReplicationFile()", ex);
                    }
                }
            }
        }
        return content.toString();
    }

    /**
     * Synchronized so concurrent saves do not interleave. The FileWriter is opened with append
     * false, so each call replaces the whole file.
     */
    private synchronized void writeTree(String content) {
        createReplicationFile();
        if (treeFile.exists()) {
            BufferedWriter out = null;
            FileWriter writer = null;
            try {
                writer = new FileWriter(treeFile, false);
                out = new BufferedWriter(writer);
                out.write(content);
                out.flush();
            } catch (Throwable e) {
                logger.error("ReplicationTree.writeTree()", e);
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (writer != null) {
                        writer.close();
                    }
                } catch (Throwable ex) {
                    logger.error("ReplicationTree.writeTree()", ex);
                }
            }
        }
    }

    public void setRoot(Replication root) {
        this.root = root;
    }

    public Replication getRoot() {
        return root;
    }

    /**
     * The new node's level is one more than its parent's. It is not added when the parent already
     * reports containing newIP, and nothing happens when no node has parentIP.
     */
    public void add(String parentIP, String newHost, String newIP, int newPort) {
        Replication parent = ReplicationTree.findNode(parentIP, root);
        if (parent != null) {
            Replication child = new Replication(parent.getLevel() + 1, newHost, newIP, newPort, new ArrayList<>());
            if (!parent.isContain(newIP)) {
                parent.addChild(child);
            }
        }
    }

    /**
     * Builds a probe node with an empty name and removes the child only if the child list contains
     * an equal node, so the match depends on Replication equality.
     */
    public void remove(String parentIP, String address, int port) {
        Replication parent = ReplicationTree.findNode(parentIP, root);
        if (parent != null) {
            Replication child = new Replication(parent.getLevel() + 1, "", address, port, new ArrayList<>());
            if (parent.getChild().contains(child)) {
                parent.removeChild(child);
            }
        }
    }

    /**
     * ipSelected chooses whether address is matched against children's IPs or host names. Only
     * direct children of the parent are searched.
     */
    public void remove(String parentIP, String address, boolean ipSelected) {
        Replication parent = ReplicationTree.findNode(parentIP, root);
        if (parent != null) {
            Replication child = null;
            if (ipSelected) {
                child = parent.getChildByIP(address);
            } else {
                child = parent.getChildByHostName(address);
            }
            if (child != null) {
                parent.removeChild(child);
            }
        }
    }

    /**
     * Depth-first, pre-order search that returns the first node whose address equals ip, checking
     * a node before its children. Returns null for a null start node or no match.
     */
    public static Replication findNode(String ip, Replication curNode) {
        if (curNode == null) {
            return null;
        }

        if (curNode.getAddress().equals(ip)) {
            return curNode;
        }

        Replication returnNode = null;

        for (Replication node : curNode.getChild()) {
            returnNode = ReplicationTree.findNode(ip, node);
            if (returnNode != null) {
                break;
            }
        }

        return returnNode;
    }

    public String convertTreeToString(Replication node) {
        if (node == null) {
            return "";
        }
        // Builds a string of level tabs from a char array of that many NUL characters. For level 2
        // the prefix is two tabs.
        String prefix = new String(new char[node.getLevel()]).replace('\0', '\t');
        String content = prefix + node.getName() + ":" + node.getAddress() + ":" + node.getPort() + "\n";
        for (Replication item : node.getChild()) {
            content += this.convertTreeToString(item);
        }
        return content;
    }

    public void save() {
        this.writeTree(this.convertTreeToString(this.root));
    }

    /**
     * Rebuilds the tree line by line, keeping parentNode as the node last added. A deeper line
     * becomes a child of that node. An equal or shallower line first climbs to the nearest
     * ancestor with a lower level. Returns null for empty input or any line with fewer than two
     * colon-separated tokens.
     */
    public Replication parseReplicationTree(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        String[] lines = data.split("\n");
        Replication root = null;
        Replication parentNode = null;

        int level = 0;
        int previousLevel = 0;

        for (int i = 0; i < lines.length; i++) {
            String[] token = lines[i].split(":");

            if (token.length < 2) {
                return null;
            }
            // Counted from the raw line before tabs are stripped from the name token.
            level = determineLevel(lines[i], 0);

            token[0] = token[0].replaceAll("\t", "");
            // A level-0 line starts a new root, so a later level-0 line replaces the tree built so
            // far.
            if (level == 0) {
                root = newReplicationNode(level, token[0], token[1], CoreUtils.toInteger(token[2]));
                parentNode = root;
            } else {
                if (previousLevel >= level) {
                    parentNode = findAppopriateParent(parentNode, level);
                }

                Replication newNode = newReplicationNode(level, token[0], token[1], CoreUtils.toInteger(token[2]));
                newNode.setParent(parentNode);
                parentNode.addChild(newNode);

                parentNode = newNode;
            }

            previousLevel = level;
        }

        return root;
    }

    private Replication newReplicationNode(int level, String name, String ip, int port) {
        return new Replication(level, name, ip, port, new ArrayList<>());
    }

    /**
     * Climbs parent links until the level is below currentLevel. For example, with the last node
     * at level 2 and a new line at level 1, it climbs from level 2 to level 1 to the level-0 root,
     * which becomes the parent.
     */
    private Replication findAppopriateParent(Replication currentNode, int currentLevel) {
        while (currentNode.getLevel() >= currentLevel) {
            currentNode = currentNode.getParent();
        }
        return currentNode;
    }

    private int determineLevel(String data, int currentLevel) {
        if (data.startsWith("\t")) {
            data = data.replaceFirst("\t", "");
            currentLevel += 1;
            currentLevel = determineLevel(data, currentLevel);
        }
        return currentLevel;
    }

    /**
     * Writes the given text as it is, not a reserialization of the parsed tree, so the file keeps
     * the caller's exact text.
     */
    public void update(String data) {
        root = parseReplicationTree(data);
        writeTree(data);
    }

    /**
     * Derived from the tree, not from the constructor flag. True only when a root exists and has
     * at least one child.
     */
    public boolean isReplicationMode() {
        return (root != null && !root.getChild().isEmpty());
    }

    /**
     * Splitting an empty file still yields one empty element, so an empty or missing file counts
     * as 1.
     */
    public int getTotalReplications() {
        String content = readReplicationFile();
        String[] lines = content.split("\n");
        return lines.length == 0 ? 1 : lines.length;
    }

    /**
     * Returns the zero-based line of the first entry whose second field equals ip, or -1. Because
     * save writes nodes depth-first, this is the node's pre-order position.
     */
    public int getIndexOfReplication(String ip) {
        int index = -1;
        String contentFile = this.readReplicationFile();
        String[] lines = contentFile.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String[] token = lines[i].split(":");
            if (token.length >= 2 && token[1].equals(ip)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Tries the node itself, then only its direct children in order, skipping ignoreServer. Each
     * candidate costs one connection test. Deeper descendants are never tried, and null is
     * returned if none connects.
     */
    public static Replication selectReplication(Replication node, Replication ignoreServer) {
        if (node != null) {
            if (!node.equals(ignoreServer) && ReplicationTree.isConnectable(node)) {
                return node;
            } else {
                if (node.getChild() != null) {
                    for (Replication r : node.getChild()) {
                        if (!r.equals(ignoreServer) && ReplicationTree.isConnectable(r)) {
                            return r;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static Replication selectReplication(Replication node) {
        return ReplicationTree.selectReplication(node, null);
    }

    /**
     * Opens a fresh client for one connection test and closes it before returning the result.
     */
    public static boolean isConnectable(Replication node) {
        TCPIPClient testClient = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
        boolean bRet = testClient.canConnect(node.getAddress(), node.getPort());
        testClient.close();
        testClient = null;
        return bRet;
    }

    public String getPath() {
        return path;
    }
}
