package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.DataSet;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.script.cache.ItemType;

import java.io.File;

/**
 * Data set entity whose local file starts with a "DATA SET" header line.
 */
public class DataSetImpl extends EntityVariatingImpl implements DataSet {

    /**
     * Constructor
     *
     * @param es         server
     * @param id         id
     * @param entProject project
     * @param name       name
     */
    public DataSetImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tDataSet, entProject, name);
    }

    /**
     * Create the local files of a new entity from the template
     */
    @Override
    public void newFiles() {
        // New data sets start from a header-only template.
        makeLocalFiles(null, createTemplate());
    }

    /**
     * Create the template to be used for a new object. Called by newFiles()
     */
    private String createTemplate() {
        StringBuilder sb = new StringBuilder();
        // Example: name "Users" gives "DATA SET\tUsers\n".
        sb.append("DATA SET").append("\t").append(getName()).append('\n');
        return sb.toString();
    }

    /**
     * Rollback the entity (go to an older revision)
     *
     * @param entityId entity
     * @param revision revision
     * @param comment  comment for the check-in
     */
    @Override
    public String rollbackEntity(String entityId, String revision, String comment) {
        String result = "ok";
        // The initial "ok" is always overwritten by the base result.
        result = super.rollbackEntity(entityId, revision, comment);
        // A null result counts as success; the check-in makes the restored revision the current
        // one.
        if (result == null || result.equals("ok")) {
            checkIn(comment, false, false);
        }
        return result;
    }

    @Override
    public String linesTabText() {
        return "Data Lines";
    }

    public int getNumberDisableRows() {
        return 0;
    }

    /**
     * Import data from a text file (in CSV format)
     *
     * @param dataSourceFile the file containing the data
     */
    public void importData(File dataSourceFile) {
        // A null or missing file leaves the local files untouched.
        if (dataSourceFile != null && dataSourceFile.exists()) {
            String dataContent = FileUtil.readFileAsString(dataSourceFile);
            String[] lines = dataContent.split("\n");
            StringBuilder sb = new StringBuilder();
            // The imported text puts two blank lines after the header, unlike the template.
            sb.append("DATA SET").append("\t").append(getName()).append('\n').append('\n')
                    .append('\n');
            // get columns and data
            for (String line : lines) {
                if (!"".equals(line.toString())) {
                    // Every comma becomes a tab, and trim() removes a trailing "\r"; "a,b,c"
                    // becomes "row\ta\tb\tc".
                    line = line.replace(",", "\t");
                    sb.append("row").append("\t").append(line.trim()).append('\n');
                }
            }
            makeLocalFiles(null, sb.toString());
        }
    }

    @Override
    public ItemType getCacheType() {
        return ItemType.DATA_SET;
    }

    public String getHeaderName() {
        // Always returns "DATA SET".
        return "data set".toUpperCase();
    }
}
