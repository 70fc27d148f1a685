/*
 * Drives the execute dialog end to end in one JVM so its screens can be checked by eye. main
 * starts the repository, controller and lab-manager servers from the stubs package. openOnLogin
 * then loads the workstation settings, points every server entry at the repository port and
 * selects the Login module in the explorer. The Execute menu item is clicked and waitFor polls
 * until the dialog shows. An optional startup setting is pushed into the dialog's tab, the named
 * button is pressed, and shot captures the screen at each stage. The helpers path, menuItem and
 * find walk Swing trees, and the controller's saved request files are printed at the end.
 */
package com.dralevel.ta.execution;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.ws.common.WSConfiguration;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingType;
import com.dralevel.ta.execution.ui.ExecuteDialog;
import com.dralevel.ta.execution.ui.prerunsettings.PrerunSettingPanel;
import com.dralevel.ta.stubs.controller.ControllerServer;
import com.dralevel.ta.stubs.controller.LabManagerServer;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.workstation.Workstation;
import com.dralevel.ta.workstation.WorkstationMain;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.component.MainForm;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Try of the execute dialog behind the license check (test code, like MainWindowTry; run under
 * Xvfb): starts the repository (on a free port, which the settings' repositories are pointed at), controller (on the local controller port of the settings) and lab-manager (53100, or ta.try.lab)
 * stand-ins in this JVM, opens the main window, selects test module Login, chooses Execution >
 * Execute, gives the startup-settings tab the "name=value" of the third argument (if any), and presses
 * the dialog's button named in the first argument (default "Execute"), saving screenshots to the
 * folder in the second argument. Prints what the controller stand-in holds.
 */
public final class ExecutionTry {

    private ExecutionTry() {
    }

    /**
     * The arguments are optional and positional: button text, screenshot folder, then a startup
     * setting. With no arguments it presses Execute and writes to /tmp/exec_shots. The servers are
     * started before the window opens because the dialog contacts them as soon as it is used.
     */
    public static void main(String[] args) throws Exception {
        String button = args.length > 0 ? args[0] : "Execute";
        File shots = new File(args.length > 1 ? args[1] : "/tmp/exec_shots");
        shots.mkdirs();
        // Picks a port in 53400 to 53459 that is free at this moment. The same number is passed to
        // openOnLogin so the workstation's repositories reach this server.
        int repositoryPort = PortDefinition.getFreePort(53400, 53459);
        RepositoryServer.start(repositoryPort, null);
        // The controller listens on the port that the controller-and-device service reports as
        // local. Its requests are written under shots/controller, which the end of main reads
        // back.
        int controllerPort = ServiceFactory.instance().get(ControllerAndDeviceServiceImpl.class).findLocalControllerPort();
        ControllerServer.start(controllerPort, "local-ctl", "Pixel 7:emulator-5554:android;iPhone 15:00008110:ios",
                new File(shots, "controller"));
        // Integer.getInteger reads the system property ta.try.lab and falls back to 53100 when the
        // property is unset or not a number. The lab manager is given the controller's address as
        // host:port.
        LabManagerServer.start(Integer.getInteger("ta.try.lab", 53100), "127.0.0.1:" + controllerPort);

        MainForm form = openOnLogin(repositoryPort);
        // These fixed pauses give the window time to lay out and paint before a screenshot,
        // because there is no event to wait on.
        Thread.sleep(1500);
        shot(shots, "1-main");
        JMenuItem execute = menuItem(form, "Execution", "Execute");
        Entity focus = AppContext.getContext().getFocusEntity();
        // Prints the focused entity, its type id, its server user and whether the Execute action
        // applies to it. With no focus the first two print empty, but isApplicable is still called
        // with null. The cast throws ClassCastException if the item's action is not a UIAction.
        System.out.println("focus " + focus + " type " + (focus == null ? "" : focus.getType().getId()) + " user "
                + (focus == null ? "" : focus.getServer().getUser()) + " applicable "
                + ((com.dralevel.ta.workstation.core.action.UIAction) execute.getAction()).isApplicable(focus, ""));
        System.out.println("menu item: " + execute.getText() + " -> " + execute.getAction() + " enabled " + execute.isEnabled());
        // Uses invokeLater, not invokeAndWait, because a modal dialog's doClick would not return
        // until the dialog closes and main would block. waitFor polls for the window instead.
        SwingUtilities.invokeLater(execute::doClick);
        ExecuteDialog dialog = waitFor(ExecuteDialog.class);
        Thread.sleep(2000);
        if (args.length > 2) {
            // A startup setting "name=value" as the startup-setting editor hands it to the tab.
            String[] nameValue = args[2].split("=", 2);
            PrerunSettingRequest setting = new PrerunSettingRequest();
            setting.setName(nameValue[0]);
            setting.setValue(nameValue[1]);
            setting.setType(PrerunSettingType.USER_DEFINE_SETTING);
            // Takes the first PrerunSettingPanel in the dialog's component tree; get(0) throws
            // IndexOutOfBoundsException if there is none.
            PrerunSettingPanel tab = find(dialog, PrerunSettingPanel.class).get(0);
            // invokeAndWait returns only after the update has run on the event thread, so the next
            // screenshot already shows the setting and the ticked checkbox.
            SwingUtilities.invokeAndWait(() -> {
                tab.updatePreRunSettingList(new ArrayList<>(Collections.singletonList(setting)));
                tab.updateCheckBoxState(true);
            });
        }
        shot(shots, "2-execute-dialog");
        // Clicks every button whose text equals the first argument exactly, each click posted
        // separately. If no button matches, nothing is pressed and only the screenshots follow.
        for (AbstractButton b : find(dialog, AbstractButton.class)) {
            if (button.equals(b.getText())) {
                SwingUtilities.invokeLater(b::doClick);
            }
        }
        Thread.sleep(6000);
        shot(shots, "3-after-" + button);
        // Prints each request the controller server recorded, read from <id>.txt in the controller
        // folder given to ControllerServer.start. A missing file makes readAllBytes throw.
        for (ControllerServer.Request request : ControllerServer.getRequests()) {
            System.out.println("CONTROLLER HOLDS:\n" + new String(java.nio.file.Files.readAllBytes(
                    new File(new File(shots, "controller"), request.id + ".txt").toPath())));
        }
        System.out.println("focus entity: " + AppContext.getContext().getFocusEntity());
        // The visible window keeps the AWT event thread alive, so returning from main would not
        // end the JVM.
        System.exit(0);
    }

    /** Opens the main window (its repositories pointed at the port) with test module Login selected. */
    static MainForm openOnLogin(int repositoryPort) throws Exception {
        Workstation workstation = new Workstation();
        workstation.loadSettings();
        for (ServerInfo info : WSConfiguration.getInstance().getServerInfos().values()) {
            info.setServiceName("127.0.0.1:" + repositoryPort);
        }
        MainForm form = WorkstationMain.open(workstation);
        SwingUtilities.invokeAndWait(() -> form.setVisible(true));
        // Takes the first JTree in the form as the explorer. The selection is set on the event
        // thread and waited for, so it is in place when the method returns.
        JTree explorer = find(form, JTree.class).get(0);
        SwingUtilities.invokeAndWait(() -> explorer.setSelectionPath(path(explorer, "Demo", "Tests", "Web", "Login")));
        return form;
    }

    /**
     * Builds a path of the root, the root's first child, then one node per name. For each name it
     * descends into the first child of the current node that is an Entity with exactly that name.
     * A name that matches nothing is skipped and the next name is searched under the same node, so
     * the path can be shorter than asked. When Demo, Tests, Web and Login are all found, the path
     * has six nodes.
     */
    static TreePath path(JTree tree, String... names) {
        List<Object> nodes = new ArrayList<>();
        TreeNode node = (TreeNode) tree.getModel().getRoot();
        nodes.add(node);
        node = node.getChildAt(0);
        nodes.add(node);
        for (String name : names) {
            for (int i = 0; i < node.getChildCount(); i++) {
                TreeNode child = node.getChildAt(i);
                if (child instanceof Entity && name.equals(((Entity) child).getName())) {
                    node = child;
                    nodes.add(child);
                    break;
                }
            }
        }
        return new TreePath(nodes.toArray());
    }

    /**
     * Returns the first item whose text starts with the prefix, in the first menu with exactly
     * that text that has such an item, so "Execute" also matches a longer label. A null from
     * getItem, as for a separator, is skipped. Throws IllegalStateException when nothing matches.
     */
    static JMenuItem menuItem(MainForm form, String menu, String itemPrefix) {
        for (int i = 0; i < form.getJMenuBar().getMenuCount(); i++) {
            JMenu m = form.getJMenuBar().getMenu(i);
            if (m != null && menu.equals(m.getText())) {
                for (int j = 0; j < m.getItemCount(); j++) {
                    if (m.getItem(j) != null && m.getItem(j).getText().startsWith(itemPrefix)) {
                        return m.getItem(j);
                    }
                }
            }
        }
        throw new IllegalStateException("no menu item " + menu + " > " + itemPrefix);
    }

    /**
     * Collects every component of the type at any depth, depth-first with a parent before its
     * children. A match that is itself a container is searched as well.
     */
    static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        // A JMenu keeps its items in its popup menu, not among its own components, so they are
        // reached through getMenuComponents.
        if (container instanceof JMenu) {
            for (Component c : ((JMenu) container).getMenuComponents()) {
                if (c instanceof Container) {
                    found.addAll(find((Container) c, type));
                }
            }
        }
        return found;
    }

    /**
     * Checks all application windows up to 100 times, 200 ms apart, and returns the first showing
     * instance of the type. After about 20 seconds with none it throws IllegalStateException.
     */
    static <T extends Window> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(200);
        }
        throw new IllegalStateException("no " + type.getSimpleName() + " shown");
    }

    static void shot(File folder, String name) throws AWTException, java.io.IOException {
        // Captures the maximum window bounds, which leave out areas such as a taskbar, and writes
        // them as <name>.png. Robot needs a display, so this fails in a headless JVM.
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        ImageIO.write(new Robot().createScreenCapture(screen), "png", new File(folder, name + ".png"));
    }
}
