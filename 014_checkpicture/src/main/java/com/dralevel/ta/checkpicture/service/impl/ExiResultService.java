package com.dralevel.ta.checkpicture.service.impl;

import com.dralevel.ta.checkpicture.model.ExiStreamInfo;
import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.tag.writer.AbstractTagWriter;
import com.dralevel.ta.checkpicture.tag.writer.TagWriterFactory;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiWriterUtils;
import com.dralevel.ta.client.application.configuration.BaseClientConfig;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;

/**
 * Result services is used to generate analyzed data to EXI result file. While analyze data phase, all modified tags will be stored to the {@link java.util.Map}.
 * This service will be responsible to generate final xml output to EXI result file.
 */
public class ExiResultService {

    /** Logger. */
    private static final Logger logger = LoggerUtils.getLogger(ExiResultService.class);

    /** The tag cache. */
    private TagCache tagCache = null;

    /** The result information. */
    private ResultInfo resultInfo;

    /**
     * Instantiates a new exi result writer.
     *
     * @param resultInfo result information
     * @param tagCache modified tags
     * @throws Exception throws a {@code @Exception}
     */
    public ExiResultService(ResultInfo resultInfo, TagCache tagCache) throws Exception {
        super();
        this.tagCache = tagCache;
        this.resultInfo = resultInfo;
    }

    /**
     * Writes the analyzed data to the EXI result file.
     *
     * @throws Throwable
     */
    public void write() throws Throwable { //NOSONAR
        // A missing module returns silently, and a missing result file is only logged; neither
        // throws.
        CPTestModuleModel testModule = resultInfo.getTestModule();
        if (testModule == null) {
            return;
        }
        File resultFile = testModule.getResultDetail();
        if (resultFile == null || !resultFile.exists()) {
            logger.error("File " + (resultFile == null ? null : resultFile.getAbsolutePath()) + " doesn't exist.");
            return;
        }
        // The output goes to the workspace temp folder under the source file's name, so two result
        // files with the same name share one temporary path.
        String destinationPathFile = getDestinationPathFile(resultFile);
        File destinationFile = new File(destinationPathFile);
        Stack<String> xmlPaths = new Stack<String>();
        QName qn;
        int eventType;
        String hierarchicalName = null;
        String eleName = null;
        String tagIdentifier = null;
        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(resultFile));
                OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
                TAXMLStreamReader exiReader = CPUtils.initTAXMLStreamReader(inputStream);
                TAXMLStreamWriter exiWriter = CPUtils.initTAXMLStreamWriter(outputStream);) {
            exiWriter.writeStartDocument();
            while (exiReader.hasNext()) {
                eventType = exiReader.next();
                qn = exiReader.getName();
                eleName = qn.getLocalPart();
                // Computed for every event, so the path is the current stack plus this event's
                // identifier, e.g. stack ["a", "b"] and "x_3" give "a>>b>>x_3".
                tagIdentifier = HierarchicalNameGenerator.generateTagIdentifier(exiReader);
                hierarchicalName = HierarchicalNameGenerator.generateHierarchicalPath(tagIdentifier, xmlPaths);

                //Detect whether unnecessary tag should be skip
                boolean shouldSkip = isSkipTag(eleName, hierarchicalName);
                // The start and end events of a skipped tag share the same path and parent, so
                // both are dropped and the push and pop below stay paired.
                if (shouldSkip) {
                    continue;
                }

                switch (eventType) {
                case XMLStreamConstants.START_ELEMENT: {
                    ExiWriterUtils.writeNamespace(exiReader, exiWriter);
                    // Pushed before the writer is created, so ExiStreamInfo carries a stack that
                    // already includes this tag.
                    xmlPaths.push(tagIdentifier);
                    // Writing the start element tag
                    TagInfo tagInfo = null;
                    // Unmodified tags pass a null TagInfo; the factory receives it as it is.
                    if (tagCache.getModifiedTags().containsKey(hierarchicalName)) {
                        tagInfo = tagCache.getModifiedTags().get(hierarchicalName);
                    }
                    ExiStreamInfo exiStreamInfo = new ExiStreamInfo(exiReader, exiWriter, xmlPaths);
                    AbstractTagWriter tagWriter = TagWriterFactory.getInstance().getTagWriter(tagInfo, resultInfo, tagCache, exiStreamInfo);
                    tagWriter.write();
                    break;
                }
                case XMLStreamConstants.CHARACTERS: {
                    // Writing the tag characters
                    exiWriter.writeCharacters(exiReader.getTextCharacters(), exiReader.getTextStart(),
                            exiReader.getTextLength());
                    break;
                }
                case XMLStreamConstants.END_ELEMENT: {
                    // Writing the end tag
                    exiWriter.writeEndElement();
                    // Pairs with the push on START_ELEMENT; a start tag that was not skipped
                    // always has a matching pop here.
                    xmlPaths.pop();
                    break;
                }
                case XMLStreamConstants.SPACE: {
                    exiWriter.writeCharacters(exiReader.getText());
                    break;
                }
                case XMLStreamConstants.END_DOCUMENT: {
                    exiWriter.writeEndDocument();
                    break;
                }
                // Events not listed, such as comments or processing instructions, are left out of
                // the output.
                default:
                    break;
                }
            }
            // clear the xml path current stack
            xmlPaths.clear();
        }
        // Overwrites the source file with the rewritten output once the writer and its stream are
        // closed; it is reached only when the loop finishes without an exception.
        FileUtil.copyFileToFile(destinationFile, resultFile);
    }

    /**
     * Check whether the tag should be skipped when writing the result.
     *
     * @param tagName
     * @param hierarchicalName
     * @return {@code true} if the tag should be skipped
     */
    private boolean isSkipTag(String tagName, String hierarchicalName) {
        // Only statistic tags are dropped, and only when the parent path is found in the cache,
        // whether or not the parent was modified.
        boolean shouldSkip = false;
        // A statistic tag whose parent tag is in the tag cache is not written to the EXI result.
        if (isStatisticTag(tagName)) {
            String parentHierarchicalName = HierarchicalNameGenerator.getParent(hierarchicalName);
            TagInfo parentTagInfo = tagCache.get(parentHierarchicalName);
            if (parentTagInfo != null) {
                shouldSkip = true;
            }
        }
        return shouldSkip;
    }

    /**
     * Constructing the destination output file path
     *
     * @param resultFile result file
     * @return {@code String}
     */
    private String getDestinationPathFile(File resultFile) {
        String tempFolder = BaseClientConfig.getWSTempFolder().getAbsolutePath();
        return new StringBuilder(tempFolder)
                .append(File.separator)
                .append(resultFile.getName())
                .toString();
    }

    /**
     * Check if the tag is one of the statistics tags: check statistics, error/warning statistics or picture check statistics.
     *
     * @param tagName
     * @return {@code true} if the tag is a statistics tag
     */
    private boolean isStatisticTag(String tagName) {
        // Tag names are matched case-sensitively, unlike the action check in analyse.
        List<String> statisticTags = Arrays.asList(
                Constants.CHECKSTATS_TAG_NAME,
                Constants.ERROR_WARNING_STATS_TAG_NAME,
                Constants.PICTURE_CHECKSTATS_TAG_NAME);
        return statisticTags.contains(tagName);
    }
}
