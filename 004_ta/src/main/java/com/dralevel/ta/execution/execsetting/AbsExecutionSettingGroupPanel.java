/*
 * Base Swing panel for one group of execution settings, with a title check box drawn in its etched
 * border. Clicking the box calls the subclass's updateGUI so it can refresh its controls.
 */
package com.dralevel.ta.execution.execsetting;

import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public abstract class AbsExecutionSettingGroupPanel extends JPanel {
	
	private static final long serialVersionUID = 5532629361507397464L;
	private JCheckBox cbEnabledTitle = null;
	
	public AbsExecutionSettingGroupPanel(String title){
		setLayout(new TALayout());
		cbEnabledTitle = new TACheckBox(title);
		cbEnabledTitle.setEnabled(true);
		// Starts unselected, so isChecked is false until the user or setSelected ticks the box.
		cbEnabledTitle.setSelected(false);
		cbEnabledTitle.setFocusPainted(false);
		cbEnabledTitle.setForeground(Color.BLUE);
		cbEnabledTitle.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				updateGUI();
			}
		});
		
		ComponentTitledBorder comBorderUploadResultToTFS = new ComponentTitledBorder(cbEnabledTitle,this,BorderFactory.createEtchedBorder());
		setBorder(comBorderUploadResultToTFS);
	}
	
	public boolean isChecked(){
		// A disabled box counts as unchecked even while it is still selected.
		return cbEnabledTitle != null && cbEnabledTitle.isEnabled() && cbEnabledTitle.isSelected();
	}
	
	public void setSelected(boolean isSelected){
		// Calls on a disabled box are ignored. Setting the selection in code fires no action
		// event, so updateGUI does not run.
		if(cbEnabledTitle.isEnabled()){
			cbEnabledTitle.setSelected(isSelected);
		}
	}
	
	public void setEnable(boolean isEnable){
		cbEnabledTitle.setEnabled(isEnable);
	}
	
	/**
	 * Called when the title check box is toggled so the group can refresh its controls.
	 */
	public abstract void updateGUI();

}
