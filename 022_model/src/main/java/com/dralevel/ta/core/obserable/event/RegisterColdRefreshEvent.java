/*
 * Process-wide listener registry with one eager instance. fireStart and fireStop each call every
 * listener with the source passed in.
 */
package com.dralevel.ta.core.obserable.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners that a cold refresh of a repository cache starts and stops (EntityServicesImpl.coldRefresh).
 * Listeners are called on the refreshing thread, in the order they were added.
 */
public class RegisterColdRefreshEvent {

	public interface Listener {
		void coldRefreshStarted(Object source);

		void coldRefreshStopped(Object source);
	}

	private static final RegisterColdRefreshEvent INSTANCE = new RegisterColdRefreshEvent();

	/**
	 * Firing iterates over a snapshot, so a listener added or removed during a fire counts only
	 * from the next fire.
	 */
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

	public static RegisterColdRefreshEvent getInstance() {
		return INSTANCE;
	}

	public void addListener(Listener listener) {
		// Adding the same listener twice means it is called twice; remove takes out one
		// occurrence.
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	public void fireStart(Object source) {
		for (Listener listener : listeners) {
			// An exception from a listener ends the loop and reaches the caller, and the remaining
			// listeners are not told.
			listener.coldRefreshStarted(source);
		}
	}

	public void fireStop(Object source) {
		for (Listener listener : listeners) {
			listener.coldRefreshStopped(source);
		}
	}
}
