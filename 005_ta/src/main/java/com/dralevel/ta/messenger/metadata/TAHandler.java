/*
 * Base for handlers, which run only through doWork(); the message form always throws.
 */
package com.dralevel.ta.messenger.metadata;

public abstract class TAHandler extends TAAction {
	@Override
	public TAMessage doWork(TAMessage request) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("function doWork(TAMessage) is not supported on Handler class");
	}
}
