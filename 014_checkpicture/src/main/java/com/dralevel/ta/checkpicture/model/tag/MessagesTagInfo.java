package com.dralevel.ta.checkpicture.model.tag;

import com.dralevel.ta.core.model.xml.generated.XML_Messages;

/**
 * Store messages information from automation xml file.
 */
public class MessagesTagInfo extends TagInfo {
    /**
     * xml object describing messages in automation xml file
     */
    private XML_Messages messages;

    /**
     * Constructor
     */
    public MessagesTagInfo() {
        // Starts with an empty messages object, so getMessages returns null only after
        // setMessages(null).
        messages = new XML_Messages();
    }

    /**
     * Get messages
     * @return messages
     */
    public XML_Messages getMessages() {
        return messages;
    }

    /**
     * Set messages value to this model
     * @param messages value of this model
     */
    public void setMessages(XML_Messages messages) {
        this.messages = messages;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The output depends on the messages object's own toString.
        return "MessagesTagInfo [messages=" + messages + "]";
    }
}
