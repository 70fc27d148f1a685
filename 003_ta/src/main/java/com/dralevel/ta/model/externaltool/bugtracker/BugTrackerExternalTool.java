/*
 * Holds the settings and session for one bug tracker tool. The two-argument constructor parses an
 * options text of semicolon-separated key=value pairs into server URL, user name and auto-fetch
 * value. The password starts empty, is set separately and is trimmed on read.
 */
package com.dralevel.ta.model.externaltool.bugtracker;

import com.dralevel.ta.model.bug.BugTrackerUserSession;
import com.dralevel.ta.model.externaltool.BugTrackerExternalToolType;
import com.dralevel.ta.model.externaltool.ExternalTool;

import java.util.HashMap;
import java.util.Map;

public class BugTrackerExternalTool extends ExternalTool
{
	private BugTrackerUserSession userSession;
	public BugTrackerUserSession getUserSession()
	{
		return userSession;
	}
	
	public void setUserSession(BugTrackerUserSession userSession)
	{
		this.userSession = userSession;
	}
	
	private String username;
	private String password = "";
	private String serverUrl;
	private String autoFetchData;
	
	
	public String getUsername()
	{
		return username;
	}
	
	public String getPassword()
	{
		// The trimmed value is stored back, so the field keeps its trimmed form after the first
		// read.
		if (password != null)
		{
			password = password.trim();
		}
		return password;
	}
	
	public String getServerUrl()
	{
		return serverUrl;
	}

	public String getAutoFetchData()
	{
		return autoFetchData;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	private String id;
	private BugTrackerExternalToolType type;
	
	public BugTrackerExternalTool(BugTrackerExternalToolType type)
	{
		this.type = type;
	}
	
	public BugTrackerExternalTool(BugTrackerExternalToolType type, String availableOptions)
	{
		this.type = type;
		// Removing CRLF pairs first lets options written over several lines parse as one list.
		availableOptions = availableOptions.replace("\r\n", "");
		String[] args = availableOptions.split(";");
		
		Map<String, String> argsMap = new HashMap<String, String>();
		
		for (String arg : args)
		{
			// Example: "server=h1; user=bob\r\n;Auto Fetch Data=yes" yields serverUrl "h1",
			// username "bob" and autoFetchData "yes".
			String[] kv = arg.trim().split("=");
			// A pair without exactly one '=' is dropped, as is "user=": split discards the
			// trailing empty value, leaving one part.
			if (kv.length == 2)
			{
				// Keys are lowercased and trimmed so "Server = x" matches "server"; values are
				// only trimmed.
				argsMap.put(kv[0].toLowerCase().trim(), kv[1].trim());
			}
			
		}
		
		if (argsMap.containsKey("server"))
		{
			this.serverUrl = argsMap.get("server");
		}
		
		if (argsMap.containsKey("user"))
		{
			this.username = argsMap.get("user");
		}

		if (argsMap.containsKey("auto fetch data"))
		{
			this.autoFetchData = argsMap.get("auto fetch data");
		}
	}
	
	public String getId()
	{
		return id;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}

	public BugTrackerExternalToolType getType()
	{
		return type;
	}
	
	public void setType(BugTrackerExternalToolType type)
	{
		this.type = type;
	}
	
}
