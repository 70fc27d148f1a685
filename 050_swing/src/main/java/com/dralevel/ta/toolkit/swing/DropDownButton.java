/*
 * Button that opens the popup menu given to setPopupMenu just below itself on each click.
 */
package com.dralevel.ta.toolkit.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * Button with drop down menu
 */
public class DropDownButton extends JButton implements ActionListener {

    private static final long serialVersionUID = 1L;

    private JPopupMenu popupMenu;
    private final JButton mainButton = this;

    public DropDownButton() {
        mainButton.addActionListener(this);
    }

    public void setPopupMenu(JPopupMenu menu) {
        this.popupMenu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The y offset of the button's height places the menu under it; popupMenu starts null, so
        // a menu must be set before the first click.
        popupMenu.show(mainButton, 0, mainButton.getHeight());
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }
}
