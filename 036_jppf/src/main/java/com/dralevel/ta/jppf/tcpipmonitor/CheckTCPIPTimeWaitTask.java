/*
 * Waits up to 120 seconds for the number of TIME_WAIT lines reported by netstat to fall to 500 or
 * fewer, then logs the last count or a timeout message. run hands an inner Callable to a
 * one-thread executor through invokeAny. The Callable reruns the platform's netstat pipeline and
 * counts the output lines. run shares a volatile stop flag with the Callable and sets it
 * afterwards, so a poll loop that is still running can end. run returns true whatever the outcome.
 */
package com.dralevel.ta.jppf.tcpipmonitor;

import com.dralevel.ta.jppf.ExecuteTask;
import com.dralevel.ta.jppf.util.OSUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CheckTCPIPTimeWaitTask extends ExecuteTask {
	private static final long serialVersionUID = 1L;
	/**
	 * Upper bound on TIME_WAIT lines; the poll loop continues while the count is above it.
	 */
	private static int MAX_NUMNBER_OF_TCPIP_TIME_WAIT = 500;
	public CheckTCPIPTimeWaitTask(String name) {
		super(name);
	}

	public CheckTCPIPTimeWaitTask() {
		this.name = "Monitor TCPIP time wait";
	}

	@Override
	public boolean run() {
		boolean result = true;
		ExecutorService executor = Executors.newFixedThreadPool(1);
		TCPIPMonitor monitor = new TCPIPMonitor();
		try {
			// With a single task, invokeAny returns that task's count or throws once 120 seconds
			// pass.
			Integer totalTCPIPWaitTime = executor.invokeAny(Arrays.asList(monitor), 120L, TimeUnit.SECONDS);
			logger.info("Number of TCP IP Time wait: " + totalTCPIPWaitTime);
		} catch (Exception exception) {
			// Every exception lands here, including a netstat failure, not only a timeout.
			logger.info("Wait for TCP IP connections was timeout");
		} finally {
			executor.shutdown();
			// Stops the poll loop after the 200 ms sleep it may be in, so its thread can finish.
			monitor.setForceStop(true);
		}
		return result;
	}

	private ProcessBuilder createBuilder() {
		ProcessBuilder builder = null;
		if (OSUtil.isWindowOS()) {
			// The pipe only works through a shell, so the command is passed to cmd.exe /c.
			String cmd = String.format("netstat -an | find \"TIME_WAIT\"");
			builder = new ProcessBuilder("cmd.exe", "/c", cmd);
		} else {
			String cmd = String.format("netstat -an | grep \"TIME_WAIT\"");
			builder = new ProcessBuilder("sh", "-c", cmd);
		}
		return builder;
	}

	class TCPIPMonitor implements Callable<Integer> {
		private volatile boolean forceStop;
		

		public boolean isForceStop() {
			return forceStop;
		}

		public void setForceStop(boolean forceStop) {
			this.forceStop = forceStop;
		}

		// Polls until the TIME_WAIT count drops to the limit or the monitor is stopped
		@Override
		public Integer call() throws Exception {
			int result = executeCommand();
			while (result > MAX_NUMNBER_OF_TCPIP_TIME_WAIT && !forceStop) {
				Thread.currentThread().sleep(200);
				result = executeCommand();
			}
			return result;
		}

		private int executeCommand() throws Exception {
			int result = 0;
			ProcessBuilder builder = createBuilder();
			// Error text is merged in, so any stderr lines also count as TIME_WAIT lines.
			builder.redirectErrorStream(true);
			Process process = builder.start();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));) {
				while (reader.readLine() != null) {
					result++;
				}
			}
			return result;
		}

	}
}
