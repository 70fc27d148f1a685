package com.dralevel.ta.workstation.core.dialogs;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * This class defines a default RememberMessage box contain a check box.
 * 
 */
class TARememberMessageBox extends JDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
    JTextArea txtMessage = null;
    JButton btnOK = null;
    JButton btnCancel = null;
    JCheckBox ckCheckBox = null;
    int messageType = -1;
    /**
     * This stays 0 when the dialog is dismissed without a button, for example by Escape.
     */
    int selectedOption = 0;
    private String helpContext = null;

    /**
     * The constructor create a remember message box with check box.
     * @param parentFrame the parent dialog frame.
     * @param title the title of the dialog box.
     * @param msg the body message of the dialog box.
     * @param cbMessage the checkbox message
     * @param type the type of the message. (on of the TAMessageBox consts.)
     * @param iconType The icon type.
     * @param defaultCheckbox default value of checkbox
     */
    public TARememberMessageBox(JFrame parentFrame, String title, String msg, String cbMessage, int type,
            int iconType, boolean defaultCheckbox) {
        // The dialog is modal, so setVisible(true) blocks the caller until a button hides it,
        // after which getSelectedOption can be read.
        super(parentFrame, title, true);

        messageType = type;
        helpContext = null;
        JLabel lblIcon = new JLabel(TAMessageBox.getIcon(iconType));

        txtMessage = new JTextArea(msg);
        txtMessage.setEditable(false);
        txtMessage.setCursor(null);
        txtMessage.setOpaque(false);
        txtMessage.setFocusable(false);
        txtMessage.setFont(UIManager.getFont("Label.font"));
        txtMessage.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTAREA, "message"));

        ckCheckBox = new JCheckBox(cbMessage);
        ckCheckBox.addActionListener(this);
        ckCheckBox.setSelected(defaultCheckbox);
        ckCheckBox.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "remember"));

        JPanel panelMessage = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelMessage.add(lblIcon);
        panelMessage.add(txtMessage);
        panelMessage.add(Box.createHorizontalGlue());

        JPanel panelMain = new JPanel(new TALayout());
        int row = 0;
        panelMain.add(panelMessage, TALayout.singleRow(0, row, 3, new Insets(0, 4, 0, 4)));
        row++;
        // keyListener is a field initializer, which runs after super(...) returns and before this
        // line, so it is already set here.
        panelMain.add(TAMessageBox.createButtonPanel(type, this, keyListener),
                TALayout.singleRow(0, row, 3, TALayout.MIDDLE_CENTER));

        // message type 5 shows no "remember" check box
        if (type != 5) {
            row++;
            panelMain.add(ckCheckBox, TALayout.singleRow(0, row, 3, new Insets(0, 4, 0, 4)));
        }

        this.addKeyListener(keyListener);
        ckCheckBox.addKeyListener(keyListener);
        panelMessage.addKeyListener(keyListener);

        setLocationRelativeTo(null);
        setMinimumSize(UIScale.scale(new Dimension(250, 80)));
        getContentPane().add(panelMain);
        pack();
        setResizable(false);
    }

    /**
     * This constructor has more parameter to set help context.
     * @param parentFrame the parent frame.
     * @param title the title of the message box.
     * @param msg the body message.
     * @param cbMessage the checkbox message.
     * @param type the dialog box type.
     * @param iconType the icon type.
     * @param defaultCheckbox the default value of checkbox
     * @param helpContext the help context.
     */
    public TARememberMessageBox(JFrame parentFrame, String title, String msg, String cbMessage, int type,
            int iconType, boolean defaultCheckbox, String helpContext) {
        this(parentFrame, title, msg, cbMessage, type, iconType, defaultCheckbox);
        this.helpContext = helpContext;
        // Centers again after the delegated constructor has packed the dialog to its final size.
        setLocationRelativeTo(null);
    }

    /**
     * Key listener: F1 shows help, Escape closes the dialog.
     */
    private KeyListener keyListener = new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
            int code = e.getKeyCode();
            // F1 does nothing when no help context was given.
            if (code == KeyEvent.VK_F1) {
                if (getHelpContext() != null) {
                    TAHelp.instance().showHelp(getHelpContext());
                }
            } else if (code == KeyEvent.VK_ESCAPE) {
                // Escape disposes without touching selectedOption, so the caller sees whatever
                // value it already held.
                dispose();
            }
        }
    };

    /**
     * This function set close command for default close button.
     */
    public void setDefaultCloseButton() {
        // Closing from the title bar goes only through the listener below. Type 4 reports 5, the
        // same as "Cancel" without the box checked. Type 3 reports 0. Other types keep the current
        // value.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent we) {
                if (messageType == 4) {
                    selectedOption = 5;
                }
                else if (messageType == 3) {
                    selectedOption = 0;
                }
                setVisible(false);
            }
        });
    }

    /**
     * This is implementation for action listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // Result codes: "ok", "Yes" and "continue anyway" give 1, or 2 with the box checked. "No"
        // gives 0, or 3 checked. "Cancel" gives 5, or 4 checked. Lowercase "cancel" always gives
        // 0. Toggling the check box also lands here with the box's own text as command. Nothing
        // happens unless that text equals one of these strings.
        if (e.getActionCommand() == "ok") {
            selectedOption = 1;
            if (ckCheckBox.isSelected()) {
                selectedOption = 2;
            }
            setVisible(false);
        }
        else if (e.getActionCommand() == "Yes") {
            selectedOption = 1;
            if (ckCheckBox.isSelected()) {
                selectedOption = 2;
            }
            setVisible(false);
        }
        else if (e.getActionCommand() == "cancel") {
            selectedOption = 0;
            setVisible(false);
        }
        else if (e.getActionCommand() == "No") {
            selectedOption = 0;
            if (ckCheckBox.isSelected()) {
                selectedOption = 3;
            }
            setVisible(false);
        }
        else if (e.getActionCommand() == "continue anyway") {
            selectedOption = 1;
            if (ckCheckBox.isSelected()) {
                selectedOption = 2;
            }
            setVisible(false);
        }
        else if (e.getActionCommand() == "Cancel") {
            selectedOption = 5;
            if (ckCheckBox.isSelected()) {
                selectedOption = 4;
            }
            setVisible(false);
        }
    }

    /**
     * Getter method to get the selected options from dialog.
     * @return the selected key.
     */
    public int getSelectedOption() {
        return selectedOption;
    }

    /**
     * This function get helpContext string.
     * @return the help context.
     */
    public String getHelpContext() {
        return helpContext;
    }

}
