/*
 * Builds a plain-text report on the current JVM's threads through the platform ThreadMXBean. It
 * lists total and daemon counts and the ids of any deadlocked threads. Then, for each thread, it
 * gives id, name, state, native flag, lock owner and stack trace. One lazily created instance is
 * shared through instance(). dump keeps no fields, so concurrent calls each build their own
 * report. main runs dump from two new threads as a local check.
 */
package com.dralevel.ta.profiler;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

public class ThreadMonitor
{
	private ThreadMonitor()
	{
	}

	/**
	 * INSTANCE is created when instance() first loads this holder class; JVM class initialization
	 * makes that happen once even under concurrent calls.
	 */
	private static class ThreadMonitorHolder
	{
		private static final ThreadMonitor INSTANCE = new ThreadMonitor();
	}
	
	public static ThreadMonitor instance()
	{
		return ThreadMonitorHolder.INSTANCE;
	}

	public String dump()
	{
		StringBuilder sb = new StringBuilder();
		ThreadMXBean threadMXB = ManagementFactory.getThreadMXBean();
				
		//Get total information
		sb.append("THREAD INFORMATION\n");
		sb.append("Total Threads:\t" + threadMXB.getThreadCount() + "\n");
		sb.append("Daemon Threads:\t" + threadMXB.getDaemonThreadCount() + "\n");
		
		//Get a list of all deadlocked threads
		long[] deadlockIds = threadMXB.findDeadlockedThreads();
		
		if(deadlockIds != null && deadlockIds.length > 0)
		{
			sb.append("Deadlock Threads:\n");
			for(long id : deadlockIds)
			{
				sb.append("\t" + String.valueOf(id) + "\n");
			}
		}
		
		//Get all threads info
		ThreadInfo[] threadInfos = threadMXB.dumpAllThreads(true, true);
		
		if(threadInfos != null && threadInfos.length > 0)
		{
			for(ThreadInfo threadInfo : threadInfos)
			{
				if(threadInfo == null)
					continue;
				
				sb.append("*******************************************************************************\n");
				sb.append("ID\t" + threadInfo.getThreadId() + "\n");
				sb.append("Name\t" + threadInfo.getThreadName() + "\n");
				sb.append("State\t" + threadInfo.getThreadState().name() + "\n");
				sb.append("Native\t" + (threadInfo.isInNative() ? "YES" : "NO") + "\n");
				// getLockOwnerName is null unless the thread waits on a lock owned by another
				// thread; an empty string is printed then.
				sb.append("Lock\t" + (threadInfo.getLockOwnerName() == null ? "" : threadInfo.getLockOwnerName()) + "\n");
				sb.append("TRACE:\n");
				StackTraceElement[] traces = threadInfo.getStackTrace();
				if(traces != null && traces.length > 0)
				{
					for(StackTraceElement trace : traces)
					{
						sb.append("\t" + trace.toString() + "\n");
					}
				}
			}
		}
		
		return sb.toString();
	}
	
	public static void main(String[] args)
	{
		new Thread(new Runnable()
		{
			public void run()
		    {
				System.out.println(ThreadMonitor.instance().dump());
		    }
		}, "Thread Monitor").start();
		
		new Thread(new Runnable()
		{
			public void run()
		    {
				test();
		    }
		}, "Thread Loop").start();
	}
	
	public static void test()
	{
		System.out.println(ThreadMonitor.instance().dump());
	}
}
