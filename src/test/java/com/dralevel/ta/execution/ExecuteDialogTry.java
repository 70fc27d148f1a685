package com.dralevel.ta.execution;

import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.execution.ui.CallStackDialog;
import com.dralevel.ta.execution.ui.ExecuteDialog;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.stubs.controller.ControllerServer;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.workstation.Workstation;
import com.dralevel.ta.workstation.WorkstationMain;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.component.MainForm;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.ws.common.WSConfiguration;
import com.dralevel.ta.ws.view.debuginfo.TADebugResult;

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
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Try of Save test suite and of the debugger behind the license check (test code, like
 * ExecutionTry; run under Xvfb): starts the repository (free port 47540-47549) and controller (the
 * local controller port of the settings) stand-ins, opens the main window and selects test module
 * Login. "suite NAME": Execution &gt; Execute..., Save test suite, types NAME, OK, then lists the
 * suite's test modules read back from the repository. "batch FILE": Execution &gt; Execute..., Generate
 * bat, saves as FILE, OK, then prints the file. "debug": sets a breakpoint at Login's line 5
 * (the test-module sheet is not in the code), Execution &gt; Debug, Execute debug, then opens the call
 * stack, the debug result, steps over and goes on to the end, printing what each shows.
 */
public final class ExecuteDialogTry {

    private ExecuteDialogTry() {
    }

    public static void main(String[] args) throws Exception {
        String job = args.length > 0 ? args[0] : "debug";
        File shots = new File(System.getProperty("shots", "/tmp/debug_shots"));
        shots.mkdirs();
        int repositoryPort = Integer.getInteger("ta.try.repository", PortDefinition.getFreePort(47540, 47549));
        RepositoryServer.start(repositoryPort, null);
        int controllerPort = ServiceFactory.instance().get(ControllerAndDeviceServiceImpl.class).findLocalControllerPort();
        ControllerServer.start(controllerPort, "local-ctl", "Pixel 7:emulator-5554:android", new File(shots, "controller"));

        Workstation workstation = new Workstation();
        workstation.loadSettings();
        for (ServerInfo info : WSConfiguration.getInstance().getServerInfos().values()) {
            info.setServiceName("127.0.0.1:" + repositoryPort);
        }
        MainForm form = WorkstationMain.open(workstation);
        SwingUtilities.invokeAndWait(() -> form.setVisible(true));
        JTree explorer = ExecutionTry.find(form, JTree.class).get(0);
        SwingUtilities.invokeAndWait(() -> explorer.setSelectionPath(ExecutionTry.path(explorer, "Demo", "Tests", "Web", "Login")));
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
            System.exit(0);
        }
    }

    private static void saveSuite(MainForm form, String name, File shots) throws Exception {
        click(item(form, "Execute..."));
        ExecuteDialog dialog = ExecutionTry.waitFor(ExecuteDialog.class);
        Thread.sleep(1500);
        press(dialog, "Save test suite");
        JDialog ask = waitForOptionPane();
        SwingUtilities.invokeAndWait(() -> ExecutionTry.find(ask, JTextField.class).get(0).setText(name));
        ExecutionTry.shot(shots, "suite-1-name");
        press(ask, "OK");
        Thread.sleep(2000);
        ExecutionTry.shot(shots, "suite-2-saved");
        Project project = AppContext.getContext().getFocusEntity().getProject();
        project.getServer().getEntityService().refresh(project.getServer().getId() + " " + project.getId());
        for (Entity suite : project.getTestSuiteTree().getChildrenOfType(project.getTypes().tTestSuite)) {
            System.out.println("SUITE " + suite.getName() + " (" + suite.getId() + ") modules "
                    + ((com.dralevel.ta.common.model.entities.TestSuite) suite).getTestModules());
        }
    }

    private static void batch(MainForm form, File file, File shots) throws Exception {
        file.getParentFile().mkdirs();
        click(item(form, "Execute..."));
        ExecuteDialog dialog = ExecutionTry.waitFor(ExecuteDialog.class);
        Thread.sleep(1500);
        press(dialog, "Generate bat");
        JFileChooser chooser = null;
        for (int i = 0; i < 50 && chooser == null; i++) {
            Thread.sleep(200);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !ExecutionTry.find((JDialog) w, JFileChooser.class).isEmpty()) {
                    chooser = ExecutionTry.find((JDialog) w, JFileChooser.class).get(0);
                }
            }
        }
        JFileChooser save = chooser;
        SwingUtilities.invokeAndWait(() -> save.setSelectedFile(file));
        ExecutionTry.shot(shots, "batch-1-save-as");
        SwingUtilities.invokeLater(save::approveSelection);
        press(waitForOptionPane(), "OK");
        System.out.println("BATCH FILE " + file + ":\n" + new String(java.nio.file.Files.readAllBytes(file.toPath())));
    }

    private static void debug(MainForm form, Entity login, File shots) throws Exception {
        Debugger debugger = ServiceFactory.instance().get(DebugServiceController.class).getDebugService(login.getServer());
        debugger.toggleBreakpoint((EntityBook) login, 4);
        System.out.println("breakpoints " + debugger.getSavedBreakpoints());
        click(item(form, "Debug"));
        ExecuteDialog dialog = ExecutionTry.waitFor(ExecuteDialog.class);
        Thread.sleep(1500);
        ExecutionTry.shot(shots, "debug-1-dialog");
        press(dialog, "Execute debug");
        for (int i = 0; i < 50 && !debugger.DEBUG_SUSPEND; i++) {
            Thread.sleep(200);
        }
        print("started", debugger);
        click(item(form, "Debug call stack"));
        CallStackDialog stack = ExecutionTry.waitFor(CallStackDialog.class);
        Thread.sleep(500);
        JList<?> frames = ExecutionTry.find(stack, JList.class).get(0);
        System.out.println("CALL STACK: " + java.util.Collections.list(((javax.swing.DefaultListModel<?>) frames.getModel()).elements()));
        ExecutionTry.shot(shots, "debug-2-call-stack");
        SwingUtilities.invokeAndWait(stack::dispose);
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
        click(item(form, "Debug"));
        Thread.sleep(800);
        print("went on", debugger);
        ExecutionTry.shot(shots, "debug-4-end");
    }

    private static void print(String step, Debugger debugger) {
        System.out.println(step.toUpperCase() + ": state " + debugger.getState() + ", line " + debugger.getLineNumber()
                + " '" + debugger.getCurrentLine() + "', locals " + debugger.getLocalVariables() + ", globals "
                + debugger.getGlobalVariables() + ", call stack " + debugger.getCallStack());
    }

    private static void views() throws Exception {
        TADebugResult result = TADebugResult.instance();
        SwingUtilities.invokeAndWait(() -> {
            System.out.println("SHOWN: " + result.isShowing() + ", LOCAL VIEW: " + rows(result.getTADebugLocalVariable().getTable())
                    + ", GLOBAL VIEW: " + rows(result.getTADebugGlobalVariable().getTable()) + ", SETTINGS VIEW: "
                    + rows(result.getTADebugSettings().getTable()));
        });
    }

    private static List<String> rows(JTable table) {
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < table.getColumnCount(); c++) {
                row.append(c == 0 ? "" : "|").append(table.getValueAt(r, c));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** The Execution menu's item with exactly this text. */
    private static JMenuItem item(MainForm form, String text) throws Exception {
        for (int i = 0; i < form.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = form.getJMenuBar().getMenu(i);
            for (int j = 0; menu != null && j < menu.getItemCount(); j++) {
                if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText())) {
                    System.out.println("menu " + text + " enabled " + menu.getItem(j).isEnabled());
                    return menu.getItem(j);
                }
            }
        }
        throw new IllegalStateException("no menu item " + text);
    }

    private static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    private static void press(java.awt.Container container, String text) {
        for (AbstractButton b : ExecutionTry.find(container, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                click(b);
                return;
            }
        }
        throw new IllegalStateException("no button " + text);
    }

    private static JDialog waitForOptionPane() throws InterruptedException {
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
