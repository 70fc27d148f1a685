/*
 * Mutable pair of a success flag and a message; unlike ResponseStatus, both values can be changed
 * after construction.
 */
package com.dralevel.ta.execution.ui.model;

/**
 * Outcome of a settings operation: success flag and a message.
 */
public class ResultStatus {

  private boolean success;

  private String message;

  public ResultStatus(boolean success, String message) {
    this.success = success;
    this.message = message;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
