/*
 * Starts the workstation without going through WorkstationMain's start. It loads the settings,
 * builds the main form through WorkstationMain.open and shows it.
 */
package com.dralevel.ta.workstation;

import com.dralevel.ta.workstation.core.component.MainForm;

import javax.swing.SwingUtilities;

/**
 * Try of the step behind the license check (README): loads the settings and opens the main window
 * as WorkstationMain does after a successful check. It is test code only; the program itself
 * (WorkstationMain) never gets here without a granted license.
 */
public final class MainWindowTry {

    private MainWindowTry() {
    }

    public static void main(String[] args) {
        Workstation workstation = new Workstation();
        workstation.loadSettings();
        MainForm form = WorkstationMain.open(workstation);
        // Closing the window ends the JVM.
        form.setDefaultCloseOperation(MainForm.EXIT_ON_CLOSE);
        // The form is shown on the Swing event thread.
        SwingUtilities.invokeLater(() -> form.setVisible(true));
    }
}
