/*
 * Hashtable of shared attributes, with static settings for sockets, connect attempts and the temp
 * folder. getTempFolder builds the folder as tmp/ta under the user folder on first use, caches it,
 * and creates it on disk when missing. setTempFolder replaces the cached path, and that path is
 * created on the next getTempFolder call.
 */
package com.dralevel.ta.messenger.metadata;

import com.dralevel.ta.messenger.util.Utilities;

import java.io.File;
import java.util.Hashtable;

public class TAMGRM extends Hashtable<String, Object> {
	private static final long serialVersionUID = 1L;

	private static String tempFolder = null;
	
	public static int socketTimeout = 7200000;

	/** Connect attempts of a client; the "connect retries" setting replaces it. */
	public static int connectRetries = 50;
	
	/**
	 * Hashtable rejects null names and values with NullPointerException.
	 */
	public void setAttribute(String name, Object attValue)
			throws NullPointerException {
		synchronized (this) {
			if (super.containsKey(name))
				super.remove(name);

			super.put(name, attValue);
		}
	}
	
	public Object getAttribute(String name) throws CloneNotSupportedException,
			NullPointerException {
		synchronized (this) {
			return super.get(name);
		}
	}

	public static void setTempFolder(String folder) {
		tempFolder = folder;
	}
	
	public static String getTempFolder() throws Exception {
		if (tempFolder == null) {
			String tempDir = Utilities.getUserFolder();
			if (tempDir == null) {
				throw new Exception("cannot get TEMP environment variable.");
			}
			if (tempDir.endsWith(File.separator))
				tempFolder = tempDir + "tmp/ta";
			else
				tempFolder = tempDir + File.separator + "tmp/ta";
		}
		File dir = new File(tempFolder);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				throw new Exception("cannot create folder: '" + tempFolder + "'");
			}
		}
		return tempFolder;
	}
}
