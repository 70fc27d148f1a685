package com.dralevel.ta.checkpicture.model.tag;

import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.core.model.xml.generated.XML_Check;
import com.dralevel.ta.core.model.xml.generated.XML_Checks;
import com.dralevel.ta.core.model.xml.generated.XML_Message;
import com.dralevel.ta.core.model.xml.generated.XML_Messages;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;

/**
 * Store information relating to action check picture in automation xml file
 */
public class CheckPictureActionTagInfo extends TagInfo {
    /**
     * xml object describing messages in automation xml file
     */
    private XML_Messages messages;

    /**
     * xml object describing checks in automation xml file
     */
    private XML_Checks checks;

    /**
     * Object contain all information to get picture necessary for check picture to be saved
     */
    private CPPictureCheckModel pictureCheckModel;

    /**
     * Constructor
     */
    public CheckPictureActionTagInfo() {
        // Starts with empty containers so addCheckInfo and addMessageInfo can append right away.
        messages = new XML_Messages();
        checks = new XML_Checks();
    }

    /**
     * Constructor
     */
    public CheckPictureActionTagInfo(XML_Messages messages, XML_Checks checks) {
        // Stores the objects as given. If either is null, the matching add method throws a
        // NullPointerException.
        this.messages = messages;
        this.checks = checks;
    }

    /**
     * Add additional check.
     * @param checkInfo information about check
     */
    public void addCheckInfo(XML_Check checkInfo) {
        // Appends to the live list held by the checks object, so duplicates are kept.
        checks.getCheck().add(checkInfo);
    }

    /**
     * Add additional message.
     * @param messageInfo information about message
     */
    public void addMessageInfo(XML_Message messageInfo) {
        messages.getMessage().add(messageInfo);
    }

    /**
     * Get id of check
     * @return check id
     */
    public String getCheckId() {
        // Returns an empty string, not null, when there are no checks or the first entry is null.
        // Only the first check's id is ever read.
        if (checks == null || CollectionUtils.isEmpty(checks.getCheck())) {
            return "";
        } else {
            XML_Check checkInfo = checks.getCheck().get(0);

            if (checkInfo == null) {
                return "";
            } else {
                return checkInfo.getId();
            }
        }
    }

    /**
     * Get action name of checkpicture action
     * @return action name
     */
    public String getActionName() {
        // Returns an empty string when no properties are set. If the map is non-empty but lacks
        // the name key, the result is null.
        if (MapUtils.isEmpty(this.getProperties())) {
            return "";
        }

        return this.getProperties().get(Constants.NAME_ATTRIBUTE_NAME);
    }
    
    /**
     * Get information about all messages in automation xml file
     * @return xml object describing messages in automation xml file
     */
    public XML_Messages getMessages() {
        return messages;
    }

    /**
     * Set information about all messages in automation xml file
     * @param messages all messages in automation xml file
     */
    public void setMessages(XML_Messages messages) {
        this.messages = messages;
    }

    /**
     * Get xml object for checks in automation xml file
     * @return xml object description for checks
     */
    public XML_Checks getChecks() {
        return checks;
    }

    /**
     * Set xml object for checks in automation xml file
     * @param checks xml object description for checks
     */
    public void setChecks(XML_Checks checks) {
        this.checks = checks;
    }

    /**
     * Get check picture model
     * @return check picture model
     */
    public CPPictureCheckModel getPictureCheckModel() {
        return pictureCheckModel;
    }

    /**
     * Set check picture model
     * @param pictureCheckModel check picture model
     */
    public void setPictureCheckModel(CPPictureCheckModel pictureCheckModel) {
        this.pictureCheckModel = pictureCheckModel;
    }
}
