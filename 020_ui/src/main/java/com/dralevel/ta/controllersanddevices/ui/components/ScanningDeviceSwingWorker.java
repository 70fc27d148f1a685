/*
 * Scans the devices of one controller on a worker thread and rebuilds the local devices branch of
 * the tree from the result. The controller comes from the parent of the local devices node, and
 * its earlier device choices are read from the exeSelectedMulti string. A local controller app is
 * started if none is running, the controller is connected and scanned, and then, on the event
 * thread, Android and iOS group nodes are rebuilt with one node per device. The group methods add
 * to shared counters that updateStatusForLocalDevices reads, and they set checkedDevice, which
 * done reads to enable the OK button.
 */
package com.dralevel.ta.controllersanddevices.ui.components;

import com.dralevel.ta.controllersanddevices.ui.resource.UIResource;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.model.controlleranddevice.Controller;
import com.dralevel.ta.execution.model.controlleranddevice.Device;
import com.dralevel.ta.execution.model.controlleranddevice.DeviceGroup;
import com.dralevel.ta.execution.model.controlleranddevice.DeviceType;
import com.dralevel.ta.execution.service.IControllerAndDeviceService;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TAStatusBar;
import com.dralevel.ta.toolkit.swing.TASwingWorker;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ScanningDeviceSwingWorker extends TASwingWorker {

	private static final Logger logger = LoggerUtils.getLogger(ScanningDeviceSwingWorker.class.getName());

	private final IControllerAndDeviceService controllerService;

	/**
	 * Node whose children are replaced by each scan; its parent must hold a CheckBoxNode wrapping
	 * the Controller.
	 */
	private DefaultMutableTreeNode localDevicesNode;

	private JTree controllerTree;

	private TAButton btnOK;

	/**
	 * When true, device nodes keep their default enabled state even if busy or the controller is
	 * selected.
	 */
	private boolean debugMode = false;

	/**
	 * Set once any device is preselected; done enables the OK button only then.
	 */
	private boolean checkedDevice = false;

	/**
	 * Preselection string of controller entries separated by ";", each a host entry followed by
	 * comma-separated device entries with the device id after a colon.
	 */
	private String exeSelectedMulti = "";

	private Component owner;

	/**
	 * Both counters accumulate across the Android and iOS groups before
	 * updateStatusForLocalDevices compares them.
	 */
	private int nSelectedLocalDevices = 0;

	private int nLocalDevices = 0;

	/**
	 * Construtor. Initializes instance variables.
	 *
	 * @param controllerTree the controller tree
	 * @param localDevicesNode the local devices node
	 */
	public ScanningDeviceSwingWorker(JTree controllerTree, DefaultMutableTreeNode localDevicesNode, boolean debugMode, boolean bHasProgress, TAStatusBar status, TAButton btnOK,
			String exeSelectedMulti, Component owner) {
		super(bHasProgress, status);
		// If the service is missing, the error is logged and the remaining fields stay at their
		// defaults.
		this.controllerService = (IControllerAndDeviceService) ServiceFactory.instance().get(ControllerAndDeviceServiceImpl.class);
		if (this.controllerService == null) {
			logger.error("[ScanningDeviceSwingWorker.constructor]: Cannot initialize service.");
			return;
		}
		this.controllerTree = controllerTree;
		this.localDevicesNode = localDevicesNode;
		this.debugMode = debugMode;
		this.btnOK = btnOK;
		this.exeSelectedMulti = exeSelectedMulti;
		this.owner = owner;
	}

	/**
	 * Override doInBackground.
	 *
	 * @return Object
	 */
	@Override
	protected Object doInBackground() {
		//Start the progress rate animation.
		statusBar.start(this);

		// Get parent node to get Controller node in node.
		DefaultMutableTreeNode controllerNode = (DefaultMutableTreeNode) localDevicesNode.getParent();
		// Assumes the parent node wraps a CheckBoxNode holding a Controller; the cast fails
		// otherwise.
		CheckBoxNode checkBoxNode = (CheckBoxNode) controllerNode.getUserObject();
		// Get controller object.
		Controller controller = (Controller) checkBoxNode.getData();
		if (controller == null) {
			this.localDevicesNode.removeAllChildren();
			return null;
		}

		List<String> selectedDevices = new ArrayList<>() ;
		// A string without any ";" is ignored, so no device is preselected. For
		// "h1:p,x:d1,x:d2;h2:p,x:d3" with host name h1, the first entry matches and d1 and d2 are
		// added. Each device entry needs a colon, or index 1 of its split is out of bounds.
		if(exeSelectedMulti.contains(";")){
			String[] lstController =  exeSelectedMulti.split(";");
			for(int i= 0; i< lstController.length ; i++){
				if(lstController[i].contains(",")){
					String[] lstDevice = lstController[i].split(",");
					if(lstDevice[0].split(":")[0].equals(controller.getHostName())){
						for (int j = 1 ; j< lstDevice.length ; j++){
							selectedDevices.add(lstDevice[j].split(":")[1]);
						}
					}
				}
			}
		}

		// The controller app is started only for a local host that is not already running it.
		if (TAInetAddress.isLocalIP(controller.getHostName()) && !controllerService.checkRunningControllerApp()) {
			controllerService.startController();
		}
		statusBar.setStatus(String.format(UIResource.getInstance().getString("STATUS_SCANNING_DEVICES"), controller.getHostName()));
		// A non-blank message means the connection failed; the user sees it and the branch is left
		// empty.
		String errorMessage = controllerService.tryConnectController(controller.getIpAddress(), controller.getPort());
		if (StringUtils.isNotBlank(errorMessage)) {
			Diagnostics.errUser(errorMessage, owner);
			// Remove all children.
			this.localDevicesNode.removeAllChildren();
			return null;
		}

		controllerService.scanForDevices(controller);

		try {
			// Tree nodes are changed only on the event thread, and the worker waits for that to
			// finish. Android groups are added before iOS groups, so they appear first.
			SwingUtilities.invokeAndWait(() -> {
				//Remove all children.
				this.localDevicesNode.removeAllChildren();

				processAndroidNode(checkBoxNode, controller, selectedDevices);

				processIOSNode(checkBoxNode, controller, selectedDevices);

				updateStatusForLocalDevices();
			});
		} catch (InterruptedException e) {
			// Restores the interrupt flag that invokeAndWait cleared.
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			logger.error("[ScanningDeviceSwingWorker.doInBackground]: " + e.getMessage());
		}

		return null;
	}
	
	/**
	 * Example: 3 of 5 devices preselected gives INDETERMINATE, 5 of 5 gives SELECTED, and 0 leaves
	 * the node's status unchanged. Busy devices count in the total but are never preselected, so
	 * one busy device prevents SELECTED.
	 */
	private void updateStatusForLocalDevices(){
		CheckBoxNode checkBoxNode = (CheckBoxNode) this.localDevicesNode.getUserObject();
		if(nSelectedLocalDevices > 0){
			if(nSelectedLocalDevices == nLocalDevices){
				checkBoxNode.setStatus(true);
			}else{
				checkBoxNode.setStatus(CheckBoxNodeStatus.INDETERMINATE);
			}
		}
	}
	/**
	 * No group node is added when the controller has no iOS devices.
	 */
	private void processIOSNode(CheckBoxNode checkBoxNode, Controller controller, List<String> selectedDevices){
		List<Device> iOSDevices = controller.getIOSDevices();
		if(CollectionUtils.isEmpty(iOSDevices)){
			return ;
		}
		Collections.sort(iOSDevices);		
		boolean bSelectedIOSDevices = false ;
		int selectediOSDevicesNumber = 0 ; 
		// The group is locked while the controller itself is selected.
		CheckBoxNode ckIOSGroup = new CheckBoxNodeIOS(new DeviceGroup(DeviceType.IOS, iOSDevices.size(), controller), CheckBoxNodeStatus.DESELECTED);
		ckIOSGroup.setEnable(!checkBoxNode.isSelected());
		DefaultMutableTreeNode iOSNode = new DefaultMutableTreeNode(ckIOSGroup);
		
		for (Device device : iOSDevices) {
			CheckBoxNode dev = new CheckBoxNodeIOS(device, CheckBoxNodeStatus.DESELECTED);  
			// A device is preselected only if it is listed, not busy, and its controller is not
			// selected.
			if(selectedDevices.contains(device.getDeviceId()) && !device.isBusy() && !checkBoxNode.isSelected()){
				dev =  new CheckBoxNodeIOS(device, CheckBoxNodeStatus.SELECTED);
				checkedDevice = true; 
				bSelectedIOSDevices = true ;
				selectediOSDevicesNumber  ++ ; 
			}
			// Outside debug mode a device can be toggled only if the controller is unselected and
			// the device is not busy.
			if(!this.debugMode){
				boolean isSelected = !checkBoxNode.isSelected();
				if(device.isBusy()){
					isSelected = false ; 
				}
				dev.setEnable(isSelected);
			}
			iOSNode.add(new DefaultMutableTreeNode(dev));
			// Links each device back to the controller it was scanned from.
			device.setController(controller);
		}

		this.localDevicesNode.add(iOSNode);
		
		nLocalDevices += iOSDevices.size() ; 
		
		if(!bSelectedIOSDevices){
			return ; 
		}
		
		CheckBoxNode iOSCheckBoxNode =  (CheckBoxNode) iOSNode.getUserObject(); ; 
		if(iOSCheckBoxNode != null){

			// A selection implies the controller is unselected, so the group is enabled and this
			// status change takes effect.
			if(selectediOSDevicesNumber == iOSDevices.size()){
				iOSCheckBoxNode.setStatus(true);
			} else {
				iOSCheckBoxNode.setStatus( CheckBoxNodeStatus.INDETERMINATE);
			}
		}
		
		nSelectedLocalDevices += selectediOSDevicesNumber; 
		
	}
	
	/**
	 * Mirrors processIOSNode for Android devices; no group node is added when the list is empty.
	 */
	private void processAndroidNode(CheckBoxNode checkBoxNode, Controller controller, List<String> selectedDevices){
		List<Device> androidDevices = controller.getAndroidDevices();
		if(CollectionUtils.isEmpty(androidDevices)){
			return ;
		}
		Collections.sort(androidDevices);		
		CheckBoxNode ckAndroidGroup;
		DefaultMutableTreeNode androidNode;
		boolean bSelectedAndroidDevices = false ;
		int selectedAndroidDevicesNumber = 0 ; 
		ckAndroidGroup = new CheckBoxNodeAndroid(new DeviceGroup(DeviceType.ANDROID, androidDevices.size(), controller), CheckBoxNodeStatus.DESELECTED);
		ckAndroidGroup.setEnable(!checkBoxNode.isSelected());
		androidNode = new DefaultMutableTreeNode(ckAndroidGroup);
		
		for (Device device : androidDevices) {
			CheckBoxNode dev = new CheckBoxNodeAndroid(device, CheckBoxNodeStatus.DESELECTED);  
			if(selectedDevices.contains(device.getDeviceId() ) && !device.isBusy() && !checkBoxNode.isSelected()){
				dev =  new CheckBoxNodeAndroid(device, CheckBoxNodeStatus.SELECTED);
				checkedDevice = true; 
				bSelectedAndroidDevices = true ;
				selectedAndroidDevicesNumber  ++ ; 
			}
			if(!this.debugMode){
				boolean isSelected = !checkBoxNode.isSelected();
				if(device.isBusy()){
					isSelected = false ; 
				}
				dev.setEnable(isSelected);
			}
			androidNode.add(new DefaultMutableTreeNode(dev));
			device.setController(controller);
		}

		this.localDevicesNode.add(androidNode);
		
		nLocalDevices += androidDevices.size() ; 
		
		if(!bSelectedAndroidDevices){
			return ; 
		}
		CheckBoxNode androidCheckBoxNode =  (CheckBoxNode) androidNode.getUserObject(); ; 
		if(androidCheckBoxNode != null){
			androidCheckBoxNode.setStatus(true);
			// The comparison below sets the final group status: SELECTED when every device is
			// preselected, otherwise INDETERMINATE.
			if(selectedAndroidDevicesNumber == androidDevices.size()){
				androidCheckBoxNode.setStatus(true);
			} else {
				androidCheckBoxNode.setStatus( CheckBoxNodeStatus.INDETERMINATE);
			}
		}
		
		nSelectedLocalDevices += selectedAndroidDevicesNumber; 
		
	}
	

	/**
	 * Override done.
	 */
	protected void done() {
		/// Stop the progress rate animation.
		statusBar.stop();
		// Refreshes the tree so the rebuilt branch is shown.
		this.controllerTree.updateUI();
		// The OK button is never disabled here; it is only enabled when a device was preselected.
		if (checkedDevice) {
			btnOK.setEnabled(true);
		}
	}

}
