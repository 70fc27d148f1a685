/*
 * Converts test results from their stored formats into a requested target format, using converter
 * plugins listed in the 'Converters' manifest entry of jars in the install lib folder and kept in
 * a map keyed by source type. The public convert methods wrap entity results and split the inputs
 * by estimated heap need. Large or risky results go as one batch to a child JVM running this
 * class's main; the rest run as ConvertTask jobs on a shared ForkJoinPool. The child prints
 * progress and a final JSON payload to standard output, which runConverterProcess parses back into
 * wrappers and errors. Tasks append their errors to the caller's ResultConvertingOutcome, and
 * in-process tasks share the convertingResult list to hold back work until enough heap is free.
 */
package com.dralevel.ta.result.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.message.EngineMessageResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.service.ConfigurationService;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.ReflectionUtil;
import com.dralevel.ta.core.utils.RuntimeUtil;
import com.dralevel.ta.core.utils.StreamGobbler;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.SysUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.language.LanguageManager;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.result.convertermodel.JsonDataMapper;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.result.model.service.ConvertErrorCode;
import com.dralevel.ta.result.model.service.ConvertResultError;
import com.dralevel.ta.result.model.service.IConvertProgressIndicator;
import com.dralevel.ta.result.model.service.IndicatorOutcome;
import com.dralevel.ta.result.model.service.ResultConverter;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;
import com.dralevel.ta.result.model.service.convertermodel.ResultConverterData;
import com.dralevel.ta.service.EntityExUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinTask;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Singleton created lazily through the holder class. The same class is also launched as a separate
 * JVM through main, where it converts a batch read from a temp file.
 */
public final class ResultConvertingService {

    private static final Logger logger = LoggerUtils.getLogger(ResultConvertingService.class);

    /**
     * Memory (in MB) reserved for each converter thread when sizing the pool.
     */
    private static final int CONVERTER_THREAD_SIZE = 2 * 1024;
    /**
     * Fixed 50 MiB headroom added to every heap estimate in getNeedAvailableHeap.
     */
    private static final int BASE_MEMORY = 50 * 1024 * 1024;
    /**
     * DAT results of 1 MiB or more always go to a child process; see needConvertDatOnOtherProcess.
     */
    private static final int BASE_FILE_SIZE = 1 * 1024 * 1024;
    /**
     * Read once at class load, in bytes. calculatePoolSize and the heap log line divide it into
     * megabytes.
     */
    private static final long MAX_HEAP = RuntimeUtil.getMaxHeap();

    /**
     * Wrappers currently converting in this JVM, shared by all ConvertTask instances. call adds a
     * wrapper before converting it and removes it afterwards, and calcHeapForWaiting sums their
     * heap estimates. The list is synchronized because pool threads modify it concurrently.
     */
    private List<ResultWrapper> convertingResult = Collections.synchronizedList(new ArrayList<ResultWrapper>());

    /**
     * Worker count of exePool. submitConvertTask also uses it to bound the submission queue at ten
     * times this value.
     */
    private int availablePoolSize;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, when the JVM initializes this
     * nested class, and class initialization makes that creation thread safe.
     */
    private static class ResultConvertingServiceHolder {

        private static ResultConvertingService INSTANCE = new ResultConvertingService();
    }

    private ForkJoinPool exePool = null;

    /**
     * Keyed by the source result type a converter accepts. Only loadConverter fills it, during
     * construction, and later code only reads it. A later manifest entry for the same type
     * replaces an earlier one.
     */
    private Map<RESULT_TYPE, ResultConverter> converters = new HashMap<>();

    /**
     * A configured positive pool size wins. Zero, a negative value or a missing
     * ConfigurationService falls back to calculatePoolSize. Converters are loaded last, after the
     * pool exists.
     */
    private ResultConvertingService() {
        int threadPoolSizeForResultConversion = 0;
        ConfigurationService configurationService
                = (ConfigurationService) ServiceReference.instance().get(ConfigurationService.class);
        if (configurationService != null) {
            threadPoolSizeForResultConversion
                    = configurationService.getThreadPoolSizeForResultConversion();
        }
        if (threadPoolSizeForResultConversion <= 0) {
            availablePoolSize = calculatePoolSize();
        } else {
            availablePoolSize = threadPoolSizeForResultConversion;
        }
        // The final true enables asynchronous first-in-first-out mode for forked tasks that are
        // never joined; no uncaught exception handler is set.
        exePool = new ForkJoinPool(availablePoolSize, ForkJoinPool.defaultForkJoinWorkerThreadFactory, null, true);
        logger.debug("Init service with pool size: {}", availablePoolSize);
        loadConvertersFromJar();
    }

    /**
     * Calculate converter pool size based on the current JVM
     *
     * @return number of threads.
     */
    private int calculatePoolSize() {
        int poolSize = 0;

        int numCPUs = SysUtils.instance().getAvailableProcessors();

        // Physical and virtual free memory are added together, and the sum is then compared with
        // the heap size in megabytes.
        double freeMemory = SysUtils.instance().getMemoryFree() + SysUtils.instance().getFreeVirtualMemory();
        // in term of MB
        double maxHeap = MAX_HEAP / (1024 * 1024);

        // Each thread is budgeted CONVERTER_THREAD_SIZE megabytes of the smaller of free memory
        // and heap. With an 8 GiB max heap, maxHeap is 8192, so if free memory is larger the
        // result is round(8192 / 2048) = 4. A budget of 1000 rounds to 0, which the next check
        // raises to 1.
        poolSize = (int) Math.round(Math.min(freeMemory, maxHeap) / CONVERTER_THREAD_SIZE);

        if (poolSize == 0) {
            poolSize = 1;
        }

        // use the min between CPU of machine and pool size
        poolSize = Math.min(numCPUs, poolSize);

        // The CPU cap applies last, so a memory-based 4 on a 2-CPU machine gives 2.
        return poolSize;
    }

    /**
     * Get instance of result converting service
     *
     * @return instance of this service
     */
    public static ResultConvertingService getInstance() {
        return ResultConvertingServiceHolder.INSTANCE;
    }

    /**
     * Calls startupEvent on each loaded converter in HashMap order, which is unspecified. The
     * constructor does not do this, so these events fire only when a caller invokes this method.
     */
    public void executeStartupEvents() {
        for (ResultConverter converter : converters.values()) {
            converter.startupEvent();
        }
    }

    /**
     * Convert result to target type. Each result type is associated with an
     * source format converter. Only input results are supported by current
     * converters will be converted.
     *
     * @param targetFormat Result type we want to convert the input result to.
     * @param inputResults Results that need to be converted to the target
     * format.
     *
     * @param params The parameters of converter
     *
     * @param outcome Outcome of this converting process. Each error (if have)
     * encountered during this process will be wrap with
     * {@link ConvertResultError} and be added to here.
     *
     * @return Converted results. Null is returned when the input results are
     * null or empty.
     */
    public List<Result> convert(
            RESULT_TYPE targetFormat,
            List<Result> inputResults,
            Map<String, String> params,
            ResultConvertingOutcome outcome) {
        // Delegates with no progress indicator.
        return convert(targetFormat, inputResults, params, outcome, null);
    }

    /**
     * Convert result to target type. Each result type is associated with an
     * source format converter. Only input results are supported by current
     * converters will be converted.
     *
     * @param targetFormat Result type we want to convert the input result to.
     * @param inputResults Results that need to be converted to the target
     * format.
     * @param params The parameters of converter
     * @param outcome Outcome of this converting process. Each error (if have)
     * encountered during this process will be wrap with
     * {@link ConvertResultError} and be added to here.
     * @param indicator Progress indicator, we can get notifications about
     * progress of converter.
     *
     * @return Converted results. Null is returned when the input results are
     * null or empty.
     *
     * @see IConvertProgressIndicator
     */
    public List<Result> convert(
            RESULT_TYPE targetFormat,
            List<Result> inputResults,
            Map<String, String> params,
            ResultConvertingOutcome outcome,
            IConvertProgressIndicator indicator) {
        // The empty input is reported through outcome before returning null, so outcome must be
        // non-null.
        if (inputResults == null || inputResults.isEmpty()) {
            outcome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR, new Object[]{"Input result(s) is null or empty"}));
            return null;
        }

        // EntityExUtils maps each entity to a wrapper; wrappers are what the converters and the
        // child-process JSON payload carry.
        List<ResultWrapper> inResultWrapper = new ArrayList<>();
        for (Result result : inputResults) {
            ResultWrapper resultWrapper = EntityExUtils.createResultWrapperFromEntityResult(result);
            inResultWrapper.add(resultWrapper);
        }
        List<Result> convertedResults = new ArrayList<>();
        // The wrapper overload returns null only for empty input, which was rejected above, so the
        // loop can use the list directly. The output follows the wrapper overload's order
        // (child-process results first), not the input order, and omits results that failed to
        // convert.
        List<ResultWrapper> outResultWrappers
                = convert(targetFormat, inResultWrapper, params, outcome, indicator);
        for (ResultWrapper outWrapper : outResultWrappers) {
            convertedResults.add(EntityExUtils.convertResultWrapperToResult(outWrapper));
        }
        return convertedResults;
    }

    /**
     * Convert result to target type. Each result type is associated with an
     * source format converter. Only input results are supported by current
     * converters will be converted.
     *
     * @param targetFormat Result type we want to convert the input result to.
     * @param inputResult Result that need to be converted to the target format.
     * @param params The parameters of converter
     * @param outcome Outcome of this converting process. Each error (if have)
     * encountered during this process will be wrap with
     * {@link ConvertResultError} and be added to here.
     *
     * @return The first converted result, or null if nothing was converted. If
     * the input result is null, an error is added to the converting outcome.
     */
    public Result convert(
            RESULT_TYPE targetFormat,
            Result inputResult,
            Map<String, String> params,
            ResultConvertingOutcome outcome) {
        // Delegates with no progress indicator.
        return convert(targetFormat, inputResult, params, outcome, null);
    }

    /**
     * Convert result to target type. Each result type is associated with an
     * source format converter. Only input results are supported by current
     * converters will be converted.
     *
     * @param targetFormat Result type we want to convert the input result to.
     * @param inputResult Result that need to be converted to the target format.
     * @param params The parameters of converter
     * @param outcome Outcome of this converting process. Each error (if have)
     * encountered during this process will be wrap with
     * {@link ConvertResultError} and be added to here.
     * @param indicator Progress indicator, we can get notifications about
     * progress of converter.
     *
     * @return The first converted result, or null if nothing was converted. If
     * the input result is null, an error is added to the converting outcome.
     *
     * @see IConvertProgressIndicator
     */
    public Result convert(
            RESULT_TYPE targetFormat,
            Result inputResult,
            Map<String, String> params,
            ResultConvertingOutcome outcome,
            IConvertProgressIndicator indicator) {
        if (inputResult == null) {
            outcome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR, new Object[]{"Input result(s) is null or empty"}));
            return null;
        }
        // Arrays.asList wraps the single result. Only the first converted result is returned, and
        // null comes back when the result failed conversion and was dropped.
        List<Result> convertedResults
                = convert(targetFormat, Arrays.asList(inputResult), params, outcome, indicator);
        if (convertedResults != null && convertedResults.size() > 0) {
            return convertedResults.get(0);
        }

        return null;
    }

    private void loadConvertersFromJar() {
        // Only jars whose names carry the converter package prefix and end in 'jar' are inspected.
        // listFiles returns null when the lib folder is missing or unreadable, and then no
        // converter is loaded.
        File libsDir = new File(BaseConfig.getInstallDir(), "lib");
        File[] jars = libsDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String fileName = pathname.getName();
                if (fileName.startsWith("com.dralevel.ta.result.converter") && fileName.endsWith("jar")) {
                    return true;
                }
                return false;
            }
        });
        if (jars != null) {
            loadConverter(jars);
        }
    }

    private void loadConverter(File[] jars) {
        for (File jarFile : jars) {
            // The manifest value is a comma-separated list of FORMAT:fully.qualified.Class pairs,
            // such as 'DAT:pkg.DatConverter'. Entries are not trimmed, so the format part must
            // match a RESULT_TYPE name exactly.
            String converters = ReflectionUtil.getJarManifestEntry(jarFile, "Converters");
            if (StringUtils.isBlank(converters)) {
                logger.warn("Jar file '{}' doesn't contain 'Converters'", jarFile.getName());
                continue;
            }
            String[] converterClasses = converters.split(",");
            for (String converterClass : converterClasses) {
                if (!converterClass.contains(":")) {
                    logger.warn("Invalid converter: '{}'", converterClass);
                    continue;
                }
                // A limit of 2 keeps any further colons in the class part; entries without a colon
                // were already skipped.
                String[] converter = converterClass.split(":", 2);
                try {
                    try {
                        // The class is first looked up on the existing classpath. Only if that
                        // fails is the jar added to the JVM and the class loaded again through
                        // that route.
                        loadConverter(converter[0], ReflectionUtil.loadClassFromClassPath(converter[1]));
                    } catch (ClassNotFoundException | NoClassDefFoundError e) {
                        logger.warn("<loadConverter> first try failed '{}'", converterClass);
                        try {
                            ReflectionUtil.addJarFileToJVM(jarFile);
                            loadConverter(converter[0], ReflectionUtil.loadClassToJVM(converter[1]));
                        } catch (ClassNotFoundException | NoClassDefFoundError e1) {
                            logger.error("<loadConverter> second try", e1);
                        }
                    }
                } catch (Exception | Error e) {
                    // Catches anything else per entry, such as an IllegalArgumentException from
                    // RESULT_TYPE.valueOf for an unknown format or a failure in the converter's
                    // constructor, so one bad entry does not stop the others.
                    logger.error("<loadConverter>", e);
                }

            }
        }
    }

    private void loadConverter(String supportedFormat, Class<?> converterClass) throws Exception {
        // valueOf throws IllegalArgumentException for a name that is not a RESULT_TYPE constant,
        // and the exception propagates to the caller's catch.
        RESULT_TYPE supportedResultType = RESULT_TYPE.valueOf(supportedFormat);
        if (converterClass != null && ResultConverter.class.isAssignableFrom(converterClass)) {
            // newInstance needs an accessible no-argument constructor. A second converter for the
            // same type overwrites the first.
            converters.put(supportedResultType, (ResultConverter) converterClass.newInstance());
        } else {
            logger.warn("loadConverter cannot load class {}",
                    converterClass != null ? converterClass.getCanonicalName() : "null");
        }
    }

    /**
     * Decides for each result whether it goes to the child JVM. Results already in the target
     * type, without a file path or with a missing file stay in-process, where blank-path ones are
     * reported as FILE_NOT_FOUND. A non-blank 'currentProcess' parameter overrides the size check:
     * 'false', in any letter case, forces the child process and any other value keeps the result
     * in-process.
     */
    private boolean needRunOtherProcess(RESULT_TYPE targetFormat, ResultWrapper result, Map<String, String> params) {
        if (result.getType() == targetFormat || StringUtils.isBlank(result.getFilePath())) {
            return false;
        }
        File resultFile = new File(result.getFilePath());
        if (!resultFile.exists()) {
            return false;
        }
        String isLaunchOnCurrentProcess = null;
        if (params != null && StringUtils.isNotBlank(isLaunchOnCurrentProcess = params.get("currentProcess"))) {
            return isLaunchOnCurrentProcess.equalsIgnoreCase("false");
        }

        // Only results reaching this point get their sizes recorded by getTotalResultSize. Results
        // that return earlier keep whatever file size the wrapper already carried, which
        // calcHeapForWaiting reads later.
        long availableHeap = RuntimeUtil.getAvailableHeap();
        long resultLength = getTotalResultSize(result);

        logger.info("HEAP -> Max: {}MB Avai: {}MB, Result[{}][{}] - Size {}bytes",
                new Object[]{MAX_HEAP / (1024 * 1024), availableHeap / (1024 * 1024), result.getResultId(), result.getType(), resultLength});
        // DAT results follow a stricter size rule than other types.
        if (result.getType() == RESULT_TYPE.DAT) {
            return needConvertDatOnOtherProcess(resultLength, availableHeap);
        } else {
            return needConvertOntherProcess(resultLength, availableHeap, resultFile, result.getType());
        }
    }

    /**
     * Estimated heap for converting resultLength bytes: 50 MiB plus ten times the size for DAT, or
     * fifty times for other types. A 1 MiB DAT result needs 60 MiB; a 1 MiB result of another type
     * needs 100 MiB.
     */
    private long getNeedAvailableHeap(long resultLength, RESULT_TYPE type) {
        if (type == RESULT_TYPE.DAT) {
            return BASE_MEMORY + 10 * resultLength;
        }
        return BASE_MEMORY + 50 * resultLength;
    }

    /**
     * A DAT result stays in-process only when it is under 1 MiB and its estimate is below the free
     * heap. For example, 512 KiB needs 55 MiB, so it stays only when more than 55 MiB are
     * available; a result of exactly 1 MiB always goes to the child.
     */
    private boolean needConvertDatOnOtherProcess(long resultLength, long availableHeap) {
        if (resultLength < BASE_FILE_SIZE
                && getNeedAvailableHeap(resultLength, RESULT_TYPE.DAT) < availableHeap) {
            return false;
        }
        return true;
    }

    /**
     * Return true if need run converter on other process.
     */
    private boolean needConvertOntherProcess(long resultLength, long availableHeap, File resultFile, RESULT_TYPE type) {
        // 100MB
        long needAvailableHeap = 100 * 1024 * 1024;

        // Results of 5MB or more are always converted on other process
        if (resultLength >= (5 * 1024 * 1024)) {
            // For types other than DAT, results just under 5 MiB can still convert in-process when
            // heap allows.
            logger.info("Call convert result '{}/{} bytes' into other process", resultFile.getAbsolutePath(), resultLength);
            return true;
        }

        // Below 5 MiB the estimate decides. A 4 MiB result needs 50 + 200 = 250 MiB, so with 200
        // MiB free it goes to the child process.
        needAvailableHeap = getNeedAvailableHeap(resultLength, type);
        if (needAvailableHeap > availableHeap) {
            logger.info("Call convert result '{}/{} bytes' into other process", resultFile.getAbsolutePath(), resultLength);
            return true;
        }

        return false;
    }

    /**
     * Calculate the total size of a result and its sub result
     */
    private long getTotalResultSize(ResultWrapper result) {
        long totalSize = 0;
        // Sub-results are summed recursively, so a parent's total includes every descendant's
        // file.
        if (CollectionUtils.isNotEmpty(result.getSubResults())) {
            for (ResultWrapper childResult : result.getSubResults()) {
                totalSize += getTotalResultSize(childResult);
            }
        }
        long fileSize = 0;
        // Zipped results are measured with CompressUtils.getRealZipSize instead of their on-disk
        // length.
        if (result.isZipFile()) {
            fileSize = CompressUtils.getRealZipSize(new File(result.getFilePath()));
        } else {
            fileSize = new File(result.getFilePath()).length();
        }
        // Side effect: the wrapper's own size, without its children, is stored on it, and
        // calcHeapForWaiting uses that value for its heap estimate.
        result.setFileSize(fileSize);
        return totalSize + fileSize;
    }

    /**
     * Thrown by findConverterHandler when no converter is registered for the source type;
     * doConvertResult reports its ERROR_CODE.
     */
    class SourceNotSupportException extends Exception {

        public static final long ERROR_CODE = ConvertErrorCode.SOURCE_NOT_SUPPORT_ERROR;
    }

    /**
     * Thrown by findConverterHandler when the source converter has no handler for the target type;
     * doConvertResult reports its ERROR_CODE.
     */
    class TargetNotSupportException extends Exception {

        public static final long ERROR_CODE = ConvertErrorCode.TARGET_NOT_SUPPORT_ERROR;
    }

    /**
     * Looks up the converter by the result's source type, then asks it for a handler that produces
     * the target type. Each missing level raises its own exception, so the two cases get different
     * error codes.
     */
    private ResultConverter.ConverterHandler findConverterHandler(RESULT_TYPE targetFormat, RESULT_TYPE sourceFormat)
            throws SourceNotSupportException, TargetNotSupportException {
        ResultConverter.ConverterHandler convertHandler = null;
        ResultConverter converter = converters.get(sourceFormat);
        if (converter == null) {
            throw new SourceNotSupportException();
        } else {
            convertHandler = converter.getHandler(targetFormat);
            if (convertHandler == null) {
                throw new TargetNotSupportException();
            }

            return convertHandler;
        }
    }

    /**
     * For a task named 'exiResultTask' the rule is inverted: only results already in the target
     * type are converted. Otherwise a result is converted only when its type differs from the
     * target. params must be non-null here, which convertOnCurrentProcess ensures.
     */
    private boolean isNeedToConvert(RESULT_TYPE sourceFormat, RESULT_TYPE targetFormat, Map<String, String> params) {
        boolean bNeedToConvert = false;
        if ("exiResultTask".equals(params.get("taskName"))) {
            // exi result
            bNeedToConvert = (sourceFormat == targetFormat);
        } else {
            // main result
            if (sourceFormat != targetFormat) {
                bNeedToConvert = true;
            }
        }
        return bNeedToConvert;
    }

    /**
     * Runs in this JVM. Blank-path results are reported as FILE_NOT_FOUND and skipped, results
     * needing no conversion pass through with needToConvert set to false, and the rest become
     * ConvertTask jobs. Pass-through results come first in the output, followed by converted ones
     * in submission order; handleReturnedTask drops any task whose output has the wrong type.
     */
    private List<ResultWrapper> convertOnCurrentProcess(
            RESULT_TYPE targetFormat,
            List<ResultWrapper> lstRunOnCurrentProcess,
            Map<String, String> params,
            ResultConvertingOutcome outcome,
            IConvertProgressIndicator indicator) {
        List<ResultWrapper> outputList = new ArrayList<>();
        List<ForkJoinTask<ResultWrapper>> threadResults = new ArrayList<>();
        // main passes params straight from the JSON payload, so this guard also covers a missing
        // map there.
        if (params == null) {
            params = new HashMap<>();
        }

        if (LoggerUtils.isDebugMode()) {
            logger.debug("Before converting single result");
            logger.debug(SysUtils.instance().logSystemStatistic());
        }

        for (ResultWrapper wapperResult : lstRunOnCurrentProcess) {
            if (StringUtils.isBlank(wapperResult.getFilePath())) {
                logger.error("result file is empty - id = " + wapperResult.getResultId());
                ConvertResultError convertResultError
                        = new ConvertResultError(ConvertErrorCode.FILE_NOT_FOUND,
                                new Object[]{wapperResult.getResultId(), "the result file is missing"});
                outcome.addError(convertResultError);
                // Counted as both added and done, so the indicator's totals stay balanced for a
                // result that never becomes a task.
                informToIndicator(indicator, convertResultError, wapperResult);
                continue;
            }

            if (isNeedToConvert(wapperResult.getType(), targetFormat, params)) {
                ForkJoinTask<ResultWrapper> convertTaskResult
                        = submitConvertTask(new ConvertTask(targetFormat, wapperResult, params, outcome, indicator), true);
                threadResults.add(convertTaskResult);
            } else {
                wapperResult.setNeedToConvert(false);
                outputList.add(wapperResult);
                informToIndicator(indicator, null, wapperResult);
            }
        }

        // Blocks on each task in turn. Because all tasks were submitted first, they run in
        // parallel while this loop waits.
        for (ForkJoinTask<ResultWrapper> threadRes : threadResults) {
            handleReturnedTask(threadRes, targetFormat, outputList, outcome);
        }

        if (LoggerUtils.isDebugMode()) {
            logger.debug("After converting single result");
            logger.debug(SysUtils.instance().logSystemStatistic());
        }

        return outputList;
    }

    /**
     * Packs the result's checksum, entity id, created date, needToConvert flag, file path and the
     * given outcome into a JSON string. In the child process this string is printed after
     * 'convertTaskDone#'.
     */
    private String buildTaskDoneMsg(ResultWrapper outResult, ResultConvertingOutcome outcome) {
        IndicatorOutcome indicatorOutcome = new IndicatorOutcome();
        indicatorOutcome.setCheckSumValue(outResult.getCheckSum());
        indicatorOutcome.setResultId(outResult.getResultEntityId());
        indicatorOutcome.setOutcome(outcome);
        indicatorOutcome.setCreatedDate(outResult.getCreatedDate());
        indicatorOutcome.setNeedtoConvert(outResult.isNeedToConvert());
        indicatorOutcome.setResultFilePath(outResult.getFilePath());
        return indicatorOutcome.toJSONString();
    }

    /**
     * Does nothing without an indicator. Otherwise it adds one to the total and immediately one to
     * done, with a fresh outcome that holds only the given error, if any.
     */
    private void informToIndicator(IConvertProgressIndicator indicator, ConvertResultError convertResultError, ResultWrapper resultWrapper) {
        if (indicator != null) {
            indicator.increaseTotal("");
            ResultConvertingOutcome outcome = new ResultConvertingOutcome();
            if (convertResultError != null) {
                outcome.addError(convertResultError);
            }
            indicator.increaseDone(buildTaskDoneMsg(resultWrapper, outcome));
        }
    }

    /**
     * Sends the whole batch to one child JVM through a single pool task and blocks until it
     * finishes. Returns null on any failure, which convert tolerates. The process registered under
     * uIdProcess is cleaned up afterwards, except after an interrupt, when it is killed instead.
     */
    private List<ResultWrapper> convertOnOtherProcess(
            RESULT_TYPE targetFormat,
            List<ResultWrapper> lstRunOnOtherProcess,
            Map<String, String> params,
            ResultConvertingOutcome outcome,
            IConvertProgressIndicator indicator) {
        List<ResultWrapper> outputResults = null;
        // This id links the call to the Process that runConverterProcess registers with
        // ResultConvertingProcessesManager.
        final String uIdProcess = CoreUtils.uniqueid();
        boolean needCleanProcess = true;
        try {
            if (LoggerUtils.isDebugMode()) {
                logger.debug("Before converting single result");
                logger.debug(SysUtils.instance().logSystemStatistic());
            }
            outputResults = submitConvertTask(
                    new ConvertOnOtherProcessTask(targetFormat, lstRunOnOtherProcess, params, outcome, indicator, uIdProcess), true)
                    .get();
            if (LoggerUtils.isDebugMode()) {
                logger.debug("After converting single result");
                logger.debug(SysUtils.instance().logSystemStatistic());
            }

        } catch (InterruptedException ie) {
            logger.error("<convert single result>. Caused by: ", ie);
            outcome.addError(new ConvertResultError(2282766349L,
                    new Object[]{ExceptionUtils.getRootCauseMessage(ie)}));
            // Cleanup is skipped, and the kill runs on a new thread rather than on the interrupted
            // one.
            needCleanProcess = false;
            new Thread() {
                @Override
                public void run() {
                    ResultConvertingProcessesManager.getInstance().killProcess(uIdProcess);
                }
            }.start();
        } catch (Exception e) {
            // An ExecutionException from the task lands here, for example one wrapping an
            // IOException from writing the temp file or from parsing the child's reply.
            logger.error("<convert single result>. Caused by: ", e);
            outcome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR,
                    new Object[]{ExceptionUtils.getRootCauseMessage(e)}));
        } finally {
            if (needCleanProcess) {
                ResultConvertingProcessesManager.getInstance().cleanupProcess(uIdProcess);
            }
        }
        return outputResults;
    }

    /**
     * Starts a headless JVM running this class's main with the temp file path as its only
     * argument, registers it for kill or cleanup, and reads its standard output line by line. A
     * StreamGobbler thread drains standard error, so the child cannot stall on a full error pipe.
     */
    private List<ResultWrapper> runConverterProcess(File tempDataFile, ResultConvertingOutcome outcome,
            IConvertProgressIndicator indicator, String uIdProcess) throws Exception {
        List<ResultWrapper> outputResults = null;
        Process proc = RuntimeUtil.processWithHeadlessMode(getClass(), Arrays.asList(tempDataFile.getAbsolutePath()));
        ResultConvertingProcessesManager.getInstance().addToListProcess(uIdProcess, proc);
        StreamGobbler err = new StreamGobbler(proc.getErrorStream(), null);
        err.start();
        String outMsg = null;

        // Line protocol shared with ConsoleProgressOutput and main: "convertTaskAdded",
        // "convertTaskDone#<json>" and "resultOutcome:<json>". Reading stops at the first result
        // line. Progress lines are consumed only when an indicator is given; otherwise they fall
        // through to debug logging. The child is the same java on the same host and prints in the
        // platform charset, so that is what is read here.
        try (BufferedReader outStream = new BufferedReader(new InputStreamReader(proc.getInputStream(), java.nio.charset.Charset.defaultCharset()))) {
            String outLine = null;
            while ((outLine = outStream.readLine()) != null) {
                if (indicator != null) {
                    if (outLine.startsWith("convertTaskAdded")) {
                        indicator.increaseTotal("");
                        continue;
                    } else if (outLine.startsWith("convertTaskDone")) {
                        indicator.increaseDone(outLine);
                        continue;
                    }
                }
                // The first 'resultOutcome' line ends reading; any later output from the child is
                // not read.
                if (outLine.startsWith("resultOutcome")) {
                    outMsg = outLine;
                    break;
                } else if (LoggerUtils.isDebugMode() && !outLine.isEmpty()) {
                    logger.debug("ConvertProcess: {}", outLine);
                }
            }

        } catch (Exception e) {
            logger.error("<runConverterProcess>", e);
        }

        if (StringUtils.isNotBlank(outMsg)) {
            ObjectMapper mapper = new ObjectMapper();
            // substring skips the 'resultOutcome' prefix and the ':' that main writes after it,
            // leaving the JSON of ResultConverterData. A malformed payload throws out of this
            // method, up through the task to convertOnOtherProcess.
            ResultConverterData data = mapper.readValue(outMsg.substring("resultOutcome".length() + 1), ResultConverterData.class);
            outputResults = data.getResults();
            // The child sets this outcome only when it recorded errors. The temp file is deleted
            // only on this success path.
            outcome.addError(data.getOutcome());
            FileUtil.deleteFile(tempDataFile);
        } else {
            // With no result line, this waits until stderr is fully read and reports its text, or
            // a generic message when the child printed nothing, as one UNKNOWN_ERROR. The temp
            // file is kept and its path is logged.
            err.join();
            String errMsg = err.getResult().toString();
            if (StringUtils.isNotBlank(errMsg)) {
                outcome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR,
                        new Object[]{errMsg}));
                logger.debug("<runConverterProcess> errMsg: {}", errMsg);
            } else {
                outcome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR,
                        new Object[]{"Converting process was stopped without response"}));
                logger.debug("Converting process was stopped without response");
            }
            logger.error("<runConverterProcess> failed, temp data file was stored at: {}", tempDataFile.getAbsolutePath());
        }
        return outputResults;
    }

    /**
     * Used by main in the child process. The config file is read as key=value lines, and the
     * 'selected language' value goes to LanguageManager. A missing file gives English, a read
     * error keeps the pairs read so far, and a missing key passes null to getLocaleSelection.
     */
    private static Locale loadLanguage() {
        // Get location of config file
        String filePath = BaseConfig.getConfigFile();

        File configFile = new File(filePath);

        // File config was not exist ?
        if (!configFile.exists()) {
            return Locale.ENGLISH;
        }

        // Get key=value data of config file
        Map<String, String> values = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(configFile), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();

                // The split is at the first '=' and keys keep their inner spaces, so 'selected
                // language=x' yields the key 'selected language'. Lines without '=' are ignored.
                String[] token = line.split("=", 2);
                if (token.length == 2) {
                    values.put(token[0], token[1]);
                }
            }
        } catch (IOException e) {
            logger.error("Cause exception by:", e);
        }

        String selectedLanguage = values.get("selected language");

        return LanguageManager.getInstance().getLocaleSelection(selectedLanguage);
    }

    public static String getEngineMessageResource() {
        StringBuilder engineMsgResource = new StringBuilder();
        // Builds <bin client data>/message/engine_message_<locale>.properties from the selected
        // language; for Locale.ENGLISH the name is engine_message_en.properties.
        engineMsgResource.append(BaseConfig.getBinClientDataFolder())
                .append(File.separator).append("message")
                .append(File.separator).append(String.format("engine_message_%s.properties", BaseConfig.getSelectedLanguage().toString()));

        return engineMsgResource.toString();
    }

    /**
     * Write input parameters to a temp data file and return the temp data file.
     */
    private File writeTempDataFile(RESULT_TYPE targetFormat, List<ResultWrapper> inputResults, Map<String, String> params)
            throws IOException, FileNotFoundException {
        File tempFolder = new File(BaseConfig.getDataFolder(), "temp");
        // The file name is '<current millis>-<list hash code>.dat' inside the data folder's temp
        // directory.
        File tempDataFile = new File(tempFolder,
                String.valueOf(System.currentTimeMillis()) + "-" + inputResults.hashCode() + ".dat");
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        ResultConverterData data = new ResultConverterData();
        data.setParams(params);
        data.setTargetType(targetFormat);
        data.setResults(inputResults);
        // Serialized with the JsonExport view, the same view main uses to read the file back in
        // the child.
        new ObjectMapper().writerWithView(JsonDataMapper.JsonExport.class)
                .writeValue(tempDataFile, data);
        return tempDataFile;
    }

    /**
     * Entry point of the child JVM. The language must be set before the message resource path is
     * built, because that path embeds it. System.exit(0) runs even after an exception, so the
     * parent then sees no 'resultOutcome' line and reports stderr instead.
     */
    public static void main(String[] args) {
        try {
            setupLogger();
            BaseConfig.setSelectedLanguage(loadLanguage());

            EngineMessageResource.getInstance().loadEngineMessage(getEngineMessageResource());

            ObjectMapper mapper = new ObjectMapper();

            ResultConverterData data = mapper.readerWithView(JsonDataMapper.JsonExport.class)
                    .forType(ResultConverterData.class)
                    .readValue(new File(args[0]));

            RESULT_TYPE targetFormat = data.getTargetType();
            Map<String, String> params = data.getParams();
            ResultConvertingOutcome outcome = new ResultConvertingOutcome();
            // getInstance also builds the service in this JVM, loading converters and sizing its
            // own pool. Calling convertOnCurrentProcess directly means the child never splits
            // results off into yet another process, and ConsoleProgressOutput turns progress into
            // the stdout lines the parent parses.
            List<ResultWrapper> outputResults = getInstance()
                    .convertOnCurrentProcess(targetFormat, data.getResults(), params, outcome,
                            new ConsoleProgressOutput());
            data.setResults(outputResults);
            // Errors travel back inside the payload. The stderr line is only diagnostic, because
            // the parent reads stderr only when the result line is missing.
            if (outcome.isError()) {
                data.setOutcome(outcome);
                System.err.println("Converter has failed with outcome: " + outcome.toString());
            }

            // Must stay a single line with this prefix: runConverterProcess stops at the first
            // line starting with 'resultOutcome' and parses everything after the colon.
            System.out.println("resultOutcome:" + mapper.writeValueAsString(data));
        } catch (Exception e) {
            logger.error("Exeception in main. Caused by: ", e);
            e.printStackTrace(System.err);
        }
        System.exit(0);
    }

    private static void setupLogger() {
        try {
            // The child logs to a 'log' folder under the data folder, configured by a logback.xml
            // resource beside this class. Failures print to stderr, which the parent reads only
            // when no result line arrives.
            File logFolder = new File(BaseConfig.getDataFolder(), "log");
            if (!logFolder.exists()) {
                logFolder.mkdirs();
            }
            String loggingPath = logFolder.getAbsolutePath();
            String loggingName = "ResultConvertingService";
            LoggerUtils.setupLoggerContext(loggingPath, loggingName,
                    ResultConvertingService.class.getResource("logback.xml"));
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }

    }

    /**
     * Converts one wrapper, and optionally its sub-results, inside the pool. Errors are first
     * collected in resultOutCome and merged into the shared outcome only after conversion,
     * sub-result errors before main ones. The constructor increases the indicator's total and
     * doConvertResult its done count, so each task counts once in both.
     */
    private class ConvertTask implements Callable<ResultWrapper> {

        private RESULT_TYPE targetFormat;
        private ResultWrapper inputResult;
        private Map<String, String> params;
        private IConvertProgressIndicator indicator;
        private ResultConvertingOutcome outcome;
        /**
         * Per-task outcome; doConvertResult reads it to decide whether to skip conversion.
         */
        private ResultConvertingOutcome resultOutCome = null;

        public ConvertTask(RESULT_TYPE targetFormat, ResultWrapper inputResult,
                Map<String, String> params, ResultConvertingOutcome outcome, IConvertProgressIndicator indicator) {
            this.targetFormat = targetFormat;
            this.inputResult = inputResult;
            this.params = params;
            this.indicator = indicator;
            this.outcome = outcome;
            this.resultOutCome = new ResultConvertingOutcome();
            if (indicator != null) {
                indicator.increaseTotal("");
            }
            logger.debug("Queued: " + inputResult.getName());
        }

        /**
         * Sub-results not already in the target type become nested ConvertTasks, submitted with
         * waitForPool set to false so that a pool thread running this task never sleeps on the
         * queue bound. Unlike isNeedToConvert, this compares types only, whatever the taskName.
         * The wrapper's sub-result list is then replaced by those that came back in the target
         * type, so failed children drop out. Returns whether any sub-result error was recorded.
         */
        private boolean convertSubResults(ResultConvertingOutcome subResultOutCome) {
            List<ResultWrapper> lstSubResults = inputResult.getSubResults();
            if (lstSubResults == null || lstSubResults.isEmpty()) {
                return true;
            }
            List<ResultWrapper> lstConvertedSubResult = new ArrayList<>();

            List<ForkJoinTask<ResultWrapper>> threadResults = new ArrayList<>();

            for (ResultWrapper sub : lstSubResults) {
                if (sub.getType() != targetFormat) {
                    ForkJoinTask<ResultWrapper> convertTaskResult = submitConvertTask(
                            new ConvertTask(targetFormat, sub, params, subResultOutCome, indicator), false);
                    threadResults.add(convertTaskResult);
                } else {
                    sub.setNeedToConvert(false);
                    informToIndicator(indicator, null, sub);
                    lstConvertedSubResult.add(sub);
                }
            }

            for (ForkJoinTask<ResultWrapper> threadRes : threadResults) {
                handleReturnedTask(threadRes, targetFormat, lstConvertedSubResult, subResultOutCome);
            }
            inputResult.setSubResults(lstConvertedSubResult);
            return subResultOutCome.isError();
        }

        /**
         * Starts from the input, so on any failure the input wrapper, still in its source type, is
         * returned, and handleReturnedTask then drops it for not matching the target. The task's
         * params are merged into the wrapper's own params map before the converter sees it,
         * replacing equal keys.
         */
        private ResultWrapper doConvertResult() {
            ResultWrapper outResult = inputResult;
            inputResult.getParams().putAll(params);
            String resultId = inputResult.getResultId();
            try {
                ResultConverter.ConverterHandler converter;

                // Conversion is skipped when resultOutCome already holds a non-support error,
                // leaving outResult as the input.
                if (!resultOutCome.hasNonSupportError()) {
                    converter = findConverterHandler(targetFormat, inputResult.getType());
                    outResult = converter.convert(inputResult, resultOutCome);
                }

            } catch (final TargetNotSupportException ex) {
                logger.info(String.format("Target not support. input file type [%s], id[%s], name[%s], location[%s]",
                        inputResult.getType(),
                        resultId,
                        inputResult.getName(),
                        inputResult.getFilePath()));

                ConvertResultError convertResultError
                        = new ConvertResultError(TargetNotSupportException.ERROR_CODE,
                                new Object[]{
                                    inputResult.getType(),
                                    inputResult.getName(),
                                    resultId,
                                    inputResult.getResultLocation()
                                });
                // Cannot convert, just add possible error
                resultOutCome.addError(convertResultError);

            } catch (final SourceNotSupportException ex) {
                logger.info(String.format("Source not support. input file type [%s], id[%s], name[%s], location[%s]",
                        inputResult.getType(),
                        resultId,
                        inputResult.getName(),
                        inputResult.getFilePath()));

                ConvertResultError convertResultError
                        = new ConvertResultError(SourceNotSupportException.ERROR_CODE,
                                new Object[]{
                                    inputResult.getType(),
                                    inputResult.getName(),
                                    resultId,
                                    inputResult.getResultLocation()
                                });
                // Cannot convert, just add possible error
                resultOutCome.addError(convertResultError);
            } catch (OutOfMemoryError e) {
                System.gc();
                // Caught before the generic Throwable branch, so memory exhaustion is reported as
                // OUT_OF_MEMORY with the result name and id; a garbage collection is requested
                // first.
                logger.info(String.format("OutOfMemoryError. input file type [%s], id[%s], name[%s], location[%s]",
                        inputResult.getType(),
                        resultId,
                        inputResult.getName(),
                        inputResult.getFilePath()));
                logger.error("<doConvertResult>", e);
                ConvertResultError convertResultError
                        = new ConvertResultError(ConvertErrorCode.OUT_OF_MEMORY, new Object[]{inputResult.getName(), resultId});
                resultOutCome.addError(convertResultError);
            } catch (Throwable e) {
                // Any other failure thrown during conversion becomes UNKNOWN_ERROR carrying the
                // root cause message.
                logger.info(String.format("UnknownError. input file type [%s], id[%s], name[%s], location[%s]",
                        inputResult.getType(),
                        resultId,
                        inputResult.getName(),
                        inputResult.getFilePath()));
                logger.error("<doConvertResult>", e);
                ConvertResultError convertResultError
                        = new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR, new Object[]{ExceptionUtils.getRootCauseMessage(e)});
                resultOutCome.addError(convertResultError);
            }

            // Reported whether or not conversion succeeded, matching the increaseTotal call in the
            // constructor.
            if (indicator != null) {
                // notify to upper layer
                indicator.increaseDone(buildTaskDoneMsg(outResult, resultOutCome));
            }
            return outResult;
        }

        /**
         * Order matters: sub-results convert first, so their non-support errors can mark this
         * result with SOURCE_OLD_FORMAT before it converts. The task then waits for heap,
         * registers in convertingResult, converts, and always deregisters in finally.
         */
        @Override
        public ResultWrapper call() throws Exception {
            // Add thread name
            Thread.currentThread().setName(String.format("%s_%d", getClass().getSimpleName(), Thread.currentThread().getId()));

            ResultConvertingOutcome subResultOutCome = new ResultConvertingOutcome();

            // Only the presence of the key matters, not its value.
            if (params.containsKey("convertSubResults")) {
                convertSubResults(subResultOutCome);
            }

            /*
            if the sub results are not supported, add the returned error
            to resultOutcome
             */
            if (subResultOutCome.hasNonSupportError()) {
                resultOutCome.addError(
                        new ConvertResultError(ConvertErrorCode.SOURCE_OLD_FORMAT,
                                new Object[]{
                                    inputResult.getResultId(),
                                    Resource.getString("MSG_WS_RESULT_DOES_NOT_SUPPORT_EALIER_VERSION")
                                }));
            }
            // Wait until there is enough heap for this result and those being converted
            while (!convertingResult.isEmpty() && RuntimeUtil.getAvailableHeap() < calcHeapForWaiting()) {
                // Polls every 100 ms. The wait is skipped when nothing else is converting, so a
                // lone result always proceeds. For example, a 1 MiB non-DAT result (100 MiB)
                // alongside a 2 MiB non-DAT result in progress (150 MiB) waits until 250 MiB of
                // heap is free.
                CoreUtils.sleep(100);
            }

            // Registered only after the wait, so calcHeapForWaiting does not count this result's
            // own estimate twice.
            convertingResult.add(inputResult);
            ResultWrapper outResult = null;
            try {
                outResult = doConvertResult();

                // Sub results
                outcome.addError(subResultOutCome);
                // Main results
                outcome.addError(resultOutCome);
            } finally {
                // Removal in finally keeps a wrapper whose conversion threw from inflating other
                // tasks' heap estimates.
                convertingResult.remove(inputResult);
            }
            return outResult;
        }

        private long calcHeapForWaiting() {

            // Sums this result's estimate and those of all results in progress, using the sizes
            // stored by getTotalResultSize. The list is copied first: iterating a synchronized
            // list needs its lock, while the copy constructor takes a snapshot under that lock.
            return getNeedAvailableHeap(inputResult.getFileSize(), inputResult.getType())
                    + new ArrayList<>(convertingResult).stream()
                            .mapToLong(r -> getNeedAvailableHeap(r.getFileSize(), r.getType())).sum();
        }
    }

    /**
     * A task to convert result on other process.
     */
    private class ConvertOnOtherProcessTask implements Callable<List<ResultWrapper>> {

        private RESULT_TYPE targetFormat;
        private List<ResultWrapper> inputResults;
        private Map<String, String> params;
        private ResultConvertingOutcome outcome;
        private IConvertProgressIndicator indicator;
        private String uIdProcess;

        public ConvertOnOtherProcessTask(RESULT_TYPE targetFormat, List<ResultWrapper> inputResults,
                Map<String, String> params, ResultConvertingOutcome outcome, IConvertProgressIndicator indicator,
                String uIdProcess) {
            this.targetFormat = targetFormat;
            this.inputResults = inputResults;
            this.outcome = outcome;
            this.params = params;
            this.indicator = indicator;
            this.uIdProcess = uIdProcess;
        }

        @Override
        public List<ResultWrapper> call() throws Exception {
            Thread.currentThread().setName(String.format("%s_%d", getClass().getSimpleName(), Thread.currentThread().getId()));

            // Writes the batch to a temp file, then blocks this pool thread until the child
            // process ends.
            File tempDataFile = writeTempDataFile(targetFormat, inputResults, params);
            return runConverterProcess(tempDataFile, outcome, indicator, uIdProcess);
        }
    }

    /**
     * Progress sink that main uses in the child JVM; it prints the protocol lines
     * runConverterProcess reads. The methods are synchronized because ConvertTasks on several pool
     * threads report at once.
     */
    private static class ConsoleProgressOutput implements IConvertProgressIndicator {

        public ConsoleProgressOutput() {
        }

        @Override
        public synchronized void increaseTotal(String message) {
            // The message is ignored; only the marker line is printed.
            System.out.println("convertTaskAdded");
        }

        @Override
        public synchronized void increaseDone(String message) {
            // Prints 'convertTaskDone#<json>', where the JSON comes from buildTaskDoneMsg.
            StringJoiner sj = new StringJoiner("#");
            sj.add("convertTaskDone").add(message);
            System.out.println(sj.toString());
        }

    }

    /**
     * Convert result to target type. Each result type is associated with an
     * source format converter. Only input results are supported by current
     * converters will be converted.
     *
     * @param targetFormat Result type we want to convert the input result to.
     * @param inputResults Results that need to be converted to the target
     * format.
     *
     * @param parameters The parameters of converter
     *
     * @param outcome Outcome of this converting process. Each error (if have)
     * encountered during this process will be wrap with
     * {@link ConvertResultError} and be added to here.
     *
     * @param indicator Progress indicator, we can get notifications about
     * progress of converter.
     *
     * @return Converted results. Null is returned when the input results are
     * null or empty.
     */
    public List<ResultWrapper> convert(
            RESULT_TYPE targetFormat,
            Collection<ResultWrapper> inputResults,
            Map<String, String> parameters,
            ResultConvertingOutcome outcome,
            IConvertProgressIndicator indicator) {

        // Same null-or-empty rule as the entity overloads; this is the only case that returns
        // null.
        if (inputResults == null || inputResults.size() == 0) {
            outcome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR,
                    new Object[]{"Input result(s) is null or empty"}));
            return null;
        }

        // If params not given, create new one
        Map<String, String> params = (parameters == null) ? new HashMap<String, String>() : parameters;

        List<ResultWrapper> convertedResults = new ArrayList();
        try {
            // needRunOtherProcess runs in parallel across results, and it also stores each
            // measured size in the wrapper.
            List<ResultWrapper> lstRunOnOtherProcess
                    = inputResults.parallelStream()
                            .filter(result -> needRunOtherProcess(targetFormat, result, params))
                            .collect(Collectors.toList());
            List<ResultWrapper> lstRunOnCurrentProcess = new ArrayList<>(inputResults);
            // removeAll, which matches by equals, leaves the results not selected for the child
            // process.
            lstRunOnCurrentProcess.removeAll(lstRunOnOtherProcess);
            if (!lstRunOnOtherProcess.isEmpty()) {
                // The child-process batch runs first and blocks until it is done. Only then does
                // the in-process batch start, so child results precede in-process ones in the
                // output.
                List<ResultWrapper> tmpConvertedResults = convertOnOtherProcess(targetFormat, lstRunOnOtherProcess, params, outcome, indicator);
                if (CollectionUtils.isNotEmpty(tmpConvertedResults)) {
                    convertedResults.addAll(tmpConvertedResults);
                }
            }
            // Run on current process
            if (!lstRunOnCurrentProcess.isEmpty()) {
                List<ResultWrapper> tmpConvertedResults
                        = convertOnCurrentProcess(targetFormat, lstRunOnCurrentProcess, params, outcome, indicator);
                if (CollectionUtils.isNotEmpty(tmpConvertedResults)) {
                    convertedResults.addAll(tmpConvertedResults);
                }
            }
            lstRunOnCurrentProcess.clear();
            lstRunOnOtherProcess.clear();
        } catch (Exception e) {
            // An exception from either stage is recorded as UNKNOWN_ERROR, and whatever was
            // already collected is still returned.
            outcome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR,
                    new Object[]{ExceptionUtils.getRootCauseMessage(e)}));
            logger.error("<convert>", e);
        }

        return convertedResults;
    }

    /**
     * Submit a convert task to execution service pool. When waiting for the
     * pool is requested, only 10 * pool_size submissions can be queued; while
     * more are queued, the caller is blocked by Thread sleep.
     *
     * @param rootTask
     * @param waitForPool
     * @return the submitted task
     */
    private <T> ForkJoinTask<T> submitConvertTask(Callable<T> rootTask, boolean waitForPool) {
        // With a pool of 4, the caller sleeps in 50 ms steps while more than 40 submissions are
        // queued. With waitForPool false it submits at once.
        while (waitForPool && (exePool.getQueuedSubmissionCount() > 10 * availablePoolSize)) {
            CoreUtils.sleep(50);
        }
        return exePool.submit(rootTask);
    }

    /**
     * Waits for one task and adds its output to the given list only when that output is non-null
     * and already in the target type; anything else is logged and left out. Failures go to the
     * given outcome as UNKNOWN_ERROR with the root cause message.
     */
    private void handleReturnedTask(ForkJoinTask<ResultWrapper> threadRes, RESULT_TYPE targetFormat,
            List<ResultWrapper> lstConvertedSubResult, ResultConvertingOutcome subResultOutCome) {
        try {
            if (threadRes.isCancelled()) {
                logger.warn("Task was cancelled unexpectly => Retry");
                // A cancelled task is reset and run again on the calling thread, and its result is
                // then read below.
                threadRes.reinitialize();
                threadRes.invoke();
            }
            // get wraps an exception thrown by the task in an ExecutionException, which the
            // Throwable branch catches.
            ResultWrapper outRes = threadRes.get();
            if (outRes != null && outRes.getType() == targetFormat) {
                lstConvertedSubResult.add(outRes);
            } else {
                logger.error("Convert failed. Output is {} [{}]", outRes, outRes == null ? null : outRes.getType());
            }
        } catch (InterruptedException ie) {
            subResultOutCome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR,
                    new Object[]{ExceptionUtils.getRootCauseMessage(ie)}));
            logger.debug("Task was cancelled");
        } catch (CancellationException e) {
            subResultOutCome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR,
                    new Object[]{ExceptionUtils.getRootCauseMessage(e)}));
            logger.error("Task was cancelled unexpectly", e);
        } catch (Throwable e) {
            subResultOutCome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR,
                    new Object[]{ExceptionUtils.getRootCauseMessage(e)}));
            logger.error("<handleReturnedTask>. Caused by: ", e);
        }
    }

}
