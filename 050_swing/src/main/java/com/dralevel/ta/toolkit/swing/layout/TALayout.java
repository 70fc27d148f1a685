/*
 * Provides a GridBagLayout subclass and static factories that build GridBagConstraints for common
 * cell shapes, so callers pass only a position, a span and insets. The overloads narrow step by
 * step to three base builders: fixed cells (weightx 0, horizontal fill), single rows (given
 * weightx, horizontal fill, centred) and multi rows (given weights, fill in both directions).
 * fillOutRight stretches horizontally from the line start. The nine Insets constants form a 3×3
 * padding grid for edge and inner cells, and each factory call returns a new GridBagConstraints.
 */
package com.dralevel.ta.toolkit.swing.layout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class TALayout extends GridBagLayout {
    private static final long serialVersionUID = 1L;

    // PADDING
    public static final int PADDING = 2;

    /**
     * Insets are (top, left, bottom, right). A side on the outer edge of the grid gets PADDING * 2
     * = 4 pixels and an inner side gets 2, so two neighbouring cells leave 2 + 2 = 4 pixels
     * between them, which matches the outer margin. For example, TOP_LEFT is (4, 4, 2, 2).
     */
    public static final Insets TOP_LEFT = new Insets(PADDING * 2, PADDING * 2, PADDING, PADDING);
    public static final Insets TOP_CENTER = new Insets(PADDING * 2, PADDING, PADDING, PADDING);
    public static final Insets TOP_RIGHT = new Insets(PADDING * 2, PADDING, PADDING, PADDING * 2);

    public static final Insets MIDDLE_LEFT = new Insets(PADDING, PADDING * 2, PADDING, PADDING);
    public static final Insets MIDDLE_CENTER = new Insets(PADDING, PADDING, PADDING, PADDING);
    public static final Insets MIDDLE_RIGHT = new Insets(PADDING, PADDING, PADDING, PADDING * 2);

    /**
     * Bottom-row insets double the bottom side, so BOTTOM_RIGHT is (2, 2, 4, 4).
     */
    public static final Insets BOTTOM_LEFT = new Insets(PADDING, PADDING * 2, PADDING * 2, PADDING);
    public static final Insets BOTTOM_CENTER = new Insets(PADDING, PADDING, PADDING * 2, PADDING);
    public static final Insets BOTTOM_RIGHT = new Insets(PADDING, PADDING, PADDING * 2, PADDING * 2);

    /**
     * Base builder for fixed cells. With weightx and weighty at 0, the column gets none of the
     * extra width when the container grows, but the component still fills its cell horizontally at
     * the given anchor.
     */
    public static GridBagConstraints fixedSingleRow(int x, int y, int columns, int rows, int anchor, Insets insets) {
        return new GridBagConstraints(x, y, columns, rows, 0, 0, anchor, GridBagConstraints.HORIZONTAL, insets, 0, 0);
    }

    /**
     * With weightx 1 this column takes extra horizontal space, and the component fills it anchored
     * at the line start.
     */
    public static GridBagConstraints fillOutRight(int x, int y, int columns, int rows, Insets insets) {
        return new GridBagConstraints(x, y, columns, rows, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL, insets, 0, 0);
    }

    /**
     * Delegates with a CENTER anchor and a one-row span.
     */
    public static GridBagConstraints fixedSingleRow(int x, int y, int columns, int rows, Insets insets) {
        return fixedSingleRow(x, y, columns, 1, GridBagConstraints.CENTER, insets);
    }

    public static GridBagConstraints fixedSingleRow(int x, int y, int columns, Insets insets) {
        return fixedSingleRow(x, y, columns, 1, insets);
    }

    public static GridBagConstraints fixedSingleRow(int x, int y, Insets insets) {
        return fixedSingleRow(x, y, 1, insets);
    }

    /**
     * The default fixed cell is one column by one row and centred, with insets (1, 12, 1, 2),
     * which give a 12-pixel left indent.
     */
    public static GridBagConstraints fixedSingleRow(int x, int y) {
        return fixedSingleRow(x, y, new Insets(1, 12, 1, 2));
    }

    /**
     * Base builder for single-row cells. Because weighty is 0 the row height stays fixed, while
     * weightx sets this cell's share of the extra width.
     */
    public static GridBagConstraints singleRow(int x, int y, int columns, int rows, double weightx, Insets insets) {
        return new GridBagConstraints(x, y, columns, rows, weightx, 0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, insets, 0, 0);
    }

    public static GridBagConstraints singleRow(int x, int y, int columns, int rows, double weightx) {
        return singleRow(x, y, columns, rows, weightx, new Insets(1, 0, 1, 0));
    }

    /**
     * Resolves to the five-argument overload, giving one cell with weightx 1.0 and insets (1, 0,
     * 1, 0).
     */
    public static GridBagConstraints singleRow(int x, int y) {
        return singleRow(x, y, 1, 1, 1.0d);
    }

    public static GridBagConstraints singleRow(int x, int y, Insets insets) {
        return singleRow(x, y, 1, 1, 1.0d, insets);
    }

    public static GridBagConstraints singleRow(int x, int y, int columns) {
        return singleRow(x, y, columns, 1, 1.0d);
    }

    public static GridBagConstraints singleRow(int x, int y, int columns, Insets insets) {
        return singleRow(x, y, columns, 1, 1.0d, insets);
    }

    /**
     * Base builder for area cells. The component fills both directions, and the two weights decide
     * how much extra width and height its cells receive.
     */
    public static GridBagConstraints multiRow(int x, int y, int columns, int rows, double weightx, double weighty,
            Insets insets) {
        return new GridBagConstraints(x, y, columns, rows, weightx, weighty, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, insets, 0, 0);
    }

    public static GridBagConstraints multiRow(int x, int y, int columns, int rows, double weightx, double weighty) {
        return multiRow(x, y, columns, rows, weightx, weighty, new Insets(1, 0, 1, 0));
    }

    /**
     * The double argument matches the overload that takes weighty, so the result has weightx 1.0,
     * weighty 1.0 and insets (1, 0, 1, 0).
     */
    public static GridBagConstraints multiRow(int x, int y) {
        return multiRow(x, y, 1, 1, 1.0d);
    }

    public static GridBagConstraints multiRow(int x, int y, Insets insets) {
        return multiRow(x, y, 1, 1, 1.0d, 1.0d, insets);
    }

    public static GridBagConstraints multiRow(int x, int y, int columns, int rows) {
        return multiRow(x, y, columns, rows, 1.0d);
    }

    public static GridBagConstraints multiRow(int x, int y, int columns, int rows, Insets insets) {
        return multiRow(x, y, columns, rows, 1.0d, 1.0d, insets);
    }

    /**
     * Sets only weighty. weightx stays at 1.0 and the insets default to (1, 0, 1, 0).
     */
    public static GridBagConstraints multiRow(int x, int y, int columns, int rows, double weighty) {
        return multiRow(x, y, columns, rows, 1.0d, weighty);
    }
}
