package com.dralevel.ta.result.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding the action names treated as control flow. Matching is exact and
 * case-sensitive, so "If" or "if " is not recognised.
 */
public class ControlFlowAction {
  private List<String> ifControlActions = new ArrayList<String>();
  private List<String> loopControlActions = new ArrayList<String>();

  /**
   * The holder class is initialised only on the first getInstance call. JVM class initialisation
   * makes that creation happen once across threads.
   */
  private static class ControlFlowHolder {
    private static ControlFlowAction INSTANCE = new ControlFlowAction();
  }

  public static ControlFlowAction getInstance() {
    return ControlFlowHolder.INSTANCE;
  }

  private ControlFlowAction() {
    ifControlActions.add("if");
    ifControlActions.add("if control exists");
    ifControlActions.add("if control not exists");
    ifControlActions.add("if window exists");
    ifControlActions.add("if window not exists");
    ifControlActions.add("if picture exists");
    ifControlActions.add("if picture not exists");
    ifControlActions.add("if text exists");
    ifControlActions.add("if text not exists");

    loopControlActions.add("while");
    loopControlActions.add("repeat");
    loopControlActions.add("use data set");
  }

  /**
   * Checks if is loop action.
   *
   * @param actionName the action name
   * @return true, if is loop action
   */
  public boolean isLoopAction(String actionName) {
    return loopControlActions.contains(actionName);
  }

  /**
   * Checks if is if control action.
   *
   * @param actionName the action name
   * @return true, if is if control action
   */
  public boolean isIfControlAction(String actionName) {
    return ifControlActions.contains(actionName);
  }

  /**
   * Checks if is control flow.
   *
   * @param actionName the action name
   * @return true, if is control flow
   */
  public boolean isControlFlow(String actionName) {
    return isLoopAction(actionName) || isIfControlAction(actionName);
  }
}
