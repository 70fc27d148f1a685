package com.dralevel.ta.controllersanddevices.ui;

import com.dralevel.ta.base.service.exception.ServiceException;
import com.dralevel.ta.controllersanddevices.ui.resource.MessageResource;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.EventHandler;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.core.event.annotation.EventTopics;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.execution.model.controlleranddevice.ControllerDeviceConfigInfo;
import com.dralevel.ta.execution.model.controlleranddevice.DesiredCapabilitiesFile;
import com.dralevel.ta.execution.service.IControllerAndDeviceService;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Serves two topics. The render topic answers with display strings in the event result, and the
 * save topic writes the configuration and reloads the selection status. These topic strings must
 * match the ones SelectedControllersDevicesPanel fires.
 */
@EventTopics({
	@EventTopic("com/dralevel/ta/execution/ui/dialog/render/controller_device"),
	@EventTopic("com/dralevel/ta/execution/ui/dialog/save/base_config_to_ABT_file") })
public class ControllerAndDeviceHandler implements EventHandler {
    
    private static final Logger logger = LoggerUtils.getLogger(ControllerAndDeviceHandler.class.getName());
    private final IControllerAndDeviceService controllerService = (IControllerAndDeviceService) ServiceFactory
			.instance().get(ControllerAndDeviceServiceImpl.class);
    
    // Fails at construction when the service lookup returned null, so handleEvent never runs
    // against a null service.
    public ControllerAndDeviceHandler() throws ServiceException {
        String errorMessage = "";
        if (controllerService == null) {
            errorMessage = MessageResource.getInstance()
                    .getString("MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE");
            logger.error("[ControllerAndDeviceHandler.constructor]: " + errorMessage);
            throw new ServiceException(errorMessage);
        }
    }

    @Override
    public void handleEvent(Event event) throws Exception {
    	if (event == null) {
    		throw new NullPointerException();
    	}
    	
    	try{
    		// A topic other than the two below falls through and leaves the event result unset.
    		if ("com/dralevel/ta/execution/ui/dialog/render/controller_device"
					.equals(event.getTopic())) {
                // Get properties attach with event
                String executeSelectedMulti = (String) event.getProperty("executeSelectedMulti");

                // Read data
                String updatedSelectedControllers = getUpdatedSelectedControllers(executeSelectedMulti);
                // Controllers and devices are filtered by executeSelectedMulti, but desired
                // capabilities are not.
                String updatedSelectedDevices = getUpdatedSelectedDevices(executeSelectedMulti);
                String updatedSelectedDesiredCapabilities = getUpdatedSelectedDesiredCapabilities();

                // Update result to event
                Map<String, Object> properties = new HashMap<>();
                // These keys must match the ones the panel reads back. A missing key reaches the
                // panel as a null label text.
                properties.put("updatedSelectedControllers", updatedSelectedControllers);
                properties.put("updatedSelectedDevices", updatedSelectedDevices);
                properties.put("updatedSelectedDesiredCapabilities", updatedSelectedDesiredCapabilities);
                event.setResult(properties);
            }
    		else if ("com/dralevel/ta/execution/ui/dialog/save/base_config_to_ABT_file"
					.equals(event.getTopic())) {
                // Get properties attach with event
                ControllerDeviceConfigInfo config = (ControllerDeviceConfigInfo) event
                        .getProperty("ControllerDeviceConfigInfo");
                
                // Expects config, its getExecuteSelectedMulti() and that value's getValue() to be
                // non-null, because the reload step calls toString() on it.
                saveBaseConfigToABTFile(config);
            }
    	} catch (Exception exception) {
            throw exception;
        }
    }
    
    /**
     * Save controller and device information to the ABT file.
     * @param config
     */
    public void saveBaseConfigToABTFile(ControllerDeviceConfigInfo config){
    	// Save selected controllers and devices info into ABT file.
    	controllerService.saveControllerandDeviceInfo(config);
        // Update new status of selected controllers and devices
    	controllerService.loadSelectedControllersDevices(config.getExecuteSelectedMulti().getValue().toString());
    }
    
    /**
     * Returns display content of Selected Controllers as IP address or number of IP addresses.
     * @return String - display content.
     */
    private String getUpdatedSelectedControllers(String exeSelectedMulti){
    	// Update all IP address in UI
		List<String> selectedControllers = controllerService
				.getSelectedControllerNames(exeSelectedMulti);
		// A null or empty list renders as a blank label.
		if (CollectionUtils.isEmpty(selectedControllers)) {
			return "";
		}
        // Render the number of selected controllers
        if (selectedControllers.size() > 1) {
            // With more than one controller only the count is shown, so three controllers render
            // as "3".
            return "" + selectedControllers.size();
        }
		String selectedControllerValue = selectedControllers.get(0);
		if (selectedControllers.get(0).equals("127.0.0.1") ) { // For the case: single machine local
			selectedControllerValue = TAInetAddress.getLocalInetAddress(true)
					.getHostAddress();
		}
		return selectedControllerValue;
    }
    
    /**
     * Returns display content of Selected Devices as Selected Devices or number of selected devices.
     * @return String - display content
     */    
    private String getUpdatedSelectedDevices(String exeSelectedMulti){
    	// update device names
		List<String> selectedDevices = controllerService
				.getSelectedDeviceNames(exeSelectedMulti);
		if (CollectionUtils.isEmpty(selectedDevices)) {
			return "";
		}
        // Starts from the count and replaces it with the name when there is exactly one. For
        // example, ["A","B"] gives "2" and ["A"] gives "A".
        String selectedDeviceValue = "" + selectedDevices.size();
		if (selectedDevices.size() == 1) {
            selectedDeviceValue = selectedDevices.get(0);
		}
		return selectedDeviceValue;
    }
    
    /**
     * Returns display content of Selected Desired Capabilities as Selected DC file or number of selected DC files.
     * @return String - display content
     */     
    private String getUpdatedSelectedDesiredCapabilities(){
    	// update mapDesiredCapabilitiesFile names
		Map<String, DesiredCapabilitiesFile> selectedDevices = controllerService.getMapDesiredCapabilitiesFiles("");
		// Only files whose isSelected() is true are counted. The name kept is the last selected
		// one seen, and it is used only when the count is exactly 1.
		String selectedMobileCloudDevice = "";
        int nSelectedMobileCloudDevice = 0;
		for(Map.Entry<String, DesiredCapabilitiesFile> entry : selectedDevices.entrySet()){
			DesiredCapabilitiesFile device = entry.getValue();
			if (device.isSelected()){
				nSelectedMobileCloudDevice++;
				selectedMobileCloudDevice = device.getDCFileName();
			}
		}
		// No selected file renders as a blank label, matching the controller and device labels.
		if (nSelectedMobileCloudDevice == 0) {
			return "";
		}
        String selectedDeviceValue = "" + nSelectedMobileCloudDevice;
        if (nSelectedMobileCloudDevice == 1) {
			selectedDeviceValue = selectedMobileCloudDevice ;
		}
		return selectedDeviceValue;
    }
}
