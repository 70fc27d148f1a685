package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.core.utils.ImageUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.checkpicture.PictureCheckConst;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the repository server's "get files" action, subaction "get baselines" (the check-picture
 * window): a zip of baselines.dat ("ID\tNAME" per baseline entity below the picture check) and, per
 * baseline with a picture, NAME(ID).dat (width, height, checksum of the stored picture). Other subactions
 * go to RepositoryActions.GetFiles ("get baseline file" there sends the stored picture).
 */
public class GetBaselinesAction extends RepositoryActions.GetFiles {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) throws java.io.IOException {
        if (!"get baselines".equals(request.getArgumentAsString("subaction"))) {
            return super.answer(request, reply);
        }
        List<String> ids = RepositoryActions.ids(request.getArgumentAsString("ids"));
        if (ids.isEmpty() || !store().exists(ids.get(0))) {
            throw new IllegalArgumentException("picture check not found");
        }
        File folder = Files.createTempDirectory("rs-bl-").toFile();
        List<File> files = new ArrayList<>();
        StringBuilder list = new StringBuilder();
        for (String id : store().descendants(ids.get(0), store().id("entity type", "baseline"))) {
            String name = store().name(id);
            list.append(id).append('\t').append(name).append('\n');
            byte[] png = store().picture(id);
            if (png != null) {
                File pic = new File(folder, "p.png");
                Files.write(pic.toPath(), png);
                BufferedImage image = ImageUtils.readImage(pic);
                File dat = new File(folder, name + "(" + id + ").dat");
                String eq = PictureCheckConst.ini_equal;
                Files.write(dat.toPath(), (PictureCheckConst.ini_width + eq + (image == null ? 0 : image.getWidth()) + "\n"
                        + PictureCheckConst.ini_height + eq + (image == null ? 0 : image.getHeight()) + "\n"
                        + PictureCheckConst.ini_checksum + eq + CompressUtils.getCRC32(pic) + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                pic.delete();
                files.add(dat);
            }
        }
        File dat = new File(folder, "baselines.dat");
        Files.write(dat.toPath(), list.toString().getBytes(StandardCharsets.UTF_8));
        files.add(dat);
        File zip = new File(folder, "baselines.zip");
        CompressUtils.zipListOfFiles(files, zip.getAbsolutePath());
        reply.addFileArgument("bin", zip);
        return "ok";
    }
}
