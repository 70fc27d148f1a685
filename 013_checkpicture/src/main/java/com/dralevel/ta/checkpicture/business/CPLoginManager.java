/*
 * Process-wide holder of the current check-picture server login, plus a per-user record of
 * credentials for each database. initLoginHistory sets the current login from the project's
 * server, then fills the current user's history from every configured server that has a user.
 * CPController.autoLogin reads the current login and this history to reconnect without prompting.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.model.checkpicture.CPDatabaseInfo;
import com.dralevel.ta.model.checkpicture.LoginCPInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CPLoginManager {
	/**
	 * Keyed by a signature made of host address, repository name and username, so each login keeps
	 * its own database-to-credentials map.
	 */
	private Map<String, Map<CPDatabaseInfo, LoginCPInfo>> loginHistory = new HashMap<>();
    private LoginCPInfo currentCPLoginInfo;
    private CPDatabaseInfo currentCPDatabase;

    private static class InstanceHolder {
        private static final CPLoginManager managerPasswordCP = new CPLoginManager();
    }

    public static CPLoginManager getInstance() {
        return InstanceHolder.managerPasswordCP;
    }

    /**
     * If the project's server has no user, the current login and database keep their earlier
     * values; with none set yet, the history is the one kept under an empty key.
     */
    public void initLoginHistory(Project currentProject) {
        User user = currentProject.getServer().getUser();
        if (user != null) {
            currentCPLoginInfo = new LoginCPInfo(user.getName(), user.getDecryptPassword());
            currentCPDatabase = new CPDatabaseInfo(currentProject.getServer().getHostAddress(), currentProject.getServer().getPort(),
                    currentProject.getServer().getName());
            currentCPDatabase.setProjectId(currentProject.getId());
            currentCPDatabase.setProjectName(currentProject.getName());
            currentCPDatabase.setUserIdLogin(user.getId());
        }

        // Fetched after the current login is updated, so server entries land under the new user's
        // key. An entry for a server already in the map is overwritten.
        Map<CPDatabaseInfo, LoginCPInfo> curUserHistory = getCurUserHistory();
        List<Server> servers = ServerManager.getInstance().getServers();
        for (Server server : servers) {
            if (server.getUser() != null) {
                CPDatabaseInfo dbInfo = new CPDatabaseInfo(server.getHostAddress(),
                        server.getPort(), server.getName());
                LoginCPInfo loginCPInfo = new LoginCPInfo(server.getUser().getName(), server.getUser().getDecryptPassword());
                curUserHistory.put(dbInfo, loginCPInfo);
            }
        }
    }

    /**
     * Creates the map on first use, so this method never returns null. Before any current login
     * is set, the key is empty.
     */
    private Map<CPDatabaseInfo, LoginCPInfo> getCurUserHistory() {
        // The parts are joined with no separator; for example host "hostA", repo "main" and user
        // "bob" give "hostAmainbob".
        String curUserSignature = currentCPDatabase == null ? "" : currentCPDatabase.getHostAddress() + currentCPDatabase.getRepoName() +  currentCPLoginInfo.getUsername();
        Map<CPDatabaseInfo, LoginCPInfo> curUserHistory = loginHistory.get(curUserSignature);
        if (curUserHistory == null) {
            curUserHistory = new HashMap<>();
            loginHistory.put(curUserSignature, curUserHistory);
        }

        return curUserHistory;
    }

    /**
     * A null login is ignored; otherwise it replaces any earlier entry for dbInfo.
     */
    public void rememberLoginInfoFromCP(CPDatabaseInfo dbInfo, LoginCPInfo loginInfo) {
    	if(loginInfo != null){
    		getCurUserHistory().put(dbInfo, loginInfo);
    	}        
    }

    public LoginCPInfo getCurrentCPLoginInfo() {
        return currentCPLoginInfo;
    }

    public CPDatabaseInfo getCurrentCPDatabase() {
        return currentCPDatabase;
    }
    
    /**
     * Returns the live map, so changes made by callers alter the stored history.
     */
    public Map<CPDatabaseInfo, LoginCPInfo> getLoginHistory() {
    	return getCurUserHistory();
	}
	
}
