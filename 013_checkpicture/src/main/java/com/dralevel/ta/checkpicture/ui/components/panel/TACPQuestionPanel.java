/*
 * Shows the description, the verdict controls and a comment editor for the node selected in the
 * tree. updateQuestionPanel swaps in an option panel from TACPOptionPanelFactory, registers itself
 * as that panel's observer, and enables or disables editing according to whether the owning
 * picture check allows modification. Comment text is written into the current model on every edit.
 * Through update it reacts to tree nodes, to a null signal, and to option panels that have
 * committed a status, which it forwards to its own observers after locking the controls.
 */
package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.ui.components.CPPanel;
import com.dralevel.ta.checkpicture.ui.components.TACPOptionPanelFactory;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPTreeNode;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPPictureModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TACPQuestionPanel extends CPPanel implements Observer {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 979482654599520861L;

	/** The Constant CAPTION_COMMENT. */
	private static final String CAPTION_COMMENT = CPResource.getString("CAPTION_COMMENT");

	/** The Constant LABEL_PICTURE_COMPARISION_FAIL. */
	public static final String LABEL_PICTURE_COMPARISION_FAIL = CPResource.getString("CAPTION_PICTURE_COMPARISION_FAIL");

	/** The Constant LABEL_QUESTION_FOR_INITIAL. */
	public static final String LABEL_QUESTION_FOR_INITIAL = CPResource.getString("CAPTION_QUESTION_FOR_INITIAL");

	/** The Constant LABEL_QUESTION_FOR_CHANGE. */
	public static final String LABEL_QUESTION_FOR_CHANGE = CPResource.getString("CAPTION_QUESTION_FOR_CHANGE");

	/** The option panel. */
	private JPanel optionPanel = new JPanel();

	/** The current option panel. */
	private TACPOptionPanel currentOptionPanel = null;

	/** The description panel. */
	private DescriptionPanel descriptionPanel = new DescriptionPanel();

	/** The panel for comment. */
	private JPanel commentPanel = null;

	/** The txa comment. */
	private JTextArea txaComment = null;

	/**
	 * Target of comment edits; while null, edits are not stored anywhere.
	 */
	private CPModel model = null;

	/**
	 * Builds the comment, option and description panels.
	 */

	public void initialize() {
		commentPanel = new JPanel(new BorderLayout());

		txaComment = new JTextArea("", 3, 40);
		txaComment.setLineWrap(true);
		txaComment.setAutoscrolls(true);
		// Every insert, removal or attribute change writes the whole text back to model, so the
		// model's comment follows each keystroke.
		txaComment.getDocument().addDocumentListener(new DocumentListener() {
			public void removeUpdate(DocumentEvent e) {
				updateCommentToModel();
			}

			public void insertUpdate(DocumentEvent e) {
				updateCommentToModel();
			}

			public void changedUpdate(DocumentEvent e) {
				updateCommentToModel();
			}
		});
		JScrollPane scrollpane = new JScrollPane(txaComment);
		scrollpane.setPreferredSize(new Dimension(310, 100));
		commentPanel.add(new JLabel(CAPTION_COMMENT), BorderLayout.NORTH);
		commentPanel.add(scrollpane, BorderLayout.CENTER);
		commentPanel.add(Box.createVerticalStrut(30), BorderLayout.SOUTH);

		optionPanel.setLayout(new BorderLayout());
		optionPanel.setPreferredSize(new Dimension(270, 100));

		JPanel questionCommentPanel = new JPanel(new BorderLayout());
		questionCommentPanel.add(optionPanel, BorderLayout.WEST);
		questionCommentPanel.add(commentPanel, BorderLayout.CENTER);
		descriptionPanel.initialize();
		this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		this.setLayout(new BorderLayout());
		this.add(descriptionPanel, BorderLayout.NORTH);
		this.add(questionCommentPanel, BorderLayout.WEST);
	}

	/**
	 * Save Comment to Model when Comment Changed
	 */
	private void updateCommentToModel() {
		if (model != null)
			model.setComment(txaComment.getText());
	}

	/**
	 * Update question panel.
	 * 
	 * @param selectedNode
	 *            the selected node
	 */
	public void updateQuestionPanel(TACPTreeNode selectedNode) {

		// Assigned before setText below: setText fires a removal and an insertion, each writing to
		// this field's model, so assigning later would overwrite the previous node's comment.
		this.model = selectedNode.getModel();
		TACPOptionPanel panel = TACPOptionPanelFactory.createPanel(this.model);
		if (panel != null && this.model != null) {
			// Clearing first leaves this panel as the only observer of the option panel.
			panel.deleteObservers();
			panel.addObserver(this);

			if (this.currentOptionPanel != null) {
				optionPanel.remove(currentOptionPanel);
			}
			this.currentOptionPanel = panel;
			// The comment is read before the text is replaced, so the empty text written by the
			// removal event is followed by the original comment being written back.
			this.txaComment.setText(this.model.getComment());

			optionPanel.add(this.currentOptionPanel, BorderLayout.CENTER);
			descriptionPanel.updateInformation(this.model);
			CPPictureCheckModel cp = null;
			// A node that is not a picture check is treated as a child whose parent is one, and
			// the lock flag comes from that parent.
			if (this.model.getType() == CPModelType.CP_PICTURECHECK) {
				cp = (CPPictureCheckModel) this.model;
			} else {
				cp = (CPPictureCheckModel) this.model.getParent();
			}
			boolean isEnable = true;
			if (cp.isNotAllowModifying()) {
				isEnable = false;
			}
			this.updateComponents(isEnable);
			// Runs after updateComponents so the subclass can refine enabled state; the change
			// panel, for one, disables Save for locked checks.
			currentOptionPanel.updateStatus((CPPictureModel) model);
			this.optionPanel.updateUI();
		} else {
			// The field still refers to the removed panel, so updateComponents below disables that
			// detached panel along with the comment area.
			if (this.currentOptionPanel != null) {
				optionPanel.remove(currentOptionPanel);
			}
			this.updateComponents(false);
			this.optionPanel.updateUI();
		}
	}

	/**
	 * Set View mode or Edit mode
	 */
	private void updateComponents(boolean isEnable) {
		if (this.currentOptionPanel != null)
			this.currentOptionPanel.setEnabled(isEnable);
		this.txaComment.setEnabled(isEnable);
	}

	/**
	 * Gets the comment.
	 * 
	 * @return the comment
	 */
	public String getComment() {
		return this.txaComment.getText();
	}

	/**
	 * Gets the current option panel.
	 * 
	 * @return the current option panel
	 */
	public TACPOptionPanel getCurrentOptionPanel() {
		return this.currentOptionPanel;
	}

	@Override
	public void update(Observable o, Object object) {
		// A null argument only disables the option panel and leaves the comment area as it is.
		if (object == null) {
			if (this.currentOptionPanel != null)
				this.currentOptionPanel.setEnabled(false);
		} else {
			// An option panel arrives after a committed status; editing is locked and the panel is
			// passed on to this panel's observers.
			if (object instanceof TACPOptionPanel) {
				this.updateComponents(false);
				this.observable.setChanged();
				this.observable.notifyObservers(object);
				return;
			}
			if (object instanceof TACPTreeNode) {
				updateQuestionPanel((TACPTreeNode) object);
			}
		}
	}
}
