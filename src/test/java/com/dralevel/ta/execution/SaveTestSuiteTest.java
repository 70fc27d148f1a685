/*
 * Runs the execute dialog's save-as-suite path against a repository server from the stubs package.
 * A server is logged in and a new test suite entity is created under the Demo project.
 * WSEntityCreatorServiceImpl names and stores the suite, with askName overridden to answer from a
 * fixed list. After a refresh, the suite read back must be the same entity and hold the Login
 * module. The data and temp folders are redirected for the test and restored in finally.
 */
package com.dralevel.ta.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.DataFolderSetting;
import com.dralevel.ta.application.configuration.SimpleABT;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.entities.TestSuite;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.workstation.service.impl.WSEntityCreatorServiceImpl;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Save test suite as the execute dialog does it: the entity creator names the new suite (a taken
 * name is refused and asked again), stores it under "Test Suites", and the dialog's modules are
 * added; the repository stand-in then gives the suite back with its modules.
 */
public class SaveTestSuiteTest {

    @Rule
    public Timeout timeout = Timeout.seconds(60);

    @Test
    public void savedSuiteHoldsTheModulesInTheRepository() throws Exception {
        File data = Files.createTempDirectory("suite-data").toFile();
        // Redirects the data folder to the temp directory; DataFolderSetting.restore in finally
        // undoes this.
        DataFolderSetting.use(data);
        TAMGRM.setTempFolder(new File(data, "tmp").getAbsolutePath());
        TATCPIPListener listener = RepositoryServer.start(PortDefinition.getFreePort(47520, 47539), null);
        try {
            // a repository name of its own: another test's server of the same name may still be known
            Server server = ServerManager.getInstance().initServerForRequest(SimpleABT.getInstance(), "", "admin",
                    "127.0.0.1", listener.getPort(), "demo-suite", "");
            // The password is passed through Encryption.EncryptStr, and a successful login answers
            // the text ok.
            assertEquals("ok", server.login("admin", Encryption.EncryptStr("admin")));
            Project demo = (Project) server.getAllProjects().get(0);
            Entity child = server.getEs().createEntityInstance("0", demo.getTypes().tTestSuite, demo, "");
            List<String> problems = new ArrayList<>();
            // Answers in order. The first ask gets Smoke, which is taken, so the creator asks
            // again and gets Nightly. problems keeps the problem text given to each ask, so index
            // 1 holds the refusal of Smoke. A third ask would throw NoSuchElementException.
            Iterator<String> typed = Arrays.asList("Smoke", "Nightly").iterator();
            new WSEntityCreatorServiceImpl() {
                @Override
                protected String askName(Window owner, String title, String problem) {
                    problems.add(problem);
                    return typed.next();
                }
            }.updateNewEntity(null, "New Test Suite", child, demo.getTestSuiteTree(), true, false, false);
            assertTrue(problems.toString(), problems.get(1).contains("already exists"));
            ((TestSuite) child).addTestModule(server.getEs().getEntity("tm-login"));

            // Reloads before the lookup, so the suite found under Nightly is checked against what
            // the repository holds.
            server.getEs().refresh();
            TestSuite stored = (TestSuite) demo.getTestSuiteTree().getChild("Nightly");
            assertEquals(child.getId(), stored.getId());
            assertEquals("[Login]", stored.getTestModules().toString());
        } finally {
            // Servers are shut down before the listener exits, then the folders are restored.
            ServerManager.getInstance().shutdownAllServers();
            listener.doExit(true);
            TAMGRM.setTempFolder(null);
            DataFolderSetting.restore();
        }
    }
}
