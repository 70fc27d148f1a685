package com.dralevel.ta.common.model.results;

import com.dralevel.ta.model.bug.Bug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Groups the result lines reported for one bug. addBug keeps at most one top-level entry per line
 * number; later lines at the same number become children.
 */
public class Result_KnownBug {
    private Bug bug;
    private List<Result_KnownBugLine> bugLines = new ArrayList<>();

    public Result_KnownBug(Bug bug) {
        this.bug = bug;
    }

    private Result_KnownBugLine getBug(int line) {
        for (Result_KnownBugLine rBugLine : bugLines) {
            if (rBugLine.getLine() == line)
                return rBugLine;
        }
        return null;
    }

    public void addBug(Result_KnownBugLine rLine) {
        // The same line number seen again is merged into the existing entry instead of being
        // listed twice.
        Result_KnownBugLine rBug = getBug(rLine.getLine());
        if (rBug != null) {
            if (rBug instanceof Result_KnownBugHLALine) {
                // If line is not visible it's child of Result_KnownBugHLALine
                // Case happen when multi section with same anchor.
                rBug.addChild(rLine);
            } else if (!rBug.isVisible() && rLine.isVisible) {
                    // The new visible line replaces the invisible one as the top-level entry. It
                    // is appended at the end, so bugLines is not in line order.
                    Result_KnownBugHLALine hlaLine = new Result_KnownBugHLALine(rLine.line, rLine.section, rLine.sectionLine,
                            rLine.status, rLine.statistic, rLine.isVisible, rLine.isExtended, rLine.anchorString);
                    // hlaLine has all children now
                    hlaLine.addChild(rBug.getChildren());
                    // rBug has no children now
                    rBug.getChildren().clear();
                    // child in right order
                    if (!(rBug instanceof Result_KnownBugHLALine))
                        hlaLine.addChild(rBug);
                    // Remove rBug from bugLines.
                    bugLines.remove(rBug);
                    // Add hlaLine
                    bugLines.add(hlaLine);
            } else {
                    rBug.addChild(rLine);
            }
        } else {
            bugLines.add(rLine);
        }
    }

    /**
     * @return the result lines of this bug.
     */
    public List<Result_KnownBugLine> getBugLines() {
        return bugLines;
    }

    /**
     * Get known bug line instance in bug.
     *
     * @param line
     * @return Result_KnownBugLine
     */
    public Result_KnownBugLine getKnownBugLine(int line) {
        for (Result_KnownBugLine element : bugLines) {
            if (element.getLine() == line) {
                return element;
            }
        }
        return null;
    }

    /**
     * Return bug of this known bug result
     *
     * @return bug of this known bug
     */
    public Bug getBug() {
        return bug;
    }

    /**
     * @param bug the bug to set
     */
    public void setBug(Bug bug) {
        this.bug = bug;
    }

    /**
     * Get status suggestion for reporting.
     *
     * @return String suggestion status.
     */
    public String getSuggestedStatus() {

        if (getNoneExecutedLines().size() > 0) {
            return "Not Executed";
        }

        String res = bug.getStatus().name();
        Statistics currentStatistic = getStatistic();
        if (currentStatistic.getIgnoreFails() > 0 || currentStatistic.getFails() > 0) {
            if (res.equalsIgnoreCase("Closed") ||
                    res.equalsIgnoreCase("Resolved")) {
                res = "Reopened";
            }
        } else {
            if (currentStatistic.getFails() == 0 &&
                    currentStatistic.getIgnoreFails() == 0 &&
                    (currentStatistic.getErrors() > 0 || currentStatistic.getWarnings() > 0)) {
                res = "Warning/Error";
            } else {
                if (currentStatistic.getFails() == 0 &&
                        currentStatistic.getWarnings() == 0 &&
                        currentStatistic.getErrors() == 0 &&
                        currentStatistic.getIgnoreFails() == 0 &&
                        currentStatistic.getPasses() > 0 &&
                        (res.equalsIgnoreCase("Open") ||
                                res.equalsIgnoreCase("Reopened"))) {
                    res = "Resolved";
                }
            }
        }
        return res;
    }

    /**
     * @return Statistic for this report.
     */
    public Statistics getStatistic() {
        // Each top-level line already includes its children's statistics, so children are not
        // visited here.
        Statistics statistic = new Statistics(0, 0, 0, 0, 0);
        for (Result_KnownBugLine rLine : bugLines) {
            statistic.add(rLine.getStatistic());
        }
        return statistic;
    }

    /**
     * Get visible lines
     *
     * @return List<Result_KnownBugLine>
     */
    public List<Result_KnownBugLine> getVisibleLines() {
        List<Result_KnownBugLine> visibleLine = new ArrayList<>();
        for (Result_KnownBugLine rLine : bugLines) {
            if (rLine.isVisible())
                visibleLine.add(rLine);
        }
        // Sorted by line number, because addBug may append replacements out of order.
        Collections.sort(visibleLine, new Comparator<Result_KnownBugLine>() {
            public int compare(Result_KnownBugLine obj1, Result_KnownBugLine obj2) {
                return obj1.getLine() - obj2.getLine();
            }
        });
        return visibleLine;
    }

    /**
     * Get all none executed lines in bug instance.
     *
     * @return List<KnownBugNoneExecutedLine>
     */
    public List<Result_KnownBugNoneExecutedLine> getNoneExecutedLines() {
        // Only top-level entries are examined.
        List<Result_KnownBugNoneExecutedLine> lines = new ArrayList<>();
        for (Result_KnownBugLine result_KnownBugLine : bugLines) {
            if (result_KnownBugLine instanceof Result_KnownBugNoneExecutedLine){
                lines.add((Result_KnownBugNoneExecutedLine) result_KnownBugLine);
            }
        }
        return lines;
    }


}
