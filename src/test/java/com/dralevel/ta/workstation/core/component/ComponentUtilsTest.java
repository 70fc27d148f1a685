/*
 * Checks that a control built from a TAFieldModel of either multi-line type is a TATextArea
 * showing the model's value and named after the field.
 */
package com.dralevel.ta.workstation.core.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.model.common.TAFieldModel;
import com.dralevel.ta.toolkit.swing.TATextArea;

import org.junit.Test;

/**
 * Field controls are made by the field's control type; the multi-line types used to end in a
 * NullPointerException.
 */
public class ComponentUtilsTest {

    @Test
    public void mediumAndBigEditFieldsGetAMultiLineTextArea() {
        for (String type : new String[] {"medium edit", "big edit"}) {
            TADataMappingComponent mapped = ComponentUtils.createSwingComponent(new TAFieldModel("Notes", "first line", type));

            // The type is the failure message, so a failure names the type that broke.
            assertTrue(type, mapped.getControl() instanceof TATextArea);
            assertEquals("first line", ((TATextArea) mapped.getControl()).getText());
            // Expects "textarea_" followed by the field name in lower case.
            assertEquals("textarea_notes", mapped.getControl().getName());
        }
    }
}
