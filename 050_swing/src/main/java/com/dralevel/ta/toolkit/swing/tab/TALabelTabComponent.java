/*
 * Acts as a tab header component for a JTabbedPane: a transparent panel holding one label whose
 * text is read live from the pane's title for the tab this panel occupies. A single left-click
 * release on the label selects that tab. The font helpers restyle or resize the label.
 */
package com.dralevel.ta.toolkit.swing.tab;

import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.naming.TAControlEnum;

import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TALabelTabComponent extends JPanel {

    private static final long serialVersionUID = 1L;
    JLabel label;

    public TALabelTabComponent(final String pTitle, final JTabbedPane pane) {
        // unset default FlowLayout' gaps
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // The pane is captured by the label and the mouse listener, so it is rejected up front
        // rather than failing later inside getText or a click.
        if (pane == null) {
            throw new NullPointerException("TabbedPane is null");
        }
        setOpaque(false);

        // make JLabel read titles from JTabbedPane
        label = new JLabel(pTitle) {
            private static final long serialVersionUID = 1L;

            @Override
            public String getText() {
                // Looking the title up on every call means setTitleAt on the pane shows without
                // touching the label. Until this panel is installed as a tab component the index
                // is -1, and the text is null.
                int i = pane.indexOfTabComponent(TALabelTabComponent.this);
                if (i != -1) {
                    return pane.getTitleAt(i);
                }
                return null;
            }
        };

        add(label);
        // add more space around the label
        label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 10));
        label.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent mEvent) {
                // Only a single left-button click selects the tab; double clicks and other buttons
                // are ignored here.
                if (mEvent.getButton() == MouseEvent.BUTTON1 && mEvent.getClickCount() == 1) {
                    int i = pane.indexOfTabComponent(TALabelTabComponent.this);
                    pane.setSelectedIndex(i);
                }
            }
        });
    }

    public TALabelTabComponent(String pTitle, String tabName, final JTabbedPane pane) {
        this(pTitle, pane);
        // The tab name is passed through the naming utility with the LABEL kind to name the label.
        label.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, tabName));
    }

    /**
     * The int overload of deriveFont changes the style, for example Font.BOLD, and keeps the size.
     */
    public void changeFont(final int fontStyle) {
        label.setFont(label.getFont().deriveFont(fontStyle));
    }

    /**
     * The float overload of deriveFont changes the point size, for example 14f, and keeps the
     * style.
     */
    public void changeFont(float fontStyle) {
        label.setFont(label.getFont().deriveFont(fontStyle));
    }
}
