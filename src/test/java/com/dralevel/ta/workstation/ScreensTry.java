/*
 * Opens one named Swing dialog against a RepositoryServer started in this process with its seed
 * data, photographs the screen, drives the dialog to its OK and prints what that changed. main
 * connects through connect(), finds the Login module and builds the window on the event thread
 * through open(). It then fills fields or ticks a tree row for the screens that need it, calls
 * pressOK(), and for three rounds shoots and confirms any message box that appears. report() reads
 * the outcome from the window, from the repository or from the result list that open() filled. The
 * two find() helpers walk the entity tree and the component tree.
 */
package com.dralevel.ta.workstation;

import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.help.dialog.HelpLinkDialog;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.model.configuration.TAAbstractConfiguration;
import com.dralevel.ta.model.configuration.TAConfiguration;
import com.dralevel.ta.model.configuration.TAConfigurationElement;
import com.dralevel.ta.model.difftool.HistoryInfo;
import com.dralevel.ta.service.ConfigElementEntityService;
import com.dralevel.ta.service.ConfigurationEntityService;
import com.dralevel.ta.service.VariationBaseService;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.variation.dialogs.AddVariationDialog;
import com.dralevel.ta.variation.dialogs.AssignRevisionToVersionDlg;
import com.dralevel.ta.variation.dialogs.EditVariationDialog;
import com.dralevel.ta.variation.dialogs.SelectVersionDialog;
import com.dralevel.ta.variation.dialogs.TAConfigurationVariationDlg;
import com.dralevel.ta.variation.dialogs.TASystemVariationDlg;
import com.dralevel.ta.workstation.core.dialogs.ETErrorWarningDialog;
import com.dralevel.ta.workstation.core.dialogs.TAProgressDialog;
import com.dralevel.ta.workstation.core.dialogs.WarningDialog;
import com.dralevel.ta.workstation.core.dialogs.ldap.MapLDAPUserDlg;
import com.dralevel.ta.workstation.core.dialogs.ldap.SSLWarnningDialog;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Try of the screens that have no opener (test code, run under Xvfb): opens the screen named in the
 * first argument against the repository stand-in (started here on a free port, seed data), saves a
 * screenshot into the folder of the second argument (default /tmp/screens), presses its OK (a
 * message box it raises is shot and confirmed) and prints what the OK did.
 */
public final class ScreensTry {

    private ScreensTry() {
    }

    /**
     * The first argument picks the screen (default "warning") and the second the screenshot
     * folder; mkdirs leaves an existing folder as it is.
     */
    public static void main(String[] args) throws Exception {
        String screen = args.length > 0 ? args[0] : "warning";
        File shots = new File(args.length > 1 ? args[1] : "/tmp/screens");
        shots.mkdirs();
        Server server = connect();
        Entity module = find(server, "Login");
        List<Object> result = new ArrayList<>();
        // A one-element array holds the window because the lambda below may only assign into an
        // effectively final holder.
        Window[] window = new Window[1];
        // invokeAndWait builds the dialog on the event thread and returns only once window[0] is
        // set, so the next lines can read it.
        SwingUtilities.invokeAndWait(() -> window[0] = open(screen, server, module, result));
        // setVisible is posted with invokeLater so that a modal dialog, whose setVisible blocks
        // until it closes, does not hold the main thread; the sleep then lets it paint before the
        // first shot.
        SwingUtilities.invokeLater(() -> window[0].setVisible(true));
        Thread.sleep(1500);
        shot(shots, screen + "-1");
        // The LDAP mapping dialog gets "tester" in its password fields and in its enabled empty
        // text fields, so OK has a user name to map; report() later reads the tester user's LDAP
        // setting.
        if (screen.equals("ldap-map")) {
            List<JTextField> fields = find(window[0], JTextField.class);
            for (JTextField f : fields) {
                if (f instanceof JPasswordField) {
                    f.setText("tester");
                } else if (f.isEnabled() && f.getText().isEmpty()) {
                    f.setText("tester");
                }
            }
        }
        if (screen.equals("add-variation") || screen.equals("edit-variation")) {
            // Keywords as the variation: the text first, then the "Use keywords" box (the first)
            for (JTextField f : find(window[0], JTextField.class)) {
                // Only editable fields that are still empty are filled, so text the dialog put
                // there itself stays as it is.
                if (f.isEditable() && f.getText().isEmpty()) {
                    f.setText("smoke");
                }
            }
            AbstractButton keywords = find(window[0], javax.swing.JCheckBox.class).get(0);
            // The click runs on the event thread through invokeAndWait, and the pause gives the
            // dialog time to react before the tree or OK is used.
            SwingUtilities.invokeAndWait(keywords::doClick);
            Thread.sleep(300);
        }
        // Screens listed in TICKED have a row of their first JTree clicked before OK; for example
        // "assign-revision" clicks the row showing 2.0.
        if (TICKED.containsKey(screen)) {
            tick(find(window[0], JTree.class).get(0), TICKED.get(screen));
        }
        // The progress screen is closed with dispose rather than through pressOK.
        if (screen.equals("progress")) {
            SwingUtilities.invokeLater(window[0]::dispose);
        } else {
            pressOK(window[0]);
        }
        // Three rounds, 1200 ms apart, look for a showing JDialog that contains a JOptionPane.
        // Each one found is shot as the screen name plus "-message" and the round number (message0
        // to message2), its message is printed, and the first button found in it is clicked on the
        // event thread. A box raised by that click can be caught in a later round.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(1200);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && !find(w, JOptionPane.class).isEmpty()) {
                    shot(shots, screen + "-message" + i);
                    JOptionPane pane = find(w, JOptionPane.class).get(0);
                    System.out.println("message: " + pane.getMessage());
                    List<AbstractButton> buttons = find(w, AbstractButton.class);
                    SwingUtilities.invokeLater(buttons.get(0)::doClick);
                }
            }
        }
        // "shown" is true when the window got a non-zero width, and "still open after OK" tells
        // whether OK closed it.
        System.out.println(screen + " shown: " + (window[0].getWidth() > 0) + ", still open after OK: "
                + window[0].isShowing());
        report(screen, window[0], server, result);
        // System.exit ends the run even though the AWT event thread is still alive.
        System.exit(0);
    }

    /**
     * Builds the window for the screen name without showing it; an unknown name throws
     * IllegalArgumentException. The JFrame serves only as owner and is never made visible. For the
     * two text-field screens the TATextField is put at result index 0 before the dialog gets it,
     * so report() can print what the dialog wrote into it.
     */
    private static Window open(String screen, Server server, Entity module, List<Object> result) {
        JFrame owner = new JFrame();
        switch (screen) {
            case "et-error":
                return new ETErrorWarningDialog(owner, 2, "The upload of the result failed.");
            case "warning":
                return new WarningDialog(owner, "Some items were skipped.", Arrays.asList("Login", "Search"));
            case "progress":
                return new TAProgressDialog(owner, "Loading...");
            case "help-link":
                return new HelpLinkDialog(1, "See <a href=\"https://docs.product.example/\">the help</a>.");
            case "ssl-warning":
                return new SSLWarnningDialog(Collections.emptyList(), "ldap.corp.example");
            case "ldap-map":
                return new MapLDAPUserDlg("jdoe@corp.example", false, server);
            case "add-variation":
                return new AddVariationDialog(module, module.getParent(), false, "");
            case "edit-variation":
                return new EditVariationDialog(module, module.getParent(), false);
            case "system-variation":
                result.add(new TATextField());
                return new TASystemVariationDlg(module, (TATextField) result.get(0), VARIATIONS);
            case "configuration-variation":
                // The configuration dialog needs configurations in the repository, so
                // addConfigurations runs before the dialog is built.
                addConfigurations(server);
                result.add(new TATextField());
                return new TAConfigurationVariationDlg(module, (TATextField) result.get(0), VARIATIONS);
            case "assign-revision":
                HistoryInfo revision = new HistoryInfo();
                // The revision carries a fixed value, so each run assigns the same revision to the
                // version that gets ticked.
                revision.setDate(1765700000000L);
                return new AssignRevisionToVersionDlg(module, VARIATIONS, revision);
            case "select-version":
                SelectVersionDialog d = new SelectVersionDialog(server, "", owner);
                // The registered callback ignores its argument and adds the dialog's selected
                // versions as a single element of result.
                d.register(value -> result.add(d.getSelectedVersions()));
                return d;
            default:
                throw new IllegalArgumentException("unknown screen " + screen);
        }
    }

    /**
     * The checks run in order and only the first match prints. They cover the two dialog types
     * with their own OK flags, the LDAP screen by name, the revision dialog, the text-field
     * screens through result index 0, and then any VariationDialog; anything else prints the raw
     * result list. The ldap-map branch depends on main having typed "tester". The revision branch
     * refreshes the entity service first, so the version setting is read after the change OK made.
     */
    private static void report(String screen, Window window, Server server, List<Object> result) {
        if (window instanceof ETErrorWarningDialog) {
            System.out.println("clicked OK: " + ((ETErrorWarningDialog) window).isClickedOK());
        } else if (window instanceof SSLWarnningDialog) {
            System.out.println("continue: " + ((SSLWarnningDialog) window).isContinute());
        } else if (screen.equals("ldap-map")) {
            Entity tester = server.getEntityService().getEntityOfType(server.getProject(),
                    server.getEntityService().getTypes().tUser, "tester");
            System.out.println("tester's ldap user name: " + tester.getSetting(tester.getTypes().sLDAPUserName));
        } else if (window instanceof AssignRevisionToVersionDlg) {
            server.getEntityService().refresh();
            Entity version = server.getVersionByName("Browser", "2.0");
            System.out.println("Browser 2.0's assigned revision: " + version.getSetting(version.getTypes().sAssignedRevision));
        } else if (!result.isEmpty() && result.get(0) instanceof TATextField) {
            System.out.println("field: " + ((TATextField) result.get(0)).getText());
        } else if (window instanceof com.dralevel.ta.variation.dialogs.VariationDialog) {
            System.out.println("result: " + ((com.dralevel.ta.variation.dialogs.VariationDialog) window)
                    .clickedResult + ", name with variation: "
                    + ((com.dralevel.ta.variation.dialogs.VariationDialog) window).getNameWithVariation());
        } else {
            System.out.println("result: " + result);
        }
    }

    /** The tree node each variation screen's try ticks before its OK. */
    private static final java.util.Map<String, String> TICKED = new java.util.HashMap<>();

    static {
        // Keys are screen names used by open(), and values are the row text that tick() compares.
        // A screen not listed here is confirmed without ticking.
        TICKED.put("system-variation", "1.0");
        TICKED.put("configuration-variation", "Linux");
        TICKED.put("assign-revision", "2.0");
        TICKED.put("select-version", "2.0");
    }

    /** The variation dialogs read systems and configurations only; pasting and saving are not tried. */
    private static final VariationBaseService VARIATIONS = new VariationBaseService() {
        // Other VariationBaseService methods, such as getSystems, stay inherited; an OK that
        // reached either override would raise UnsupportedOperationException.
        @Override
        public void doPasteVariation(Entity source, Entity target, String historyInfo, String targetVersion,
                String operation, List<TAAbstractConfiguration> assignedEntities, boolean isOverwrite) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean saveVariation(Entity variation, String versionType, String afterMerge, String beforeMerge,
                List<TAAbstractConfiguration> assignedEntities) {
            throw new UnsupportedOperationException();
        }
    };

    /**
     * The seed holds no configuration (the product hides them, TAHiddenFeature): adds the configuration OS with
     * the elements Linux and Windows, in a "systems and configurations" node, through the repository services.
     */
    private static void addConfigurations(Server server) {
        // Each createChildEntity call returns an array whose first element is the new entity, and
        // the node is saved before the tree under it. Every failure is wrapped in
        // IllegalStateException, so open() can call this without declaring exceptions.
        try {
            Types types = server.getTypes();
            Entity node = (Entity) server.getEs().createChildEntity(server, types.tSystemsAndConfigurations,
                    "Systems & Configurations")[0];
            Entity tree = (Entity) node.getEs().createChildEntity(node, types.tConfigurationTree, "Configurations")[0];
            node.saveToDB();
            tree.saveToDB();
            TAConfiguration model = new TAConfiguration();
            model.setName("OS");
            // The entity returned for OS is passed as the parent of each element, so Linux and
            // Windows are added below it in that order.
            Entity os = new ConfigurationEntityService().addEntity(tree, model);
            for (String name : Arrays.asList("Linux", "Windows")) {
                TAConfigurationElement element = new TAConfigurationElement();
                element.setName(name);
                new ConfigElementEntityService().addEntity(os, element);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the check box of the tree row showing the text, as a user would. */
    private static void tick(JTree tree, String text) throws Exception {
        // Rows are matched by the string of their last path component, and only among viewable
        // rows, since getRowCount counts expanded rows only. Robot needs a real display. The click
        // lands 8 pixels right of the row's left edge and at its vertical middle: for a tree at
        // screen (100, 200) and a row at x 20, y 36 with height 18, that is (128, 245). The
        // half-second pause lets the tree handle the click; when no row matches, a line is printed
        // and nothing is clicked.
        for (int row = 0; row < tree.getRowCount(); row++) {
            if (text.equals(String.valueOf(tree.getPathForRow(row).getLastPathComponent()))) {
                Rectangle cell = tree.getRowBounds(row);
                java.awt.Point at = tree.getLocationOnScreen();
                Robot robot = new Robot();
                robot.mouseMove(at.x + cell.x + 8, at.y + cell.y + cell.height / 2);
                robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
                robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
                Thread.sleep(500);
                return;
            }
        }
        System.out.println("no row " + text);
    }

    private static Server connect() throws Exception {
        // A free port between 53470 and 53499 is taken and the RepositoryServer started on it. A
        // ServerInfo under the key rs-try, pointing at that port, goes into the workstation
        // settings before connectRepositories reads them. The app context is installed after
        // connecting, and the first server in ServerManager is returned, so connecting must have
        // produced at least one server.
        int port = PortDefinition.getFreePort(53470, 53499);
        RepositoryServer.start(port, null);
        ServerInfo info = new ServerInfo("rs-try", Files.createTempDirectory("ws-server").toString());
        info.setServiceName("127.0.0.1:" + port);
        info.setRepoName("demo");
        info.setDBType("");
        info.setLastUser("admin");
        WSConfiguration.getInstance().getServerInfos().put("rs-try", info);
        WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        com.dralevel.ta.workstation.core.AppContext.installContext(new com.dralevel.ta.workstation.core.WSAppContext(
                new Workstation(), new com.dralevel.ta.workstation.core.component.WSUIController()));
        return ServerManager.getInstance().getServers().get(0);
    }

    private static Entity find(Server server, String name) {
        // Walks Demo, Tests, Web and then the named entity through child(); a missing step throws
        // IllegalStateException naming the child and its parent.
        return child(child(child(server.findProjectByName("Demo"), "Tests"), "Web"), name);
    }

    private static Entity child(Entity parent, String name) {
        // Only children reached through the rChild relation are searched, and the first one with
        // an equal name wins.
        for (Entity e : parent.getRelatedEntities(parent.getTypes().rChild, null)) {
            if (name.equals(e.getName())) {
                return e;
            }
        }
        throw new IllegalStateException("no " + name + " under " + parent.getName());
    }

    private static void pressOK(Window window) {
        // The first button in component order whose trimmed text is OK or Accept, in any case, is
        // clicked through invokeLater. This returns before the click has run, and main's later
        // sleeps give it time.
        for (AbstractButton b : find(window, AbstractButton.class)) {
            String text = b.getText().trim();
            if ("OK".equalsIgnoreCase(text) || "Accept".equalsIgnoreCase(text)) {
                SwingUtilities.invokeLater(b::doClick);
                return;
            }
        }
        System.out.println("no OK button");
    }

    static <T> List<T> find(Container container, Class<T> type) {
        // Searches depth-first below the container, without the container itself. A match is still
        // searched inside, so a JOptionPane and the buttons in it can both be found. The list is
        // in component order, which is why get(0) elsewhere means the first such component.
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    static void shot(File folder, String name) throws AWTException, java.io.IOException {
        // The capture covers the maximum window bounds of the local screen and is written as
        // name.png in the folder, replacing any file of that name.
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        ImageIO.write(new Robot().createScreenCapture(screen), "png", new File(folder, name + ".png"));
    }
}
