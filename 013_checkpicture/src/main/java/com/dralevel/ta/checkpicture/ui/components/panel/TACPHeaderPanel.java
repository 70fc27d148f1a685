/*
 * Shows a summary strip: a Summary caption in the first row and, in the second, coloured Passed,
 * Failed and Not verified captions, each followed by its count, plus a Total. The value labels are
 * created in the constructor but laid out only by initialize, which must run before the panel is
 * shown. updateStatic can then be called repeatedly to rewrite the four counts from a
 * CPStaticInfo.
 */
package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.model.checkpicture.CPStaticInfo;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TACPHeaderPanel extends JPanel {
	private static final long serialVersionUID = 5886560165369799525L;

	/**
	 * Only the value labels are fields, because updateStatic rewrites them; the caption labels are
	 * local to initialize.
	 */
	private JLabel lblPassedValue;
	private JLabel lblFailedValue;
	private JLabel lblNotVerifiedValue;
	// Add total statistic
	private JLabel lblTotalValue;

	public TACPHeaderPanel() {
		lblPassedValue = new JLabel();
		lblFailedValue = new JLabel();
		lblNotVerifiedValue = new JLabel();
		// Add total statistic
		lblTotalValue = new JLabel();
	}

	public void initialize() {
		// Font for all label
		Font boldFont = new Font("Arial", Font.BOLD, 14);
		// Label in summary section
		JLabel lblSummary = new JLabel(CPResource.getString("CAPTION_SUMMARY"));
		JLabel lblPassed = new JLabel(CPResource.getString("CAPTION_PASSED"));
		JLabel lblFailed = new JLabel(CPResource.getString("CAPTION_FAILED"));
		JLabel lblNotVerified = new JLabel(
				CPResource.getString("CAPTION_NOT_VERIFIED"));
		// Add total statistic
		JLabel lblTotal = new JLabel(CPResource.getString("CAPTION_TOTAL"));

		// Set font
		lblSummary.setFont(boldFont);
		lblPassed.setFont(boldFont);
		lblFailed.setFont(boldFont);
		lblNotVerified.setFont(boldFont);
		lblTotal.setFont(boldFont);
		lblPassedValue.setFont(boldFont);
		lblFailedValue.setFont(boldFont);
		lblNotVerifiedValue.setFont(boldFont);
		lblTotalValue.setFont(boldFont);

		// Only the captions are coloured (green, red, amber), and the counts keep the default
		// foreground.
		lblPassed.setForeground(new Color(34, 139, 34));
		lblFailed.setForeground(new Color(178, 34, 34));
		lblNotVerified.setForeground(new Color(218, 165, 32));

		// Position of each component
		JPanel headerContentPanel = new JPanel(new TALayout());
		// Positions are (column, row). Row 0 holds the caption and glue. Row 1 starts with a 5 px
		// strut in column 0 that indents the captions, followed by caption/value pairs in columns
		// 1 to 8.
		headerContentPanel.add(lblSummary, TALayout.fixedSingleRow(0, 0));

		headerContentPanel.add(Box.createHorizontalGlue(),
				TALayout.fixedSingleRow(1, 0));

		headerContentPanel.add(Box.createHorizontalStrut(5),
				TALayout.fixedSingleRow(0, 1));

		headerContentPanel.add(lblPassed, TALayout.fixedSingleRow(1, 1));
		headerContentPanel.add(lblPassedValue, TALayout.singleRow(2, 1));

		headerContentPanel.add(lblFailed, TALayout.fixedSingleRow(3, 1));
		headerContentPanel.add(lblFailedValue, TALayout.singleRow(4, 1));

		headerContentPanel.add(lblNotVerified, TALayout.fixedSingleRow(5, 1));
		headerContentPanel.add(lblNotVerifiedValue, TALayout.singleRow(6, 1));
		// Add total statistic
		headerContentPanel.add(lblTotal, TALayout.fixedSingleRow(7, 1));
		headerContentPanel.add(lblTotalValue, TALayout.singleRow(8, 1));

		// end of north panel
		Color colorSeparateLine = new Color(155, 155, 55);
		// A 2 px line along the bottom separates the header from the panes below, and the outer
		// empty border adds 10 px on each side and 5 px underneath.
		headerContentPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 2,
				0, colorSeparateLine));

		this.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 10));

		// Layout of whole panel
		this.setLayout(new BorderLayout());
		this.add(headerContentPanel, BorderLayout.CENTER);
	}

	/**
	 * staticInfo must be non-null, since its getters are called directly. Each count is turned
	 * into text by CoreUtils.toString, and the central panel calls this after loading and after
	 * each single submit.
	 */
	public void updateStatic(CPStaticInfo staticInfo) {
		lblPassedValue.setText(CoreUtils.toString(staticInfo.getnPassed()));
		lblFailedValue.setText(CoreUtils.toString(staticInfo.getnFailed()));
		lblNotVerifiedValue.setText(CoreUtils.toString(staticInfo
				.getnNotVerified()));
		// Add total statistic
		lblTotalValue.setText(CoreUtils.toString(staticInfo.getTotal()));
	}
}
