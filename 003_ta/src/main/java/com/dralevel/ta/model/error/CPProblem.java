package com.dralevel.ta.model.error;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects CPErrors. The list stays null until the first error arrives, and a null or empty list
 * both count as no problem.
 */
public class CPProblem implements Serializable
{
    private static final long serialVersionUID = -705096024321489962L;
    protected List<CPError> errorMsgs = null;

    /**
     * Check if the problem is not encountered
     *
     * @return {@code true} if the problem is not encountered
     */
    public boolean isOk()
    {
        // True both before any error is added and after an empty list is adopted.
        return (errorMsgs == null || errorMsgs.isEmpty());
    }

    /**
     * Adds an error to the list
     *
     * @param errMsg the error to add
     */
    public void addError(CPError errMsg)
    {
        if (errorMsgs == null)
        {
            errorMsgs = new ArrayList<CPError>();
        }
        errorMsgs.add(errMsg);
    }

    /**
     * Add a list of error to the problem
     *
     * @param errors the list of errors
     */
    public void addErrors(List<CPError> errors)
    {
        if (errorMsgs == null)
        {
            // When no list exists yet, the given list is adopted as it is, not copied. Later
            // additions here also go into the caller's list.
            errorMsgs = errors;
        }
        else
        {
            errorMsgs.addAll(errors);
        }
    }

    /**
     * Add a problem to the list of errors
     *
     * @param problems the problem to attach to this context
     */
    public void addProblem(CPProblem problems)
    {
        // Null or error-free problems are ignored. The other problem's errors are copied into this
        // list, not shared.
        if ((problems != null) && !problems.isOk())
        {
            if (errorMsgs == null)
            {
                errorMsgs = new ArrayList<CPError>();
            }
            errorMsgs.addAll(problems.getErrors());
        }
    }

    /**
     * Get the list of errors linked to the problem
     *
     * @return the list of errors linked to the problem
     */
    public List<CPError> getErrors()
    {
        // May be null when no error was ever added.
        return errorMsgs;
    }

    /**
     * Get a readable message from the problem
     *
     * @return a readable message from the problem
     */
    @Override
    public String toString()
    {
        // Null, not an empty string, when there are no errors. Otherwise there is one line per
        // error, each ending with "\n".
        if (isOk())
        {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (CPError err : errorMsgs)
        {
            sb.append(err.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Create the error message
     *
     * @param creator creator to create the message
     * @return the message
     */
    public List<String> createMessage(IErrorMessageCreator creator)
    {
        return creator.createErrorMessage(this);
    }

}
