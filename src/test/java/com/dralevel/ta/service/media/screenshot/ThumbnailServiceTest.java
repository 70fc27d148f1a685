/*
 * Checks that the thumbnail image service turns both a boxed screenshot and a click screenshot
 * into thumbnail files of one fixed size.
 */
package com.dralevel.ta.service.media.screenshot;

import static org.junit.Assert.assertEquals;

import com.dralevel.ta.core.constant.screentshot.ImageEnum;
import com.dralevel.ta.service.media.MediaFixtures;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ThumbnailServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 30000)
    public void thumbnailsAreMadeAtTheirSize() throws Exception {
        File folder = tmp.getRoot();
        MediaFixtures.pictures(folder, "shot", 2);
        // A box screenshot has a position and a size, while the click screenshot below has only a
        // point.
        ResultScreenshot box = new ResultScreenshot.Builder().screenshotName("shot1.jpeg").screenshotFolder(folder.getPath())
                .moment(MomentEnum.END_OF_ACTION.getValue()).x(4).y(4).width(20).height(10).build();
        ResultScreenshot click = new ResultScreenshot.Builder().screenshotName("shot2.jpeg").screenshotFolder(folder.getPath())
                .moment(MomentEnum.BEFORE_CLICK.getValue()).x(30).y(20).build();

        ImageService thumbnails = ImageServiceFactory.getInstance().getService(ImageEnum.THUMBNAIL.getValue());
        thumbnails.processImage(Arrays.asList(box, click));
        // Processing is not finished when processImage returns, so the test waits before reading
        // the thumbnail files.
        thumbnails.waitForProcessorCompleted();

        for (ResultScreenshot shot : Arrays.asList(box, click)) {
            BufferedImage thumb = ImageIO.read(new File(shot.getFullThumbnailPath()));
            // Both 64 by 48 sources come out at 187 by 150, whatever mark they carry.
            assertEquals(187, thumb.getWidth());
            assertEquals(150, thumb.getHeight());
        }
    }
}
