package com.dralevel.ta.controllersanddevices.ui.dialog;

import com.dralevel.ta.core.event.Event;

/**
 * define method to handle with different types of event
 */
@FunctionalInterface
interface EventProcessing {
	/**
	 * The single abstract method lets handlers be written as lambdas taking one Event.
	 */
	public void analyse(Event event);
}
