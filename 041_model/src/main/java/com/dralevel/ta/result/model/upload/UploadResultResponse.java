/*
 * Holds the repository server's reply for one uploaded result as plain getters and setters, with
 * no logic or checks, so any field may be null or unset.
 */
package com.dralevel.ta.result.model.upload;

import com.dralevel.ta.common.model.entities.Result;

import java.io.Serializable;

/**
 * The repository server's answer to storing or updating one result (reply argument "result"):
 * success, error and warning texts and the id of the result entity it made. The local Result it
 * answers for is attached on this side only.
 */
public class UploadResultResponse implements Serializable
{
    /**
     * Fixed at 1; changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to false until the reply sets it, so a response nobody filled in reads as a
     * failure.
     */
    private boolean success;
    private String errorMessage;
    private String warnMessage;
    private String resultEntityId;
    private String resultId;
    private String resultName;
    /**
     * Transient, so it is dropped when the response is serialized; a deserialized copy always has
     * a null result until setResult is called again on the receiving side.
     */
    private transient Result result;

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getWarnMessage()
    {
        return warnMessage;
    }

    public void setWarnMessage(String warnMessage)
    {
        this.warnMessage = warnMessage;
    }

    public String getResultEntityId()
    {
        return resultEntityId;
    }

    public void setResultEntityId(String resultEntityId)
    {
        this.resultEntityId = resultEntityId;
    }

    public String getResultId()
    {
        return resultId;
    }

    public void setResultId(String resultId)
    {
        this.resultId = resultId;
    }

    public String getResultName()
    {
        return resultName;
    }

    public void setResultName(String resultName)
    {
        this.resultName = resultName;
    }

    public Result getResult()
    {
        return result;
    }

    public void setResult(Result result)
    {
        this.result = result;
    }
}
