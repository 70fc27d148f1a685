/*
 * Checks that the resource manager gives each Microsoft tool type its own message texts: ADO and
 * TFS return different strings for the same key, and a null type gets the TFS texts.
 */
package com.dralevel.ta.et.testmanagement.ms.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import org.junit.Test;

public class MicrosoftResouceManagerTest {

    @Test
    public void eachPanelTypeGetsTheTextsOfItsOwnTool() {
        MicrosoftResouceManager manager = MicrosoftResouceManager.getInstance();
        MicrosoftMessageResource ado = manager.getResource(TestManagementExternalToolType.ADO);
        MicrosoftMessageResource tfs = manager.getResource(TestManagementExternalToolType.TFS);

        assertEquals(TestManagementExternalToolType.ADO, ado.getType());
        assertEquals("Upload results to Azure DevOps automatically",
                ado.getString("TFS_EXECUTING_DIALOG_AUTO_UPLOAD_RESULT"));
        assertEquals("Upload results to TFS automatically", tfs.getString("TFS_EXECUTING_DIALOG_AUTO_UPLOAD_RESULT"));
        // A second lookup for the same type must return the very same object, not an equal one.
        assertSame(ado, manager.getResource(TestManagementExternalToolType.ADO));
    }

    @Test
    public void noToolTypeFallsBackToTfsTexts() {
        // Null is accepted as a tool type and answered with the TFS resource, not with an error.
        MicrosoftMessageResource resource = MicrosoftResouceManager.getInstance().getResource(null);
        assertEquals("By TFS result:", resource.getString("CAPTION_BY_MTM_RESULT"));
    }
}
