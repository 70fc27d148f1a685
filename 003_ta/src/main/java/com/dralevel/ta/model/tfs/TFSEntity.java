/*
 * Base for TFS items, holding an id, a team project, the item's field list and a separate list of
 * user-defined fields; release tears all of them down.
 */
package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.testmanagement.TMDataModel;

import java.util.ArrayList;
import java.util.List;

public class TFSEntity extends TMDataModel {

    private String id = null;
    /**
     * Starts null, unlike listUserDefineFieldFromTA, which starts as an empty list.
     */
    private List<TFSCustomField> tfsFields = null;
    private String teamProject = null;

    private List<TFSCustomField> listUserDefineFieldFromTA = new ArrayList<TFSCustomField>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<TFSCustomField> getTfsFields() {
        return tfsFields;
    }

    public void setTfsFields(List<TFSCustomField> tfsFields) {
        this.tfsFields = tfsFields;
    }

    public List<TFSCustomField> getListUserDefineFieldFromTA() {
        return listUserDefineFieldFromTA;
    }

    public void setListUserDefineFieldFromTA(List<TFSCustomField> listFieldFromTA) {
        this.listUserDefineFieldFromTA = listFieldFromTA;
    }

    public String getTeamProject() {
        return teamProject;
    }

    public void setTeamProject(String teamProject) {
        this.teamProject = teamProject;
    }

    /**
     * Calls the parent release first, then empties both lists front to back, releasing each
     * removed field, and finally nulls the lists and strings; after this call every getter here
     * returns null.
     */
    @Override
    public void release() {
        super.release();

        if (tfsFields != null) {
            // Removing index 0 each time drains the list while handing every field to release
            // exactly once.
            while (tfsFields.size() > 0) {
                TFSCustomField field = this.tfsFields.remove(0);
                field.release();
            }
            tfsFields.clear();
            tfsFields = null;
        }

        if (listUserDefineFieldFromTA != null) {
            while (listUserDefineFieldFromTA.size() > 0) {
                TFSCustomField field = this.listUserDefineFieldFromTA.remove(0);
                field.release();
            }
            listUserDefineFieldFromTA.clear();
            listUserDefineFieldFromTA = null;
        }

        this.id = null;
        this.teamProject = null;
    }
}
