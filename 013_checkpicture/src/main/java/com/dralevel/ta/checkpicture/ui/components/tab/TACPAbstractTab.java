package com.dralevel.ta.checkpicture.ui.components.tab;

import com.dralevel.ta.model.checkpicture.CPModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Class TACPAbstractTab contains content-view panel in all tabs.
 */
public abstract class TACPAbstractTab extends JScrollPane {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The content panel. */
	protected JPanel contentPanel;

	/** The label of picture. */
	protected JLabel lblPicture;

	/** The baseline image. */
	protected File baselineImage = null;

	/**
	 * Instantiates a new TACPAbstractTab object.
	 */
	public TACPAbstractTab() {
		// initUI is overridable and runs before subclass field initializers, so an override cannot
		// rely on its own class's fields yet.
		initUI();
		setPreferredSize(new Dimension(450, 325));
	}

	/**
	 * Initialize the component.
	 */
	protected void initUI() {
		contentPanel = new JPanel(new BorderLayout());
		lblPicture = new JLabel();
		contentPanel.add(lblPicture, BorderLayout.PAGE_START);
		getViewport().add(contentPanel);
	}

	/**
	 * Sets the baseline image.
	 * 
	 * @param baselineImage
	 *            the new baseline image
	 */
	public void setBaselineImage(File baselineImage) {
		// Tabs read this file in updateUI rather than taking it from the model, so it must be set
		// before updateUI is called.
		this.baselineImage = baselineImage;
	}

	/**
	 * Update the view of Tab panel. It is abstract method and will be declared for all children classes.
	 * 
	 * @param model
	 *            the model
	 */
	public abstract void updateUI(CPModel model);
}
