/*
 * Drives the workstation's Swing window from the main thread as a user would, so that the execute
 * dialog's save-suite and batch-file actions and the debugger's breakpoint, stepping and view
 * commands can be exercised. Each step prints what it shows and saves screenshots into one folder.
 * main starts the servers, opens the window and picks a job from the first argument. The three
 * jobs share a few helpers: item finds menu items, click and press fire buttons later on the event
 * thread, select clicks a sheet row with a Robot, and the wait loops poll with sleeps because
 * nothing signals when a window has appeared. The fixed sleeps between steps are what give each
 * action time to be processed before the next one reads the screen.
 */
package com.dralevel.ta.execution;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.execution.ui.CallStackDialog;
import com.dralevel.ta.execution.ui.ExecuteDialog;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugDisableBreakpoint;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugEnableBreakpoint;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugSetBreakpoint;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.stubs.controller.ControllerServer;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.component.Editor;
import com.dralevel.ta.workstation.core.component.MainForm;
import com.dralevel.ta.workstation.core.component.MainPane;
import com.dralevel.ta.workstation.service.OpenService;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.ws.view.debuginfo.TADebugResult;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Try of Save test suite and of the debugger behind the license check (test code, like
 * ExecutionTry; run under Xvfb): starts the repository (free port 47540-47549) and controller (the
 * local controller port of the settings) stand-ins, opens the main window and selects test module
 * Login. "suite NAME": Execution &gt; Execute..., Save test suite, types NAME, OK, then lists the
 * suite's test modules read back from the repository. "batch FILE": Execution &gt; Execute..., Generate
 * bat, saves as FILE, OK, then prints the file. "debug": opens Login through OpenService, selects
 * line 5 of its sheet and chooses Execution &gt; Debug set breakpoint, sets one at line 8 and disables
 * it, Execution &gt; Debug, Execute debug, then opens the call stack and shows its frame, the debug
 * result, steps over and goes on to the end; then enables line 8 and debugs again (stops at 5 and
 * 8), removes line 5 and debugs once more (stops at 8 first), printing what each shows.
 */
public final class ExecuteDialogTry {

    private ExecuteDialogTry() {
    }

    public static void main(String[] args) throws Exception {
        // With no arguments the debug job runs, and any unknown job name also falls through to it.
        String job = args.length > 0 ? args[0] : "debug";
        // The shots system property names the screenshot folder; mkdirs just returns false when it
        // already exists.
        File shots = new File(System.getProperty("shots", "/tmp/debug_shots"));
        shots.mkdirs();
        // The ta.try.repository property overrides the port, but getFreePort is still called
        // because the default argument is evaluated first.
        int repositoryPort = Integer.getInteger("ta.try.repository", PortDefinition.getFreePort(47540, 47549));
        RepositoryServer.start(repositoryPort, null);
        // The controller server must listen on the port the workstation's own settings name,
        // otherwise executions from the dialog would not reach it.
        int controllerPort = ServiceFactory.instance().get(ControllerAndDeviceServiceImpl.class).findLocalControllerPort();
        ControllerServer.start(controllerPort, "local-ctl", "Pixel 7:emulator-5554:android", new File(shots, "controller"));

        MainForm form = ExecutionTry.openOnLogin(repositoryPort);
        // The pause gives the window time to settle before the focus entity is read; this entity
        // is the one every job then works on.
        Thread.sleep(1500);
        Entity login = AppContext.getContext().getFocusEntity();
        System.out.println("focus " + login);
        try {
            if ("suite".equals(job)) {
                saveSuite(form, args.length > 1 ? args[1] : "Nightly", shots);
            } else if ("batch".equals(job)) {
                batch(form, new File(args.length > 1 ? args[1] : "/tmp/batch/login.sh"), shots);
            } else {
                debug(form, login, shots);
            }
        } finally {
            // Exiting in finally ends the JVM whether or not the job threw, so the open window and
            // the event thread cannot keep it running.
            System.exit(0);
        }
    }

    private static void saveSuite(MainForm form, String name, File shots) throws Exception {
        // click only queues the menu item on the event thread, so the dialog is then polled for
        // instead of being returned.
        click(item(form, "Execute..."));
        ExecuteDialog dialog = ExecutionTry.waitFor(ExecuteDialog.class);
        Thread.sleep(1500);
        press(dialog, "Save test suite");
        JDialog ask = waitForOptionPane();
        // The name goes into the first text field of the option pane, and it is set on the event
        // thread because the pane is live.
        SwingUtilities.invokeAndWait(() -> ExecutionTry.find(ask, JTextField.class).get(0).setText(name));
        ExecutionTry.shot(shots, "suite-1-name");
        press(ask, "OK");
        Thread.sleep(2000);
        ExecutionTry.shot(shots, "suite-2-saved");
        MainPane main = AppContext.getContext().getUIController().getMainPane();
        // The first list in the main pane is taken to be the listing on the tab that saving the
        // suite opened.
        JList<?> held = ExecutionTry.find(main, JList.class).get(0);
        List<Object> listed = new ArrayList<>();
        for (int i = 0; i < held.getModel().getSize(); i++) {
            listed.add(held.getModel().getElementAt(i));
        }
        System.out.println("OPENED tab " + main.getTitleAt(main.getSelectedIndex()) + " listing " + listed);
        Project project = AppContext.getContext().getFocusEntity().getProject();
        // The refresh key is the server id and the project id joined by one space. Refreshing
        // before the walk lets the test suite tree include the suite just saved.
        project.getServer().getEntityService().refresh(project.getServer().getId() + " " + project.getId());
        for (Entity suite : project.getTestSuiteTree().getChildrenOfType(project.getTypes().tTestSuite)) {
            System.out.println("SUITE " + suite.getName() + " (" + suite.getId() + ") modules "
                    + ((com.dralevel.ta.common.model.entities.TestSuite) suite).getTestModules());
        }
    }

    private static void batch(MainForm form, File file, File shots) throws Exception {
        // The folder is made first so the chooser can save into it.
        file.getParentFile().mkdirs();
        click(item(form, "Execute..."));
        ExecuteDialog dialog = ExecutionTry.waitFor(ExecuteDialog.class);
        Thread.sleep(1500);
        press(dialog, "Generate bat");
        JFileChooser chooser = null;
        // Polls about ten seconds (50 tries of 200 ms) for a showing dialog that holds a file
        // chooser; if several match, the last one found wins.
        for (int i = 0; i < 50 && chooser == null; i++) {
            Thread.sleep(200);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !ExecutionTry.find((JDialog) w, JFileChooser.class).isEmpty()) {
                    chooser = ExecutionTry.find((JDialog) w, JFileChooser.class).get(0);
                }
            }
        }
        // The copy is effectively final so the lambdas below can capture it.
        JFileChooser save = chooser;
        SwingUtilities.invokeAndWait(() -> save.setSelectedFile(file));
        ExecutionTry.shot(shots, "batch-1-save-as");
        // invokeLater rather than invokeAndWait: approving leads on to the OK option pane that is
        // waited for next, and a modal pane opened during that event would keep invokeAndWait from
        // returning.
        SwingUtilities.invokeLater(save::approveSelection);
        press(waitForOptionPane(), "OK");
        // The file is read with the platform's default charset.
        System.out.println("BATCH FILE " + file + ":\n" + new String(java.nio.file.Files.readAllBytes(file.toPath())));
    }

    private static void debug(MainForm form, Entity login, File shots) throws Exception {
        // The debugger for the module's server is kept, so its saved breakpoints and its suspend
        // state can be read after each menu action.
        Debugger debugger = ServiceFactory.instance().get(DebugServiceController.class).getDebugService(login.getServer());
        // The module is opened on the event thread, so its sheet exists once invokeAndWait
        // returns.
        SwingUtilities.invokeAndWait(() -> ServiceReference.instance().get(OpenService.class).doOpen(login, null, false));
        Editor sheet = AppContext.getContext().getUIController().getMainPane().getSheetForEntity(login);
        System.out.println("SHEET " + rows(sheet.getTable()));
        // Row -1 clears the selection, so the set-breakpoint action that follows runs with no row
        // chosen; the printed list shows what that produced.
        select(sheet, -1);
        click(item(form, UIAction_DebugSetBreakpoint.class));
        Thread.sleep(300);
        System.out.println("no row selected, breakpoints " + debugger.getSavedBreakpoints());
        breakpoint(form, sheet, 4, UIAction_DebugSetBreakpoint.class);
        breakpoint(form, sheet, 7, UIAction_DebugSetBreakpoint.class);
        breakpoint(form, sheet, 7, UIAction_DebugDisableBreakpoint.class);
        ExecutionTry.shot(shots, "debug-0-sheet");
        debugRun(form, debugger, sheet);
        ExecutionTry.shot(shots, "debug-1-suspended");
        click(item(form, "Debug call stack"));
        CallStackDialog stack = ExecutionTry.waitFor(CallStackDialog.class);
        Thread.sleep(500);
        JList<?> frames = ExecutionTry.find(stack, JList.class).get(0);
        // The list model is assumed to be a DefaultListModel; Collections.list turns its
        // enumeration of frames into a printable list.
        System.out.println("CALL STACK: " + java.util.Collections.list(((javax.swing.DefaultListModel<?>) frames.getModel()).elements()));
        // Show acts on the selected frame, so the first frame is selected before pressing it.
        SwingUtilities.invokeAndWait(() -> frames.setSelectedIndex(0));
        ExecutionTry.shot(shots, "debug-2-call-stack");
        press(stack, "Show");
        Thread.sleep(1000);
        System.out.println("SHOW: selected row " + sheet.getTable().getSelectedRow() + ", highlighted row "
                + sheet.getCurrentHighlightRow());
        ExecutionTry.shot(shots, "debug-2-shown");
        click(item(form, "Debug result"));
        Thread.sleep(800);
        ExecutionTry.shot(shots, "debug-3-result");
        views();
        click(item(form, "Debug step over"));
        Thread.sleep(800);
        print("stepped over", debugger);
        click(item(form, "Debug view variables"));
        Thread.sleep(500);
        views();
        // While the run is suspended, choosing Debug again lets it go on from the current line.
        click(item(form, "Debug"));
        Thread.sleep(800);
        print("went on", debugger);
        ExecutionTry.shot(shots, "debug-4-end");
        breakpoint(form, sheet, 7, UIAction_DebugEnableBreakpoint.class);
        debugRun(form, debugger, sheet);
        select(sheet, 0);
        click(item(form, "Debug"));
        Thread.sleep(800);
        print("went on", debugger);
        ExecutionTry.shot(shots, "debug-5-second-breakpoint");
        breakpoint(form, sheet, 4, UIAction_DebugSetBreakpoint.class);
        click(item(form, "Debug stop"));
        Thread.sleep(800);
        print("stopped", debugger);
        debugRun(form, debugger, sheet);
    }

    /** Clicks the sheet's tab and the row (clears the selection for -1). */
    private static void select(Editor sheet, int row) throws Exception {
        // The point is filled inside the event-thread lambda and read afterwards, which works
        // because invokeAndWait returns only after the lambda has run.
        Point at = new Point();
        SwingUtilities.invokeAndWait(() -> {
            // The tab holding the sheet's book is brought to the front first, so the cell has a
            // place on screen to convert to.
            AppContext.getContext().getUIController().selectTabContainEntity(sheet.getBook());
            if (row < 0) {
                sheet.getTable().clearSelection();
                return;
            }
            java.awt.Rectangle cell = sheet.getTable().getCellRect(row, 0, true);
            // Aims 5 px into the first column, halfway down the row. For example, a cell at y 80
            // with height 20 gives the point (x + 5, 90) before conversion to screen coordinates.
            at.setLocation(cell.x + 5, cell.y + cell.height / 2);
            SwingUtilities.convertPointToScreen(at, sheet.getTable());
        });
        if (row >= 0) {
            // A real mouse click through Robot makes the table's own mouse handling select the
            // row, as a user's click would. It runs after invokeAndWait so the event thread is
            // free to dispatch the click.
            Robot robot = new Robot();
            robot.mouseMove(at.x, at.y);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
        // The pause lets the queued mouse events be handled before the caller goes on.
        Thread.sleep(400);
    }

    /** Selects the row and chooses the breakpoint action of the Execution menu; prints the row's mark. */
    private static void breakpoint(MainForm form, Editor sheet, int row, Class<?> action) throws Exception {
        select(sheet, row);
        click(item(form, action));
        Thread.sleep(300);
        // Column 1 of the row header holds the breakpoint mark that is printed. The breakpoint
        // list is fetched again through the sheet's server, not from a passed-in debugger.
        System.out.println(action.getSimpleName() + " at line " + (row + 1) + ": mark '"
                + sheet.getTableRowHeader().getValueAt(row, 1) + "', breakpoints " + ServiceFactory.instance()
                .get(DebugServiceController.class).getDebugService(sheet.getBook().getServer()).getSavedBreakpoints());
    }

    /** Execution &gt; Debug, Execute debug; waits until the run is suspended. */
    private static void debugRun(MainForm form, Debugger debugger, Editor sheet) throws Exception {
        // Row 0 is clicked first so the sheet has focus before Debug is chosen.
        select(sheet, 0);
        click(item(form, "Debug"));
        ExecuteDialog dialog = ExecutionTry.waitFor(ExecuteDialog.class);
        Thread.sleep(1500);
        press(dialog, "Execute debug");
        // Polls the debugger's DEBUG_SUSPEND field for up to about ten seconds (50 tries of 200
        // ms). If the run never suspends, the state is printed anyway and the caller carries on.
        for (int i = 0; i < 50 && !debugger.DEBUG_SUSPEND; i++) {
            Thread.sleep(200);
        }
        print("started", debugger);
    }

    private static void print(String step, Debugger debugger) {
        System.out.println(step.toUpperCase() + ": state " + debugger.getState() + ", line " + debugger.getLineNumber()
                + " '" + debugger.getCurrentLine() + "', locals " + debugger.getLocalVariables() + ", globals "
                + debugger.getGlobalVariables() + ", call stack " + debugger.getCallStack());
    }

    private static void views() throws Exception {
        // One shared debug result view holds the local, global and settings tables; they are read
        // on the event thread while the window is live.
        TADebugResult result = TADebugResult.instance();
        SwingUtilities.invokeAndWait(() -> {
            System.out.println("SHOWN: " + result.isShowing() + ", LOCAL VIEW: " + rows(result.getTADebugLocalVariable().getTable())
                    + ", GLOBAL VIEW: " + rows(result.getTADebugGlobalVariable().getTable()) + ", SETTINGS VIEW: "
                    + rows(result.getTADebugSettings().getTable()));
        });
    }

    /**
     * Flattens a table into one string per row, with the cells joined by "|". For example, cells
     * count and 1 give "count|1", and a table with no rows gives an empty list.
     */
    private static List<String> rows(JTable table) {
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < table.getColumnCount(); c++) {
                // The bar goes in front of every cell except the first, so no row starts or ends
                // with one.
                row.append(c == 0 ? "" : "|").append(table.getValueAt(r, c));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** The Execution menu's item with exactly this text. */
    private static JMenuItem item(MainForm form, String text) throws Exception {
        // Every menu of the bar is searched, not only one, and the first item whose text matches
        // exactly is returned. Its enabled state is printed but not checked.
        for (int i = 0; i < form.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = form.getJMenuBar().getMenu(i);
            // getMenu gives null for bar entries that are not JMenus, and getItem gives null for
            // separators; both are skipped.
            for (int j = 0; menu != null && j < menu.getItemCount(); j++) {
                if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText())) {
                    System.out.println("menu " + text + " enabled " + menu.getItem(j).isEnabled());
                    return menu.getItem(j);
                }
            }
        }
        throw new IllegalStateException("no menu item " + text);
    }

    /** The Execution menu's item of this action class. */
    private static JMenuItem item(MainForm form, Class<?> action) {
        for (int i = 0; i < form.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = form.getJMenuBar().getMenu(i);
            for (int j = 0; menu != null && j < menu.getItemCount(); j++) {
                // Matches on the type of the item's Action, so the lookup does not depend on the
                // item's label text.
                if (menu.getItem(j) != null && action.isInstance(menu.getItem(j).getAction())) {
                    System.out.println("menu " + menu.getItem(j).getText() + " enabled " + menu.getItem(j).isEnabled());
                    return menu.getItem(j);
                }
            }
        }
        throw new IllegalStateException("no menu item " + action);
    }

    private static void click(AbstractButton button) {
        // doClick is queued rather than run here, because a click that opens a modal dialog would
        // otherwise block the caller until that dialog closes.
        SwingUtilities.invokeLater(button::doClick);
    }

    private static void press(java.awt.Container container, String text) {
        // The first button whose text matches exactly is clicked, and the method returns straight
        // after.
        for (AbstractButton b : ExecutionTry.find(container, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                click(b);
                return;
            }
        }
        throw new IllegalStateException("no button " + text);
    }

    private static JDialog waitForOptionPane() throws InterruptedException {
        // Checks every showing dialog for an option pane, trying 50 times with 200 ms between
        // tries, about ten seconds in all, before it gives up.
        for (int i = 0; i < 50; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !ExecutionTry.find((JDialog) w, JOptionPane.class).isEmpty()) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(200);
        }
        throw new IllegalStateException("no name dialog");
    }
}
