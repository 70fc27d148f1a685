/*
 * Keeps a list of handlers and, on fireEvent, walks it in order, calling a handler when one of its
 * class's EventTopic annotations equals the event's topic. All handlers share one Event, so a
 * result or property set by one is seen by later handlers and by the caller.
 */
package com.dralevel.ta.core.event;

import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.core.service.BaseService;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers events to the handlers registered for their topic, synchronously on the caller's
 * thread, in registration order. A failing handler is logged and the others still run.
 * Fetched with {@code ServiceFactory.instance().get(ServiceEvent.class)}.
 */
public class ServiceEvent implements BaseService {
    private static final Logger LOG = LoggerUtils.getLogger(ServiceEvent.class);

    /**
     * Copy-on-write, so registering or removing a handler during a fireEvent loop does not disturb
     * the loop already running, which sees the list as it was.
     */
    private final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    /** Registers handler for the topics of its class's EventTopic annotations. */
    public void registerEvent(EventHandler handler) {
        // A handler with no topic is still added but never receives anything, because fireEvent
        // matches only by annotation.
        if (handler.getClass().getAnnotationsByType(EventTopic.class).length == 0) {
            LOG.warn("Event handler {} names no topic", handler.getClass().getName());
        }
        handlers.add(handler);
    }

    /** Removes every registered handler of this class. */
    public void unregisterEvent(Class<?> handlerClass) {
        List<EventHandler> removed = new ArrayList<>();
        for (EventHandler handler : handlers) {
            // Matches the exact class, so instances of subclasses of handlerClass stay registered.
            if (handler.getClass() == handlerClass) {
                removed.add(handler);
            }
        }
        handlers.removeAll(removed);
    }

    public void fireEvent(Event event) {
        for (EventHandler handler : handlers) {
            for (EventTopic topic : handler.getClass().getAnnotationsByType(EventTopic.class)) {
                // Plain string equality with no wildcard or prefix: a handler for "a/b" does not
                // receive "a/b/c".
                if (topic.value().equals(event.getTopic())) {
                    try {
                        handler.handleEvent(event);
                    } catch (Exception e) {
                        LOG.error("Event handler " + handler.getClass().getName() + " failed on " + event.getTopic(), e);
                    }
                    // Stops after the first matching topic, so a class that lists the same topic
                    // twice still runs once per event.
                    break;
                }
            }
        }
    }

    public Event fireEvent(String topic, Map<String, ?> properties) {
        Event event = new Event(topic, properties);
        fireEvent(event);
        return event;
    }

    /** Delivered like fireEvent, before it returns. */
    public void postEvent(Event event) {
        fireEvent(event);
    }
}
