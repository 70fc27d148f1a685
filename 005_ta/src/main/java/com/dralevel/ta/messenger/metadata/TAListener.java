/*
 * Base for listeners, which run only through doWork(); the message form always throws.
 */
package com.dralevel.ta.messenger.metadata;

public abstract class TAListener extends TAAction {
	
	@Override
	public TAMessage doWork(TAMessage request) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("doWork(TAMessage) method is not support in class Listener");
	}
}
