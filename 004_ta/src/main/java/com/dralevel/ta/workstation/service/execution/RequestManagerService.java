/*
 * Sends execution requests to controllers over TCP/IP and gathers failure text into a problems
 * list that the caller supplies. doRequestExecuting walks the requests; doRequest opens or reuses
 * one client per controller host and port; getResultForExecutionSession sends one request message
 * per execution session and turns a failed reply into a problems entry. The client map lives only
 * for one doRequestExecuting call, and its clients are closed in that call's finally block. The
 * returned "ok" or "fail" depends only on whether the problems list ends up non-empty.
 */
package com.dralevel.ta.workstation.service.execution;

import com.dralevel.ta.common.TAErrorCode;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.util.TAComponentResult;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.model.ExecutionRequestInfo;
import com.dralevel.ta.execution.model.ExecutionSessionInfo;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.data.ActionFormats;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestManagerService {
    private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ws.services.RequestManagerService");
    
	/**
	 * The value each doRequest returns is ignored and the outcome is read from problems alone. A
	 * list that already holds entries on entry therefore yields "fail" even when every request
	 * succeeds.
	 */
	public String doRequestExecuting(List<ExecutionRequestInfo> requestInfos, List<String> problems)
	{
        // Keyed by host_port, so requests aimed at the same controller share one connection within
        // this call.
        Map<String, TCPIPClient> clients = new HashMap<String, TCPIPClient>();
        try {
            for (ExecutionRequestInfo requestInfo : requestInfos) {
                doRequest(requestInfo, clients, problems);
            }

        } catch (Exception e) {
            logger.error("RequestManagerService.doRequestExecuting", e);
        } finally {
            // Runs even after an exception, so sockets opened during this call are closed.
            cleanupTCPIPClientObjects(clients);
        }
        if (problems != null && problems.size() > 0) {
            return "fail";
        }
        return "ok";
    }

    /**
     * Returns "ok", the first session result that is not "ok", or null when the controller cannot
     * be used or an exception is thrown.
     */
    private String doRequest(ExecutionRequestInfo requestInfo, Map<String, TCPIPClient> clients, List<String> problems) {
        String sRet = "ok";
        try {
            TCPIPClient client = null;
            boolean connectOK = false;
            // Example: host ctrl1 and port 5000 give the key ctrl1_5000.
            String key = requestInfo.getHosts().getCtrlHost() + "_" + requestInfo.getHosts().getCtrlPort();

            if (clients.containsKey(key)) {
                client = clients.get(key);
                // A cached client is used only if it still reports a connection; otherwise the
                // connection-failure branch below records a problem.
                connectOK = client.isConnect();
            } else {
                client = TCPIPClientFactory.instance().createTCPIPClientInstance(false,
                        ActionFormats.getInstance().getActionFormats());
                
                try {
                    connectOK = client.connect(requestInfo.getHosts().getCtrlHost(), requestInfo.getHosts().getCtrlPort());
                    // A successful socket connect is not enough: the endpoint must also identify
                    // itself as component RS_CTRL, or it is treated as unreachable.
                    TAComponentResult result = ServerManager.getInstance().validateTAComponent(
                            requestInfo.getHosts().getCtrlHost(),
                            requestInfo.getHosts().getCtrlPort(), true);
                    if (!"RS_CTRL".equals(result.component)) {
                        connectOK = false;
                    }
                    
                } catch (Exception e) {
                    // If connect or validation throws, connectOK keeps the value it had, which is
                    // false when connect itself threw.
                    Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ws.services.RequestManagerService");
                    logger.error("Caused by: ", e);
                }

                // A new client that fails here is reported to the user through Diagnostics and is
                // not cached; nothing is added to problems on this path.
                if (!connectOK) {
                    String msg = String.format(Resource.getString("MSG_WS_CONTROLLER_DOES_NOT_EXIST"),
                            requestInfo.getHosts().getCtrlHost());

                    Diagnostics.errUser(msg);
                    return null;
                }
                clients.put(key, client);
            }

            if (connectOK) {
                List<ExecutionSessionInfo> executionSessionInfos = new ArrayList<ExecutionSessionInfo>();
                executionSessionInfos.addAll(requestInfo.getAllExecutionSessionInfos());

                // Stops at the first session whose result is null or not "ok" and returns that
                // result, so later sessions of this request are not sent.
                for (ExecutionSessionInfo esi : executionSessionInfos) {
                    sRet = this.getResultForExecutionSession(client, requestInfo, esi, problems);
                    if (sRet == null || !sRet.equals("ok")) {
                        return sRet;
                    }
                }

            } else {
                // Reached only for a cached client whose isConnect is false, since a new client
                // that failed has already returned. Entries are compared case-insensitively and
                // added once, so many requests to the same dead controller leave one entry.
                String errorMsg = String.format(TAErrorCode.getError(TAErrorCode.WS_ERR_CONTROLLER_CONNECTION_FAIL),
                        requestInfo.getHosts().getCtrlHost(), requestInfo.getHosts().getCtrlPort());
                boolean isExist = false;
                for (int i = 0; i < problems.size(); i++) {
                    if (problems.get(i).equalsIgnoreCase(errorMsg)) {
                        isExist = true;
                        break;
                    }
                }
                if (isExist == false) {
                    problems.add(errorMsg);
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message goes into problems, so any exception here makes
            // doRequestExecuting return "fail".
            problems.add(e.getMessage());
            logger.error("RequestManagerService.doRequestExecuting", e);
            return null;
        }

        return sRet;
    }
	
	/**
	 * Builds one request message for session esi, sends it and waits for the reply. Returns "ok"
	 * for an accepted reply, the controller's result code for a failed reply, or null when no
	 * reply arrives or the socket channel is missing.
	 */
	private String getResultForExecutionSession(TCPIPClient client, ExecutionRequestInfo requestIno,
			ExecutionSessionInfo esi, List<String> problems) {
		String sRet = "ok";
		TAMessage message = new TAMessage();

		message.addArgument("actionname", "controller request executing action");
		message.addArgument("sessionid", AppContext.getContext().getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("requestid", requestIno.getRequestId());
		message.addArgument("deviceid", esi.deviceId);
		// wshost tells the controller where this workstation is. The socket's own local address is
		// preferred, falling back to the configured client host when it is unavailable.
		if (client != null && client.getSocketChannel() != null 
				&& client.getSocketChannel().socket() != null && client.getSocketChannel().socket().getLocalAddress() != null) {
			message.addArgument("wshost", client.getSocketChannel().socket().getLocalAddress().getHostAddress());
		} else {
			message.addArgument("wshost", requestIno.getHosts().getClientHost());
		}
		message.addArgument("wsport", WSConfiguration.getInstance().getWsPort());
		Problems probs = new Problems();

		SocketChannel channel = client.getSocketChannel();
		if (channel != null) {
			// Blocks until the reply arrives; message now holds the reply, and transport details
			// land in probs, which is only logged.
			message = client.sendAndWait(message, probs);
			if (message == null) {
				problems.add("Result can not be found. See log file for details.");
				logger.error(probs.getProblemsAsString());
				return null;
			}
			if (message.getOkFail() == null || message.getOkFail().equals("fail")) {
				// A failed reply that carries no result leaves sRet at "ok", so the caller goes on
				// to the next session.
				if (message.getResult() != null) {
					sRet = message.getResult();
					// record the error code with the request id so the user can be notified
					if (String.valueOf(TAErrorCode.WS_ERR_CONTROLLER_BUSY).equals(sRet)) {
						// Busy and lost-result codes are recorded as a numeric prefix, a tab and
						// the request id, for example "203\tR42", so the request can be
						// identified. Any other code becomes the generic message, and only its raw
						// value is logged.
						problems.add("203\t" + requestIno.getRequestId());
						Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ws.services.RequestManagerService");
						logger.debug("Result is not found because Controller is busy.");
					} else if (String.valueOf(TAErrorCode.CONTROLLER_ERR_RESULT_LOST).equals(sRet)) {
						problems.add("111\t" + requestIno.getRequestId());
						Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ws.services.RequestManagerService");
						logger.debug("Result is not found because data has been lost.");
					} else {
						problems.add("Result can not be found. See log file for details.");
						Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ws.services.RequestManagerService");
						logger.debug(sRet);
					}
				}
			}
		} else {
			// A client without a socket channel gets the socket-channel-corrupted error, and no
			// message is sent.
			String err = TAErrorCode.getError(TAErrorCode.WS_ERR_CONTROLLER_SOCKETCHANNEL_CORRUPTED);
			
			problems.add(err);
			Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ws.services.RequestManagerService");
			logger.error(err);
			return null;
		}
		return sRet;
	}
	
	/**
	 * Closes each non-null client, then empties the map. Any exception is logged rather than
	 * passed on, so the caller's finally block cannot throw from here.
	 */
	private void cleanupTCPIPClientObjects(Map<String, TCPIPClient> clients) {
        try {
            if (clients != null) {
                Collection<TCPIPClient> c = clients.values();
                Iterator<TCPIPClient> itr = c.iterator();
                while (itr.hasNext()) {
                    TCPIPClient client = itr.next();
                    if (client != null) {
                        client.close();
                    }
                }
                clients.clear();
            }
        } catch (Exception e) {
            logger.error("RequestManagerService.cleanupTCPIPClientObjects", e);
        }
	}
}
