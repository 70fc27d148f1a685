/*
 * Drives the real workstation UI from a hand-run main: it starts a repository server, opens the
 * main form on test module Login through ExecutionTry, opens the execute dialog from the menu and
 * then follows the mode given in the first argument. Buttons are clicked with doClick posted to
 * the event thread, fields are set through invokeAndWait, and labels and tree check boxes get real
 * Robot mouse clicks. Fixed sleeps and polling loops wait for dialogs that open and fill later,
 * and message boxes are printed and closed so they do not block the next step. Every path ends in
 * System.exit, which ends the JVM even with windows still open.
 */
package com.dralevel.ta.execution;

import static com.dralevel.ta.execution.ExecutionTry.find;
import static com.dralevel.ta.execution.ExecutionTry.shot;

import com.dralevel.ta.controllersanddevices.ui.SelectedControllersDevicesPanel;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNode;
import com.dralevel.ta.controllersanddevices.ui.dialog.AddControllerDialog;
import com.dralevel.ta.controllersanddevices.ui.dialog.ConnectLabManagerDialog;
import com.dralevel.ta.controllersanddevices.ui.dialog.SelectControllerDialog;
import com.dralevel.ta.execution.model.controlleranddevice.Device;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingType;
import com.dralevel.ta.execution.ui.ExecuteDialog;
import com.dralevel.ta.execution.ui.TestToolDialog;
import com.dralevel.ta.execution.ui.prerunsettings.PrerunSettingEditorDialog;
import com.dralevel.ta.execution.ui.prerunsettings.PrerunSettingPanel;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.workstation.core.component.MainForm;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Try of the execute dialog's controllers and devices, startup settings and test tool behind the
 * license check (test code; run under Xvfb, with the controller and lab-manager stand-ins started
 * apart). Settings: ta.try.repository (port of the repository stand-in it starts), ta.try.lab
 * (lab-manager port), ta.try.added.controller (port of the controller to add, 53600-53699),
 * ta.try.tool (playback tool to choose), ta.try.requests (folder of the controllers' request
 * summaries). It opens Execution > Execute on test module Login, then by the first argument:
 * "select" opens the controllers-and-devices dialog, connects to the lab manager, adds the
 * controller, checks its device named in the second argument and presses OK; "show" (e.g. after a
 * restart) does no more; "execute" or "compile" adds the startup setting "name=value" of the second
 * argument, chooses the tool and presses Execute or Compile only. It prints message boxes, what the
 * panel shows and the settings file holds, or what the controllers hold; screenshots go to the
 * folder in the third argument.
 */
public final class ControllersTry {

    private ControllersTry() {
    }

    public static void main(String[] args) throws Exception {
        // Any first argument other than "select" skips the dialog steps; a first argument must be
        // given.
        boolean select = "select".equals(args[0]);
        String device = args.length > 1 ? args[1] : "iPhone 15";
        File shots = new File(args.length > 2 ? args[2] : "/tmp/controllers_shots");
        shots.mkdirs();
        // Integer.getInteger reads system properties, falling back here to 53400 and 53602.
        int repositoryPort = Integer.getInteger("ta.try.repository", 53400);
        int added = Integer.getInteger("ta.try.added.controller", 53602);
        RepositoryServer.start(repositoryPort, null);
        MainForm form = ExecutionTry.openOnLogin(repositoryPort);
        // Posted with invokeLater, so main does not wait on the click and can go on to wait for
        // the dialog to appear.
        SwingUtilities.invokeLater(ExecutionTry.menuItem(form, "Execution", "Execute")::doClick);
        ExecuteDialog dialog = ExecutionTry.waitFor(ExecuteDialog.class);
        // A fixed pause lets the dialog's contents fill in before the panel is looked up.
        Thread.sleep(1500);
        SelectedControllersDevicesPanel panel = find(dialog, SelectedControllersDevicesPanel.class).get(0);
        if (select) {
            // The panel's first button is the one that opens the controllers-and-devices dialog.
            SwingUtilities.invokeLater(find(panel, AbstractButton.class).get(0)::doClick);
            SelectControllerDialog selectDialog = ExecutionTry.waitFor(SelectControllerDialog.class);
            // Polls at most 40 times, 500 ms apart (20 s), until the tree has rows, and closes any
            // message box that appears in the meantime.
            for (int i = 0; i < 40 && selectDialog.getControllerTree().getRowCount() == 0; i++) {
                Thread.sleep(500);
                closeMessages();
            }
            shot(shots, "1-select-controllers");

            // A label has no doClick, so it gets a real mouse click at its centre.
            click(label(selectDialog, "lab manager"));
            ConnectLabManagerDialog lab = ExecutionTry.waitFor(ConnectLabManagerDialog.class);
            SwingUtilities.invokeAndWait(() -> {
                find(lab, JTextComponent.class).get(0).setText("127.0.0.1");
                // The first field takes the host and the second takes the port from ta.try.lab,
                // default 53100.
                find(lab, JTextComponent.class).get(1).setText(Integer.getInteger("ta.try.lab", 53100).toString());
            });
            shot(shots, "2-connect-lab-manager");
            press(lab, "Connect");
            // Waits at most 10 s and goes on even if the dialog is still open.
            waitClosed(lab);
            Thread.sleep(1500);
            closeMessages();
            shot(shots, "3-after-lab-manager");

            click(label(selectDialog, "Add controller"));
            AddControllerDialog add = ExecutionTry.waitFor(AddControllerDialog.class);
            SwingUtilities.invokeAndWait(() -> find(add, JTextComponent.class).get(0).setText("127.0.0.1:" + added));
            shot(shots, "4-add-controller");
            press(add, "OK");
            waitClosed(add);
            Thread.sleep(1500);
            closeMessages();

            JTree tree = selectDialog.getControllerTree();
            TreePath localDevices = null;
            // Finds the controller row whose text ends in ":<port>)", e.g. ":53602)" for the
            // default, expands it and takes the row just below it, its first child, as the devices
            // node; the last match wins.
            for (int row = 0; row < tree.getRowCount(); row++) {
                Object data = ((CheckBoxNode) ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject()).getData();
                System.out.println("tree row " + row + ": " + data);
                if (String.valueOf(data).endsWith(":" + added + ")")) {
                    int controllerRow = row;
                    SwingUtilities.invokeAndWait(() -> tree.expandRow(controllerRow));
                    localDevices = tree.getPathForRow(row + 1);
                }
            }
            if (localDevices == null) {
                System.out.println("controller 127.0.0.1:" + added + " was not added");
                // Exits with status 1 when no row matched the added controller's port.
                System.exit(1);
            }
            TreePath expand = localDevices;
            SwingUtilities.invokeAndWait(() -> tree.expandPath(expand));
            Thread.sleep(2500);
            closeMessages();
            // Makes three passes, because expanding a row adds rows below it that may need
            // expanding in turn; each pass reads the row count again.
            for (int i = 0; i < 3; i++) {
                SwingUtilities.invokeAndWait(() -> {
                    for (int row = 0; row < tree.getRowCount(); row++) {
                        if (expand.isDescendant(tree.getPathForRow(row))) {
                            tree.expandRow(row);
                        }
                    }
                });
            }
            Thread.sleep(500);
            for (int row = 0; row < tree.getRowCount(); row++) {
                Object data = ((CheckBoxNode) ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject()).getData();
                // Every row showing a device with that name is clicked, not just the first.
                if (data instanceof Device && device.equals(((Device) data).getDeviceName())) {
                    Rectangle r = tree.getRowBounds(row);
                    // Clicks half a row height in from the row's left edge and at mid-height,
                    // aiming at the check box; e.g. x 40 and height 20 give x 50, 10 below the
                    // row's top.
                    click(tree, r.x + r.height / 2, r.y + r.height / 2);
                }
            }
            Thread.sleep(500);
            shot(shots, "5-device-checked");
            press(selectDialog, "OK");
            Thread.sleep(1500);
        }
        if (args[0].equals("execute") || args[0].equals("compile")) {
            // In these modes the second argument is the startup setting name=value, not a device
            // name.
            run(dialog, args[0].equals("execute") ? "Execute" : "Compile only", args[1], shots);
            return;
        }
        if (!select) {
            // the controllers-and-devices dialog again: every controller and device row, checked or not
            SwingUtilities.invokeLater(find(panel, AbstractButton.class).get(0)::doClick);
            SelectControllerDialog again = ExecutionTry.waitFor(SelectControllerDialog.class);
            JTree tree = again.getControllerTree();
            // Makes ten passes 500 ms apart, each expanding every row, so nodes filled in late are
            // still opened before the rows are printed.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(500);
                closeMessages();
                SwingUtilities.invokeAndWait(() -> {
                    for (int row = 0; row < tree.getRowCount(); row++) {
                        tree.expandRow(row);
                    }
                });
            }
            for (int row = 0; row < tree.getRowCount(); row++) {
                CheckBoxNode node = (CheckBoxNode) ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
                System.out.println("tree: " + (node.isSelected() ? "[x] " : "[ ] ") + node.getData());
            }
            shot(shots, "6-select-dialog-after-restart");
            press(again, "Cancel");
        }
        // The screenshot name tells whether the panel is shown after OK or after a restart.
        shot(shots, select ? "6-panel-after-ok" : "6-panel-after-restart");
        for (JLabel label : find(panel, JLabel.class)) {
            System.out.println("panel: " + label.getText());
        }
        File abt = new File(WSConfiguration.getWSDataFolderPath(), "abt.ini");
        for (String line : java.nio.file.Files.readAllLines(abt.toPath())) {
            // Prints only the controller and device lines of abt.ini, those starting with "exe "
            // or "all controller".
            if (line.startsWith("exe ") || line.startsWith("all controller")) {
                System.out.println("settings: " + line);
            }
        }
        System.exit(0);
    }

    /**
     * Adds the startup setting "name=value" through the startup-setting editor, chooses the
     * playback tool named in ta.try.tool in the automation-tool dialog, presses the button and
     * prints the controller stand-ins' request summaries (in the folder ta.try.requests).
     */
    private static void run(ExecuteDialog dialog, String button, String setting, File shots) throws Exception {
        // The limit of 2 keeps any further '=' in the value; without an '=' the array has one
        // element and nameValue[1] throws.
        String[] nameValue = setting.split("=", 2);
        PrerunSettingPanel tab = find(dialog, PrerunSettingPanel.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, tab);
            // When the panel sits in a scroll pane, the tab's component is that scroll pane, so
            // its index is looked up instead of the panel's.
            tabs.setSelectedIndex(tabs.indexOfComponent(SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, tab) == null
                    ? tab : SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, tab)));
            if (!tab.getCkPrerunSetting().isSelected()) {
                // what a click on the tab's title check box does
                tab.getCkPrerunSetting().doClick();
            }
        });
        press(tab, "Add");
        PrerunSettingEditorDialog editor = ExecutionTry.waitFor(PrerunSettingEditorDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            JComboBox<?> type = find(editor, JComboBox.class).get(0);
            // Chooses the user-defined type by its description text, then fills the name and value
            // into the first two text fields.
            type.setSelectedItem(PrerunSettingType.USER_DEFINE_SETTING.getDescription());
            find(editor, JTextComponent.class).get(0).setText(nameValue[0]);
            find(editor, JTextComponent.class).get(1).setText(nameValue[1]);
        });
        shot(shots, "7-startup-setting");
        press(editor, "OK");
        waitClosed(editor);
        closeMessages();

        // The button is found by the caption text the workstation resource gives for
        // CAPTION_AUTO_TOOL.
        press(dialog, WorkstationResource.getInstance().getString("CAPTION_AUTO_TOOL"));
        TestToolDialog tools = ExecutionTry.waitFor(TestToolDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            JComboBox<?> tool = find(tools, JComboBox.class).get(0);
            for (int i = 0; i < tool.getItemCount(); i++) {
                System.out.println("test tool: " + tool.getItemAt(i));
                // Every tool is printed and the one equal to ta.try.tool is chosen; if the
                // property is unset, none matches and the selection stays.
                if (String.valueOf(tool.getItemAt(i)).equals(System.getProperty("ta.try.tool"))) {
                    tool.setSelectedIndex(i);
                }
            }
        });
        shot(shots, "8-test-tool");
        press(tools, "OK");
        waitClosed(tools);

        // Taken before the press, so only summaries changed after it, with one second of slack,
        // are printed.
        long since = System.currentTimeMillis();
        press(dialog, button);
        Thread.sleep(4000);
        shot(shots, "9-after-" + button);
        closeMessages();
        File[] summaries = new File(System.getProperty("ta.try.requests", "/tmp/ta-controller")).listFiles();
        // A missing folder makes listFiles return null, which is treated as empty; subfolders are
        // read one level deep.
        for (File summary : summaries == null ? new File[0] : summaries) {
            for (File f : summary.isDirectory() ? summary.listFiles() : new File[] {summary}) {
                if (f.lastModified() >= since - 1000 && f.getName().endsWith(".txt")) {
                    System.out.println("CONTROLLER HOLDS (" + f + "):\n" + new String(java.nio.file.Files.readAllBytes(f.toPath())));
                }
            }
        }
        System.exit(0);
    }

    /** Prints and closes the message boxes shown (JOptionPane). */
    private static void closeMessages() throws Exception {
        for (Window window : Window.getWindows()) {
            // Only showing windows that hold a JOptionPane count, and the whole window is disposed
            // after its message is printed.
            if (window.isShowing() && window instanceof java.awt.Container
                    && !find((java.awt.Container) window, JOptionPane.class).isEmpty()) {
                JOptionPane pane = find((java.awt.Container) window, JOptionPane.class).get(0);
                System.out.println("message: " + pane.getMessage());
                SwingUtilities.invokeAndWait(window::dispose);
            }
        }
    }

    /**
     * Returns the first label containing the text; if none does, the run ends with
     * IllegalStateException.
     */
    private static JLabel label(Window window, String textPart) {
        for (JLabel label : find(window, JLabel.class)) {
            if (label.getText() != null && label.getText().contains(textPart)) {
                return label;
            }
        }
        throw new IllegalStateException("no label " + textPart);
    }

    /**
     * Takes the first button whose caption matches exactly; its enabled state is printed, which
     * shows in the output whether the button could respond.
     */
    private static void press(java.awt.Container window, String text) {
        for (AbstractButton button : find(window, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                System.out.println(text + " enabled " + button.isEnabled());
                // Posted with invokeLater so that a dialog the button opens does not hold this
                // thread.
                SwingUtilities.invokeLater(button::doClick);
                return;
            }
        }
        throw new IllegalStateException("no button " + text);
    }

    private static void click(Component component) throws Exception {
        click(component, component.getWidth() / 2, component.getHeight() / 2);
    }

    /** A real mouse click (java.awt.Robot) at a point of the component. */
    private static void click(Component component, int x, int y) throws Exception {
        // x and y are relative to the component's top-left corner; getLocationOnScreen needs the
        // component to be showing.
        Point p = component.getLocationOnScreen();
        Robot robot = new Robot();
        robot.mouseMove(p.x + x, p.y + y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Waits until the event queue has handled the click before returning.
        robot.waitForIdle();
    }

    private static void waitClosed(Window window) throws InterruptedException {
        // Makes at most 100 waits of 100 ms (10 s) and returns silently if the window is still
        // showing.
        for (int i = 0; i < 100 && window.isShowing(); i++) {
            Thread.sleep(100);
        }
    }
}
