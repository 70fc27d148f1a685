package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgumentType;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;

import java.io.File;
import java.nio.file.Files;

/**
 * Stand-in for the repository server's "get result data" action (a repository result loaded): replies with
 * "resultrawfile", a zip holding the content StoreXmlResultAction kept for the result entity "entityid", and
 * "resulttype" EXI (content starting with the EXI byte 0x80), else DAT (an older text result). Fails with
 * "no result data" when the entity holds none.
 */
public class GetResultDataAction extends RepositoryActions.RSAction {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) throws Exception {
        byte[] content = store().picture(request.getArgumentAsString("entityid"));
        if (content == null) {
            throw new IllegalArgumentException("no result data");
        }
        File file = File.createTempFile("rs-result-", ".exi");
        Files.write(file.toPath(), content);
        File zip = File.createTempFile("rs-result-", ".zip");
        CompressUtils.zipFile(file, zip, file.getName());
        reply.addArgument("resultrawfile", zip.getAbsolutePath(), TAMessageArgumentType.ZIPPED_FILE_ITEM);
        reply.addArgument("resulttype", content.length > 0 && content[0] == (byte) 0x80 ? RESULT_TYPE.EXI : RESULT_TYPE.DAT,
                TAMessageArgumentType.SERIALIZABLE_ITEM);
        return "ok";
    }
}
