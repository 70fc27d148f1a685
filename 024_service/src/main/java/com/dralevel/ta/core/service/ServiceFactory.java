/*
 * A process-wide singleton holding two maps, guarded by its own monitor. implementations links a
 * service type to the class to build, and instances caches each built object. get checks instances
 * first. Otherwise it resolves the class through findImplementation, reuses an object already
 * cached under that class or builds one with its no-argument constructor, and then caches the
 * object under both the requested type and the class.
 */
package com.dralevel.ta.core.service;

import com.dralevel.ta.logging.LoggerUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one instance per service class for the life of the process.
 * <p>
 * A concrete class is created by its no-argument constructor. For an interface or abstract class the
 * implementation is, in this order: the class given to {@link #register(Class, Class)} (bundle loaders
 * call it in installServices), else the first existing class named {@code <package>.impl.<Name>Impl},
 * {@code <package>.<Name>Impl}, and for a name {@code IName} also {@code <package>.impl.<Name>Impl},
 * {@code <package>.<Name>Impl}. A service class and its implementation share one instance.
 */
public final class ServiceFactory {
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    /**
     * Filled only by the register methods; findImplementation checks it before trying any class
     * names.
     */
    private final Map<Class<?>, Class<?>> implementations = new HashMap<>();
    /**
     * One object can sit under several keys; for example, IStore and StoreImpl can both map to the
     * same StoreImpl object. This is how a service and its implementation share one instance.
     */
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private ServiceFactory() {
    }

    public static ServiceFactory instance() {
        return INSTANCE;
    }

    /** Makes impl the implementation of service; an instance created before for service is dropped. */
    public synchronized <T> void register(Class<T> service, Class<? extends T> impl) {
        implementations.put(service, impl);
        // Only the entry keyed by service is dropped. An object already cached under an
        // implementation class stays there and is reused if get resolves to that class again.
        instances.remove(service);
    }

    /** Makes instance the one handed out for service (and for its own class). */
    public synchronized <T> void register(Class<T> service, T instance) {
        implementations.put(service, instance.getClass());
        instances.put(service, instance);
        // Also keyed by the instance's own class, so a later get of that class returns this same
        // object.
        instances.put(instance.getClass(), instance);
    }

    /** The one instance of service, created on first use; null (and an error logged) when none can be made. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> service) {
        Object found = instances.get(service);
        if (found != null) {
            return (T) found;
        }
        try {
            Class<?> impl = findImplementation(service);
            found = instances.get(impl);
            if (found == null) {
                Constructor<?> constructor = impl.getDeclaredConstructor();
                // Makes a private no-argument constructor usable as well.
                constructor.setAccessible(true);
                found = constructor.newInstance();
                instances.put(impl, found);
            }
            instances.put(service, found);
            return (T) found;
        } catch (Exception | LinkageError e) {
            LoggerUtils.getLogger(ServiceFactory.class).error("Cannot create service " + service.getName(), e);
            return null;
        }
    }

    private Class<?> findImplementation(Class<?> service) throws ClassNotFoundException {
        Class<?> impl = implementations.get(service);
        if (impl != null) {
            return impl;
        }
        if (!service.isInterface() && !Modifier.isAbstract(service.getModifiers())) {
            return service;
        }
        String pkg = service.getPackage() == null ? "" : service.getPackage().getName() + ".";
        String name = service.getSimpleName();
        String[] candidates = {pkg + "impl." + name + "Impl", pkg + name + "Impl", null, null};
        // Example: for com.x.IStore the candidates are com.x.impl.IStoreImpl, com.x.IStoreImpl,
        // com.x.impl.StoreImpl and com.x.StoreImpl, tried in that order. A name such as Item,
        // whose second letter is lower case, gets only the first two.
        if (name.length() > 1 && name.charAt(0) == 'I' && Character.isUpperCase(name.charAt(1))) {
            candidates[2] = pkg + "impl." + name.substring(1) + "Impl";
            candidates[3] = pkg + name.substring(1) + "Impl";
        }
        for (String candidate : candidates) {
            if (candidate == null) {
                continue;
            }
            try {
                // Passing false delays static initialisation until the constructor runs. The
                // service's own class loader is used so that implementations beside it can be
                // found.
                Class<?> c = Class.forName(candidate, false, service.getClassLoader());
                // A class with a matching name that does not implement the service is passed over,
                // and the next name is tried.
                if (service.isAssignableFrom(c)) {
                    return c;
                }
            } catch (ClassNotFoundException e) {
                // try the next name
            }
        }
        throw new ClassNotFoundException("No implementation registered or found for " + service.getName());
    }
}
