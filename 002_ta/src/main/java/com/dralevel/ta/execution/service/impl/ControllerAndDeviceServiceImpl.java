/*
 * Keeps the in-memory set of known test controllers, their devices, the current selection and a
 * desired-capabilities file per controller, and converts them to and from the semicolon- and
 * comma-delimited strings kept in configuration. Controllers come from three places: the local
 * machine (rebuilt on each call from the local address and the port in abt.ini), saved selection
 * strings, and a lab manager queried over TCP/IP. All of them meet in mapControllers, keyed by IP
 * key. Device lists are requested from each controller, and selection strings are parsed back into
 * name lists and the capabilities map. The class also launches the local controller process, waits
 * for it to answer on its port, and publishes configuration changes as an event. Several getters
 * return the live collections rather than copies.
 */
package com.dralevel.ta.execution.service.impl;

import com.google.common.net.InetAddresses;
import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.application.configuration.IniFile;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.util.TAComponentResult;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DesiredCapabilitiesUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.TasklistUtil;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.execution.model.controlleranddevice.AddingNewControllerInfo;
import com.dralevel.ta.execution.model.controlleranddevice.Controller;
import com.dralevel.ta.execution.model.controlleranddevice.ControllerDeviceConfigInfo;
import com.dralevel.ta.execution.model.controlleranddevice.DesiredCapabilitiesFile;
import com.dralevel.ta.execution.model.controlleranddevice.Device;
import com.dralevel.ta.execution.model.controlleranddevice.DeviceType;
import com.dralevel.ta.execution.service.IControllerAndDeviceService;
import com.dralevel.ta.execution.service.resource.MessageResource;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;
import com.dralevel.ta.model.BaseConfigInfo;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

public class ControllerAndDeviceServiceImpl implements IControllerAndDeviceService {
    
    private static final Logger logger = LoggerUtils.getLogger(ControllerAndDeviceServiceImpl.class.getName());
    /**
     * Row-type tags that begin each tab-separated line of a controller's device reply: an entity
     * row creates a device, and a setting row sets one property on a device created earlier.
     */
    private static final String DEVICE_INFO_ENTITY = "entity";
    private static final String DEVICE_INFO_SETTING = "setting";
    /**
     * Compared case-insensitively with a reply's ok/fail field.
     */
    private static final String RESULT_OK = "Ok";
    
    /**
     * Controllers from the last lab-manager fetch. They are kept so that their entries can be
     * taken out of mapControllers before the next fetch replaces the list.
     */
    private List<Controller> labControllers = new ArrayList<>();
    /**
     * Every known controller, keyed by getIpKey. addController resolves the address before keying
     * and keeps the first entry stored for a key.
     */
    private Map<String, Controller> mapControllers = new HashMap<>();
    /**
     * Controllers chosen for a run. Membership is tested with contains and remove, so it depends
     * on Controller equality rather than object identity.
     */
    private List<Controller> selectedControllers = new ArrayList<>();
    /**
     * Selected devices as "name(id)" or "name" strings, filled by loadSelectedControllersDevices.
     */
    private List<String> selectedDeviceNames = new ArrayList<>();
    /**
     * Controllers selected as a whole, in the host:port form used by the selection string. A name
     * is removed once a device of that controller, or a selected capabilities file, appears in its
     * entry.
     */
    private List<String> selectedControllerNames = new ArrayList<>();
    /**
     * Desired-capabilities file per controller name, as used in the selection and capabilities
     * strings.
     */
    private Map<String, DesiredCapabilitiesFile> mapDesiredCapabilitiesFiles = new HashMap<>();
    
    public ControllerAndDeviceServiceImpl() {
        super();
    }
    
    /**
     * Asks the lab manager for its controllers. The reply result holds one host<TAB>port line per
     * controller. Each host is resolved to an IP literal, which becomes both the controller's name
     * and its address, and the controller is also registered through addController, which leaves
     * an existing entry in place. The method returns an empty list when the connection, the reply
     * or the ok flag fails. If an exception occurs midway, the controllers parsed before it are
     * returned.
     */
    @Override
    public List<Controller> getListControllerFromLabManager(String host, int port) {
        List<Controller> controllers = new ArrayList<>();
        TCPIPClient client = null;
        try {
            client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
            if (!client.doConnect(host, port, new Class[] { ConnectException.class })) {
                return new ArrayList<>();
            }
            TAMessage message = new TAMessage();
            message.addArgument("actionname", "lab manager get controllers");
            message.addArgument("sessionid", UUID.randomUUID().toString());
            message.addArgument("seq", "1");
            message = client.sendAndWait(message, new Problems());
            if (message == null) {
                return new ArrayList<>();
            }
            String result = message.getResult();
            if (StringUtils.isEmpty(result) || !RESULT_OK.equalsIgnoreCase(message.getOkFail())) {
                return new ArrayList<>();
            }
            String[] controllerInfos = result.split("\n");
            if (controllerInfos == null || controllerInfos.length == 0) {
                return new ArrayList<>();
            }
            for (String controllerInfo : controllerInfos) {
                if (StringUtils.isNotBlank(controllerInfo)) {
                    String[] addressAndPort = controllerInfo.split("\t");
                    // A line without a tab, a host that cannot be resolved or a non-numeric port
                    // throws here. That ends the loop, and the catch returns what was parsed so
                    // far.
                    String address = InetAddress.getByName(addressAndPort[0]).getHostAddress();
                    String controllerPort = addressAndPort[1];
                    Controller controller = new Controller(address, address, Integer.parseInt(controllerPort));
                    addController(controller);
                    controllers.add(controller);
                }
            }
        } catch (Exception e) {
            logger.error("Cannot get list controller: ", e);
            return controllers;
        } finally {
            client.close();
        }
        return controllers;
    }
    
    /**
     * Reads "controller services port" from the SETTINGS section of the controller's abt.ini and
     * falls back to the listener default. getLocalController and every local-controller check use
     * this value.
     */
    @Override
    public int findLocalControllerPort() {
        return getSetting("SETTINGS", "controller services port", PortDefinition.DEFAULT_PORT_CONTROLLER_LISTENER);
    }
    
    
    /**
     * Membership is decided by IP key only, so a different Controller object with the same key
     * counts as a member. Null is never a member.
     */
    @Override
    public boolean belongtoMapController(Controller controller) {
        return controller == null ? false : mapControllers.containsKey(controller.getIpKey());
    }

    /**
     * Overwrites an existing entry with the given object. Unlike addController, this method never
     * adds a controller whose key is not already in the map.
     */
    @Override
    public void updatetoMapController(Controller controller) {
        if (!belongtoMapController(controller)) {
            return;
        }
        mapControllers.put(controller.getIpKey(), controller);
    }

    /**
     * Moves the controller to the end of the list. The passed object replaces the first element
     * that compares equal to it.
     */
    @Override
    public void updateToSelectedControllers(Controller controller) {
        if (!belongToSelectedControllers(controller)) {
            return;
        }
        selectedControllers.remove(controller);
        selectedControllers.add(controller);
    }
    
    /**
     * Re-keys a controller: the entry under the old IP key is dropped and the new controller is
     * stored under its own key. Nothing changes if the old controller is not in the map.
     */
    @Override
    public void replaceToMappedController(Controller currentController, Controller newController){
        if (!belongtoMapController(currentController)) {
            return;
        }
        removeController(currentController.getIpKey());
        mapControllers.put(newController.getIpKey(), newController);
    }
    
    /**
     * Swaps the old host key for the new one among the selected names. The new name goes to the
     * end of the list.
     */
    @Override
    public void replaceToSelectedControllerName(Controller currentController, Controller newController) {
        if (!selectedControllerNames.contains(currentController.getHostKey())) {
            return;
        }
        selectedControllerNames.remove(currentController.getHostKey());
        selectedControllerNames.add(newController.getHostKey());
    }
    
    /**
     * Moves the capabilities entry to the new host key. The value stored is the file held by
     * currentController itself, not the value the map held for the old key.
     */
    @Override
    public void replaceToDesiredCapabilities(Controller currentController, Controller newController) {
        if (!mapDesiredCapabilitiesFiles.containsKey(currentController.getHostKey())) {
            return;
        }
        removeDesiredCapabilitites(currentController.getHostKey());
        mapDesiredCapabilitiesFiles.put(newController.getHostKey(), currentController.getDCFile());
    }
    
    /**
     * Returns the removed controller, or null if the key was not present.
     */
    @Override
    public Controller removeController(String controllerKey){
        return mapControllers.remove(controllerKey);
    }

    /**
     * Rebuilds the controller map from saved configuration and from the lab manager. allController
     * is a semicolon list of host/ip:port entries, and each is put straight into the map,
     * overwriting any entry with the same key. getControllers then adds the controllers named in
     * the selection string. The method returns false only when that list is empty, which happens
     * only if getControllers caught an exception; in that case the lab controllers are not
     * refreshed.
     */
    @Override
    public boolean loadControllersFromLabManager(String allController, String labHost, int labPort, String exeSelectedMulti) {
        
        List<Controller> listController = parseController(allController);
        for (Controller controller : listController) 
            mapControllers.put(controller.getIpKey(), controller);
        
        List<Controller> controllers = getControllers(exeSelectedMulti);
        if (CollectionUtils.isEmpty(controllers)) {
            return false;
        }

        // Entries from the previous lab fetch are removed first, so controllers the lab manager no
        // longer reports do not stay in the map. The fetch below adds the current ones back.
        for (Controller labController : labControllers) {
            if (mapControllers.containsKey(labController.getIpKey())) {
                mapControllers.remove(labController.getIpKey());
            }
        }
        
        labControllers = getListControllerFromLabManager(labHost, labPort);

        return true;
    }
    
    /**
     * Normalises the address by resolving it and writes the IP literal into both the address and
     * the view address before the key is read. This way a host name and its IP map to the same
     * entry. An address that cannot be resolved is rethrown and leaves the map untouched. If the
     * key is already present, the existing controller is kept and the argument is not stored,
     * although its address fields have already been rewritten.
     */
    @Override
    public void addController(Controller controller) throws UnknownHostException {
        
        String ipAddress = controller.getIpAddress();
        try {
            InetAddress address = InetAddress.getByName(ipAddress);
            ipAddress = address.getHostAddress();
            controller.setIpAddress(ipAddress);
            controller.setViewIpAddress(ipAddress);
        } catch (UnknownHostException unknownHostException) {
            throw unknownHostException;
        }
        
        if (mapControllers.get(controller.getIpKey()) != null) {
            return;
        }
        
        mapControllers.put(controller.getIpKey(), controller);
        
    }
    
    /**
     * Serialises remote controllers as host/ip:port; entries, for example h/ip:53610; for a single
     * controller. The local controller, which always comes first from getControllers, is dropped
     * here because its address is local. Any other controller with a blank or local address is
     * dropped too. Passing "" means no saved selection is parsed.
     */
    @Override
    public String getAllControllerAsString() {
        List<Controller> controllers = getControllers("");
        if (CollectionUtils.isEmpty(controllers)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Controller controller : controllers) {
            if (StringUtils.isNotBlank(controller.getIpAddress())
                    && !TAInetAddress.isLocalIP(controller.getIpAddress())) {
                sb.append(controller.getHostName());
                sb.append("/");
                sb.append(controller.getIpAddress());
                sb.append(":");
                sb.append(controller.getPort());
                sb.append(";");
            }
        }
        return sb.toString();
    }

    @Override
    public Controller getController(String controllerKey) {
        return mapControllers.get(controllerKey);
    }

    /**
     * A local-host address is answered with a freshly built local controller when the port matches
     * the configured one. Otherwise the map is searched with the key ip:port, so a local
     * controller on another port is found only if it was added to the map.
     */
    @Override
    public Controller getController(String ipAddress, int port) {
        if (TAInetAddress.isLocalHost(ipAddress)) {
            Controller controller = getLocalController();
            if (controller.getPort() == port) {
                return controller;
            }
        }
        String controllerKey = ipAddress + ":" + port;
        return mapControllers.get(controllerKey);
    }

    /**
     * Matches by exact string equality with TAInetAddress.getLocalHostAddress(). A controller
     * whose local address is stored in another form is not returned.
     */
    @Override
    public List<Controller> getAllLocalControllers() {
        List<Controller> lstControllers = new ArrayList<>();
        String ipLocal = TAInetAddress.getLocalHostAddress();
        Iterator it = mapControllers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            Controller controller = (Controller) pair.getValue();
            if (controller.getIpAddress().equals(ipLocal)) {
                lstControllers.add(controller);
            }
        }
        return lstControllers;
    }

    /**
     * Builds a new Controller on every call; it is neither taken from nor stored in the map. The
     * name is the local host name, the address and view address are the local IP, and the port
     * comes from abt.ini.
     */
    @Override
    public Controller getLocalController() {
        Controller localController = new Controller(TAInetAddress.getLocalHostName(),
                TAInetAddress.getLocalInetAddress(true).getHostAddress(), findLocalControllerPort());
        localController.setViewIpAddress(TAInetAddress.getLocalInetAddress(true).getHostAddress());
        return localController;
    }
    
    /**
     * Splits a semicolon list of controller entries and parses each one with parseControllerText.
     * Blank pieces are skipped. A malformed entry throws out of this method.
     */
    private List<Controller> parseController(String controllersString){

        if (StringUtils.isBlank(controllersString)) {
            return new ArrayList<>();
        }
         List<Controller> controllers = new ArrayList<>();

        String[] lstController = controllersString.split(";");
        
        for(String controllerItem : lstController){
            Controller controller = parseControllerText(controllerItem);
            if (controller != null) {
                controllers.add(controller);
            }
        }
        
        return controllers;
    }

    /**
     * Accepts host:port or host/ip:port. Without a slash, the same text is used as both name and
     * address. For example, "pc/ip:53600" gives name pc, address ip and port 53600. A missing or
     * non-numeric port throws, and blank input returns null.
     */
    public Controller parseControllerText(String controllerData) {
        if (StringUtils.isBlank(controllerData)) {
            return null;
        }
        String[] controllerInfo = controllerData.split(":");
        String hostNameAndIp = controllerInfo[0];
        String hostName = hostNameAndIp;
        String ip = hostNameAndIp;
        if (hostNameAndIp.contains("/")) {
            String[] strings = hostNameAndIp.split("/");
            hostName = strings[0];
            ip = strings[1];
        }
        
        return new Controller(hostName, ip, Integer.parseInt(controllerInfo[1]));
        
    }

    /**
     * Registers the controllers named in a selection string of the form host/ip:port,device,...;
     * entries. Input without any ';' is ignored. Each controller not yet mapped under ip:port goes
     * through addController, so its address is resolved. A failure on one entry is logged and the
     * remaining entries are still processed.
     */
    private void getSavedController(String exeMulti) {
        try {
            if (!exeMulti.contains(";")) {
                return;
            }
            String[] controllerInfos = exeMulti.split(";");

            for (String controllerInfo : controllerInfos) {
                if (StringUtils.isBlank(controllerInfo)) {
                    continue;
                }
                String[] controllersAndDevices = controllerInfo.split(",");
                if (controllersAndDevices == null || controllersAndDevices.length == 0) {
                    continue;
                }

                // Only the first comma field describes the controller; device fields are ignored
                // here.
                String[] hostNameAndPort = controllersAndDevices[0].split(":");
                String hostname = hostNameAndPort[0];
                String ip = hostNameAndPort[0];
                if (hostname.contains("/")) {
                    String[] hostNameandIp = hostname.split("/"); 
                    hostname = hostNameandIp[0];
                    ip = hostNameandIp[1];
                }
                try {
                	int port = Integer.parseInt(hostNameAndPort[1]);
                    // The key is built as ip:port, the same form that getController(String, int)
                    // looks up.
                    if (getController(ip +":" + port) == null) {
                        addController(new Controller(hostname, ip, Integer.parseInt(hostNameAndPort[1])));
                    }
                }
                catch(Exception e) {
                    String errorMessage = "Can't connect controller: " + hostname + ip
                            + (hostNameAndPort.length > 1 ? hostNameAndPort[1] : "");
                    logger.error(errorMessage, e);
                }
                
            }
        } catch (Exception ex) {
            logger.error("Cannot get a list of controller, it caused by", ex);
        }
    }
    
    /**
     * Returns the local controller first, then every mapped controller whose IP key is not already
     * in the list, after registering the controllers from the selection string. The list itself is
     * new, but its non-local elements are the map's own objects. If anything throws, an empty list
     * is returned.
     */
    @Override
    public List<Controller> getControllers(String exeMulti) {

        List<Controller> controllers = new ArrayList<>();
        try {
            controllers.add(getLocalController());
            getSavedController(exeMulti);
            for (Controller controller : mapControllers.values()) {
                // Deduplication is by IP key, so a mapped entry with the local controller's key is
                // left out in favour of the freshly built one.
                if (!findControllerByIpKey(controllers, controller.getIpKey()).isPresent()) {
                    controllers.add(controller);
                }
            }
        } catch (Exception e) {
            logger.error("Cannot get list controller: ", e);
            controllers = new ArrayList<>();
        }
        return controllers;
    }
    /**
     * A linear scan. Any match is enough, because getControllers never adds a second element with
     * the same key.
     */
    private Optional<Controller> findControllerByIpKey(List<Controller> list, 
            String controllerIpKey) {
        return list.stream().filter(p -> p.getIpKey().equals(controllerIpKey)).findAny();
    }
    
    /**
     * Clears the current collections in place, so references returned earlier by the getters that
     * still point to them see the change.
     */
    @Override
    public void clearAllData() {
        labControllers.clear();
        mapControllers.clear();
        selectedControllers.clear();
        selectedDeviceNames.clear();
        selectedControllerNames.clear();
        mapDesiredCapabilitiesFiles.clear();
    }

    @Override
    public boolean belongToSelectedControllers(Controller controller) {
        return selectedControllers.contains(controller);
    }
    
    @Override
    public boolean belongToSelectedDeviceNames(String deviceName) {
        return selectedDeviceNames.contains(deviceName);
    }

    @Override
    public void addSelectedControllers(Controller data) {
        selectedControllers.add(data);
    }

    /**
     * Clears the selection state only; the controller map and the capabilities files are kept.
     */
    @Override
    public void clearSelectedControllers() {
        selectedControllers.clear();
        selectedControllerNames.clear();
        selectedDeviceNames.clear();
    }

    /**
     * Removes the controller from the lab list and the selection only. Its map entry stays;
     * removeController handles the map.
     */
    @Override
    public void remove(Controller controller) {
        labControllers.remove(controller);
        selectedControllers.remove(controller);
    }
    
    /**
     * Request that asks a controller to list its devices. scanForDevices parses the reply.
     */
    private TAMessage getListDeviceFromControllerMessage() {
        TAMessage message = new TAMessage();
        message.addArgument("actionname", "controller get devices");
        message.addArgument("sessionid", CoreUtils.uniqueid());
        message.addArgument("seq", "1");
        return message;
    }
    
    /**
     * Returns the raw multi-line device reply, or "" when the connection fails, the reply is not
     * ok, or an exception is logged.
     */
    private String getDeviceInformation(String ipAddress, int port) {
        TCPIPClient client = null;
        String deviceInfo = "";
        try {
            client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
            if (!client.connect(ipAddress, port)) {
                return "";
            }
            TAMessage message = getListDeviceFromControllerMessage();
            Problems problems = new Problems();
            message = client.sendAndWait(message, problems);
            if (!(message.isOk())) {
                return "";
            }
            deviceInfo = message.getResult();
        } catch (Exception ex) {
            logger.error("Cannot get device information: ", ex);
            return deviceInfo;
        } finally {
            client.close();
        }
        return deviceInfo;
    }
    
    /**
     * Replaces the controller's device list with a new one built from its reply. A device is
     * marked selected when it equals one in a copy of getSelectedDevices taken before parsing.
     * Devices are taken from a HashMap, so their order need not follow the reply. When the
     * controller gives no reply, the list is left empty.
     */
    @Override
    public void scanForDevices(Controller controller) {
        if (controller == null) {
            return;
        }
        controller.removeAllDevices();
        controller.setDevices(new ArrayList<>());
        String deviceInfo = getDeviceInformation(controller.getIpAddress(), controller.getPort());
        if (StringUtils.isEmpty(deviceInfo)) {
            return;
        }
        List<Device> selectedDevices = new ArrayList<>(controller.getSelectedDevices());
        Map<String, Device> deviceIdToDeviceInfoMapping = new HashMap<>();
        String[] deviceInfoRows = deviceInfo.split("\n");
        for(String deviceInfoRow : deviceInfoRows) {
            analyseDeviceInfo(deviceInfoRow, selectedDevices, deviceIdToDeviceInfoMapping);
        }
        controller.setDevices(new ArrayList<>(deviceIdToDeviceInfoMapping.values()));
    }

    /**
     * Handles one reply row. entity<TAB>a<TAB>b creates a Device from a and b and stores it under
     * b; a later entity row with the same b replaces it. setting<TAB>b<TAB>key<TAB>value updates
     * the device stored under b, and is ignored if no entity row for b came before it. The known
     * keys are "device platform" and "is busy", matched case-insensitively; other keys are
     * skipped.
     */
    private void analyseDeviceInfo(String deviceInfoRow, List<Device> selectedDevices,
            Map<String, Device> deviceIdToDeviceInfoMapping) {
        if (StringUtils.isBlank(deviceInfoRow)) {
            return;
        }
        String[] infos = deviceInfoRow.split("\t");
        if (infos == null || infos.length == 0) {
            return;
        }
        String deviceInfoType = infos[0];
        if (DEVICE_INFO_ENTITY.equalsIgnoreCase(deviceInfoType)) {
            Device currentDevice = new Device(infos[1], infos[2]);
            if (selectedDevices.contains(currentDevice)) {
                currentDevice.setSelected(true);
            }
            
            deviceIdToDeviceInfoMapping.put(infos[2], currentDevice);
        } else if (DEVICE_INFO_SETTING.equalsIgnoreCase(deviceInfoType)) {
            Device currentDevice = deviceIdToDeviceInfoMapping.get(infos[1]);
            if (currentDevice == null) {
                return;
            }
            if ("device platform".equalsIgnoreCase(infos[2])) {
                currentDevice.setDeviceType(getDeviceType(infos[3]));
            } else if ("is busy".equalsIgnoreCase(infos[2])) {
                currentDevice.setBusy(CoreUtils.toBoolean(infos[3]));
            }
        }
    }

    /**
     * Returns null for a platform that matches neither the Android nor the iOS description.
     */
    private DeviceType getDeviceType(String platform) {
        if (DeviceType.ANDROID.getDescription().equalsIgnoreCase(platform)) {
            return DeviceType.ANDROID;
        } else if (DeviceType.IOS.getDescription().equalsIgnoreCase(platform)) {
            return DeviceType.IOS;
        }
        return null;
    }

    /**
     * Returns the live list, so changes made by the caller affect this service.
     */
    @Override
    public List<Controller> getSelectedControllers() {
        return selectedControllers;
    }
       
    /**
     * Returns the live map, not a copy.
     */
    @Override
    public Map<String, Controller> getMapControllers() {
        return mapControllers;
    }

    /**
     * Infers a running controller from its lock file. If the file does not exist, the controller
     * is not running. If the file exists but FileUtil.lockFile returns null, another holder is
     * assumed and the controller counts as running. A lock that is obtained is released at once.
     * Any exception is also read as running.
     */
    @Override
    public boolean checkRunningControllerApp() {
        boolean isControllerStarted = false;
        try {
            String lckFile = BaseConfig.getControllerLockFilePath();
            if (!FileUtil.checkExistFile(lckFile)) {
                return isControllerStarted;
            }
            FileLock fileLock = FileUtil.lockFile(BaseConfig.getDataFolder(), lckFile);
            if (fileLock == null) {
                isControllerStarted = true;
            } else {
                isControllerStarted = false;
                FileUtil.releaseFile(fileLock);// free the file lock
            }
        } catch (Exception e) {
            isControllerStarted = true;
        }
        return isControllerStarted;
    }

    /**
     * Returns true at once if a controller already answers on the local port. Otherwise it
     * launches the platform launcher from the controller folder of the install directory: the .exe
     * on Windows, the .sh on Linux, and on any other system the .app through the open command. A
     * missing launcher gives false without any attempt to start it. After a launch, the result is
     * whatever checkControllerStart reports.
     */
    @Override
    public boolean startController() {
        if (isLocalControllerStarted()) {
        	return true;
        }
        File workingFolder = new File(BaseConfig.getInstallDir(), "controller");
        boolean isStart = false;
        ProcessBuilder ps = null;
        File file = null;
        if (OSUtils.isWindows()) {
            file = new File(workingFolder, "TAController.exe");
            ps = new ProcessBuilder(file.getAbsolutePath());
        } else if (OSUtils.isLinux()) {
            file = new File(workingFolder, "TAController.sh");
            ps = new ProcessBuilder(file.getAbsolutePath());
            
        } else {
            file = new File(workingFolder, "TAController.app");
            ps = new ProcessBuilder("open", file.getAbsolutePath());
        }

        if (file != null && file.exists()) {
            try {
                ps.start();

                isStart = checkControllerStart();
            } catch (Exception ex) {
                logger.error("startController(..). Caused by:", ex);
                isStart = false;
            }
            return isStart;

        }
        return isStart;
    }

    /**
     * Polls isLocalControllerStarted every 1.5 seconds on a worker thread. It waits up to the
     * "controller start timeout" from abt.ini, 120 seconds by default, which allows about 80
     * checks. A timeout, an interruption or an error gives false. The task is then cancelled with
     * interruption, so the loop stops at its next sleep.
     */
    private boolean checkControllerStart() throws InterruptedException {
        ExecutorService executor = Executors.newCachedThreadPool();

        Callable<Boolean> checkControllerStart = new Callable<Boolean>() {
            @Override
            public Boolean call() throws InterruptedException {
                // waiting the controller to start
                boolean isStart = false;
                while (!isStart) {
                	if (isLocalControllerStarted()) {
                        isStart = true;
                        break;
                    }
                    Thread.sleep(1500);
                }
                return isStart;
            }
        };
        
        logger.info("checkControllerStart(..).STARTING");

        Future<Boolean> future = executor.submit(checkControllerStart);
        int timeout = getSetting("SETTINGS", "controller start timeout", 120);
        try {
            return future.get(timeout, TimeUnit.SECONDS);
        } catch (Exception ex) {
            logger.error("checkControllerStart(..). Caused by:", ex);
            return false;
        } finally {
            future.cancel(true);
        }
    }
    
    /**
     * Counts as started only when the component on the local port reports "RS_CTRL" and, outside
     * debug mode, its reported process id passes TasklistUtil.isControllerStartWithCurrentUser.
     * The port is the one findLocalControllerPort reports. Errors are logged and read as not started.
     */
    private boolean isLocalControllerStarted() {
    	int controllerPort = findLocalControllerPort();
    	TAComponentResult validateTAComponent;
		try {
			validateTAComponent = ServerManager.getInstance().validateTAComponent("localhost", controllerPort, true);
			if ("RS_CTRL".equals(validateTAComponent.component)) {
				if (isDebugMode()) {
					return true;
				}
				// getControllerPID returns "" when the controller does not report its id.
				return TasklistUtil.isControllerStartWithCurrentUser(getControllerPID("localhost", controllerPort));
		    }
		} catch (Exception e) {
			logger.error("isLocalControllerStarted(..). Caused by:", e);
		}
		return false;
    }
    
    /**
     * Reads "debug mode" from the SETTINGS section of abt.ini, false by default. When it is set,
     * isLocalControllerStarted skips the process-owner check.
     */
    private boolean isDebugMode() {
		return getSetting("SETTINGS", "debug mode", false);
	}

	/**
	 * Asks the controller on the given port for its process id. The first parameter is used as the
	 * host to connect to. Returns "" when the connection fails, the reply is not ok, or an
	 * exception is logged.
	 */
	private String getControllerPID(String localhost, int controllerPort) {
        String pid = "";
        TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
        Problems problems = new Problems();
        try {
            TAMessage message = new TAMessage();
            message.addArgument("actionname", "get controller process id");
            message.addArgument("sessionid", CoreUtils.uniqueid());
            message.addArgument("seq", "1");
            if (client.connect(localhost, controllerPort)) {
                message = client.sendAndWait(message, problems);
                if ("ok".equalsIgnoreCase(message.getOkFail())) {
                    pid = message.getResult();
                }
            }
        } catch (Exception exception) {
            logger.error("Cannot get controller process ID", exception);
        } finally {
            client.close();
        }
        return pid;
    }
    /**
     * Both overloads build a new IniFile on abt.ini in the controller data folder on every call,
     * so no setting is cached in this class.
     */
    private int getSetting(String section, String settingName, int defaultValue) {
        File abtIni = new File(BaseConfig.getControllerDataFolderPath(), "abt.ini");
        IniFile abtIniFile = new IniFile(abtIni);
        return abtIniFile.getValue(section, settingName, defaultValue);
    }
    private boolean getSetting(String section, String settingName, boolean defaultValue) {
        File abtIni = new File(BaseConfig.getControllerDataFolderPath(), "abt.ini");
        IniFile abtIniFile = new IniFile(abtIni);
        return abtIniFile.getValue(section, settingName, defaultValue);
    }

	/**
	 * Sends the config's six controller and lab-manager entries as one update event. Their values
	 * must already be set on the config objects.
	 */
	@Override
	public void saveControllerandDeviceInfo(ControllerDeviceConfigInfo config) {
		List<BaseConfigInfo> configInfos = new ArrayList<>(Arrays.asList(config.getExecuteSelectedMulti(),
				config.getExecuteMulti(), config.getAllController(), config.getLabManagerHost(),config.getDesiredCapabilitiesFiles(),
				config.getLabManagerPort()));
		updateBaseConfigurationInformation(configInfos);
	}

	/**
	 * Writes the new host and port into the config's own entry objects, so the caller's config
	 * reflects them as well. Only those two entries are then published.
	 */
	@Override
	public void saveLabManagerInfo(String labManagerHost, int labManagerPort,
			ControllerDeviceConfigInfo config) {
		BaseConfigInfo labManagerHostConfig = config.getLabManagerHost();
		labManagerHostConfig.setValue(labManagerHost);        
		BaseConfigInfo labManagerPortConfig = config.getLabManagerPort();
		labManagerPortConfig.setValue(labManagerPort);
		updateBaseConfigurationInformation(Arrays.asList(labManagerHostConfig, labManagerPortConfig));
	}

	/**
	 * Publishes the entries under the key baseConfigInfos on the updateBaseConfigInfo event topic;
	 * the actual write happens in whatever handles that event. Failures are logged and not passed
	 * on.
	 */
	@Override
    public void updateBaseConfigurationInformation(List<BaseConfigInfo> lstBaseConfigInfos) {
        try {
            String topic = "com/dralevel/ta/ws/event/handler/updateBaseConfigInfo";
            Map<String, Object> properties = new HashMap<>();
            properties.put("baseConfigInfos", lstBaseConfigInfos);
            ServiceFactory.instance().get(ServiceEvent.class).fireEvent(topic, properties);
        } catch (Exception e) {
            logger.error("[ControllerAndDeviceServiceImpl->updateBaseConfigurationInformation]", e);
        }
    }
	
	/**
	 * Serialises each controller and all of its devices as host/ip:port,name:id,name:id;. For
	 * example, controller h at ip on port 53600 with one device n/i gives h/ip:53600,n:i;. The
	 * order follows the map's iteration.
	 */
	@Override
    public String getMultiDevice(Map<String, Controller> ipToControllerMapping) {
        if (MapUtils.isEmpty(ipToControllerMapping)) {
            return "";
        }
        StringBuilder multiDevice = new StringBuilder("");
        for (Controller controller : ipToControllerMapping.values()) {
            multiDevice.append(controller.getHostName());
            multiDevice.append("/");
            multiDevice.append(controller.getIpAddress());
            multiDevice.append(":");
            multiDevice.append(controller.getPort());
            multiDevice.append(",");
            List<Device> devices = new ArrayList<>(controller.getAllDevice());
            for (Device device : devices) {
                multiDevice.append(device.getDeviceName());
                multiDevice.append(":");
                multiDevice.append(device.getDeviceId());
                multiDevice.append(",");
            }
            // Cuts the trailing comma left by the port or the last device, so a controller without
            // devices gives h/ip:53600;.
            multiDevice = new StringBuilder(multiDevice.substring(0, multiDevice.length() - 1));
            multiDevice.append(";");
        }
        return multiDevice.toString();
    }
	
	/**
	 * Writes host:port for each controller, without the IP. A controller flagged selected also
	 * gets its selected devices as name:id and, if it has a capabilities file, path:true or
	 * path:false; the final comma is trimmed. An unflagged controller gets only host:port;. For
	 * example, a selected h on port 53600 with device n/i and no file gives h:53600,n:i;.
	 * loadSelectedControllersDevices reads this form back.
	 */
	@Override
    public String getMultiSelectedDevice(List<Controller> listSelectedController) {
        if (CollectionUtils.isEmpty(listSelectedController)) {
            return "";
        }
        StringBuilder multiSelectedDevice = new StringBuilder("");
        for (Controller controller : listSelectedController) {
            multiSelectedDevice.append(controller.getHostName());
            multiSelectedDevice.append(":");
            multiSelectedDevice.append(controller.getPort());
            if (controller.isSelected()) {
            	List<Device> selectedDevices = new ArrayList<>(controller.getSelectedDevices());
                multiSelectedDevice.append(",");
                for (Device device : selectedDevices) {
                    multiSelectedDevice.append(device.getDeviceName());
                    multiSelectedDevice.append(":");
                    multiSelectedDevice.append(device.getDeviceId());
                    multiSelectedDevice.append(",");
                }
                if (controller.getDCFile() != null) {
                	DesiredCapabilitiesFile dcFile = controller.getDCFile();
                	multiSelectedDevice.append(dcFile.getDCFilePath());
                	multiSelectedDevice.append(":");
                	multiSelectedDevice.append(String.valueOf(dcFile.isSelected()));
                	multiSelectedDevice.append(",");
                }
                multiSelectedDevice = new StringBuilder(multiSelectedDevice.substring(0, multiSelectedDevice.length() - 1));
                multiSelectedDevice.append(";");
            } else {
                multiSelectedDevice.append(";");
            } 
        }

        return multiSelectedDevice.toString();
    }
	
	/**
	 * Rebuilds both selection name lists from the selection string. The list objects are replaced,
	 * so earlier references keep the old contents. A blank or local-host string is first replaced
	 * by the local controller's host:port;. Input without ';' leaves both lists empty. The
	 * capabilities map is not cleared and gains entries from file fields.
	 */
	@Override
    public void loadSelectedControllersDevices(String exeSelectedMulti) {
		selectedControllerNames = new ArrayList<>();
		selectedDeviceNames = new ArrayList<>();
        String multiSelectedController = getSelectedController(exeSelectedMulti);
        if (StringUtils.isEmpty(multiSelectedController) || !multiSelectedController.contains(";")) {
            return;
        }
        String[] controllerInfos = multiSelectedController.split(";");
        for (String controllerInfo : controllerInfos) {
            processControllerInfo(controllerInfo);
        } 

    }

	/**
	 * An entry with no comma is a whole-controller selection and is stored as is, port included.
	 * Otherwise the first field is the controller name, and each later field is a device or a
	 * capabilities file; processDeviceInfo may remove the name again.
	 */
	private void processControllerInfo(String controllerInfo) {
		if (!controllerInfo.contains(",")) {
            selectedControllerNames.add(controllerInfo);
            return;
        }
        String[] deviceInfos = controllerInfo.split(",");
        String controllerName = deviceInfos[0];
        selectedControllerNames.add(controllerName);

        for (int index = 1; index < deviceInfos.length; index++) {
        	String deviceName = processDeviceInfo(controllerName, deviceInfos[index]);
        	if (!StringUtils.isBlank(deviceName)) {
        		selectedDeviceNames.add(deviceName);
        	}
        }
	}
	
	/**
	 * A capabilities-file field has the form path:flag and is split at the last colon, so a path
	 * that contains a drive colon stays whole. The file name is the part after the last
	 * File.separator. The file is stored for the controller, and a true flag removes the
	 * controller from the whole-controller names. Any other field is a device: the controller name
	 * is removed, and name:id becomes name(id), so n:i gives n(i); a field without a colon is
	 * returned unchanged.
	 */
	private String processDeviceInfo(String controllerName, String deviceInfo) {
		if (DesiredCapabilitiesUtils.isDesiredCapabilitiesFile(deviceInfo)) {
			int indexLastColon = deviceInfo.lastIndexOf(":");
			String filePath = deviceInfo.substring(0, indexLastColon);
			String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
			DesiredCapabilitiesFile selectedDCFile = new DesiredCapabilitiesFile(fileName, filePath);
			boolean selected = Boolean.parseBoolean(deviceInfo.substring(indexLastColon + 1));
			selectedDCFile.setSelected(selected);
			mapDesiredCapabilitiesFiles.put(controllerName, selectedDCFile);
			if (selected) {
				selectedControllerNames.remove(controllerName);
			}
			return "";
		}
		selectedControllerNames.remove(controllerName);
		String [] strDevice = deviceInfo.split(":"); 
		if (strDevice.length > 1) {
			return strDevice[0] + "(" + strDevice[1]+ ")";
		} else {
			return strDevice[0];
		}
	}
	
	@Override
	  public String getSelectedController(String exeSelectedMulti) {
	    if (StringUtils.isNotBlank(exeSelectedMulti) && (!"localhost".equalsIgnoreCase(exeSelectedMulti)) && (!"127.0.0.1".equalsIgnoreCase(exeSelectedMulti))) {
	      return exeSelectedMulti;
	    }
	    Controller controller = getLocalController();
	    if (controller == null) {
	      return exeSelectedMulti;
	    }
	    StringBuilder exeSelectedMultiNew = new StringBuilder("");
	    exeSelectedMultiNew.append(controller.getHostName());
	    exeSelectedMultiNew.append(":");
	    exeSelectedMultiNew.append(controller.getPort());
	    exeSelectedMultiNew.append(";");
	    return exeSelectedMultiNew.toString();
	  }
	
	/**
	 * Applies the same mapping as getSelectedController, including the trailing ';'.
	 */
	@Override
	  public String getLocalControllerHost(String exeSelectedMulti) {
	    if (StringUtils.isNotBlank(exeSelectedMulti) && (!"localhost".equalsIgnoreCase(exeSelectedMulti)) && (!"127.0.0.1".equalsIgnoreCase(exeSelectedMulti))) {
	      return exeSelectedMulti;
	    }
	    Controller controller = getLocalController();
	    if (controller == null) {
	      return exeSelectedMulti;
	    }
	    StringBuilder exeSelectedMultiNew = new StringBuilder("");
	    exeSelectedMultiNew.append(controller.getHostName());
	    exeSelectedMultiNew.append(":");
	    exeSelectedMultiNew.append(controller.getPort());
	    exeSelectedMultiNew.append(";");
	    return exeSelectedMultiNew.toString();
	  }
	
	/**
	 * Loads lazily. While the list is empty, every call parses the argument again, which also
	 * rebuilds the device names. The returned list is the live field.
	 */
	@Override
    public List<String> getSelectedControllerNames(String exeSelectedMulti) {
        if (CollectionUtils.isEmpty(selectedControllerNames)) {
            loadSelectedControllersDevices(exeSelectedMulti);
        }
        return selectedControllerNames;
    }



	/**
	 * Applies the same lazy load, triggered when the device list is empty, so a selection with no
	 * devices is parsed again on every call.
	 */
	@Override
	public List<String> getSelectedDeviceNames(String exeSelectedMulti) {
		if (CollectionUtils.isEmpty(selectedDeviceNames)) {
			loadSelectedControllersDevices(exeSelectedMulti);
		}
		return selectedDeviceNames;
	}



	/**
	 * Validates a user-entered list such as a:53601;b. It returns either all the new controllers
	 * with an empty message, or an empty list with the message for the first problem found;
	 * nothing is added to the map here. Each entry needs a non-blank host, and an explicit port
	 * must lie in 53600–53699; an entry without a colon uses the default listener port. The host
	 * must resolve to an IP literal or already be one, must answer as an RS_CTRL component, and
	 * must not already be known through getController(ip, port). Finally, the host-name request
	 * must not fail with an exception.
	 */
	@Override
	public AddingNewControllerInfo getNewControllers(String controllerText) {
		List<Controller> controllers = new ArrayList<>();
		String message = "";
		if (StringUtils.isBlank(controllerText)) {
			message = MessageResource.getInstance().getString("MSG_WARNING_INPUTED_CONTROLLER_EMPTY");
			return new AddingNewControllerInfo(new ArrayList<>(), message);
		}
		
		// A blank piece, such as the one between ';;', aborts the whole list. A trailing ';'
		// leaves no piece, because split drops trailing empty strings.
		String[] controllerInfos = controllerText.split(";");
		for (String controllerInfo : controllerInfos) {
			if (StringUtils.isBlank(controllerInfo)) {
				message = MessageResource.getInstance().getString("MSG_WARNING_INFORMATION_CONTROLLER_EMPTY");
				return new AddingNewControllerInfo(new ArrayList<>(), message);
			}
			String host = controllerInfo;
			int port = PortDefinition.DEFAULT_PORT_CONTROLLER_LISTENER;
			if (controllerInfo.contains(":")) {
				// The -1 limit keeps an empty port after a trailing colon, so "a:" fails the port
				// check instead of throwing. Any fields after a second colon are ignored.
				String[] infos = controllerInfo.split(":", -1);
				host = infos[0].trim();
				Integer portNumber = parsePortNumber(infos[1].trim());
				if (portNumber == null) {
					message = String.format(MessageResource.getInstance().getString("MSG_ERROR_WS_CONTROLLER_DOES_NOT_EXIST"), 
							controllerInfo);
					return new AddingNewControllerInfo(new ArrayList<>(), message);
				}
				port = portNumber;
			} 
			if (StringUtils.isEmpty(host)) {
				message = String.format(MessageResource.getInstance().getString("MSG_ERROR_WS_CONTROLLER_DOES_NOT_EXIST"), 
						controllerInfo);
				return new AddingNewControllerInfo(new ArrayList<>(), message);
			}
			String ipAddress = host;
	        // If the name cannot be resolved, the raw text is kept, and the literal check below
	        // rejects it unless it is already an IP.
	        try {
	            ipAddress = InetAddress.getByName(host).getHostAddress();
	        } catch (UnknownHostException e) {
	        	ipAddress = host;
	        }
            try {
                InetAddresses.forString(ipAddress);
            } catch (java.lang.IllegalArgumentException e) {
                message = String.format(MessageResource.getInstance().getString("MSG_ERROR_YOUR_IP_ADDRESS_IS_INVALID"), 
						controllerInfo);
                return new AddingNewControllerInfo(new ArrayList<>(), message);
            }
			TAComponentResult targetComponent = ServerManager.getInstance().validateTAComponent(ipAddress, port, true);
			if (targetComponent == null || !"RS_CTRL".equals(targetComponent.component)) {
				message = String.format(MessageResource.getInstance().getString("MSG_ERROR_WS_CONTROLLER_DOES_NOT_EXIST"), 
						controllerInfo);
				return new AddingNewControllerInfo(new ArrayList<>(), message);
			}
			// Duplicates are checked against the local controller and the map, so a controller
			// that is already known stops the whole list.
			Controller theController = getController(ipAddress, port);
			if (theController != null) {
				controllers.clear();
				message = String.format(MessageResource.getInstance().getString("MSG_WARNING_WS_CONTROLLER_ALREADY_EXIST"), 
						controllerInfo);
				return new AddingNewControllerInfo(new ArrayList<>(), message);
			}
			Controller controller = getConnectedController(ipAddress, port);
			if (controller == null) {
				message = String.format(MessageResource.getInstance().getString("MSG_ERROR_WS_CONTROLLER_DOES_NOT_EXIST"), 
						controllerInfo);
				return new AddingNewControllerInfo(new ArrayList<>(), message);
			}
			controllers.add(controller);
		}
		return new AddingNewControllerInfo(controllers, message);
	}



	/**
	 * Returns "" when a TCP connection can be opened, otherwise the does-not-exist message. That
	 * message names ip:port when the connection is refused, but only the ip when an exception is
	 * thrown.
	 */
	@Override
	public String tryConnectController(String ipAddress, int port) {
		TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
		String message = String.format(MessageResource.getInstance().getString("MSG_ERROR_WS_CONTROLLER_DOES_NOT_EXIST"), 
				ipAddress + ":" + port);
		try {
			if (client.connect(ipAddress, port)) {
				message = "";
			}
		} catch (Exception exception) {
			message = String.format(MessageResource.getInstance().getString("MSG_ERROR_WS_CONTROLLER_DOES_NOT_EXIST"), 
					ipAddress);
		} finally {
            client.close();
        }
		return message;
	}
    /**
     * Builds a controller for the given ip and port, named by the controller's own host-name
     * reply. A non-ok reply falls back to TAInetAddress.getShortHostName, and a failed connection
     * leaves the IP as the name. Only an exception gives null.
     */
    private Controller getConnectedController(String ipAddress, int port) {
        TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
        Problems problems = new Problems();
        Controller controller = null;
        String hostName = ipAddress;
        try {
            TAMessage message = getConnectControllerMessage();
            if (client.connect(ipAddress, port)) {
                message = client.sendAndWait(message, problems);
                if (!"ok".equalsIgnoreCase(message.getOkFail())) {
                	hostName = TAInetAddress.getShortHostName(ipAddress);
                } else {
                	hostName = message.getArgumentAsString("result");
                }
            }
            controller = new Controller(hostName, ipAddress, port);
        } catch (Exception exception) {
            logger.error(problems.getProblemsAsString(), exception);
            controller = null;
        } finally {
            client.close();
        }
        return controller;
    }
    
    /**
     * Request whose ok reply carries the controller's host name in its result argument.
     */
    private TAMessage getConnectControllerMessage() {
        TAMessage message = new TAMessage();
        message.addArgument("actionname", "controller get hostname");
        message.addArgument("sessionid", CoreUtils.uniqueid());
        message.addArgument("seq", "1");
        return message;
    }
    
	/**
	 * Returns "" when the lab manager is usable, otherwise a formatted message. The checks run in
	 * this order: non-blank host, port accepted by parsePortNumberForLab, host reachable within
	 * 5000 ms, TCP connect, and an ok reply to the same get-controllers request that the fetch
	 * uses. Only IOException is caught here; other exceptions reach the caller.
	 */
	@Override
	public String isLabManagerValid(String labManageHost, String labManagePort) {
		String errorMessage = "";
		if (StringUtils.isBlank(labManageHost)) {
			errorMessage = String.format(MessageResource.getInstance().getString("MSG_ERROR_LAB_MANAGER_HOST_EMPTY"), 
					labManageHost, labManagePort);
			return errorMessage;
		}
		Integer port = parsePortNumberForLab(labManagePort);
		if (port == null) {
			errorMessage = String.format(MessageResource.getInstance().getString("MSG_ERROR_LAB_MANAGER_PORT_IS_INVALID"), 
					labManageHost, labManagePort);
			return errorMessage;
		}
		// The connection message is prepared once and returned by every failure after this point.
		errorMessage = String.format(MessageResource.getInstance().getString("MSG_ERROR_YOUR_CANNOT_CONNECT_LAB_MANAGER"), 
				labManageHost, port);
		TCPIPClient client = null;
		try {
		    InetAddress inet = InetAddress.getByName(labManageHost);
		    boolean status = inet.isReachable(5000);
		    if (!status) {
		        return errorMessage;
		    }
	        client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
	        if (!client.connect(labManageHost, port)) {
	        	return errorMessage;
	        }
	        TAMessage message = new TAMessage();
	        message.addArgument("actionname", "lab manager get controllers");
	        message.addArgument("sessionid", UUID.randomUUID().toString());
	        message.addArgument("seq", "1");
	        message = client.sendAndWait(message, new Problems());
	        if (message == null || !RESULT_OK.equalsIgnoreCase(message.getOkFail())) {
	        	return errorMessage;
	        }
		} catch(IOException ex) {
			return errorMessage;
		} finally {
			if (client != null) {
				client.close();
			}
		}
		return "";
	}

	/**
	 * Controller ports must lie in 53600–53699 inclusive. For example, 53650 gives 53650, while
	 * 8080 and non-numeric text give null.
	 */
	@Override
	public Integer parsePortNumber(String port) {
		Integer portNumber = null;
		try {
			int portValue = Integer.parseInt(port);
			if (portValue >= 53600 && portValue <= 53699) {
				portNumber = portValue;
			}
		} catch (NumberFormatException exception) {
			portNumber = null;
		}
		return portNumber;
	}
	
	/**
	 * Lab-manager ports must be above 1000 and below PortDefinition.PORT_MAX_VALUE, with both ends
	 * excluded: 1000 gives null and 1001 gives 1001.
	 */
	@Override
	public Integer parsePortNumberForLab(String port) {
		Integer portNumber = null;
		try {
			int portValue = Integer.parseInt(port);
			if (portValue > 1000 && portValue < PortDefinition.PORT_MAX_VALUE) {
				portNumber = portValue;
			}
		} catch (NumberFormatException exception) {
			portNumber = null;
		}
		return portNumber;
	}



	/**
	 * A scheduled run needs exactly one selected controller; zero or two give the controller
	 * message with that count. For a controller flagged selected, its devices plus the
	 * capabilities in its selected file may total at most one. Otherwise at least one device or
	 * capability is needed and each count may be at most one, so two devices give the device
	 * message with 2. Returns "" when the selection is valid.
	 */
	@Override
	public String validateOnScheduler() {
		List<Controller> selectedControllers = getSelectedControllers();
		if (CollectionUtils.isEmpty(selectedControllers) || selectedControllers.size() > 1) {
			int totalControllers = CollectionUtils.isEmpty(selectedControllers) ? 0 : selectedControllers.size();
			return String.format(MessageResource.getInstance().getString("MSG_DONT_SUPPORT_LESS_MORE_THAN_ONE_CONTROLLER"), 
					totalControllers);
		}
		Controller controller = selectedControllers.get(0);
		List<Device> selectedDevices = new ArrayList<>(controller.getSelectedDevices()); 
		// Counts the capabilities inside the selected file, not the file itself.
		int numSelectedDC = getNumSelectedDC(controller.getDCFile());
		if (controller.isSelected()) {
			if ((selectedDevices.size() + numSelectedDC) > 1) {
				int totalDevices = (CollectionUtils.isEmpty(selectedDevices) ? 0 : selectedDevices.size()) + numSelectedDC;
				return String.format(MessageResource.getInstance().getString("MSG_DONT_SUPPORT_LESS_MORE_THAN_ONE_DEVICE"), 
						totalDevices);
			}
		} else if ((CollectionUtils.isEmpty(selectedDevices) && numSelectedDC == 0) || selectedDevices.size() > 1 || numSelectedDC > 1) {
			int totalDevices = (CollectionUtils.isEmpty(selectedDevices) ? 0 : selectedDevices.size()) + numSelectedDC;
			return String.format(MessageResource.getInstance().getString("MSG_DONT_SUPPORT_LESS_MORE_THAN_ONE_DEVICE"), 
					totalDevices);
		}
		return "";
	}



	/**
	 * Returns zero when there is no file or the file is not selected.
	 */
	private int getNumSelectedDC(DesiredCapabilitiesFile dcFile) {
		if (dcFile != null && dcFile.isSelected()) {
			return DesiredCapabilitiesUtils.getQuantityOfDesiredCapabilities(dcFile.getDCFilePath());
		}
		return 0;
	}
	
	/**
	 * Builds the selection string for a scheduled run from the current selection. A whole
	 * controller gives host/ip:port;, and a controller with one chosen device gives
	 * host/ip:port,name:id;. If validateOnScheduler reports a problem, it is logged and "" is
	 * returned. No capabilities file is written here.
	 */
	private String processControllerAndDeviceEmpty() {
		StringBuffer selectedControllerAndDevice = new StringBuffer("");
		
		String message = validateOnScheduler();
		if (StringUtils.isNotBlank(message)) {
			logger.error(message);
			return "";
		}

		
		List<Controller> selectedControllers = getSelectedControllers();
		if (selectedControllers.size() > 0) {
			Controller controller = selectedControllers.get(0);
			selectedControllerAndDevice.append(controller.getHostName());
			selectedControllerAndDevice.append("/");
			selectedControllerAndDevice.append(controller.getIpAddress());
			selectedControllerAndDevice.append(":");
			selectedControllerAndDevice.append(controller.getPort());
			if (!controller.isSelected()) {
				List<Device> selectedDevices = new ArrayList<>(controller.getSelectedDevices());
				// Validation above allows at most one device, so only the first one is written.
				if (!CollectionUtils.isEmpty(selectedDevices) && selectedDevices.size() <= 1) {
					selectedControllerAndDevice.append(",");
					Device device = selectedDevices.get(0);
					selectedControllerAndDevice.append(device.getDeviceName());
					selectedControllerAndDevice.append(":");
					selectedControllerAndDevice.append(device.getDeviceId());
				}
			}
			selectedControllerAndDevice.append(";");
		}
		return selectedControllerAndDevice.toString();
	}
	
	private String processControllerAndDevice(String controllersAndDevices) {
		StringBuffer selectedControllerAndDevice = new StringBuffer(controllersAndDevices);
		String inputControllerDevice = controllersAndDevices;
		if (controllersAndDevices.contains(";")) {
			inputControllerDevice = controllersAndDevices.split(";")[0];
		}
		
		if ((inputControllerDevice.equals("127.0.0.1")) || (inputControllerDevice.equals("localhost"))) {
			Controller controller = getLocalController();
			StringBuffer selectedLocalControllerAndDevice = new StringBuffer();
			selectedLocalControllerAndDevice.append(controller.getHostName());
			selectedLocalControllerAndDevice.append("/");
			selectedLocalControllerAndDevice.append(controller.getIpAddress());
			selectedLocalControllerAndDevice.append(":");
			selectedLocalControllerAndDevice.append(controller.getPort());
			selectedLocalControllerAndDevice.append(";");
			return selectedLocalControllerAndDevice.toString();
		}
		processControllersAndDevices(inputControllerDevice);
		
		return selectedControllerAndDevice.toString();
	}

	/**
	 * Parses host/ip:port or host:port from the first comma field. The address is turned into a
	 * real IP through TAInetAddress.getRealIPAddress, and the default listener port is used when
	 * none is given. The controller is marked selected and appended unless an equal one is already
	 * selected. Device fields are ignored.
	 */
	private void processControllersAndDevices(String controllersAndDevices) {
		String controller = controllersAndDevices;
		if (controllersAndDevices.contains(",")) {
			String[] lstCtrlDev = controllersAndDevices.split(",");
			controller = lstCtrlDev[0];
		}
		String[] token = controller.split(":");
		String hostName = token[0];
		String ipAddress = hostName;
		if (hostName.contains("/")) {
			ipAddress = hostName.split("/")[1];
			hostName = hostName.split("/")[0];
		}
		ipAddress = TAInetAddress.getRealIPAddress(ipAddress);
		int port = PortDefinition.DEFAULT_PORT_CONTROLLER_LISTENER;
		if (token.length > 1) {
			port = CoreUtils.toInteger(token[1]);
		}
		Controller selectedController = new Controller(hostName, ipAddress, port);
		selectedController.setSelected(true);
		if (!belongToSelectedControllers(selectedController)) {
		    addSelectedControllers(selectedController);
        }
	}
	
	/**
	 * An empty string means the selection comes from the current in-memory choice; otherwise the
	 * given text is used.
	 */
	@Override
    public String updateSelectedControllersDevices(String controllersAndDevices) {
    	if (StringUtils.isEmpty(controllersAndDevices)) {
    		return processControllerAndDeviceEmpty();
    	}
    	return processControllerAndDevice(controllersAndDevices);
    }

	/**
	 * Reads host,path; entries, as written by getDesiredCapabilitiesFiles, into the map. Input
	 * without ';' is ignored, and entries without exactly two comma fields are skipped. A
	 * controller already in the map keeps its entry, so files loaded with a selection flag are not
	 * overwritten. New files start unselected.
	 */
	private void processControllersAndDesiredCapabilities(String desiredCapabilitiesFiles) {
		if (!desiredCapabilitiesFiles.contains(";")) {
            return;
        }
		String[] controllerInfos = desiredCapabilitiesFiles.split(";");
		for (String controllerInfo : controllerInfos) {
			String[] controllerAndDCFile = controllerInfo.split(",");
			if (controllerAndDCFile == null || controllerAndDCFile.length != 2) {
				continue;
			}
			String controllerName = controllerAndDCFile[0];
			if (mapDesiredCapabilitiesFiles.containsKey(controllerName)) {
				continue;
			}
			 String filePath = controllerAndDCFile[1];
			 String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
			 DesiredCapabilitiesFile dcFile = new DesiredCapabilitiesFile(fileName, filePath);
			 dcFile.setSelected(false);
			 mapDesiredCapabilitiesFiles.put(controllerName, dcFile);
		}
	}
	
	/**
	 * Returns the live map, after merging in the given string when it is not blank.
	 */
	@Override
	public Map<String, DesiredCapabilitiesFile> getMapDesiredCapabilitiesFiles(
			String desiredCapabilitiesFiles) {
		if (StringUtils.isBlank(desiredCapabilitiesFiles)) {
			return mapDesiredCapabilitiesFiles; 
		}
		processControllersAndDesiredCapabilities(desiredCapabilitiesFiles);
		
		return mapDesiredCapabilitiesFiles;
	}
	
	/**
	 * Serialises the map as key,path; per entry. The selection flag is not written, so after a
	 * round trip through processControllersAndDesiredCapabilities, files for new keys come back
	 * unselected.
	 */
	@Override
	public String getDesiredCapabilitiesFiles() {
		StringBuilder multiDevice = new StringBuilder("");
        for (Map.Entry<String, DesiredCapabilitiesFile> entry : mapDesiredCapabilitiesFiles.entrySet())
        {
        	multiDevice.append(entry.getKey());
            multiDevice.append(",");
            multiDevice.append(entry.getValue().getDCFilePath());
            multiDevice.append(";");
        }
        return multiDevice.toString();
	}

    /**
     * add the desired capabilities file of controller to the map
     * @param hostName
     * @param dcFile
     */
    @Override
    public void addDesiredCapabilitites(String hostName, DesiredCapabilitiesFile dcFile) {
        // Replaces any file already stored under this host name.
        mapDesiredCapabilitiesFiles.put(hostName, dcFile);
    }
    
    /**
     * remove the desired capabilities file of controller in map
     * @param hostName
     */
    @Override
    public void removeDesiredCapabilitites(String hostName) {
        mapDesiredCapabilitiesFiles.remove(hostName);
    }
	
}
