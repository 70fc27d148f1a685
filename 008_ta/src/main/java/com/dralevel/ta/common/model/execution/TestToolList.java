package com.dralevel.ta.common.model.execution;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.entities.Types;

import java.util.List;

public class TestToolList {
    private Server server;
    TestTool currentTool;
    BaseConfig abtInstance = null;

    public TestToolList(Server server, BaseConfig abtInstance){
        this.server = server;
        this.abtInstance = abtInstance;
    }

    /**
     * Looks the tool up on the server named by serverId, not on the server given to the
     * constructor. Updates currentTool as a side effect.
     */
    public TestTool getCurrentTool(String serverId, String testToolName) {
        Server server = ServerManager.getInstance().findServer(serverId);
    	Types types = server.getTypes();
    	Entity ent = server.getEs().getEntityOfType(server, types.tTestTool, testToolName);
    	// An unknown name falls back to the built-in playback tool. The result is still null if
    	// that tool is also absent.
    	if (ent == null) {
    	    testToolName = "VelraVex Automation Playback";
            ent = server.getEs().getEntityOfType(server, types.tTestTool, testToolName);
            currentTool = (TestTool) ent;
        } else {
            currentTool = (TestTool)ent;
        }
       	return currentTool;
    }

    public void setCurrentTool(TestTool newTool) {
        currentTool = newTool;
        // Persists the choice under SETTINGS/"test tool", the key getTools reads back.
        abtInstance.setABTValue("SETTINGS", "test tool", newTool.getName());
    }

    public List<Entity> getTools(){
        String selected = abtInstance.getABTValue("SETTINGS", "test tool", null);
        if (selected == null)
            selected = "VelraVex Automation Playback";
        List<Entity> tools = server.getEntityService().getAllOfType(
                server.getEntityService().getTypes().pServer,
                server.getEntityService().getTypes().tTestTool);
        // Returns null rather than an empty list when the server has no test tools.
        if(tools == null || tools.size() == 0)
            return null;
        // Every tool is initialized, not just the selected one. Matching ignores case and
        // surrounding spaces. If nothing matches, currentTool keeps its previous value.
        for (Entity tool : tools) {
            ((TestTool) tool).initialize(abtInstance,false);
            if (selected != null && tool.getName().equalsIgnoreCase(selected.trim()))
                currentTool = (TestTool) tool;
        }
        return tools;
    }
}
