/*
 * Refreshes a project's entity data and then walks its supplier projects, creating the project's
 * data, results and templates folders first. Before a project's suppliers are listed, its
 * subscription setting is parsed into supplier entries, and each supplier server is found or
 * created through ServerManager, then refreshed. If a non-relative supplier host fails validation,
 * the host falls back to a node from the locally stored replication tree. One list of visited
 * project ids is shared by the two recursive walks, so each project is handled at most once per
 * call. Non-"ok" refresh messages are joined with tab separators into the returned string.
 */
package com.dralevel.ta.subscription.service.impl;

import com.dralevel.ta.client.application.configuration.BaseClientConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.replication.ReplicationTree;
import com.dralevel.ta.common.util.TAComponentResult;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.execution.model.BaseExecutionRequestInfo;
import com.dralevel.ta.model.replication.Replication;
import com.dralevel.ta.subscription.service.ISubscriptionService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionServiceImpl implements ISubscriptionService
{
    /**
     * Client configuration handed to ServerManager when a supplier server has to be initialized.
     */
    private BaseClientConfig abt;

    public SubscriptionServiceImpl(BaseClientConfig clientConfig)
    {
        abt = clientConfig;
    }

    @Override
    public String getAllSupplierProjects(BaseExecutionRequestInfo setting, Server server, Project project,
            List<String> problems) throws Exception
    {
        ensureProjectDirectories(project);
        // A new visited list per call, so each request walks the supplier graph from scratch.
        List<String> doneRefreshProjects = new ArrayList<>();
        return doRefreshWithSubscription(setting, project, doneRefreshProjects, problems);
    }

    /**
     * Each folder is created, along with any missing parents, only when it does not already exist.
     */
    private void ensureProjectDirectories(Project project)
    {
        File folder = project.getDataFolder();
        if (!folder.exists())
        {
            folder.mkdirs();
        }
        folder = project.getResultsFolder();
        if (!folder.exists())
        {
            folder.mkdirs();
        }

        folder = project.getTemplatesFolder();
        if (!folder.exists())
        {
            folder.mkdirs();
        }
    }

    /**
     * Returns null for a missing project or server, "" for an already visited project, and
     * otherwise the collected messages. Example: A refreshes "ok" and its supplier B returns
     * "err", so B yields "err\t" and A yields "err\t\t".
     */
    private String doRefreshWithSubscription(BaseExecutionRequestInfo setting, Project project,
            List<String> doneProjects, List<String> problem)
    {
        if (project == null || project.getServer() == null)
        {
            return null;
        }
        StringBuilder resultData = new StringBuilder("");
        if (doneProjects.contains(project.getId()))
        {
            return "";
        }
        // The id is marked before recursing, so a cycle such as A supplies B supplies A ends.
        doneProjects.add(project.getId());

        // A null result or "ok" counts as success. Any other text is kept.
        String result = project.getServer().getEntityService().refresh();
        if (result != null && !result.equals("ok"))
        {
            resultData.append(result + "\t");
        }

        // Supplier servers are located or created and refreshed here, before createSuppliersList
        // is called.
        prepareSupplierProjects(setting, project, doneProjects);
        List<Project> suppliers = project.createSuppliersList(problem);
        if (suppliers != null)
        {
            for (Project proj : suppliers)
            {
                if (!doneProjects.contains(proj.getId()))
                {
                    String res = doRefreshWithSubscription(setting, proj, doneProjects, problem);
                    if (!"".equals(res))
                    {
                        resultData.append(res + "\t");
                    }
                }
            }
        }

        return resultData.toString();
    }

    /**
     * The setting holds ";"-separated entries, each split on ":" into at least six fields: host,
     * port, server id, server name, an unused field, project name, and an optional relative flag.
     * Example: "h:8080:S1:Repo:x:Proj:true".
     */
    private void prepareSupplierProjects(BaseExecutionRequestInfo setting, Project project, List<String> doneProjects)
    {
        String projectSettings = project.getSetting(project.getTypes().sSubscription);
        // An empty value, "0" or the text "null" means the project has no subscriptions.
        if (projectSettings == null || projectSettings.trim().isEmpty() || "0".equals(projectSettings)
                || projectSettings.equals("null"))
        {
            return;
        }

        String[] entries = projectSettings.split(";");
        Server supplierServer = null;
        for (int i = 0; i < entries.length; i++)
        {
            if (entries[i].trim().isEmpty())
            {
                continue;
            }
            String settings = entries[i];
            String[] items = settings.split(":");
            if (items.length < 6)
            {
                continue;
            }

            String supplierHost = items[0];
            // A non-numeric port throws NumberFormatException out of the whole walk.
            int supplierPort = Integer.parseInt(items[1]);
            String supplierServerName = items[3];
            String supplierServerId = items[2];
            boolean isRelative = false;
            if (items.length > 6)
            {
                isRelative = "true".equalsIgnoreCase(items[6]);
            }

            // if the supplier repository does not respond, fall back to a replicated node
            if (!isRelative && !validateRepository(supplierHost, supplierPort))
            {
                // The replicated node's address replaces the host and port, while items[0] still
                // holds the configured host.
                Replication node = getReplicateServer(supplierServerId);
                if (node != null)
                {
                    supplierHost = node.getIp();
                    supplierPort = node.getPort();
                }
            }

            if (isRelative)
            {
                // A relative entry is looked up and created against the subscribing project's own
                // server instead of the entry's host.
                supplierServer = ServerManager.getInstance().findServer(supplierServerId,
                        project.getServer().getHostAddress());
                if (supplierServer == null)
                {
                    supplierServer = getSupplierServer(supplierServerId, setting.getBaseInfo().getDbInfo().getUsername(),
                            project.getServer().getServerAddress(), project.getServer().getPort(), supplierServerName,
                            setting.getBaseInfo().getDbInfo().getDbType());
                }
            }
            else
            {
                supplierServer = ServerManager.getInstance().findServer(supplierServerId, supplierHost);
                if (supplierServer == null)
                {
                    supplierServer = getSupplierServer(supplierServerId, setting.getBaseInfo().getDbInfo().getUsername(),
                            supplierHost, supplierPort, supplierServerName,
                            setting.getBaseInfo().getDbInfo().getDbType());
                }
            }
            if (supplierServer == null)
            {
                continue;
            }
            supplierServer.getEs().refresh();
            // When the fallback changed the host, the configured host is recorded as the server's
            // primary host name.
            if (!supplierHost.equals(items[0]))
            {
                supplierServer.setPrimaryHostName(items[0]);
            }
            // Only the first unvisited project whose name matches items[5], ignoring case, is
            // followed. Its own subscriptions are then prepared recursively.
            for (Object item : supplierServer.getAllProjects())
            {
                Entity entity = (Entity) item;
                if (entity.getName().equalsIgnoreCase(items[5]) && !doneProjects.contains(entity.getId()))
                {
                    doneProjects.add(entity.getId());
                    prepareSupplierProjects(setting, (Project) entity, doneProjects);
                    break;
                }
            }
        }
    }

    /**
     * Tries up to three times and succeeds when the component reported is "RS_SRV". It sleeps 5 s
     * after every failed try, including the last, so an unresponsive host costs about 15 s.
     */
    public boolean validateRepository(String host, int port)
    {
        int time = 3;
        TAComponentResult validatingResult = null;
        while (time > 0)
        {
            validatingResult = ServerManager.getInstance().validateTAComponent(host, port);
            if ("RS_SRV".equals(validatingResult.component))
            {
                return true;
            }
            time--;
            CoreUtils.sleep(5000L);
        }
        return false;
    }

    /**
     * Returns null when the tree under the servers workspace folder for this id has no root.
     */
    public static Replication getReplicateServer(String serverId)
    {
        // read the replication tree stored in the server's workspace folder and pick a node from it
        String path = new File(BaseClientConfig.getWSServersFolder(), serverId).getAbsolutePath();
        ReplicationTree tree = new ReplicationTree(path, Boolean.TRUE);
        Replication root = tree.getRoot();
        if (root != null)
        {
            return ReplicationTree.selectReplication(root);
        }
        return null;
    }

    private Server getSupplierServer(String serverId, String username, String host, int port, String repoName,
            String dbType)
    {
        // Registers the server with ServerManager, then looks it up by id alone. A null result
        // makes the caller skip the entry.
        ServerManager.getInstance().initServerForRequest(abt, serverId, username, host, port, repoName, dbType, true);
        return ServerManager.getInstance().findServer(serverId);
    }
}
