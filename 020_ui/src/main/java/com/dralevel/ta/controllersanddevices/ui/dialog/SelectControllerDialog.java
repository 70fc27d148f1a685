/*
 * Shows a modal Swing dialog where the user picks controllers, their devices or device groups, and
 * desired-capabilities files from a checkbox tree, then writes that choice back into a
 * ControllerDeviceConfigInfo. The constructor copies the config values into string and int fields,
 * builds the panels, and starts a background worker that contacts the lab manager and rebuilds the
 * tree model. Event-bus topics are dispatched through eventMapping to handlers that reload the
 * tree or update selection state, and the dialog unregisters itself when the window closes.
 * Pressing OK walks the tree depth-first, registers the selected controllers with the controller
 * service, rewrites the config entries and fires a reset event followed by an update event.
 */
package com.dralevel.ta.controllersanddevices.ui.dialog;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.base.event.exception.EventListenerException;
import com.dralevel.ta.base.service.exception.ServiceException;
import com.dralevel.ta.client.resources.icons.Icons;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNode;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNodeEditor;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNodeEditorInfo;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNodeLocalDevices;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNodeMobileCloud;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNodeRenderer;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNodeStatus;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxStatusUpdateListener;
import com.dralevel.ta.controllersanddevices.ui.components.ScanningDeviceSwingWorker;
import com.dralevel.ta.controllersanddevices.ui.resource.MessageResource;
import com.dralevel.ta.controllersanddevices.ui.resource.UIResource;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.EventHandler;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.core.event.annotation.EventTopics;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.model.controlleranddevice.AddingNewControllerInfo;
import com.dralevel.ta.execution.model.controlleranddevice.Controller;
import com.dralevel.ta.execution.model.controlleranddevice.ControllerDeviceConfigInfo;
import com.dralevel.ta.execution.model.controlleranddevice.DesiredCapabilitiesFile;
import com.dralevel.ta.execution.model.controlleranddevice.Device;
import com.dralevel.ta.execution.model.controlleranddevice.DeviceGroup;
import com.dralevel.ta.execution.model.controlleranddevice.DeviceType;
import com.dralevel.ta.execution.service.IControllerAndDeviceService;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.BaseConfigInfo;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.NumericTextField;
import com.dralevel.ta.toolkit.swing.TAOptionPane;
import com.dralevel.ta.toolkit.swing.TAStatusBar;
import com.dralevel.ta.toolkit.swing.TASwingWorker;
import com.dralevel.ta.toolkit.swing.dialog.BaseDialog;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.utils.SwingUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.commons.lang.StringUtils;

/**
 * These four topics are exactly the keys put into eventMapping by intializeEventMapping; a topic
 * listed here without a matching key would make handleEvent throw.
 */
@EventTopics({
        @EventTopic("com/dralevel/ta/execution/ui/dialog/connect/lab_manager"),
        @EventTopic("com/dralevel/ta/execution/ui/dialog/add/new_controller"),
        @EventTopic("com/dralevel/ta/execution/ui/update/checkbox_node_editor"),
        @EventTopic("com/dralevel/ta/execution/ui/update/checkbox_status")})
public class SelectControllerDialog extends BaseDialog implements MouseListener, EventHandler {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -398842269239420471L;

	// Get current class logger
	private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.execution.ui.dialog.SelectControllerDialog");

	// Resolved during field initialisation, before the constructor body runs, so the constructor's
	// null check sees the final value and throws ServiceException if the factory returned nothing.
	private final IControllerAndDeviceService controllerService = (IControllerAndDeviceService) ServiceFactory.instance().get(
			ControllerAndDeviceServiceImpl.class);

	/**
	 * Event mapping
	 */
	private final Map<String, EventProcessing> eventMapping = new HashMap<String, EventProcessing>();

	// GUI Components
	private JLabel lblOtherLab = new JLabel(UIResource.getInstance().getString("LABELLINK_CONNECT_TO_OTHER_LAB_MANAGER"), SwingConstants.RIGHT);

	// Link-styled label; a mouse release on it opens AddControllerDialog, and the new controller
	// comes back through the add/new_controller event.
	private JLabel lblAddController = new JLabel(UIResource.getInstance().getString("LABELLINK_ADD_CONTROLLER"), SwingConstants.RIGHT);

	// Starts disabled and is enabled only while a Controller node is selected (see
	// updateNodeConfig); mouseReleased ignores releases on it while it is disabled.
	private JLabel lblAddDesiredCapabilitiesFile = new JLabel(UIResource.getInstance().getString("LABELLINK_ADD_DESIRED_CAPABILITIES_FILE"), SwingConstants.RIGHT);
	
	// Placeholder only; initControllerTree replaces it with a subclass that installs the checkbox
	// renderer and editor before the tree is put into any panel.
	private JTree controllerTree = new JTree();

	private JTextField txtHostName = new JTextField();

	// Kept read-only until a controller with a non-local IP is selected, so a local controller's
	// port cannot be edited here.
	private NumericTextField txtPort = new NumericTextField();

	// Enabled by the port document listener whenever the port text is non-blank, and cleared again
	// after a save or a selection change.
	protected JButton btnSave = new JButton();

	// Its text is rebuilt by updateLabManagerServer as the host-name label followed by the short
	// host name and the IP in braces.
	private JLabel lblIP = new JLabel();

	private JLabel lblPort = new JLabel();

	// Stays null until initButtonPanel creates it; loadInformation dereferences it, so initUI must
	// run before loadInformation, as the constructor does.
	private TAStatusBar statusBar = null;

	// Right menu
	private JPopupMenu menu = new JPopupMenu();

	// Items of the controller context menu; removeItem's enabled state is recomputed on every
	// right click on a controller row.
	private JMenuItem removeItem = new JMenuItem(UIResource.getInstance().getString("BUTTON_REMOVE"));

	private JMenuItem refreshItem = new JMenuItem(UIResource.getInstance().getString("MENU_REFRESH"));

	// Separate context menu shown only for desired-capabilities file nodes; both of its items act
	// on the current tree selection.
	private JPopupMenu menuMobileCloud = new JPopupMenu();

	private JMenuItem editMobileCloudItem = new JMenuItem(UIResource.getInstance().getString("BUTTON_EDIT"));

	private JMenuItem removeMobileCloudItem = new JMenuItem(UIResource.getInstance().getString("BUTTON_REMOVE"));

	// GUI properties
	JLabel lblHostName = new JLabel(UIResource.getInstance().getString("LABEL_HOST_NAME"));

	JLabel lblPortConfig = new JLabel(UIResource.getInstance().getString("LABEL_PORT"));

	// Copied from the config and passed on to every ScanningDeviceSwingWorker started by this
	// dialog.
	private boolean debugMode = false;

	// Serialized selection read from the config; the service parses it into controller and device
	// names, and it is rewritten by updateControllerConfig and by port changes that replace a host
	// key inside it.
	private String exeSelectedMulti = "";
	
	// Serialized desired-capabilities mapping; the service turns it into a map keyed by controller
	// host key in loadControllers.
	private String desiredCapabilitiesFiles = "";
	
	private String hostLab = "";
	
	private String allController = "";
	
	// Stays -1 when the config has no lab port or the configured port fails to parse.
	private int portLab = -1;

	// Set to the controller's IP key on each right click on a controller row; handleRemoveMenuItem
	// does nothing while it is blank.
	private String selectedControllerKey = "";

	// parameter controller information
	private ControllerDeviceConfigInfo config;

	// Parent window for the connect and add-controller dialogs on platforms other than macOS,
	// where this dialog is used instead.
	private Window owner;

	// Builds the dialog in a fixed order: event mapping, config fields, UI, then the background
	// load; loadInformation needs the status bar created inside initUI, and the load needs hostLab
	// and portLab set by initControllerInfor.
	public SelectControllerDialog( ControllerDeviceConfigInfo config, Window ownerWindow) throws ServiceException,
			EventListenerException {

		// The base dialog is constructed before any check, so a null config still yields a window,
		// but the constructor returns without event mapping, UI or load.
		super(ownerWindow);
		
		this.owner = ownerWindow;

		// Init controller information
		if (config == null) {
			logger.error("[SelectControllerDialog.constructor]: "
					+ "Cannot init controller information.");
			return;
		}

		// The service was looked up in a field initialiser; failing here stops construction before
		// any UI is built.
		if (controllerService == null) {
			String errorMessage = MessageResource.getInstance().getString("MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE");
			logger.error("[SelectedControllersDevicesPanel.constructor]: " + errorMessage);
			throw new ServiceException(errorMessage);
		}
		this.intializeEventMapping();
		
		initControllerInfor(config);
		initUI();
		loadInformation();
		// Only adds the close listener; registration for the event topics is not done in this
		// class body.
		releaseEvents();
	}

	/**
	 * Release all events.
	 */
	private void releaseEvents() {
		// windowClosed fires after dispose, so from then on the dialog's class is unregistered
		// from the event service and no more topic events reach it.
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				super.windowClosed(e);
				((ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class))
						.unregisterEvent(SelectControllerDialog.class);
			}
		});
	}

	/**
	 * Map each event topic to its handler.
	 */
	private void intializeEventMapping() {
		// Each lambda is cast to EventProcessing so it can be stored by topic; the keys must match
		// the @EventTopic strings character for character.
		eventMapping.put("com/dralevel/ta/execution/ui/dialog/add/new_controller", (EventProcessing) (Event event) -> {
			this.analyseAddControllerEvent(event);
		});

		eventMapping.put("com/dralevel/ta/execution/ui/dialog/connect/lab_manager", (EventProcessing) (Event event) -> {
			this.analyseConnectLabManagerEvent(event);
		});

		eventMapping.put("com/dralevel/ta/execution/ui/update/checkbox_node_editor", (EventProcessing) (Event event) -> {
			this.analyseCheckboxNodeEditorEvent(event);
		});

		// A checkbox status change only needs the OK button re-evaluated, because the tree already
		// holds the new status.
		eventMapping.put("com/dralevel/ta/execution/ui/update/checkbox_status", (EventProcessing) (Event event) -> {
			this.updateButtons();
		});
	}

	// Each value is copied only when both the config entry and its value are non-null; otherwise
	// the field keeps what it had, the initial empty string or -1 on the first call, or the
	// earlier value when analyseAddControllerEvent calls this again.
	private void initControllerInfor(ControllerDeviceConfigInfo config) {

		this.config = config;
		debugMode = config.isDebugMode();

		if (config.getExecuteSelectedMulti() != null && config.getExecuteSelectedMulti().getValue() != null) {
			exeSelectedMulti = config.getExecuteSelectedMulti().getValue().toString();
		}

		if (config.getAllController() != null && config.getAllController().getValue() != null) {
			allController = config.getAllController().getValue().toString();
		}

		if (config.getLabManagerHost() != null && config.getLabManagerHost().getValue() != null) {
			hostLab = config.getLabManagerHost().getValue().toString();
		}

		// The lab port is parsed by the service; a null result means the text is not a valid port,
		// for example a non-numeric value.
		if (config.getLabManagerPort() != null && config.getLabManagerPort().getValue() != null) {
			Integer portNumber = controllerService.parsePortNumberForLab(config.getLabManagerPort().getValue().toString());
			if (portNumber == null) {
				String errorMessage = String.format(MessageResource.getInstance().getString("MSG_ERROR_INVALID_PORT_NUMBER"), config.getLabManagerPort()
						.getValue().toString());
				Diagnostics.warnUser(errorMessage, this);
				// Returning here also skips the desired-capabilities copy below, so portLab and
				// desiredCapabilitiesFiles keep their earlier values.
				return;
			}
			portLab = portNumber;
		}
		
		if (config.getDesiredCapabilitiesFiles() != null && config.getDesiredCapabilitiesFiles().getValue() != null) {
			desiredCapabilitiesFiles = config.getDesiredCapabilitiesFiles().getValue().toString();
		}
	}

	/**
	 * Init for controller tree
	 */
	private void initControllerTree() {
		// Use custom tree
		controllerTree = new JTree() {
			private static final long serialVersionUID = 6871850036762879607L;

			// Renderer and editor are cleared before the look-and-feel update and set again
			// afterwards, so every updateUI call, including the ones after tree edits, ends with
			// fresh checkbox renderer and editor instances instead of look-and-feel defaults.
			public void updateUI() {
				setCellRenderer(null);
				setCellEditor(null);
				super.updateUI();
				setCellRenderer(new CheckBoxNodeRenderer());
				setCellEditor(new CheckBoxNodeEditor());
			}
		};

		// The shared tooltip manager must know the tree, otherwise tooltips returned by the cell
		// renderer are never shown.
		ToolTipManager.sharedInstance().registerComponent(controllerTree);
		controllerTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Row height is scaled with the UI scale factor, for example 18 pixels at 100 percent and
		// 36 pixels at 200 percent.
		controllerTree.setRowHeight(UIScale.scale(18));
		// The root built in loadControllers is an empty node with no user object, so it is hidden
		// and the controllers appear as top-level rows with their own expand handles.
		controllerTree.setRootVisible(false);
		controllerTree.setShowsRootHandles(true);
		// No model until loadControllers installs one on the event thread; isEnableOKButton
		// returns false while the model is null.
		controllerTree.setModel(null);
		controllerTree.addMouseListener(this);

		// add listener
		controllerTree.addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent event) {
				// The listener assumes each node's user object is a CheckBoxNode; selecting a node
				// refreshes the host name, port and link state through updateNodeConfig.
				TreePath source = event.getPath();
				DefaultMutableTreeNode comp = (DefaultMutableTreeNode) source.getLastPathComponent();
				CheckBoxNode node = (CheckBoxNode) comp.getUserObject();
				updateNodeConfig(node.getData());
			}
		});

		// add listener
		controllerTree.addTreeExpansionListener(new TreeExpansionListenerImpl(this));
	}

	// Reloads the lab-manager labels and rebuilds the controller tree from the current hostLab,
	// portLab, exeSelectedMulti and desiredCapabilitiesFiles fields.
	public void loadInformation() {
		// doInBackground runs off the event thread and uses the lab host and port read from
		// config; the status bar is started here on the event thread, and the labels and the tree
		// are changed through invokeLater. done() runs on the event thread and reinstalls the
		// renderer through updateUI.
		TASwingWorker worker = new TASwingWorker(false, statusBar) {
			@Override
			protected Object doInBackground() throws Exception {
				statusBar.setStatus(UIResource.getInstance().getString("STATUS_WHEN_LOADING_LAB_MANAGER_SERVER"));
				updateLabManagerServer(hostLab, portLab);
				statusBar.setStatus(UIResource.getInstance().getString("STATUS_WHEN_GETTING_CONTROLLER_LIST"));
				loadControllers(hostLab, portLab, exeSelectedMulti, desiredCapabilitiesFiles);
				return null;
			}

			@Override
			public void done() {
				statusBar.setStatus("");
				statusBar.stop();
				controllerTree.updateUI();
			}
		};

		statusBar.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PROGRESSBAR, "Getting controller list"));
		// The status bar is bound to the worker before execute so its progress display is tied to
		// this load.
		statusBar.start(worker);
		worker.execute();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Single dispatcher for the OK, Cancel and save buttons and for all four context-menu
		// items, matched by event source identity.
		if (e.getSource() == this.btnOK) {
			// click OK
			handle_OKButton();
		} else if (e.getSource() == this.btnCancel) {
			// click Cancel
			handle_CancelButton();
		} else if (e.getSource() == btnSave) {
			// Click save port
			updateControllerPort();
		} else if (e.getSource() == removeItem) {
			// remove controller
			handleRemoveMenuItem();
		} else if (e.getSource() == refreshItem) {
			// refresh controller
			handleRefreshMenuItem();
		} else if (e.getSource() == editMobileCloudItem) {
			// edit mobile cloud
			browseDesiredCapabilitiesFile();
		} else if (e.getSource() == removeMobileCloudItem) {
			// remove mobile cloud
			handleRemoveMobileCloudMenuItem();
		}
	}

	// Rescans the devices of the selected controller; it assumes a selection exists and that child
	// 0 is the local-devices node, which is how loadControllers builds every controller node.
	public void handleRefreshMenuItem() {
		final TreePath path = controllerTree.getSelectionPath();
		final DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		final DefaultMutableTreeNode localDevicesNode = (DefaultMutableTreeNode) node.getChildAt(0);

		ScanningDeviceSwingWorker scanningDevice = new ScanningDeviceSwingWorker(controllerTree, localDevicesNode, debugMode, false,
				statusBar, btnOK, exeSelectedMulti, this);
		// execute returns at once, so the debug message below is logged while the scan may still
		// be running.
		scanningDevice.execute();

		logger.debug("[SelectControllerDialog.handelRefreshMenuItem]: "
				+ "Done load Controllers/Devices.");
		// The controller path is expanded only when the local-devices node can hold children.
		if (localDevicesNode.getAllowsChildren()) {
			controllerTree.expandPath(path);
		}
	}

	// Removes the right-clicked controller after confirmation; the confirmation is shown even when
	// the service has no controller for the key, and in that case nothing is removed.
	private void handleRemoveMenuItem() {
		if (StringUtils.isBlank(selectedControllerKey)) {
			return;
		}

		final String selectedController = selectedControllerKey;
		final Controller controller = controllerService.getController(selectedController);

		final String errorMessage = MessageResource.getInstance().getString("MSG_WARNING_REMOVE_CONTROLLER");
		int userChoise = TAOptionPane.showOptionDialog(this, errorMessage, "TestArchitect\u2122", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				null, null);
		if (controller == null || userChoise != JOptionPane.OK_OPTION) {
			return;
		}
		
		// remove DC file
		if (controller.getDCFile() != null) {
			controller.setDCFile(null);
			controllerService.removeDesiredCapabilitites(controller.getHostKey());
		}
		
		// remove tree
		TreePath path = controllerTree.getSelectionPath();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		DefaultTreeModel model = (DefaultTreeModel) controllerTree.getModel();
		
		// Going through the model fires the removal event; the service then forgets the controller
		// both by key and by object.
		model.removeNodeFromParent(node);
		controllerTree.updateUI();
		controllerService.removeController(selectedController);
		controllerService.remove( controller);
		
		// disable desired capabilities file
		lblAddDesiredCapabilitiesFile.setEnabled(false);
		// update config information
		updateControllerConfig();
	}

	/**
	 * Write the current controller state back into the configuration.
	 */
	private void updateControllerConfig() {
		// get all controller
		if (config.getAllController() != null) {
			allController = controllerService.getAllControllerAsString();
			config.getAllController().setValue(allController);
		}

		// get selected devices
		if (config.getExecuteSelectedMulti() != null) {
			// Recomputed from the service's selected-controller list, so the dialog field and the
			// config entry stay in step.
			exeSelectedMulti = controllerService.getMultiSelectedDevice(controllerService.getSelectedControllers());
			config.getExecuteSelectedMulti().setValue(exeSelectedMulti);
		}

		// get all other devices
		if (config.getExecuteMulti() != null) {
			String multiDevice = controllerService.getMultiDevice(controllerService.getMapControllers());
			config.getExecuteMulti().setValue(multiDevice);
		}

		// lab manager
		if (config.getLabManagerHost() != null) {
			config.getLabManagerHost().setValue(hostLab);
		}
		
		if (config.getLabManagerPort() != null) {
			config.getLabManagerPort().setValue(portLab);
		}
		
		// Desired capabilities
		if (config.getDesiredCapabilitiesFiles() != null) {
			// The dialog field is refreshed as well, so a later loadControllers or port change
			// works on the current mapping.
			desiredCapabilitiesFiles = controllerService.getDesiredCapabilitiesFiles();
			config.getDesiredCapabilitiesFiles().setValue(desiredCapabilitiesFiles);
		}
	}

	/**
	 * Set name for controls
	 */
	private void setNameForControls() {
		// Runs at the end of initMainPanel, after every named control and the button panel exist.
		setName(TAWindowEnum.SELECT_CONTROLLER_DIALOG.getWindowName());
		lblIP.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "ip"));
		lblAddController.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "add controller"));
		lblAddDesiredCapabilitiesFile.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "add desired capabilities file"));
		lblOtherLab.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "connect to other"));
		lblPort.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "port"));
		lblHostName.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "host name"));
		lblPortConfig.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "port config"));
		removeItem.setName(NamingConventionUtilities.generateControlName(TAControlEnum.MENUITEM, "remove item"));
		refreshItem.setName(NamingConventionUtilities.generateControlName(TAControlEnum.MENUITEM, "refresh item"));
		editMobileCloudItem.setName(NamingConventionUtilities.generateControlName(TAControlEnum.MENUITEM, "edit item"));
		controllerTree.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TREE, "controller tree"));
		txtHostName.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "host name"));
		txtPort.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "port"));
		btnSave.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "save"));
		buttonPanel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "group button and statusbar"));
	}

	/**
	 * Init Lab Manager panel
	 * 
	 * @return
	 */
	private JPanel initLabManagerPanel() {

		// Only the label prefixes are set here; updateLabManagerServer appends host and port once
		// the lab manager is resolved.
		lblIP.setText(UIResource.getInstance().getString("LABEL_SELECT_CONTROLLER_HOST_NAME"));
		lblPort.setText(UIResource.getInstance().getString("LABEL_SELECT_CONTROLLER_PORT"));

		// Labmanager
		lblOtherLab.setToolTipText(UIResource.getInstance().getString("LABELLINK_CONNECT_TO_OTHER_LAB_MANAGER"));
		lblOtherLab.setForeground(Color.BLUE);
		lblOtherLab.setOpaque(true);
		lblOtherLab.setCursor(new Cursor(Cursor.HAND_CURSOR));
		lblOtherLab.addMouseListener(this);

		JPanel labmanagerPanel = new JPanel();
		labmanagerPanel.setLayout(new TALayout());
		labmanagerPanel.setBorder(new ComponentTitledBorder(UIResource.getInstance().getString("TITLE_GROUP_LAB_MANAGER_SERVER")));
		labmanagerPanel.add(lblIP, TALayout.singleRow(0, 0, TALayout.MIDDLE_LEFT));
		labmanagerPanel.add(lblPort, TALayout.singleRow(0, 1, TALayout.MIDDLE_LEFT));
		labmanagerPanel.add(lblOtherLab, TALayout.singleRow(1, 1, TALayout.MIDDLE_RIGHT));

		return labmanagerPanel;
	}

	/**
	 * Init controllers or devices
	 * 
	 * @return
	 */
	private JPanel initControllersAndDevices() {
		// controller tree
		initControllerTree();

		// add controller
		lblAddController.setForeground(Color.BLUE);
		lblAddController.setOpaque(true);
		lblAddController.setCursor(new Cursor(Cursor.HAND_CURSOR));
		lblAddController.addMouseListener(this);
		
		// add desired capabilities file
		lblAddDesiredCapabilitiesFile.setForeground(Color.BLUE);
		lblAddDesiredCapabilitiesFile.setOpaque(true);
		lblAddDesiredCapabilitiesFile.setCursor(new Cursor(Cursor.HAND_CURSOR));
		lblAddDesiredCapabilitiesFile.addMouseListener(this);
		// Disabled until a controller node is selected, because a capabilities file is always
		// attached to a controller.
		lblAddDesiredCapabilitiesFile.setEnabled(false);
		lblAddDesiredCapabilitiesFile.setToolTipText(UIResource.getInstance().getString("TOOLTIP_LABELLINK_ADD_DESIRED_CAPABILITIES_FILE"));

		// create panel
		JPanel controllerPanel = new JPanel();
		controllerPanel.setLayout(new TALayout());
		controllerPanel.setBorder(new ComponentTitledBorder(UIResource.getInstance().getString("TITLE_GROUP_CONTROLLERS_AND_DEVICES")));

		JScrollPane scrollPane = new JScrollPane(controllerTree);
		// Preferred size is scaled with the UI factor, for example 320 by 265 becomes 640 by 530
		// at 200 percent.
		scrollPane.setPreferredSize(UIScale.scale(new Dimension(320, 265)));
		
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new TALayout());
		Insets insets = UIScale.scale(new Insets(4, 4, 2, 4));
		labelPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(0, 0, insets));
		labelPanel.add(lblAddDesiredCapabilitiesFile, TALayout.fixedSingleRow(2, 0, insets));
		labelPanel.add(lblAddController, TALayout.fixedSingleRow(3, 0, insets));
		
		controllerPanel.add(labelPanel, TALayout.singleRow(0, 0, insets));
		controllerPanel.add(scrollPane, TALayout.multiRow(0, 1, 1, 4, insets));

		return controllerPanel;
	}

	/**
	 * Init controller port configuration
	 * 
	 * @return
	 */
	private JPanel initControllerPortConfig() {

		// Never editable; updateNodeConfig fills it with the selected controller's displayed IP
		// address.
		txtHostName.setEditable(false);
		txtHostName.setPreferredSize(UIScale.scale(new Dimension(220, 22)));

		txtPort.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
		txtPort.setEditable(false);

		// Change status of the save button when the port is edited
		txtPort.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent e) {
				updateStatusButtons();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				updateStatusButtons();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				updateStatusButtons();
			}
		});

		// port configuration
		JPanel portConfigPanel = new JPanel();
		portConfigPanel.setLayout(new FlowLayout());
		portConfigPanel.setBorder(new ComponentTitledBorder(UIResource.getInstance().getString("TITLE_GROUP_CONTROLLER_PORT_CONFIGURATION")));
		portConfigPanel.add(lblHostName);
		portConfigPanel.add(txtHostName);
		portConfigPanel.add(lblPortConfig);
		portConfigPanel.add(txtPort);

		btnSave.setIcon(Icons.ICON_BUTTON_SAVE.getIcon());
		btnSave.setOpaque(false);
		btnSave.setBorder(null);
		btnSave.setContentAreaFilled(false);
		btnSave.setBorderPainted(false);
		btnSave.setText("");
		// This later border replaces the null border set above, leaving only a 2-pixel top inset
		// around the icon.
		btnSave.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
		btnSave.addActionListener(this);
		// Stays disabled until the port text is edited; updateControllerPort disables it again
		// after a successful save.
		btnSave.setEnabled(false);
		portConfigPanel.add(btnSave);

		return portConfigPanel;
	}

	/**
	 * Init context menu
	 */
	private void initContextMenu() {
		// Every menu item routes through actionPerformed, which tells them apart by event source.
		removeItem.addActionListener(this);
		refreshItem.addActionListener(this);
		menu.add(removeItem);
		menu.add(refreshItem);

		editMobileCloudItem.addActionListener(this);
		removeMobileCloudItem.addActionListener(this);
		menuMobileCloud.add(editMobileCloudItem);
		menuMobileCloud.add(removeMobileCloudItem);
	}

	/**
	 * Init button panel
	 */
	private void initButtonPanel() {
		// The status bar is created here, which is why initUI must run before loadInformation.
		statusBar = new TAStatusBar(this);
		statusBar.setReadyMessage("");
		// add sub-panel to main panel
		Insets insets = new Insets(2, 4, 2, 0);
		buttonPanel.add(statusBar, TALayout.singleRow(0, 0, insets));
		buttonPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(1, 0, insets));
		buttonPanel.add(btnOK, TALayout.fixedSingleRow(2, 0, insets));
		buttonPanel.add(btnCancel, TALayout.fixedSingleRow(3, 0, insets));
	}

	// Builds the lab-manager group on row 0 and the controller group below it, with the port
	// configuration panel nested inside the controller group, then the button panel, then assigns
	// control names.
	private JPanel initMainPanel() {
		int row = 0;
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new TALayout());

		// labmanager panel
		JPanel labmanagerPanel = this.initLabManagerPanel();
		labmanagerPanel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Lab manager server"));
		contentPanel.add(labmanagerPanel, TALayout.singleRow(0, row, TALayout.TOP_CENTER));
		row++;

		
		// port configuration
		JPanel portConfigPanel = this.initControllerPortConfig();
		
		// controller panel
		JPanel controllerPanel = this.initControllersAndDevices();
		controllerPanel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "controllers or devices"));
		portConfigPanel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "controller port configuration"));
		
		// port config add after controller
		Insets insets = UIScale.scale(new Insets(4, 4, 2, 4));
		// The port panel is placed in row 6 of the controller panel, under the scroll pane, rather
		// than in the content panel.
		controllerPanel.add(portConfigPanel,  TALayout.singleRow(0, 6, insets));
		contentPanel.add(controllerPanel, TALayout.multiRow(0, row, 1, 6));

		// button pane
		this.initButtonPanel();

		// add sub-panel to main panel
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new TALayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 2, 4));
		mainPanel.add(contentPanel, TALayout.multiRow(0, 0, 1, 5));
		mainPanel.add(this.buttonPanel, TALayout.singleRow(0, 6));

		this.setNameForControls();

		return mainPanel;
	}

	@Override
	public void initUI() {

		// On Linux the dialog is kept above other windows.
		if (OSUtils.isLinux()) {
			setAlwaysOnTop(true);
		}

		// Set title
		setTitle(UIResource.getInstance().getString("TITLE_SELECT_CONTROLLER"));

		super.initUI();

		// init context menu
		initContextMenu();

		// init main panel
		JPanel mainPanel = this.initMainPanel();
		this.getContentPane().add(mainPanel);

		// set size
		setSize(UIScale.scale(new Dimension(500, 500)));
		setResizable(false);
		setModal(true);
		// A null reference component centres the dialog on the screen.
		setLocationRelativeTo(null);

		// handle help keyshortcut
		final Action showHelpListener = new AbstractAction() {
			private static final long serialVersionUID = 8128183955055078285L;

			public void actionPerformed(final ActionEvent actionEvent) {
				TAHelp.instance().showHelp(UIResource.getInstance().getString("KEY_SELECT_MUTLTI_EXECUTION"));
			}
		};
		final KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);

		// WHEN_IN_FOCUSED_WINDOW makes F1 open the help topic whichever control inside the dialog
		// holds focus.
		final InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

		inputMap.put(stroke, "HELP");
		rootPane.getActionMap().put("HELP", showHelpListener);
	}

	// Only the save button depends on whether the trimmed port text is empty, for example "  "
	// counts as empty; in both branches the OK button ends up equal to isEnableOKButton().
	private void updateStatusButtons() {
		Boolean isPortEmpty = txtPort.getText().trim().isEmpty();
		btnSave.setEnabled(!isPortEmpty);
		if (isPortEmpty) {
			updateButtons();
		} else {
			btnOK.setEnabled(!isPortEmpty && isEnableOKButton());
		}
	}

	/**
	 * Update controller port
	 */
	protected void updateControllerPort() {
		// Also called from handle_OKButton; with no selection or a non-controller selection it
		// returns silently, so OK still proceeds.
		final TreePath source = controllerTree.getSelectionPath();

		if (source == null) {
			return;
		}

		DefaultMutableTreeNode comp = (DefaultMutableTreeNode) source.getLastPathComponent();
		CheckBoxNode ckNode = (CheckBoxNode) comp.getUserObject();

		if (!(ckNode.getData() instanceof Controller)) {
			return;
		}

		final Controller controller = (Controller) ckNode.getData();

		// Parse port number
		Integer portNumber = controllerService.parsePortNumber(txtPort.getText());

		if (portNumber == null) {
			String errorMessage = String.format(MessageResource.getInstance().getString("MSG_ERROR_INVALID_PORT_NUMBER"), txtPort.getText());
			Diagnostics.warnUser(errorMessage, this);
			return;
		}

		// check
		if (controller.getPort() != portNumber.intValue()) {
			Controller theController = controllerService.getController(controller.getIpAddress(), portNumber.intValue());

			if (theController != null) {
				String errorMessage = String.format(MessageResource.getInstance().getString("MSG_ERROR_PORT_ALREADY_EXIST"));
				Diagnostics.warnUser(errorMessage, this);
				return;
			}
		}

		// The service's own instance is looked up by the old address and port; without it nothing
		// is changed.
		final Controller currentController = controllerService.getController(controller.getIpAddress(), controller.getPort());

		if (currentController == null) {
			return;
		}

		// A new Controller with the same host name and IP but the new port drives the service and
		// config updates, while the node's controller object is updated in place below.
		final Controller newController = new Controller(currentController.getHostName(), currentController.getIpAddress(), portNumber);
		updateConfigAfterChangedControllerPort(currentController, newController);

		// Update current node
		controller.setPort(portNumber);

		// update button status
		btnSave.setEnabled(false);
		// Redraws the tree so the node shows the new port.
		controllerTree.updateUI();

		String multiDevice = controllerService.getMultiDevice(controllerService.getMapControllers());
		config.getExecuteMulti().setValue(multiDevice);

	}

	// Propagates a port change: the service map is updated, the all-controller entry is always
	// rewritten, and the selection and capabilities strings are rewritten only when they contain
	// the old host key.
	private void updateConfigAfterChangedControllerPort(Controller currentController, Controller newController) {

		// update from map controller
		controllerService.replaceToMappedController(currentController, newController);

		List<BaseConfigInfo> lstConfigInfo = new ArrayList<BaseConfigInfo>();

		// update from all controller
		BaseConfigInfo allControllerConfig = config.getAllController();
		allControllerConfig.setValue(controllerService.getAllControllerAsString());
		lstConfigInfo.add(allControllerConfig);

		// update from selectedControllers
		if (exeSelectedMulti.contains(currentController.getHostKey())) {
			controllerService.replaceToSelectedControllerName(currentController, newController);
			// String.replace substitutes every occurrence of the old host key in the serialized
			// selection, not only the first.
			exeSelectedMulti = exeSelectedMulti.replace(currentController.getHostKey(), newController.getHostKey());
			config.getExecuteSelectedMulti().setValue(exeSelectedMulti);
			lstConfigInfo.add(config.getExecuteSelectedMulti());
		}
		
		// update from desired capabilities files
		if (desiredCapabilitiesFiles.contains(currentController.getHostKey())) {
			controllerService.replaceToDesiredCapabilities(currentController, newController);
			desiredCapabilitiesFiles = desiredCapabilitiesFiles.replace(currentController.getHostKey(), newController.getHostKey());
			config.getDesiredCapabilitiesFiles().setValue(desiredCapabilitiesFiles);
			lstConfigInfo.add(config.getDesiredCapabilitiesFiles());
		}

		// just update changed configurations
		controllerService.updateBaseConfigurationInformation(lstConfigInfo);
	}

	/**
	 * Analyse checkbox node event.
	 * 
	 * @param event
	 */
	private void analyseCheckboxNodeEditorEvent(Event event) {

		// A failure while reading the property is logged and leaves the info null, so the method
		// then returns without changing anything.
		CheckBoxNodeEditorInfo checkBoxNodeEditorInfo = null;
		try {
			checkBoxNodeEditorInfo = (CheckBoxNodeEditorInfo)event.getProperty("CheckBoxNodeEditorInfo");
		} catch (Exception exception) {
			logger.error("[SelectControllerDialog->analyseCheckboxNodeEditorEvent()] ", exception);
		}

		if (checkBoxNodeEditorInfo == null)
		{
			return;
		}
		
		Object nodeData = checkBoxNodeEditorInfo.getNodeData();
		CheckBoxNodeStatus status = checkBoxNodeEditorInfo.getStatus();

		// Any status other than SELECTED is treated as deselection.
		final boolean isSelected = (CheckBoxNodeStatus.SELECTED == status);
	
		// update node configs
		if (nodeData != null) {
			updateNodeConfig(nodeData);
		}

		Controller controller = null;

		// Selecting or clearing a controller clears all of its devices and its capabilities file,
		// so a controller selection and selections below it do not coexist.
		if (nodeData instanceof Controller) {
			controller = (Controller) nodeData;
			controller.setSelected(isSelected);
			
			List<Device> devices = controller.getAllDevice();
			for (Device device : devices) {
				device.setSelected(false);
			}
			// deselected Desired capabilities files
			if (controller.getDCFile() != null) {
				controller.getDCFile().setSelected(false);
			}
		} else if (nodeData instanceof Device) {
			Device device = (Device) nodeData;
			device.setSelected(isSelected);
			controller = device.getController();
		} else if (nodeData instanceof DeviceGroup) {
			DeviceGroup deviceGroup = (DeviceGroup) nodeData;
			controller = deviceGroup.getController();

			List<Device> devices = new ArrayList<Device>();

			// A group applies its status to the Android or iOS device list of its controller; any
			// other device type leaves the list empty and changes nothing.
			if (DeviceType.ANDROID == deviceGroup.getDeviceType()) {
				devices = controller.getAndroidDevices();
			} else if (DeviceType.IOS == deviceGroup.getDeviceType()) {
				devices = controller.getIOSDevices();
			}

			for (Device device : devices) {
				device.setSelected(isSelected);
			}
		} else if (nodeData instanceof DesiredCapabilitiesFile) {
			DesiredCapabilitiesFile dcFile = (DesiredCapabilitiesFile) nodeData;
			dcFile.setSelected(isSelected);
			controller = dcFile.getController();
		}

		// update map controller config once select node status
		if (controller != null) {
			// The owning controller is pushed back to the service map so its stored selection
			// matches the tree.
			controllerService.updatetoMapController(controller);
		}

		// update status of buttons
		updateButtons();
	}

	/**
	 * Analyse connect lab manager event.
	 * 
	 * @param event
	 */
	private void analyseConnectLabManagerEvent(Event event) {
		// The event supplies labPort and labHost; a missing port makes the int cast throw, which
		// the catch below logs.
		try {

			int labPort = (int) event.getProperty("labPort");
			String labHost = (String) event.getProperty("labHost");

			// Stores the new host and port in the fields before updateControllerConfig copies them
			// into the config, so the order of these two calls matters.
			updateLabManagerServer(labHost, labPort);
			// get configs
			updateControllerConfig();

			loadControllers(labHost, labPort, exeSelectedMulti, desiredCapabilitiesFiles);
		} catch (Exception exception) {
			logger.error("[SelectControllerDialog->analyseConnectLabManagerEvent()] ", exception);
		}
	}

	/**
	 * Analyse add controller event.
	 * 
	 * @param event
	 */
	private void analyseAddControllerEvent(Event event) {
		// Takes the config carried by the event as the dialog's config, re-reads the fields from
		// it and reloads the tree with the resulting host and port.
		try {
			AddingNewControllerInfo info = (AddingNewControllerInfo) event.getProperty("Adding Controller Information");
			config = info.getControllerConfig();
			initControllerInfor(config);

			loadControllers(hostLab, portLab, exeSelectedMulti, desiredCapabilitiesFiles);
		} catch (Exception exception) {
			logger.error("[SelectControllerDialog->analyseAddControllerEvent()]", exception);
		}
	}

	// Rebuilds the whole tree: every controller row gets a local-devices child holding a loading
	// placeholder, plus a capabilities-file child when the mapping has an entry for its host key.
	public void loadControllers(String host, int port, String exeSelectedMulti, String desiredCapabilitiesFiles) {
		
		// allController is always read fresh from the config, so changes written by
		// updateControllerConfig are picked up here.
		allController = config.getAllController().getValue().toString();
		boolean isLoadSuccess = controllerService.loadControllersFromLabManager(allController, host, port, exeSelectedMulti);

		// A failed load only queues a warning on the event thread; the tree is still rebuilt from
		// whatever the service holds.
		if (!isLoadSuccess) {
			String errorMessage = String.format(MessageResource.getInstance().getString("MSG_ERROR_CANNOT_CONNECT_TO_LAB_MANAGER_BY_HOST_AND_PORT"),
					host, port);
			SwingUtilities.invokeLater(() -> {
				Diagnostics.warnUser(errorMessage);
				updateButtons();
			});
		}

		final List<String> selectedControllers = controllerService.getSelectedControllerNames(exeSelectedMulti);
		final List<String> selectedDevices = controllerService.getSelectedDeviceNames(exeSelectedMulti);
		final Map<String, DesiredCapabilitiesFile> mapDesiredCapabilitiesFiles = controllerService.getMapDesiredCapabilitiesFiles(desiredCapabilitiesFiles);
		
		final DefaultMutableTreeNode root = new DefaultMutableTreeNode();

		final Collection<Controller> controllers = controllerService.getControllers(exeSelectedMulti);

		for (Controller controller : controllers) {
			DefaultMutableTreeNode ctNode = new DefaultMutableTreeNode(new CheckBoxNode(controller, CheckBoxNodeStatus.DESELECTED));
			
			CheckBoxNodeLocalDevices cbLocalDevices = new CheckBoxNodeLocalDevices(UIResource.getInstance().getString("LOCAL_DEVICES"),
					CheckBoxNodeStatus.DESELECTED);

			// A controller starts selected when its host key is listed, when its host name matches
			// the part before a slash in a listed entry, or when nothing at all is selected and
			// its IP is the local host.
			if ((selectedControllers.contains(controller.getHostKey())) || (isContainsControler(selectedControllers, controller))
					|| (selectedControllers.isEmpty() && selectedDevices.isEmpty() && TAInetAddress.isLocalHost(controller.getIpAddress()))) {
				// A selected controller replaces the node and disables its local-devices node,
				// keeping controller and device selection apart.
				ctNode = new DefaultMutableTreeNode(new CheckBoxNode(controller, CheckBoxNodeStatus.SELECTED));
				// Disable tha Local Devices node if Controller is selected
				cbLocalDevices.setEnable(false);

			}

			DefaultMutableTreeNode localDevicesNode = new DefaultMutableTreeNode(cbLocalDevices);
			// The placeholder child is what the expansion listener looks for before starting a
			// device scan.
			localDevicesNode.add(new DefaultMutableTreeNode(new CheckBoxNode(UIResource.getInstance().getString("LOADING_STATUS"),
					CheckBoxNodeStatus.DESELECTED)));

			ctNode.add(localDevicesNode);
			root.add(ctNode);
			
			// Desired capabilities
			if (mapDesiredCapabilitiesFiles.containsKey(controller.getHostKey())) {
				DesiredCapabilitiesFile dcFile = mapDesiredCapabilitiesFiles.get(controller.getHostKey());
				final CheckBoxNodeStatus status = dcFile.isSelected() ? CheckBoxNodeStatus.SELECTED : CheckBoxNodeStatus.DESELECTED;
				CheckBoxNodeMobileCloud cbMobileCloud = new CheckBoxNodeMobileCloud(dcFile, status);
				CheckBoxNode node =  (CheckBoxNode) ctNode.getUserObject();
				// The capabilities node is enabled only when its controller is not selected.
				cbMobileCloud.setEnable(!node.isSelected());
				ctNode.add(new DefaultMutableTreeNode(cbMobileCloud));
				
				
				// Back-links let the editor and OK handlers reach the controller from the
				// capabilities file node.
				dcFile.setController(controller);
				controller.setDCFile(dcFile);
			}
		}

		// Create model and add listener
		TreeModel model = new DefaultTreeModel(root);
		model.addTreeModelListener(new CheckBoxStatusUpdateListener());

		// The model is installed on the event thread because this method also runs from the
		// background worker.
		SwingUtilities.invokeLater(() -> {
			controllerTree.revalidate();
			controllerTree.repaint();
			controllerTree.setModel(model);
			controllerTree.setEditable(true);
			controllerTree.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

			updateButtons();

			// expand desired capabilities files
			expandSelectedDesiredCapabilities();
		});
	}

	/**
	 * Checks if is contains controler.
	 * 
	 * @param selectedControllers
	 *            the selected controllers
	 * @param controller
	 *            the controller
	 * @return true, if is contains controler
	 */
	private boolean isContainsControler(final List<String> selectedControllers, final Controller controller) {
		// Matches by the text before the first slash, ignoring case: "hostA/dev1" matches a
		// controller whose host name is "HOSTA"; entries without a slash are skipped.
		for (String selectedController : selectedControllers) {
			if (!selectedController.contains("/")) {
				continue;
			}

			String[] arr = selectedController.split("/");

			// Splitting "/" alone yields an empty array, so that entry is skipped instead of
			// failing on arr[0].
			if (arr.length <= 0) {
				continue;
			}

			if (arr[0].equalsIgnoreCase(controller.getHostName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks if is enable ok button.
	 * 
	 * @return true, if is enable ok button
	 */
	protected boolean isEnableOKButton() {
		// Returns true at the first SELECTED node that is neither the local-devices label nor the
		// loading placeholder; the root has no user object, which the null check covers.
		if (controllerTree.getModel() == null) {
			return false;
		}
		final DefaultMutableTreeNode root = (DefaultMutableTreeNode) controllerTree.getModel().getRoot();
		final Enumeration<DefaultMutableTreeNode> en = root.depthFirstEnumeration();

		while (en.hasMoreElements()) {
			CheckBoxNode node = (CheckBoxNode) en.nextElement().getUserObject();

			if (node != null && CheckBoxNodeStatus.SELECTED.equals(node.getStatus())
					&& !UIResource.getInstance().getString("LOCAL_DEVICES").equals(node.getData())
					&& !UIResource.getInstance().getString("LOADING_STATUS").equals(node.getData())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Update buttons status.
	 */
	public void updateButtons() {
		// Central place where the OK button state is recomputed after tree, event or load changes.
		btnOK.setEnabled(isEnableOKButton());
	}

	/**
	 * Handle user click OK button
	 */
	public void handle_OKButton() {
		// update port
		updateControllerPort();
		
		// Clear all controllers
		controllerService.clearSelectedControllers();

		final DefaultMutableTreeNode root = (DefaultMutableTreeNode) controllerTree.getModel().getRoot();
		// depthFirstEnumeration is post-order, so devices and capabilities files are visited
		// before their controller node.
		final Enumeration<DefaultMutableTreeNode> en = root.depthFirstEnumeration();

		while (en.hasMoreElements()) {
			final Object checkBoxNode = en.nextElement().getUserObject();
			if (!(checkBoxNode instanceof CheckBoxNode)) {
				continue;
			}

			CheckBoxNode node = (CheckBoxNode) checkBoxNode;

			Controller controller = null;
			if (node != null && CheckBoxNodeStatus.SELECTED.equals(node.getStatus())) {

				if (node.getData() instanceof Controller) {
					controller = (Controller) node.getData();
					controller.setSelected(true);

					// Add selected controller
					controllerService.addSelectedControllers(controller);
				} else if (node.getData() instanceof Device) {
					Device device = (Device) node.getData();
					controller = device.getController();
					controller.setSelected(true);
					device.setSelected(true);

					// Add selected controller
					if (!controllerService.belongToSelectedControllers(controller)) {
						controllerService.addSelectedControllers(controller);
					}
				} else if (node.getData() instanceof DesiredCapabilitiesFile) {
					DesiredCapabilitiesFile dcFile = (DesiredCapabilitiesFile) node.getData();
					controller = dcFile.getController();
					controller.setSelected(true);
					dcFile.setSelected(true);
					if (!controllerService.belongToSelectedControllers(controller)) {
						controllerService.addSelectedControllers(controller);
					}
				}

				// update map controller, desired capabilities files configuration
				controllerService.updatetoMapController(controller);
			}
		}

		// update config
		updateControllerConfig();

		// rerender the controller setting dialog.
		resetControllerAndDeviceInfo();

		updateControllerAndDeviceInfo();
	}

	@Override
	public void handle_CancelButton() {
		super.handle_CancelButton();
	}

	/**
	 * Update controller and device info event.
	 */
	private void updateControllerAndDeviceInfo() {
		// The config object is sent under a fixed property key; any failure is logged and not
		// passed to the caller.
		try {
			final String topic = "com/dralevel/ta/execution/ui/dialog/update/controller_device_configuration_information";
			final Map<String, Object> properties = new HashMap<String, Object>();

			properties.put("Controller And Device Configuration Information", config);
			((ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class)).fireEvent(topic, properties);
		} catch (Exception e) {
			logger.error("[SelectControllerDialog->updateControllerAndDeviceInfo]", e);
		}
	}

	/**
	 * Reset controller and device info event.
	 */
	private void resetControllerAndDeviceInfo() {
		try {
			final String topic = "com/dralevel/ta/execution/ui/dialog/render/reset_controller_device";
			final Map<String, Object> properties = new HashMap<String, Object>();

			properties.put("Reset Controller And Device Configuration Information", config);
			((ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class)).fireEvent(topic, properties);
		} catch (Exception e) {
			logger.error("[SelectControllerDialog->resetControllerAndDeviceInfo]", e);
		}
	}

	/**
	 * Update node information.
	 * 
	 * @param data
	 */
	private void updateNodeConfig(Object data) {
		// A controller shows its displayed IP and port and enables the capabilities link;
		// local-devices, device, group and capabilities nodes clear and lock the fields; other
		// data, such as the loading placeholder, leaves them unchanged.
		if (data instanceof Controller) {
			final Controller controller = ((Controller) data);
			txtHostName.setText(controller.getViewIpAddress());
			txtPort.setText(String.valueOf(controller.getPort()));
			// Needed after setText, because the port document listener enables the save button
			// whenever the text is non-empty.
			btnSave.setEnabled(false);
			txtPort.setEditable(true);

			// Ports of controllers on a local IP stay read-only.
			if (TAInetAddress.isLocalIP(controller.getIpAddress())) {
				txtPort.setEditable(false);
			}
			
			lblAddDesiredCapabilitiesFile.setEnabled(true);
			
		} else if (UIResource.getInstance().getString("LOCAL_DEVICES").equals(data) || data instanceof Device || data instanceof DeviceGroup || data instanceof DesiredCapabilitiesFile ) {
			txtHostName.setText("");
			txtPort.setText("");
			txtPort.setEditable(false);

			btnSave.setEnabled(false);			
			lblAddDesiredCapabilitiesFile.setEnabled(false);
		}
	}

	/**
	 * Update beginning GUI.
	 * 
	 * @param hostLabValue
	 *            Host Lab Manager
	 * @param portLabValue
	 *            Host Port
	 */
	public void updateLabManagerServer(String hostLabValue, int portLabValue) {
		// The fields are set first so later config writes see the new host and port; the label
		// reads the prefix followed by the short name, a space and the resolved IP in braces.
		this.hostLab = hostLabValue;
		this.portLab = portLabValue;
		
		String strIP = TAInetAddress.getRealIPAddress(this.hostLab);
		String hostName = TAInetAddress.getShortHostName(strIP);

		StringBuilder ipServerName = new StringBuilder("");

		ipServerName.append(UIResource.getInstance().getString("LABEL_SELECT_CONTROLLER_HOST_NAME"));
		ipServerName.append(hostName);
		ipServerName.append(" ");
		ipServerName.append("{");
		ipServerName.append(strIP);
		ipServerName.append("}");

		// Label updates are queued on the event thread because this method is called from the
		// background worker.
		SwingUtilities.invokeLater(() -> {
			lblIP.setText(ipServerName.toString());
			lblPort.setText(UIResource.getInstance().getString("LABEL_SELECT_CONTROLLER_PORT") + portLabValue);
		});
	}

	/**
	 * Handle right click on controller tree.
	 * 
	 * @param point
	 */
	private void rightClickOnControllerTree(Point point) {

		// Selecting the row under the pointer first makes the menu actions, which read the
		// selection, act on the clicked node.
		final TreePath path = controllerTree.getPathForLocation(point.x, point.y);
		if (path == null) {
			return;
		}
		controllerTree.setSelectionPath(path);

		final DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode) path.getLastPathComponent();
		CheckBoxNode node = (CheckBoxNode) lastPathComponent.getUserObject();

		if (node.getData() instanceof Controller) {
			Controller controller = (Controller) node.getData();
			final String selectedIp = controller.getIpAddress();
			this.selectedControllerKey = controller.getIpKey();

			menu.show(controllerTree, point.x, point.y);
			// Remove is disabled only for a local controller that is the sole local one: a local
			// IP with one local controller gives false, two local controllers give true.
			removeItem.setEnabled(!TAInetAddress.isLocalIP(selectedIp) || controllerService.getAllLocalControllers().size() != 1);
		} else if (node.getData() instanceof DesiredCapabilitiesFile) {
			menuMobileCloud.show(controllerTree, point.x, point.y);
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {

		try {

			// Only the right button on the tree opens a context menu; the labels open their
			// dialogs on release of any button.
			if (e.getSource() == controllerTree) {
				if (e.getButton() == MouseEvent.BUTTON3) {
					// Right click on controller tree
					rightClickOnControllerTree(e.getPoint());
				}
			} else if (e.getSource() == lblOtherLab) {
				// Show connect to Lab manager dialog
				Window parent = owner;
				
				// On macOS the child dialog is parented to this dialog instead of the owner.
				if (OSUtils.isMacOSX()) {
					parent = this;
				}
				
				new ConnectLabManagerDialog(parent);
			} else if (e.getSource() == lblAddController) {
				// Show add Controller dialog
				Window parent = owner;
				
				if (OSUtils.isMacOSX()) {
					parent = this;
				}
				new AddControllerDialog(config, parent);
			}
			// Add desired capabilities files
			else if (e.getSource() == lblAddDesiredCapabilitiesFile) {
				// Clicks still reach a disabled label, so the enabled state is checked here.
				if (!lblAddDesiredCapabilitiesFile.isEnabled()) {
					return;
				}
				browseDesiredCapabilitiesFile();
			}
		} catch (ServiceException exception) {
			logger.error("[SelectControllerDialog.mouseReleased]: ", exception);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	public JTree getControllerTree() {
		return controllerTree;
	}

	/**
	 * The listener will scan and load devices of the current controller if is
	 * expanding.
	 */
	private final class TreeExpansionListenerImpl implements TreeExpansionListener {
		/**
		 * Holds the dialog, passed on to scanning workers; it hides the outer class's owner field
		 * inside this class.
		 */
		private Component owner;

		/**
		 * @param owner
		 */
		public TreeExpansionListenerImpl(Component owner) {
			this.owner = owner;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javax.swing.event.TreeExpansionListener#treeExpanded(javax.swing.event
		 * .TreeExpansionEvent)
		 */
		@Override
		public void treeExpanded(TreeExpansionEvent event) {
			final TreePath path = event.getPath();
			final DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();

			// A scan starts only while the first child is still the loading placeholder, so
			// expanding a local-devices node again after its devices are loaded does not rescan; a
			// controller row's first child is the local-devices node, so expanding it never starts
			// a scan.
			if (UIResource.getInstance().getString("LOADING_STATUS").equals(node.getChildAt(0).toString())) {
				ScanningDeviceSwingWorker scaningDevice = new ScanningDeviceSwingWorker(controllerTree, node, debugMode, false, statusBar, btnOK,
						exeSelectedMulti, owner);
				scaningDevice.execute();
				logger.debug("[SelectControllerDialog.TreeExpansionListenerImpl.treeExpanded]: "
						+ "Done load Controllers/Devices.");
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javax.swing.event.TreeExpansionListener#treeCollapsed(javax.swing.
		 * event.TreeExpansionEvent)
		 */
		@Override
		public void treeCollapsed(TreeExpansionEvent event) {
			// Do nothing
		}
	}

	@Override
	public void handleEvent(Event event) throws Exception {
		// A null event, a topic without a handler, and an exception from the handler are all
		// thrown to the caller; the catch rethrows unchanged.
		if (event == null) {
			throw new NullPointerException();
		}

		EventProcessing eventProcessing = this.eventMapping.get(event.getTopic());

		if (eventProcessing == null) {
			throw new Exception(String.format("Cannot find handle function for topic: %s", event.getTopic()));
		}
		try {
			eventProcessing.analyse(event);
		} catch (Exception exception) {
			throw exception;
		}
	}

	/**
	 * Show help.
	 */
	public void showHelp() {
		// Strips the package name and its dot from the class name, for example leaving
		// SelectControllerDialog from its fully qualified name.
		final String context = this.getClass().getName()
				.substring(this.getClass().getPackage().getName().length() + 1);
		TAHelp.instance().showHelp(context);
	}

	private void browseDesiredCapabilitiesFile()
	{
		// The chooser opens in a fixed subfolder of the file system view's default directory.
		File defaultImportFolder = new File(new JFileChooser().getFileSystemView().getDefaultDirectory() + File.separator
				+ "VelraVex");
		File file = SwingUtils.chooseFile(defaultImportFolder, new FileFilter() {
			@Override
			public boolean accept(final File f) {
				if (f.isDirectory()) {
					return true;
				}
				final String name = f.getName().toLowerCase();

				return name.endsWith(".json");
			}

			@Override
			public String getDescription() {
				return "Json File (*.json)";
			}
		});

		if (file == null) {
			return;
		}

		// The name is checked again because the chooser can return a file the filter did not show.
		if (!file.getName().toLowerCase().endsWith(".json")) {
			Diagnostics.errUser(String.format(Resource.getString("MSG_ADD_NOT_JSON_FILE"), file.getName()));
			return;
		}

		final String filePath = file.getAbsolutePath();
		final String fileName = file.getName();
		
		// Acts on the last selected node: a controller either updates its existing capabilities
		// file in place or gains a new child node; a capabilities file node is updated in place;
		// other nodes change nothing.
		DefaultMutableTreeNode comp = (DefaultMutableTreeNode) controllerTree.getLastSelectedPathComponent();
		if (comp == null) {
			return;
		}
		CheckBoxNode node = (CheckBoxNode) comp.getUserObject();
		if (node.getData() instanceof Controller) {
			Controller controller = (Controller) node.getData();
			if (controller.getDCFile() != null) {
				DesiredCapabilitiesFile dcFile = controller.getDCFile();
				dcFile.setDCFileName(fileName);
				dcFile.setDCFilePath(filePath);
			} else {
				DesiredCapabilitiesFile dcFile = new DesiredCapabilitiesFile(fileName, filePath);
				// The new node is SELECTED and enabled only when the controller is not selected,
				// otherwise DESELECTED and disabled.
				CheckBoxNodeMobileCloud dev = new CheckBoxNodeMobileCloud(dcFile, node.isSelected() ? CheckBoxNodeStatus.DESELECTED
						: CheckBoxNodeStatus.SELECTED);
				dev.setEnable(!node.isSelected());
				// The child is added to the node directly, not through the model, so no model
				// event fires; updateUI below redraws the tree.
				comp.add(new DefaultMutableTreeNode(dev));

				dcFile.setController(controller);
				controller.setDCFile(dcFile);
				controllerService.addDesiredCapabilitites(controller.getHostKey(), dcFile);
			}
		} else if (node.getData() instanceof DesiredCapabilitiesFile) {
			DesiredCapabilitiesFile dcFile = (DesiredCapabilitiesFile) node.getData();
			dcFile.setDCFileName(fileName);
			dcFile.setDCFilePath(filePath);
		}

		controllerTree.updateUI();
		updateButtons();


	}
	
	// Relies on the selected node being a capabilities file node whose parent holds a Controller,
	// which is how rightClickOnControllerTree opens this menu.
	private void handleRemoveMobileCloudMenuItem() {
		
		final String errorMessage = MessageResource.getInstance().getString("MSG_WARNING_REMOVE_DESIRED_CAPABILITIES");
		int userChoise = TAOptionPane.showOptionDialog(this, errorMessage, "TestArchitect\u2122", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				null, null);

		if (userChoise == JOptionPane.OK_OPTION) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) controllerTree.getLastSelectedPathComponent();

			DefaultTreeModel model = (DefaultTreeModel) controllerTree.getModel();
			DefaultMutableTreeNode ctNode =  (DefaultMutableTreeNode) node.getParent();
			CheckBoxNode cbController = (CheckBoxNode) ctNode.getUserObject();
			
			Controller controller = (Controller) cbController.getData();
			controller.setDCFile(null);

			// Removal goes through the model, so listeners see it before the service mapping is
			// dropped.
			model.removeNodeFromParent(node);
			controllerTree.updateUI();
			
			updateButtons();
			
			// remove DC from map
			controllerService.removeDesiredCapabilitites(controller.getHostKey());
		}
		
	}
	
	  // Expands the controller row of each selected capabilities file so the checked file is
	  // visible; it runs on the event thread after the new model is set.
	  private void expandSelectedDesiredCapabilities() {
	      final DefaultMutableTreeNode root = (DefaultMutableTreeNode) controllerTree.getModel().getRoot();
	      final Enumeration<DefaultMutableTreeNode> en = root.depthFirstEnumeration();

	      while (en.hasMoreElements()) {
	      	DefaultMutableTreeNode element = en.nextElement();
	      	
	      	CheckBoxNode node = (CheckBoxNode) element.getUserObject();
	      	if (node!= null && CheckBoxNodeStatus.SELECTED.equals(node.getStatus()) && node.getData() instanceof DesiredCapabilitiesFile) {
				controllerTree.expandPath(new TreePath(((DefaultMutableTreeNode)element.getParent()).getPath()));
			}
          }
    }

}
