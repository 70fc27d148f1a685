package com.dralevel.ta.messenger.tcpip;

import java.util.Properties;

/**
 * Variant of TATCPIPClient that keeps the existing connection:
 * restart() does not reconnect when an old connection is broken.
 */
public class TATCPIPClientEx extends TATCPIPClient
{	
	public TATCPIPClientEx( Properties actionFormats  )
	{      
		super(actionFormats);
	}
	
	/**
	 * Never reconnects, so sends reuse whatever connection connect() last opened.
	 */
	protected boolean restart()
	{
		return true;
	}	
}
