package com.dralevel.ta.result.service.uploader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.DataFolderSetting;
import com.dralevel.ta.application.configuration.SimpleABT;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.service.ResultModelFactory;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;
import com.dralevel.ta.result.model.upload.UploadResultResponse;
import com.dralevel.ta.stubs.repository.RepositoryServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** A local result uploaded to the repository stand-in on loopback and updated there. */
public class ResultEntityServiceTest {

    private TATCPIPListener listener;

    @After
    public void stop() {
        ServerManager.getInstance().shutdownAllServers();
        if (listener != null) {
            listener.doExit(true);
        }
        TAMGRM.setTempFolder(null);
        DataFolderSetting.restore();
    }

    /** A local EXI result of the Login test module whose second test case ends in outcome. */
    private static File exi(File folder, String outcome) throws Throwable {
        File xml = new File(folder, "login.xml");
        String text = "<Rslt xmlns=\"http://velravex.com/result/schemas\" id=\"R1\" name=\"Login\" outcm=\"" + outcome
                + "\" taVer=\"1.0\" totLn=\"12\"><Info><Fld name=\"tester\" typ=\"user-defined\">Ann</Fld></Info><TSSum/><RunDet>"
                + "<TC id=\"TC1\" ttl=\"valid password\" outcm=\"passed\" entID=\"E1\" rev=\"1\" ln=\"3\" idx=\"1\"/>"
                + "<TC id=\"TC2\" ttl=\"wrong password\" outcm=\"" + outcome + "\" entID=\"E2\" rev=\"1\" ln=\"8\" idx=\"2\"/>"
                + "</RunDet></Rslt>";
        Files.write(xml.toPath(), text.getBytes(StandardCharsets.UTF_8));
        File exi = new File(folder, "R1.exi");
        ResultSourceProvider sources = ServiceFactory.instance().get(ResultSourceProvider.class);
        ResultParser parser = ServiceFactory.instance().get(ResultParser.class);
        XML_Result model;
        try (TAXMLStreamReader reader = sources.createReader(xml)) {
            model = parser.parseSourceToModel(XML_Result.class, reader, Collections.<String>emptyList());
        }
        try (TAXMLStreamWriter writer = sources.createWriter(exi)) {
            parser.pushModelToWriter(model, writer);
        }
        return exi;
    }

    @Test(timeout = 60000)
    public void aLocalResultIsUploadedBelowAFolderAndUpdated() throws Throwable {
        File data = Files.createTempDirectory("rs-data").toFile();
        DataFolderSetting.use(data);
        TAMGRM.setTempFolder(new File(data, "tmp").getAbsolutePath());
        int port = PortDefinition.getFreePort(53400, 53499);
        listener = RepositoryServer.start(port, null);
        Server server = ServerManager.getInstance().initServerForRequest(SimpleABT.getInstance(), "", "admin", "127.0.0.1",
                port, "demo-results", "");
        assertEquals("ok", server.login("admin", Encryption.EncryptStr("admin")));
        Project demo = (Project) server.getAllProjects().get(0);
        EntityServices es = server.getEs();
        Entity web = demo.getTestTree().findRelatedEntity(es.getTypes().rChild, "Web", es.getTypes().tTestFolder, false);
        File file = exi(data, "failed");
        Result result = ResultModelFactory.getInstance().createResult(RESULT_TYPE.EXI, file);
        result.intakeHeaderResult();
        result.setProject(demo);

        List<UploadResultResponse> uploaded = ResultEntityService.addToRepository(result, web,
                Arrays.asList("passed", "failed"), "", false, demo.getId());

        assertEquals(1, uploaded.size());
        assertTrue(uploaded.get(0).getErrorMessage(), uploaded.get(0).isSuccess());
        String id = uploaded.get(0).getResultEntityId();
        assertEquals("ok", es.refresh());
        Entity entity = es.getEntity(id);
        assertTrue(entity instanceof ResultEntity);
        assertEquals("Login", entity.getName());
        assertEquals(web, entity.getParent());
        assertArrayEquals(Files.readAllBytes(file.toPath()), RepositoryServer.store().picture(id));

        exi(data, "passed");
        UploadResultResponse updated = ResultEntityService.updateToRepository(result, entity, null, "");

        assertTrue(updated.getErrorMessage(), updated.isSuccess());
        assertEquals(id, updated.getResultEntityId());
        assertArrayEquals(Files.readAllBytes(file.toPath()), RepositoryServer.store().picture(id));
    }
}
