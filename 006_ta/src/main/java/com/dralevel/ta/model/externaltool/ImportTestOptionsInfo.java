/*
 * Holds the integration mode and an ordered list of import options for one import. addOptions
 * keeps the list free of duplicates. Options can be looked up by identity or by numeric code.
 */
package com.dralevel.ta.model.externaltool;

import com.dralevel.ta.model.tfs.ImportOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImportTestOptionsInfo implements Serializable {
    private static final long serialVersionUID = 1858244297314600254L;
    private IntegrationMode tfsIntegrationMode;
    private List<ImportOptions> listImportOptions = new ArrayList<>();

    public IntegrationMode getTfsIntegrationMode() {
        return tfsIntegrationMode;
    }

    /**
     * Despite its name, this stores the integration mode that getTfsIntegrationMode returns.
     */
    public void setSelectedFilterType(IntegrationMode tfsIntegrationMode) {
        this.tfsIntegrationMode = tfsIntegrationMode;
    }

    public void setListImportOptions(List<ImportOptions> listImportOptions) {
        this.listImportOptions = listImportOptions;
    }

    /**
     * Skips an option already present according to contains, which uses equals, so the list
     * behaves as a set kept in insertion order.
     */
    public void addOptions(ImportOptions importOption) {

        if (!listImportOptions.contains(importOption)) {
            listImportOptions.add(importOption);
        }

    }

    /**
     * The membership test uses equals, but the returned element must be identical (==) to the
     * argument; otherwise the method returns null.
     */
    public ImportOptions getOption(ImportOptions importOption) {

        if (listImportOptions.contains(importOption)) {
            for (ImportOptions option : listImportOptions) {
                if (importOption == option) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan that returns the first option whose getCode equals code, or null when none
     * matches or the list is empty.
     */
    public ImportOptions getOptionsByCode(int code) {
        for (ImportOptions option : listImportOptions) {
            if (code == option.getCode()) {
                return option;
            }
        }
        return null;
    }

}
