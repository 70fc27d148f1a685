/*
 * Checks that ErrorHandler turns an ErrorCode constant and its arguments into a TAError whose
 * message is that code's text with the arguments filled in, and that every public constant of
 * ErrorCode maps to a non-empty text.
 */
package com.dralevel.ta.model.bug.errorhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.dralevel.ta.model.bug.TAError;
import java.lang.reflect.Field;
import org.junit.Test;

public class ErrorHandlerTest {

    @Test
    public void bugTrackerErrorGetsItsTextWithTheArgumentsFilledIn() {
        TAError error = ErrorHandler.createTAError(ErrorCode.PROJECT_KEY_DOES_NOT_EXIST, "ABC", "joe");
        assertEquals(ErrorCode.PROJECT_KEY_DOES_NOT_EXIST, error.getErrorCode());
        assertEquals("Project key 'ABC' does not exist, or user 'joe' is not a member of the project.",
                error.getErrorMessage());
    }

    @Test
    public void everyErrorCodeHasAText() throws Exception {
        // getFields returns only the public fields, and getInt(null) reads each one as a static
        // int, so every public field of ErrorCode must be a static int for this loop to pass.
        for (Field code : ErrorCode.class.getFields()) {
            String text = ErrorHandler.getErrorMessage(code.getInt(null));
            assertNotNull(code.getName(), text);
            assertFalse(code.getName(), text.isEmpty());
        }
        // Codes 15 and 23 used to have no text, so creating their errors threw.
        assertEquals("The Jira server is not available.",
                ErrorHandler.createTAError(ErrorCode.JIRA_SERVER_IS_NOT_AVAILABLE, "x").getErrorMessage());
        assertEquals("The issue type \"Bug\" does not exist in the project 'ABC'.",
                ErrorHandler.createTAError(ErrorCode.ISSUE_TYPE_DOES_NOT_EXIST, "ABC").getErrorMessage());
    }

    @Test
    public void tfsBugIdTextTakesNoArgumentsAsItsCallerFormatsItBare() {
        String text = ErrorHandler.getErrorMessage(22);
        // String.format with no arguments returns the text unchanged only when it holds no format
        // specifier: a "%s" would throw MissingFormatArgumentException and a "%%" would shrink to
        // "%".
        assertEquals(text, String.format(text));
    }
}
