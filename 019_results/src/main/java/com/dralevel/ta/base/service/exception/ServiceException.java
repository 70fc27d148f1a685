/*
 * A checked exception that carries only a message text; callers must catch or declare it.
 */
package com.dralevel.ta.base.service.exception;

/**
 * A service a screen or handler needs could not be obtained or failed.
 */
public class ServiceException extends Exception {

  private static final long serialVersionUID = 1L;

  public ServiceException(String message) {
    super(message);
  }
}
