/*
 * Zephyr-specific settings added to the shared external tool settings: whether folders are created
 * automatically and whether attachments are sent to Zephyr, both in general and from the execute
 * dialog. It holds plain flags with getters and setters.
 */
package com.dralevel.ta.model.zephyr;

import com.dralevel.ta.model.externaltool.ExternalToolSettings;

public class ZephyrSettings extends ExternalToolSettings
{

    /**
     * Defaults: folders are not created automatically, and both attachment flags start on until a
     * caller turns them off.
     */
    private boolean isAutoCreateFolder = false;
    private boolean includeAttachmentToZephyr = true;
    private boolean includeAttachmentToZephyrOnExecuteDialog = true;

    public ZephyrSettings()
    {
        super();
    }

    public boolean isAutoCreateFolder()
    {
        return isAutoCreateFolder;
    }

    public void setAutoCreateFolder(boolean isAutoCreateFolder)
    {
        this.isAutoCreateFolder = isAutoCreateFolder;
    }

    public boolean isIncludeAttachmentToZephyr()
    {
        return includeAttachmentToZephyr;
    }

    public void setIncludeAttachmentToZephyr(boolean includeAttachmentToZephyr)
    {
        this.includeAttachmentToZephyr = includeAttachmentToZephyr;
    }

    public boolean isIncludeAttachmentToZephyrOnExecuteDialog()
    {
        return includeAttachmentToZephyrOnExecuteDialog;
    }

    public void setIncludeAttachmentToZephyrOnExecuteDialog(boolean includeAttachmentToZephyrOnExecuteDialog)
    {
        this.includeAttachmentToZephyrOnExecuteDialog = includeAttachmentToZephyrOnExecuteDialog;
    }

}
