/*
 * Offers first, previous, next and last buttons and republishes each click as a
 * NavigationPanelAction through the inherited observable. Observers receive that action as the
 * notify argument. initialize must be called once before use to lay out the buttons and attach the
 * listeners.
 */
package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.ui.components.CPPanel;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.checkpicture.ui.resources.Icons;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;

public class NavigationPanel extends CPPanel implements ActionListener {

	private static final long serialVersionUID = 7039748688947590736L;

    private JButton btnFirst = new JButton(Icons.getInstance().getFIRST_ICON());
    private JButton btnPrev = new JButton(Icons.getInstance().getPREV_ICON());
    private JButton btnLast = new JButton(Icons.getInstance().getLAST_ICON());
    private JButton btnNext = new JButton(Icons.getInstance().getNEXT_ICON());

	public void initialize() {
		setLayout(new FlowLayout(FlowLayout.CENTER));
		// create glue
		add(Box.createHorizontalGlue());
		add(btnFirst);
		add(btnPrev);
		add(btnNext);
		add(btnLast);

        // Action commands are the enum constant names, so actionPerformed can map them back with
        // valueOf.
        btnFirst.setActionCommand(NavigationPanelAction.FIRST.toString());
        btnPrev.setActionCommand(NavigationPanelAction.PREVIOUS.toString());
        btnNext.setActionCommand(NavigationPanelAction.NEXT.toString());
        btnLast.setActionCommand(NavigationPanelAction.LAST.toString());
        btnFirst.setToolTipText(CPResource.getString("MSG_GOTO_FIRST"));
        btnPrev.setToolTipText(CPResource.getString("MSG_GOTO_PREV"));
        btnNext.setToolTipText(CPResource.getString("MSG_GOTO_NEXT"));
        btnLast.setToolTipText(CPResource.getString("MSG_GOTO_LAST"));

		// Calling initialize again would register this listener a second time and notify twice per
		// click.
		btnFirst.addActionListener(this);
		btnPrev.addActionListener(this);
		btnNext.addActionListener(this);
		btnLast.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		NavigationPanelAction action = NavigationPanelAction.valueOf(command);
		observable.setChanged();
		observable.notifyObservers(action);
	}

	/**
	 * The constant order matches the buttons from left to right.
	 */
	public enum NavigationPanelAction {
		FIRST, PREVIOUS, NEXT, LAST
	}
}
