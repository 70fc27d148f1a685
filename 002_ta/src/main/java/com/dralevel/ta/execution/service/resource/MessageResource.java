/*
 * Exposes one shared loader for the Messages resource bundle, whose base name is fixed in the
 * private constructor.
 */
package com.dralevel.ta.execution.service.resource;

import com.dralevel.ta.language.resouce.ResourceLoader;

public final class MessageResource extends ResourceLoader {
	private static class MessageResourceHolder {
		/**
		 * Built when getInstance first touches the holder class, so JVM class initialization
		 * creates it exactly once, on first use.
		 */
		private static final MessageResource INSTANCE = new MessageResource();
	}

	public static MessageResource getInstance() {
		return MessageResourceHolder.INSTANCE;
	}

	private MessageResource() {
		super("com.dralevel.ta.execution.service.resource.Messages");
	}
}
