/*
 * JUnit rule that sets up, before each test, a temporary data folder, a repository server
 * listening on a free port, and a logged-in Server with its first project. It also writes one
 * local result as EXI and records it in that project's master file. before() fills the public
 * fields in order (data, listener, server, demo, local, result), and tests read them directly. A
 * test may call installConverters() to add the converter plug-in, and after() restores the install
 * setting only in that case. write() also stands on its own, so tests can make further EXI result
 * files.
 */
package com.dralevel.ta.result.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.DataFolderSetting;
import com.dralevel.ta.application.configuration.InstallFolderSetting;
import com.dralevel.ta.application.configuration.SimpleABT;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.model.KeepaliveConnectionManager;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;
import com.dralevel.ta.stubs.repository.RepositoryServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.rules.ExternalResource;

/**
 * The repository stand-in on a free port of 47100-47199, a user logged in to it (on a server of the given name: one
 * per test, as servers are reused by name), and a local result R1 "Login" of its project Demo (Results/R1/Login.exi,
 * recorded in Data/results.dat) that started at the given time.
 */
public final class DemoLocalResult extends ExternalResource {

    /**
     * These public fields are set by before() and read directly by tests. They stay null until
     * before() has run.
     */
    public File data;
    public TATCPIPListener listener;
    public Server server;
    public Project demo;
    public LocalResults local;
    public Result result;
    /**
     * True only after installConverters(), so that after() restores the install folder setting
     * only when this rule changed it.
     */
    private boolean installed;

    private final String name;
    /**
     * Start time in milliseconds, written into the result's StartTime field. EndTime is 60000 ms,
     * one minute, later.
     */
    private final long startTime;

    public DemoLocalResult(String name, long startTime) {
        this.name = name;
        this.startTime = startTime;
    }

    @Override
    protected void before() throws Throwable {
        data = Files.createTempDirectory("demo-data").toFile();
        // The data folder setting and the TAMGRM temp folder both point inside the new folder.
        // after() resets both before deleting it.
        DataFolderSetting.use(data);
        TAMGRM.setTempFolder(new File(data, "tmp").getAbsolutePath());
        // Each test takes its own port from the 47100-47199 range. The listener started on it
        // answers the login and project calls below.
        int port = PortDefinition.getFreePort(47100, 47199);
        listener = RepositoryServer.start(port, null);
        server = ServerManager.getInstance().initServerForRequest(SimpleABT.getInstance(), "", "admin", "127.0.0.1", port,
                name, "");
        // Logging in with the encrypted password must return "ok", otherwise the rule fails the
        // test before it starts.
        assertEquals("ok", server.login("admin", Encryption.EncryptStr("admin")));
        // The first project the server lists is taken as the Demo project.
        demo = (Project) server.getAllProjects().get(0);
        File exi = new File(demo.getResultsFolder(), "R1/Login.exi");
        write("<Rslt xmlns=\"http://velravex.com/result/schemas\" id=\"R1\" name=\"Login\" outcm=\"failed\" taVer=\"1.0\" totLn=\"12\">"
                + "<Info><Fld name=\"StartTime\" typ=\"system\">" + startTime + "</Fld>"
                + "<Fld name=\"EndTime\" typ=\"system\">" + (startTime + 60000) + "</Fld>"
                + "<Fld name=\"TestModule\" typ=\"system\">Login</Fld><Fld name=\"RunMachine\" typ=\"system\">pc1</Fld></Info>"
                + "<TSSum rsltId=\"R1\"><TMSum entID=\"tm-login\" outcm=\"failed\"><TCSum><ChkStats pass=\"1\" fail=\"1\" ignFail=\"0\">2"
                + "</ChkStats><EWStats err=\"0\" warn=\"0\">0</EWStats></TCSum></TMSum></TSSum>"
                + "<RunDet><TC id=\"TC1\" ttl=\"valid password\" outcm=\"passed\" entID=\"E1\" rev=\"1\" ln=\"3\" idx=\"1\"/>"
                + "<TC id=\"TC2\" ttl=\"wrong password\" outcm=\"failed\" entID=\"E2\" rev=\"1\" ln=\"8\" idx=\"2\"/></RunDet></Rslt>", exi);
        local = (LocalResults) demo.getResultTree().getLocalResults();
        // The summary row is tab-joined and carries R1, Login and the EXI path among its fields.
        // The test fails here if the master file does not store it.
        assertTrue(local.getMasterFile().saveResultSummary(String.join("\t", "R1", "Login", "2025-12-14 10:00:00", "", "",
                exi.getPath(), "1", "1", "0", "0", "0", "Login", "Login", "pc1", "2025-12-14 10:00:00", "2025-12-14 10:01:00"),
                null, null));
        // The rescan comes after the row is saved, so that getResult("R1") can find the result
        // just recorded.
        local.checkForLocalResults(true);
        result = local.getResult("R1");
    }

    /** The converter plug-in in an install folder of this test, which the settings then name. */
    public void installConverters() throws Exception {
        // The install folder is created under data, so after() deletes it along with everything
        // else.
        File install = new File(data, "install");
        ResultConvertingServiceTest.installConverterPlugin(install);
        InstallFolderSetting.use(install);
        installed = true;
    }

    /** Result XML text written as an EXI result file. */
    public static void write(String xml, File exi) throws Throwable {
        ResultSourceProvider sources = ServiceFactory.instance().get(ResultSourceProvider.class);
        ResultParser parser = ServiceFactory.instance().get(ResultParser.class);
        XML_Result model;
        // The XML is first parsed into a model, and the reader is closed before the EXI writer is
        // opened.
        try (TAXMLStreamReader reader = sources.createReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))) {
            model = parser.parseSourceToModel(XML_Result.class, reader, Collections.<String>emptyList());
        }
        // Creates the result's own folder, such as R1, which may not exist yet when the writer
        // opens the file.
        exi.getParentFile().mkdirs();
        try (TAXMLStreamWriter writer = sources.createWriter(exi)) {
            parser.pushModelToWriter(model, writer);
        }
    }

    @Override
    protected void after() {
        // Servers are shut down and removed before the listener exits and before the settings and
        // folder go away.
        ServerManager.getInstance().shutdownAllServers();
        // servers stay listed after shutdown, and other tests' lookups by project id would find this one
        ServerManager.getInstance().removeServer(server);
        if (server != null) {
            // an upload's kept connection would be taken by the next test's stand-in on the same port
            KeepaliveConnectionManager.getInstance().removeConnection(server.getHostName(), server.getPort());
        }
        if (listener != null) {
            listener.doExit(true);
        }
        // The settings are reset before the data folder is deleted, so none of them is left
        // pointing at a removed folder.
        TAMGRM.setTempFolder(null);
        DataFolderSetting.restore();
        if (installed) {
            InstallFolderSetting.restore();
        }
        FileUtil.deleteDir(data);
    }
}
