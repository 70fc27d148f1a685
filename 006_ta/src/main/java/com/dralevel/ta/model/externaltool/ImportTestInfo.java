/*
 * Bundles everything one import run needs: the source and destination info, the chosen options,
 * the test cases to overwrite, and the ids to ignore. The two lists start empty. The two info
 * references stay null unless a constructor or setter supplies them.
 */
package com.dralevel.ta.model.externaltool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImportTestInfo implements Serializable {
    private static final long serialVersionUID = 6612481040529903266L;
    private ImportSourceAndDestinationInfo importSourceAndDesInfo;
    private ImportTestOptionsInfo importTestOptionsInfo;
    private List<ImportOverwriteTestCase> importOverwriteTCs = new ArrayList<>();
    private List<String> listIgnoreTCs = new ArrayList<>();

    /**
     * Leaves both info objects null; only the two lists are ready for use.
     */
    public ImportTestInfo() {
    }

    /**
     * The options stay null here, so readers of getImportTestOptionsInfo must handle null.
     */
    public ImportTestInfo(ImportSourceAndDestinationInfo importSourceAndDesInfo) {
        this.importSourceAndDesInfo = importSourceAndDesInfo;
    }

    public ImportTestInfo(ImportSourceAndDestinationInfo importSourceAndDesInfo, ImportTestOptionsInfo importTestOptionsInfo) {
        super();
        this.importSourceAndDesInfo = importSourceAndDesInfo;
        this.importTestOptionsInfo = importTestOptionsInfo;
    }

    /**
     * Returns the live list, so adding to it changes this object's state.
     */
    public List<ImportOverwriteTestCase> getImportOverwriteTCs() {
        return importOverwriteTCs;
    }

    public void setImportOverwriteTCs(List<ImportOverwriteTestCase> importOverwriteTCs) {
        this.importOverwriteTCs = importOverwriteTCs;
    }

    public List<String> getListIgnoreTCs() {
        return listIgnoreTCs;
    }

    public void setListIgnoreTCs(List<String> listIgnoreTCs) {
        this.listIgnoreTCs = listIgnoreTCs;
    }

    public ImportSourceAndDestinationInfo getImportSourceAndDesInfo() {
        return importSourceAndDesInfo;
    }

    /**
     * Writes the same field that getImportSourceAndDesInfo reads, despite the different name.
     */
    public void setImportDestinationInfo(ImportSourceAndDestinationInfo importDestinationInfo) {
        this.importSourceAndDesInfo = importDestinationInfo;
    }

    public ImportTestOptionsInfo getImportTestOptionsInfo() {
        return importTestOptionsInfo;
    }

    public void setImportTestOptionsInfo(ImportTestOptionsInfo importTestOptionsInfo) {
        this.importTestOptionsInfo = importTestOptionsInfo;
    }

}
