/*
 * Exposes one shared ExecutionModelResource loader, which passes its own fully qualified class
 * name to the ResourceLoader base constructor.
 */
package com.dralevel.ta.execution.model.resource;

import com.dralevel.ta.language.resouce.ResourceLoader;

public final class ExecutionModelResource extends ResourceLoader {

	/**
	 * The nested holder delays creating INSTANCE until the first getInstance call, and JVM class
	 * initialization runs that creation only once.
	 */
	private static class ExecutionModelResourceHolder {
		private static final ExecutionModelResource INSTANCE;
		static {
			INSTANCE = new ExecutionModelResource();
		}
	}

	private ExecutionModelResource() {
		super(ExecutionModelResource.class.getName());
	}

	public static ExecutionModelResource getInstance() {
		return ExecutionModelResourceHolder.INSTANCE;
	}

}
