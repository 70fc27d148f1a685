package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.sharedresult.ImportResponse;
import com.dralevel.ta.model.sharedresult.ImportTARESULTResponse;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the repository server's "import results" action (a result package put into the repository):
 * "content" is a zip holding the package (byte 15, then a zip, as ResultEXIMService exports it). Below the entity
 * "entityid", each folder of the package holding an EXI file becomes a result named after that file, kept as
 * StoreXmlResultAction keeps one (content, "checksum file", "run id" = the folder's name); each other folder a
 * result folder, read in turn. "subfolder" is not evaluated. Reply: an ImportResponse with message "ok" and an
 * ImportTARESULTResponse "ok" per result; a failure when the package lacks the signature byte.
 */
public class ImportResultsAction extends RepositoryActions.RSAction {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) throws Exception {
        File work = Files.createTempDirectory("rs-import-").toFile();
        CompressUtils.extractArchive(request.getArgumentAsFile("content"), work.getAbsolutePath());
        File pkg = work.listFiles()[0];
        File results = new File(work, "results");
        try (FileInputStream in = new FileInputStream(pkg)) {
            if (in.read() != 15) {
                throw new IllegalArgumentException("not a result package: " + pkg.getName());
            }
            CompressUtils.extractArchive(in, results.getAbsolutePath());
        }
        ImportResponse response = new ImportResponse();
        response.setTARESULTResponses(new ArrayList<ImportTARESULTResponse>());
        importFolder(results, request.getArgumentAsString("entityid"), response.getTARESULTResponses());
        response.setMessage("ok");
        return response;
    }

    private void importFolder(File folder, String parent, List<ImportTARESULTResponse> imported) throws Exception {
        String project = store().lines(Collections.singletonList(parent)).split("\n")[0].split("\t")[3];
        for (File child : folder.listFiles(File::isDirectory)) {
            File[] exi = child.listFiles((dir, name) -> name.endsWith(".exi"));
            String id = CoreUtils.uniqueid();
            store().create("entity\t" + id + "\t" + store().id("entity type", exi.length > 0 ? "result" : "result folder") + "\t"
                    + project + "\t" + (exi.length > 0 ? exi[0].getName().replaceAll("\\.exi$", "") : child.getName())
                    + "\nassign relation\t" + RepositoryStore.CHILD + "\t" + parent + "\t" + id + "\t0\n", parent);
            if (exi.length == 0) {
                importFolder(child, id, imported);
                continue;
            }
            store().storePicture(id, Files.readAllBytes(exi[0].toPath()));
            store().assign(id, store().id("setting type", "checksum file"), CompressUtils.getCRC32(exi[0]));
            store().assign(id, store().id("setting type", "run id"), child.getName());
            ImportTARESULTResponse done = new ImportTARESULTResponse();
            done.setMessage("ok");
            imported.add(done);
        }
    }
}
