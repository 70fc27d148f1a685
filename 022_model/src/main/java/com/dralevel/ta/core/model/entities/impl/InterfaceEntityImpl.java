/*
 * Keeps an interface entity's elements in step with its local tab-separated text file. newFiles
 * writes a header row, and each later "interface element" row gives an element name, class and
 * caption. collectElementFromLocal parses those rows into arrElement, keyed by line index. After a
 * successful checkIn (and so after a successful rollbackEntity), updateElementsList matches the
 * parsed rows against the child element entities in the database and updates, creates or deletes
 * entities until the two agree. replaceInterfaceElementFromLocal works in the other direction,
 * rewriting file rows that name a given element.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.InterfaceEntity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.script.cache.ItemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InterfaceEntityImpl extends EntityVariatingImpl implements InterfaceEntity {

    /**
     * Written as the first field of the header row by newFiles, and returned by getHeaderName,
     * where upper-casing leaves it unchanged.
     */
    private final static String INTERFACE_ENTITY = "INTERFACE ENTITY";

    public String getInterfaceName() { return interfaceName; }
    public void setInterfaceName(String interfaceName) {this.interfaceName = interfaceName;}

    /**
     * Interface elements read from the local file, keyed by row number.
     */
    private Map<String, String[]> arrElement = null;
    /**
     * Positions within each value array held in arrElement: element name, class setting and
     * caption setting.
     */
    private int IDX_TA_NAME = 0;
    private int IDX_TA_CLASS = 1;
    private int IDX_TA_CAPTION = 2;

    private String interfaceName = "";

    @Override
    public ItemType getCacheType() {
        return ItemType.INTERFACE;
    }

    /**
     * Constructor Build an interface entity object
     *
     * @param es
     * @param id
     * @param entProject
     * @param name
     */
    public InterfaceEntityImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tInterfaceEntity, entProject, name);
        arrElement = new HashMap<String, String[]>();
    }

    /**
     * Create new text files for entity.
     */
    @Override
    public void newFiles() {
        StringBuilder sb = new StringBuilder(300);

        // Produces a single header row such as "INTERFACE ENTITY\tLogin\n" for an entity named
        // Login. collectElementFromLocal later drops this row because its first field is not
        // "interface element".
        sb.append(INTERFACE_ENTITY + "\t");
        sb.append(getName() + "\n");

        makeLocalFiles(null, sb.toString());
    }

    /**
     * Reads the element entities linked to this entity by the child relation, so this reflects the
     * database rather than the local file.
     */
    public List<Entity> collectElement() {
        Types types = server.getEntityService().getTypes();

        return getRelatedEntities(types.rChild, types.tInterfaceElement);
    }

    @Override
    public String checkIn(String notes, boolean keepCheckOut, boolean bCheckCheckSum) {
        String reply = super.checkIn(notes, keepCheckOut, bCheckCheckSum);

        // Reconciliation runs only when the check-in succeeded. It is followed by saveToDB so that
        // child relations added to this entity during reconciliation are saved.
        if (reply != null && reply.equals("ok")) {
			/*
			 * Do not update element list for the "$ Class Maps" entity
			 */
            if ("$ Class Maps".equalsIgnoreCase(this.getName()))
                return reply;

            updateElementsList();
            saveToDB();
        }
        return reply;
    }

    public void updateElementsList() {
        EntityServices es = server.getEntityService();
        Types types = es.getTypes();
        Entity entElement = null;

		/*
		 * Take list of existing AND old element
		 */
        List<Entity> arrOldElement = new ArrayList<Entity>();
        // Copied into a separate list so that matched elements can be removed from it; whatever
        // remains at the end is treated as gone from the file.
        arrOldElement.addAll(this.collectElement());

        // A failed read leaves arrElement with only the rows parsed before the error, so the
        // reconciliation below is skipped in that case.
        if (!collectElementFromLocal())
            return;

        if (arrElement != null && arrElement.size() > 0) {

            for (String row : arrElement.keySet()) {
				/*
				 * Add
				 */
                entElement = findRelatedEntity(types.rChild, arrElement.get(row)[IDX_TA_NAME], types.tInterfaceElement, false);

                if (entElement != null) {

                    // Renames only when the stored name and the file's name differ even ignoring
                    // case.
                    if (!entElement.getName().equalsIgnoreCase(arrElement.get(row)[IDX_TA_NAME]))
                        entElement.rename(arrElement.get(row)[IDX_TA_NAME], false);

                    entElement.assignSetting(types.sTaclass, arrElement.get(row)[IDX_TA_CLASS], true);
                    entElement.assignSetting(types.sTacaption, arrElement.get(row)[IDX_TA_CAPTION], true);
                    entElement.saveToDB();
                    // Removing it marks it as still present, so the deletion pass below keeps it.
                    arrOldElement.remove(entElement);
                } else {
                    // No existing child matched, so a new element is created with id "0" and
                    // stored under this entity. Its settings and relation are added only when
                    // storing reports "ok".
                    entElement = es.createEntityInstance("0", types.tInterfaceElement, project, arrElement.get(row)[IDX_TA_NAME]);
                    String result = es.storeEntity(entElement, this, false);

                    if (result == "ok") {
                        entElement.assignSetting(types.sTaclass, arrElement.get(row)[IDX_TA_CLASS], true);
                        entElement.assignSetting(types.sTacaption, arrElement.get(row)[IDX_TA_CAPTION], true);

                        int index = Integer.parseInt(row);
                        this.assignRelationAsMaster(types.rChild, entElement, index);
                        entElement.saveToDB();
                    }
                }
            }

			/*
			 * The non-exist entities are the old entities. So, considerations
			 * those entities
			 */
            for (Entity entIntElement : arrOldElement) {
                es.deleteEntity(entIntElement, true);
            }
        } else {
			/*
			 * The local list is empty --> Delete all element which exists in
			 * database
			 */
            List<Entity> lsElement = this.collectElement();

            for (Entity entIntElement : lsElement) {
                es.deleteEntity(entIntElement, true);
            }

        }
    }

    /**
     * Collect all interface elements from local to arrElement
     */
    public boolean collectElementFromLocal() {
        String[] lines;
        // Cleared first so that rows from an earlier parse never survive into this one.
        arrElement.clear();

        try {
            // row counts every line, including skipped ones, so each key matches the line's
            // position in the file.
            int row = 0;
            lines = getLines();

            for (String strLine : lines) {
                String[] rowData = strLine.split("\t");
                if (rowData == null || rowData.length < 2) {
                    row++;
                    continue;
                }

                String actionName = rowData[0];
                String rowNumber = String.valueOf(row);
                String[] value = new String[3];
                value[1] = "";
                value[2] = "";
                value[0] = rowData[1];

                if (rowData.length >= 3)
                    value[1] = rowData[2];
                if (rowData.length >= 4)
                    value[2] = rowData[3];

                value[0] = value[0].trim();
                value[1] = value[1].trim();
                value[2] = value[2].trim();

                // Only rows whose first field is "interface element", in any letter case, are
                // kept; other row kinds, such as the header, are dropped.
                if (actionName != null && "interface element".equalsIgnoreCase(actionName) && (value != null && !value.equals("")))
                    arrElement.put(rowNumber, value);

                row++;
            }
        } catch (Exception e) {
            // Any failure, including one from getLines, is logged and reported as false.
            LOG.error("collectElementFromLocal() cause by", e);
            return false;
        }
        return true;
    }

    /**
     * Rewrites the local file, replacing every row for the element named oldIE (matched ignoring
     * case) with newIE's name, class and caption. All other lines are copied through unchanged,
     * each ending with a newline.
     */
    public void replaceInterfaceElementFromLocal(String oldIE, Entity newIE) {
        StringBuilder sb = new StringBuilder();
        Types types = server.getEntityService().getTypes();

        try {
            // Fetches the local copies when the text file is missing, so that there is a file to
            // read and rewrite.
            if (txtPath == null || !txtPath.exists())
                getLocalCopies();

            String[] newRowData = new String[4];
            String[] lines = getLines();

            for (String strLine : lines) {
                String[] rowData = strLine.split("\t");

                if (rowData != null && rowData.length >= 2) {
                    String actionName = rowData[0];
                    String value = rowData[1];

                    if ((actionName != null && actionName.equalsIgnoreCase(types.tInterfaceElement.getName())) && (value != null && value.equalsIgnoreCase(oldIE))) {
                        newRowData[0] = actionName;
                        newRowData[1] = newIE.getName();

                        String taClass = newIE.getSetting(types.sTaclass);
                        newRowData[2] = taClass != null ? taClass : "";
                        String taCaption = newIE.getSetting(types.sTacaption);
                        newRowData[3] = taCaption != null ? taCaption : "";

                        // Each field is followed by a tab, so the rewritten row ends in a trailing
                        // tab. newRowData is reused across matches, but all four slots are
                        // overwritten each time.
                        StringBuilder sbIE = new StringBuilder();
                        for (String s : newRowData) {
                            sbIE.append(s);
                            sbIE.append("\t");
                        }
                        strLine = sbIE.toString();
                    }
                }
                sb.append(strLine);
                sb.append("\n");
            }

            FileUtil.writeFile(txtPath, sb.toString());
        } catch (Exception e) {
            // Errors are only logged, so the caller cannot tell whether the file was written.
            LOG.error("replaceInterfaceElementFromLocal(String oldIE, Entity newIE) cause by", e);
        }
    }

    @Override
    public String rollbackEntity(String entityId, String revision, String comment) {
        String result = "ok";
        result = super.rollbackEntity(entityId, revision, comment);
        // A rollback returning null or "ok" is followed by a full check-in with the rollback
        // comment, which also rebuilds the element list. The rollback's result is returned, not
        // the check-in's.
        if (result == null || result.equals("ok")) {
            this.checkIn(comment, false, false);
        }
        return result;
    }

    @Override
    public String linesTabText() {
        return "Interface Lines";
    }

    /**
     * Returns the live map rather than a copy, so it reflects the most recent
     * collectElementFromLocal call.
     */
    public Map<String, String[]> getArrElement() {
        return arrElement;
    }

    public int getNumberDisableRows() {
        return 1;
    }

    /**
     * Returns the line index of the first parsed element whose name equals elementName exactly
     * (case-sensitive). It returns -1 when none matches or when the entity is not checked out by
     * the current user. It re-parses the file, replacing arrElement, and because the keys come
     * from a HashMap, the line returned for duplicate names is not fixed.
     */
    public int getRowIndexElementFromLocal(String elementName) {
        int rowIndex = -1;
        if (isCheckedOutByMe()) {
            collectElementFromLocal();
            Map<String, String[]> arrElements = getArrElement();
            Iterator<String> iterator = arrElements.keySet().iterator();
            while (iterator.hasNext()) {
                String row = iterator.next();
                String[] s = arrElements.get(row);
                if (s[0].equals(elementName)) {
                    rowIndex = Integer.parseInt(row);
                    break;
                }
            }
        }
        return rowIndex;
    }

    public String getHeaderName() {
        return INTERFACE_ENTITY.toUpperCase();
    }

}
