package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Stand-in for the repository server's "submitpicturecheck" action (the check-picture window's submit):
 * "models" is the list of picture checks, "bin" a zip of the baseline pictures, each named by its model's
 * signature. Per baseline of a picture check held in the store (its deleted ones first): NEW makes a baseline
 * entity below the picture check with its picture, UPDATE replaces the picture, RENAME renames, DELETE deletes.
 * Reply: "ok", or the failure text (e.g. "deleted entity" when the picture check is not in the store).
 */
public class SubmitPictureCheckAction extends RepositoryActions.RSAction {
    @Override
    @SuppressWarnings("unchecked")
    protected Object answer(TAMessage request, TAMessage reply) throws Exception {
        List<CPPictureCheckModel> models = (List<CPPictureCheckModel>) request.getArgumentObjectByName("models");
        File pictures = Files.createTempDirectory("rs-submit-").toFile();
        File zip = request.getArgumentAsFile("bin");
        if (zip != null && zip.length() > 0) {
            CompressUtils.extractArchive(zip, pictures.getAbsolutePath());
        }
        String baselineType = store().id("entity type", "baseline");
        for (CPPictureCheckModel pc : models) {
            if (!store().exists(pc.getId())) {
                throw new IllegalArgumentException("deleted entity: picture check " + pc.getName() + " (" + pc.getId() + ")");
            }
            String project = store().project(pc.getId());
            for (CPModel child : pc.getAllChildrenIncludeDeleted()) {
                CPBaselineModel bl = (CPBaselineModel) child;
                File png = new File(pictures, bl.getModelSignature());
                switch (bl.getDbStatus()) {
                    case NEW:
                        String id = CoreUtils.uniqueid();
                        store().create("entity\t" + id + "\t" + baselineType + "\t" + project + "\t" + bl.getName()
                                + "\nassign relation\t" + RepositoryStore.CHILD + "\t" + pc.getId() + "\t" + id + "\t0\n", pc.getId());
                        if (png.isFile()) {
                            store().storePicture(id, Files.readAllBytes(png.toPath()));
                        }
                        break;
                    case UPDATE:
                        store().storePicture(bl.getId(), Files.readAllBytes(png.toPath()));
                        break;
                    case RENAME:
                        store().apply(bl.getId(), "rename\t" + bl.getId() + "\t\t\t" + bl.getName(), null, "checked out");
                        break;
                    case DELETE:
                        store().delete(bl.getId());
                        break;
                    default:
                        break;
                }
            }
        }
        return "ok";
    }
}
