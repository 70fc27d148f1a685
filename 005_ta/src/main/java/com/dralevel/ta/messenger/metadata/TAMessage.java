/*
 * Carries one request or reply: named arguments with a type byte each, a comma-separated format
 * that fixes their wire order, and the socket channel, selectors and status flags used while it is
 * sent or received. Callers add arguments, set the format, then call toArrayList to get the
 * arguments in format order. Readers fetch them back by name through the typed getters, which
 * return null when a name is absent. release empties and drops everything, after which the message
 * must not be used.
 */
package com.dralevel.ta.messenger.metadata;

import com.dralevel.ta.messenger.util.Utilities;

import java.io.File;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TAMessage {
	
	public TAMGRM globalResource = null;
	
	public SocketChannel sc = null;
	public Selector receiveSelector = null;
	public Selector sendSelector = null;
	public int socketError = -1;
	public boolean recvResult = false;
	public boolean needReply = true;

	private String format = null;
	private Map<String, TAMessageArgument> arguments = 
			new HashMap<>();
	
	private int rcvMsgTimeout = -1;
	
	public void setRcvMsgTimeout(int timeout) {
		rcvMsgTimeout = timeout;
	}
	
	public int getRcvMsgTimeout() {
		return rcvMsgTimeout;
	}
	
	public boolean checkServerAlive = true;
	
	public void clearArguments() {
		arguments.clear();
	}
	
	public void setArguments(Map<String, TAMessageArgument> args) {
		// Stores the given map itself, so later changes through either reference are seen by both;
		// clone requires the map to be a HashMap.
		arguments = args;
	}
	
	public Map<String, TAMessageArgument> getArguments() {
		return arguments;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public TAMessage clone() {
		// Shallow copy: the new map holds the same argument objects, and only the arguments and
		// format carry over, while the channel, selectors, globalResource and flags start at their
		// defaults.
		Map<String, TAMessageArgument> cloneArguments = (HashMap<String, TAMessageArgument>)((HashMap<String, TAMessageArgument>)arguments).clone();
		TAMessage ret = new TAMessage();
		ret.setArguments(cloneArguments);
		ret.setFormat(format);
		return ret;
	}
	
	public boolean isArgumentsEmpty() {
		return arguments.isEmpty();
	}
	
	public void addArgument(String name, TAMessageArgument arg) {
		arguments.put(name, arg);
	}
	
	public void addArgument(String name, Object argumentObj, byte argumentType) {
		arguments.put(name, new TAMessageArgument(argumentObj, argumentType));
	}
	
	// strings longer than 500 characters are sent compressed (type 2), others plain (type 0)
	public void addArgument(String name, String stringValue) {
		if (stringValue != null && stringValue.length() > 500) {
			addArgument(name, stringValue, (byte) 2);
		} else {
			addArgument(name, stringValue, (byte) 0);
		}
	}
	
	public void addArgument(String name, String stringValue, boolean bZip) {		
		// With bZip set, the string is still compressed only when it is longer than 500
		// characters; without it, the string always goes plain.
		if (bZip) {
			addArgument(name, stringValue);
		} else {
			addArgument(name, stringValue, (byte) 0);
		}
	}
	
	// files larger than 8000 bytes are sent compressed (type 3), others plain (type 1)
	public void addFileArgument(String name, File file) {
		if (file.length() > 8000L) {
			addArgument(name, 
					file.getAbsolutePath(), 
					(byte) 3);
		} else {
			addArgument(name, 
					file.getAbsolutePath(), 
					(byte) 1);
		}
	}
	
	public void addFileArgument(String name, File file, boolean bZip) {
		// Unlike the two-argument form, this ignores file size; either way only the absolute path
		// is stored, not the contents.
		if (bZip) {
			addArgument(name, 
						 file.getAbsolutePath(), 
						 (byte) 3);
		} else {
			addArgument(name, 
					 file.getAbsolutePath(), 
					 (byte) 1);
		}
	}
	
	public void addArgument(String name, int value) {
		// Goes through the string form, so 42 is stored as "42" with type 0.
		addArgument(name, Integer.toString(value));
	}
	
	public TAMessageArgument getArgumentByName(String name) {
		if (!arguments.containsKey(name)) {
			return null;
		}
		return arguments.get(name);
	}
	
	public String getArgumentAsString(String name) {
		TAMessageArgument arg = getArgumentByName(name);
		if (arg == null) {
			return null;
		}
		return arg.getAsString();
	}
	
	public Integer getArgumentAsInteger(String name) {
		TAMessageArgument arg = getArgumentByName(name);
		if (arg == null) {
			return null;
		}
		return arg.getAsInteger();
	}
	
	public Boolean getArgumentAsBoolean(String name) {
		TAMessageArgument arg = getArgumentByName(name);
		if (arg == null) {
			return null;
		}
		return arg.getAsBoolean();
	}
	
	public File getArgumentAsFile(String name) {
		TAMessageArgument arg = getArgumentByName(name);
		if (arg == null) {
			return null;
		}
		return arg.getAsFile();
	}

	public Object getArgumentObjectByName(String name) {
		Object obj = null;
		TAMessageArgument arg = arguments.get(name);
		if (arg != null) {
			obj = arg.getArgumentObject();
		}
		return obj;
	}
	
	@SuppressWarnings("unchecked")
	public <T> List<T> getArgumentAsList(String name) {
		List<T> list = null;
		TAMessageArgument arg = arguments.get(name);
		if (arg != null) {
			// The cast checks only that the object is a List; elements of another type fail later,
			// where the caller reads them as T.
			list = (List<T>)arg.getArgumentObject();
		}
		return list;
	}
	
	/**
	 * A missing or null "okfail" counts as "fail".
	 */
	public String getOkFail() {
		String ret = null;
		TAMessageArgument arg = arguments.get("okfail");
		if (arg != null) {
			ret = (String)arg.getArgumentObject();
		}
		if (ret == null) {
			ret = "fail";
		}
		return ret;
	}
	
	public boolean isOk() {
		// Both "ok" and "0" count as success; "1" or a missing value is failure.
		if (getOkFail().equals("ok") || getOkFail().equals("0")) return true;
		else return false;
	}
	

	// shortcut functions only for common use
	
	private String stringArgument(String name) {
		TAMessageArgument arg = arguments.get(name);
		if (arg != null) {
			return (String)arg.getArgumentObject();
		}
		return null;
	}
	
	public String getSessionId() {
		return stringArgument("sessionid");
	}
	
	public String getActionName() {
		return stringArgument("actionname");
	}
	
	public String getResult() {
		return stringArgument("result");
	}
	
	public int getSequenceNumber() {
		String seqString = stringArgument("seq");
		// Gives 0 whenever toInteger returns null.
		Integer result = Utilities.toInteger(seqString);
		if (result != null) {
			return result;
		}
		return 0;
	}
	
	public boolean containsName(String name) {
		return arguments.containsKey(name);
	}
	
	// orders the arguments by the comma-separated names in the format
	public ArrayList<TAMessageArgument> toArrayList() throws Exception {
		ArrayList<TAMessageArgument> ret = new ArrayList<>();
		try {
			if (format == null) {
				throw new Exception("The format of message is null in context of TAMessage.toArrayList()");
			}
			// For example the format "sessionid, seq" gives the tokens "sessionid" and "seq" once
			// trimmed.
			String[] formatTokens = format.split(",");
			if (formatTokens.length < arguments.size()) {
			}
			for (int i = 0; i < formatTokens.length; i++) {
				// Arguments not named in the format are left out, and a name listed twice appears
				// twice.
				TAMessageArgument arg = arguments.get(formatTokens[i].trim());
				if (arg == null) {
					// A format name with no argument aborts the whole conversion.
					throw new Exception("The argument with name: " + formatTokens[i].trim()
							+ " is null in context of TAMessage.toArrayList()");
				}
				ret.add(arg);
			}
			return ret;
		} catch (Exception e) {
			throw e;
		}
	}
	
	public String showAsString(boolean details) {
		StringBuilder res = new StringBuilder();
		res.append(getActionName());
		res.append(": ");
		// HashMap key order is unspecified, so the order of arguments in the text can differ
		// between messages.
		for (String name : arguments.keySet()) {
			TAMessageArgument arg = arguments.get(name);
			res.append('<');
			res.append(name);
			res.append(": ");
			res.append(arg.showAsString(details));
			res.append(">, ");
		}
		// Removes the trailing ", "; with no arguments it removes the ": " instead, so an action
		// "ping" with no arguments prints "ping".
		res.deleteCharAt(res.length() - 1);
		res.deleteCharAt(res.length() - 1);
		return res.toString();
	}
	
	public String showAsString(boolean details, boolean makeItShort) {
		StringBuilder res = new StringBuilder();
		res.append(getActionName());
		res.append(": ");
		for (String name : arguments.keySet()) {
			TAMessageArgument arg = arguments.get(name);
			res.append('<');
			res.append(name);
			res.append(": ");
			res.append(arg.showAsString(details, makeItShort));
			res.append(">, ");
		}
		res.deleteCharAt(res.length() - 1);
		res.deleteCharAt(res.length() - 1);
		return res.toString();
	}
	
	public String getFormat() {
		return format;
	}
	
	public void setFormat(String format) {
		this.format = format;
	}
	
	public void release() {
		clearArguments();
		globalResource = null;
		sc = null;
		receiveSelector = null;
		sendSelector = null;
		format = null;
		// After this, any argument call on the message throws NullPointerException.
		arguments = null;
	}
}
