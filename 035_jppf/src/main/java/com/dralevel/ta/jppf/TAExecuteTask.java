/*
 * JPPF task that runs one command on the node, using a Windows batch executor or a shell-script
 * executor chosen from the node's OS name.
 */
package com.dralevel.ta.jppf;

import com.dralevel.ta.jppf.TATask.AbstractExecuteFile;

import org.jppf.node.protocol.AbstractTask;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TAExecuteTask extends AbstractTask<String> {
    private String command;
    private static final Logger logger = LoggerFactory.getLogger(TAExecuteTask.class);
    private static final long serialVersionUID = 1L;

    public TAExecuteTask(String command) {
        this.command = command;
    }

    @Override
    public void run() {
        try {
            // Lowercased so that a name such as "Windows 10" matches the factory's "windows"
            // check. Exceptions from the run are only logged, not rethrown.
            String os = System.getProperty("os.name", "").trim().toLowerCase();
            AbstractExecuteFile systemFactory = ExecuteTaskFactory.getTATaskFactory(os);
            systemFactory.executeFile(this.command);
        }
        catch (Exception e) {
            logger.error("Caused exception by: ", e);
        }
    }

}
