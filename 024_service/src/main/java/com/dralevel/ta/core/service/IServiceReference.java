/*
 * Contract for registering service implementations by interface and fetching instances of them.
 */
package com.dralevel.ta.core.service;

public interface IServiceReference {
	<T extends Reference> T get(Class<T> service);
	<K extends Reference, V extends K> void register(Class <K> service, Class<V> serviceImpl);
}
