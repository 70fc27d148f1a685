package com.dralevel.ta.jppf.TATask;

import com.dralevel.ta.jppf.util.RuntimeUtil;

import java.io.File;
import java.io.FileWriter;

public class OtherOSExecuteFile extends AbstractExecuteFile {

    @Override
    public void executeFile(String command) throws Exception {
        // A new file in the working directory for each run, since a node runs several tasks at
        // once. The finally block removes it whether the run succeeds or throws.
        File file = File.createTempFile("tmp", ".sh", new File("."));
        try {
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(command);
                writer.flush();
            }
            while (!file.exists()) {
                Thread.sleep(100);
            }
            file.setExecutable(true);
            // The script is run through sh, so launching does not depend on the executable bit.
            RuntimeUtil.process("sh " + file.getPath(), new StringBuilder());
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            if (file.exists()) {
                file.delete();
            }
        }
    }

}
