package com.dralevel.ta.execution.service;

import com.dralevel.ta.core.service.BaseService;
import com.dralevel.ta.execution.model.controlleranddevice.AddingNewControllerInfo;
import com.dralevel.ta.execution.model.controlleranddevice.Controller;
import com.dralevel.ta.execution.model.controlleranddevice.ControllerDeviceConfigInfo;
import com.dralevel.ta.execution.model.controlleranddevice.DesiredCapabilitiesFile;
import com.dralevel.ta.model.BaseConfigInfo;

import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

/**
 * Contract for managing controllers, their devices, the selected controllers and
 * desired-capabilities files.
 */
public interface IControllerAndDeviceService extends BaseService{
	//controller
	int findLocalControllerPort();
	Controller removeController(String value);
	boolean loadControllersFromLabManager(String value, String pat, int endIndex, String value2);
	/**
	 * Callers must handle a host name that cannot be resolved.
	 */
	void addController(Controller newController) throws UnknownHostException;
	String getAllControllerAsString();
	Controller getController(String host);
	/**
	 * Looks up by name and port, whereas the single-argument overload takes a host only.
	 */
	Controller getController(final String pName, final int pPort);
	Controller getLocalController();
	String getLocalControllerHost(String string);
	List<Controller> getControllers(String device);
	boolean belongToSelectedControllers(Controller controller);
	void addSelectedControllers(Controller controller);
	void clearSelectedControllers();
	void remove(Controller controller);
	void scanForDevices(Controller controller);
	
	List<String> getSelectedControllerNames(String device);
	List<Controller> getSelectedControllers();
	String getSelectedController(String string);
	
	boolean checkRunningControllerApp();
	boolean startController();
	
	//controller device config info
	void saveControllerandDeviceInfo(ControllerDeviceConfigInfo controllerDeviceConfigInfo);
	void loadSelectedControllersDevices(String deviceFile);
	List<String> getSelectedDeviceNames(String device);
	String getMultiSelectedDevice(List<Controller> selectedControllerInfos);
	Map<String, Controller> getMapControllers();
	String getMultiDevice(Map<String, Controller> map);
	
	void updateBaseConfigurationInformation(List<BaseConfigInfo> baseconfigInfors);
	
	void saveLabManagerInfo(String host, int port, ControllerDeviceConfigInfo controllerDeviceConfigInfo);
	AddingNewControllerInfo getNewControllers(String selectedFolderPath);
	String isLabManagerValid(String plLabManagerHost, String plLabManagerUserName);
	List<Controller> getListControllerFromLabManager(String plLabManagerHost, int plLabManagerPort);
	void clearAllData();
	boolean belongtoMapController(Controller c);
	void updatetoMapController(Controller c);
	
	String tryConnectController(String appHost, int appPort);
	/**
	 * Returns a boxed Integer, so callers should check for null before unboxing.
	 */
	Integer parsePortNumber(String appPort);
	Integer parsePortNumberForLab(String appPort);
	void updateToSelectedControllers(Controller cloneController);
	boolean belongToSelectedDeviceNames(String multiDevice);
	String updateSelectedControllersDevices(String name);
	String validateOnScheduler();
	
	Map<String,DesiredCapabilitiesFile> getMapDesiredCapabilitiesFiles(String strPath);
	String getDesiredCapabilitiesFiles();
	void addDesiredCapabilitites(String strPath, DesiredCapabilitiesFile dp);
	void removeDesiredCapabilitites(String strPath);
	List<Controller> getAllLocalControllers();
	
	/**
	 * Each replace method takes the previous controller and the controller that takes its place.
	 */
	void replaceToMappedController(Controller preController, Controller newController);
	void replaceToSelectedControllerName(Controller preController, Controller newController);
	void replaceToDesiredCapabilities(Controller preController, Controller newController);
}
