/*
 * Base for converters that keep one handler per result type and help build the output result from
 * the input. A subclass fills handlers in registerConverter during construction. Callers then
 * fetch a handler with getHandler and pass it a wrapper plus a shared outcome that collects
 * errors. The two build helpers copy identity fields from input to output and derive the output
 * file path from the destination entries of the parameter map.
 */
package com.dralevel.ta.result.model.service;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class ResultConverter {

    protected final Logger logger = LoggerUtils.getLogger(this.getClass());

    /**
     * Converter handler
     */
    protected Map<RESULT_TYPE, ConverterHandler> handlers = new HashMap<>();

    /**
     * Register handlers, must be implement
     */
    public abstract void registerConverter();

    /**
     * Constructor, registers the handlers
     */
    public ResultConverter() {
        // Called before subclass field initialisers run, so registerConverter can use the handlers
        // map but not fields the subclass declares.
        registerConverter();
    }

    /**
     * Get convert handler for result type
     * @param type
     *            convertable result type
     * @return ConverterHandler That is convering handler for result type
     */
    public ConverterHandler getHandler(RESULT_TYPE type) {
        // Returns null for a type with no registered handler, so callers must check before
        // converting.
        return handlers.get(type);
    }

    public interface ConverterHandler {
        public ResultWrapper convert(ResultWrapper resultWrapper, ResultConvertingOutcome Outcome);

    }

    /**
     * Copy the input result information to the output result and build its
     * folder structure at the destination given in params.
     */
    protected void buildOutputInfor(Result inputResult, Result outputResult,
            Map<String, String> params) throws Exception {
        outputResult.setId(inputResult.getId());
        outputResult.setName(inputResult.getName());
        outputResult.setProject(inputResult.getProject());
        outputResult.setEntityId(inputResult.getEntityId());
        outputResult.setStartTime(inputResult.getStartTime());
        outputResult.setEndTime(inputResult.getEndTime());
        outputResult.setExecutionSection(inputResult.getExecutionSection());
        outputResult.setParentRunId(inputResult.getParentRunId());
        outputResult.setProjectWraper(inputResult.getProjectWraper());

        // With destFolder "out", no destination and a result named "R1" whose extension is ".xml",
        // the path becomes "out" + separator + "R1.xml"; with destination "a.xml" it becomes "out"
        // + separator + "a.xml".
        String resultPath = null;
        String dest = params.get(ConverterConst.ARG_DESTINATION);
        String destFolder = params.get(ConverterConst.ARG_DESTINATION_FOLDER);
        if (StringUtils.isNotBlank(destFolder)) {
            resultPath = destFolder + File.separator + (dest != null ? dest
                    : outputResult.getName() + outputResult.getFileExt());
        } else {
            // Without a folder, the destination is used as given and stays null when absent.
            resultPath = dest != null ? dest : null;
        }
        // Receives a null path when neither destination key is set.
        outputResult.buildFolderStructure(inputResult, resultPath);
    }

    protected void buildOutputResultWrapper(ResultWrapper inputResult, ResultWrapper outResult,
            Map<String, String> params) throws Exception {
        outResult.setId(inputResult.getId());
        outResult.setName(inputResult.getName());
        outResult.setProject(inputResult.getProject());
        outResult.setResultEntityId(inputResult.getResultEntityId());
        outResult.setSubResults(inputResult.getSubResults());
        outResult.setTmId(inputResult.getTmId());
        outResult.setEntity(inputResult.getEntity());
        outResult.setExecutionSection(inputResult.getExecutionSection());
        outResult.setParentRunId(inputResult.getParentRunId());
        outResult.setProject(inputResult.getProject());

        outResult.setCreatedDate(inputResult.getCreatedDate());

        String resultPath = null;
        String dest = params.get(ConverterConst.ARG_DESTINATION);
        String destFolder = params.get(ConverterConst.ARG_DESTINATION_FOLDER);
        if (StringUtils.isNotBlank(destFolder)) {
            // Takes the extension from the wrapper's type rather than from the result itself, so
            // outResult must already have a type before this call.
            resultPath = destFolder + File.separator + (dest != null ? dest
                    : outResult.getName() + outResult.getType().getFileExt());
        } else {
            resultPath = dest != null ? dest : null;
        }
        outResult.setFilePath(resultPath);
        
        // Only ever sets the zip flag; a non-zip input leaves outResult's existing flag untouched.
        if (inputResult.isZipFile()) {
            outResult.setZipFile(true);
        }
          
    }

    public abstract void startupEvent();

}
