package com.dralevel.ta.common.model.results;

import java.util.ArrayList;
import java.util.List;

/**
 * One reported line of a known bug. Lines merged at the same line number are held as children, and
 * their statistics roll up into this one.
 */
public class Result_KnownBugLine {
    protected int line;
    protected String anchorString;
    protected boolean isVisible;
    protected boolean isExtended;
    protected String section;
    protected Statistics statistic;
    protected String status;
    protected int sectionLine;
    protected List<Result_KnownBugLine> children = new ArrayList<>();

    /**
     * The anchor string is the last parameter. The statistic is kept as given, and without
     * children getStatistic returns this same object.
     */
    public Result_KnownBugLine(int line, String section, int sectionLine, String status, Statistics statistic,
                               boolean visible, boolean isExtended, String anchoString) {
        super();
        this.line = line;
        this.anchorString = anchoString;
        this.isVisible = visible;
        this.section = section;
        this.statistic = statistic;
        this.status = status;
        this.sectionLine = sectionLine;
        this.isExtended = isExtended;
    }

    /**
     * @return the line
     */
    public int getLine() {
        return line;
    }

    /**
     * @param line the line to set
     */
    public void setLine(int line) {
        this.line = line;
    }

    /**
     * @return the sectionLine
     */
    public int getSectionLine() {
        return sectionLine;
    }

    /**
     * @param sectionLine the sectionLine to set
     */
    public void setSectionLine(int sectionLine) {
        this.sectionLine = sectionLine;
    }

    /**
     * @return the anchorString
     */
    public String getAnchorString() {
        return anchorString;
    }

    /**
     * @param anchorString the anchorString to set
     */
    public void setAnchorString(String anchorString) {
        this.anchorString = anchorString;
    }

    /**
     * @return the isVisible
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * @param isVisible the isVisible to set
     */
    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * @return the section
     */
    public String getSection() {
        return section;
    }

    /**
     * @param section the section to set
     */
    public void setSection(String section) {
        this.section = section;
    }

    /**
     * @return the statistic
     */
    public Statistics getStatistic() {
        // With children this builds a fresh total, recursively, plus this line's own statistic.
        // For example, a child with one fail and own statistic of one pass give one pass and one
        // fail.
        if (children.size() > 0) {
            Statistics statisticChildren = new Statistics(0, 0, 0, 0, 0);
            for (Result_KnownBugLine rLine : children) {
                statisticChildren.add(rLine.getStatistic());
            }
            statisticChildren.add(statistic);
            return statisticChildren;
        } else
            return statistic;
    }

    /**
     * @param statistic the statistic to set
     */
    public void setStatistic(Statistics statistic) {
        this.statistic = statistic;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param rChild
     */
    public void addChild(Result_KnownBugLine rChild) {
        children.add(rChild);
    }

    /**
     * @param rChild
     */
    public void addChild(List<Result_KnownBugLine> rChild) {
        // Elements are copied in because addBug clears the source list right after this call.
        children.addAll(rChild);
    }

    /**
     * @return the children
     */
    public List<Result_KnownBugLine> getChildren() {
        // Returns the live list; addBug clears it through this reference.
        return children;
    }

    /**
     * @return true for extended bug line.
     */
    public boolean isExtended() {
        return isExtended;
    }

    /**
     * @param isExtended
     */
    public void setExtended(boolean isExtended) {
        this.isExtended = isExtended;
    }

}
