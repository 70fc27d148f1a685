/*
 * Creates Logger wrappers and holds the process-wide debug flag. It also configures Logback in one
 * of two ways: a plain file appender, or a Joran configuration file that falls back to the plain
 * appender if it cannot be read. Each setup resets the shared LoggerContext first, so the most
 * recent call decides where all loggers write. setupLogException adds a default handler that
 * writes uncaught exceptions to a file.
 */
package com.dralevel.ta.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;

import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.FileAppender;
import ch.qos.logback.core.joran.spi.JoranException;

/**
 * Hands out the project's loggers and sets up where a program's log goes (Logback under SLF4J).
 */
public final class LoggerUtils {

    private static final String PATTERN = "%d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n";

    /**
     * volatile, so a change made on one thread is seen by Logger.debug calls on other threads.
     */
    private static volatile boolean debugMode;

    private LoggerUtils() {
    }

    public static Logger getLogger(String name) {
        // Each call returns a new wrapper, but SLF4J gives back the same underlying logger for the
        // same name.
        return new Logger(LoggerFactory.getLogger(name));
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(LoggerFactory.getLogger(type));
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Sends every log line of this process to {@code <dir>/<name>.log}. */
    public static void setupLoggerContext(String dir, String name) {
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        // The reset drops all earlier appenders and levels, so log lines do not also go to a
        // previous target.
        context.reset();
        new File(dir).mkdirs();
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(context);
        encoder.setPattern(PATTERN);
        // Logback components must be started before use; an appender that was never started drops
        // its events.
        encoder.start();
        FileAppender<ILoggingEvent> appender = new FileAppender<ILoggingEvent>();
        appender.setContext(context);
        appender.setName(name);
        // For example, dir "logs" and name "runner" give logs/runner.log.
        appender.setFile(new File(dir, name + ".log").getPath());
        appender.setEncoder(encoder);
        appender.start();
        ch.qos.logback.classic.Logger root = context.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
        // With INFO on the root, debug calls are filtered out unless debug mode sends them at
        // INFO.
        root.setLevel(Level.INFO);
        root.addAppender(appender);
    }

    /**
     * Configures logging from a Logback file; the file can name the folder and the file name as
     * ${LOG_DIR} and ${LOG_NAME}. Without a configuration the plain file log is used.
     */
    public static void setupLoggerContext(String dir, String name, URL config) {
        if (config == null) {
            setupLoggerContext(dir, name);
            return;
        }
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        context.reset();
        // The properties are set before doConfigure so that ${LOG_DIR} and ${LOG_NAME} in the file
        // can be resolved while it is parsed.
        context.putProperty("LOG_DIR", dir);
        context.putProperty("LOG_NAME", name);
        JoranConfigurator configurator = new JoranConfigurator();
        configurator.setContext(context);
        try {
            configurator.doConfigure(config);
        } catch (JoranException e) {
            // The plain setup runs first, so the error below goes into the fallback log file.
            setupLoggerContext(dir, name);
            getLogger(LoggerUtils.class).error("Cannot read the log configuration {}", config, e);
        }
    }

    /** Writes the stack trace of every exception no thread caught into the given file. */
    public static void setupLogException(String file) {
        final File target = new File(file);
        // This replaces any earlier default handler and covers only threads that have no handler
        // of their own.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                target.getParentFile().mkdirs();
                // Opened in append mode with auto-flush, so each uncaught exception is added after
                // the earlier ones and reaches the disk at once.
                try (PrintStream out = new PrintStream(new FileOutputStream(target, true), true, "UTF-8")) {
                    out.println("Exception in thread \"" + thread.getName() + "\"");
                    error.printStackTrace(out);
                } catch (IOException e) {
                    // If the file cannot be written, the stack trace goes to standard error
                    // instead.
                    error.printStackTrace();
                }
                // Besides the file, the exception is also sent to the normal log with its stack
                // trace.
                getLogger(LoggerUtils.class).error("Uncaught exception in thread {}", thread.getName(), error);
            }
        });
    }
}
