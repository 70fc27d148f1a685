/*
 * Checks that ConvertOutcomeMessageBuilder turns each error of an outcome into its bundle text.
 * The texts are joined with a bar in the order the errors were added, with no bar after the last
 * one.
 */
package com.dralevel.ta.result.service.resources;

import static org.junit.Assert.assertEquals;

import com.dralevel.ta.result.model.service.ConvertErrorCode;
import com.dralevel.ta.result.model.service.ConvertResultError;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;

import org.junit.Test;

public class ConvertOutcomeMessageBuilderTest {

    @Test
    public void errorsBecomeTheBundlesTextsJoinedByBars() {
        ResultConvertingOutcome outcome = new ResultConvertingOutcome();
        // The five-argument error puts its type, name, id and path into its text.
        outcome.addError(new ConvertResultError(ConvertErrorCode.SOURCE_NOT_SUPPORT_ERROR, "DAT", "Login", "R1", "/tmp/R1.dat"));
        outcome.addError(new ConvertResultError(0x8810400DL, "stopped"));
        assertEquals("Result Login (id R1, at /tmp/R1.dat): results of type DAT are not supported as a source."
                + "|The conversion was interrupted: stopped", ConvertOutcomeMessageBuilder.buildMessage(outcome));
    }
}
