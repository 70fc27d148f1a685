/*
 * Shows a message in a wrapped, read-only text area beside the look-and-feel warning icon, with an
 * OK button that disposes the dialog and an optional clickable help label at the bottom left. The
 * two-argument constructor stores the help action before calling initUI, because initUI reads
 * helpLinkAction to decide whether the label gets text, colour and mouse handling.
 * calculateRowColumn turns the message length into a row and column count for the text area. After
 * initUI, the dialog is packed, centred on screen, fixed in size and application-modal.
 */
package com.dralevel.ta.toolkit.swing.dialog;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.toolkit.swing.icons.ResourceLoader;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class TAErrorDialog extends BaseDialog {

	/**
	 * Serial UID.
	 */
	private static final long serialVersionUID = 6716727152947795687L;

	/**
	 * Supplies the help label's text and the behaviour run when that label is clicked.
	 */
	public interface HelpLinkAction {
		String getHelpLabel();

		void showHelp();
	}

	private HelpLinkAction helpLinkAction = null;

	public TAErrorDialog() {
		super();
		setTitle("TestArchitect\u2122");
        setIconImage(Toolkit.getDefaultToolkit().getImage((ResourceLoader.class.getResource("velravex.png"))));
	}

	/**
	 * helpLinkAction must be set before initUI runs, or the help label stays empty and inert.
	 */
	public TAErrorDialog(String mesage, HelpLinkAction helpAction) {
		this();
		helpLinkAction = helpAction;
		Icon ico = getIcon();
		initUI(ico, mesage);
	}

	public void showHelp() {
		if (helpLinkAction != null) {
			helpLinkAction.showHelp();
		}
	}

	/**
	 * Init UI.
	 */
	public void initUI(Icon icon, String message) {
		JPanel mainPanel = new JPanel(new TALayout());
		JLabel helpLinkLabel = new JLabel();
		if (helpLinkAction != null) {
			helpLinkLabel.setText(helpLinkAction.getHelpLabel());
			helpLinkLabel.setForeground(Color.BLUE);

			helpLinkLabel.addMouseListener(new MouseListener() {
				// Holds the font seen on mouse entry, so mouseExited can restore it after the
				// underline is removed.
				Font original;

				public void mouseClicked(MouseEvent e) {
					showHelp();
				}

				public void mouseEntered(MouseEvent e) {
					try {
						original = e.getComponent().getFont();
						Map attributes = original.getAttributes();
						attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
						e.getComponent().setFont(original.deriveFont(attributes));
						// Inside this anonymous listener, setCursor resolves to the enclosing
						// dialog, so the whole dialog shows the hand cursor while the pointer is
						// over the label.
						setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					} catch (Exception ex) {
                        LoggerUtils.getLogger(getClass()).error("<helpLinkLabel - mouseEntered>", ex);
					}
				}

				public void mouseExited(MouseEvent e) {
					try {
						e.getComponent().setFont(original);
						setCursor(Cursor.getDefaultCursor());
					} catch (Exception ex) {
                        LoggerUtils.getLogger(getClass()).error("<helpLinkLabel - mouseExited>", ex);
					}
				}

				public void mousePressed(MouseEvent e) {
				}

				public void mouseReleased(MouseEvent e) {

				}

			});
			mainPanel.add(helpLinkLabel,
                    TALayout.fixedSingleRow(0, 1,
                            TALayout.BOTTOM_LEFT));
		}

        btnOK.setPreferredSize(UIScale.scale(new Dimension(100, 22)));
		btnOK.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dispose();
			}

		});

		JTextArea text = new JTextArea(message);
        text.setEditable(false);
		// A null cursor makes the text area use its parent's cursor, so it does not show a text
		// caret cursor.
		text.setCursor(null);
        text.setOpaque(false);
        text.setFocusable(false);
		text.setFont(UIManager.getFont("Label.font"));
		text.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		text.setLineWrap(true);
		text.setWrapStyleWord(true);

		// The returned Dimension holds rows in width and columns in height, which is why width
		// feeds setRows and height feeds setColumns.
		Dimension colRow = calculateRowColumn(message);
		text.setRows(colRow.width);
		text.setColumns(colRow.height);

        JPanel centralPanel = new JPanel(new GridBagLayout());
        centralPanel.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 5));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;

        centralPanel.add(new JLabel(icon), gbc);

        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.anchor = GridBagConstraints.CENTER;

        centralPanel.add(text, gbc2);

		buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		// The label is added here even with no help action, so the OK button always sits at the
		// line end; a Swing component has only one parent, so this also takes it out of mainPanel.
		buttonPanel.add(helpLinkLabel, BorderLayout.BEFORE_LINE_BEGINS);
		buttonPanel.add(btnOK, BorderLayout.AFTER_LINE_ENDS);
		
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(centralPanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
		// pack runs before setLocationRelativeTo so that centring uses the final packed size.
		pack();

		setDefaultLookAndFeelDecorated(true);
		setLocationRelativeTo(null);
		setResizable(false);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

	}

	/**
	 * Each line counts as length/2 columns; longer than 60 pins columns at 60 and adds tempCol/60
	 * extra rows. Example: one 130-char line gives tempCol 65, col 60, row 2, so 5 rows and 60
	 * columns before scaling. A total above 20 rows gives 20, otherwise rows plus 3; a blank
	 * message gives 0 by 0.
	 */
	private Dimension calculateRowColumn(String message) {
		final int MAX_ROW = 20;
		final int MAX_COL = 60;
		Dimension result = new Dimension();
		if (StringUtils.isBlank(message)) {
			return result;
		}
		int row = 0;
		int col = 0;
		String[] lines = message.split("\n");

		for (String line : lines) {
			int tempCol = line.length() / 2;
			if (tempCol > MAX_COL) {
				col = MAX_COL; // max column is 60
				row += ((int) Math.floor(tempCol / MAX_COL));
			} else {
				col = tempCol > col ? tempCol : col;
			}
			row++;
		}
        result.setSize(UIScale.scale(row > MAX_ROW ? MAX_ROW : row + 3),
                UIScale.scale(col));
		return result;
	}

	/**
	 * UIManager returns null when the current look and feel defines no warning icon.
	 */
	protected static Icon getIcon() {
		return UIManager.getIcon("OptionPane.warningIcon");
	}
}
