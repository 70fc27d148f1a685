/*
 * A modal dialog that shows a message with an optional message-type icon, an HTML text pane inside
 * a scroll pane, and an OK button that disposes the dialog. The constructor picks the icon with
 * getIcon and builds the layout with initUIWithIcon. Both layout methods call initializeMainPanel
 * first, which creates the components that initializeScrollPanel then wraps. setDetails appends
 * HTML lines to the shared kit and doc through a scheduled runnable. Clicked links open in the
 * desktop browser.
 */
package com.dralevel.ta.help.dialog;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.toolkit.swing.dialog.BaseDialog;
import com.dralevel.ta.toolkit.swing.utils.SwingUtils;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SpringLayout;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DefaultCaret;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class HelpLinkDialog extends BaseDialog {
	private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.help.dialog.HelpLinkDialog");
	private static final long serialVersionUID = 1057078562326430288L;

	private JLabel lblMessage = null;
	private JTextPane txtStatus = null;
	private JButton btnOK = null;
	/**
	 * The kit and doc are installed on txtStatus and reused by setDetails, so text inserted into
	 * doc shows in the pane.
	 */
	private HTMLEditorKit kit = new HTMLEditorKit();
	private HTMLDocument doc = new HTMLDocument();

	/**
	 * iconType is a JOptionPane message constant; any other value gives a null icon, so only the
	 * message text is shown.
	 */
	public HelpLinkDialog(int iconType, String errMsg) {
		super();

		setTitle("VelraVex" + '\u2122');
		Icon ico = HelpLinkDialog.getIcon(iconType);
		initUIWithIcon(ico, errMsg);
	}

	/**
	 * Initialize UI
	 */
	public void initUI() {
		// This must run before initializeScrollPanel, which wraps txtStatus and reads its caret.
		JPanel mainPanel = initializeMainPanel();
		// Initialize the scroll panel
		JScrollPane scrollPane = initializeScrollPanel();

		SpringLayout layout = new SpringLayout();
		mainPanel.setLayout(layout);
		mainPanel.add(lblMessage);
		mainPanel.add(scrollPane);
		mainPanel.add(btnOK);

		// Add Constraints to Dialog
		layout.putConstraint(SpringLayout.WEST, lblMessage, UIScale.scale(10), SpringLayout.WEST, mainPanel);
		// A negative offset keeps the label's right edge 5 scaled pixels inside the panel.
		layout.putConstraint(SpringLayout.EAST, lblMessage, UIScale.scale(-5), SpringLayout.EAST, mainPanel);
		layout.putConstraint(SpringLayout.NORTH, lblMessage, UIScale.scale(10), SpringLayout.NORTH, mainPanel);

		layout.putConstraint(SpringLayout.WEST, scrollPane, UIScale.scale(10), SpringLayout.WEST, mainPanel);
		// The panel's edge is anchored to the scroll pane here, so the pane fixes the panel's
		// width plus a 10 pixel margin.
		layout.putConstraint(SpringLayout.EAST, mainPanel, UIScale.scale(10), SpringLayout.EAST, scrollPane);
		layout.putConstraint(SpringLayout.NORTH, scrollPane, UIScale.scale(10), SpringLayout.SOUTH, lblMessage);
		// The 30 pixels below the scroll pane fit the button: a 5 pixel gap plus its 22 pixel
		// height is 27.
		layout.putConstraint(SpringLayout.SOUTH, mainPanel, UIScale.scale(30), SpringLayout.SOUTH, scrollPane);

		layout.putConstraint(SpringLayout.NORTH, btnOK, UIScale.scale(5), SpringLayout.SOUTH, scrollPane);
		layout.putConstraint(SpringLayout.EAST, btnOK, 0, SpringLayout.EAST, scrollPane);

		getContentPane().add(mainPanel);
		// The fixed size overrides the preferred sizes; at a UI scale of 1.5 it becomes 870 by
		// 450.
		setSize(UIScale.scale(580), UIScale.scale(300));
		setLocationRelativeTo(null);
		setResizable(false);
		// Blocks input to the application's other windows until the dialog is disposed.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
	}

	private JPanel initializeMainPanel() {
		btnOK = new JButton(" OK ");
		btnOK.setPreferredSize(UIScale.scale(new Dimension(100, 22)));
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		JPanel mainPanel = new JPanel();

		lblMessage = new JLabel("");
		// A zero preferred width is fine because the WEST and EAST constraints stretch the label.
		lblMessage.setPreferredSize(UIScale.scale(new Dimension(0, 30)));
		lblMessage.setFont(new Font("Arial", Font.BOLD, UIScale.scale(11)));
		lblMessage.setVisible(true);

		txtStatus = new JTextPane();
		txtStatus.setEditable(false);

		txtStatus.setBackground(Color.WHITE);
		txtStatus.setContentType("text/html");
		txtStatus.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		txtStatus.setFont(new Font("Arial", Font.PLAIN, UIScale.scale(11)));
		txtStatus.setOpaque(true);
		// setDocument must follow setEditorKit, because installing a kit replaces the pane's
		// document with a new one.
		txtStatus.setEditorKit(kit);
		txtStatus.setDocument(doc);

		txtStatus.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent hle) {
				// Only clicks act; hover enter and exit events are ignored.
				if (HyperlinkEvent.EventType.ACTIVATED.equals(hle.getEventType())) {
					Desktop desktop = Desktop.getDesktop();
					try {
						// A link with no resolvable URL, a malformed URI or an unsupported desktop
						// throws here, and the catch logs it.
						desktop.browse(hle.getURL().toURI());
					} catch (Exception ex) {
						logger.error("Caused exception by: ", ex);
					}
				}
			}
		});

		return mainPanel;
	}

	/**
	 * Initialize UI
	 */
	public void initUIWithIcon(Icon icon, String message) {
		JPanel mainPanel = initializeMainPanel();
		// This label carries both the message and the icon, and it takes lblMessage's place in the
		// layout.
		JLabel lblIcon = new JLabel(message, icon, JLabel.LEFT);

		// Initialize the scroll panel
		JScrollPane scrollPane = initializeScrollPanel();

		SpringLayout layout = new SpringLayout();
		mainPanel.setLayout(layout);
		mainPanel.add(lblIcon);
		mainPanel.add(scrollPane);
		mainPanel.add(btnOK);

		// Add Constraints to Dialog
		layout.putConstraint(SpringLayout.WEST, lblIcon, UIScale.scale(10), SpringLayout.WEST, mainPanel);
		layout.putConstraint(SpringLayout.EAST, lblIcon, UIScale.scale(-5), SpringLayout.EAST, mainPanel);
		layout.putConstraint(SpringLayout.NORTH, lblIcon, UIScale.scale(10), SpringLayout.NORTH, mainPanel);

		layout.putConstraint(SpringLayout.WEST, scrollPane, UIScale.scale(10), SpringLayout.WEST, mainPanel);
		layout.putConstraint(SpringLayout.EAST, mainPanel, UIScale.scale(10), SpringLayout.EAST, scrollPane);
		layout.putConstraint(SpringLayout.NORTH, scrollPane, UIScale.scale(10), SpringLayout.SOUTH, lblIcon);
		layout.putConstraint(SpringLayout.SOUTH, mainPanel, UIScale.scale(30), SpringLayout.SOUTH, scrollPane);

		layout.putConstraint(SpringLayout.NORTH, btnOK, UIScale.scale(5), SpringLayout.SOUTH, scrollPane);
		layout.putConstraint(SpringLayout.EAST, btnOK, 0, SpringLayout.EAST, scrollPane);

		getContentPane().add(mainPanel);
		setSize(UIScale.scale(580), UIScale.scale(300));
		setLocationRelativeTo(null);
		setResizable(false);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
	}

	private JScrollPane initializeScrollPanel() {
		JScrollPane scrollPane = new JScrollPane(txtStatus);

		// Enable auto scroll for status text
		DefaultCaret caret = (DefaultCaret) txtStatus.getCaret();
		// ALWAYS_UPDATE moves the caret on every document change, so the view scrolls to newly
		// appended text.
		caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		return scrollPane;
	}

	/**
	 * Set summary
	 *
	 * @param message
	 */
	public void setSummary(String message) {
		lblMessage.setText(message);
	}

	/**
	 * Set status information
	 *
	 * @param errorDetails
	 */
	public void setDetails(String errorDetails) {
		// The runnable keeps its own reference to errorDetails so it can run after setDetails
		// returns.
		class StatusRunnable implements Runnable {
			private String status;

			/**
			 * Constructor
			 *
			 * @param status
			 */
			public StatusRunnable(String status) {
				this.status = status;
			}

			public void run() {
				if (txtStatus == null) {
					return;
				}
				try {
					// Each non-blank line is inserted as its own HTML fragment; "a\n\n<b>b</b>"
					// inserts "a" and "<b>b</b>" and skips the empty middle line. A null
					// errorDetails throws here, and the catch logs it.
					String lstStatus[] = this.status.split("\n");
					for (String message : lstStatus) {
						if (!message.trim().isEmpty()) {
							// Update the text to bottom
							int docLen = doc.getLength();
							txtStatus.setSelectionStart(docLen);
							txtStatus.setSelectionEnd(docLen);
							txtStatus.setCaretPosition(docLen);
							// Sets the body font to a scaled 10 point size, for example 15pt at a
							// scale of 1.5.
							doc.getStyleSheet().addRule("body {font-size:" + UIScale.scale(10) + "pt}");
							// With pop and push depths of 0 and a null insert tag, the parsed
							// fragment goes in at the current end without closing or opening
							// enclosing tags.
							kit.insertHTML(doc, doc.getLength(), message, 0, 0, null);
						}
					}
				} catch (Exception e) {
					logger.error("Caused exception by: ", e);
				}
			}
		}

		SwingUtils.safeInvokeLater(new StatusRunnable(errorDetails));
	}

	/**
	 * Maps the four JOptionPane message types to the look and feel's option pane icons;
	 * PLAIN_MESSAGE and unknown values return null.
	 */
	protected static Icon getIcon(int iconType) {

		Icon icon = null;
		switch (iconType) {
		case JOptionPane.ERROR_MESSAGE:
			icon = UIManager.getIcon("OptionPane.errorIcon");
			break;
		case JOptionPane.INFORMATION_MESSAGE:
			icon = UIManager.getIcon("OptionPane.informationIcon");
			break;
		case JOptionPane.WARNING_MESSAGE:
			icon = UIManager.getIcon("OptionPane.warningIcon");
			break;
		case JOptionPane.QUESTION_MESSAGE:
			icon = UIManager.getIcon("OptionPane.questionIcon");
			break;
		default:
			break;
		}

		return icon;
	}

	/**
	 * Show help for this dialog
	 */
	public void showHelp(){
		// Strips the package and its dot to get the simple class name:
		// "com.dralevel.ta.help.dialog" is 27 characters, so substring(28) yields
		// "HelpLinkDialog", or the subclass name for a subclass. The one-argument TAHelp.showHelp
		// then opens the online help.
		TAHelp.instance().showHelp(this.getClass().getName().substring(this.getClass().getPackage().getName().length() + 1));
	}
}
