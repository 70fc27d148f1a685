package com.dralevel.ta.checkpicture.service.impl;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.parser.AbstractTagParser;
import com.dralevel.ta.checkpicture.parser.TagParserFactory;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.service.CheckPictureService;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.checkpicture.util.SummaryTagHandler;
import com.dralevel.ta.checkpicture.verification.AbstractVerification;
import com.dralevel.ta.checkpicture.verification.VerificationFactory;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Stack;

import javax.xml.stream.XMLStreamConstants;

import org.apache.commons.collections.CollectionUtils;

/**
 * This is the default implementation of {@link CheckPictureService} which might be used as {@link CheckPictureService} default instance.
 */
public class CheckPictureServiceImpl implements CheckPictureService {

    /** Logger. */
    private static final Logger logger = LoggerUtils.getLogger(CheckPictureServiceImpl.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public TagCache analyse(ResultInfo resultInfo) throws Throwable { // NOSONAR
        // Fails with a NullPointerException before any stream is opened.
        validate(resultInfo);

        TagCache tagCache = new TagCache(new HashMap(), new HashMap());
        Stack<String> xmlPaths = new Stack<>();
        // Seeded with RSLT_TAG_NAME and then the run detail tag, so every path built during
        // analysis starts with these two segments.
        xmlPaths.push(Constants.RSLT_TAG_NAME);
        String eleName = null;
        String hierarchicalName = null;
        // Parse the EXI file by using the stream parser
        try (InputStream inputStream = CPUtils.initInputStream(resultInfo.getTestModule().getResultDetail());
                TAXMLStreamReader exiReader = CPUtils.initTAXMLStreamReader(inputStream)) {
            // jump to the root tag
            ExiUtils.jumpToStartTag(exiReader, Constants.RUN_DETAIL_TAG_NAME);
            // The reader now sits on the run detail start tag; its plain local name is pushed,
            // without an index suffix.
            xmlPaths.push(exiReader.getLocalName());

            while (exiReader.hasNext()) {
                int eventType = exiReader.next();
                eleName = exiReader.getLocalName();
                // Computed before the parser handles the event, so it reflects the stack as it
                // stood before any push or pop that the parser makes.
                hierarchicalName = HierarchicalNameGenerator.getHierarchicalName(xmlPaths);

                // A parser is chosen and re-initialised for every event, including non-element
                // events.
                AbstractTagParser parser = TagParserFactory.getInstance().getParser(exiReader);
                parser.initialize(exiReader, xmlPaths, eventType, resultInfo);
                parser.parse(tagCache);

                // Verification runs only on an action's end tag, after every event inside the
                // action has gone through the parsers.
                if (hasPermit(eventType, eleName)) {
                    updateStatisticInfo(resultInfo, tagCache, hierarchicalName);
                }
            }
            // Summaries are updated once, after the whole stream has been read.
            SummaryTagHandler.getInstance()
                    .updateXMLTestSuiteSummary(resultInfo.getObjectSummary(), tagCache);
            // clear current stack
            xmlPaths.clear();
        } catch (Exception er) {
            logger.error("[CheckPictureServiceImpl->analyse]: error", er);
            // Logged and rethrown; try-with-resources has already closed both streams.
            throw er;
        }
        return tagCache;
    }

    private void updateStatisticInfo(ResultInfo resultInfo, TagCache tagCache, String hierarchicalName) throws Exception {
        // A path with no cached tag is skipped. The verification is looked up from the action's
        // name attribute, and a null result means that action has no check.
        TagInfo tagInfo = tagCache.get(hierarchicalName);
        if (tagInfo == null) {
            return;
        }
        String actionName = tagInfo.getAttribute(Constants.NAME_ATTRIBUTE_NAME);

        // A new factory is built for each action end tag.
        VerificationFactory verificationFactory = new VerificationFactory(resultInfo, tagCache);
        AbstractVerification verification = verificationFactory.getVerification(actionName);
        if (verification != null) {
            verification.verify(tagCache.get(hierarchicalName));
        }
    }

    /**
     * Verify there are permits process checkpicture or not. Permit checkpicture conditions are:
     * <ul>
     * <li>Verify event type is the end tag</li>
     * <li>Verify the tag is {@link Constants#ACTION_TAG_NAME}</li>
     * </ul>
     *
     * @param eventType
     * @param eleName
     * @return {@code true} if tag has all above condition, {@code false} otherwise
     */
    private boolean hasPermit(int eventType, String eleName) {
        // The tag name is compared case-insensitively.
        return XMLStreamConstants.END_ELEMENT == eventType && Constants.ACTION_TAG_NAME
                .equalsIgnoreCase(eleName);
    }

    @Override
    public void write(ResultInfo resultInfo, TagCache tagCache) throws Throwable {
        // A fresh writer is created on every call; it reads the same result detail file that
        // analyse read.
        ExiResultService resultWriter = new ExiResultService(resultInfo, tagCache);
        resultWriter.write();
    }

    /**
     * Validate result information meets all requested data. Requested data items are:
     * <ul>
     * <li>Result information must not be {@code null}</li>
     * <li>Summary must not be {@code null}</li>
     * <li>Test module must not be {@code null}</li>
     * <li>Collection of picture check models must not be empty</li>
     * </ul>
     *
     * @param resultInfo {@link ResultInfo} result information
     * @throws NullPointerException throw a NPE exception
     */
    private void validate(ResultInfo resultInfo) throws NullPointerException {
        if (resultInfo == null) {
            throw new NullPointerException("Result information is null");
        }
        if (resultInfo.getObjectSummary() == null) {
            throw new NullPointerException("Summary tag is null");
        }
        if (resultInfo.getTestModule() == null) {
            throw new NullPointerException("Test module is null");
        }
        if (CollectionUtils.isEmpty(resultInfo.getPictureCheckModels())) {
            // An empty list is reported as a NullPointerException as well.
            throw new NullPointerException("Collection of picture check model is null");
        }
    }

}
