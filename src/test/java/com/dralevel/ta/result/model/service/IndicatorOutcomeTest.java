/*
 * Checks that an IndicatorOutcome survives its own JSON round trip, nested error outcome included,
 * and that fromJSONString returns null once the JSON names java.util.Date as a class.
 */
package com.dralevel.ta.result.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;

import org.junit.Test;

public class IndicatorOutcomeTest {

    @Test
    public void readsBackItsOwnOutcomesButNoOtherNamedClass() {
        ResultConvertingOutcome errors = new ResultConvertingOutcome();
        errors.addError(new ConvertResultError(ConvertErrorCode.FILE_NOT_FOUND, RESULT_TYPE.DAT, "R1"));
        IndicatorOutcome indicator = new IndicatorOutcome();
        indicator.setOutcome(new ResultConvertingOutcome());
        // An outcome added as an error inside another outcome.
        indicator.getOutcome().addError(errors);
        String json = indicator.toJSONString();
        assertEquals(errors.toString(), IndicatorOutcome.fromJSONString(json).getOutcome().toString());
        assertNull(IndicatorOutcome.fromJSONString(json.replace("\"R1\"", "[\"java.util.Date\",0]")));
    }
}
