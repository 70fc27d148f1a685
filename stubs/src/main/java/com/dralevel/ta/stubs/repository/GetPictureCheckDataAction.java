package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.messenger.metadata.TAMessage;

import java.io.File;
import java.nio.file.Files;

/**
 * Stand-in for the repository server's "get picture check data" action: the picture-check archive
 * (PictureCheck folder of a result: verify.dat and pictures) the store keeps beside the result entity's
 * content since the result's upload (StoreXmlResultAction), in "picturechecksfile"; a failure when the
 * result has none.
 */
public class GetPictureCheckDataAction extends RepositoryActions.RSAction {
    /** Key of the archive in the store: the result entity's id followed by this. */
    static final String ARCHIVE = "/PictureCheck";

    @Override
    protected Object answer(TAMessage request, TAMessage reply) throws Exception {
        String entityId = request.getArgumentAsString("entityid");
        byte[] zip = store().exists(entityId) ? store().picture(entityId + ARCHIVE) : null;
        if (zip == null) {
            throw new IllegalArgumentException("no picture check data for result " + entityId);
        }
        File f = File.createTempFile("rs-pc-", ".zip");
        f.deleteOnExit();
        Files.write(f.toPath(), zip);
        reply.addFileArgument("picturechecksfile", f);
        return "ok";
    }
}
