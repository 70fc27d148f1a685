/*
 * Supplies one shared ResourceLoader for the MessageExecution bundle, created lazily when
 * getInstance first touches the nested holder class, which the JVM initializes only once.
 */
package com.dralevel.ta.execution.ui.resource;

import com.dralevel.ta.language.resouce.ResourceLoader;

public final class MessageExecutionResource extends ResourceLoader {

    private static class MessageResourceHolder {
        private static final MessageExecutionResource INSTANCE = new MessageExecutionResource();
    }

    public static MessageExecutionResource getInstance() {
        return MessageResourceHolder.INSTANCE;
    }

    private MessageExecutionResource() {
        super("com.dralevel.ta.execution.ui.resource.MessageExecution");
    }
}
