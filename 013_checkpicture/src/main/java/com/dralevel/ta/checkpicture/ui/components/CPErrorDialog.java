/*
 * Shows a fixed-size, application-modal error dialog: a bold summary label with an icon, a
 * read-only scrolling pane of detail lines below it, and an OK button that disposes the dialog.
 * The CPProblem constructor turns the problem into strings through CPErrorMessageCreator and hands
 * them to setDetails. setDetails appends the strings inside a Runnable passed to
 * SwingUtils.safeUIInvoke. Two static attribute sets, shared by every instance, style the lines:
 * bold for '[Warn]' headings and plain for bullet lines. initUI must run before setSummary or
 * setDetails, because it creates the label and pane they write to.
 */
package com.dralevel.ta.checkpicture.ui.components;

import com.dralevel.ta.checkpicture.business.CPErrorMessageCreator;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.model.error.CPProblem;
import com.dralevel.ta.toolkit.swing.dialog.BaseDialog;
import com.dralevel.ta.toolkit.swing.utils.SwingUtils;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SpringLayout;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class CPErrorDialog extends BaseDialog {
    private static final long serialVersionUID = -496509148034797568L;

    private JLabel lblMessage = null;
    private JTextPane txtDetailTextBox = null;

    /**
     * Shared by every instance and set again by each constructor; setDetails passes one of them
     * with each inserted line.
     */
    public static final SimpleAttributeSet DEFAULTSTYLE = new SimpleAttributeSet();
    public static final SimpleAttributeSet TITLE_STYLE = new SimpleAttributeSet();

    public CPErrorDialog() {
        setTitle(CPResource.getString("TITLE_ERROR_DIALOG"));
        initUI();

        // The CPProblem constructor runs this one first, so both styles are set before initContent
        // inserts any text.
        StyleConstants.setForeground(DEFAULTSTYLE, Color.BLACK);
        StyleConstants.setBold(TITLE_STYLE, true);
        StyleConstants.setForeground(TITLE_STYLE, Color.BLACK);
    }
    
    /**
     * problems must not be null, because initContent calls createMessage on it directly.
     */
    public CPErrorDialog(CPProblem problems) {
        this();
        initContent(problems);
    }
    
    private void initContent(CPProblem problems) {
        setSummary(CPResource.getString("CP_ERROR_SUMMARY"));
        setDetails(problems.createMessage(new CPErrorMessageCreator()));
    }

    /**
     * Initializes UI components.
     */
    public void initUI() {
        // Must come first: it creates the label and text pane that the scroll pane and the layout
        // below use, and it sets up the inherited OK button.
        initComponent();

        JScrollPane detailPane = initializeDetailScrollPanel();

        SpringLayout layout = new SpringLayout();
        JPanel mainPanel = new JPanel();

        mainPanel.setLayout(layout);
        mainPanel.add(lblMessage);
        mainPanel.add(detailPane);
        mainPanel.add(btnOK);

        // The constraints chain from top to bottom. The label sits 10 px below the panel top and
        // 10 px from its left edge, the pane 10 px below the label, and the OK button 5 px below
        // the pane, aligned to its right edge. The panel's east and south edges are tied to the
        // pane at 10 px and 35 px beyond it.
        layout.putConstraint(SpringLayout.NORTH, btnOK, 5, SpringLayout.SOUTH, detailPane);
        layout.putConstraint(SpringLayout.EAST, btnOK, 0, SpringLayout.EAST, detailPane);
        layout.putConstraint(SpringLayout.SOUTH, btnOK, - 5, SpringLayout.SOUTH, mainPanel);
        layout.putConstraint(SpringLayout.WEST, lblMessage, 10, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.EAST, lblMessage, - 5, SpringLayout.EAST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, lblMessage, 10, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.WEST, detailPane, 10, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, detailPane, 10, SpringLayout.SOUTH, lblMessage);
        layout.putConstraint(SpringLayout.EAST, mainPanel, 10, SpringLayout.EAST, detailPane);
        layout.putConstraint(SpringLayout.SOUTH, mainPanel, 35, SpringLayout.SOUTH, detailPane);

        addKeyListener(this);
        getContentPane().add(mainPanel);
        // The fixed 580 x 300 size replaces any size the layout would give, and the user cannot
        // resize the dialog, so long detail text scrolls inside the pane.
        setSize(580, 300);
        setLocationRelativeTo(null);
        setResizable(false);
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
    }
    
    private void initComponent() {
        lblMessage = new JLabel("", SwingUtils.getIcon(2), JLabel.LEFT);
        // A width of 0 is only the preferred width; the WEST and EAST constraints in initUI
        // stretch the label across the panel.
        lblMessage.setPreferredSize(new Dimension(0, 30));
        lblMessage.setFont(new Font("Arial", Font.BOLD, 11));
        lblMessage.setVisible(true);

        txtDetailTextBox = new JTextPane();
        txtDetailTextBox.setEditable(false);
        txtDetailTextBox.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        txtDetailTextBox.setFont(new Font("Arial", Font.PLAIN, 11));

        btnOK.setPreferredSize(new Dimension(80, 22));
        btnOK.setActionCommand("ok");
        btnOK.addActionListener(this);
        btnOK.setMnemonic(KeyEvent.VK_O);        
    }
    
    private JScrollPane initializeDetailScrollPanel() {
        JScrollPane scrollPane = new JScrollPane(txtDetailTextBox);
        DefaultCaret caret = (DefaultCaret) txtDetailTextBox.getCaret();
        // ALWAYS_UPDATE moves the caret with every insertion, so the scroll pane follows newly
        // appended lines to the end.
        caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
        return scrollPane;
    }

    public void setIconSummary(Icon icon) {
        lblMessage.setIcon(icon);
    }

    public void setSummary(String message) {
        lblMessage.setText(message);
    }

    /**
     * Appends rather than replaces: each line goes at the current end of the document, so a second
     * call adds its lines below the first. Blank or whitespace-only entries are skipped.
     */
    public void setDetails(List<String> errorDetails) {
        class StatusRunnable implements Runnable {
            private List<String> lstDetails;

            public StatusRunnable(List<String> lstDetails) {
                this.lstDetails = lstDetails;
            }

            @Override
            public void run() {

                if (txtDetailTextBox == null) {
                    return;
                }

                // A null entry throws at trim, and the catch then ends the loop, keeping the lines
                // already inserted.
                try {
                    for (String message : lstDetails) {
                        if (message.trim().isEmpty()) {
                            continue;
                        }

                        Document document = txtDetailTextBox.getDocument();
                        int docLen = document.getLength();
                        // Every '[Warn]' in the entry is removed and the rest is written bold, so
                        // '[Warn]Disk' becomes a bold 'Disk'. Any other entry, such as 'abc',
                        // becomes ' - abc' in the plain style.
                        if (message.startsWith("[Warn]")) {
                            message = message.replace("[Warn]", "");
                            document.insertString(docLen, message + "\n", TITLE_STYLE);
                        } else {
                            document.insertString(docLen, " - " + message + "\n", DEFAULTSTYLE);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        SwingUtils.safeUIInvoke(new StatusRunnable(errorDetails));
    }

    /**
     * dispose closes the window, which also ends a blocking setVisible(true) call on this modal
     * dialog.
     */
    protected void handle_OKButton() {
        dispose();
    }


    /**
     * Stand-alone preview: builds the dialog without a CPProblem, then sets the resource summary
     * and nine short and seven long sample lines, so the wrapping and scrolling of the detail pane
     * can be seen.
     */
    public static void main(String[] args) {
        SwingUtils.safeUIInvoke(new Runnable() {
            @Override
            public void run() {
                List<String> errr = new ArrayList<>();
                errr.add("test");
                errr.add("test");
                errr.add("test");
                errr.add("test");
                errr.add("test");
                errr.add("test");
                errr.add("test");
                errr.add("test");
                errr.add("test");
                errr.add("text22222222222222222222222222222222222222222222222222222222 222222222222222222222222222222222222222222222222222 22222222222222222222 22222222222222222");
                errr.add("text22222222222222222222222222222222222222222222222222222222 222222222222222222222222222222222222222222222222222 22222222222222222222 22222222222222222");
                errr.add("text22222222222222222222222222222222222222222222222222222222 222222222222222222222222222222222222222222222222222 22222222222222222222 22222222222222222");
                errr.add("text22222222222222222222222222222222222222222222222222222222 222222222222222222222222222222222222222222222222222 22222222222222222222 22222222222222222");
                errr.add("text22222222222222222222222222222222222222222222222222222222 222222222222222222222222222222222222222222222222222 22222222222222222222 22222222222222222");
                errr.add("text22222222222222222222222222222222222222222222222222222222 222222222222222222222222222222222222222222222222222 22222222222222222222 22222222222222222");
                errr.add("text22222222222222222222222222222222222222222222222222222222 222222222222222222222222222222222222222222222222222 22222222222222222222 22222222222222222");
                CPErrorDialog dialog = new CPErrorDialog();
                dialog.setSummary(CPResource.getString("CP_ERROR_SUMMARY"));
                dialog.setDetails(errr);
                dialog.setVisible(true);
            }
        });
    }

    public void showHelp() {
        // Help topic is the simple class name, e.g.
        // "com.dralevel.ta.checkpicture.ui.components.CPErrorDialog" minus the package and dot
        // gives "CPErrorDialog".
        TAHelp.instance().showHelp(getClass().getName().substring(getClass().getPackage().getName().length() + 1));
        
    }

}
