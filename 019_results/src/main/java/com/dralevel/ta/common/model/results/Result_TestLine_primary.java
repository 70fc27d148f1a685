/*
 * Builds a test-line result from a parsed ResultLine: the constructor reads the line number,
 * decides the echo flag from the action text and wraps the later raw arguments as Result_Argument
 * objects. Later calls enrich those arguments. addArgumentNames copies names from a second line.
 * addRevisionForArgument attaches revision data to stored argument 1, types it and records it in
 * the result's shared revision maps. updateArgumentValue rewrites interface-entity argument text
 * to a revision name. getAction and getRevisionInfo prefer the action definition's revision data
 * and otherwise use the superclass values.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.core.utils.CoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * this class represents a test line scripted statement. The action and number of arguments is
 * defines in the Action.
 *
 */

public class Result_TestLine_primary extends Result_TestLine {

  private int testLineNumber;

  private boolean echo;

  private List<Result_Argument> testLineArguments = new ArrayList<Result_Argument>();


  /**
   * Public constructor - set the test line number and details.
   *
   * @param resultBlock the current block
   * @param resultLine the current result line
   */
  public Result_TestLine_primary(Result_Block resultBlock, ResultLine resultLine) {
    super(resultBlock, resultLine);
    // Check in case resultLine is not set
    if (resultLine == null) {
      return;
    }
    // Testline # argument array size cannot be less than 3.
    if (resultLine.getArgumentCount() >= 3) {
      // For the two template actions raw argument 1 is deleted from the caller's ResultLine first,
      // so the line number and stored arguments are read as if it were never there.
      if (resultLine.getAction().equals("echo template line")
            || resultLine.getAction().equals("nonecho template line")) {
        resultLine.delArgument(1);
      }

      testLineNumber = CoreUtils.toInteger(resultLine.getArgument(1));

      // Echo is true for "echo line", "lp" and "echo template line", and for "nonecho line" only
      // when raw argument 2 equals "section" ignoring case; "nonecho template line" is never echo.
      echo = (resultLine.getAction().equals("echo line") || resultLine.getAction().equals("lp")
            || resultLine.getAction().equals("echo template line") || (resultLine.getAction()
            .equals("nonecho line") && resultLine.getArgument(2).equalsIgnoreCase("section")));

      // Initialize arguments here
      List<String> arguments = resultLine.getSubList(2);

      // Stored index n holds raw argument n+2 (after any template deletion); with fewer than 3 raw
      // arguments the list stays empty.
      if (arguments != null) {
        for (String arg : arguments) {
          Result_Argument argument = new Result_Argument(arg);
          testLineArguments.add(argument);
        }
      }
    }

  }

  /**
   * Get a particular argument.
   *
   * @param number the argument number
   * @return the argument details or null if no such argument
   */
  @Override
  public Result_Argument getArgument(int number) {
    if (testLineArguments == null) {
      return null;
    }

    // Out-of-range numbers, including negatives, give null instead of throwing.
    if (number >= 0 && number < testLineArguments.size()) {
      return testLineArguments.get(number);
    }

    return null;
  }

  /**
   * Get the number of arguments present in test line.
   * 
   * @return number of arguments
   */
  @Override
  public int getArgumentCount() {
    return testLineArguments.size();
  }

  @Override
  public List<Result_Argument> getArguments() {
    return testLineArguments;
  }

  public void addArgumentNames(ResultLine line) {
    // Raw argument i names stored argument i-2, starting at i=3, so stored argument 0 never gets a
    // name; for example raw argument 4 names stored argument 2, and names past the end of the
    // stored list are skipped.
    for (int i = 3; i < line.getArgumentCount(); i++) {
      if (testLineArguments.size() > i - 2) {
        testLineArguments.get(i - 2).setName(line.getArgument(i));
      }
    }
  }

  /**
   * Report on the echo status
   *
   * @return true if line was an echo line.
   */
  @Override
  public boolean isEcho() {
    return echo;
  }

  /**
   * Sets the echo flag for this line.
   *
   * @param echo the new echo value
   */
  @Override
  public void setEcho(boolean echo) {
    this.echo = echo;
  }

  @Override
  public int getTestLineNumber() {
    return testLineNumber;
  }

  @Override
  public void finalize() {
    // Each argument is finalized before the list is cleared and nulled; any Throwable is printed
    // and swallowed.
    try {
      if (testLineArguments != null) {
        for (Result_Argument resArg : testLineArguments) {
          resArg.finalize();
        }
        testLineArguments.clear();
        testLineArguments = null;
      }
      super.finalize();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public String getAction() {
    String actionName = "";
    if (actionDefinition != null && actionDefinition.getRevisionInfo() != null) {
      RevisionInfo result = actionDefinition.getRevisionInfo();
      actionName = result.getEntityRevisionName();
    }
    // A null or empty revision name falls back to the superclass action text.
    if (actionName == null || actionName.isEmpty()) {
      actionName = super.getAction();
    }
    return actionName;
  }

  @Override
  public List<RevisionInfo> getRevisionInfo() {
    // Sources are tried in order: the action definition's revision plus its argument revisions,
    // then the superclass list, then the revisions carried by individual arguments.
    List<RevisionInfo> results = new ArrayList<RevisionInfo>();
    if (actionDefinition != null && actionDefinition.getRevisionInfo() != null) {
      RevisionInfo result = actionDefinition.getRevisionInfo();
      results.add(result);
      results.addAll(actionDefinition.getArgumentRevisions());
    }
    if (results.isEmpty()) {
      results.addAll(super.getRevisionInfo());
    }
    if (results.isEmpty()) {
      if (testLineArguments == null || testLineArguments.isEmpty()) {
        return results;
      }
      for (Result_Argument result_ArgumentValue : testLineArguments) {
        if (result_ArgumentValue.getRevisionInfo() != null) {
          RevisionInfo result = result_ArgumentValue.getRevisionInfo();
          if (result_ArgumentValue.getType() != null) {
            // This sets the entity type on the argument's own RevisionInfo object, so the change
            // is visible wherever that object is shared.
            result.setEntityType(result_ArgumentValue.getType().getValue());
          }
          results.add(result);
        }
      }
    }
    return results;
  }

  /**
   * Returns null when there is no sub-run or rInfo is null. Otherwise it drops text up to the
   * first colon (if the colon is not at position 0) and trims. The result is TEST_SUITE when the
   * location starts with "Test Suites", else TEST_MODULE, and the location is stored on rInfo. For
   * example "x: Test Suites/A" becomes "Test Suites/A" and gives TEST_SUITE.
   */
  private Result_ArgumentType validateRunTestRevision(RevisionInfo rInfo) {
    Result_ArgumentType argType = null;
    if (getSubRun() != null && rInfo != null) {
      String subRunArg = getArgumentValue(1);
      int splitter = subRunArg.indexOf(":");
      String fullLocation = subRunArg;
      if (splitter > 0) {
        fullLocation = subRunArg.substring(splitter + 1).trim();
      }

      argType = Result_ArgumentType.TEST_MODULE;
      if (fullLocation.indexOf("Test Suites") == 0) {
        argType = Result_ArgumentType.TEST_SUITE;
      }
      rInfo.setEntityLocation(fullLocation);
      return argType;
    } else {
      return argType;
    }
  }

  @Override
  public boolean addRevisionForArgument(RevisionInfo rInfo) {
    boolean result = super.addRevisionForArgument(rInfo);
    // Runs only when the superclass did not take the revision and at least two arguments are
    // stored.
    if (!result && testLineArguments != null && testLineArguments.size() > 1) {
      Result_Argument argument = testLineArguments.get(1);
      if (getAction().equalsIgnoreCase("use data set")) {
        argument.setType(Result_ArgumentType.DATASET);
        if (rInfo == null) {
          // A missing revision is looked up in the result's dataset map, keyed by the argument
          // expression.
          rInfo = getResult().getDatasetRevision().get(argument.getExpression());
        }
        if (rInfo != null) {
          // Add datasetRInfo just for 'Use Data Set'
          rInfo.setEntityType(Result_ArgumentType.DATASET.getValue());
          getResult().getDatasetRevision().put(argument.getExpression(), rInfo);
        }
        // The last path segment is swapped for the data set name, e.g. "data/old" with name "new"
        // becomes "data/new"; String.replace changes every occurrence of that segment text.
        if (!this.getDataSetName().isEmpty()) {
          String argValue = argument.getValue();
          int index = argValue.lastIndexOf("/");
          if (index >= 0) {
            String oldName = argValue.substring(index + 1, argValue.length());
            argValue = argValue.replace(oldName, this.getDataSetName());
            argument.setValue(argValue);
            argument.setExpression(argValue);
          }
        }
      } else {// run Test

        // Evaluated before the lookup below, so a null rInfo always yields a null type here.
        Result_ArgumentType argType = validateRunTestRevision(rInfo);

        if (rInfo == null) {
          rInfo = getResult().getInterfaceEntityRevision().get(argument.getExpression());
        }
        if (rInfo != null) {
          // A value starting with "window" is typed as an interface entity only when no run-test
          // type was found.
          if (argument.getValue().startsWith("window") && argType == null) {
            argType = Result_ArgumentType.INTERFACE_ENTITY;
          }
          if (argType != null) {
            argument.setType(argType);
            rInfo.setEntityType(argType.getValue());
          }

          // Only interface entities and test suites are written back to the map, keyed by entity
          // name rather than expression.
          if (argType == Result_ArgumentType.INTERFACE_ENTITY
                || argType == Result_ArgumentType.TEST_SUITE) {
            getResult().getInterfaceEntityRevision().put(rInfo.getEntityName(), rInfo);
          }
        } else if (argument.getValue().startsWith("window")) {
          // With no revision found, a "window" argument still gets a new RevisionInfo with an
          // empty id and interface-entity type.
          argType = Result_ArgumentType.INTERFACE_ENTITY;
          argument.setType(argType);
          rInfo = new RevisionInfo();
          RevisionInfo.class.cast(rInfo).setEntityId("");
          RevisionInfo.class.cast(rInfo).setEntityType(Result_ArgumentType.INTERFACE_ENTITY
                .getValue());
        }

      }
      // The method reports success whenever some revision ended up attached.
      if (rInfo != null) {
        argument.setRevisionInfo(rInfo);
        result = true;
      }
    }
    return result;
  }

  @Override
  public void updateArgumentValue(RevisionInfo rInfo) {
    // rInfo and its entity name must be non-null. The entity name is matched as literal text,
    // and only INTERFACE_ENTITY arguments change.
    if (!rInfo.getEntityName().equalsIgnoreCase(rInfo.getEntityRevisionName())
          && testLineArguments != null && !testLineArguments.isEmpty()) {
      // Nothing changes when the entity and revision names match ignoring case. For example,
      // entity "Login" with revision "Login_v2" turns "window Login" into "window Login_v2", and
      // the same text is set as the expression.
      for (Result_Argument result_Argument : testLineArguments) {
        if (Result_ArgumentType.INTERFACE_ENTITY.equals(result_Argument.getType())) {
          String argValue =
                result_Argument.getValue().replace(rInfo.getEntityName(),
                      rInfo.getEntityRevisionName());
          result_Argument.setValue(argValue);
          result_Argument.setExpression(argValue);
        }
      }
    }
  }
}
