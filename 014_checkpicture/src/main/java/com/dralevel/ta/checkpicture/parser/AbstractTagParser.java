package com.dralevel.ta.checkpicture.parser;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import javax.xml.stream.XMLStreamConstants;

import org.apache.commons.collections.CollectionUtils;

/**
 * Parser for tag, using to save tag to a model and using for caching in future
 */
public abstract class AbstractTagParser {

    /**
     * Exi reader to read data from automation xml file
     */
    protected TAXMLStreamReader exiReader;

    /**
     * Event type of xml stream
     */
    protected int eventType;

    /**
     * Paths of parent tag
     */
    protected Stack<String> xmlPaths;
    
    /**
     * Information of result
     */
    protected ResultInfo resultInfo;

    /**
     * Build tag model
     * @return data model of tag
     * @throws Exception exception causing by reading exi file
     */
    public abstract TagInfo buildDataModel() throws Exception;

    /**
     * Store tag model to cache
     * @param model data model store in cache
     * @param cache cache to store data model
     * @throws Exception exception causing by storing to cache
     */
    public abstract void storeTagInfo(TagInfo model, TagCache cache) throws Exception;

    /**
     * Push data model to paths of xml
     * @param dataModel data model to be push to paths
     * @throws Exception exception causing by reading exi data
     */
    public abstract void pushToStack(TagInfo dataModel) throws Exception;

    /**
     * Initialize necessary data to start to parser a TagParser
     * @param exiReader stream for reading exi data
     * @param xmlPaths tracking object contain all parents of this tag
     * @param eventType type of event trigger parser
     * @param resultInfo holding information of result
     */
    public void initialize(TAXMLStreamReader exiReader, Stack<String> xmlPaths, int eventType, ResultInfo resultInfo) {
        // Must be called before parse, which reads eventType and xmlPaths from here. The stack is
        // shared with the caller, so pops in parse are visible to it.
        this.exiReader = exiReader;
        this.eventType = eventType;
        this.xmlPaths = xmlPaths;
        this.resultInfo = resultInfo;
    }

    /**
     * Read tag information from exi reader and push data to stack
     * @param cache cache holding all tag information
     * @throws Exception exception may raise from parse method.
     * 
     */
    public void parse(TagCache cache) throws Exception {
        // Only start and end element events do any work. All other events are ignored.
        switch (eventType) {
            case XMLStreamConstants.START_ELEMENT:
                // storeTagInfo runs before pushToStack and also receives a null model.
                // Implementations must accept null, although null is never pushed.
                TagInfo tagInfo = buildDataModel();
                storeTagInfo(tagInfo, cache);

                if (tagInfo != null) {
                    pushToStack(tagInfo);
                }

                break;
            case XMLStreamConstants.END_ELEMENT:
                // The name is built before the pop below, so it still names the element being
                // closed.
                String hierarchicalName = HierarchicalNameGenerator.getHierarchicalName(xmlPaths);
                TagInfo modelForRemoving = cache.get(hierarchicalName);

                // Descendants close first and may already have marked this tag. A tag is removed
                // only if nothing below it had a check picture and it is not a test objective tag.
                if (modelForRemoving != null && !modelForRemoving.hasCheckPicture() && !isRequiredTag(modelForRemoving)) {
                    //Remove tag which doesn't have check picture as children
                    cache.getModifiedTags().remove(hierarchicalName);
                }
                
                // Guards against an end element arriving when the stack is empty.
                if (CollectionUtils.isNotEmpty(xmlPaths)) {
                    xmlPaths.pop();
                }

                break;

            default:
                break;
        }
    }

    /** 
     * Check tag whether needed or not
     * @param tagInfo tag information
     * @return flag for needed tag or not
     */
    private boolean isRequiredTag(TagInfo tagInfo) {
        // Matches the test objective name exactly or followed by "_" and a suffix. tagName must be
        // non-null, or startsWith throws.
        List<String> requiredTags = Arrays.asList(Constants.TEST_OBJECTIVE_TAG_NAME);
        String tagName = tagInfo.getTagName();
        
        for (String requiredTag : requiredTags) {
            if (requiredTag.equals(tagName) || tagName.startsWith(requiredTag + "_")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Mark tag has check picture and all it parents, ignore this action if tag is top most
     * @param tagInfo tag to be marked flag has check picture
     * @param cache cache holding all tag information
     */
    protected void markTagInfoHasCheckPicture(TagInfo tagInfo, TagCache cache) {
        // Marks this tag, then recurses to the cached parent. A name without ">>" is top level and
        // ends the walk, as does a parent missing from the cache. hierarchicalName must be
        // non-null.
        tagInfo.setHasCheckPicture(true);

        if (!tagInfo.getHierarchicalName().contains(">>")) {
            //current tag is the top most --> make sure not to make request for getting its parent info
            return;
        }

        //make a cycle to mark all parents
        String parentHierarchicalName = HierarchicalNameGenerator.getParent(tagInfo.getHierarchicalName());
        TagInfo parentInfo = cache.get(parentHierarchicalName);

        if (parentInfo != null) {
            //parent tag does exist in cache in some case, parent can be removed if it doesn't meet condition
            markTagInfoHasCheckPicture(parentInfo, cache);
        }
    }
}
