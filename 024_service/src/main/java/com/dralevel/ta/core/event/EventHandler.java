/*
 * Callback that ServiceEvent runs for each matching event; whatever it throws is logged there and
 * not passed on.
 */
package com.dralevel.ta.core.event;

/**
 * Receives the events of the topics named by its class's {@link com.dralevel.ta.core.event.annotation.EventTopic}
 * annotations once registered with {@link ServiceEvent#registerEvent(EventHandler)}.
 */
public interface EventHandler {
    void handleEvent(Event event) throws Exception;
}
