package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.result.model.upload.UploadResultInfo;
import com.dralevel.ta.result.model.upload.UploadResultResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Stand-in for the repository server's "store xml result" and "update xml result" actions (a local result
 * uploaded to the repository, or a repository result's file replaced): "resultxmlfile" is the result file.
 * Store makes a result entity, named as "uploadResultInfo" names the result, below "selectedDestinationId";
 * update takes the result entity "entityid". The file is kept as the entity's content (GetResultDataAction
 * gives it back), its CRC32 as the entity's "checksum file" setting, the run id, the number of unverified
 * picture checks and the start time (milliseconds) as settings. "picturechecksfile", when sent, is the result's
 * PictureCheck folder zipped (store) or its verify.dat alone (update): its entries go into the picture-check
 * archive kept beside the result
 * (GetPictureCheckDataAction gives it back). Reply: an UploadResultResponse with the result entity's id.
 */
public class StoreXmlResultAction extends RepositoryActions.RSAction {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) throws Exception {
        String id = request.getArgumentAsString("entityid");
        UploadResultInfo info = (UploadResultInfo) request.getArgumentObjectByName("uploadResultInfo");
        if ("store xml result".equals(request.getActionName())) {
            String parent = request.getArgumentAsString("selectedDestinationId");
            if (!store().exists(parent)) {
                throw new IllegalArgumentException("deleted entity: " + parent);
            }
            String project = store().project(parent);
            id = CoreUtils.uniqueid();
            store().create("entity\t" + id + "\t" + store().id("entity type", "result") + "\t" + project + "\t"
                    + info.getResultName() + "\nassign relation\t" + RepositoryStore.CHILD + "\t" + parent + "\t" + id
                    + "\t0\n", parent);
        }
        File file = request.getArgumentAsFile("resultxmlfile");
        store().storeResultFile(id, file);
        store().assign(id, store().id("setting type", "run id"), info.getRunId());
        store().assign(id, store().id("setting type", "unverified picture checks"), String.valueOf(info.getUnverifyPictureChecks()));
        if (info.getStartTime() != null && info.getStartTime().matches("\\d+")) {
            store().assign(id, store().id("setting type", "start time"), info.getStartTime());
        }
        File checks = request.getArgumentAsFile("picturechecksfile");
        if (checks != null) {
            store().storePicture(id + GetPictureCheckDataAction.ARCHIVE, merge(store().picture(id + GetPictureCheckDataAction.ARCHIVE),
                    Files.readAllBytes(checks.toPath())));
        }
        UploadResultResponse response = new UploadResultResponse();
        response.setSuccess(true);
        response.setResultEntityId(id);
        return response;
    }

    /** The entries of the kept archive (null: none) with those of the sent one put in their place. */
    private static byte[] merge(byte[] kept, byte[] sent) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        for (byte[] zip : new byte[][] {kept, sent}) {
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip == null ? new byte[0] : zip))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    entries.put(e.getName(), IOUtils.toByteArray(in));
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
            }
        }
        return out.toByteArray();
    }
}
