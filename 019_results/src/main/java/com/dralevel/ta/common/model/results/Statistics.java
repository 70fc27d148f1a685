/*
 * Keeps pass, fail, warning and error counts inherited from ResultStatsImpl, plus optional lists
 * of the test lines behind each count. registerLine files a line under each category whose count
 * is positive. add merges another object's counts and lists, and calcDelta returns the difference
 * from a snapshot. removeDuplicateErrorAndWarningLines keeps each line number in one of the error,
 * warning and fail lists, with errors taking priority. Lists stay null until needed, so the
 * getters can return null.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.common.model.entities.ResultStats;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.result.model.ResultStatsImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * an object representing a set of test line statistics that relate to a module, suite, test or
 * step.
 *
 */
public class Statistics extends ResultStatsImpl {

  /**
   * The list of test lines with passing checks against them.
   */
  private LinkedList<Result_TestLine> passLines = null;

  /**
   * The list of test lines with failing checks against them.
   */
  private LinkedList<Result_TestLine> failLines = null;

  /**
   * The list of test lines for which errors happened.
   */
  private LinkedList<Result_TestLine> errorLines = null;

  /**
   * The list of test lines for which warning happened.
   */
  private LinkedList<Result_TestLine> warningLines = null;

  public Statistics() {
  }

  public Statistics(int passes, int fails, int warnings, int errors, int ignoreFails) {
    super(passes, fails, warnings, errors, ignoreFails);
  }

  /**
   * Counts are set before registerLine because it reads them; ignoreFails is not set here.
   */
  public Statistics(Result_TestLine line, int passes, int fails, int warnings, int errors) {
    this.passes = passes;
    this.fails = fails;
    this.warnings = warnings;
    this.errors = errors;
    registerLine(line);
  }

  /**
   * Copies the counts only; no line lists are carried over.
   */
  public Statistics(ResultStats mainStatistics) {
    this(mainStatistics.getPasses(), mainStatistics.getFails(), mainStatistics.getWarnings(),
          mainStatistics.getErrors(), mainStatistics.getIgnoreFails());
  }

  public void removeDuplicateErrorAndWarningLines() {
    ArrayList<Integer> listOfLine = new ArrayList<Integer>();

    if (errorLines != null) {
      for (Result_TestLine line : errorLines) {
        listOfLine.add(line.getTestLineNumber());
      }
    }

    ArrayList<Result_TestLine> redundantList = new ArrayList<Result_TestLine>();
    if (warningLines != null) {
      for (Result_TestLine line : warningLines) {
        if (listOfLine.contains(line.getTestLineNumber())) {
          redundantList.add(line);
        } else {
          listOfLine.add(line.getTestLineNumber());
        }
      }
      // Removal happens after the loop so the list is not changed while it is being iterated.
      warningLines.removeAll(redundantList);
    }
    redundantList.clear();
    if (failLines != null) {
      for (Result_TestLine line : failLines) {
        if (listOfLine.contains(line.getTestLineNumber())) {
          redundantList.add(line);
        } else {
          listOfLine.add(line.getTestLineNumber());
        }
      }
      failLines.removeAll(redundantList);
    }
    redundantList.clear();
    listOfLine.clear();
    redundantList = null;
    listOfLine = null;

  }

  public void registerLine(Result_TestLine line) {
    // The size of each count does not matter, only whether it is positive, so one line can land in
    // several lists.
    if (passes > 0) {
      if (passLines == null) {
        passLines = new LinkedList<Result_TestLine>();
      }
      passLines.add(line);
    }
    if (fails > 0) {
      if (failLines == null) {
        failLines = new LinkedList<Result_TestLine>();
      }
      failLines.add(line);
    }
    if (warnings > 0) {
      if (warningLines == null) {
        warningLines = new LinkedList<Result_TestLine>();
      }
      warningLines.add(line);
    }
    if (errors > 0) {
      if (errorLines == null) {
        errorLines = new LinkedList<Result_TestLine>();
      }
      errorLines.add(line);
    }
  }

  /**
   * Counts are summed and line lists appended, so duplicate line entries are kept.
   */
  public void add(Statistics other) {
    passes += other.passes;
    fails += other.fails;
    warnings += other.warnings;
    errors += other.errors;
    ignoreFails += other.ignoreFails;

    // Must run before the addAll calls, since this object's lists may still be null.
    haveSetsIfNeeded(other);

    // Add line references only if data present
    if (other.passLines != null) {
      passLines.addAll(other.passLines);
    }
    if (other.failLines != null) {
      failLines.addAll(other.failLines);
    }
    if (other.warningLines != null) {
      warningLines.addAll(other.warningLines);
    }
    if (other.errorLines != null) {
      errorLines.addAll(other.errorLines);
    }
  }

  private void haveSetsIfNeeded(Statistics other) {
    // Ensure line lists initialized if required.
    if (other.passLines != null && passLines == null) {
      passLines = new LinkedList<>();
    }
    if (other.failLines != null && failLines == null) {
      failLines = new LinkedList<>();
    }
    if (other.warningLines != null && warningLines == null) {
      warningLines = new LinkedList<>();
    }
    if (other.errorLines != null && errorLines == null) {
      errorLines = new LinkedList<>();
    }
  }

  /**
   * Builds a fresh copy through add, so this object's lists are not changed. ignoreFails is not
   * subtracted and keeps this object's value. For example 5 passes minus 3 gives 2. removeAll
   * drops every matching line entry.
   */
  public Statistics calcDelta(Statistics subtract) {
    Statistics stats = new Statistics();
    stats.add(this);
    stats.passes -= subtract.passes;
    stats.fails -= subtract.fails;
    stats.errors -= subtract.errors;
    stats.warnings -= subtract.warnings;

    // Creates any missing lists in the copy so the removeAll calls never hit null.
    stats.haveSetsIfNeeded(subtract);

    // Subtract line references only if data present
    if (subtract.passLines != null) {
      stats.passLines.removeAll(subtract.passLines);
    }
    if (subtract.failLines != null) {
      stats.failLines.removeAll(subtract.failLines);
    }
    if (subtract.warningLines != null) {
      stats.warningLines.removeAll(subtract.warningLines);
    }
    if (subtract.errorLines != null) {
      stats.errorLines.removeAll(subtract.errorLines);
    }

    return stats;
  }

  public void dump(int level) {
    LoggerUtils.getLogger("Statistics").debug("statistics for : " + passes + " passed, " + fails
          + " fails, " + warnings + " warnings, " + errors + " errors");
  }

  public LinkedList<Result_TestLine> getPassLines() {
    return passLines;
  }

  public LinkedList<Result_TestLine> getFailLines() {
    return failLines;
  }

  public LinkedList<Result_TestLine> getWarningLines() {
    return warningLines;
  }

  public LinkedList<Result_TestLine> getErrorLines() {
    return errorLines;
  }

  /**
   * Returns null only when both lists are null; otherwise errors and warnings are merged and
   * sorted ascending by line number, and a line present in both appears twice.
   */
  public LinkedList<Result_TestLine> getWarningErrorLines() {
    if (errorLines == null && warningLines == null) {
      return null;
    }
    LinkedList<Result_TestLine> lineslist = new LinkedList<Result_TestLine>();
    if (errorLines != null) {
      lineslist.addAll(errorLines);
    }
    if (warningLines != null) {
      lineslist.addAll(warningLines);
    }
    Collections.sort(lineslist, new Comparator<Result_TestLine>() {
      @Override
      public int compare(Result_TestLine e1, Result_TestLine e2) {
        if (e1.getTestLineNumber() > e2.getTestLineNumber()) {
          return 1;
        } else if (e1.getTestLineNumber() < e2.getTestLineNumber()) {
          return -1;
        } else {
          return 0;
        }
      }
    });
    return lineslist;
  }

  public String getStatusSummary() {
    String status;
    // Any fail wins. Otherwise no warnings and no errors gives "Passed", or "Passed with known
    // bug" when ignoreFails is positive. For example fails 0 and warnings 2 gives "Passed with
    // Warnings/Errors".
    if (fails > 0) {
      status = "Failed";
    } else if (warnings <= 0 && errors <= 0) {
      if (ignoreFails > 0) {
        status = "Passed with known bug";
      } else {
        status = "Passed";
      }
    } else {
      status = "Passed with Warnings/Errors";
    }
    return status;
  }

  /**
   * Only the line lists are cleared and nulled; the counts stay.
   */
  public void release() {
    if (passLines != null) {
      passLines.clear();
      passLines = null;
    }
    if (failLines != null) {
      failLines.clear();
      failLines = null;
    }
    if (errorLines != null) {
      errorLines.clear();
      errorLines = null;
    }
    if (warningLines != null) {
      warningLines.clear();
      warningLines = null;
    }

  }
  
  public boolean hasStatus(){
    // True when there are any checks, warnings or errors; getChecks comes from the superclass.
    if (getChecks() > 0 || warnings > 0 || errors > 0 ) {
      return true;
    }
    return false;
  }
}
