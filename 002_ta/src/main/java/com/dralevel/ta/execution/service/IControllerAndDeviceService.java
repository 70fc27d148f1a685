/*
 * Declares the service contract for controllers and their devices. It covers a map of known
 * controllers, a separate selection of controllers and device names, loading controllers from a
 * lab manager, the local controller and its start-up, and desired-capabilities files keyed by host
 * name. Several lookups take a selection string (exeSelectedMulti or exeMulti) instead of reading
 * the stored selection, while getSelectedControllers and belongToSelectedControllers take no such
 * argument. Only the signatures are declared here, so the order of calls and what is stored are
 * left to implementations.
 */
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

public interface IControllerAndDeviceService extends BaseService{
	//controller
	int findLocalControllerPort();
	Controller removeController(String controllerKey);
	/**
	 * Returns a boolean success flag instead of throwing, so callers must check it.
	 */
	boolean loadControllersFromLabManager(String allController, String labHost, int labPort, String exeSelectedMulti);
	/**
	 * Declares the checked UnknownHostException, so callers must handle a host that cannot be
	 * resolved when a controller is added.
	 */
	void addController(Controller newController) throws UnknownHostException;
	String getAllControllerAsString();
	Controller getController(String controllerKey);
	/**
	 * Looks up by address and port, whereas the single-argument overload takes the "ip:port" key.
	 */
	Controller getController(final String ipAddress, final int port);
	Controller getLocalController();
	String getLocalControllerHost(String exeSelectedMulti);
	List<Controller> getControllers(String exeMulti);
	boolean belongToSelectedControllers(Controller controller);
	void addSelectedControllers(Controller controller);
	void clearSelectedControllers();
	void remove(Controller controller);
	void scanForDevices(Controller controller);
	
	List<String> getSelectedControllerNames(String exeSelectedMulti);
	List<Controller> getSelectedControllers();
	String getSelectedController(String exeSelectedMulti);
	
	boolean checkRunningControllerApp();
	boolean startController();
	
	//controller device config info
	void saveControllerandDeviceInfo(ControllerDeviceConfigInfo controllerDeviceConfigInfo);
	void loadSelectedControllersDevices(String exeSelectedMulti);
	List<String> getSelectedDeviceNames(String exeSelectedMulti);
	String getMultiSelectedDevice(List<Controller> selectedControllerInfos);
	Map<String, Controller> getMapControllers();
	String getMultiDevice(Map<String, Controller> ipToControllerMapping);
	
	void updateBaseConfigurationInformation(List<BaseConfigInfo> baseconfigInfors);
	
	void saveLabManagerInfo(String host, int port, ControllerDeviceConfigInfo controllerDeviceConfigInfo);
	AddingNewControllerInfo getNewControllers(String controllerText);
	/**
	 * Takes host and port as strings and returns a String rather than a boolean.
	 */
	String isLabManagerValid(String labManageHost, String labManagePort);
	List<Controller> getListControllerFromLabManager(String host, int port);
	void clearAllData();
	boolean belongtoMapController(Controller controller);
	void updatetoMapController(Controller controller);
	
	String tryConnectController(String ipAddress, int port);
	/**
	 * The boxed Integer return types of both parse methods let implementations return null rather
	 * than throw.
	 */
	Integer parsePortNumber(String port);
	Integer parsePortNumberForLab(String port);
	void updateToSelectedControllers(Controller controller);
	boolean belongToSelectedDeviceNames(String deviceName);
	String updateSelectedControllersDevices(String controllersAndDevices);
	String validateOnScheduler();
	
	/**
	 * Builds a map keyed by string from one string argument, the counterpart of
	 * getDesiredCapabilitiesFiles, which returns a single string.
	 */
	Map<String,DesiredCapabilitiesFile> getMapDesiredCapabilitiesFiles(String desiredCapabilitiesFiles);
	String getDesiredCapabilitiesFiles();
	void addDesiredCapabilitites(String hostName, DesiredCapabilitiesFile dcFile);
	void removeDesiredCapabilitites(String hostName);
	List<Controller> getAllLocalControllers();
	
	/**
	 * These three methods each take the previous and the new controller and name a different
	 * collection: mapped controllers, selected controller names and desired capabilities.
	 */
	void replaceToMappedController(Controller preController, Controller newController);
	void replaceToSelectedControllerName(Controller preController, Controller newController);
	void replaceToDesiredCapabilities(Controller preController, Controller newController);
}
