/*
 * Parses an entity URL made of a fixed 6-character head, host:port, then
 * /repo/.../name-id|key&value|... pairs. It fills the host, port, repository name, tree path,
 * entity name, id and a key/value map. Parsing runs in the constructor and again in setURL, which
 * first resets the validity flag, tree path and info map. Any structural failure clears bValid and
 * stops, so fields the parse did not reach keep their earlier values. The trailing pairs, the
 * format URLEntityGenerator writes, are read back through getEntityInfo.
 */
package com.dralevel.ta.common;

import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class URLEntityInfo {
	private String	sURL = null;
	private String	sRepoName = null;
	private String  sHost = null;
	private int iPort = -1;
	private String	sEntityID = null;
	private String	sEntityName = null;
	private String	sEntityPath = null;
	private String[] arrEntityPath = null;
	private String	sEntityTreePath = "";
	private Map<String, String > entityInfo = null;
	private boolean bValid = true;
	
	static final int URL_HEAD_SIZE = 6;
	
	public URLEntityInfo(String s) {
		sURL = s;
		parseURL();
	}
	
	public String getsEntityTreePath() {
		return sEntityTreePath;
	}

	public void setsEntityTreePath(String sEntityTreePath) {
		this.sEntityTreePath = sEntityTreePath;
	}

	public String getURL() {
		return sURL;
	}
	
	public void setURL(String s) {
		sURL = s;
		bValid = true;
		sEntityTreePath = "";
		entityInfo = null;
		parseURL();
	}
	
	public String getHost() {
		return sHost;
	}
	
	public int getPort() {
		return iPort;
	}
	
	public String getEntityPath() {
		return sEntityPath;
	}
	
	public String getRepoName() {
		return sRepoName;
	}
	
	public String getEntityName() {
		return sEntityName;
	}
	
	public boolean isValid() {
		return bValid;
	}
	
	private void parseURL() {
		// URLs shorter than 10 characters are rejected before decoding.
		if ( sURL.length() < 10) {
			bValid = false;
			return;
		}
		
		// Decoding comes first, so escaped separators take effect in the splits below. If decoding
		// fails, the error is printed and the raw text is parsed.
		try {
			sURL = URLDecoder.decode(sURL, "UTF-8");
        } catch (Exception e) {
        	System.out.println(e);
        }
		// The server part runs from index 6 up to the first slash at or after it; a head followed
		// by "h:8080/repo/x-5" gives "h:8080".
		int pos = sURL.indexOf("/", URL_HEAD_SIZE);
		if ( pos < 0 ) {
			bValid = false;
			return;
		}
		String sServer = sURL.substring(URL_HEAD_SIZE, pos);
		String[] tokens = sServer.split(":");
		// Exactly one colon is required, so a missing port or a host containing colons fails.
		if ( tokens.length != 2) {
			bValid = false;
			return;
		}
		sHost = tokens[0];
		String sPort = tokens[1];
		if ( CoreUtils.isInteger(sPort) == false) {
			bValid = false;
			return;
		}
		
		iPort = CoreUtils.toInteger(sPort);
		// Prefixing "VelraVex" makes index 0 a fixed segment, so index 1 is the repository
		// name and the last index is name-id.
		sEntityPath = "VelraVex" + sURL.substring(pos, sURL.length());
		arrEntityPath = sEntityPath.split("/");
        // Fewer than three segments means there is no repository plus a name; "/repo" and "/repo/"
        // both split to two segments, since split drops trailing empties.
        if ( arrEntityPath.length < 3) {
        	bValid = false;
        	return;
        }
        
        sRepoName = arrEntityPath[1];
        // Only paths with folders between the repository and the name get a tree path; otherwise
        // it stays empty.
        if(arrEntityPath.length > 3) {
        	sEntityTreePath = StringUtils.join(arrEntityPath, "/", 2, arrEntityPath.length -1);
        }
        String name_id_info = arrEntityPath[arrEntityPath.length - 1];
        // lastIndexOf lets names contain hyphens: "my-test-12|proId&7" gives the name "my-test"
        // and the id part "12|proId&7", provided the info part has no hyphen.
        pos = name_id_info.lastIndexOf("-");
        
        //if the url doesn't contain sEntityId, the pos will -1
        //=> then parse entity info and set sEntityId ="", but still have sEntityName and sEntityPath
        if ( pos < 0 ) {
        	parseEntityPlusInfo(name_id_info);
        	sEntityID = "";
        	return;
        	}
        sEntityName = name_id_info.substring(0, pos);
        
        String id_info = name_id_info.substring(pos + 1, name_id_info.length());
        sEntityID = id_info;
        pos = id_info.indexOf("|");
        // pos > 0 requires at least one id character before the pipe. A leading pipe leaves the
        // whole text, pipe included, as the id and skips the info.
        if ( pos > 0 ) {
        	sEntityID = id_info.substring(0, pos);
        	String entityInfo = id_info.substring(pos + 1, id_info.length());
        	parseEntityInfo(entityInfo);
        }
        
   	}
	
	/**
	 * Handles a last segment with no hyphen. The name runs up to the first pipe and the rest is
	 * parsed as info; with no pipe, or one at index 0, the whole segment is the name.
	 */
	private void parseEntityPlusInfo(String nameAndPlusInfo)
	{
		int pos = -1;
		sEntityName = nameAndPlusInfo;
        pos = nameAndPlusInfo.indexOf("|");
        if ( pos > 0 ) {
        	sEntityName = nameAndPlusInfo.substring(0, pos);
        	String  entityInfo= nameAndPlusInfo.substring(pos + 1, nameAndPlusInfo.length());
        	parseEntityInfo(entityInfo);
        }
	}
    
	private void parseEntityInfo(String entityInfo){
        // Pairs that do not split into exactly two parts on & are dropped, so "proId&7|bad|a&b&c"
        // keeps only proId=7. A repeated key keeps its last value.
        String lstInfo[] =  entityInfo.split("\\|");
        this.entityInfo = new HashMap<String, String>();
        for (String info : lstInfo ){
        		String nameValue[] = info.split("\\&"); 
            if ( nameValue.length == 2){
            	this.entityInfo.put(nameValue[0], nameValue[1]);
            }
        	
        }
	}
	
	/**
	 * Returns null when the key is absent or the URL carried no info part.
	 */
	public String getEntityInfo(String nameProp){
		String value = null;
		if ( entityInfo != null){
			value = entityInfo.get(nameProp);
		}
		return value;
	}
	
	/**
	 * Index 0 holds the VelraVex head, not part of the URL.
	 */
	public String[] getArrEntityPath() {
		return arrEntityPath;
	}
	
	/**
	 * Empty when the last segment had no hyphen, and null if the first parse stopped before
	 * reaching it.
	 */
	public String getEndityID() {
		return sEntityID;
	}
	
}
