package com.dralevel.ta.jppf;

import com.dralevel.ta.jppf.TATask.AbstractExecuteFile;
import com.dralevel.ta.jppf.TATask.OtherOSExecuteFile;
import com.dralevel.ta.jppf.TATask.WindowsExecuteFile;

public class ExecuteTaskFactory {

    /**
     * Get TATask Factory.
     * 
     * @param os : os type.
     * @return : execute file object.
     */
    public static AbstractExecuteFile getTATaskFactory(String os) {
        // The match is case-sensitive, so callers pass a lowercased name. Any name without
        // "windows", including an empty one, gets the shell variant.
        if (os.contains("windows")) {
            return new WindowsExecuteFile();
        }
        else {
            return new OtherOSExecuteFile();
        }
    }

}
