/*
 * Turns a CPError into text by asking the subclass, through getMessageFormat, for a format string
 * tied to the error's code and filling it with the error's parameters. The CPProblem overload is
 * left entirely to subclasses.
 */
package com.dralevel.ta.model.error;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractErrorMessageCreator implements IErrorMessageCreator
{
    @Override
    public String createErrorMessage(final CPError error)
    {
        if (error == null)
        {
            return null;
        }
        // The lookup is by code alone; a blank or null result sends control to the fallback branch
        // below.
        String msgFormat = getMessageFormat(error.getCode());
        if (!StringUtils.isBlank(msgFormat))
        {
            List<String> params = error.getParams();
            if (params == null)
            {
                return msgFormat;
            }
            // The parameters fill the format in order, e.g. "Cannot get %s" with ["B1"] gives
            // "Cannot get B1".
            return String.format(msgFormat, params.toArray());
        }
        else if (!StringUtils.isBlank(error.getCode()))
        {
            List<String> params = error.getParams();
            if (params == null)
            {
                return msgFormat;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // With no format, the non-blank parameters are joined with no separator, e.g. ["a", "
            // ", "b"] gives "ab".
            params.stream().filter(predicate -> StringUtils.isNotBlank(predicate)).forEach(predicate -> stringBuilder.append(predicate));
            return stringBuilder.toString();
        }
        // Reached when both the format and the code are blank.
        return null;
    }

    @Override
    public abstract List<String> createErrorMessage(CPProblem problem);

    /**
     * Get the message format associated to the given code
     *
     * @param code the error code
     * @return the message format associated to the given code
     */
    protected abstract String getMessageFormat(String code);
}
