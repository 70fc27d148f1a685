/*
 * A modal dialog where the user types one or more controller host addresses into a text area. The
 * text goes to the controller service for parsing and validation. If the service reports a
 * problem, the error is shown and nothing is added. Otherwise each returned controller is added,
 * the passed-in config is refreshed from the service and saved, and an event carrying the result
 * is fired before the dialog closes. The config object is changed in place, so the caller sees the
 * new values.
 */
package com.dralevel.ta.controllersanddevices.ui.dialog;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.base.service.exception.ServiceException;
import com.dralevel.ta.controllersanddevices.ui.resource.MessageResource;
import com.dralevel.ta.controllersanddevices.ui.resource.UIResource;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.model.controlleranddevice.AddingNewControllerInfo;
import com.dralevel.ta.execution.model.controlleranddevice.Controller;
import com.dralevel.ta.execution.model.controlleranddevice.ControllerDeviceConfigInfo;
import com.dralevel.ta.execution.service.IControllerAndDeviceService;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.dialog.BaseDialog;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.Dimension;
import java.awt.Window;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.commons.lang.StringUtils;

public class AddControllerDialog extends BaseDialog {

	private static final long serialVersionUID = 2058477104505197751L;
	private final static Logger logger = LoggerUtils
			.getLogger("com.dralevel.ta.execution.ui.dialog.AddControllerDialog");

	/**
	 * @txtControllers: text area to enter IP address for adding new controller
	 * @controllerService: instance of controller service
	 * @config: current controller and device configuration
	 */
	private JTextArea txtControllers = new JTextArea();
	/**
	 * The service is looked up once per dialog when fields are initialized and may come back null.
	 * The constructor checks for that.
	 */
	private final IControllerAndDeviceService controllerService 
                                    = (IControllerAndDeviceService) ServiceFactory
			.instance().get(ControllerAndDeviceServiceImpl.class);

	private ControllerDeviceConfigInfo config;

	public AddControllerDialog(ControllerDeviceConfigInfo config, Window owner)
			throws ServiceException {
		super(owner);
		// Field initializers run after super(owner) returns, so controllerService is already
		// assigned when this check runs.
		if (controllerService == null) {
			String errorMessage = MessageResource.getInstance().getString(
					"MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE");
			logger.error("[SelectedControllersDevicesPanel.constructor]: "
					+ errorMessage);
			throw new ServiceException(errorMessage);
		}
		setTitle(UIResource.getInstance().getString("TITLE_ADD_CONTROLLER"));
		// config must be set before initUI. initUI shows a modal dialog, and setVisible(true)
		// blocks until the dialog closes, so handle_OKButton runs while the constructor is still
		// inside initUI.
		this.config = config;
		initUI();
	}

	@Override
	public void initUI() {
		super.initUI();
		
		setName(TAWindowEnum.ADD_CONTROLLER_DIALOG.getWindowName());

		// Attaches the docListener inherited from the base dialog, so edits in the text area are
		// reported to it.
		this.txtControllers.getDocument().addDocumentListener(docListener);
		this.txtControllers.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD,
				"Controllers"));

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new TALayout());

		JPanel contentPanel = initContentPanel();
		contentPanel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL,
				"content"));
		
		mainPanel.add(contentPanel,
				TALayout.multiRow(0, 0, 1, 5, TALayout.TOP_CENTER));
		mainPanel.add(buttonPanel,
				TALayout.singleRow(0, 6, TALayout.BOTTOM_CENTER));
		// At this point the text area is still empty, so isEnableOKButton returns false.
		updateButtons();

		getContentPane().add(mainPanel);
		setSize(UIScale.scale(new Dimension(370, 250)));
		setResizable(false);
		setModal(true);
		setAlwaysOnTop(true);
		// pack resizes the window to its components' preferred sizes, which replaces the scaled
		// 370x250 size set just before.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * @return content panel includes a text area for IP address of the host,
	 *         and some labels to notify user how to use
	 */
	private JPanel initContentPanel() {
		// row is the next free grid row. The label takes row 0, the scroll pane rows 1 to 4, and
		// the notice row 5.
		int row = 0;
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new TALayout());
		contentPanel.setBorder(new ComponentTitledBorder(""));

		JLabel lblHostAddress = new JLabel(UIResource.getInstance().getString(
				"LABEL_ENTER_THE_HOST_ADDRESSES"));
                lblHostAddress.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL,
				"host address"));
		contentPanel.add(lblHostAddress, TALayout.fixedSingleRow(0, row,
				TALayout.TOP_CENTER));
		row++;

		JScrollPane jsControlers = new JScrollPane(this.txtControllers);
		jsControlers.setSize(UIScale.scale(new Dimension(300, 100)));
		contentPanel
				.add(jsControlers, TALayout.multiRow(0, row, 1, 4,
						TALayout.TOP_CENTER));
		// The scroll pane spans four rows (the multiRow height of 4), so the notice goes at 1 + 4
		// = 5.
		row = row + 4;
		JLabel lblNotice = new JLabel(UIResource.getInstance().getString(
				"LABEL_USE_SEMICOLONS_TO_SEPARATE_ENTRIES"));
		lblNotice.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL,
				"note"));
		contentPanel.add(lblNotice, TALayout.fixedSingleRow(0, row,
				TALayout.TOP_CENTER));

		return contentPanel;
	}

	protected boolean isEnableOKButton() {
		// Null, empty or whitespace-only text, such as "   ", disables OK.
		return StringUtils.isNotBlank(this.txtControllers.getText());
	}

	/**
	 * Validation, adding, config refresh, save and event firing happen in that order. The dialog
	 * is disposed only if every step up to the event succeeds.
	 */
	public void handle_OKButton() {
		String message;
		AddingNewControllerInfo addingNewControllerInfo;
		// verify valid and available controller
		addingNewControllerInfo = controllerService.getNewControllers(this.txtControllers
				.getText().trim());
		// A non-blank message means the input was rejected. The method returns before any
		// controller is added, and the dialog stays open for correction.
		message = addingNewControllerInfo.getMessage();
		if (StringUtils.isNotBlank(message)) {
			Diagnostics.errUser(message, this);
			return;
		}
		// add new controller
		List<Controller> addedControllers = addingNewControllerInfo.getControllers();
		// Controllers are added in the order returned. On the first UnknownHostException the loop
		// returns. Controllers added before it stay added, and the config is neither refreshed nor
		// saved.
		for (Controller controller : addedControllers) {
			try {
				controllerService.addController(controller);
			} catch (UnknownHostException exception) {
				// The message template is filled with the failing controller's host name and port.
				message = String.format(
						MessageResource.getInstance().getString(
								"MSG_ERROR_CANNOT_ADD_NEW_CONTROLLER"),
						controller.getHostName(), controller.getPort());
				logger.error("[AddControllerDialog.handle_OKButton]: "
						+ message, exception);
				Diagnostics.errUser(message, this);
				return;
			}
		}
		// The config is refreshed from the service only after all additions, so the saved values
		// include the new controllers. The same config is then attached to the info sent in the
		// event.
		updateControllerConfig();
		controllerService.saveControllerandDeviceInfo(config);
		addingNewControllerInfo.setControllerConfig(config);
		updateNewControllerInfor(addingNewControllerInfo);
		// Closing the modal dialog ends the blocking setVisible call in the constructor.
		dispose();
	}

	/**
	 * @param addingNewControllerInfor: 
	 *            information of new controllers that is added to the list
	 */
	private void updateNewControllerInfor(
			AddingNewControllerInfo addingNewControllerInfor) {
		// Subscribers must listen on this exact topic and read the key "Adding Controller
		// Information". Any failure in the lookup or firing is only logged, and the caller still
		// disposes the dialog.
		try{
			String topic = "com/dralevel/ta/execution/ui/dialog/add/new_controller";
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("Adding Controller Information", addingNewControllerInfor);
			((ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class)).fireEvent(topic, properties);
		} catch(Exception e) {
			logger.error("[AddControllerDialog->updateNewControllerInfor]",e);
		}
	}

	/**
	 * Each of the three config entries is written only if the config has it (non-null). They get,
	 * in turn, the service's string of all controllers, the multi-device string for the selected
	 * controllers, and the multi-device string for the full controller map.
	 */
	private void updateControllerConfig() {
		if(config.getAllController() != null){
			config.getAllController().setValue(controllerService.getAllControllerAsString());
		}
		if (config.getExecuteSelectedMulti() != null) {
			String exeSelectedMulti = controllerService
					.getMultiSelectedDevice(controllerService
							.getSelectedControllers());
			config.getExecuteSelectedMulti().setValue(exeSelectedMulti);
		}
		if (config.getExecuteMulti() != null) {
			String multiDevice = controllerService.getMultiDevice(
					controllerService.getMapControllers());
			config.getExecuteMulti().setValue(multiDevice);
		}
	}

	public void showHelp() {
		// The help context is the class name without its package. For example,
		// "com.dralevel.ta.controllersanddevices.ui.dialog.AddControllerDialog" becomes
		// "AddControllerDialog".
		String context = this.getClass().getName()
				.substring(this.getClass().getPackage().getName().length() + 1);
		TAHelp.instance().showHelp(context);
	}
}
