package com.dralevel.ta.workstation.core.dialogs;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.TAButton;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Static helpers that show the remember-choice boxes and build their icons and button panels.
 */
public class TAMessageBox {

    /**
     * Option type: cancel
     */
    public static final int CANCEL_OPTION = 0;
    /**
     * Option type: ok
     */
    public static final int OK_OPTION = 1;
    /**
     * Option type: ok with don't show again checkbox
     */
    public static final int OK_WITH_CHECK_OPTION = 2;
    /**
     * Option type: continue anyway
     */
    public static final int CONTINUE_ANYWAY_OPTION = 3;
    /**
     * Option type: no
     */
    public static final int NO_OPTION = 0;
    /**
     * Option type: yes
     */
    public static final int YES_OPTION = 1;
    /**
     * Option type: yes with don't show again checkbox
     */
    public static final int YES_WITH_CHECK_OPTION = 2;
    /**
     * Option type: no with don't show again checkbox
     */
    public static final int NO_WITH_CHECK_OPTION = 3;
    /**
     * Option type: cancel with don't show again checkbox
     */
    public static final int CANCEL_WITH_CHECK_OPTION = 4;
    /**
     * Option type: cancel without don't show again checkbox
     */
    public static final int CANCEL_WITHOUT_CHECK_OPTION = 5;

    /**
     * Optiontype: ok
     */
    public static final int OK_TYPE = 0;
    /**
     * Optiontype: ok cancel
     */
    public static final int OK_CANCEL_TYPE = 1;
    /**
     * Optiontype: countinue anyway cancel
     */
    public static final int CONTINUE_ANYWAY_CANCEL_TYPE = 2;
    /**
     * Option: yes no
     */
    public static final int YES_NO_TYPE = 3;
    /**
     * Option: yes no cancel
     */
    public static final int YES_NO_CANCEL_TYPE = 4;

    /**
     * Optiontype: ok
     */
    public static final int OK_TYPE_ONLY = 5;


    // Command strings
    protected static final String CMD_OK = "ok";
    protected static final String CMD_CONTINUE_ANYWAY = "continue anyway";
    protected static final String CMD_CANCEL = "cancel";
    protected static final String CMD_YES = "Yes";
    protected static final String CMD_NO = "No";
    /**
     * The same text as the cancel command used by the yes/no/cancel panel.
     */
    protected static final String CMD_CANCEL_IMPORT_DATA_SET = "Cancel";


    /**
     * Shows a message box. Indicates that the user can 'check' the don't show this again checkbox.
     *
     * @param parent         The parent active dialog.
     * @param title          The title string.
     * @param message        The message string.
     * @param messageOfCheckBox The message of the checkbox field
     * @param optionType     The option type (OK, OK_CANCEL, ...)
     * @param iconType       The icon type id (error, information, ....)
     * @param checked        true if the checkbox must be checked
     * @return the clicked option (see the constant options)
     */
    public static int showRememberMessageBox(JFrame parent, String title, String message, String messageOfCheckBox,
                                             int optionType, int iconType, boolean checked) {
        TARememberMessageBox rememberMsg = new TARememberMessageBox(parent, title, message, messageOfCheckBox,
                optionType, iconType, checked);
        // The option is read once setVisible returns. The box must therefore block until it
        // closes, or a click could not be reflected in the result.
        rememberMsg.setVisible(true);
        return rememberMsg.getSelectedOption();
    }

    /**
     * <p>The same like <code>showRememberMessageBox(...)</code>, but with the parameter for the help context.</p>
     *
     * @param parent             The parent active dialog.
     * @param title              The title string.
     * @param message            The message string.
     * @param messageOfCheckBox  The message of the checkbox field
     * @param optionType         The option type (OK, OK_CANCEL, ...)
     * @param iconType           The icon type id (error, information, ....)
     * @param checked            true if the checkbox must be checked
     * @param helpContext        The context of the message box for the help system.
     * @return The clicked option (see the constant options)
     */
    public static int showRememberMessageBox(JFrame parent, String title, String message, String messageOfCheckBox,
                                             int optionType, int iconType, boolean checked, String helpContext) {
        TARememberMessageBox rememberMsg = new TARememberMessageBox(parent, title, message, messageOfCheckBox,
                optionType, iconType, checked, helpContext);
        rememberMsg.setVisible(true);
        return rememberMsg.getSelectedOption();
    }

    /**
     * Shows a message box. Indicates that the user can 'check' the don't show this again checkbox.
     * Used in ImportDataSet popup, click [X] button mean click [Cancel] button
     *
     * @param parent         The parent active dialog.
     * @param title          The title string.
     * @param message        The message string.
     * @param messageOfCheckBox The message of the checkbox field
     * @param optionType     The option type (OK, OK_CANCEL, ...)
     * @param iconType       The icon type id (error, information, ....)
     * @param checked        true if the checkbox must be checked
     * @return the clicked option (see the constant options)
     */
    public static int showRememberImportDataSetMessageBox(JFrame parent, String title, String message,
                                                          String messageOfCheckBox, int optionType, int iconType, boolean checked) {
        TARememberMessageBox rememberMsg = new TARememberMessageBox(parent, title, message, messageOfCheckBox,
                optionType, iconType, checked);
        // Must be called before setVisible, while the box is not yet shown.
        rememberMsg.setDefaultCloseButton();
        rememberMsg.setVisible(true);
        return rememberMsg.getSelectedOption();
    }

    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    // Static utility methods
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    /**
     * Gets the icon for a special message.
     *
     * @param iconType id.
     * @return the icon of message.
     */
    protected static Icon getIcon(int iconType) {
        // PLAIN_MESSAGE and any unknown type give null, which means no icon. The icon also comes
        // from the current look and feel, so a missing key gives null as well.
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
     * Creates the button panel for the panel type.
     *
     * @param messageType        The message type.
     * @param listener           The listener.
     * @param keyListener        keyListener to determine the user is clicking the
     *                           default button or not
     * @return The generated button panel.
     */
    protected static JPanel createButtonPanel(int messageType, ActionListener listener, KeyListener keyListener) {
        // An unknown message type returns a panel holding only the glue, with no buttons.
        JPanel panelButton = new JPanel(new FlowLayout(FlowLayout.CENTER));

        // Horizontal glue
        panelButton.add(Box.createHorizontalGlue());
        panelButton.setBorder(BorderFactory.createEmptyBorder());

        switch (messageType) {
            case TAMessageBox.OK_TYPE:
                // Widths in logical pixels: OK, Yes and No are 80, Cancel is 105 and Continue
                // anyway is 140. UIScale enlarges them, for example 80 becomes 160 at 200%.
                JButton btnOK = new TAButton(Resource.getString("CAPTION_OK"), keyListener);
                btnOK.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
                btnOK.setActionCommand(CMD_OK);
                btnOK.addActionListener(listener);
                btnOK.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "OK"));
                panelButton.add(btnOK);
                break;
            case TAMessageBox.OK_CANCEL_TYPE:
                btnOK = new TAButton(Resource.getString("CAPTION_OK"), keyListener);
                btnOK.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "OK"));
                JButton btnCancel = new TAButton(Resource.getString("CAPTION_BTN_CANCEL"), keyListener);
                btnCancel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "cancel"));
                btnOK.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
                btnCancel.setPreferredSize(UIScale.scale(new Dimension(105, 22)));
                btnOK.setActionCommand(CMD_OK);
                btnOK.addActionListener(listener);
                btnCancel.setActionCommand(CMD_CANCEL);
                btnCancel.addActionListener(listener);
                panelButton.add(btnOK);
                panelButton.add(btnCancel);
                break;
            case TAMessageBox.CONTINUE_ANYWAY_CANCEL_TYPE:
                // Continue anyway
                JButton btnContinueAnyway = new TAButton(Resource.getString("CAPTION_BTN_CONTINUE_ANYWAY"), keyListener);
                btnContinueAnyway.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "continue anyway"));

                // Cancel
                btnCancel = new TAButton(Resource.getString("CAPTION_BTN_CANCEL"), keyListener);
                btnCancel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "cancel"));
                btnCancel.setPreferredSize(UIScale.scale(new Dimension(105, 22)));
                btnContinueAnyway.setPreferredSize(UIScale.scale(new Dimension(140, 22)));

                // Commands and listeners
                btnCancel.setActionCommand(CMD_CANCEL);
                btnCancel.addActionListener(listener);
                btnContinueAnyway.setActionCommand(CMD_CONTINUE_ANYWAY);
                btnContinueAnyway.addActionListener(listener);

                // Add components to panel
                panelButton.add(btnContinueAnyway);
                panelButton.add(btnCancel);
                break;

            case TAMessageBox.YES_NO_TYPE:
                // Yes
                JButton btnYes = new TAButton(Resource.getString("CAPTION_BTN_YES"), keyListener);
                btnYes.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "yes"));
                // No
                JButton btnNo = new TAButton(Resource.getString("CAPTION_BTN_NO"), keyListener);
                btnNo.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "no"));
                btnYes.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
                btnNo.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
                // Commands and listeners
                btnNo.setActionCommand(CMD_NO);
                btnNo.addActionListener(listener);

                btnYes.setActionCommand(CMD_YES);
                btnYes.addActionListener(listener);

                panelButton.add(btnYes);
                panelButton.add(btnNo);
                break;

            case TAMessageBox.YES_NO_CANCEL_TYPE:
                // Yes
                btnYes = new TAButton(Resource.getString("CAPTION_BTN_YES"), keyListener);
                btnYes.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "yes"));
                // No
                btnNo = new TAButton(Resource.getString("CAPTION_BTN_NO"), keyListener);
                btnNo.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "no"));
                btnCancel = new TAButton(Resource.getString("CAPTION_BTN_CANCEL"), keyListener);
                btnCancel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "cancel"));
                btnYes.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
                btnNo.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
                btnCancel.setPreferredSize(UIScale.scale(new Dimension(105, 22)));
                // Commands and listeners
                btnNo.setActionCommand(CMD_NO);
                btnNo.addActionListener(listener);

                btnYes.setActionCommand(CMD_YES);
                btnYes.addActionListener(listener);

                // The cancel command here is "Cancel", capitalised, while the other panels send
                // "cancel". Listeners must accept both spellings to catch every cancel.
                btnCancel.setActionCommand("Cancel");
                btnCancel.addActionListener(listener);

                panelButton.add(btnYes);
                panelButton.add(btnNo);
                panelButton.add(btnCancel);
                break;

            // 5 is OK_TYPE_ONLY, and the panel it builds matches OK_TYPE.
            case 5:
                JButton btnOKOnly = new TAButton(Resource.getString("CAPTION_OK"), keyListener);
                btnOKOnly.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "OK"));
                btnOKOnly.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
                btnOKOnly.setActionCommand(CMD_OK);
                btnOKOnly.addActionListener(listener);
                panelButton.add(btnOKOnly);
                break;

            default:
                break;
        }
        return panelButton;
    }

}
