/*
 * Keeps the upload options chosen for one run and its integration mode. The int accessors encode
 * the mapping choice: 0 means module, 1 means folder, and 2 means both. setSelectedOptions(int)
 * fills the list that getSelectedOptions reads.
 */
package com.dralevel.ta.model.externaltool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadTestOptionsInfo implements Serializable {
    private static final long serialVersionUID = 4918901064790899474L;
    private List<UploadOptions> selectedOptions = new ArrayList<>();
    private IntegrationMode integrationMode;

    public void addOption(UploadOptions option) {
        selectedOptions.add(option);
    }

    public void setSelectedOptions(List<UploadOptions> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    public List<UploadOptions> getOptionsInfo() {
        return selectedOptions;
    }

    /**
     * Returns 2 when the list has exactly two entries, otherwise the first entry's code. For
     * example, [MAP_TEST_FOLDER] gives 1. An empty list throws IndexOutOfBoundsException.
     */
    public int getSelectedOptions() {
        return this.selectedOptions.size() == 2 ? 2 : this.selectedOptions.get(0).getCode();
    }

    /**
     * Appends without clearing. Passing 2 adds folder then module, and 1 adds folder. Any other
     * value, such as 0 or 5, adds module and so reads back as 0. Repeated calls grow the list.
     */
    public void setSelectedOptions(int selectedOptions) {
        if (selectedOptions == 2) {
            this.addOption(UploadOptions.MAP_TEST_FOLDER);
            this.addOption(UploadOptions.MAP_TEST_MODULE);
        } else {
            if (selectedOptions == UploadOptions.MAP_TEST_FOLDER.getCode()) {
                this.addOption(UploadOptions.MAP_TEST_FOLDER);
            } else {
                this.addOption(UploadOptions.MAP_TEST_MODULE);
            }
        }
    }

    public IntegrationMode getIntegrationMode() {
        return integrationMode;
    }

    public void setIntegrationMode(IntegrationMode integrationMode) {
        this.integrationMode = integrationMode;
    }
}
