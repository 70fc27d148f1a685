package com.dralevel.ta.toolkit.swing.observer;

/**
 * this incoming interface represents for observable object. Anything who wants to play
 * observable role will implement from interface
 * 
 *
 * @param <T>: type of observable value. Any value implement from IObservable will control type of
 *             observable value and send correctly that type to subscribers.
 */
public interface IObservable<T> {
	/**
	 * Pushes the given value to the observers; the no-argument form leaves the value to the
	 * implementation.
	 */
	void notifyObservers(T observableValue);

	void notifyObservers();

	void register(IObserver<T> observer);

	void unRegister(IObserver<T> observer);
}
