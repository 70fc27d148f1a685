package com.dralevel.ta.jppf.TATask;

/**
 * Implementations write the command text to a script file and run it.
 */
public abstract class AbstractExecuteFile {

    /**
     * Execute file.
     * 
     * @param command : command
     * @throws Exception : some exception
     */
    public abstract void executeFile(String command) throws Exception;

}
