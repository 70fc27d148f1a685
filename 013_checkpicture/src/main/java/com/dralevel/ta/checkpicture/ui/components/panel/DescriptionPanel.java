/*
 * Shows a message and a question for the picture model last passed to updateInformation.
 * initialize must run once to size, style and lay out the two labels.
 */
package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureModel;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DescriptionPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	static final Color colorQuestion = new Color(128, 64, 0);
	/**
	 * The last model shown, compared by reference so that repeat updates are skipped.
	 */
	CPModel pictureCheck = null;

    private JLabel lblMessage = new JLabel(
            CPResource.getString("MSG_NOT_ANY_PICTURE"));
    private JLabel lblQuestion = new JLabel();

	public void initialize() {
        lblMessage.setPreferredSize(new Dimension(500, 30));
        lblQuestion.setPreferredSize(new Dimension(500, 60));
        
		Font font = new Font("Arial", Font.BOLD | Font.ITALIC, 14);
		lblQuestion.setFont(font);
		
        setLayout(new TALayout());
        add(lblMessage, TALayout.singleRow(0, 0, 3));
        add(lblQuestion, TALayout.singleRow(0, 1, 3));
	}

	public void updateInformation(CPModel pc) {
		// Only a different model that is a CPPictureModel changes the text. Any other model leaves
		// both the previous text and the stored model in place.
		if (this.pictureCheck != pc) {
			if (pc instanceof CPPictureModel) {
				CPPictureModel ppc = (CPPictureModel) pc;
				// get question for a picture.
				showQuestionForInitial(ppc.getQuestion());
				this.pictureCheck = pc;
			}
		}
	}

    /**
     * show question for current initial picture.
     * 
     * @param question
     */
	private void showQuestionForInitial(String question) {
		lblMessage.setText(TACPQuestionPanel.LABEL_QUESTION_FOR_INITIAL);
		// The HTML wrapper lets the label wrap a long question across lines within its preferred
		// width.
		lblQuestion.setText("<HTML><P>" + question + "</P><HTML>");
		lblQuestion.setForeground(colorQuestion);
	}
}
