package com.dralevel.ta.common.model.results;

import com.dralevel.ta.logging.LoggerUtils;

import java.util.List;

/**
 * this class represents a set of test lines that were required to execute a software test step.
 * Because many operations may be necessary to generate action series for one generic test step we
 * need to be able to determine how many test lines we require to represent the whole step.
 *
 */

public class Result_TestStep {

  /**
   * The secondary test line names do not have to match the module test names and this can be
   * addressed in later analysis, or reporting.
   *
   * Specifically: Natural KEY - step
   */

  private String name;

  /**
   * Where present the description provides a summary of the step request.
   */
  private String description;

  private String expected;

  /**
   * A block containing all the test lines that relate to this step.
   */
  private Result_Block block = null;

  /**
   * Statistics of the whole block, for instant access of summary information.
   */
  private Statistics statistics;


  private Result_TestLine currentTestline = null;

  /**
   *
   * @param name the step number
   * @param description the step description
   * @param expected the expected outcome of the step
   * @param testCase the test case the step belongs to
   */
  public Result_TestStep(String name, String description, String expected, Result_TestCase testCase) {
    this.name = name;
    this.description = description;
    setExpected(expected);
    // testCase must be non-null because its result is read here; the step's block has no parent.
    block = new Result_Block(testCase.getResult(), null, 1);
  }

  /**
   * Add a test line to the step.
   *
   * @param testLine the test line to add
   */
  public void addTestLine(Result_TestLine testLine) {
    // The back-reference is set before the line joins the block.
    testLine.setTestStep(this);
    block.addTestLine(testLine);
  }

  /**
   * Report on the number of test lines in the step.
   *
   * @return the number of test lines the step contains
   */
  public int getSize() {
    return block.getSize();
  }

  /**
   * Look for the indicated test line in the step's block.
   *
   * @param id the test line to look for
   * @return the lookup result reported by the block
   */
  public int findTestLine(int id) {
    return block.findTestLine(id);
  }

  /**
   * Find currently accumulated test statistics for this block of test lines and all contained
   * subblocks. This depends on whether registration wass requested or not.
   *
   * @param detail true if the caller requires line registration details, false if just summary
   *        statistics are required
   * @return the summary of statistics
   */
  public Statistics getStatistics(boolean detail) {
    return block.getStatistics(detail);
  }

  /**
   * Find currently accumulated test statistics for this step with line registration details.
   *
   * @return the summary of statistics
   */
  public Statistics getStatistics() {
    return this.getStatistics(true);
  }

  /**
   * The short human readable name of this test step.
   *
   * @return short name text.
   */
  @Override
  public String toString() {
    // Example: name "3" with description "Log in" gives "3: Log in"; a null description gives just
    // the name.
    if (description != null) {
      return name + ": " + description;
    }
    return name;
  }

  /**
   * This producers a basic dump of the elements of this object for debug.
   *
   * @param level the level of nesting being reported
   */
  public void dump(int level) {
    // Only the step text and any statistics held in the field are logged; the block's statistics
    // are not.
    LoggerUtils.getLogger("Result_TestStep").debug("step: {}", toString());
    if (statistics != null) {
      statistics.dump(level + 1);
    }
  }

  /**
   * Find the step name this object contains
   *
   * @return the step name
   */
  public String getName() {
    return name;
  }

  /**
   * Find the step description
   *
   * @return the description test
   */
  public String getDescription() {
    return description;
  }

  public int getStartNumber() {
    return block.getStartNumber();
  }

  public int getEndNumber() {
    return block.getEndNumber();
  }

  public Result_Block getBlock() {
    return block;
  }

  public String getStatusSummary() {
    // Uses the detailed statistics, so the summary follows the block's current counts.
    Statistics detail = this.getStatistics(true);
    return detail.getStatusSummary();
  }

  public List<Result_Event_Check> getCheckEvents() {
    return block.getCheckEvents();
  }

  public String getTitle() {
    // The leading space is part of the title, as in " step 3: Log in".
    return " step " + this.toString();
  }

  @Override
  public void finalize() {
    // Releases the block and clears the fields; any Throwable is printed and not rethrown.
    try {
      name = null;
      description = null;
      if (block != null) {
        block.release();
        block = null;
      }
      statistics = null;
      super.finalize();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * @param currentTestline the currentTestline to set
   */
  public void setCurrentTestline(Result_TestLine currentTestline) {
    this.currentTestline = currentTestline;
  }

  /**
   * @return the currentTestline
   */
  public Result_TestLine getTestLine() {
    return currentTestline;
  }

  public String getExpected() {
    return expected;
  }

  public void setExpected(String expected) {
    this.expected = expected;
  }
}
