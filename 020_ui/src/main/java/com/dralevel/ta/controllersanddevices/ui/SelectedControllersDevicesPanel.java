/*
 * Shows which controllers, devices and desired capabilities files are selected, as three value
 * labels in a titled group, and lets the user open a dialog to change the selection. Label text is
 * not computed here: updateSelectedControllerAndDevice fires the render topic through ServiceEvent
 * with the executeSelectedMulti value, and reads the Map that ControllerAndDeviceHandler in this
 * document puts on the event as its result. That render runs once during construction and again
 * whenever this panel handles the update topic. On that update the config field is replaced, the
 * labels are refreshed, the save topic is fired and the open dialog is disposed. The config and
 * selectControllerDialog fields are the state shared between the button click and that later
 * event.
 */
package com.dralevel.ta.controllersanddevices.ui;

import com.dralevel.ta.base.service.exception.ServiceException;
import com.dralevel.ta.controllersanddevices.ui.dialog.SelectControllerDialog;
import com.dralevel.ta.controllersanddevices.ui.resource.MessageResource;
import com.dralevel.ta.controllersanddevices.ui.resource.UIResource;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.EventHandler;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.execution.model.controlleranddevice.ControllerDeviceConfigInfo;
import com.dralevel.ta.execution.service.IControllerAndDeviceService;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang.StringUtils;

/**
 * handleEvent throws for every topic except this one.
 */
@EventTopic("com/dralevel/ta/execution/ui/dialog/update/controller_device_configuration_information")
public class SelectedControllersDevicesPanel extends JPanel implements ActionListener, EventHandler {
    /**
     * Named with a string literal equal to the class's fully qualified name, so it matches the
     * logger that getName() would give.
     */
    private static final Logger logger = LoggerUtils
            .getLogger("com.dralevel.ta.controllersanddevices.ui.SelectedControllersDevicesPanel");
    private static final long serialVersionUID = 1456514216152071055L;

    // ******************** DECLARE CONTROLS ********************

    private JLabel lblSelectedControllersValue = new JLabel();
    /**
     * Gets the device count or the single device name from the render result.
     */
    private JLabel lblSelectedDevicesValue = new JLabel();
    /**
     * Gets the desired capabilities file count or the single file name from the render result.
     */
    private JLabel lblSelectedCloudDevicesValue = new JLabel();

    /**
     * Its listener is added in initButtonPanel, and actionPerformed recognises it by reference.
     */
    private TAButton btnSelectControllerDevices = new TAButton(
            UIResource.getInstance().getString("BUTTON_SELECT_CONTROLLERS_AND_DEVICES"));

    private JPanel selectedControllersDevicesGroup = new JPanel();
    private JPanel buttonPanel = new JPanel();

    // ****************** DECLARE VARIABLES ******************
    private ControllerDeviceConfigInfo config;
    /**
     * Field initialisers run before the constructor body, so this lookup has already happened when
     * the constructor checks it for null.
     */
    private final IControllerAndDeviceService controllerService = (IControllerAndDeviceService) ServiceFactory
            .instance().get(ControllerAndDeviceServiceImpl.class);
    /**
     * Replaced on each button click; disposed by analyseSelecteControllerEvent once the update
     * event arrives.
     */
    private SelectControllerDialog selectControllerDialog;
    private Window owner;

    public static final int CONTROL_HEIGHT = 25;

    public SelectedControllersDevicesPanel(ControllerDeviceConfigInfo config, Window ownerWindow)
            throws ServiceException {
        // Both fields are set before initUI, because initSelectedControllersDevicesPanel reads
        // config to build the first render request.
        this.config = config;
        this.owner = ownerWindow;
        String errorMessage = "";
        // Throws before initUI, so no components are built and no render event is fired when the
        // service is missing.
        if (controllerService == null) {
            errorMessage = MessageResource.getInstance()
                    .getString("MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE");
            logger.error("[SelectedControllersDevicesPanel.constructor]: " + errorMessage);
            throw new ServiceException(errorMessage);
        }
        // Building the UI also fires the first render event, so constructing the panel already
        // calls the service through the event handler.
        initUI();
    }

    // ******************** DEFINE PRIVATE FUNCTIONS ********************

    private void initUI() {
        this.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL,
                "Selected Controllers Devices"));
        this.setLayout(new TALayout());
        // init "Selected Controllers Devices"
        initSelectedControllersDevicesPanel();
        this.add(selectedControllersDevicesGroup, TALayout.multiRow(0, 0));
    }

    /**
     * Column 0 holds horizontal glue and column 1 the fixed-size button, so spare width goes to
     * the glue and not to the button.
     */
    private void initButtonPanel() {
        Insets insets = new Insets(2, 0, 2, 4);
        buttonPanel.setLayout(new TALayout());
        buttonPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(0, 0, insets));

        btnSelectControllerDevices
                .setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON,
                        "Selected Controllers Devices"));
        buttonPanel.add(btnSelectControllerDevices, TALayout.fixedSingleRow(1, 0, insets));

        btnSelectControllerDevices.addActionListener(this);
    }

    /**
     * Caption labels go in column 0 and value labels in column 1 of rows 0, 2 and 3; the button
     * panel follows in row 4.
     */
    private void initSelectedControllersDevicesPanel() {
        // set panel layout
        selectedControllersDevicesGroup.setLayout(new TALayout());

        selectedControllersDevicesGroup.setBorder(new ComponentTitledBorder(UIResource
                .getInstance().getString("TITLE_GROUP_CONTROLLERS_AND_DEVICES")));
        // lblSelectedControllers
        JLabel lblSelectedControllers = new JLabel(UIResource.getInstance().getString(
                "LABEL_SELECTED_CONTROLLERS"));
        lblSelectedControllers.setName(NamingConventionUtilities.generateControlName(
                TAControlEnum.LABEL, "Selected controllers"));
        lblSelectedControllersValue.setName(NamingConventionUtilities.generateControlName(
                TAControlEnum.LABEL, "Selected controllers value"));

        selectedControllersDevicesGroup.add(lblSelectedControllers,
                TALayout.fixedSingleRow(0, 0, TALayout.TOP_LEFT));
        selectedControllersDevicesGroup.add(lblSelectedControllersValue,
                TALayout.singleRow(1, 0, TALayout.TOP_RIGHT));

        // lblSelectedDevices
        JLabel lblSelectedDevices = new JLabel(UIResource.getInstance().getString(
                "LABEL_SELECTED_DEVICES"));
        selectedControllersDevicesGroup.add(lblSelectedDevices,
                TALayout.fixedSingleRow(0, 2, TALayout.MIDDLE_LEFT));
        selectedControllersDevicesGroup.add(lblSelectedDevicesValue,
                TALayout.singleRow(1, 2, TALayout.MIDDLE_RIGHT));
        lblSelectedDevices.setName(NamingConventionUtilities.generateControlName(
                TAControlEnum.LABEL, "Selected devices"));
        lblSelectedDevicesValue.setName(NamingConventionUtilities.generateControlName(
                TAControlEnum.LABEL, "Selected devices value"));

        // lblSelectedCloudDevices
        JLabel lblSelectedCloudDevices = new JLabel(UIResource.getInstance().getString(
                "LABEL_SELECTED_DESIRED_CAPABILITIES"));
        selectedControllersDevicesGroup.add(lblSelectedCloudDevices,
                TALayout.fixedSingleRow(0, 3, TALayout.MIDDLE_LEFT));
        selectedControllersDevicesGroup.add(lblSelectedCloudDevicesValue,
                TALayout.singleRow(1, 3, TALayout.MIDDLE_RIGHT));
        lblSelectedCloudDevices.setName(NamingConventionUtilities.generateControlName(
                TAControlEnum.LABEL, "Selected desired capabilities files"));
        lblSelectedCloudDevicesValue.setName(NamingConventionUtilities.generateControlName(
                TAControlEnum.LABEL, "Selected desired capabilities files value"));

        // The button panel is filled before it is added to the group.
        initButtonPanel();
        selectedControllersDevicesGroup.add(buttonPanel, TALayout.singleRow(1, 4));
        selectedControllersDevicesGroup.setName(NamingConventionUtilities.generateControlName(
                TAControlEnum.PANEL, "Group Controllers Devices"));

        // Falls back to "" when config, its executeSelectedMulti or that value is null; for
        // example, a null config sends "" in the render request.
        String executeSelectedMulti = "";
        if (config != null && config.getExecuteSelectedMulti() != null
                && config.getExecuteSelectedMulti().getValue() != null) {
            executeSelectedMulti = config.getExecuteSelectedMulti().getValue().toString();
        }
        // Fills the value labels for the first time, before the panel is shown.
        updateSelectedControllerAndDevice(executeSelectedMulti);
    }

    /**
     * Returns true only when all three labels were set from the result. For example, with two
     * selected controllers and one device named "D1", the handler gives "2" and "D1", and the
     * labels show them.
     */
    private boolean updateSelectedControllerAndDevice(String executeSelectedMulti) {
        try {
            // Create new event with specific topic
            String topic = "com/dralevel/ta/execution/ui/dialog/render/controller_device";

            Map<String, Object> properties = new HashMap<>();
            properties.put("executeSelectedMulti", executeSelectedMulti);

            Event event = new Event(topic, properties);

            // ServiceEvent fire event.
            final ServiceEvent eventService = (ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class);
            // The result is read as soon as fireEvent returns; if no handler has set one by then,
            // rendering is skipped.
            eventService.fireEvent(event);

            // Get result from event
            Object result = event.getResult();
            // Covers a null result as well, because instanceof is false for null; the labels keep
            // their previous text.
            if (!(result instanceof Map)) {
                return false;
            }

            @SuppressWarnings("unchecked")
            Map<String, Object> resultMapping = (Map<String, Object>) result;

            // Read data from result
            String message = (String) resultMapping.get("message");
            // ControllerAndDeviceHandler never puts a "message" key, so with that handler this
            // check passes and the labels are rendered.
            if (StringUtils.isNotBlank(message)) {
                return false;
            }

            // A missing key gives null, which the casts allow, and the label is then set to null
            // text.
            renderSelectedControllers((String) resultMapping.get("updatedSelectedControllers"));
            renderSelectedDevices((String) resultMapping.get("updatedSelectedDevices"));
            renderSelectedCloudDevices((String) resultMapping
                    .get("updatedSelectedDesiredCapabilities"));
        } catch (Exception e) {
            // Catches every exception, including a ClassCastException from the casts above, and
            // logs it; the caller sees only false.
            logger.error(
                    "[SelectedControllersDevicesPanel->updateSelectedControllerAndDevice] Can't fire event",
                    e);
            return false;
        }

        return true;
    }

    // Renders content for lblSelectedDevices
    public void renderSelectedDevices(String selectedDeviceValue) {
        // Writes the text as given; the count-or-name choice is made by the event handler.
        lblSelectedDevicesValue.setText(selectedDeviceValue);
    }

    // Renders content for lblSelectedControllers
    public void renderSelectedControllers(String selectedControllerValue) {
        lblSelectedControllersValue.setText(selectedControllerValue);

    }

    // Renders content for lblSelectedCloudDevices
    public void renderSelectedCloudDevices(String selectedCloudDeviceValue) {
        lblSelectedCloudDevicesValue.setText(selectedCloudDeviceValue);
    }

    // ******************** OVERRIDE FUNCTIONS ********************

    // ActionListener Overriding Functions
    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares by reference because only the button is wired to this listener.
        if (e.getSource() == btnSelectControllerDevices) {
            try {
                // A new dialog is built on each click with the current config, and the earlier
                // reference is overwritten.
                selectControllerDialog = new SelectControllerDialog(config, owner);
                // Register selectControllerDialog instance as an EventHandler
                ServiceEvent serviceEvent = (ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class);
                // Registered before setVisible so it can receive events while shown; if the dialog
                // is modal, setVisible blocks until it closes and the log line below runs
                // afterwards.
                serviceEvent.registerEvent(selectControllerDialog);

                // Show dialog
                selectControllerDialog.setVisible(true);
                logger.info("[SelectedControllersDevicesPanel.actionPerformed]: Create new instance selectControllerDialog "
                        + selectControllerDialog.toString() + " is done.");
            } catch (Exception exception) {
                // Failures while building or showing the dialog are only logged; the panel stays
                // as it was.
                logger.error("[SelectedControllersDevicesPanel.actionPerformed]: ", exception);
            }
        }
    }

    /**
     * Analyze event from "Select Controllers and Devices Dialog" for updating controller/device from new configuration.
     */
    private void analyseSelecteControllerEvent() {
        // Refresh Data when selected controllers and devices are changed.
        String executeSelectedMulti = "";
        // Uses the config just replaced by handleEvent, with the same fallback to "" as during
        // construction.
        if (config != null && config.getExecuteSelectedMulti() != null
                && config.getExecuteSelectedMulti().getValue() != null) {
            executeSelectedMulti = config.getExecuteSelectedMulti().getValue().toString();
        }
        // Labels are refreshed first, then the save topic is fired, then the dialog is closed.
        updateSelectedControllerAndDevice(executeSelectedMulti);
        // Save info to the ABT file.
        saveBaseConfigurationToABTFile(config);
        // Null when the update event arrives before the button was ever clicked.
        if (selectControllerDialog != null) {
            selectControllerDialog.dispose();
        }
    }

    /**
     * Save Base Configuration Information to the ABT file
     * @param config : new configuration information.
     */
    private void saveBaseConfigurationToABTFile(ControllerDeviceConfigInfo config) {
        // Fire-and-forget: no result is read, and any exception is only logged.
        // ControllerAndDeviceHandler answers this topic by saving the config and reloading the
        // selection from its executeSelectedMulti value.
        try {
            // Create new event with specific topic
            String topic = "com/dralevel/ta/execution/ui/dialog/save/base_config_to_ABT_file";

            Map<String, Object> properties = new HashMap<>();
            properties.put("ControllerDeviceConfigInfo", config);

            // ServiceEvent fire event.
            final ServiceEvent eventService = (ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class);
            // Uses the topic-and-properties form of fireEvent, because no Event object is needed
            // afterwards.
            eventService.fireEvent(topic, properties);

        } catch (Exception e) {
            logger.error(
                    "[SelectedControllersDevicesPanel->saveBaseConfigurationToABTFile]",
                    e);
        }
    }

    /**
     * Accepts only the update topic; a null event gives a NullPointerException and any other topic
     * a plain Exception naming it.
     */
    @Override
    public void handleEvent(Event event) throws Exception {
        if (event == null) {
            throw new NullPointerException();
        }
        if (!"com/dralevel/ta/execution/ui/dialog/update/controller_device_configuration_information".equals(event
                .getTopic())) {
            throw new Exception(String.format("Cannot find handle function for topic: %s",
                    event.getTopic()));
        }

        // If the property is missing, config becomes null and the render request falls back to "";
        // a value of another type throws ClassCastException, which is rethrown below.
        try {
            // Get properties attach with event
            config = (ControllerDeviceConfigInfo) event
                    .getProperty("Controller And Device Configuration Information");
            // Call analyzing function
            analyseSelecteControllerEvent();
        } catch (Exception exception) {
            // Rethrown unchanged, so the caller of fireEvent sees the failure.
            throw exception;
        }

    }
}
