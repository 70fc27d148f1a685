/*
 * Checks ServiceFactory's lookup rules. A concrete class gets one shared instance. An interface
 * resolves to a registered class or, without registration, to a same-named Impl class in the impl
 * subpackage, and that instance is shared with a direct get of the implementation. An interface
 * with neither gives null. The factory is a process-wide singleton, so instances persist across
 * tests.
 */
package com.dralevel.ta.core.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.core.service.impl.NamedServiceImpl;

import org.junit.Test;

public class ServiceFactoryTest {

    public interface NamedService extends BaseService {
    }

    public interface RegisteredService extends BaseService {
    }

    public interface MissingService extends BaseService {
    }

    public static class Registered implements RegisteredService {
    }

    public static class Counter implements BaseService {
        int count;
    }

    @Test
    public void aClassHasOneInstanceForTheProcess() {
        Counter c = ServiceFactory.instance().get(Counter.class);
        // The count is changed so that getting the same object back is shown on a mutated
        // instance.
        c.count++;
        assertSame(c, ServiceFactory.instance().get(Counter.class));
    }

    @Test
    public void anInterfaceGetsItsImplByName() {
        NamedService s = ServiceFactory.instance().get(NamedService.class);
        assertTrue(s instanceof NamedServiceImpl);
        // Without any registration the lookup finds NamedServiceImpl, and caches it so a direct
        // get of that class returns the same object.
        assertSame(s, ServiceFactory.instance().get(NamedServiceImpl.class));
    }

    @Test
    public void anInterfaceGetsTheRegisteredImplementation() {
        // After registration the interface and the implementation class share one instance.
        ServiceFactory.instance().register(RegisteredService.class, Registered.class);
        RegisteredService s = ServiceFactory.instance().get(RegisteredService.class);
        assertNotNull(s);
        assertSame(s, ServiceFactory.instance().get(Registered.class));
    }

    @Test
    public void anInterfaceWithoutImplementationGivesNull() {
        // With no registration and no matching Impl class, get returns null instead of throwing.
        assertNull(ServiceFactory.instance().get(MissingService.class));
    }
}
