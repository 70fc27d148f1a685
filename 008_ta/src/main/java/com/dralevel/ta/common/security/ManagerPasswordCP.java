/*
 * Keeps one lazily created instance that answers login lookups by type. Workstation entries are
 * rebuilt from ServerManager's servers by initLoginHistoryWS, which also sets the current-user
 * entry. Entries entered elsewhere come in through rememberLoginInfoFromCP. Both history lists are
 * static, so they are not part of the serialized form.
 */
package com.dralevel.ta.common.security;

import com.dralevel.ta.common.LoginCPInfo;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManagerPasswordCP implements Serializable {

	private static final long serialVersionUID = 1794722442202093145L;

	private static List<LoginCPInfo> loginHistory_WS = new ArrayList<LoginCPInfo>();
	private static List<LoginCPInfo> loginHistory_CP = new ArrayList<LoginCPInfo>();

	private LoginCPInfo currentInfoLoggedTA;

	private static class InstanceHolder {
		private static final ManagerPasswordCP managerPasswordCP = new ManagerPasswordCP();
	}

	public static ManagerPasswordCP getInstance() {
		return InstanceHolder.managerPasswordCP;
	}

	/**
	 * Only servers that have a user produce entries. If the current server has no user, any
	 * earlier current-user entry stays in place.
	 */
	public void initLoginHistoryWS(Server currentServer) {
		loginHistory_WS.clear();
		currentServer.getHostAddress();
		if (currentServer.getUser() != null) {
			currentInfoLoggedTA = new LoginCPInfo(currentServer.getHostAddress(), currentServer.getPort(),
					currentServer.getName(), currentServer.getUser().getName(), currentServer.getUser().getDecryptPassword(),
					LoginCPInfo.LoginCPInfoType.CurrentUser);
		}
		List<Server> servers = ServerManager.getInstance().getServers();
		for (Server server : servers) {
			if (server.getUser() != null) {
				LoginCPInfo loginCPInfo = new LoginCPInfo(server.getHostAddress(), server.getPort(), server.getName(),
						server.getUser().getName(), server.getUser().getDecryptPassword(),
						LoginCPInfo.LoginCPInfoType.WorkStation);
				loginHistory_WS.add(loginCPInfo);
			}
		}
	}

	/**
	 * Removing an equal entry first moves a re-entered login to the end with its new details
	 * instead of adding a duplicate.
	 */
	public void rememberLoginInfoFromCP(LoginCPInfo loginInfo) {
		if (loginInfo != null) {
			if (loginHistory_CP.contains(loginInfo)) {
				loginHistory_CP.remove(loginInfo);
			}

			loginHistory_CP.add(loginInfo);
		}
	}

	/**
	 * Matching uses LoginCPInfo equality, and the stored entry is returned rather than the
	 * argument. Current-user lookups ignore the argument's other fields.
	 */
	public LoginCPInfo getLoginHistory(LoginCPInfo loginInfo) {
		int index = -1;
		switch (loginInfo.getLoginType()) {
		case WorkStation:
			if ((index = loginHistory_WS.indexOf(loginInfo)) != -1) {
				return loginHistory_WS.get(index);
			}
			break;

		case CheckPicture:
			if ((index = loginHistory_CP.indexOf(loginInfo)) != -1) {
				return loginHistory_CP.get(index);
			}
			break;

		case CurrentUser:
			return currentInfoLoggedTA;

		default:
			break;
		}

		return null;
	}

	public LoginCPInfo getCurrentLoggedTA() {
		return currentInfoLoggedTA;
	}
}
