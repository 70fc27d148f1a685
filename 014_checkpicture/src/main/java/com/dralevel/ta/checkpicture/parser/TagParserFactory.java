package com.dralevel.ta.checkpicture.parser;

import com.dralevel.ta.checkpicture.parser.impl.CheckPictureTagParser;
import com.dralevel.ta.checkpicture.parser.impl.CheckStatsTagParser;
import com.dralevel.ta.checkpicture.parser.impl.ChecksTagParser;
import com.dralevel.ta.checkpicture.parser.impl.DefaultTagParser;
import com.dralevel.ta.checkpicture.parser.impl.EWStatsTagParser;
import com.dralevel.ta.checkpicture.parser.impl.MessagesTagParser;
import com.dralevel.ta.checkpicture.parser.impl.PictureStatsTagParser;
import com.dralevel.ta.checkpicture.parser.impl.RunTestActionTagParser;
import com.dralevel.ta.checkpicture.parser.impl.TestCaseTagParser;
import com.dralevel.ta.checkpicture.parser.impl.TestObjectTagParser;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;

/**
 * Provider method for creation of implementation of {@link AbstractTagParser}
 */
public class TagParserFactory {
    /**
     * holder class
     */
    private static class TagParserFactoryHolder {
        /**
         * Holder for instance
         */
        private static final TagParserFactory INSTANCE = new TagParserFactory();
    }

    /**
     * Get instance of {@link TagParserFactory}
     * @return instance of {@link TagParserFactory}
     */
    public static TagParserFactory getInstance() {
        // Holder idiom: the instance is built on first call, and class initialisation guarantees
        // it is built only once.
        return TagParserFactoryHolder.INSTANCE;
    }

    /**
     * Mapping between tag name with its tag parser
     */
    private Map<String, Class<? extends AbstractTagParser>> parsers;

    /**
     * Constructor
     */
    private TagParserFactory() {
        parsers = new HashMap<>();
        initalize();
    }

    /**
     * Initialize parser
     */
    private void initalize() {
        // Keys are matched against the exact local name of the element. These entries take
        // priority over the action check in getParser.
        parsers.put(Constants.CHECKS_TAG_NAME, ChecksTagParser.class);
        parsers.put(Constants.MESSAGES_TAG_NAME, MessagesTagParser.class);
        parsers.put(Constants.ERROR_WARNING_STATS_TAG_NAME, EWStatsTagParser.class);
        parsers.put(Constants.CHECKSTATS_TAG_NAME, CheckStatsTagParser.class);
        parsers.put(Constants.PICTURE_CHECKSTATS_TAG_NAME, PictureStatsTagParser.class);
        parsers.put(Constants.TEST_CASE_TAG_NAME, TestCaseTagParser.class);
        parsers.put(Constants.TEST_OBJECTIVE_TAG_NAME, TestObjectTagParser.class);
    }

    /**
     * Get name of current action
     * @param exiReader xml reader instance
     * @param tagName tag name of action
     * 
     * @return name of current reached action
     */
    private String getActionName(TAXMLStreamReader exiReader, String tagName) {
        Map<String, String> attributes = new HashMap<>();
        attributes = ExiUtils.getAttributes(exiReader, Arrays.asList(Constants.NAME_ATTRIBUTE_NAME));
        // Returns an empty string only when the attribute map is empty. A map that lacks the name
        // key gives null, which matches neither action below.
        return MapUtils.isEmpty(attributes) ? "" : attributes.get(Constants.NAME_ATTRIBUTE_NAME);
    }

    /**
     * Get instance of {@link AbstractTagParser}
     * @param exiReader instance for processing xml content
     * @return instance for {@link AbstractTagParser}
     * @throws Exception exception raise when init instance
     */
    public AbstractTagParser getParser(TAXMLStreamReader exiReader) throws Exception {
        // Lookup order is the registered tag names, then action tags chosen by name, then
        // DefaultTagParser. The result is never null.
        AbstractTagParser tagParser = null;
        String tagName = exiReader.getLocalName();

        if (parsers.containsKey(tagName)) {
            Class<? extends AbstractTagParser> tagParserClass = parsers.get(tagName);
            // Creates a fresh parser per element because each one keeps per-element state set by
            // initialize. Every registered class needs an accessible no-argument constructor.
            tagParser = tagParserClass.newInstance();
        } else if (Constants.ACTION_TAG_NAME.equals(tagName)) {
            String actionName = getActionName(exiReader, tagName);

            // Exact, case-sensitive comparison. Any other action name falls through to the default
            // parser.
            if ("check picture".equals(actionName)) {
                tagParser = new CheckPictureTagParser();
            } else if ("run test".equals(actionName)) {
                tagParser = new RunTestActionTagParser();
            }
        }

        if (tagParser == null) {
            //As tag parser type cannot be found, then mark default tag parser.
            tagParser = new DefaultTagParser();
        }

        return tagParser;
    }
}
