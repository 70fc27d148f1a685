/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.dralevel.ta.base.event.exception;

/**
 * Registering or running an event listener failed.
 */
public class EventListenerException extends Exception {

  private static final long serialVersionUID = 1L;

  public EventListenerException(String message) {
    super(message);
  }
}
