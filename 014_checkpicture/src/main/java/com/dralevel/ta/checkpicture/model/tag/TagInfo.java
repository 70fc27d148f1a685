package com.dralevel.ta.checkpicture.model.tag;

import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;

import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Store information about tag in automation xml file
 */
public class TagInfo {
    /**
     * Name of tag
     */
    private String tagName;

    /**
     * hierarchical name of tag in the automation xml file
     */
    private String hierarchicalName;

    /**
     * Tag's properties
     */
    private Map<String, String> properties;

    /**
     * Tag's error warning stats
     */
    private XML_ErrWarnStats errWarnStats;

    /**
     * Tag's check stat
     */
    private XML_CheckStats checkStats;

    /**
     * Tag's picture stats
     */
    private XML_PicCheckStats picCheckStats;

    /**
     * Flag to determine tag has check picture as child or not
     */
    private boolean hasCheckPicture;

    /**
     * Get properties map
     * @return properties map
     */
    public Map<String, String> getProperties() {
        // This is null until setProperties is called. getAttribute and putAttribute both handle
        // that case.
        return properties;
    }

    /**
     * Set properties map
     * @param properties properties map
     */
    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    /**
     * Get tag's error warning stats
     * @return tag's error warning stats
     */
    public XML_ErrWarnStats getErrWarnStats() {
        return errWarnStats;
    }

    /**
     * Set tag's error warning stats
     * @param errWarnStats tag's error warning stats
     */
    public void setErrWarnStats(XML_ErrWarnStats errWarnStats) {
        this.errWarnStats = errWarnStats;
    }

    /**
     * Get tag's check stat
     * @return tag's check stat
     */
    public XML_CheckStats getCheckStats() {
        return checkStats;
    }

    /**
     * Set tag's check stat
     * @param checkStats tag's check stat
     */
    public void setCheckStats(XML_CheckStats checkStats) {
        this.checkStats = checkStats;
    }

    /**
     * Get tag name
     * @return tag name
     */
    public String getTagName() {
        return tagName;
    }

    /**
     * Set tag name
     * @param tagName tag name
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Get picture stat tag
     * @return picture stat tag
     */
    public XML_PicCheckStats getPicCheckStats() {
        return picCheckStats;
    }

    /**
     * Set picture stat tag
     * @param picCheckStats picture stat tag
     */
    public void setPicCheckStats(XML_PicCheckStats picCheckStats) {
        this.picCheckStats = picCheckStats;
    }

    /**
     * Get hierarchical name of tag
     * @return hierarchical name of tag
     */
    public String getHierarchicalName() {
        return hierarchicalName;
    }

    /**
     * Set hierarchical name for this tag
     * @param hierarchicalName fully path name of tag
     */
    public void setHierarchicalName(String hierarchicalName) {
        this.hierarchicalName = hierarchicalName;
    }

    /**
     * Get value of attribute with key 
     * @param key key to data map
     * @return value of key input
     */   
    public String getAttribute(String key) {
        // Returns an empty string for a null or empty map or a blank key. A key missing from a
        // non-empty map still yields null.
        if (!MapUtils.isEmpty(properties) && !StringUtils.isBlank(key)) {
            return properties.get(key);
        }

        return "";
    }

    /**
     * Put attribute to data map with key and value specified
     * @param key key using to put value in data map
     * @param value value to put in data map with key
     */
    public void putAttribute(String key, String value) {
        // Writes only into a map that already has at least one entry. On a null or empty map, or a
        // blank key, the value is dropped without notice. Call setProperties with a non-empty
        // mutable map first.
        if (!MapUtils.isEmpty(properties) && !StringUtils.isBlank(key)) {
            properties.put(key, value);
        }
    }

    /**
     * Check whether tag has check picture
     *
     * @return flag signal that check picture have been found or not
     */
    public boolean hasCheckPicture() {
        // The parser sets this when this tag or any descendant holds a check picture. When the
        // element closes, the tag is dropped from the cache if this is false and it is not a
        // required tag.
        return hasCheckPicture;
    }

    /**
     * Set flag for checkpicture existed or not
     *
     * @param hasCheckPicture flag value for checkpicture exist or not
     */
    public void setHasCheckPicture(boolean hasCheckPicture) {
        this.hasCheckPicture = hasCheckPicture;
    }
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints one field per line. Each stats block is written only when its object and its
        // value are both non-null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("tagName=");
        stringBuilder.append(tagName);
        stringBuilder.append("\n");
        stringBuilder.append("hierarchicalName=");
        stringBuilder.append(hierarchicalName);
        stringBuilder.append("\n");
        stringBuilder.append("properties=");
        stringBuilder.append(properties);
        stringBuilder.append("\n");

        // Skipped when the value is null, even if the warning and error counts are set.
        if (errWarnStats != null && errWarnStats.getValue() != null) {
            stringBuilder.append("errWarnStats=");
            stringBuilder.append("warning ~ ");
            stringBuilder.append(errWarnStats.getWarning());
            stringBuilder.append(" : ");
            stringBuilder.append("error ~ ");
            stringBuilder.append(errWarnStats.getError());
            stringBuilder.append(" : ");
            stringBuilder.append("value ~ ");
            stringBuilder.append(errWarnStats.getValue());
            stringBuilder.append("\n");
        }

        if (checkStats != null && checkStats.getValue() != null) {
            stringBuilder.append("checkStats=");
            stringBuilder.append("fail ~ ");
            stringBuilder.append(checkStats.getFailed());
            stringBuilder.append(" : ");
            stringBuilder.append("ignored fail ~ ");
            stringBuilder.append(checkStats.getIgnoredFail());
            stringBuilder.append(" : ");
            stringBuilder.append("pass ~ ");
            stringBuilder.append(checkStats.getPassed());
            stringBuilder.append(" : ");
            stringBuilder.append("value ~ ");
            stringBuilder.append(checkStats.getValue());
            stringBuilder.append("\n");
        }

        if (picCheckStats != null && picCheckStats.getValue() != null) {
            stringBuilder.append("picCheckStats=");
            stringBuilder.append("failedWOConfir ~ ");
            stringBuilder.append(picCheckStats.getFailedWOConfir());
            stringBuilder.append(" : ");
            stringBuilder.append("noBaseLinePic ~ ");
            stringBuilder.append(picCheckStats.getNoBaseLinePic());
            stringBuilder.append(" : ");
            stringBuilder.append("value ~ ");
            stringBuilder.append(picCheckStats.getValue());
            stringBuilder.append("\n");
        }

        return stringBuilder.toString();
    }
}
