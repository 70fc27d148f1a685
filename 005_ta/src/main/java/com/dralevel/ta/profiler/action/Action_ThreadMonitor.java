/*
 * Answers a thread monitor request by reusing the incoming message as the reply, carrying the
 * current thread dump from ThreadMonitor under the result argument.
 */
package com.dralevel.ta.profiler.action;

import com.dralevel.ta.messenger.metadata.TAAction;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.profiler.ThreadMonitor;

/**
 * This action will get and send information of all current thread.
 */
public class Action_ThreadMonitor extends TAAction
{
	public static final String ACTION_THREAD_MONITOR_NAME = "thread monitor";
	public static final String ACTION_THREAD_MONITOR_RESULT = "thread monitor result";

	@Override
	public String getName() 
	{
		return ACTION_THREAD_MONITOR_NAME;
	}

	/**
	 * The no-argument form does nothing; all work happens in the message form below.
	 */
	@Override
	public void doWork() throws Exception 
	{	
	}

	@Override
	public TAMessage doWork(TAMessage message) throws Exception 
	{
		// Session id and sequence are read first because the arguments are cleared next, and the
		// reply must echo both back to the sender.
		String sessionId = message.getSessionId();
		String seq = String.valueOf(message.getSequenceNumber());
		message.clearArguments();
		message.addArgument("actionname", ACTION_THREAD_MONITOR_RESULT);
		message.addArgument("sessionid", sessionId);
		message.addArgument("seq", seq);
		message.addArgument("result", ThreadMonitor.instance().dump());
		message.needReply = true;
		return message;
	}
}
