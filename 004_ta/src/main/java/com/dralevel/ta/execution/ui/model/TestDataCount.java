/*
 * Four counters that start at zero and only go up; callers add one per node counted and read the
 * totals afterwards. No method resets them, so each new count needs a new object.
 */
package com.dralevel.ta.execution.ui.model;

/**
 * Counts of selected and unselected test modules and test cases in the execute dialog's tree.
 */
public class TestDataCount {

  private int selectedTestModules;

  private int unselectedTestModules;

  private int selectedTestCases;

  private int unselectedTestCases;

  public void increaseSelectedTestModules() {
    selectedTestModules++;
  }

  public void increaseUnselectedTestModules() {
    unselectedTestModules++;
  }

  public void increaseSelectedTestCases() {
    selectedTestCases++;
  }

  public void increaseUnselectedTestCases() {
    unselectedTestCases++;
  }

  public int getSelectedTestModules() {
    return selectedTestModules;
  }

  public int getUnselectedTestModules() {
    return unselectedTestModules;
  }

  public int getSelectedTestCases() {
    return selectedTestCases;
  }

  public int getUnselectedTestCases() {
    return unselectedTestCases;
  }
}
