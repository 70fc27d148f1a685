package com.dralevel.ta.toolkit.swing.observer;

/**
 * the observer interface. Any value implement this will recieve message from observable object
 * After subcribed from a observable object
 * 
 *
 * @param <T>: type of message
 */
public interface IObserver<T> {
    /**
     * Called for each notification from an observable this observer is registered with.
     */
    void notify(T value);
}
