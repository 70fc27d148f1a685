/*
 * A tab header panel whose title lives in a text label, leaving payload, tab index, removal,
 * owning pane, dock parent, click handling and font changes to subclasses. getTitle and setTitle
 * work through textLabel, which stays null until a subclass or setTextLabel assigns it, so either
 * call throws NullPointerException before then.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.ws.uisupport.DockNode;

import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractTabLabel extends JPanel {

    protected JLabel textLabel = null;

    private static final long serialVersionUID = 1L;

    /**
     * Create an AbstractTabLabel
     *
     * @param layout Layout manager
     */
    public AbstractTabLabel(final LayoutManager layout) {
        super(layout);
    }

    public abstract TAComponent getPayload();

    public abstract void setPayload(final TAComponent payload);

    public abstract int getTabIndex();

    public abstract void removeMyTab();

    public abstract boolean isLeftTab();

    public abstract void removeLeftTab();

    /**
     * Delegates to the subclass's getTabIndex, so both methods always give the same index.
     */
    public int getTabLabelIndex() {
        return this.getTabIndex();
    }

    /**
     * Get Pane of TabbedPane.
     *
     * @return the pane
     */
    public abstract Pane getPane();

    /**
     * Get parent DockNode of current AbstractTabLabel
     *
     * @return DockNode
     */
    public abstract DockNode getDockParent();

    /**
     * Process when user click on AbstractTabLabel
     */
    public abstract void clicked();

    /**
     * Reads x from the rectangle getBounds returns, so a subclass that overrides getBounds also
     * changes this value.
     */
    public int getX() {
        Rectangle rect = this.getBounds();
        return rect.x;
    }

    public String getTitle() {
        return this.textLabel.getText();
    }

    public void setTitle(String text) {
        this.textLabel.setText(text);
    }

    public JLabel getTextLabel() {
        return this.textLabel;
    }

    public void setTextLabel(JLabel textLabel) {
        this.textLabel = textLabel;
    }

    public abstract void changeFont(final int size);

    public abstract void changeFont(final float size);
}
