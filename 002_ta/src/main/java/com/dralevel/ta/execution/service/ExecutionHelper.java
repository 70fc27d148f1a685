/*
 * Builds an execution request from the caller's host, run and result-handling settings, sends it
 * over TCP/IP to a controller that must identify itself as RS_CTRL, and can later ask that
 * controller for the status of the same request. requestExecuting resolves host names to addresses
 * and decides between local and remote execution. It zips checked-out files as an attachment and
 * fills in a missing trial license key. It then sends the message and, on an "ok" reply, records
 * the request in the kick-off folder. The request id is shared state: setRequestId presets it for
 * the next requestExecuting, and requestExecuting stores the id it used so that
 * sendCheckExecutionStatus can refer to it. Most failures are recorded in the shared Problems
 * object and signalled by a null result.
 */
package com.dralevel.ta.execution.service;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.application.configuration.CommonConfigurations;
import com.dralevel.ta.common.TAErrorCode;
import com.dralevel.ta.common.license.ILicense;
import com.dralevel.ta.common.license.LicenseServiceFactory;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.util.TAComponentResult;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.execution.model.ExecutionBaseInfo;
import com.dralevel.ta.execution.model.ExecutionExportResultInfo;
import com.dralevel.ta.execution.model.ExecutionHostsInfo;
import com.dralevel.ta.execution.model.ExecutionRequestInfo;
import com.dralevel.ta.execution.model.ExecutionScreenRecordingInfo;
import com.dralevel.ta.execution.model.ExecutionTimeTravelingInfo;
import com.dralevel.ta.execution.model.ExecutionUploadResultToRepoInfo;
import com.dralevel.ta.execution.model.ExecutionUploadToExtenalToolInfo;
import com.dralevel.ta.execution.model.ExecutionVariationInfo;
import com.dralevel.ta.execution.model.RequestFileManager;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgumentType;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;

import java.io.File;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ExecutionHelper {
	private Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.execution.ExecutionHelper");
	/**
	 * One Problems instance is reused across calls, so getProblems reports only what the most
	 * recent send call recorded.
	 */
	private Problems problems = new Problems();
	private String requestId;
	/**
	 * True only between setRequestId and the next requestExecuting call.
	 */
	private boolean requestIdPreset;
	public ExecutionHelper() {

	}	
	public TAMessage requestExecuting(ExecutionHostsInfo hosts, ExecutionBaseInfo baseInfo,
			ExecutionVariationInfo varInfo, ExecutionExportResultInfo exportInfo,
			ExecutionUploadResultToRepoInfo uploadInfo, ExecutionUploadToExtenalToolInfo uploadET,
			ExecutionScreenRecordingInfo screenRecordInfo, ExecutionTimeTravelingInfo timeTravelInfo,
			String wsKickOffFolder) {
		
		// The marker value "checkLicenseByTrialKey" is passed through unchanged; any other license
		// host is resolved to an address.
		if(!"checkLicenseByTrialKey".equals(hosts.getLsHost()))
		{
			hosts.setLsHost(TAInetAddress.getHostAddressFromHostName(hosts.getLsHost()));
		}
		
        baseInfo.setEnableTelemetry(CommonConfigurations.getInstance().isEnableTelemetry());
		
		// The redundancy license host is optional and is resolved only when non-blank.
		if(!StringUtils.isBlank(hosts.getLsHost_redundancy())) {
			hosts.setLsHost_redundancy(TAInetAddress.getHostAddressFromHostName(hosts.getLsHost_redundancy()));
		}
					
		File zipFile = null;
		ExecutionRequestInfo.ExecutionRequestInfoBuilder builder = new ExecutionRequestInfo.ExecutionRequestInfoBuilder(hosts, baseInfo);
		ExecutionRequestInfo requestInfo = builder.variationInfo(varInfo).exportResultInfo(exportInfo).uploadResultToRepoInfo(uploadInfo).uploadToETInfo(uploadET).timetravelInfo(timeTravelInfo).screenRecordInfo(screenRecordInfo).build();		
		// A preset id overrides the builder's id only once, because the flag is cleared right
		// after, so a later call without setRequestId uses the builder's id.
		if(requestIdPreset && StringUtils.isNotBlank(requestId)) {
			requestInfo.setRequestId(requestId);
		}
		requestIdPreset = false;
		// Remember the id actually sent so that the status check refers to this request.
		requestId = requestInfo.getRequestId();
		
		TAMessage result = null;
		String localAddress = TAInetAddress.getLocalHostAddress();
		String localHostName = TAInetAddress.getLocalHostName();
		String ctrlHost = requestInfo.getHosts().getCtrlHost();
		int ctrlPort = requestInfo.getHosts().getCtrlPort();
		//Remote execute
		if(!("localhost".equalsIgnoreCase(ctrlHost)
      			|| "127.0.0.1".equals(ctrlHost)
      			|| ctrlHost.equals(localAddress)
      			|| ctrlHost.equals(localHostName))){
			requestInfo.getBaseInfo().setLocalExecute(false);
			requestInfo.getHosts().setRsHost(TAInetAddress.getHostAddressFromHostName(requestInfo.getHosts().getRsHost()));
			
		}
		//Local execute
		else {
			requestInfo.getBaseInfo().setLocalExecute(true);
		}
		
		// Null when there are no checked-out files or zipping failed; the message then carries an
		// empty bincontent.
		zipFile = getCheckedOutFiles(requestInfo.getBaseInfo().getExeInfo().getCheckOutFilesList());
		
		List<String> problems = new ArrayList<>();			
		String selectedNode = baseInfo.getExeInfo().getSelectedNode();
		
		// A blank trial key is replaced with the one from the trial license service before
		// sending.
		String trialKey = requestInfo.getHosts().getLicenseTrialKey();
    	if(StringUtils.isBlank(trialKey))
    	{
    		ILicense licService = LicenseServiceFactory.getInstance().getTrialLicenseService();
    		requestInfo.getHosts().setLicenseTrialKey(licService.getInfoLicenseTrial());
    	}
    	
		result = sendExecuteMessage(ctrlHost, ctrlPort, requestInfo, zipFile, problems);
		
		//Record the request unless executing mode is "1"
		if(result != null && result.getOkFail().equals("ok") && !"1".equals(baseInfo.getExeInfo().getExecutingMode())){
			// Reached only on an "ok" reply when executing mode is not "1". The request is written
			// to request.dat in the kick-off folder.
			File requestFile = new File(wsKickOffFolder, "request.dat");
    		RequestFileManager.initialize(requestFile);                			
			String executingTime = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH-mm-ss");
			requestInfo.getBaseInfo().getExeInfo().setExecutingtime(executingTime);
    		
			// With no selected node, the controller host stands in as the single device entry.
			if(StringUtils.isBlank(selectedNode)) {
				selectedNode = ctrlHost;
			}
			
			// The node string is semicolon-separated, so "devA;devB" yields two devices.
			String[] devices = selectedNode.split(";");
			RequestFileManager.writeWSRequest(requestInfo, devices);
			
		}				
		// The temporary zip is deleted whether or not the send succeeded.
		FileUtil.deleteFile(zipFile);
		return result;
	}
	
	
	/**
	 * Copies the checked-out files into a temporary SERVERS folder and compresses it into one
	 * file, returning that file or null.
	 */
	private File getCheckedOutFiles(List<File> checkedOutFilesList) {
		File zipFile = null;
		
		 try
	        {
			 	// Null or empty input means nothing to attach.
			 	if (checkedOutFilesList == null || checkedOutFilesList.size() <= 0) {
				     return null;
			 	}
		             
	            //1. Create folder SERVERS in Temp
	            File tempFolder = BaseConfig.getWSTempFolder();
	            if (!FileUtil.haveFolder(tempFolder, "temp folder for TA")) {
	            	return null;
	            }
	            // The temp folder is cleared first so that leftovers from earlier runs are not
	            // zipped with this request.
	            FileUtil.deleteDir(tempFolder);

	            File tmpFolder = new File(tempFolder, "SERVERS");
	            if(!tmpFolder.exists()){
	            	tmpFolder.mkdirs();
	            }
	            String tempFolderPath = tmpFolder.getAbsolutePath();
	            File serversFolder = new File(BaseConfig.getWSDataFolderPath(), "SERVERS");
	            String serversFolderPath = serversFolder.getAbsolutePath();
	            String path = "";
	            for (File checkoutFile : checkedOutFilesList) {
	            	path = checkoutFile.getAbsolutePath();
	            	// The relative layout is kept by swapping the path prefix. For example,
	            	// data/SERVERS/a/b.txt is copied to temp/SERVERS/a/b.txt.
	            	FileUtil.copyFile(path, path.replace(serversFolderPath, tempFolderPath));
	            }
	            
	            //4. Compress to zip file
	            zipFile = new File(tempFolder, CoreUtils.uniqueid() + ".dat");
	            CompressUtils.zipFolder(tmpFolder, zipFile, new String[0]);	            
	        }
	        catch (Exception exception)
	        {
	        	logger.error("[ExecutionHelper->getCheckedOutFiles()]", exception);
	        } finally {
	        	// The staging folder is removed on every path, but the zip file is kept for the
	        	// caller.
	        	FileUtil.deleteDir(new File(BaseConfig.getWSTempFolder(), "SERVERS"));
	        }
		 
		return zipFile;
	}
	
	/**
	 * Connects, checks that the peer is a controller, stamps the client address into the request,
	 * and then blocks for the reply. The client is closed on every exit path.
	 */
	private TAMessage sendExecuteMessage(String exeHost, int exePort, ExecutionRequestInfo args, File checkedOutZipFile,List<String> lstProblems) {
		TAMessage msgResult = null;
		TCPIPClient client = null; 

		try {
			client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
			boolean connectOK = client.connect(exeHost, exePort);
			if (connectOK) {
				// Problems are cleared only after a successful connect.
				problems.reset();
				// Anything other than a component reported as "RS_CTRL" on that host and port is
				// treated as a connection failure.
				TAComponentResult targetComponent = ServerManager.getInstance().validateTAComponent(exeHost, exePort, true);
				if (!"RS_CTRL".equals(targetComponent.component)) {
					problems.problem(String.format(TAErrorCode.getError(TAErrorCode.WS_ERR_CONTROLLER_CONNECTION_FAIL), exeHost, exePort));
					return null;
				} 

				else {					
					SocketChannel channel = client.getSocketChannel();
					if (channel != null) {
						// The socket's local address is the address the controller sees for this
						// client.
						String localChannelIP = channel.socket().getLocalAddress().getHostAddress();
						
						//use the real local address instead of loopback for remote execution
						if(!args.getBaseInfo().isLocalExecute() && ("localhost".equals(localChannelIP) || "127.0.0.1".equals(localChannelIP))){
							// A loopback local address is useless to a remote controller, so the
							// machine's own address is used instead.
							localChannelIP = TAInetAddress.getLocalHostAddress();
						}
						
						// The client host travels inside the request info, which is attached to
						// the message as a serialized item.
						args.getHosts().setClientHost(localChannelIP);
						TAMessage message = createExecutingMessage(args, checkedOutZipFile);
						msgResult = client.sendAndWait(message, problems);
						return msgResult;
					} else {
						problems.problem(TAErrorCode.getError(TAErrorCode.WS_ERR_CONTROLLER_SOCKETCHANNEL_CORRUPTED));
						return null;
					}
				}

			} else {
				problems.problem(String.format(TAErrorCode.getError(TAErrorCode.WS_ERR_CONTROLLER_CONNECTION_FAIL), exeHost, exePort));
				return null;
			}

		} catch (Exception e) {
			// Any exception is reduced to its message in Problems, with a null result.
			problems.problem(e.getMessage());
			return null;
		} finally {
			if (client != null) {
				client.close();
			}
		}
	}
	
	/**
	 * Protected so that subclasses can build a different message for the same request.
	 */
	protected TAMessage createExecutingMessage(ExecutionRequestInfo args, File checkedOutZipFile) {
		TAMessage message = new TAMessage();

		message.addArgument("actionname", "controller execute test action");
		message.addArgument("sessionid", args.getBaseInfo().getSessionID());
		message.addArgument("seq", "1");
		message.addArgument("requestinfo", args, TAMessageArgumentType.SERIALIZABLE_ITEM);
		message.addArgument("breakpoints", args.getBaseInfo().getExeInfo().getBreakpoints());
		message.addArgument("userdefinedfields", "");

		message.addArgument("breakpoints", args.getBaseInfo().getExeInfo().getBreakpoints());
		Map<String, String> userDefinedFields = args.getBaseInfo().getExeInfo().getUserDefinedFields();
		if (userDefinedFields != null && !userDefinedFields.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (String name : userDefinedFields.keySet()) {
				String value = userDefinedFields.get(name);
				// Newlines in values become spaces so that each field stays on one
				// "name<TAB>value\r\n" line. For example, env="a\nb" gives "env\ta b\r\n". A null
				// value throws here.
				value = value.replace("\n", " ");
				sb.append(name + "\t" + value + "\r" + "\n");
			}
			message.addArgument("userdefinedfields", sb.toString());
		}else {
			message.addArgument("userdefinedfields", "");
		}		
		// An empty string marks "no attachment"; otherwise the zip is attached as a file argument.
		if (checkedOutZipFile == null) {
			message.addArgument("bincontent", "");
		} else {
			message.addFileArgument("bincontent", checkedOutZipFile);
		}
		
		return message;
	}
	
	public Problems getProblems() {
		return problems;
	}
	
	/**
	 * Sends a check execution status request for the current request id.
	 * @param exeHost
	 * @param exePort
	 * @param sessionId
	 * @param baseInfo
	 * @return the response message, or null on failure
	 */
	public TAMessage sendCheckExecutionStatus(String exeHost, int exePort, String sessionId, ExecutionBaseInfo baseInfo) {
		TAMessage msgResult = null;
		TCPIPClient client = null; 
		// Unlike the execute path, Problems are cleared before connecting, so a connect failure is
		// reported alone.
		problems.reset();
		try {
			client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
			boolean connectOK = client.connect(exeHost, exePort);
			if (connectOK) {
				TAComponentResult targetComponent = ServerManager.getInstance().validateTAComponent(exeHost, exePort, true);
				if (!"RS_CTRL".equals(targetComponent.component)) {
					problems.problem(String.format(TAErrorCode.getError(TAErrorCode.WS_ERR_CONTROLLER_CONNECTION_FAIL), exeHost, exePort));
					return null;
				} 

				SocketChannel channel = client.getSocketChannel();
				if (channel != null) {
					String localChannelIP = channel.socket().getLocalAddress().getHostAddress();
					
					if(!baseInfo.isLocalExecute() && ("localhost".equals(localChannelIP) || "127.0.0.1".equals(localChannelIP))){
						localChannelIP = TAInetAddress.getLocalHostAddress();
					}
					
					// Uses the id from the last requestExecuting or setRequestId; it is null if
					// neither has run.
					TAMessage message = createCheckExcStatusMessage(this.requestId, sessionId);
					msgResult = client.sendAndWait(message, problems);
					return msgResult;
				} else {
					problems.problem(TAErrorCode.getError(TAErrorCode.WS_ERR_CONTROLLER_SOCKETCHANNEL_CORRUPTED));
					return null;
				}
			} else {
				problems.problem(String.format(TAErrorCode.getError(TAErrorCode.WS_ERR_CONTROLLER_CONNECTION_FAIL), exeHost, exePort));
				return null;
			}
		} catch (Exception e) {
			// Exceptions return null without recording a problem, so Problems may be empty after
			// such a failure.
			return null;
		} finally {
			if (client != null) {
				client.close();
			}
		}
	}


	/**
	 * Also sets the id used by sendCheckExecutionStatus immediately, not only by the next
	 * requestExecuting.
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;		
		this.requestIdPreset = true;
	}
	
	/**
	 * The status request carries only the action, session, sequence and request id, with no
	 * attachment.
	 */
	private TAMessage createCheckExcStatusMessage(String requestId, String sessionId) {
		TAMessage message = new TAMessage();

		message.addArgument("actionname", "controller check execution status");
		message.addArgument("sessionid", sessionId);
		message.addArgument("seq", "1");
		message.addArgument("requestid", requestId);
		
		return message;
	}
	
	public String getRequestID() {
		return this.requestId;
	}
}
