package com.dralevel.ta.common.model.refactor;

import java.util.List;

/**
 * This class is to present a line. It supports some features that help to modify a line.
 *
 */
public class Line {

    /** the text of line. */
    private String text = "";

    /** a list of headers. */
    private List<String> argHeaders = null;

    /** if this line is an action or not. */
    private boolean isAction = true;

    /** if this line has header or not. */
    private boolean hasHeader = false;

    /** if this line is a multi-line action or not. */
    private boolean isMultiLine = false;

    /** the line number. */
    private int lineNumber = 0;

    /**
     * Creates a line that is not an action.
     *
     * @param text the text of line.
     */
    public Line(String text) {
        // This is the only constructor that marks the line as not an action. The others leave
        // isAction at its default of true.
        this.text = text;
        this.isAction = false;
    }

    /**
     * The public Constructor.
     *
     * @param text the text of line.
     * @param argHeaders a list of headers.
     * @param hasHeader if this line has header or not.
     * @param lineNumber the line number.
     */
    public Line(String text, List<String> argHeaders, boolean hasHeader, int lineNumber) {
        this.text = text;
        // The caller's list is kept, not copied. Later changes to that list change this line's
        // equals and hashCode results.
        this.argHeaders = argHeaders;
        this.hasHeader = hasHeader;
        this.lineNumber = lineNumber;
    }

    /**
     * The public Constructor.
     *
     * @param text the text of line.
     * @param argHeaders a list of headers.
     * @param hasHeader if this line has header or not.
     * @param isMultiLine if this line is a multi-line action or not.
     * @param lineNumber the line number.
     */
    public Line(String text, List<String> argHeaders, boolean hasHeader, boolean isMultiLine,
            int lineNumber) {
        this.text = text;
        this.argHeaders = argHeaders;
        this.hasHeader = hasHeader;
        this.isMultiLine = isMultiLine;
        this.lineNumber = lineNumber;
    }

    public List<String> getArgHeaders() {
        return argHeaders;
    }

    public void setArgHeaders(List<String> argHeaders) {
        this.argHeaders = argHeaders;
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }
    /**
     * Get text method.
     *
     * @return the text.
     */
    public String getText() {
        return text;
    }

    /**
     * Set text method.
     *
     * @param text the text to set.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Check if this line is a action or not.
     *
     * @return the isAction.
     */
    public boolean isAction() {
        return isAction;
    }

    /**
     * Set the isAction property.
     *
     * @param isAction The isAction to set.
     */
    public void setAction(boolean isAction) {
        this.isAction = isAction;
    }

    /**
     * Check if this line is the multi-line action or not.
     *
     * @return the isMultiLine.
     */
    public boolean isMultiLine() {
        return isMultiLine;
    }

    /**
     * Set the isMultiLine property.
     *
     * @param isMultiLine The isMultiLine to set.
     */
    public void setMultiLine(boolean isMultiLine) {
        this.isMultiLine = isMultiLine;
    }

    /**
     * @return the lineNumber
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * @param lineNumber the lineNumber to set
     */
    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    @Override
    public String toString() {
        return ("Line [text=" + text + ", argHeaders=" + argHeaders + ", isAction=" + isAction
                + ", hasHeader=" + hasHeader + ", isMultiLine=" + isMultiLine + ", lineNumber="
                + lineNumber + "]");
    }

    /**
     * The hash uses all six fields, including lineNumber. The same text on two line numbers gives
     * two different hashes. Since every field has a setter, changing a Line while it sits in a
     * HashSet or as a HashMap key leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((argHeaders == null) ? 0 : argHeaders.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. With all fields
        // at their defaults (text "", null headers, isAction true), the first steps give 31 and
        // then 31*31 + 1237 = 2198.
        result = prime * result + (hasHeader ? 1231 : 1237);
        result = prime * result + (isAction ? 1231 : 1237);
        result = prime * result + (isMultiLine ? 1231 : 1237);
        result = prime * result + lineNumber;
        result = prime * result + ((text == null) ? 0 : text.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing classes rather than using instanceof means a subclass instance is never equal
        // to a plain Line, even when all fields match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Line other = (Line) obj;
        if (argHeaders == null) {
            if (other.argHeaders != null) {
                return false;
            }
        } else if (!argHeaders.equals(other.argHeaders)) {
            return false;
        }
        if (hasHeader != other.hasHeader) {
            return false;
        }
        if (isAction != other.isAction) {
            return false;
        }
        if (isMultiLine != other.isMultiLine) {
            return false;
        }
        // Two lines with identical text and headers are still unequal when their line numbers
        // differ.
        if (lineNumber != other.lineNumber) {
            return false;
        }
        if (text == null) {
            if (other.text != null) {
                return false;
            }
        } else if (!text.equals(other.text)) {
            return false;
        }
        return true;
    }
}
