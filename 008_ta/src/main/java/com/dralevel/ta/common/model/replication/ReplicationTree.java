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

/**
 * Manages the Replication-tree and its file
 *
 *
 */
public class ReplicationTree {

	private boolean isReplicationMode;

	private String path;

	private File treeFile;

	private Replication root;

	private static final Logger logger = LoggerUtils.getLogger(ReplicationTree.class);

	public ReplicationTree(String path, boolean isReplicationMode) {
		this.isReplicationMode = isReplicationMode;
		this.path = path;

		initialize();
	}

	/**
	 * The tree file is "replication-tree.dat" under path. Root is only loaded in replication mode.
	 * Any failure is logged and leaves root null.
	 */
	private void initialize() {
		try {
			this.treeFile = new File(path, "replication-tree.dat");
			if (isReplicationMode) {
				this.root = parseReplicationTree(readReplicationFile());
			}
		} catch (Throwable e) {
			logger.error("ReplicationTree.initialize()", e);
		}
	}

	private void createReplicationFile() {
		try {
			if(!this.treeFile.exists()) {
				// A folder failure is only logged. createNewFile is still tried, and its exception
				// is logged too.
				if (!FileUtil.haveFolder(this.treeFile.getParentFile(), "createReplicationFile()")) {
					logger.error("Cannot create folder {} for replication tree", this.path);
				}
				this.treeFile.createNewFile();
			}
		} catch (Throwable ex) {
			logger.error("ReplicationTree.createReplicationFile()", ex);
		}
	}

	/**
	 * Each line read gets "\n" appended. A missing file, or a read error, returns the text read so
	 * far, which may be empty.
	 */
	public String readReplicationFile() {
		StringBuilder content = new StringBuilder();
		if (this.treeFile.exists()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(this.treeFile));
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
	 * Synchronized so that concurrent saves do not interleave. Opened with append=false, so each
	 * write replaces the whole file. If the file cannot be created, nothing is written.
	 */
	private synchronized void writeTree(String content) {
		this.createReplicationFile();
		if (this.treeFile.exists()) {
			BufferedWriter out = null;
			FileWriter writer = null;
			try {
				writer = new FileWriter(this.treeFile, false);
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

	/**
	 * @param root
	 *            the root to set
	 */
	public void setRoot(Replication root) {
		this.root = root;
	}

	/**
	 * @return the root
	 */
	public Replication getRoot() {
		return root;
	}

	/**
	 * @param parentIP
	 * @param newHost
	 * @param newIP
	 * @param newPort
	 */
	public void add(String parentIP, String newHost, String newIP, int newPort) {
		// No-op when no node has parentIP. Duplicates are detected with Replication equality, and
		// the child's level is the parent's plus one.
		Replication parent = findNode(parentIP, root);
		if (parent != null) {
			Replication child = new Replication(parent.getLevel() + 1, newHost, newIP, newPort, new ArrayList<Replication>());
			if (!parent.getChild().contains(child)) {
				parent.addChild(child);
			}
		}
	}

	/**
	 * @param parentIP
	 * @param ip
	 * @param port
	 */
	public void remove(String parentIP, String ip, int port) {
		Replication parent = findNode(parentIP, root);
		if (parent != null) {
			// The probe has an empty name and serves only as a comparison key for contains and
			// removeChild.
			Replication child = new Replication(parent.getLevel() + 1, "", ip, port, new ArrayList<Replication>());
			if (parent.getChild().contains(child)) {
				parent.removeChild(child);
			}
		}
	}

	/**
	 * @param ip
	 * @param curNode
	 * @return
	 */
	public Replication findNode(String ip, Replication curNode) {
		if (curNode == null) {
			return null;
		}

		if (curNode.getIp().equals(ip)) {
			return curNode;
		} else {
			Replication returnNode = null;
			for (Replication node : curNode.getChild()) {
				returnNode = findNode(ip, node);
				if (returnNode != null) {
					break;
				}
			}
			return returnNode;
		}

	}

	/**
	 * Converts the Replication structure below the given node to text
	 *
	 * @param node
	 *            is always the root node (when called from save method)
	 * @return the content to be written
	 */
	public String convertTreeToString(Replication node) {
		if(node==null){
			return "";
		}
		String prefix = new String(new char[node.getLevel()]).replace('\0', '\t');

		String content = prefix + node.getName() + ":" + node.getIp() + ":" + node.getPort() + "\n";

		for (Replication item : node.getChild()) {
			content += convertTreeToString(item);
		}

		return content;
	}

	public void save() {
		writeTree(convertTreeToString(root));
	}

	/**
	 * Parses the data from a replication file
	 * 
	 * @param data
	 *            - String content to be parsed, data from replication file
	 * @return replication tree with root node
	 */
	public Replication parseReplicationTree(String data) {

		// Null or empty data gives a null tree.
		if (data == null || data.isEmpty()) { // there is an empty string in
												// replication.dat
			return null;
		}

		String[] lines = data.split("\n");
		Replication root = null;
		String[] token = null;

		int level = 0;
		Replication parentNode = null;
		int previousLevel = 0;

		for(int i = 0; i < lines.length; i++) {
			token = lines[i].split(":");
			// One malformed line discards the whole tree. A name containing ':' shifts the ip and
			// port fields.
			if(token.length < 3){
				return null;
			}
			level = determineLevel(lines[i], 0);
			token[0] = token[0].replaceAll("\t", "");

			// A later level-0 line starts a new root and replaces the earlier one.
			if(level == 0) { // it means root node, everything will be set into parentNode so root or newNode will be changed
				root = newReplicationNode(level, token[0], token[1], CoreUtils.toInteger(token[2]));
				parentNode = root;
			} else {
				// A sibling or shallower line climbs back up from the previous node. A deeper line
				// nests under the previous node, even if it skips levels. Example: in
				// "a:1:1\n\tb:2:2\n\tc:3:3", c climbs from b to a.
				if(previousLevel >= level) {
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

	/**
	 * - Create a new Replication node from a line of content
	 * 
	 * @param level - depth of node in a tree
	 * @param name - name of replication node
	 * @param ip   - IP address
	 * @param port - listening port
	 * @return the new node
	 */
	private Replication newReplicationNode(int level, String name, String ip, int port) {
		return new Replication(level, name, ip, port, new ArrayList<Replication>());
	}

	/**
	 * Find the node that should be a parent for the dependancy list.
	 * 
	 * @param currentNode
	 *            - currentNode in the replication tree
	 * @param currentLevel
	 *            - level of the node to be added
	 * @return the parent node
	 */
	private Replication findAppopriateParent(Replication currentNode, int currentLevel) {
		// Relies on parent links set during parsing; walks up until the level is below
		// currentLevel.
		while(currentNode.getLevel() >= currentLevel) {
			currentNode = currentNode.getParent();
		}
		return currentNode;
	}

	/**
	 * - Calculate a line's level from its leading tabs
	 * @param data
	 * @param currentLevel
	 * @return
	 */
	private int determineLevel(String data, int currentLevel) {
		// Counts leading tabs recursively, so "\t\tx" gives 2.
		if (data.startsWith("\t")) {
			data = data.replaceFirst("\t", "");
			currentLevel++;
			currentLevel = determineLevel(data, currentLevel);
		}
		return currentLevel;
	}

	/**
	 * @param data
	 */
	public void update(String data) {
		// The raw data is written even when parsing fails and root becomes null.
		root = parseReplicationTree(data);
		writeTree(data);
	}

	/**
	 * @return the isReplicationMode
	 */
	public boolean isReplicationMode() {
		// Ignores the constructor flag. True only when a root exists with at least one child.
		return root!=null && !root.getChild().isEmpty();
	}

	/**
	 * @return the number of replications
	 */
	public int getTotalReplications() {
		String content = readReplicationFile();
		String[] lines = content.split("\n");
		// Text of only newlines splits into zero elements, and an empty file into one empty
		// element. Both give 1.
		return lines.length == 0 ? 1 : lines.length; // if lines.length == 0 the max = 1
	}

	/**
	 * @return the indexOfReplication
	 */
	public int getIndexOfReplication(String ip) {
		int index = -1;
		String contentFile = readReplicationFile();
		String[] lines = contentFile.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String[] token = lines[i].split(":");
			if(token.length >= 3 && token[1].equals(ip)) {
				index = i;
				break;
			}
		}
		return index;
	}

	public static Replication selectReplication(Replication node) {
		if(node != null){
			// Tries the node itself, then only its direct children in order. Deeper nodes are
			// never tried.
			if (isConnectable(node)) {
				return node;
			} else {
				if(node.getChild() != null){
					for (Replication r : node.getChild()) {
						if (isConnectable(r)) {
							return r;
						}
					}
				}				
				return null;
			}
		}
		return null;		
	}

	
	/**
	 * Method to test if this server can connect to ip address.
	 * @param node
	 *            is the Replication node
	 * @return true if can connect
	 */
	public static boolean isConnectable(Replication node) {
		
		// Every probe opens and closes its own client, so each call costs a connection attempt.
		TCPIPClient testClient = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
		boolean bRet = testClient.canConnect(node.getIp(), node.getPort());
		testClient.close();
		testClient = null;
		
		return bRet;
	}
}
