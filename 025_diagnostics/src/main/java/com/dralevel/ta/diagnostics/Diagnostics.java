/*
 * Shows modal Swing dialogs that inform, warn or ask the user, and ends the process on fatal
 * errors. Each public entry point formats the text with StringUtils.sentence and passes it to one
 * of three JOptionPane wrappers. Those wrappers hand the text to MessageObjectFactory, so long
 * messages can be shown as a scroll pane or a wrapped label. Two static fields, shared by all
 * callers, let a main window be shown again after each parentless notification and, when flagged,
 * forgotten after the next one.
 */
package com.dralevel.ta.diagnostics;

import com.dralevel.ta.core.utils.StringUtils;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * All diagnostics actions ( fatal, err, info )
 *
 */
public class Diagnostics {

    //Private class constructor ensures the class cannot be instantiated.
    private Diagnostics() {
    }

    /**
     * Window made visible again after each dialog from notifyUser(message, option) closes; while
     * it is null nothing is re-shown.
     */
    private static Component mainForm = null;
    /**
     * One-shot flag: the next parentless notifyUser call clears mainForm and then resets this flag
     * to false.
     */
    private static boolean isResetMainForm = false;

    public static void notifyUser(String message, int option) {
        showMessageDialog(null, StringUtils.sentence(message), "TestArchitect\u2122", option);

        // Runs only after the blocking dialog is dismissed, bringing the registered window back
        // into view.
        if (mainForm != null) {
            mainForm.setVisible(true);
        }

        if (isResetMainForm) {
            mainForm = null;
            isResetMainForm = false;
        }
    }

    public static void notifyUser(String message, int option, Component parent) {
        showMessageDialog(parent, StringUtils.sentence(message), "TestArchitect\u2122", option);
    }

    /**
     * Defaults to YES_NO_OPTION with the error icon and returns the JOptionPane constant for the
     * button that was pressed.
     */
    public static int confirmUser(String message) {
        return confirmUser(message, JOptionPane.ERROR_MESSAGE);
    }

    public static int confirmUser(String message, int messageType) {
        return confirmUser(message, JOptionPane.YES_NO_OPTION, messageType);
    }

    public static int confirmUser(String message, int optionType, int messageType) {
        return showConfirmDialog(null, StringUtils.sentence(message), "TestArchitect\u2122", optionType, messageType);
    }

    public static int confirmUser(Component parent, String message, int optionType, int messageType) {
        return showConfirmDialog(parent, StringUtils.sentence(message), "TestArchitect\u2122", optionType, messageType);
    }

    /**
     * Shows an information dialog, then, once it is dismissed, ends the JVM with status -1, so
     * this call does not return.
     */
    public static void fatal(String message, String context) {
        notifyUser(message);
        System.exit(-1);
    }

    public static void fatalInstall(String message, String context) {
        fatal(message + " Please re-install VelraVex", context);
    }


    public static void notifyUser(String message) {
        notifyUser(message, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void notifyUser_fileCreation(IOException e, File f) {
        notifyUser("could not create file '" + f + "': " + e.getMessage());
    }


    /**
     * A null message shows no dialog.
     */
    public static void warnUser(String message) {
        if (message != null) {
            notifyUser(message, JOptionPane.WARNING_MESSAGE);
        }
    }
    public static void warnUser(String message, Component parent) {
        if (message != null) {
            notifyUser(message, JOptionPane.WARNING_MESSAGE, parent);
        }
    }

    /**
     * Errors go through warnUser, so they carry the warning icon and are also skipped for a null
     * message.
     */
    public static void errUser(String message) {
        warnUser(message);
    }
    public static void errUser(String message, Component parent) {
        warnUser(message, parent);
    }

    public static void informUser(String message) {
        notifyUser(message, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Builds one line per stack frame, each indented by two spaces and ended with a newline. The
     * exception's message and cause are left out, and an exception with no frames gives an empty
     * string.
     */
    public static String getStackTrace(Exception e) {
        String result = "";
        StackTraceElement[] els = e.getStackTrace();
        for (StackTraceElement el : els) {
            result += "  " + el.toString() + '\n';
        }
        return result;
    }

    public static void setMainForm(Component parentForm) {
        mainForm = parentForm;
    }

    public static void setResetMainForm(boolean isReset) {
        isResetMainForm = isReset;
    }

    /*
     * Wraps JOptionPane.showMessageDialog
     */
    public static void showMessageDialog(Component parent,
                                         String message, String title,
                                         int dialogOption) {
        // The message object from the factory may be a component rather than the string, which
        // lets long text scroll or wrap.
        JOptionPane.showMessageDialog(parent, MessageObjectFactory
                .getInstance().getMessageObject(message), title, dialogOption);
    }

    /*
     * Wraps JOptionPane.showConfirmDialog
     */

    public static int showConfirmDialog(Component parent,
                                        String message, String title, int dialogOption, int messageType) {
        return JOptionPane.showConfirmDialog(parent, MessageObjectFactory
                .getInstance().getMessageObject(message), title, dialogOption,
                messageType);
    }

    /*
     * Wraps JOptionPane.showOptionDialog
     */
    public static int showOptionDialog(Component parent, String message,
                                       String title, int optionType, int messageType, Icon icon,
                                       Object[] options, Object initialValue) {
        return JOptionPane.showOptionDialog(parent, MessageObjectFactory
                .getInstance().getMessageObject(message), title, optionType,
                messageType, icon, options, initialValue);
    }
}
