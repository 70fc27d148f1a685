package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.messenger.metadata.TAMessage;

import java.io.File;

/**
 * Stand-in for the repository server's "upload xml result file" action (the EXI a client converted from a
 * repository DAT result, sent back): "resultxmlfile" becomes the content of the result entity "entityid", its
 * CRC32 the "checksum file" setting.
 */
public class UploadXmlResultFileAction extends RepositoryActions.RSAction {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) throws Exception {
        String id = request.getArgumentAsString("entityid");
        File file = request.getArgumentAsFile("resultxmlfile");
        store().storeResultFile(id, file);
        return "ok";
    }
}
