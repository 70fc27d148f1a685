/*
 * Contract for rendering one CPError, or a whole CPProblem, as text.
 */
package com.dralevel.ta.model.error;

import java.util.List;

public interface IErrorMessageCreator
{
    String createErrorMessage(CPError error);

    List<String> createErrorMessage(CPProblem problem);
}
