/*
 * Builds Result objects by type using creators contributed by plugins, and converts a result to
 * and from a small JSON object. A single instance is made on the first getInstance call. Its
 * constructor looks for result jars in the install lib folder and loads the creator classes named
 * in their manifests. When none are found, it falls back to service-provider lookup. createResult
 * consults the collected creators and falls back to StandardResult for types without one, while
 * FromJson and ToJson share the ARG_RESULT_ keys from ConverterConst.
 */
package com.dralevel.ta.result.model.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.utils.DynamicLibraryLoader;
import com.dralevel.ta.core.utils.ReflectionUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.StandardResult;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;

public class ResultModelFactory {

    final private static Logger logger = LoggerUtils.getLogger(ResultModelFactory.class);

    Map<RESULT_TYPE, ResultModelCreator.ResultCreator> modelCreators;

    private ResultModelFactory() {
        modelCreators = new HashMap<>();
        File libsDir = new File(BaseConfig.getInstallDir(), "lib");
        // Keeps only names that start with "com.dralevel.ta.", end with ".jar" and contain
        // "result"; listFiles returns null when the lib folder is missing or unreadable, which
        // loadCreators treats as no jars.
        File[] jars =
                libsDir.listFiles((FileFilter) (pathname) -> pathname.getName()
                        .startsWith("com.dralevel.ta.") && pathname.getName().endsWith(".jar")
                        && pathname.getName().contains("result"));
        loadCreators(jars);
    }

    private void loadCreators(File[] jars) {
        List<Class<?>> classes = null;
        // The assignment inside the condition runs only when jars exist, so classes stays null on
        // the fallback path, which never reads it.
        if (ArrayUtils.isEmpty(jars)
                || CollectionUtils
                        .isEmpty(classes = new ArrayList<>(ReflectionUtil.loadClassFromJarByManifestAttribName(jars,
                                ResultModelCreator.class.getSimpleName()).keySet()))) {
            List<ResultModelCreator> creators =
                    DynamicLibraryLoader.findListServiceProvider(ResultModelCreator.class);
            if (CollectionUtils.isNotEmpty(creators)) {
                creators.stream().forEach((creator) -> {
                    creator.registerCreators(modelCreators);
                });
            } else {
                // Thrown from the constructor during holder initialisation, so the first
                // getInstance call fails with ExceptionInInitializerError and later calls fail
                // with NoClassDefFoundError.
                throw new RuntimeException("No result model implemetation found");
            }
        } else {
            for (Class<?> clazz : classes) {
                if (clazz != null && ResultModelCreator.class.isAssignableFrom(clazz)) {
                    try {
                        // Each class needs an accessible no-argument constructor; failures,
                        // including Errors such as linkage problems, are logged per class and the
                        // remaining classes still load.
                        ResultModelCreator creator = (ResultModelCreator) clazz.newInstance();
                        creator.registerCreators(modelCreators);

                    } catch (Exception e) {
                        logger.error(String.format("loadCreators(clazz '%s')",
                                clazz.getCanonicalName()), e);

                    } catch (Error e) {
                        logger.error(String.format("ERROR! loadCreators(clazz '%s')",
                                clazz.getCanonicalName()), e);
                    }
                } else {
                    logger.warn("loadCreators cannot load class {}",
                            clazz != null ? clazz.getCanonicalName() : "null");
                }
            }
        }
    }

    /**
     * In-time-create to return singleton instance which is created at first
     * time.
     */
    private static class ResultModelFactoryHolder {
        /**
         * The JVM initialises this holder class once, on the first getInstance call, so the lib
         * scan runs at most once per class loader.
         */
        private static ResultModelFactory INSTANCE = new ResultModelFactory();
    }

    /**
     * Get singleton instance.
     * @return ResultModelFactory The singleton.
     */
    public static ResultModelFactory getInstance() {
        return ResultModelFactoryHolder.INSTANCE;
    }

    /**
     * create Test Result Object.
     * @param typeResult
     *            it's for creating a Result instance basing on some
     *            infor
     * @return null if can't create the target result instance.
     */
    public Result createResult(RESULT_TYPE typeResult) {
        Result result = null;
        try {
            // A type without a registered creator falls back to StandardResult.create; any
            // exception is logged and null is returned.
            ResultModelCreator.ResultCreator creator = modelCreators.get(typeResult);
            if (creator != null)
                result = creator.create();
            else
                result = StandardResult.create(typeResult);
        } catch (Exception e) {
            logger.error("<createResult> caused by: ", e);
        }

        return result;
    }

    /**
     * create Test Result Object.
     * @param typeResult
     *            Result classification by type
     * @param resultFile
     *            Result file to build result object
     * @return null if can't get the target instance.
     */
    public Result createResult(RESULT_TYPE typeResult, File resultFile) {
        Result result = null;
        try {
            result = createResult(typeResult);
            // A null from createResult makes this call throw, which is caught and logged, so the
            // method returns null.
            result.setResultFile(resultFile);
        } catch (Exception e) {
            logger.error("<createResult> caused by: ", e);
        }

        return result;
    }

    /**
     * Create result information base on string input
     * @param input
     *            json information for separating Result and TestModule
     * @return NULL if data can't be created.
     */
    public Result FromString(String input) {
        Result result = null;
        try {
            // Parse errors and any failure in FromJson, such as a missing key, are logged here and
            // reported as null.
            JsonNode jsonResult = new ObjectMapper().readTree(input);
            result = FromJson(jsonResult);
        } catch (Exception e) {
            logger.error("<buildResultFromString> caused by: ", e);
        }
        return result;
    }

    public Result FromJson(JsonNode jsonResult) {
        // All five keys must be present: a missing key makes get return null and the following
        // asText throw, and an unknown type name makes valueOf throw; callers other than
        // FromString receive these exceptions.
        Result result = createResult(
                RESULT_TYPE.valueOf(jsonResult.get(ConverterConst.ARG_RESULT_TYPE).asText()));
        result.setId(jsonResult.get(ConverterConst.ARG_RESULT_ID).asText());
        result.setResultFile(
                new File(jsonResult.get(ConverterConst.ARG_RESULT_FILEPATH).asText()));
        result.setName(jsonResult.get(ConverterConst.ARG_RESULT_NAME).asText());
        result.setTestModuleId(jsonResult.get(ConverterConst.ARG_RESULT_TMID).asText());
        return result;
    }

    public static ObjectNode ToJson(Result result) {
        ObjectNode jsonObj = null;
        try {
            jsonObj = JsonNodeFactory.instance.objectNode();
            jsonObj.put(ConverterConst.ARG_RESULT_ID, result.getId());
            jsonObj.put(ConverterConst.ARG_RESULT_TYPE, result.getType().name());
            jsonObj.put(ConverterConst.ARG_RESULT_NAME, result.getName());
            jsonObj.put(ConverterConst.ARG_RESULT_FILEPATH,
                    result.getResultFile().getAbsolutePath());
            jsonObj.put(ConverterConst.ARG_RESULT_TMID, result.getTestModuleId());
            // The version is written, but FromJson does not read it back.
            jsonObj.put("version", result.getVersion());
        } catch (Exception e) {
            // If any getter fails, the node built so far is returned with only the keys put before
            // the failure, so ToString yields partial JSON rather than null.
            logger.error("<ToString> caused by: ", e);
        }
        return jsonObj;
    }

    public static String ToString(Result result) {
        ObjectNode output = ToJson(result);
        // Returns null only when ToJson returned no node.
        return output != null ? output.toString() : null;
    }
}
