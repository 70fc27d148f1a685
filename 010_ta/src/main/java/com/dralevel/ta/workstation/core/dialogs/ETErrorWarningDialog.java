/*
 * Modal message dialog that shows a heading or an icon with text, a read-only styled detail pane,
 * and an OK button with an optional Cancel button. The no-argument and owner constructors build it
 * through initUI with a summary label set by setSummary. The dialog-type constructors build it
 * through initUIWithIcon, with the icon chosen by getIcon. Details arrive through setDetails,
 * which queues a StatusRunnable that appends them line by line to the pane's document. After the
 * dialog closes, isClickedOK tells the caller whether OK was pressed.
 */
package com.dralevel.ta.workstation.core.dialogs;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.message.CommonResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.utils.SwingUtils;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SpringLayout;
import javax.swing.UIManager;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class ETErrorWarningDialog extends TADialog {

  private static final long serialVersionUID = 1057078562326430288L;

  /**
   * Created by initializeMainPanel on both build paths, but only initUI adds it to the panel, so
   * setSummary text is visible only on that path.
   */
  private JLabel lblMessage = null;
  private JTextPane txtStatus = null;

  /**
   * Stays false unless the OK button fires; Cancel also disposes the dialog but leaves it false.
   */
  private boolean isClickedOK = false;

  /**
   * The text pane's document, captured when the pane is created; StatusRunnable inserts into it
   * directly.
   */
  private Document document;
	/**
	 * Only the value 2 adds a Cancel button; the default 1 gives OK alone.
	 */
	private int dialogOption = 1;

  /**
   * Static and therefore shared by every instance; initColor resets both styles each time a dialog
   * is built.
   */
  public final static SimpleAttributeSet DEFAULTSTYLE = new SimpleAttributeSet();
  public final static SimpleAttributeSet TITLE_STYLE = new SimpleAttributeSet();

  /**
   * Constructor
   */
  public ETErrorWarningDialog() {
    initDialog();
  }

  /**
   * Constructor
   * 
   * @param owner
   *          the parent
   */
  public ETErrorWarningDialog(Window owner) {
    super(owner);
    initDialog();
  }

  /**
	 * Init dialog
	 */
  private void initDialog() {
		setName(TAWindowEnum.ERROR_WARNING_DIALOG.getWindowName());
		setTitle(Resource.getString("CAPTION_ERROR_WARNING"));
    initUI();
    initColor();
  }

  public ETErrorWarningDialog(Window owner, int dialogType, String errMsg) {
    super(owner);
    // Icon-path constructors set a fixed title and, unlike initDialog, no window name.
    setTitle("TestArchitect\u2122");
		initUIWithIcon(getIcon(dialogType), errMsg);
    initColor();
  }

	public ETErrorWarningDialog(int dialogType, int dialogOption, String errMsg) {
    setTitle("TestArchitect\u2122");
		Icon ico = getIcon(dialogType);
		// Assigned before initUIWithIcon because createButtonPanel reads it while building the
		// buttons.
		this.dialogOption = dialogOption;
    initUIWithIcon(ico, errMsg);
    initColor();
  }
	
	public ETErrorWarningDialog(int dialogType, String errMsg) {
		// The dialog type also serves as the option, so type 2 shows the warning icon with OK and
		// Cancel, while types 0, 1 and 3 show only OK.
		this(dialogType, dialogType, errMsg);
	}

  /**
   * Set color nodes for error
   */
  private void initColor() {
    StyleConstants.setForeground(DEFAULTSTYLE, Color.BLACK);
    StyleConstants.setBold(TITLE_STYLE, true);
    StyleConstants.setForeground(TITLE_STYLE, Color.BLACK);
  }

  /**
   * Init UI Dialog
   */
  @Override
  public void initUI() {
    // The main panel is built first because it creates txtStatus, which the scroll pane wraps and
    // whose caret initializeScrollPanel configures.
    JPanel mainPanel = initializeMainPanel();
    JScrollPane scrollPane = initializeScrollPanel();
    JPanel buttonPanel = createButtonPanel();

    // set layout
		SpringLayout layout = new SpringLayout();
    // The constraints place the label 10 below the top and the scroll pane 10 below the label.
    // They size the panel 10 past the scroll pane's right edge and 30 below its bottom, and the
    // button panel sits in that gap, right-aligned with the scroll pane.
    mainPanel.setLayout(layout);

    // add component to main panel
    mainPanel.add(lblMessage);
    mainPanel.add(scrollPane);
    mainPanel.add(buttonPanel);

    // set constrain for components
		layout.putConstraint(SpringLayout.WEST, lblMessage, UIScale.scale(10), SpringLayout.WEST, mainPanel);
		layout.putConstraint(SpringLayout.EAST, lblMessage, UIScale.scale(-5), SpringLayout.EAST, mainPanel);
		layout.putConstraint(SpringLayout.NORTH, lblMessage, UIScale.scale(10), SpringLayout.NORTH, mainPanel);
		layout.putConstraint(SpringLayout.WEST, scrollPane, UIScale.scale(10), SpringLayout.WEST, mainPanel);
		layout.putConstraint(SpringLayout.EAST, mainPanel, UIScale.scale(10), SpringLayout.EAST, scrollPane);
		layout.putConstraint(SpringLayout.NORTH, scrollPane, UIScale.scale(10), SpringLayout.SOUTH, lblMessage);
		layout.putConstraint(SpringLayout.SOUTH, mainPanel, UIScale.scale(30), SpringLayout.SOUTH, scrollPane);
		layout.putConstraint(SpringLayout.NORTH, buttonPanel, 0, SpringLayout.SOUTH, scrollPane);
		layout.putConstraint(SpringLayout.EAST, buttonPanel, 0, SpringLayout.EAST, scrollPane);

    getContentPane().add(mainPanel);

    // init size and location for dialog
		setSize(UIScale.scale(580), UIScale.scale(300));
    // A null argument centres the dialog on the screen; its size is fixed at 580 by 300 scaled and
    // it cannot be resized.
    setLocationRelativeTo(null);
    setResizable(false);
		// Application modality blocks input to the application's other windows while the dialog is
		// shown.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
  }

  /**
   * Create button panel
   * 
   * @return button pane added to Dialog. which contains OK button
   */
  private JPanel createButtonPanel() {
    JPanel buttonPanel = new JPanel();

    // init button
    btnOK = new TAButton(CommonResource.getInstance().getString("CAPTION_OK"));
		btnOK.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "OK"));
		btnOK.setPreferredSize(UIScale.scale(new Dimension(100, 22)));
    btnOK.setActionCommand("btnOK");
    // The dialog is its own listener, and actionPerformed tells the buttons apart by these action
    // commands.
    btnOK.addActionListener(this);

    buttonPanel.add(btnOK);
		if (dialogOption == 2) {
			btnCancel = new TAButton(CommonResource.getInstance().getString("CAPTION_CANCEL"));
			btnCancel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Cancel"));
			btnCancel.setPreferredSize(UIScale.scale(new Dimension(100, 22)));
			btnCancel.setActionCommand("btnCancel");
			btnCancel.addActionListener(this);
			buttonPanel.add(btnCancel);
		}
    return buttonPanel;
  }

  /**
   * Initialize Panel
   * 
   * @return a panel
   */
  private JPanel initializeMainPanel() {
    JPanel mainPanel = new JPanel();
    lblMessage = new JLabel("");
		// Width 0 because the west and east constraints stretch the label across the panel; only
		// the 30 height is taken from here.
		lblMessage.setPreferredSize(UIScale.scale(new Dimension(0, 30)));
		lblMessage.setFont(new Font("Segoe", Font.BOLD, UIScale.scale(11)));
    lblMessage.setVisible(true);
    txtStatus = new JTextPane();
    txtStatus.setEditable(false);
    txtStatus.setBackground(Color.WHITE);
		txtStatus.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		txtStatus.setFont(new Font("Segoe", Font.PLAIN, UIScale.scale(11)));
    document = txtStatus.getDocument();
    return mainPanel;
  }

  /**
   * Process for actionPerformmed function
   */
  @Override
  public void actionPerformed(ActionEvent e) {
		// Any button disposes the dialog, but only the OK command sets the flag.
		if (e.getActionCommand().equals("btnOK")) {
      isClickedOK = true;
    }
    this.dispose();
  }

  /**
   * Return the isClickedOK variable
   * 
   * @return variable isClickedOK
   */
  public boolean isClickedOK() {
    return isClickedOK;
  }

  public void initUIWithIcon(Icon icon, String message) {
    JPanel mainPanel = initializeMainPanel();
    // Wrapping the message in html tags makes the label render any markup inside it; the icon sits
    // to the left of the text.
    JLabel lblIcon = new JLabel("<html>" + message + "</html>", icon, JLabel.LEFT);
    lblIcon.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL,
        "Error Warning Message"));

    // Called after initializeMainPanel for the same reason as in initUI: txtStatus must already
    // exist.
    JScrollPane scrollPane = initializeScrollPanel();
    JPanel buttonPanel = createButtonPanel();

    // set layout
		SpringLayout layout = new SpringLayout();
    // Same layout as initUI, with the icon label in place of the summary label.
    mainPanel.setLayout(layout);

    // add component to main panel
    mainPanel.add(lblIcon);
    mainPanel.add(scrollPane);
    mainPanel.add(buttonPanel);

    // set constrain for components
		layout.putConstraint(SpringLayout.WEST, lblIcon, UIScale.scale(10), SpringLayout.WEST, mainPanel);
		layout.putConstraint(SpringLayout.EAST, lblIcon, UIScale.scale(-5), SpringLayout.EAST, mainPanel);
		layout.putConstraint(SpringLayout.NORTH, lblIcon, UIScale.scale(10), SpringLayout.NORTH, mainPanel);
		layout.putConstraint(SpringLayout.WEST, scrollPane, UIScale.scale(10), SpringLayout.WEST, mainPanel);
		layout.putConstraint(SpringLayout.EAST, mainPanel, UIScale.scale(10), SpringLayout.EAST, scrollPane);
		layout.putConstraint(SpringLayout.NORTH, scrollPane, UIScale.scale(10), SpringLayout.SOUTH, lblIcon);
		layout.putConstraint(SpringLayout.SOUTH, mainPanel, UIScale.scale(30), SpringLayout.SOUTH, scrollPane);
		layout.putConstraint(SpringLayout.NORTH, buttonPanel, 0, SpringLayout.SOUTH, scrollPane);
		layout.putConstraint(SpringLayout.EAST, buttonPanel, 0, SpringLayout.EAST, scrollPane);

    getContentPane().add(mainPanel);

    // init size and location for dialog
		setSize(UIScale.scale(580), UIScale.scale(300));
    setLocationRelativeTo(null);
    setResizable(false);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
  }

  /**
   * Initialize Scroll panel
   * 
   * @return scroll pane added to Dialog
   */
  private JScrollPane initializeScrollPanel() {
    JScrollPane scrollPane = new JScrollPane(txtStatus);
		scrollPane.setName(NamingConventionUtilities.generateControlName(TAControlEnum.SCROLLPANE, "Detail"));
    DefaultCaret caret = (DefaultCaret) txtStatus.getCaret();
    // ALWAYS_UPDATE moves the caret with every document insert, even when the insert is not made
    // on the event dispatch thread, so the pane follows appended lines.
    caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);

    return scrollPane;
  }

  /**
   * Set summary for error
   * 
   * @param message
   *          message of error
   */
  public void setSummary(String message) {
    lblMessage.setText(message);
  }

  /**
   * The class is convert error details to style and insert into status text area
   */
  class StatusRunnable implements Runnable {

    private String status;

    public StatusRunnable(String status) {
      this.status = status;
    }

    @Override
    public void run() {
      if (txtStatus == null)
        return;
      try {
        // Blank lines are skipped, and each remaining line goes at the end of the document. For
        // the input "[Warn]Disk\nfull\n\n", "Disk" is appended in bold and "full" as " - full" in
        // plain text. A null status throws inside the try and is only logged.
        String[] lstStatus = status.split("\n");
        int docLen;
        for (String message : lstStatus) {
          if (message.trim().isEmpty())
            continue;
          docLen = document.getLength();
          // Collapses any selection to the end of the document before each insert.
          txtStatus.setSelectionStart(docLen);
          txtStatus.setSelectionEnd(docLen);
          txtStatus.setCaretPosition(docLen);
          if (message.startsWith("[Warn]")) {
            // replace strips every occurrence of the tag, not just the leading one.
            message = message.replace("[Warn]", "");
            document.insertString(docLen, message + "\n", TITLE_STYLE);
          } else {
            document.insertString(docLen, " - " + message + "\n", DEFAULTSTYLE);
          }
        }
      } catch (Exception e) {
        LoggerUtils.getLogger(getClass()).error("<ETErrorWarningDialog.setDetails> caused by: ", e);
      }
    }

  }

  /**
   * Set details for error
   * 
   * @param errorDetails
   *          detail of error
   */
  public void setDetails(String errorDetails) {
    // Appending happens later in StatusRunnable, queued through SwingUtils.safeInvokeLater; each
    // call adds to earlier details rather than replacing them.
    SwingUtils.safeInvokeLater(new StatusRunnable(errorDetails));
  }

  /**
   * Get Icon by Type of Message
   * 
   * @param iconType
   *          the iconType. Include: errorIcon, informationIcon, warningIcon, and questionIcon
   * 
   * @return Icon has the same icon as Type of Message
   */
  protected static Icon getIcon(int iconType) {
    Icon icon = null;
    // Type codes map to the look and feel's option pane icons: 0 error, 1 information, 2 warning,
    // 3 question. Any other code yields null, and the label then shows no icon.
    switch (iconType) {
    case 0:
      icon = UIManager.getIcon("OptionPane.errorIcon");
      break;
    case 1:
      icon = UIManager.getIcon("OptionPane.informationIcon");
      break;
    case 2:
      icon = UIManager.getIcon("OptionPane.warningIcon");
      break;
    case 3:
      icon = UIManager.getIcon("OptionPane.questionIcon");
      break;
    default:
      break;
    }
    return icon;
  }

  /**
   * Set Title for Dialog
   * 
   * @param title
   *          title of dialog
   */
  public void setTitleDialog(String title) {
    setTitle(title);
  }
}
