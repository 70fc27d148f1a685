package com.dralevel.ta.checkpicture.model.tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Store information about the xml tag exported from exi file.
 */
public class TagCache {
    /**
     * Store tags qualified for model
     */
    private Map<String, TagInfo> mapTagInfos;

    /**
     * Store mapping between test object and related tags
     */
    private Map<String, List<TagInfo>> testObjectiveMapping;

    /**
     * Constructor
     */
    public TagCache() {
        // Both maps start empty and mutable, so put and storeTestObjectiveOutcome work on a fresh
        // cache.
        mapTagInfos = new HashMap<>();
        testObjectiveMapping = new HashMap<>();
    }

    /**
     * Keeps the given maps as they are and later writes go into them. A null test objective map
     * makes storeTestObjectiveOutcome do nothing.
     */
    public TagCache(Map<String, TagInfo> mapTagInfos, Map<String, List<TagInfo>> testObjectiveMapping) {
        this.mapTagInfos = mapTagInfos;
        this.testObjectiveMapping = testObjectiveMapping;
    }

    /**
     * Put tag information into cache
     * @param key key to tag
     * @param tagInfo tag information
     */
    public void put(String key, TagInfo tagInfo) {
        mapTagInfos.put(key, tagInfo);
    }

    /**
     * Get tag information from cache
     * @param key key to tag
     * @return tag information
     */
    public TagInfo get(String key) {
        return mapTagInfos.get(key);
    }

    /** 
     * Get tags of modified tag information
     * @return map of tag information
     */     
    public Map<String, TagInfo> getModifiedTags() {
        // Returns the live map. The parser removes closed tags from it directly.
        return mapTagInfos;
    }

    /**
     * Set tags of modified tag information
     * @param mapTagInfos tags of modified tag information
     */    
    public void setModifiedTags(Map<String, TagInfo> mapTagInfos) {
        this.mapTagInfos = mapTagInfos;
    }

    /**
     * Get the map for test objective and all related tags to that test object
     * @return the map for test objective and all related tags to that test object
     */
    public Map<String, List<TagInfo>> getTestObjectiveMapping() {
        return testObjectiveMapping;
    }

    /**
     *Set the map for test objective and all related tags to that test object
     * @param testObjectiveMapping the map for test objective and all related tags to that test object
     */
    public void setTestObjectiveMapping(Map<String, List<TagInfo>> testObjectiveMapping) {
        this.testObjectiveMapping = testObjectiveMapping;
    }

    /**
     * Store out come for test objective into cache
     * @param testObjectID test objective ID
     * @param outcome test objective outcome
     */
    public void storeTestObjectiveOutcome(String testObjectID, TagInfo outcome) {
        // Blank ids are ignored, so no outcome is stored under an empty key.
        if (StringUtils.isBlank(testObjectID)) {
            return;
        }

        if (testObjectiveMapping != null) {
            List<TagInfo> groups = testObjectiveMapping.get(testObjectID);

            // The first outcome for an id creates its list. Later ones append in arrival order,
            // and duplicates are kept.
            if (groups == null) {
                groups = new ArrayList<>();
            }

            groups.add(outcome);
            // This put is only needed for a newly created list. For an existing list it stores the
            // same instance again.
            testObjectiveMapping.put(testObjectID, groups);
        }
    }
}
