/*
 * Package helpers for the check-picture business code. getTestSuiteSummary streams a module's
 * result detail, skips to the summary start tag and lets ResultParser build the model. The three
 * summary methods hand straight to CPUtils, and getProject prefers the single selection.
 * handleNoPictureChecks informs the user and ends a verification, either through the panel or
 * directly through its callback.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.business.VerifyPictureCheckService.VerifyPictureCheckCallback;
import com.dralevel.ta.checkpicture.model.CPModelWrapper;
import com.dralevel.ta.checkpicture.ui.components.panel.TACPCentralPanel;
import com.dralevel.ta.checkpicture.ui.resources.CPKeys;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.service.EntityExUtils;

import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import java.util.List;
import java.util.Set;

/**
 * Helpers of the check-picture business classes: the test suite summary of a test module's
 * result, the summary arithmetic of 014's CPUtils, the project of the selection, and the end of a
 * verification that has nothing to verify.
 */
final class CPHelper {
    private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.checkpicture.business.CPHelper");

    private CPHelper() {
    }

    /**
     * Reads the TSSum element of the module's result file; null when the file has none or cannot
     * be read.
     */
    static XML_TestSuiteSummary getTestSuiteSummary(CPTestModuleModel testModule) {
        // No module, or no result detail, means no summary, without touching any file.
        if (testModule == null || testModule.getResultDetail() == null) {
            return null;
        }
        // Both the stream and the reader are closed by try-with-resources, the reader first, on
        // every way out of the method.
        try (InputStream inputStream = CPUtils.initInputStream(testModule.getResultDetail());
                TAXMLStreamReader reader = CPUtils.initTAXMLStreamReader(inputStream)) {
            ExiUtils.jumpToStartTag(reader, Constants.TSSUM_TAG_NAME);
            // After the jump, only a reader standing on a start element is parsed; anything else
            // gives null.
            if (!reader.isStartElement()) {
                return null;
            }
            return ServiceFactory.instance().get(ResultParser.class).parseSourceToModel(XML_TestSuiteSummary.class,
                    reader, null);
        } catch (Throwable e) {
            logger.error("getTestSuiteSummary of {}", testModule.getResultDetail(), e);
            return null;
        }
    }

    static Set<String> getMarkedLines(XML_TestSuiteSummary objectHeader) {
        return CPUtils.getMarkedLines(objectHeader);
    }

    static String updateTotalOutCome(XML_TestSuiteSummary testSuiteSummary) {
        return CPUtils.updateTotalOutCome(testSuiteSummary);
    }

    static XML_TestSuiteSummary updateContentFromObjectHeader(XML_TestSuiteSummary testSuiteSummary,
            CPModelWrapper cpModelWrapper) throws Exception {
        // A null wrapper passes null to CPUtils as the header summary.
        return CPUtils.updateContentFromObjectHeader(testSuiteSummary,
                cpModelWrapper == null ? null : cpModelWrapper.getXml_TestSuiteSummary());
    }

    /**
     * The project of the selected object, else of the selected entities.
     */
    static Project getProject(Object selectedEntity, List<BaseEntity> selectedEntities) {
        // Falls back to the selected entities only when the single selection gives no project.
        Project project = EntityExUtils.getProjectOf(selectedEntity);
        return project != null ? project : EntityExUtils.getProjectOf(selectedEntities);
    }

    /**
     * Tells the user there is nothing to verify and ends the verification: closing the panel ends
     * it through the panel's window listener; a panel that was never shown ends it here.
     */
    static void handleNoPictureChecks(TACPCentralPanel panel, VerifyPictureCheckCallback callback) {
        // No dialog is shown in a headless environment, but the verification still ends.
        if (!GraphicsEnvironment.isHeadless()) {
            Diagnostics.informUser(CPResource.getString(CPKeys.MSG_NO_PICTURE_CHECKS));
        }
        // When the panel is displayable, disposing it is the whole ending here, and the callback
        // is not touched.
        if (panel != null && panel.isDisplayable()) {
            panel.dispose();
            return;
        }
        // Otherwise the callback runs, and then every thread waiting on the callback object is
        // woken. notifyAll needs the callback's lock, hence the synchronized block.
        if (callback != null) {
            callback.call();
            synchronized (callback) {
                callback.notifyAll();
            }
        }
    }
}
