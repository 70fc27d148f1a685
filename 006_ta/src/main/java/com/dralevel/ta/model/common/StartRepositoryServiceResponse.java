package com.dralevel.ta.model.common;

/**
 * This object is capsule information about return command and all possible repo for this currently active server
 */
public class StartRepositoryServiceResponse
{
    private CommandResult commandResult;
    private String[] allRepos;

    /**
     * Both fields start non-null, so callers can read them without a null check unless a setter
     * passes null.
     */
    public StartRepositoryServiceResponse()
    {
        commandResult = new CommandResult();
        allRepos = new String[] {};
    }

    public CommandResult getCommandResult()
    {
        return commandResult;
    }

    public void setCommandResult( CommandResult commandResult )
    {
        this.commandResult = commandResult;
    }

    public String[] getAllRepos()
    {
        return allRepos;
    }

    /**
     * Keeps the array reference as given, so later changes to that array show through the getter.
     */
    public void setAllRepos( String[] allRepos )
    {
        this.allRepos = allRepos;
    }
}
