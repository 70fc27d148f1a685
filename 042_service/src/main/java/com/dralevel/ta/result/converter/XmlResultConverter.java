/*
 * Turns a result XML file into an HTML page or an EXI result, choosing by the target type bound
 * into each handler. Both targets go through convert, which checks the source file, lets the base
 * class build the output wrapper and picks a destination next to the source when none is set. It
 * then runs either the XSL transformation or the parse-and-rewrite in toExi. Failures never
 * propagate: they are recorded in the outcome and the input wrapper comes back.
 */
package com.dralevel.ta.result.converter;

import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.result.model.service.ConvertErrorCode;
import com.dralevel.ta.result.model.service.ConvertResultError;
import com.dralevel.ta.result.model.service.ResultConverter;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;
import com.dralevel.ta.result.transformer.TransformerConst;

import java.io.File;
import java.util.Collections;

/**
 * Converts XML files: a comparison XML (task "resultComparisonTask") into its HTML page with the
 * result-comparison XSL, and a result in XML text into an EXI result. Registered for source type
 * XML by the manifest entry "Converters: XML:com.dralevel.ta.result.converter.XmlResultConverter".
 */
public class XmlResultConverter extends ResultConverter {

    @Override
    public void registerConverter() {
        // Each lambda fixes its target type, so one convert method serves both entries of the
        // inherited handlers map.
        handlers.put(RESULT_TYPE.HTML, (input, outcome) -> convert(input, RESULT_TYPE.HTML, outcome));
        handlers.put(RESULT_TYPE.EXI, (input, outcome) -> convert(input, RESULT_TYPE.EXI, outcome));
    }

    /**
     * No startup work is needed; the handlers are set up in registerConverter.
     */
    @Override
    public void startupEvent() {
    }

    /** The converted wrapper, or the input unchanged with the error in the outcome. */
    private ResultWrapper convert(ResultWrapper input, RESULT_TYPE target, ResultConvertingOutcome outcome) {
        // A null path and a path that is not a regular file, such as a folder, both end in
        // FILE_NOT_FOUND keyed by the result id.
        File source = input.getFilePath() == null ? null : new File(input.getFilePath());
        if (source == null || !source.isFile()) {
            outcome.addError(new ConvertResultError(ConvertErrorCode.FILE_NOT_FOUND, input.getResultId(), "the result file is missing"));
            return input;
        }
        try {
            ResultWrapper output = new ResultWrapper(target);
            buildOutputResultWrapper(input, output, input.getParams());
            if (output.getFilePath() == null) {
                String path = source.getPath();
                // Strips as many characters as the XML extension has and appends the target's,
                // without checking that the path really ends that way; a path ending in a
                // 4-character XML extension loses exactly those 4 characters.
                output.setFilePath(path.substring(0, path.length() - RESULT_TYPE.XML.getFileExt().length()) + target.getFileExt());
            }
            File destination = new File(output.getFilePath());
            if (target == RESULT_TYPE.HTML) {
                XslTransformation.transform(source, destination, TransformerConst.XSL_TA_RESULT_COMPARISON_FILE, input.getParams());
            } else {
                toExi(source, destination);
            }
            return output;
        } catch (Throwable e) {
            logger.error("convert({} to {})", input.getFilePath(), target, e);
            outcome.addError(new ConvertResultError(ConvertErrorCode.FILE_XML_CONVERT_ERROR, input.getFilePath()));
            return input;
        }
    }

    /**
     * The reader is closed by its try block before the writer is opened, so the whole result is
     * held in the model between the two steps; missing parent folders of the EXI file are created
     * first.
     */
    public static void toExi(File xml, File exi) throws Throwable {
        ResultSourceProvider provider = ServiceFactory.instance().get(ResultSourceProvider.class);
        ResultParser parser = ServiceFactory.instance().get(ResultParser.class);
        XML_Result model;
        try (TAXMLStreamReader reader = provider.createReader(xml)) {
            model = parser.parseSourceToModel(XML_Result.class, reader, Collections.<String>emptyList());
        }
        if (exi.getParentFile() != null) {
            exi.getParentFile().mkdirs();
        }
        try (TAXMLStreamWriter writer = provider.createWriter(exi)) {
            parser.pushModelToWriter(model, writer);
        }
    }
}
