package com.dralevel.ta.core.utils;

import java.util.stream.Stream;

/**
 * The single instance is built on the first getInstance call, so the session query runs once per
 * process.
 */
public class QuerySession {

	private SessionInfo sessionInfo = null;

	/**
	 * Query Session Holder
	 */
	private static class QuerySessionHolder {
		private static final QuerySession INSTANCE = new QuerySession();
	}

	/**
	 * Get the single query session instance
	 * @return QuerySession
	 */
	public static synchronized QuerySession getInstance() {
		return QuerySessionHolder.INSTANCE;
	}

	private QuerySession() {
		if (sessionInfo == null) {
			querySessionInfo();
		}
	}

	/**
	 * Get session information
	 * @return SessionInfo
	 */
	public SessionInfo getSessionInfo() {
		return sessionInfo;
	}

	/**
	 * Query session information
	 */
	private void querySessionInfo() {
		StringBuilder errorMsg = new StringBuilder();
		StringBuilder outputMsg = new StringBuilder();

		int exitCode = RuntimeUtil
				.process(String.format("query session %s", System.getProperty("user.name")), outputMsg, errorMsg);

		// Output is parsed only when the exit code is zero and nothing was written to stderr.
		if ((exitCode == 0) && (errorMsg.length() == 0)) {
			String[] sessions = outputMsg.toString().split("\n");

			// Expects a header plus one row of four non-empty columns. The third column and the
			// first column minus its first character build the SessionInfo; any other shape leaves
			// the default.
			if (sessions.length == 2) {
				String session = sessions[1];
				String[] infos = Stream.of(session.split(" ")).filter(str -> !str.isEmpty()).toArray(String[]::new);

				if (infos.length == 4) {
					sessionInfo = new SessionInfo(infos[2], infos[0].substring(1));
				}
			}
		}

		if (sessionInfo == null) {
			sessionInfo = new SessionInfo();
		}
	}
}
