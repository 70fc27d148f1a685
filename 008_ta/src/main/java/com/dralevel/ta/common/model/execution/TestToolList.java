/*
 * Tracks which test tool entity is current. getTools loads every tool entity from the server,
 * initializes each from the configuration, and marks the one named in the settings as current.
 * setCurrentTool writes a new choice back under that same settings key. getCurrentTool looks a
 * tool up by server id and name instead.
 */
package com.dralevel.ta.common.model.execution;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.entities.Types;

import java.util.List;

public class TestToolList {
    private Server server;
    /**
     * Last tool set by getCurrentTool, setCurrentTool or a name match in getTools; shared by all
     * three.
     */
    TestTool currentTool;
    BaseConfig abtInstance = null;

    public TestToolList(Server server, BaseConfig abtInstance){
        this.server = server;
        this.abtInstance = abtInstance;
    }

    public TestTool getCurrentTool(String serverId, String testToolName) {
        Server server = ServerManager.getInstance().findServer(serverId);
    	Types types = server.getTypes();
    	Entity ent = server.getEs().getEntityOfType(server, types.tTestTool, testToolName);
    	if (ent == null) {
    	    // An unknown name is replaced by the default tool name, the same one getTools uses
    	    // when no setting exists, and the lookup is repeated.
    	    testToolName = "VelraVex Automation Playback";
            ent = server.getEs().getEntityOfType(server, types.tTestTool, testToolName);
            currentTool = (TestTool) ent;
        } else {
            currentTool = (TestTool)ent;
        }
       	return currentTool;
    }

    public void setCurrentTool(TestTool newTool) {
        setCurrentTool(newTool, "SETTINGS");
    }

    /** Persists the choice under section/"test tool", the key getTools(section) reads back. */
    public void setCurrentTool(TestTool newTool, String section) {
        currentTool = newTool;
        abtInstance.setABTValue(section, "test tool", newTool.getName());
    }

    public List<Entity> getTools(){
        return getTools("SETTINGS");
    }

    /** The repository's tools, initialized from the settings; the one named in section/"test tool" becomes current. */
    public List<Entity> getTools(String section){
        String selected = abtInstance.getABTValue(section, "test tool", null);
        if (selected == null)
            selected = "VelraVex Automation Playback";
        List<Entity> tools = server.getEntityService().getAllOfType(
                server.getEntityService().getTypes().pServer,
                server.getEntityService().getTypes().tTestTool);
        // A missing or empty repository yields null rather than an empty list, and currentTool is
        // left as it was.
        if(tools == null || tools.size() == 0)
            return null;
        for (Entity tool : tools) {
            ((TestTool) tool).initialize(abtInstance,false);
            // The match ignores case and blanks around the stored name; if several tools match,
            // the last one wins.
            if (selected != null && tool.getName().equalsIgnoreCase(selected.trim()))
                currentTool = (TestTool) tool;
        }
        return tools;
    }
}
