/*
 * Checks that each holder class reads its texts from its resource bundle when the class loads. The
 * holders are error codes, common UI constants, field captions, entity type names, built-in action
 * texts and messenger messages. Two of the texts are format patterns whose placeholders take a
 * host and a port.
 */
package com.dralevel.ta.common.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dralevel.ta.common.TAErrorCode;
import com.dralevel.ta.common.constant.UICommonConst;
import com.dralevel.ta.common.model.entitytype.resources.EntityTypeResourceLoader;
import com.dralevel.ta.messenger.resource.TAMessengerResource;

import org.junit.Test;

public class CommonBundlesTest {

    @Test
    public void loadersFindTheirBundlesWhenTheirClassesLoad() {
        // Host "h" and port 9 fill the pattern of error 211.
        assertEquals("Cannot connect to the controller at 'h' port 9.", String.format(TAErrorCode.getError(211), "h", 9));
        assertEquals("Yes", UICommonConst.YES_NO_OPTIONS[0]);
        assertEquals("expected result", FieldsCaptionConst.CAP_EXPECTED_RESULT);
        assertEquals("Test case", EntityTypeResourceLoader.getInstance().getString("test case"));
        assertFalse(BuiltInActionResource.getInstance().getString("BUILTIN_TREE_DES").isEmpty());
        assertEquals("Cannot connect to the machine at IP address 'h' and port number '9'.",
                String.format(TAMessengerResource.getInstance().getString("MSG_ERR_CANNOT_CONNECT_TO_MACHINE"), "h", 9));
    }

    @Test
    public void aCleanupFailureHasItsOwnText() {
        // The constant maps to exactly this text.
        assertEquals("Cannot clean up the previous data.",
                TAErrorCode.getError(TAErrorCode.CONTROLLER_ERR_CANNOT_CLEANUP_PREVIOUS_DATA));
    }
}
