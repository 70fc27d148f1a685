package com.dralevel.ta.checkpicture.rule;

import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import java.util.Map;
import java.util.Stack;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * This class contains hierarchical name's rules.
 */
public final class HierarchicalNameGenerator {

    private HierarchicalNameGenerator() {
        // private constructor
    }

    /**
     * Get the plain tag name, without its index suffix, from a tag identifier.
     *
     * @param tagName tag name
     * @return plain tag name
     * @throws Exception throw an Exception
     */
    public static String getName(String tagName) throws Exception {
        if (StringUtils.isBlank(tagName)) {
            return "";
        }
        // Everything after the first underscore is dropped, so "x_3" gives "x", and a name that
        // itself contains an underscore also loses its tail.
        String[] indexes = tagName.split("_"); //NOSONAR
        // A name made only of underscores splits to an empty array.
        if (indexes == null || indexes.length == 0) {
            return "";
        }
        return indexes[0];
    }

    /**
     * Generate tag identifier based on tag information and its properties. If the output contains the attribute iteration number or index then appends to
     * the tag name in order to uniquely define this tag.
     *
     * @return {@code String}
     */
    public static String generateTagIdentifier(TagInfo tagInfo, TAXMLStreamReader exiReader) throws Exception { //NOSONAR
        // Any missing input yields an empty identifier rather than an exception.
        if (tagInfo == null || tagInfo.getProperties() == null || exiReader == null) {
            return "";
        }
        Map<String, String> properties = tagInfo.getProperties();
        return getTagIdentifier(properties, exiReader.getLocalName());
    }

    /**
     * Constructs an hierachical from path from the xmlPath stack.
     *
     * @param xmlPaths xmlPath stack
     * @return hierarchical path
     */
    public static final String getHierarchicalName(Stack<String> xmlPaths) {
        // A null or empty stack gives an empty name.
        if (CollectionUtils.isEmpty(xmlPaths)) {
            return "";
        }
        StringBuilder hierarchicalName = new StringBuilder("");
        // Stack iteration runs bottom to top, so ["a", "b", "x_3"] gives "a>>b>>x_3". An empty
        // first element means no separator is added before the second one.
        for (String pathName : xmlPaths) {
            if (!StringUtils.isEmpty(hierarchicalName.toString())) {
                hierarchicalName.append(">>");
            }
            hierarchicalName.append(pathName);
        }
        return hierarchicalName.toString();
    }

    /**
     * Construct a hierachical path based on the current stack hierachical path and tag identifier.
     *
     * @return hierachical path
     */
    public static final String generateHierarchicalPath(String tagIdentifier, Stack<String> xmlPaths) {
        // With an empty stack the identifier stands alone, without a leading ">>".
        if (xmlPaths.isEmpty()) {
            return tagIdentifier;
        }
        return getHierarchicalName(xmlPaths) + ">>" + tagIdentifier;
    }

    /**
     * Generate tag identifier based on tag index attribute or iteration number. If the output contains the attribute iteration number or index then
     * appends to the output in order to uniquely define this tag.
     *
     * @return {@code String}
     */
    public static String generateTagIdentifier(TAXMLStreamReader exiReader) throws Exception { //NOSONAR
        // Only the UNIQUE_KEYS attributes are read; both overloads share getTagIdentifier, so they
        // give the same identifier whenever the index or iteration attribute is read in both.
        Map<String, String> properties = ExiUtils.getAttributes(exiReader, Constants.UNIQUE_KEYS);
        return getTagIdentifier(properties, exiReader.getLocalName());
    }

    private static String getTagIdentifier(Map<String, String> properties, String tagName) {
        // The index attribute takes precedence; the iteration number is used only for
        // ITERATION_TAG_NAME elements that lack an index.
        if (properties.containsKey(Constants.INDEX_ATTRIBUTE_NAME)) {
            String index = properties.get(Constants.INDEX_ATTRIBUTE_NAME);
            return tagName + "_" + index;
        }
        if (Constants.ITERATION_TAG_NAME.equals(tagName) && properties.containsKey(
                Constants.ITERATION_NUMBER_ATTRIBUTE_NAME)) {
            String iterationNumber = properties.get(Constants.ITERATION_NUMBER_ATTRIBUTE_NAME);
            return tagName + "_" + iterationNumber;
        }
        return tagName;
    }

    /**
     * Get the parent hierachical path by input hierarchical name.
     *
     * @param hierarchicalPath hierarchical name
     * @return parent hierarchical path
     */
    public static String getParent(String hierarchicalPath) {
        // Cuts at the last separator: "a>>b>>x_3" gives "a>>b"; a single-segment path has no
        // parent and gives "".
        if (hierarchicalPath.contains(">>")) {
            int lastIndex = hierarchicalPath.lastIndexOf(">>");
            return hierarchicalPath.substring(0, lastIndex);
        }
        return "";
    }
}
