package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.sharedresult.ImportResponse;
import com.dralevel.ta.model.sharedresult.ImportTARESULTResponse;
import com.dralevel.ta.result.converter.XmlResultConverter;
import com.dralevel.ta.result.model.service.ResultModelFactory;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the repository server's "import results" action (a result package put into the repository):
 * "content" is the package (byte 15, then a zip, as ResultEXIMService exports it), or a zip holding it or a single
 * result file (XML text or EXI; taken as a package of that result, converted to EXI by the XML converter).
 * Below the entity "entityid", each folder of the package holding an EXI file becomes a result named after that
 * file, kept as StoreXmlResultAction keeps one (content, "checksum file", "run id" = the folder's name); each other
 * folder a result folder, read in turn. A package of the older layout (0000.dat with the entity lines, results as
 * "ID.exi" beside it) gives a result per such file, named as its entity line names it. "subfolder" and the
 * pictures in "ta_media" are not taken. Reply: an ImportResponse "ok" with an ImportTARESULTResponse "ok" per
 * result; a failure when the content is neither a package nor a readable result.
 */
public class ImportResultsAction extends RepositoryActions.RSAction {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) throws Throwable {
        File work = Files.createTempDirectory("rs-import-").toFile();
        File pkg = request.getArgumentAsFile("content");
        if (Files.readAllBytes(pkg.toPath())[0] != 15) {
            CompressUtils.extractArchive(pkg, work.getAbsolutePath());
            pkg = work.listFiles()[0];
        }
        File results = new File(work, "results");
        try (FileInputStream in = new FileInputStream(pkg)) {
            if (in.read() == 15) {
                CompressUtils.extractArchive(in, results.getAbsolutePath());
            } else {
                // a single result file (XML text or EXI): kept as EXI in a folder named by its run id
                File exi = new File(work, "result.exi");
                XmlResultConverter.toExi(pkg, exi);
                Result header = ResultModelFactory.getInstance().createResult(RESULT_TYPE.EXI, exi);
                header.intakeHeaderResult();
                File kept = new File(results, header.getId() + File.separator + header.getName() + ".exi");
                kept.getParentFile().mkdirs();
                Files.move(exi.toPath(), kept.toPath());
            }
        }
        Map<String, String> names = new HashMap<>();
        File info = new File(results, "0000.dat");
        for (String line : info.isFile() ? Files.readAllLines(info.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>()) {
            String[] t = line.split("\t");
            if (t[0].equals("entity") && t.length > 4) {
                names.put(t[1], t[4]);
            }
        }
        ImportResponse response = new ImportResponse();
        response.setTARESULTResponses(new ArrayList<ImportTARESULTResponse>());
        importFolder(results, request.getArgumentAsString("entityid"), names, response.getTARESULTResponses());
        response.setMessage("ok");
        return response;
    }

    private void importFolder(File folder, String parent, Map<String, String> names, List<ImportTARESULTResponse> imported)
            throws Exception {
        String project = store().project(parent);
        for (File child : folder.listFiles()) {
            File[] exi = child.isDirectory() ? child.listFiles((dir, name) -> name.endsWith(".exi")) : new File[] {child};
            String fileId = child.getName().replaceAll("\\.exi$", "");
            if (child.getName().equals("ta_media") || !child.isDirectory() && !(child.getName().endsWith(".exi")
                    && names.containsKey(fileId))) {
                continue;
            }
            String id = CoreUtils.uniqueid();
            String name = child.isDirectory() ? exi.length > 0 ? exi[0].getName().replaceAll("\\.exi$", "") : child.getName()
                    : names.get(fileId);
            store().create("entity\t" + id + "\t" + store().id("entity type", exi.length > 0 ? "result" : "result folder") + "\t"
                    + project + "\t" + name + "\nassign relation\t" + RepositoryStore.CHILD + "\t" + parent + "\t" + id + "\t0\n",
                    parent);
            if (exi.length == 0) {
                importFolder(child, id, names, imported);
                continue;
            }
            store().storeResultFile(id, exi[0]);
            if (child.isDirectory()) {
                store().assign(id, store().id("setting type", "run id"), child.getName());
            }
            ImportTARESULTResponse done = new ImportTARESULTResponse();
            done.setMessage("ok");
            imported.add(done);
        }
    }
}
