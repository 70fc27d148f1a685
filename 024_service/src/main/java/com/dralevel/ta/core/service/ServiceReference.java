/*
 * Process-wide registry that maps a bundle name and a service interface to an implementation
 * class, and creates a new instance of that class on each lookup. The singleton is built lazily by
 * a holder class on the first instance() call. register stores the mapping under the default
 * bundle unless one is given. get resolves it either through the no-argument constructor or
 * through a declared constructor matching the supplied arguments. Lookups return null rather than
 * throwing when the bundle, the service or a usable constructor is missing.
 */
package com.dralevel.ta.core.service;

import com.dralevel.ta.logging.LoggerUtils;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceReference implements IServiceReference {
	public static final String DEFAULT = "default";
	
	static class ServiceReferenceInner {
		static ServiceReference INSTANCE = new ServiceReference();
	}
	private ServiceReference() { }
	public static ServiceReference instance() {
		return ServiceReferenceInner.INSTANCE;
	}

	/**
	 * The outer key is the bundle name; the inner map goes from service interface to
	 * implementation class.
	 */
	private Map<String, Map<Class<? extends Reference>, Class<? extends Reference>>> bundleService = new ConcurrentHashMap<String, Map<Class<? extends Reference>, Class<? extends Reference>>>();

	@Override
	public <K extends Reference, V extends K> void register(Class <K> service, Class<V> serviceImpl) {
		try {
			this.register(service, serviceImpl, DEFAULT);
		} catch (Throwable th) {
			LoggerUtils.getLogger(getClass()).error("<K extends Reference, V extends K> void register(Class <K> service, Class<V> serviceImpl) cause by", th);
		}
	}

	/**
	 * Each interface can be registered once per bundle; a second registration throws, and the
	 * two-argument overload only logs that exception.
	 */
	public <K extends Reference, V extends K> void register(Class <K> service, Class<V> serviceImpl, String bundle) throws Exception {
		Map<Class<? extends Reference>, Class<? extends Reference>> services = this.bundleService.get(bundle);
		if(services == null) {
			services = new ConcurrentHashMap<Class<? extends Reference>, Class<? extends Reference>>();
			this.bundleService.put(bundle, services);
		}
		if(services.get(service) == null) {
			services.put(service, serviceImpl);
		} else {
			throw new Exception("Reference service has exist implementation.");
		}
	}

	@Override
	public <T extends Reference> T get(Class<T> service) {
		return get(DEFAULT, service);
	}

	public <T extends Reference> T get(String bundle, Class<T> service) {
		try {
			Map<Class<? extends Reference>, Class<? extends Reference>> services = this.bundleService.get(bundle);
			if(services == null) return null;
			Class<T> clazz = (Class<T>) services.get(service);
			if (clazz != null) {
				// Uses the no-argument constructor; any failure is logged and yields null.
				return clazz.newInstance();
			} else {
				return null;
			}
		} catch (Exception e) {
			LoggerUtils.getLogger(getClass()).error("public <T extends Reference> T get(Class<T> service) cause by", e);
			return null;
		}
	}

	public <T extends Reference> T get(Class<T> service, Object... parameters) {
		return get(DEFAULT, service, parameters);
	}

	public <T extends Reference> T get(String bundle, Class<T> service, Object... parameters) {
		try {
			// An empty argument list takes the no-argument path in get(bundle, service).
			if(parameters == null || parameters.length == 0) {
				return get(bundle, service);
			}
			Map<Class<? extends Reference>, Class<? extends Reference>> services = this.bundleService.get(bundle);
			if(services == null) return null;
			Class<T> clazz = (Class<T>) services.get(service);
			if(clazz != null) {
				// Reflection returns declared constructors in no particular order, so when several
				// match, which one runs is not fixed.
				Constructor<T>[] contructors = (Constructor<T>[]) clazz.getDeclaredConstructors();
				boolean found = true;
				// Use the first constructor whose parameter types accept the given arguments
				for(Constructor<T> constructor: contructors) {
					found = true;
					Class<?>[] paramClasses = constructor.getParameterTypes();
					// Zero-parameter constructors are skipped here because the empty-argument case
					// already returned earlier.
					if(paramClasses == null || paramClasses.length <= 0 || paramClasses.length != parameters.length) {
						continue;
					}
					for(int i=0; i < paramClasses.length; i++) {
						// isInstance is false for null arguments and for primitive parameter
						// types, so such constructors never match.
						if(!paramClasses[i].isInstance(parameters[i])) {
							found = false;
							break;
						}
					}
					if(found) {
						return constructor.newInstance(parameters);
					}
				}
			}
		} catch (Exception e) {
			LoggerUtils.getLogger(getClass()).error("public <T extends Reference> T get(Class<T> service) cause by", e);
		}
		return null;
	}
}
