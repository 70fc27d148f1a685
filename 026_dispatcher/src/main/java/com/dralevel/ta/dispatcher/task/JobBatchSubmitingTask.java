/*
 * Runs a child Java process from the jar found under "jppf" and turns its standard output into one
 * ProcessResponse. call writes sharedData to a temporary file, passes that file's path to the
 * child, and then hands control to listenSignalJPPFProcess. That method reads the child's output
 * line by line through handleInfoFromExternal until a line yields a response. The temporary file
 * is deleted and the child is destroyed whatever the outcome.
 */
package com.dralevel.ta.dispatcher.task;

import com.dralevel.ta.dispatcher.core.ExecuteStatus;
import com.dralevel.ta.dispatcher.core.model.DispatcherExitCode;
import com.dralevel.ta.dispatcher.core.model.ProcessResponse;
import com.dralevel.ta.dispatcher.core.model.SharedDataInfo;
import com.dralevel.ta.dispatcher.core.util.DataUtilities;
import com.dralevel.ta.dispatcher.core.util.IOService;
import com.dralevel.ta.core.utils.JsonUtils;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;
import com.dralevel.ta.dispatcher.util.SystemQueueFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.concurrent.Callable;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobBatchSubmitingTask implements Callable<ProcessResponse> {

    private static final Logger logger = LoggerFactory.getLogger(JobBatchSubmitingTask.class);

    /**
     * This data is serialized to the file the child receives, and its config supplies the optional
     * heap size.
     */
    private SharedDataInfo sharedData;
    /**
     * Stays null until call starts the child, and listenSignalJPPFProcess must only run after
     * that.
     */
    private Process process;

    public JobBatchSubmitingTask(SharedDataInfo sharedData) {
        this.sharedData = sharedData;
    }

    @Override
    public ProcessResponse call() throws Exception {
        ProcessResponse processResponse = new ProcessResponse();
        // The path is made and written before the try, so a failure here leaves call with no
        // response and nothing to delete.
        String exactlyFile = DispatcherUtilities.createShareDataPath();
        DataUtilities.write(sharedData, exactlyFile);
        try {
            // If no jar is found, process stays null and the result is FAILED.
            Optional<File> jarFileByClassName = SystemQueueFactory.getInstance().getJarFileByClassName("jppf");
            if (jarFileByClassName.isPresent()) {
                String[] command = buildCommand(jarFileByClassName.get(), exactlyFile);
                // The child's errors go to this process's error stream, so they are seen and never
                // fill the pipe.
                process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            }

            if (process != null) {
                // The finally block still deletes the file before this value is returned.
                return processResponse = listenSignalJPPFProcess();
            } else {
                processResponse.setSuccess(false);
                processResponse.setExitCode(DispatcherExitCode.FAILED);
            }
        } catch (Exception ex) {
            logger.error("Cannot execute the 'create' command, caused by: ", ex);
            processResponse.setSuccess(false);
            processResponse.setExitCode(DispatcherExitCode.FAILED);
        } finally {
            // If the delete throws, that exception leaves call and the computed response is lost.
            Files.delete(Paths.get(exactlyFile));
        }
        return processResponse;
    }

    /**
     * Returns null for an ordinary log line, which is printed, so the caller keeps reading. For
     * example, a line equal to the completed status gets exit code SUCCESS and keeps the success
     * flag a new ProcessResponse has.
     */
    private ProcessResponse handleInfoFromExternal(String message) throws Exception {
        ProcessResponse processResponse = new ProcessResponse();
        if (message.endsWith("<TADispatcher>")) {
            processResponse = getObjectResponse(message);
        } else if (ExecuteStatus.EXECUTE_COMPLETED.getStatus().equals(message)) {
            processResponse.setExitCode(DispatcherExitCode.SUCCESS);
        } else if (ExecuteStatus.EXECUTE_EXCEPTION.getStatus().equals(message)) {
            processResponse.setSuccess(false);
            processResponse.setExitCode(DispatcherExitCode.FAILED);
        } else {
            IOService.printInfor(message);
            return null;
        }

        return processResponse;
    }

    // The JSON payload is enclosed between two <TADispatcher> markers
    private ProcessResponse getObjectResponse(String mergeContent) throws Exception {
        // For "log <TADispatcher> {json} <TADispatcher>", removing the closing marker and trimming
        // gives "log <TADispatcher> {json}".
        String mergeString = mergeContent.substring(0, mergeContent.length() - "<TADispatcher>".length()).trim();
        // This is the first marker, so any text before it (here "log") is dropped, leaving
        // "{json}" to be parsed.
        int beginTokenIndex = mergeString.indexOf("<TADispatcher>");
        String resultMessage = mergeString.substring(beginTokenIndex + "<TADispatcher>".length(), mergeString.length()).trim();
        return JsonUtils.parseJsonText(resultMessage, ProcessResponse.class);
    }

    private ProcessResponse listenSignalJPPFProcess() {
        boolean done = false;
        ProcessResponse processResponse = new ProcessResponse();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            // Exits after a non-empty line maps to a non-null response, or when the child's output
            // ends.
            String line;
            // done is tested before readLine, so no line is read after a result.
            while (!done && (line = reader.readLine()) != null) {
                if (StringUtils.isNotEmpty(line)) {
                    processResponse = handleInfoFromExternal(line);
                    if (processResponse != null)
                        done = true;
                }
            }

            // A child that ended without a result failed.
            if (!done) {
                processResponse = new ProcessResponse();
                processResponse.setSuccess(false);
                processResponse.setExitCode(DispatcherExitCode.FAILED);
            } else if (processResponse != null) {
                // A failed result stops the child here. The finally block below destroys it on
                // every path.
                if (!processResponse.isSuccess()) {
                    process.destroy();
                }
            } else {
                processResponse = new ProcessResponse();
            }
        } catch (Exception ex) {
            logger.error("Cannot execute the 'create' command, caused by: ", ex);
            processResponse = new ProcessResponse();
            processResponse.setSuccess(false);
            processResponse.setExitCode(DispatcherExitCode.FAILED);
        }
        finally {
            process.destroy();
        }
        return processResponse;
    }

    /**
     * Uses the java binary of the running JVM. For a heap size of "512", the command is [java,
     * -Xmx512m, -jar, jar path, data path]. A null or empty size leaves out the -Xmx option, and
     * the value is always read as megabytes.
     */
    private String[] buildCommand(File file, String path) {
        String javaHome = System.getProperty("java.home");
        String javaBin = javaHome + File.separator + "bin" + File.separator + "java";

        String maxMemory = sharedData.getConfigInfo().getMaxHeapSize();
        String[] command = null;
        if (!StringUtils.isEmpty(maxMemory)) {
            String jvmoptionName = String.format("-Xmx%sm", maxMemory);
            command = new String[]{javaBin, jvmoptionName, "-jar", file.getAbsoluteFile().toPath().toString(), path};
        } else {
            command = new String[]{javaBin, "-jar", file.getAbsoluteFile().toPath().toString(), path};
        }
        return command;
    }

}
