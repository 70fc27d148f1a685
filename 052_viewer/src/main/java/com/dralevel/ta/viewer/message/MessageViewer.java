package com.dralevel.ta.viewer.message;

import com.dralevel.ta.language.resouce.ResourceLoader;

/**
 * The Class MessageViewer to define messages key.
 *
 */
public class MessageViewer extends ResourceLoader {

    /**
     * Private constructor
     */
    private MessageViewer() {
        super("com.dralevel.ta.viewer.message.message"); //$NON-NLS-1$
    }

    /**
     * Inner class to create instance of MessageViewer lazily.
     */
    private static class MessageViewerHolder {
        /**
         * The holder class is loaded only on the first getInstance call, so the instance is
         * created lazily, and JVM class initialization makes that creation thread-safe.
         */
        private static final MessageViewer INSTANCE = new MessageViewer();
    }

    /**
     * Get singleton instance
     * 
     * @return The MessageViewer instance.
     */
    public static MessageViewer getInstance() {
        return MessageViewerHolder.INSTANCE;
    }
}
