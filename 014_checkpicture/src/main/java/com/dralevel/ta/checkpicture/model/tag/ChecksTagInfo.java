package com.dralevel.ta.checkpicture.model.tag;

import com.dralevel.ta.core.model.xml.generated.XML_Checks;

/**
 * Store checks information from automation xml file
 */
public class ChecksTagInfo extends TagInfo {

    /**
     * xml object used to contain xml data of checks
     */
    private XML_Checks checks;

    /**
     * Constructor
     */
    public ChecksTagInfo() {
        // Starts with an empty checks object, so getChecks returns null only after
        // setChecks(null).
        checks = new XML_Checks();
    }

    /**
     * Get checks object
     * @return xml object contain xml data of checks
     */
    public XML_Checks getChecks() {
        return checks;
    }

    /**
     * Set value of checks to this model
     * @param checks value of checks
     */
    public void setChecks(XML_Checks checks) {
        this.checks = checks;
    }

}
