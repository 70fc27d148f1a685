/*
 * Registers annotated EventHandler objects with ServiceEvent and fires events at them. An event
 * carries an "n" property of 21, and a handler writes its answer back with setResult. The tests
 * check that a result is present when fireEvent or postEvent returns, and that other topics and
 * unregistered handlers leave the result null. They also check that one handler throwing does not
 * keep another handler on the same topic from running.
 */
package com.dralevel.ta.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.core.event.annotation.EventTopics;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ServiceEventTest {

    /**
     * One handler gets two topics through the plural annotation.
     */
    @EventTopics({@EventTopic("test/double"), @EventTopic("test/fail")})
    static class Doubler implements EventHandler {
        @Override
        public void handleEvent(Event event) throws Exception {
            if ("test/fail".equals(event.getTopic())) {
                throw new IllegalStateException("handler failure");
            }
            // For n = 21 the result is 42.
            event.setResult(2 * (Integer) event.getProperty("n"));
        }
    }

    @EventTopic("test/fail")
    static class Recorder implements EventHandler {
        @Override
        public void handleEvent(Event event) {
            event.setResult("recorded");
        }
    }

    private static Event event(String topic) {
        Map<String, Object> props = new HashMap<>();
        props.put("n", 21);
        return new Event(topic, props);
    }

    @Test
    public void theResultIsThereWhenFireEventReturns() {
        ServiceEvent service = new ServiceEvent();
        service.registerEvent(new Doubler());
        Event e = event("test/double");
        service.fireEvent(e);
        assertEquals(42, e.getResult());
        Event posted = event("test/double");
        // postEvent also has the result in place when it returns here, not later.
        service.postEvent(posted);
        assertEquals(42, posted.getResult());
    }

    @Test
    public void otherTopicsAndUnregisteredHandlersGetNothing() {
        ServiceEvent service = new ServiceEvent();
        service.registerEvent(new Doubler());
        assertNull(service.fireEvent("test/other", new HashMap<String, Object>()).getResult());
        // Handlers are removed by class, not by instance.
        service.unregisterEvent(Doubler.class);
        Event e = event("test/double");
        service.fireEvent(e);
        assertNull(e.getResult());
    }

    @Test
    public void aFailingHandlerDoesNotStopTheOthers() {
        ServiceEvent service = new ServiceEvent();
        service.registerEvent(new Doubler());
        service.registerEvent(new Recorder());
        Event e = event("test/fail");
        // Doubler throws on this topic, and Recorder still sets the result.
        service.fireEvent(e);
        assertEquals("recorded", e.getResult());
    }
}
