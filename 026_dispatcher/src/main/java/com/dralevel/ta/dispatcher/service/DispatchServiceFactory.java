package com.dralevel.ta.dispatcher.service;

import com.dralevel.ta.dispatcher.builder.BatchBuilder;
import com.dralevel.ta.dispatcher.builder.CommandBuilder;
import com.dralevel.ta.dispatcher.builder.ExecuteModeBuilder;
import com.dralevel.ta.dispatcher.builder.NewBatchBuilder;
import com.dralevel.ta.dispatcher.builder.NormalMode;
import com.dralevel.ta.dispatcher.builder.OldBatchBuilder;
import com.dralevel.ta.dispatcher.builder.SplitMode;
import com.dralevel.ta.dispatcher.builder.TestModuleBuilder;
import com.dralevel.ta.dispatcher.builder.TestSuiteBuilder;
import com.dralevel.ta.dispatcher.constant.DispatcherConstant;
import com.dralevel.ta.dispatcher.core.ISystemQueue;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.util.SystemQueueFactory;

import java.util.Optional;

import org.apache.commons.lang.StringUtils;

/**
 * Static factories that choose an implementation from command arguments or from a batch line.
 */
public class DispatchServiceFactory {

    /**
     * Get a correspond mode which is running in command line
     * 
     * @param cli
     * @return mode which is running in command line
     */
    public static ExecuteModeBuilder getExecuteMode(CommandInfo cli) {
        ExecuteModeBuilder mode;
        // Only "yes", in any case, selects split mode. A missing or any other value gives normal
        // mode.
        String strArgValue = cli.getArgumentValue(DispatcherConstant.SPLIT_BATCH);
        if (DispatcherConstant.YES.equalsIgnoreCase(strArgValue)) {
            mode = new SplitMode();
        } else {
            mode = new NormalMode();
        }
        return mode;
    }

    /**
     * Get a correspond queue directly interacts with other Queue tool
     * 
     * @param cli
     * @return a correspond queue directly interacts with other Queue tool
     * @throws Exception
     */
    public static ISystemQueue getSystemQueue(CommandInfo cli) throws Exception {
        // A missing tool means JPPF. The result is null when the queue factory has nothing for the
        // tool, so callers must check.
        String tool = cli.getArgumentValue(DispatcherConstant.TOOL);
        if (StringUtils.isNotEmpty(tool)) {
            return getSystemQueue(tool);
        } else {
            return getSystemQueue(DispatcherConstant.JPPF_TOOL);
        }
    }

    /**
     * Get a BatchBuilder
     * 
     * @param strLine
     * @return batch
     */
    public static BatchBuilder getBuilder(String strLine) {
        // Checked first and case-sensitively, with no leading whitespace allowed. A line matching
        // both forms gets NewBatchBuilder. The jar check lower-cases the line, so it matches in
        // any case. A line matching neither returns null.
        if (strLine.startsWith(DispatcherConstant.TA_EXECUTE)) {
            return new NewBatchBuilder();
        } else if (strLine.toLowerCase().contains(DispatcherConstant.TA_COMMAND_LINE_JAR)) {
            return new OldBatchBuilder();
        }
        return null;
    }

    /**
     * Get a correspond type module or suite for creating JPPF Job
     * 
     * @return module/suite for creating JPPF Job
     */
    public static CommandBuilder getCommandBuilder(DataInfo dataInfo) {
        if (dataInfo.isTestSuite()) {
            return new TestSuiteBuilder();
        } else {
            return new TestModuleBuilder();
        }
    }

    /**
     * Get a correspond queue based on input tool.
     * 
     * @param tool
     * @return queue which supports a tools
     */
    private static ISystemQueue getSystemQueue(String tool) {
        // The result is cast without a check: a registered shell that is not an ISystemQueue
        // throws ClassCastException here.
        Optional<?> tmpICommandShell = SystemQueueFactory.getInstance().getCommandShell(tool);
        if (tmpICommandShell.isPresent()) {
            return (ISystemQueue) tmpICommandShell.get();
        }
        return null;
    }
}
