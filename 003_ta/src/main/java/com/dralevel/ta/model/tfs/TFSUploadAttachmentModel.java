/*
 * Settings for uploading attachments to TFS: condition and upload type strings, an auto-upload
 * flag, an optional auto-zip size, a border checkbox flag, and a customized XSLT path with its own
 * on/off flag.
 */
package com.dralevel.ta.model.tfs;

public class TFSUploadAttachmentModel {

    private String conditions = "";
    private String uploadType = "";
    private boolean isAutoUploadAttachment = false;
    /**
     * Null means no size was given; the no-argument constructor leaves it null.
     */
    private Long autoZipSize = null;
    /**
     * The only flag that starts true.
     */
    private boolean isChbxBorderSelected = true;
    private boolean isApplyCustomizedXSLTForTFS = false;
    private String customizedXSLTPathForTFS = "";

    public TFSUploadAttachmentModel() {
    }

    /**
     * Takes upload type before conditions, the reverse of field order; the border flag and XSLT
     * settings keep their defaults, so the border flag stays true.
     */
    public TFSUploadAttachmentModel(String uploadType, String conditions, boolean isAutoUploadAttachment, Long autoZipSize) {
        this.conditions = conditions;
        this.uploadType = uploadType;
        this.isAutoUploadAttachment = isAutoUploadAttachment;
        this.autoZipSize = autoZipSize;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * Named with get rather than is; pairs with setIsAutoUploadAttachment.
     */
    public boolean getIsAutoUploadAttachment() {
        return isAutoUploadAttachment;
    }

    public boolean getIsChbxBorderSelected() {
        return isChbxBorderSelected;
    }

    public void setIsChbxBorderSelected(boolean isChbxBoderSelected) {
        this.isChbxBorderSelected = isChbxBoderSelected;
    }

    public void setIsAutoUploadAttachment(boolean isAutoUploadAttachment) {
        this.isAutoUploadAttachment = isAutoUploadAttachment;
    }

    public Long getAutoZipSize() {
        return autoZipSize;
    }

    public void setAutoZipSize(Long autoZipSize) {
        this.autoZipSize = autoZipSize;
    }

    /**
     * The XSLT path is stored regardless of this flag; the two are set separately.
     */
    public boolean isApplyCustomizedXSLTForTFS() {
        return isApplyCustomizedXSLTForTFS;
    }

    public void setApplyCustomizedXSLTForTFS(boolean isApplyCustomizedXSLTForTFS) {
        this.isApplyCustomizedXSLTForTFS = isApplyCustomizedXSLTForTFS;
    }

    public String getCustomizedXSLTPathForTFS() {
        return customizedXSLTPathForTFS;
    }

    public void setCustomizedXSLTPathForTFS(String customizedXSLTPathForTFS) {
        this.customizedXSLTPathForTFS = customizedXSLTPathForTFS;
    }
}
